/*
 * Carries one video from the JSON parsing in ContentJson to the list rows and the player screen;
 * it holds data only, with no logic. Serializable lets a whole list be put in a Bundle, as the
 * fragments do when saving their state.
 */
package com.welroza.truyencotich.bean;

import java.io.Serializable;

/**
 * One video as the server lists it; every field is kept as the string the JSON gives.
 */
public class VideoBean implements Serializable {
	private String id;
	private String title;
	private String link_image;
	/**
	 * Read from the JSON "link" key and passed to the player screen when a row is clicked.
	 */
	private String link_video;
	/**
	 * The counts come from "view_count", "count_like" and "count_comment", and are "" when a key
	 * is missing.
	 */
	private String view;
	private String like;
	private String comment;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLink_image() {
		return link_image;
	}

	public void setLink_image(String link_image) {
		this.link_image = link_image;
	}

	public String getLink_video() {
		return link_video;
	}

	public void setLink_video(String link_video) {
		this.link_video = link_video;
	}

	public String getView() {
		return view;
	}

	public void setView(String view) {
		this.view = view;
	}

	public String getLike() {
		return like;
	}

	public void setLike(String like) {
		this.like = like;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}
}
