/*
 * Sends form fields by HTTP POST and returns the response body as a string, with fixed sentinel
 * strings for failures that the json tasks compare against. The network check runs first, so no
 * request is attempted while offline. The request is then sent with short timeouts, and UTF-8 is
 * used both to encode the fields and to decode the body.
 */
package com.app.videohai.json;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * Blocking HTTP POST of form fields, so it is called from doInBackground. Returns "not_connection"
 * without an active network, the body on HTTP 200, "" on another status, and "not_connect_to_server"
 * when the request throws.
 */
public class DataFromServer {
	private static final String TAG = "DataFromServer";
	private Context context;

	public DataFromServer(Context context) {
		this.context = context;
	}

	public String getDataFromServer(ArrayList<NameValuePair> nameValuePair, String url) {
		ConnectivityManager conManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null here means there is no default network, which is the usual offline case.
		NetworkInfo network = conManager.getActiveNetworkInfo();
		if (network == null || !network.isConnected()) {
			return "not_connection";
		}
		try {
			HttpParams httpParameters = new BasicHttpParams();
			// Three seconds to connect and 3000 ms per socket read, so a slow server throws into
			// the catch block and yields the server sentinel instead of stalling the task.
			HttpConnectionParams.setConnectionTimeout(httpParameters, 3000);
			HttpConnectionParams.setSoTimeout(httpParameters, 3000);
			HttpPost post = new HttpPost(url);
			post.setEntity(new UrlEncodedFormEntity(nameValuePair, HTTP.UTF_8));
			HttpResponse response = new DefaultHttpClient(httpParameters).execute(post);
			// A non-200 status returns "", not a sentinel, so callers pass it on to parsing, and
			// most parsers here turn it into null.
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				Log.e(TAG, "Server responded with status code: "
						+ response.getStatusLine().getStatusCode());
				return "";
			}
			// A response with no entity also gives "".
			return response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
		} catch (Exception e) {
			Log.e(TAG, "Failed to send HTTP POST request due to: " + e);
			return "not_connect_to_server";
		}
	}
}
