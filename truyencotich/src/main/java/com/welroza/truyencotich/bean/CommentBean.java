/*
 * Holds a comment's id and text; the id has no getter.
 */
package com.welroza.truyencotich.bean;

public class CommentBean {
	private String id;
	private String content;

	public void setId(String id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
