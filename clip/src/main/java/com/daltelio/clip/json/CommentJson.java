/*
 * Posts the form parameters to URL_CONTACT.URL_COMMENT in the background and reduces the JSON
 * array reply to a single "count_like" string through getCountLike; the connection-error markers
 * yield null.
 */
package com.daltelio.clip.json;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.TextView;

import com.daltelio.clip.utils.URL_CONTACT;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class CommentJson extends AsyncTask<Void, Void, String> {
	TextView _txtThongbao;
	int _type = 1;
	private Context activity;
	private ArrayList<NameValuePair> nameValuePair;

	public CommentJson(ArrayList<NameValuePair> nameValuePair, Context activity) {
		this.nameValuePair = nameValuePair;
		this.activity = activity;
	}

	private String getCountLike(String data) {
		try {
			if (data != null && !"".equalsIgnoreCase(data)) {

				String bean = "";

				if (data != null && data.length() > 0) {
					JSONArray timeline = new JSONArray(data);

					if (timeline != null) {
						// Each element carrying "count_like" overwrites the previous value, so the
						// last one wins: [{"count_like":"3"},{"count_like":"5"}] gives "5". An
						// array with none gives "", and a reply that fails to parse gives null.
						for (int i = 0; i < timeline.length(); i++) {

							JSONObject last = timeline.getJSONObject(i);

							if (last.has("count_like")) {
								bean = last.getString("count_like");
							}

						}
					}

				}
				return bean;
			} else {
				return null;
			}
		} catch (Exception e) {

			return null;
		}

	}

	@Override
	protected String doInBackground(Void... params) {
		DataFromServer dfs = new DataFromServer(activity);
		String data = dfs.getDataFromServer(nameValuePair,
				URL_CONTACT.URL_COMMENT);
		if (data.equals("not_connection")
				|| data.equals("not_connect_to_server")) {
			return null;
		} else {
			return getCountLike(data);
		}
	}

}
