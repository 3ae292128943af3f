/*
 * Stand-in for Google Analytics (Google Play services, served only as an AAR): the members the apps
 * call. It sends nothing anywhere; its Tracker logs each hit.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

	public static GoogleAnalytics getInstance(Context context) {
		return new GoogleAnalytics();
	}

	public Tracker newTracker(String trackingId) {
		return new Tracker(trackingId);
	}
}
