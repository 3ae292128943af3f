package com.welroza.truyencotich.json;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.welroza.truyencotich.bean.CatagroriesBean;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the category list from url with the given form fields.
 */
public class CatagoriesJson extends AsyncTask<Void, Void, ArrayList<CatagroriesBean>> {

	private ArrayList<CatagroriesBean> arr_danhmuc;
	private CatagroriesBean danhmuc;
	private ArrayList<NameValuePair> nameValuePair;
	private String url;
	private Activity activity;

	public CatagoriesJson(ArrayList<NameValuePair> nameValuePair,
			Activity activity, String url) {
		this.nameValuePair = nameValuePair;
		this.activity = activity;
		this.url = url;
	}

	@Override
	protected ArrayList<CatagroriesBean> doInBackground(Void... params) {
		ArrayList<CatagroriesBean> obj = null;
		DataFromServer dfs = new DataFromServer(activity);
		String data = dfs.getDataFromServer(nameValuePair, url);
		Log.d("test2", data);
		if (!data.equals("not_connection")
				&& !data.equals("not_connect_to_server")) {

			if (data != null) {

				obj = getCategories(data);

			}
		}

		return obj;
	}

	@Override
	protected void onPostExecute(ArrayList<CatagroriesBean> result) {
		if (result != null)
			super.onPostExecute(result);

	}

	/**
	 * Returns null for null or empty input and on any parse error, otherwise a list in server
	 * order. id, _name and _link_image live outside the loop and are emptied for each element, so
	 * an element missing a key gets "": if the second item lacks "image", its image is empty.
	 */
	ArrayList<CatagroriesBean> getCategories(String data) {

		arr_danhmuc = null;
		try {
			if (data == null || "".equalsIgnoreCase(data)) {
				return null;
			}

			String id = "", _name = "", _link_image = "";
			if (data != null && data.length() > 0) {
				JSONArray timeline = new JSONArray(data);
				if (timeline != null) {
					arr_danhmuc = new ArrayList<CatagroriesBean>();
					for (int i = 0; i < timeline.length(); i++) {
						JSONObject last = timeline.getJSONObject(i);
						id = _name = _link_image = "";

						if (last.has("id"))
							id = last.getString("id");
						if (last.has("name"))
							_name = last.getString("name");
						 if (last
								 .has("image"))
						 _link_image = last.getString("image");
						danhmuc = new CatagroriesBean();
						danhmuc.setId(id);
						danhmuc.setTitle(_name);
						danhmuc.setLink_image(_link_image);
						arr_danhmuc.add(danhmuc);

					}

				}
			}

		} catch (Exception e) {
			return null;
		}
		return arr_danhmuc;

	}
}
