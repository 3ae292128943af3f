/*
 * Loads categories in the background: doInBackground posts the form parameters to the given URL
 * through DataFromServer and hands the reply to getCategories, which turns each element of the
 * JSON array into a CatagroriesBean with id, name and image link. The markers "not_connection" and
 * "not_connect_to_server" make the task return null, and onPostExecute passes only non-null lists
 * on to the base class.
 */
package com.daltelio.clip.json;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.daltelio.clip.bean.CatagroriesBean;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class CatagoriesJson extends AsyncTask<Void, Void, ArrayList<CatagroriesBean>> {
	private Activity activity;
	private ArrayList<NameValuePair> nameValuePair;
	private String url;
	private CatagroriesBean danhmuc;
	private ArrayList<CatagroriesBean> arr_danhmuc;

	public CatagoriesJson(ArrayList<NameValuePair> nameValuePair,
			Activity activity, String url) {
		this.nameValuePair = nameValuePair;
		this.activity = activity;
		this.url = url;
	}

	@Override
	protected ArrayList<CatagroriesBean> doInBackground(Void... params) {
		DataFromServer dfs = new DataFromServer(activity);
		String data = dfs.getDataFromServer(nameValuePair, url);
		Log.d("test2", data);
		if (data.equals("not_connection")
				|| data.equals("not_connect_to_server")) {
			return null;
		} else {
			return getCategories(data);
		}
	}

	@Override
	protected void onPostExecute(ArrayList<CatagroriesBean> result) {
		if (result != null) {
			super.onPostExecute(result);
		}
	}

	ArrayList<CatagroriesBean> getCategories(String data) {
		// arr_danhmuc is reset on each call, so a result never carries entries from an earlier
		// reply.
		arr_danhmuc = null;
		try {

			if (data != null && !"".equalsIgnoreCase(data)) {

				// These are declared once, outside the loop, and emptied for each element, so an
				// element without a key gets "" for that field. For example, an element lacking
				// "image" has an empty image link.
				String id = "", name = "", link_image = "";

				if (data != null && data.length() > 0) {
					// An empty array "[]" yields an empty list, not null.
					JSONArray timeline = new JSONArray(data);

					if (timeline != null) {
						arr_danhmuc = new ArrayList<CatagroriesBean>();

						for (int i = 0; i < timeline.length(); i++) {

							JSONObject last = timeline.getJSONObject(i);
							id = name = link_image = "";

							if (last.has("id")) {
								id = last.getString("id");
							}
							if (last.has("name")) {
								name = last.getString("name");
							}
							if (last.has("image")) {
								link_image = last.getString("image");
							}
							danhmuc = new CatagroriesBean();
							danhmuc.setId(id);
							danhmuc.setTitle(name);
							danhmuc.setLink_image(link_image);
							arr_danhmuc.add(danhmuc);
						}

					}

				}
				return arr_danhmuc;
			} else {
				return null;
			}
		} catch (Exception e) {

			// Any parse failure discards the whole list instead of keeping the earlier elements,
			// so for [{"id":"1"}, 5] the result is null.
			return null;
		}

	}
}
