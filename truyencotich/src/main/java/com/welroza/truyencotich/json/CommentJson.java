/*
 * Posts the given form pairs to URL_CONTACT.URL_COMMENT on a background thread via DataFromServer
 * and yields the "count_like" value read from the JSON array reply, or null when the reply is a
 * failure marker or cannot be parsed.
 */
package com.welroza.truyencotich.json;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.TextView;

import com.welroza.truyencotich.utils.URL_CONTACT;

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
	 * Scans every element and keeps the last "count_like" seen:
	 * [{"count_like":"3"},{"count_like":"5"}] gives "5". An array without that key gives "", and
	 * null or empty input or a parse error gives null.
	 */
	private String getCountLike(String data) {
		String bean = null;
		try {
			if (data == null || "".equalsIgnoreCase(data)) {
				return null;
			}

			String user = "";
			if (data != null && data.length() > 0) {
				
				JSONArray timeline = new JSONArray(data);
				if (timeline != null) {
					for (int i = 0; i < timeline.length(); i++) {
						JSONObject last = timeline.getJSONObject(i);

						if (last.has("count_like"))
							user = last.getString("count_like");
					}

				}
			}
			bean = user;

		} catch (Exception e) {
			return null;
		}

		return bean;
	}

	@Override
	protected String doInBackground(Void... params) {
		String bean = null;
		DataFromServer dfs = new DataFromServer(activity);
		String data = dfs.getDataFromServer(nameValuePair, URL_CONTACT.URL_COMMENT);
		if (!data.equals("not_connection")
				&& !data.equals("not_connect_to_server")) {

			if (data != null) {
				bean = getCountLike(data);
			}
		}

		return bean;
	}

}
