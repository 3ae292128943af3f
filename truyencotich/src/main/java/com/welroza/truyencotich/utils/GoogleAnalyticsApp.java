/*
 * Creates each analytics Tracker on its first request and caches it in a map, so later calls with
 * the same name return that same Tracker.
 */
package com.welroza.truyencotich.utils;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/**
 * The application: one analytics Tracker per name, for URL_CONTACT.ID_GOOGLE.
 */
public class GoogleAnalyticsApp extends Application {

	public enum TrackerName {
		APP_TRACKER
	}

	private HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	/**
	 * Synchronized so two callers cannot both miss the key and create separate trackers; every
	 * name gets a tracker for the same ID.
	 */
	public synchronized Tracker getTracker(TrackerName trackerId) {
		if (!mTrackers.containsKey(trackerId)) {
			mTrackers.put(trackerId, GoogleAnalytics.getInstance(this).newTracker(URL_CONTACT.ID_GOOGLE));
		}
		return mTrackers.get(trackerId);
	}
}
