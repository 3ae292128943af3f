/*
 * Data holder for one advertised app: id, image, display text, link and content, plus package name
 * and ads_xu, all kept as strings. The four-argument constructor sets only id, image, text and
 * link. Content, package name and ads_xu stay null until their setters run. AdsAdapter reads the
 * image, text and content.
 */
package com.welroza.truyencotich.bean;

public class Ads {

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

    private String ads_id, ads_image, ads_text, ads_link,ads_content;
    private String package_name,ads_xu;

    public Ads(String ads_id, String ads_image, String ads_text, String ads_link) {
        this.ads_id = ads_id;
        this.ads_image = ads_image;
        this.ads_text = ads_text;
        this.ads_link = ads_link;
    }

    /**
     * Every field starts null here, so AdsAdapter would show "null" for text and content that are
     * never set.
     */
    public Ads() {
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
