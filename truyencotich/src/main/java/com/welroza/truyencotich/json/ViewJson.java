/*
 * Background task that sends the name/value pairs to url through DataFromServer and reports only
 * whether the fetch got through. It returns an empty string for any reply other than the two
 * failure sentinels, and null for those. The reply text itself is dropped.
 */
package com.welroza.truyencotich.json;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.welroza.truyencotich.bean.CatagroriesBean;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

public class ViewJson extends AsyncTask<Void, Void, String> {

	private Activity activity;
	private String url;
	private ArrayList<NameValuePair> nameValuePair;
	private CatagroriesBean danhmuc;
	private ArrayList<CatagroriesBean> arr_danhmuc;

	public ViewJson(ArrayList<NameValuePair> nameValuePair, Activity activity,
			String url) {
		super();
		this.nameValuePair = nameValuePair;
		this.activity = activity;
		this.url = url;

	}

	@Override
	protected String doInBackground(Void... arg0) {

		DataFromServer dfs = new DataFromServer(activity);
		String Result = dfs.getDataFromServer(nameValuePair, url);

		Log.d("test2", Result);
		String not_connection = "not_connection";
		String not_connect_to_server = "not_connect_to_server";
		if (!Result.equals(not_connection)
				&& !Result.equals(not_connect_to_server)) {
			return "";

		} else {
			return null;
		}

	}

	


	
}
