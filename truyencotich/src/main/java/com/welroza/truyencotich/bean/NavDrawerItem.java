/*
 * Pairs a title with an icon int; neither can be read back.
 */
package com.welroza.truyencotich.bean;

public class NavDrawerItem {
	private String title;
	private int icon;

	public NavDrawerItem(String title, int icon) {
		this.title = title;
		this.icon = icon;
	}
}
