/*
 * Sends name-value pairs to a server URL on a background thread and reports only whether a reply
 * arrived; the body itself is ignored. The result is null when DataFromServer returns either of
 * its two failure markers, and an empty string otherwise.
 */
package com.app.videohai.json;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.app.videohai.bean.CatagroriesBean;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

public class ViewJson extends AsyncTask<Void, Void, String> {

	private Activity activity;
	private ArrayList<NameValuePair> nameValuePair;
	private String url;
	private CatagroriesBean danhmuc;
	private ArrayList<CatagroriesBean> arr_danhmuc;

	public ViewJson(ArrayList<NameValuePair> nameValuePair,
			Activity activity, String url) {
		this.nameValuePair = nameValuePair;
		this.activity = activity;
		this.url = url;
	}

	@Override
	protected String doInBackground(Void... params) {
		DataFromServer dfs = new DataFromServer(activity);
		String data = dfs.getDataFromServer(nameValuePair, url);
		Log.d("test2",data);
		// Any other reply, whatever its content, counts as success and yields "".
		if (data.equals("not_connection") || data.equals("not_connect_to_server")) {
         return null;
		} else {
			return "";
		}
	}

}
