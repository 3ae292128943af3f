/*
 * Loads a video list in the background while a progress dialog covers the activity: onPreExecute
 * shows the dialog, doInBackground posts the form parameters to the URL through DataFromServer and
 * parses the JSON array with getVideos, and onPostExecute dismisses the dialog whether or not a
 * list came back. Error markers from the fetch and replies that fail to parse both end as null.
 */
package com.daltelio.clip.json;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.daltelio.clip.bean.VideoBean;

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
	/**
	 * Public and created in onPreExecute; it has to exist by onPostExecute, which dismisses it
	 * without a null check when the result is null.
	 */
	public  ProgressDialog mProgressDialog;

	public ContentJson(ArrayList<NameValuePair> nameValuePair,
			Activity activity, String url) {
		this.nameValuePair = nameValuePair;
		this.activity = activity;
		this.url = url;
	}

	/**
	 * Leaves activity, parameters and URL null; getVideos reads none of them, so it still works on
	 * an instance built this way.
	 */
	public ContentJson() {
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		mProgressDialog = new ProgressDialog(activity);
		// Set progressdialog message
		mProgressDialog.setMessage("Loading...");
		mProgressDialog.setCancelable(true);
		// Show progressdialog
		mProgressDialog.show();
		super.onPreExecute();
	}
	@Override
	protected ArrayList<VideoBean> doInBackground(Void... params) {
		DataFromServer dfs = new DataFromServer(activity);
		String data = dfs.getDataFromServer(nameValuePair, url);
		Log.d("test2", data);
		if (data.equals("not_connection")
				|| data.equals("not_connect_to_server")) {
			return null;
		} else {
			return getVideos(data);
		}
	}

	@Override
	protected void onPostExecute(ArrayList<VideoBean> result) {
		if (result == null) {
			mProgressDialog.dismiss();
		} else {
			super.onPostExecute(result);
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
		}
		
	}

	public ArrayList<VideoBean> getVideos(String data) {
		// arr_video is cleared at each call, so a failed parse can't return a list left from an
		// earlier reply.
		arr_video = null;
		try {

			if (data != null && !"".equalsIgnoreCase(data)) {

				// These are declared outside the loop and emptied for each element, so a field
				// missing from an element is empty. For example, if the second item lacks
				// "view_count", its view count is "".
				String id = "", name = "", link_image = "", link_video = "", view = "", like = "", comment = "";

				if (data != null && data.length() > 0) {
					JSONArray timeline = new JSONArray(data);

					if (timeline != null) {
						arr_video = new ArrayList<VideoBean>();

						for (int i = 0; i < timeline.length(); i++) {

							JSONObject last = timeline.getJSONObject(i);
							id = name = link_image = link_video = view = like = comment = "";

							// Server keys map onto differently named bean fields: "title" becomes
							// the title, "view_count" the view, "count_like" the like count and
							// "count_comment" the comment count, all kept as strings.
							if (last.has("id")) {
								id = last.getString("id");
							}

							if (last.has("title")) {
								name = last.getString("title");
							}
							if (last.has("image")) {
								link_image = last
										.getString("image");
							}
							if (last.has("link")) {
								link_video = last
										.getString("link");
							}
							if (last.has("view_count")) {
								view = last.getString("view_count");
							}
							if (last.has("count_like")) {
								like = last.getString("count_like");
							}
							if (last.has("count_comment")) {
								comment = last.getString("count_comment");
							}

							videoBean = new VideoBean();
							videoBean.setId(id);
							videoBean.setTitle(name);
							videoBean.setLink_image(link_image);
							videoBean.setLink_video(link_video);
							videoBean.setView(view);
							videoBean.setLike(like);
							videoBean.setComment(comment);
							arr_video.add(videoBean);
						}

					}

				}
				return arr_video;
			} else {
				return null;
			}
		} catch (Exception e) {

			// Any failure, including a single malformed element, discards the whole list and
			// returns null.
			return null;
		}

	}
}
