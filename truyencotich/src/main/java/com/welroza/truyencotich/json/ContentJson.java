/*
 * Loads a list of VideoBean items in three steps. onPreExecute shows a cancelable "Loading..."
 * ProgressDialog on the activity, doInBackground posts the form pairs to url through
 * DataFromServer and parses the reply with getVideos, and onPostExecute dismisses the dialog
 * whether or not a list came back. Because the dialog is built in onPreExecute, running the task
 * needs a non-null activity.
 */
package com.welroza.truyencotich.json;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.welroza.truyencotich.bean.VideoBean;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class ContentJson extends AsyncTask<Void, Void, ArrayList<VideoBean>> {

	private Activity activity;
	private ArrayList<VideoBean> arr_video;
	private ArrayList<NameValuePair> nameValuePair;
	private String url;
	private VideoBean videoBean;
	/**
	 * Public and set only in onPreExecute; onPostExecute reads it to dismiss the dialog.
	 */
	public ProgressDialog mProgressDialog;

	public ContentJson(ArrayList<NameValuePair> nameValuePair,
			Activity activity, String url) {
		this.nameValuePair = nameValuePair;
		this.activity = activity;
		this.url = url;
	}
	/**
	 * Leaves activity null, so it suits only direct calls to getVideos; executing the task
	 * needs an activity for the dialog.
	 */
	public ContentJson(){}

	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		mProgressDialog = new ProgressDialog(activity);
		mProgressDialog.setMessage("Loading...");
		mProgressDialog.setCancelable(true);
		mProgressDialog.show();
		super.onPreExecute();
	}
	@Override
	protected ArrayList<VideoBean> doInBackground(Void... params) {
		ArrayList<VideoBean> obj = null;
		DataFromServer dfs = new DataFromServer(activity);
		String data = dfs.getDataFromServer(nameValuePair, url);
		Log.d("test2", data);
		// A reply equal to either failure marker skips parsing and returns null, which
		// onPostExecute treats as no data.
		if (!data.equals("not_connection")
				&& !data.equals("not_connect_to_server")) {

			if (data != null) {

				obj = getVideos(data);

			}
		}

		return obj;
	}

	
	@Override
	protected void onPostExecute(ArrayList<VideoBean> result) {
		
		// On null the dialog is dismissed without calling super; otherwise super runs first and
		// the dialog is dismissed after a null check.
		if (result == null) {
			mProgressDialog.dismiss();
		} else {
			super.onPostExecute(result);
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}

		}
	}
		/**
		 * Returns null for null or empty input and on any parse error. The field variables are
		 * emptied for each element, so an element missing a key gets "". For example, an item
		 * without "view_count" shows no view count.
		 */
		public ArrayList<VideoBean> getVideos(String data) {

			// arr_video and videoBean are fields, so each call replaces the list the task holds,
			// while the failure paths return a literal null.
			arr_video = null;
			try {
				if (data == null || "".equalsIgnoreCase(data)) {
					return null;
				}

				String id = "", title = "", link_image = "", link_video = "",view="",like="",comment="";
				if (data != null && data.length() > 0) {
					JSONArray timeline = new JSONArray(data);
					if (timeline != null) {
						// The list is created before the loop, so "[]" yields an empty list, not
						// null.
						arr_video = new ArrayList<VideoBean>();
						for (int i = 0; i < timeline.length(); i++) {
							JSONObject last = timeline.getJSONObject(i);
							id = title = link_image = link_video = view = like = comment = "";

							if (last.has("id"))
								id = last.getString("id");
							if (last.has("title"))
								title = last.getString("title");
							 if (last.has("image"))
								 link_image = last.getString("image");
							 if (last.has("link"))
								 link_video = last.getString("link");
							 if (last.has("view_count"))
								 view = last.getString("view_count");
							 if (last.has("count_like"))
								 like = last.getString("count_like");
							 if (last.has("count_comment"))
								 comment = last.getString("count_comment");
							 
								videoBean = new VideoBean();
								videoBean.setId(id);
								videoBean.setTitle(title);
								videoBean.setLink_image(link_image);
								videoBean.setLink_video(link_video);
								videoBean.setView(view);
								videoBean.setLike(like);
								videoBean.setComment(comment);
							
								arr_video.add(videoBean);

						}

					}
				}

			} catch (Exception e) {
				return null;
			}
			return arr_video;

		}
	

}
