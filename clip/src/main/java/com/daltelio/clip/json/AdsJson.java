/*
 * Fetches a list of ads in the background: doInBackground posts the stored form parameters to the
 * stored URL through GetJsonFromUrl, and getAds turns the JSON array reply into Ads objects. The
 * connection-error markers from the fetch make the task return null instead of a list.
 * onPostExecute only defers to AsyncTask, so this class does nothing further with the list.
 */
package com.daltelio.clip.json;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ListView;

import com.daltelio.clip.bean.Ads;
import com.daltelio.clip.utils.LoadImages;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdsJson extends AsyncTask<Integer, Void, ArrayList<Ads>> {
	private ListView lv_item;
	private Activity activity;
	private ArrayList<NameValuePair> nameValuePair;
	private String mUrl;
	private LoadImages loadImage;

	public AdsJson(ArrayList<NameValuePair> nameValuePair, Activity activity,
			String url) {
		this.nameValuePair = nameValuePair;
		this.activity = activity;
		this.mUrl = url;
	}

	@Override
	protected ArrayList<Ads> doInBackground(Integer... params) {

		GetJsonFromUrl dfs = new GetJsonFromUrl();
		// GetJsonFromUrl returns "" when the server answers with a status other than 200; that
		// string passes the checks below, and getAds("") gives an empty list rather than null.
		String data = dfs.getDataFromServer(activity, nameValuePair, mUrl);
		if (data.equals("not_connection")
				|| data.equals("not_connect_to_server") || data == null) {

			return null;
		} else {
			Log.d("data1", data + "");
			return getAds(data);
		}
	}

	@Override
	protected void onPostExecute(ArrayList<Ads> result) {
		super.onPostExecute(result);
	}

	public ArrayList<Ads> getAds(String JsonGallery) {
		ArrayList<Ads> video = new ArrayList<Ads>();

		try {

			// A malformed element stops parsing but keeps the ads built so far: for [{"id":"1"},
			// 5], getJSONObject(1) throws and the list holds one ad. A reply that is not a JSON
			// array gives an empty list.
			JSONArray jsonVideo = new JSONArray(JsonGallery);

			if (jsonVideo.length() > 0) {

				for (int i = 0; i < jsonVideo.length(); i++) {

					JSONObject json = jsonVideo.getJSONObject(i);
					Ads obj = new Ads();
					if (json.has("id")) {
						obj.setAds_id(json.getString("id"));
					}
					if (json.has("text")) {
						obj.setAds_text(json.getString("text"));
					}
					if (json.has("url_images")) {
						obj.setAds_image(json.getString("url_images"));

					}
					if (json.has("link")) {
						obj.setAds_link(json.getString("link"));

					}

					if (json.has("content")) {
						obj.setAds_content(json.getString("content"));

					}

					video.add(obj);
				}
			}

		} catch (JSONException e) {
		}
		return video;
	}
}
