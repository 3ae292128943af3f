package com.welroza.truyencotich.bean;

/**
 * One category of the drawer. For "MORE APPS", link_image holds the link it opens.
 */
public class CatagroriesBean {
	private String id;
	private String title;
	private String link_image;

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
}
