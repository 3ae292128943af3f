/*
 * Checks the JSON layer against the stub server. DataFromServer returns the response body while
 * the server runs, and a marker string when the server or the network is missing. The list parsers
 * are also checked on empty and truncated input.
 */
package com.app.videohai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;

import com.app.videohai.bean.Ads;
import com.app.videohai.json.ContentJson;
import com.app.videohai.json.DataFromServer;
import com.app.videohai.json.DialogAdsJSON;
import com.app.videohai.utils.URL_CONTACT;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubs.StubServer;

public class JsonTest extends AppTest {

	@Test
	public void theServerAnswersItsBodyOrWhyThereIsNone() {
		DataFromServer server = new DataFromServer(RuntimeEnvironment.getApplication());
		ArrayList<NameValuePair> none = new ArrayList<NameValuePair>();

		assertTrue(server.getDataFromServer(none, URL_CONTACT.URL_LISTCATAGORIES).contains("\"name\":\"TOP HÀI\""));
		// The order matters because each step removes one more condition. The network is cleared
		// only after the server is stopped, so the last call shows that with no active network the
		// no-connection marker is returned even though the server is also down.
		StubServer.stop();
		assertEquals("not_connect_to_server", server.getDataFromServer(none, URL_CONTACT.URL_LISTCATAGORIES));
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		assertEquals("not_connection", server.getDataFromServer(none, URL_CONTACT.URL_LISTCATAGORIES));
	}

	@Test
	public void anEmptyOrBrokenListIsNullAndBrokenAdsKeepThoseBeforeTheBreak() {
		// Both the empty string and a truncated array give null rather than an empty list.
		assertNull(new ContentJson().getVideos(""));
		assertNull(new ContentJson().getVideos("[{\"id\":\"1\"},{\"id\":"));

		// The second array element is a number, not an object. The ad parsed before it is still
		// returned in the list, unlike getVideos above, which gives null for broken input.
		ArrayList<Ads> ads = new DialogAdsJSON(null, null, null).getAds("[{\"id\":\"1\",\"text\":\"A\"},5]");
		assertEquals(1, ads.size());
		assertEquals("A", ads.get(0).getAds_text());
	}
}
