/*
 * Performs a blocking HTTP POST and returns the response body as text; AdsJson calls it from
 * doInBackground. The form parameters go in a UTF-8 URL-encoded body when a list is given. Results
 * come in three kinds: the body for status 200, "" for any other status or a failed read, and
 * "not_connect_to_server" when building or sending the request throws, for example on a timeout.
 */
package com.daltelio.clip.json;

import android.content.Context;
import android.util.Log;

import com.daltelio.clip.bean.Ads;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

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
import org.json.JSONObject;

public class GetJsonFromUrl {

	static InputStream is = null;
	static JSONObject jObj = null;
	static String json = "";
	private Context context;
	public ArrayList<Ads> arrayList;
	private static final String TAG = "GetJsonFromUrl";

	// constructor
	public GetJsonFromUrl() {

	}

	public GetJsonFromUrl(Context context) {
		this.context = context;
	}

	public String getDataFromServer(Context context,
			ArrayList<NameValuePair> reques, String urlWebsevice) {
		String result = "";
		try {
			HttpParams httpParameters = new BasicHttpParams();
			// Set the timeout in milliseconds until a connection is
			// established.
			int timeoutConnection = 3000;
			HttpConnectionParams.setConnectionTimeout(httpParameters,
					timeoutConnection);
			// Set the default socket timeout (SO_TIMEOUT)
			// in milliseconds which is the timeout for waiting for data.
			int timeoutSocket = 3000;
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

			// Both limits are 3000 ms, so a server that takes longer than three seconds to accept
			// the connection or to send data ends in the outer catch with the
			// "not_connect_to_server" marker.
			HttpClient client = new DefaultHttpClient(httpParameters);
			HttpPost post = new HttpPost(urlWebsevice);
			HttpResponse response;

			if (reques != null) {
				post.setEntity(new UrlEncodedFormEntity(reques, "UTF-8"));
			}

			response = client.execute(post);
			StatusLine statusLine = response.getStatusLine();
			if (statusLine.getStatusCode() == HttpStatus.SC_OK) {
				InputStream content = response.getEntity().getContent();
				try {
					// Decodes with the platform default charset, since no charset is given to the
					// InputStreamReader.
					BufferedReader reader = new BufferedReader(
							new InputStreamReader(content));

					String line;
					StringBuilder stringBuilder = new StringBuilder();

					while ((line = reader.readLine()) != null) {
						// readLine strips line endings and each line gets "\n" back, so a one-line
						// reply "[{...}]" comes back as "[{...}]\n"; JSON parsing ignores the
						// trailing whitespace.
						stringBuilder.append(line + "\n");

					}
					result = stringBuilder.toString();
					content.close();
				} catch (Exception ex) {

					Log.e(TAG, "Failed : " + result);
					Log.e(TAG, "Failed to parse JSON due to: " + ex);
				}
			} else {

				Log.e(TAG, "Server responded with status code: "
						+ statusLine.getStatusCode());
			}
		} catch (Exception ex) {
			Log.e(TAG, "Failed to send HTTP POST request due to: "
					+ ex.getMessage());
			result = "not_connect_to_server";
		}
		return result;
	}
}
