// Stand-in for the Crashlytics 1.x SDK: each call logs what it is given and returns.
package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

public class Crashlytics {

	private static final String TAG = "Crashlytics";

	/**
	 * Only writes a debug log. The Crashlytics SDK's start sets up crash reporting, which never
	 * happens here.
	 */
	public static void start(Context context) {
		Log.d(TAG, "start " + context);
	}

	public static void setString(String key, String value) {
		Log.d(TAG, "setString " + key + "=" + value);
	}

	public static void log(String message) {
		Log.d(TAG, "log " + message);
	}

	public static void logException(Throwable throwable) {
		Log.d(TAG, "logException", throwable);
	}
}
