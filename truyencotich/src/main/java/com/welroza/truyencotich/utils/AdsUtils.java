/*
 * Groups public string constants, short key names and one endpoint address, for other classes to
 * read; it holds no logic.
 */
package com.welroza.truyencotich.utils;

public class AdsUtils {

	public static final String VIDEO_IMAGES = "url_images";

	public static final String ADS_ID = "id";

	public static final String ADS_TEXT = "text";

	public static final String ADS_LINK = "link";

	public static final String ADS_CONTENT = "content";

	public static final String ADS_URL2 = "http://apps.example/boikhuanmat/get_ads_app.php";
}
