/*
 * Each request first checks for a live network and then hands the POST on. Callers compare the
 * reply with the marker strings before parsing it.
 */
package com.welroza.truyencotich.json;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

/**
 * Answers "not_connection" without an active network; otherwise hands the POST on to GetJsonFromUrl.
 */
public class DataFromServer {
	private Context context;

	public DataFromServer(Context context) {
		this.context = context;
	}

	public String getDataFromServer(ArrayList<NameValuePair> nameValuePair, String url) {
		NetworkInfo network = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// A missing network and a network that exists but is not connected give the same marker.
		if (network == null || !network.isConnected()) {
			return "not_connection";
		}
		return new GetJsonFromUrl(context).getDataFromServer(context, nameValuePair, url);
	}
}
