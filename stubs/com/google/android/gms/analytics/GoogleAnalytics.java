// Stand-in for Google Analytics v4 (GoogleAnalytics): each call logs what it is given and returns.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

public class GoogleAnalytics {

	private static final String TAG = "GoogleAnalytics";

	private static GoogleAnalytics instance;

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics();
		}
		return instance;
	}

	public void reportActivityStart(Activity activity) {
		Log.d(TAG, "reportActivityStart " + activity);
	}

	public void reportActivityStop(Activity activity) {
		Log.d(TAG, "reportActivityStop " + activity);
	}

	public void enableAutoActivityReports(Application application) {
		Log.d(TAG, "enableAutoActivityReports " + application);
	}

	/**
	 * The config resource id is only logged. In Google Analytics, newTracker reads the tracker
	 * settings from that XML resource.
	 */
	public Tracker newTracker(int configResId) {
		Log.d(TAG, "newTracker " + configResId);
		return new Tracker();
	}
}
