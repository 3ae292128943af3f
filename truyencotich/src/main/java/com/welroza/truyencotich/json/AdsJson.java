/*
 * Runs a background POST of the given form pairs to mUrl through GetJsonFromUrl and turns the JSON
 * array that comes back into a list of Ads. doInBackground returns null when the reply equals
 * either failure marker, and otherwise passes the text to getAds. onPostExecute only calls super,
 * so the list is not handed to any view here.
 */
package com.welroza.truyencotich.json;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ListView;

import com.welroza.truyencotich.bean.Ads;
import com.welroza.truyencotich.utils.LoadImages;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdsJson extends AsyncTask<Integer, Void, ArrayList<Ads>> {

	private Activity activity;
	private ArrayList<NameValuePair> nameValuePair;
	private String mUrl;
	private ListView lv_item;
	private LoadImages loadImage;

	public AdsJson(ArrayList<NameValuePair> nameValuePair, Activity activity,
			String mUrl) {
		this.nameValuePair = nameValuePair;
		this.activity = activity;
		this.mUrl = mUrl;
	}

	@Override
	protected ArrayList<Ads> doInBackground(Integer... params) {
		ArrayList<Ads> obj = null;
		GetJsonFromUrl dfs = new GetJsonFromUrl();
		String data = dfs.getDataFromServer(activity, nameValuePair, mUrl);
		// GetJsonFromUrl yields "not_connect_to_server" when the request throws, but "" for a
		// non-200 reply; "" passes this check and getAds turns it into an empty list.
		if (!data.equals("not_connection")
				&& !data.equals("not_connect_to_server")) {

			if (data != null) {
				Log.d("data1", "" + data);
				obj = getAds(data);

			}
		}

		return obj;
	}

	@Override
	protected void onPostExecute(ArrayList<Ads> result) {
		super.onPostExecute(result);

	}

	/**
	 * Keys missing from an element leave that setter uncalled. A JSONException stops the loop but
	 * keeps what was built: if the third element is not an object, the first two come back.
	 */
	public ArrayList<Ads> getAds(String JsonGallery) {
		ArrayList<Ads> video = new ArrayList<Ads>();
		JSONArray jsonVideo;
		try {
			jsonVideo = new JSONArray(JsonGallery);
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
