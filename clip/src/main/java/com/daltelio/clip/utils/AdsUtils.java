/*
 * Holds the JSON key names for ad entries and the address of the ad endpoint as shared constants.
 */
package com.daltelio.clip.utils;

public class AdsUtils {
    public static final String ADS_CONTENT = "content";
    public static final String ADS_ID      = "id";
    public static final String ADS_TEXT    = "text";
    public static final String VIDEO_IMAGES= "url_images";
    public static final String ADS_LINK    = "link";
    public static final String ADS_URL2    = "http://media-host.example/boikhuanmat/get_ads_app.php";
}
