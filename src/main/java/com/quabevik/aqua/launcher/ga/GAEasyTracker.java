/*
 * Static facade that reports screens and events to Google Analytics and mirrors events to Flurry.
 * Every call reaches one lazily built Tracker through the private singleton and getTracker, which
 * builds the tracker once from the R.xml.app_tracker configuration and caches it. The
 * three-argument sendEvent fills the numeric value itself and delegates to the four-argument form,
 * which sends the Analytics hit first and then, only when a Flurry id is configured, logs a Flurry
 * event.
 */
package com.quabevik.aqua.launcher.ga;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.bradetro.alfred.thumbup.util.Utils;
import com.quabevik.aqua.launcher.app.LauncherApplication;
import com.quabevik.aqua.launcher.libcore.R;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Map;

public class GAEasyTracker {
	private static GAEasyTracker instance;

	/**
	 * The second null check inside the lock keeps two threads that both saw null from each
	 * constructing an instance.
	 */
	private static GAEasyTracker getInstance() {
		if (instance == null) {
			synchronized (GAEasyTracker.class) {
				if (instance == null)
					instance = new GAEasyTracker();
			}
		}

		return instance;
	}

	public static void setScreenName(String screenName){
		Tracker tracker = getDefaultTracker();
		tracker.setScreenName(screenName);
		// The screen name stays set on the shared tracker, so later hits from the same tracker
		// carry it as well.
		tracker.send(new HitBuilders.AppViewBuilder().build());
	}

	public static void reportActivityStart(Activity activity){
		GoogleAnalytics ga = GoogleAnalytics.getInstance(activity);
		ga.reportActivityStart(activity);
	}

	public static void reportActivityStop(Activity activity){
		GoogleAnalytics ga = GoogleAnalytics.getInstance(activity);
		ga.reportActivityStop(activity);
	}

	public static void sendEvent(String category, String action, String label) {
		// The value slot comes from Utils.getInstallElapsedDate for the running application, so
		// every three-argument event carries that number instead of a caller-chosen one.
		sendEvent(category, action, label, Utils.getInstallElapsedDate(LauncherApplication.getInstance()));
	}

	public static void sendEvent(String category, String action, String label, long value) {
		Tracker t = getDefaultTracker();
		t.enableAdvertisingIdCollection(true);
		t.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).setValue(value).build());

		// Flurry gets only the action as the event name, never the category; an empty label is
		// left out, while Value is always present. Example: label null, value 3 gives the map
		// {"Value": "3"}.
		if (!TextUtils.isEmpty(LauncherApplication.getInstance().getFlurryId())) {
			Map<String, String> articleParams = new HashMap<String, String>();
			if (!TextUtils.isEmpty(label)) articleParams.put("Label", label);
			articleParams.put("Value", String.valueOf(value));
			FlurryAgent.logEvent(action, articleParams);
		}
	}

	public static enum TrackerName {
		AppTracker,
	}

	private static Tracker getDefaultTracker() {
		return getInstance().getTracker(TrackerName.AppTracker);
	}

	private Map<TrackerName, Tracker> trackers = new HashMap<TrackerName, Tracker>();

	private GAEasyTracker() {
	}

	/**
	 * Synchronized so concurrent first calls build one tracker. Automatic activity reports are
	 * switched on only when a tracker is first created, and only AppTracker has a creation branch.
	 */
	public synchronized Tracker getTracker(TrackerName trackerId) {
		if (!trackers.containsKey(trackerId)) {

			Application application = LauncherApplication.getInstance();
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(application);
			analytics.enableAutoActivityReports(application);

			if (trackerId == TrackerName.AppTracker) {
				Tracker t = analytics.newTracker(R.xml.app_tracker);
				trackers.put(trackerId, t);
			}
		}
		return trackers.get(trackerId);
	}

}
