/*
 * String constants: an ads endpoint URL and short key names such as id, text, link, content and
 * url_images.
 */
package com.app.videohai.utils;

public class AdsUtils {
	public static final String ADS_URL2 = "http://videoapp.example/boikhuanmat/get_ads_app.php";
	public static final String ADS_ID = "id";
	public static final String ADS_TEXT = "text";
	public static final String ADS_LINK = "link";
	public static final String ADS_CONTENT = "content";
	public static final String VIDEO_IMAGES = "url_images";
}
