/*
 * Loads comments from a server URL while a "Loading..." progress dialog is shown over the
 * activity. onPreExecute shows the dialog, and doInBackground fetches the body through
 * DataFromServer and parses it with getComments. onPostExecute dismisses the dialog on both
 * success and failure. Each JSON element becomes a CommentBean holding only an id and a content
 * string.
 */
package com.app.videohai.json;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.app.videohai.bean.CommentBean;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class LoadCommentJson extends AsyncTask<Void, Void, ArrayList<CommentBean>> {

	private Activity activity;
	private ArrayList<NameValuePair> nameValuePair;
	private String url;
	private CommentBean videoBean;
	private ArrayList<CommentBean> arr_video;
	/**
	 * Public field created in onPreExecute; it is null until the task is executed.
	 */
	public ProgressDialog mProgressDialog;

	public LoadCommentJson(ArrayList<NameValuePair> nameValuePair,
			Activity activity, String url) {
		this.nameValuePair = nameValuePair;
		this.activity = activity;
		this.url = url;
	}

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
	protected ArrayList<CommentBean> doInBackground(Void... params) {
		DataFromServer dfs = new DataFromServer(activity);
		String data = dfs.getDataFromServer(nameValuePair, url);
		Log.d("test2", data);
		// Either marker string means no data, so the method falls through to return null and
		// onPostExecute takes its null branch.
		if (data.equals("not_connection")
				|| data.equals("not_connect_to_server")) {// nếu không nhận
															// được dữ liệu từ
															// server
			

		} else {			
			return getComments(data);
		}

		return null;
	}
	
	@Override
	protected void onPostExecute(ArrayList<CommentBean> result) {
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
	 * arr_video is reset before parsing, so a failed parse cannot return the list from an earlier
	 * call. Null or empty input and any parse error return null, and "[]" returns an empty list.
	 * For [{"id":"4","content":"hi"}] the result is one bean with id "4" and content "hi".
	 */
	public ArrayList<CommentBean> getComments(String data) {
		ArrayList<CommentBean> result = null;
		this.arr_video = null;

		try {
			if (data != null && !"".equalsIgnoreCase(data)) {

				// Declared outside the loop and emptied for each element, so an element missing "id"
				// or "content" gets "".
				String id = "";
				String content = "";
				
				if (data != null && data.length() > 0) {
					JSONArray timeline = new JSONArray(data);
					if (timeline != null) {
						arr_video = new ArrayList<CommentBean>();
						for (int i = 0; i < timeline.length(); i++) {
							JSONObject last = timeline.getJSONObject(i);
							id = content = "";
							if (last.has("id")) {
								id = last.getString("id");
							}
							if (last.has("content")) {
								content = last.getString("content");
							}							
							// videoBean and arr_video are fields reused by every call. A new bean
							// is made for each element, so list entries never share an object.
							videoBean = new CommentBean();
							videoBean.setId(id);
							videoBean.setContent(content);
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
