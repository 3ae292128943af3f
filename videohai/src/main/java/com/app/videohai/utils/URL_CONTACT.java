/*
 * Static settings shared across the app: the server endpoint URLs for albums, single videos,
 * per-category and most-viewed lists, likes and comments, along with a few identifiers and mutable
 * flags. Only static members are declared, so callers read them through the class without making
 * an instance. The endpoint fields are not final, so any code may reassign them at runtime, and
 * every reader then sees the new value.
 */
package com.app.videohai.utils;

public class URL_CONTACT {
	/**
	 * The URL ends with an open app_id query parameter, so a value has to be appended before the
	 * request is sent.
	 */
	public static final String ADS_URL2 = "http://videoapp.example/nhacphim/get_ad_google.php?app_id=";
	public static boolean isExit = false;
	public static boolean isFirst = true;
	public static int EXIT = 0;
	public static int app_id=61;
	private static char URL_ch[] = { 'h', 't', 't', 'p', ':', '/', '/', 'v',
			'i', 'd', 'e', 'o', 'a', 'p', 'p', '.', 'e', 'x', 'a', 'm', 'p',
			'l', 'e', '/' };
	private static char fol[] = { 'a', 'd', 'm', 'i', 'n', '/', 'c', 'u', 'm',
			'c', 'h', 'u', 'c', 'n', 'a', 'n', 'g', '/', 'v', 'i', 'd', 'e',
			'o', '/' };
	/**
	 * Joins the host char array and the folder char array into one base URL when the class is
	 * loaded.
	 */
	private static String URL = String.valueOf(URL_ch) + String.valueOf(fol);

	public static String URL_LISTCATAGORIES = "http://videoapp.example/admin/cumchucnang/du_lieu/video_hai/danhsach_album.php";
	public static String URL_VIEW = "http://videoapp.example/admin/cumchucnang/du_lieu/video_hai/get_video_by_id.php";
	public static String URL_CONTENT = "http://videoapp.example/admin/cumchucnang/du_lieu/video_hai/get_list_video_by_danhmuc.php";
	public static String URL_HOTVIDEOS = "http://videoapp.example/admin/cumchucnang/du_lieu/video_hai/get_list_video_oder_by_view_count.php";
	public static String URL_LIKE = "http://videoapp.example/admin/cumchucnang/du_lieu/video_hai/like_video.php";
	public static String URL_COMMENT = "http://videoapp.example/admin/cumchucnang/du_lieu/video_hai/comment_video.php";
	public static String ID_GOOGLE = "YOUR_GOOGLE_ANALYTICS_ID";
	public static String DEV_ID = "YOUR_DEV_ID";
	public static String APP_ID = "YOUR_APP_ID";
	/**
	 * CommentActivity posts the id and page parameters to this endpoint when it loads each page of
	 * comments.
	 */
	public static String URL_LOAD_COMMENT= "http://videoapp.example/admin/cumchucnang/du_lieu/video_hai/get_list_comment_by_id.php";
}
