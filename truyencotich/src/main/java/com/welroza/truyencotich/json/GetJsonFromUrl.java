/*
 * POSTs form pairs to a URL with Apache HttpClient, using 3000 ms connect and read timeouts, and
 * returns the reply body as text. The return value follows a contract the JSON tasks test: the
 * body on HTTP 200, "" on any other status or when reading the body fails, and
 * "not_connect_to_server" when building or sending the request throws.
 */
package com.welroza.truyencotich.json;

import android.content.Context;
import android.util.Log;

import com.welroza.truyencotich.bean.Ads;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONObject;

public class GetJsonFromUrl {

	public ArrayList<Ads> arrayList;
	static InputStream is = null;
	private Context context;
	static JSONObject jObj = null;
	static String json = "";
	private static final String TAG = "GetJsonFromUrl";

	public GetJsonFromUrl() {

	}

	/**
	 * constructor
	 * */
	public GetJsonFromUrl(Context context) {
		this.context = context;

	}

	public String getDataFromServer(Context context,
			ArrayList<NameValuePair> reques, String urlWebsevice) {

		String data = "";
		try {

			HttpParams httpParameters = new BasicHttpParams();
			// A connection not made within 3 s throws from execute and ends in
			// "not_connect_to_server"; a stall past 3 s while reading the body is caught by the
			// inner catch instead and leaves "".
			int timeoutConnection = 3000;
			HttpConnectionParams.setConnectionTimeout(httpParameters,
					timeoutConnection);
			// Set the default socket timeout (SO_TIMEOUT) in
			// milliseconds which is the timeout for waiting for data.
			int timeoutSocket = 3000;
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

			HttpClient client = new DefaultHttpClient(httpParameters);

			// Call webservice
			HttpPost post = new HttpPost(urlWebsevice);
			// A null list sends the POST with no body.
			if (reques != null) {
				UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(
						reques, HTTP.UTF_8);
				// Set data request.
				post.setEntity(formEntity);
			}

			HttpResponse httpResponse;
			httpResponse = client.execute(post);
			StatusLine status = httpResponse.getStatusLine();
			if (status.getStatusCode() == HttpStatus.SC_OK) { // 200
				HttpEntity entity = httpResponse.getEntity();
				InputStream content = entity.getContent();
				// Get data response from webservice
				try {
					// InputStreamReader without a charset decodes with the platform default, while
					// the request form is encoded as UTF-8.
					BufferedReader reader = new BufferedReader(
							new InputStreamReader(content));
					StringBuilder sb = new StringBuilder();
					String line = null;
					while ((line = reader.readLine()) != null) {
						// readLine drops line endings, so each line gets "\n" back: a body
						// "[1]\r\n[2]" becomes "[1]\n[2]\n".
						sb.append(line + "\n");
					}
					// format to data response require
					data = sb.toString();
					content.close();
				} catch (Exception ex) {
					// data is assigned only after the loop, so a read failure leaves it "" and
					// this log shows an empty value.
					Log.e(TAG,
							"Failed : " + data);
					Log.e(TAG, "Failed to parse JSON due to: " + ex);
				}
			} else {
				Log.e(TAG, "Server responded with status code: "
						+ status.getStatusCode());
			}

		} catch (Exception ex) {
			// connection to web service fail, must be check network on device
			Log.e(TAG,
					"Failed to send HTTP POST request due to: " + ex.getMessage());
			// This is the marker the JSON tasks compare against; this method never produces
			// "not_connection".
			data = "not_connect_to_server";
		}
		return data;

	}

}
