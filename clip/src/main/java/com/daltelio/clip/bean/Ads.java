/*
 * Holds one advertisement as plain strings: id, image, text, link, content, a value stored as
 * ads_xu and a package name, each with a getter and setter.
 */
package com.daltelio.clip.bean;

public class Ads {
	private String ads_id;
	private String ads_image;
	private String ads_text;
	private String ads_link;
	private String ads_content;
	private String ads_xu;
	private String package_name;

	public String getPackage_name() {
		return package_name;
	}

	public void setPackage_name(String package_name) {
		this.package_name = package_name;
	}

	public String getAds_xu() {
		return ads_xu;
	}

	public void setAds_xu(String ads_xu) {
		this.ads_xu = ads_xu;
	}

	public String getAds_content() {
		return ads_content;
	}

	public void setAds_content(String ads_content) {
		this.ads_content = ads_content;
	}

	/**
	 * Sets only id, image, text and link. Content, ads_xu and package name stay null until their
	 * setters are called.
	 */
	public Ads(String ads_id, String ads_image, String ads_text, String ads_link) {

		this.ads_id = ads_id;
		this.ads_image = ads_image;
		this.ads_text = ads_text;
		this.ads_link = ads_link;
	}

    /**
     * Leaves every field null, to be filled through the setters.
     */
    public Ads(){

    }

	public String getAds_id() {
		return ads_id;
	}

	public void setAds_id(String ads_id) {
		this.ads_id = ads_id;
	}

	public String getAds_image() {
		return ads_image;
	}

	public void setAds_image(String ads_image) {
		this.ads_image = ads_image;
	}

	public String getAds_text() {
		return ads_text;
	}

	public void setAds_text(String ads_text) {
		this.ads_text = ads_text;
	}

	public String getAds_link() {
		return ads_link;
	}

	public void setAds_link(String ads_link) {
		this.ads_link = ads_link;
	}
}
