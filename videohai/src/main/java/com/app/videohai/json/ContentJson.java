/*
 * Loads a list of videos from a server URL while a "Loading..." progress dialog is shown over the
 * activity. onPreExecute creates and shows the dialog on the UI thread, and doInBackground fetches
 * the body through DataFromServer and parses it with getVideos. onPostExecute then dismisses the
 * dialog whether or not a list came back. Each JSON element becomes a VideoBean holding id, title,
 * image link and video link, plus view, like and comment counts, all as strings. The activity
 * given to the constructor must still be showing, because the dialog is built on it.
 */
package com.app.videohai.json;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.app.videohai.bean.VideoBean;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class ContentJson extends AsyncTask<Void, Void, ArrayList<VideoBean>> {

	private Activity activity;
	private ArrayList<NameValuePair> nameValuePair;
	private String url;
	private VideoBean videoBean;
	private ArrayList<VideoBean> arr_video;
	public ProgressDialog mProgressDialog;
	/**
	 * The activity is used both as the dialog's context and for DataFromServer; url is the
	 * endpoint, whose reply must be a JSON array.
	 */
	public ContentJson(ArrayList<NameValuePair> nameValuePair,
			Activity activity, String url) {
		this.nameValuePair = nameValuePair;
		this.activity = activity;
		this.url = url;
	}
	/**
	 * getVideos reads no field set by a constructor, so it can be called on an instance built
	 * here.
	 */
	public ContentJson(){
		
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Kept in a public field that onPostExecute later dismisses. setCancelable(true) lets the
		// user close the dialog with the back key; that does not cancel the task.
		mProgressDialog = new ProgressDialog(activity);
		mProgressDialog.setMessage("Loading...");
		mProgressDialog.setCancelable(true);
		mProgressDialog.show();
		super.onPreExecute();
	}
	
	@Override
	protected ArrayList<VideoBean> doInBackground(Void... params) {
		DataFromServer dfs = new DataFromServer(activity);
		String data = dfs.getDataFromServer(nameValuePair, url);
		Log.d("test2", data);
		// The two marker strings mean no data, and the method falls through to return null.
		if (data.equals("not_connection")
				|| data.equals("not_connect_to_server")) {// nếu không nhận
															// được dữ liệu từ
															// server
			

		} else {			
			return getVideos(data);
		}

		return null;
	}
	
	@Override
	protected void onPostExecute(ArrayList<VideoBean> result) {
		// Both branches dismiss the dialog, so it closes on failure as well as success.
		if (result == null) {
			 mProgressDialog.dismiss();
		}else{
			super.onPostExecute(result);
        if (mProgressDialog != null) {			
            mProgressDialog.dismiss();
	}
		}
	}

	/**
	 * Public, and it uses only the videoBean and arr_video fields, which it overwrites. It returns
	 * null for null or empty input or for any parse error, and an empty list for "[]".
	 */
	public ArrayList<VideoBean> getVideos(String data) {
		ArrayList<VideoBean> result = null;
		this.arr_video = null;

		try {
			if (data != null && !"".equalsIgnoreCase(data)) {

				// Declared outside the loop and emptied for each element, so a key missing from one
				// element leaves its value empty.
				String id = "";
				String name = "";
				String link = "";
				String link_image = "";
				String view_count="";
				String comment_count="";
				String like_count="";
				if (data != null && data.length() > 0) {
					JSONArray timeline = new JSONArray(data);
					if (timeline != null) {
						arr_video = new ArrayList<VideoBean>();
						for (int i = 0; i < timeline.length(); i++) {
							JSONObject last = timeline.getJSONObject(i);
							id = name = link = link_image = view_count = comment_count = like_count = "";
							if (last.has("id")) {
								id = last.getString("id");
							}
							// The JSON keys differ from the bean setters. "title" sets the title,
							// "link" the video link, "count_like" the likes and "count_comment"
							// the comments.
							if (last.has("title")) {
								name = last.getString("title");
							}
							if (last.has("image")) {
								link_image = last.getString("image");
							}
							if (last.has("link")) {
								link = last.getString("link");
							}
							if (last.has("view_count")) {
								view_count = last.getString("view_count");
							}
							if (last.has("count_like")) {
								like_count = last.getString("count_like");
							}
							if (last.has("count_comment")) {
								comment_count = last.getString("count_comment");
							}
							videoBean = new VideoBean();
							videoBean.setId(id);
							videoBean.setTitle(name);
							videoBean.setLink_image(link_image);
							videoBean.setLink_video(link);
							videoBean.setView(view_count);
							videoBean.setLike(like_count);
							videoBean.setComment(comment_count);
							
							arr_video.add(videoBean);
						}
					}
				}

			}
			result = this.arr_video;

		} catch (Exception e) {
			return result;
		}
		return result;
	}

}
