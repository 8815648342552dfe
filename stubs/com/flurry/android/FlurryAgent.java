// Stand-in for the Flurry analytics SDK (FlurryAgent): each call logs what it is given and returns.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class FlurryAgent {

	private static final String TAG = "FlurryAgent";

	public static void setLogEnabled(boolean enabled) {
		Log.d(TAG, "setLogEnabled " + enabled);
	}

	public static void setLogEvents(boolean logEvents) {
		Log.d(TAG, "setLogEvents " + logEvents);
	}

	public static void init(Context context, String apiKey) {
		Log.d(TAG, "init " + context + " " + apiKey);
	}

	/**
	 * Only logged here. Flurry's logEvent records the event for sending to its servers.
	 */
	public static void logEvent(String eventName, Map<String, String> parameters) {
		Log.d(TAG, "logEvent " + eventName + " " + parameters);
	}
}
