/*
 * Fetches a JSON array from a server URL on a background thread and turns each element into a
 * CatagroriesBean holding an id, a title and an image link. doInBackground asks DataFromServer for
 * the response body using the given name-value pairs. It treats the two marker strings
 * "not_connection" and "not_connect_to_server" as failure and returns null; any other body goes to
 * getCategories. Whatever getCategories returns, list or null, becomes the task's result.
 */
package com.app.videohai.json;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.app.videohai.bean.CatagroriesBean;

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
		Log.d("test2",data);
		// Both marker strings mean no data arrived, and the method falls through to the final
		// return null. A null list therefore means a network failure, an empty body or a parse
		// failure, while an empty list means the server sent an empty array.
		if (data.equals("not_connection") || data.equals("not_connect_to_server")) {

		} else {
			return getCategories(data);
		}

		return null;
	}

	@Override
	protected void onPostExecute(ArrayList<CatagroriesBean> result) {
		if(result!=null){
		super.onPostExecute(result);
		}
	}
	

	/**
	 * Package-private. arr_danhmuc is cleared first, so a failed parse cannot hand back the list
	 * left by an earlier call.
	 */
	ArrayList<CatagroriesBean> getCategories(String data) {
		ArrayList<CatagroriesBean> result = null;
		this.arr_danhmuc = null;

		try {
			if (data != null && !"".equalsIgnoreCase(data)) {

				// These are declared outside the loop and emptied for each element, so an element
				// missing a key gets "". For example, [{"id":"1","name":"A"},{"id":"2"}] gives the
				// second bean the name "".
				String id = "";
				String name = "";
				String link_image = "";

				if (data != null && data.length() > 0) {
					JSONArray timeline = new JSONArray(data);
					if (timeline != null) {
						arr_danhmuc = new ArrayList<CatagroriesBean>();
						for (int i = 0; i < timeline.length(); i++) {
							// getJSONObject throws if an element is not an object, as in [1]. The
							// catch below then makes the whole call return null.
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
							// A new bean is made for each element, so the list holds distinct
							// objects; the danhmuc field ends up pointing at the last one.
							danhmuc = new CatagroriesBean();
							danhmuc.setId(id);
							danhmuc.setTitle(name);
							danhmuc.setLink_image(link_image);
							arr_danhmuc.add(danhmuc);
						}
					}
				}

			}
			result = this.arr_danhmuc;

		} catch (Exception e) {
			// result is assigned only after the whole array parses, so any exception
			// returns null rather than a partial list.
			return result;
		}
		return result;
	}
	

}
