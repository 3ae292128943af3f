/*
 * Posts name-value pairs to URL_CONTACT.URL_COMMENT on a background thread and reduces the JSON
 * array reply to a single "count_like" string, which becomes the task's result. A null result
 * means the request did not reach the server, the body was empty or it could not be parsed.
 */
package com.app.videohai.json;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.TextView;

import com.app.videohai.utils.URL_CONTACT;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class CommentJson extends AsyncTask<Void, Void, String> {

	private Context activity;
	private ArrayList<NameValuePair> nameValuePair;

	TextView _txtThongbao;
	int _type = 1;


	public CommentJson(ArrayList<NameValuePair> nameValuePair,
			Context activity) {
		this.nameValuePair = nameValuePair;
		this.activity = activity;
	}

	/**
	 * Walks every element and keeps the last "count_like" it sees, so
	 * [{"count_like":"3"},{"count_like":"5"}] yields "5". An array without that key yields "".
	 * Invalid JSON yields null, because bean is assigned only after the loop completes.
	 */
	private String getCountLike(String data) {
		String bean = null;

		try {

			if (data != null && !"".equalsIgnoreCase(data)) {

				String video_id = "";
				if (data != null && data.length() > 0) {
					JSONArray timeline = new JSONArray(data);
					if (timeline != null) {
						for (int i = 0; i < timeline.length(); i++) {
							JSONObject last = timeline.getJSONObject(i);

							if (last.has("count_like")) {
								video_id = last.getString("count_like");
							}							
						}
					}
				}
				bean=video_id;
			}			
		} catch (Exception e) {
		}
		return bean;
	}

	@Override
	protected String doInBackground(Void... params) {
		DataFromServer dfs = new DataFromServer(activity);
		String data = dfs.getDataFromServer(nameValuePair,
				URL_CONTACT.URL_COMMENT);
		if (data.equals("not_connection")
				|| data.equals("not_connect_to_server")) {// nếu không nhận
															// được dữ liệu từ
															// server
			return null;
		} else {

			return getCountLike(data);
		}
	}

}
