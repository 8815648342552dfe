// Stand-in for Google Analytics v4 (Tracker): each call logs what it is given and returns.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

	private static final String TAG = "Tracker";

	public void setScreenName(String screenName) {
		Log.d(TAG, "setScreenName " + screenName);
	}

	public void enableAdvertisingIdCollection(boolean enabled) {
		Log.d(TAG, "enableAdvertisingIdCollection " + enabled);
	}

	/**
	 * Only logs. The real send dispatches the hit to Google Analytics.
	 */
	public void send(Map<String, String> params) {
		Log.d(TAG, "send " + params);
	}
}
