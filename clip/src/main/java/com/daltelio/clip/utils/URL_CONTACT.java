/*
 * Holds app-wide static settings and endpoint addresses. The base URL is built from two character
 * arrays joined when the class loads, and each endpoint constant appends a script name to it. The
 * boolean and int fields are mutable statics shared by the whole app, and they return to these
 * starting values only when the process restarts.
 */
package com.daltelio.clip.utils;

public class URL_CONTACT {
    public static boolean isExit = false;
    public static int app_id = 61;
    public static int EXIT = 0;
    private static char [] URL_ch = {'h', 't', 't', 'p', ':', '/', '/', 'm', 'e', 'd', 'i', 'a', '-', 'h', 'o', 's', 't', '.', 'e', 'x', 'a', 'm', 'p', 'l', 'e', '/'};
    private static char [] fol ={'a', 'd', 'm', 'i', 'n', '/', 'c', 'u', 'm', 'c', 'h', 'u', 'c', 'n', 'a', 'n', 'g', '/', 'd', 'u', '_', 'l', 'i', 'e', 'u', '/', 'v', 'i', 'd', 'e', 'o', '/'};
    /**
     * This must stay above the endpoint fields, since static initialisers run in text order. If it
     * were placed after them, URL would still be null there and each endpoint would start with the
     * text "null".
     */
    private static String URL = String.valueOf(URL_ch) + String.valueOf(fol);

    public static String URL_LISTCATAGORIES = URL + "danhsach_album.php";
    public static String URL_VIEW            = URL + "get_video_by_id.php";
    public static String   URL_CONTENT        = URL + "get_list_video_by_danhmuc.php";
    public static String URL_HOTVIDEOS = URL +"get_list_video_oder_by_view_count.php";
    public static String URL_LIKE      = URL +"like_video.php";
    public static String URL_COMMENT   = URL +"comment_video.php";
    public static String URL_LOAD_COMMENT   = URL +"get_list_comment_by_id.php";
    public static String ID_GOOGLE     = "YOUR_GOOGLE_ANALYTICS_ID";

    //// URL ADS
    public static boolean isFirst = true;
    public static final String ADS_URL2    = "http://media-host.example/nhacphim/get_ad_google.php";
}
