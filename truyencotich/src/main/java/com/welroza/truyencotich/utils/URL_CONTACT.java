/*
 * Public static settings and endpoint addresses. Most endpoints are built once, during class
 * initialization, by joining the two char arrays into URL and appending a script name. None of
 * these fields are final, so any class can change EXIT, isExit, isFirst or an endpoint at runtime.
 */
package com.welroza.truyencotich.utils;

public class URL_CONTACT {

	public static int EXIT = 0;
	public static int app_id = 61;

	public static final String ADS_URL2 = "http://apps.example/nhacphim/get_ad_google.php";

	// server base address and data folder, joined into URL below
	private static char[] URL_ch = { 'h', 't', 't', 'p', ':', '/', '/', 'a',
			'p', 'p', 's', '.', 'e', 'x', 'a', 'm', 'p', 'l', 'e', '/' };
	private static char[] fol = { 'a', 'd', 'm', 'i', 'n', '/', 'c', 'u', 'm',
			'c', 'h', 'u', 'c', 'n', 'a', 'n', 'g', '/', 'd', 'u', '_', 'l',
			'i', 'e', 'u', '/', 'v', 'i', 'd', 'e', 'o', '_', 'c', 'o', 't',
			'i', 'c', 'h', '/' };
	public static boolean isExit = false;
	public static boolean isFirst = true;
	/**
	 * URL is computed once from the arrays and must stay above the endpoint fields, which read it
	 * while they are initialized.
	 */
	private static String URL = String.valueOf(URL_ch) + String.valueOf(fol);

	public static String URL_LISTCATAGORIES = URL + "danhsach_album.php";
	public static String URL_VIEW = URL + "get_video_by_id.php";
	public static String URL_CONTENT = URL + "get_list_video_by_danhmuc.php";
	public static String URL_HOTVIDEOS = URL
			+ "get_list_video_oder_by_view_count.php";
	public static String URL_LIKE = URL + "like_video.php";
	public static String URL_COMMENT = URL + "comment_video.php";
	public static String URL_LOAD_COMMENT = URL + "get_list_comment_by_id.php";

	public static String ID_GOOGLE = "UA-00000000-0";
}
