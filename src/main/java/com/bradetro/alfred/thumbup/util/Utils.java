/*
 * Small helpers for the panel: pixel conversion, device checks, day counts, the web search URL and
 * time picker text colour. The day helpers work in Julian day numbers at the local zone's offset,
 * so a difference counts midnights rather than 24-hour spans. getWebSearchURL ties the stored
 * engine name to a URL through two parallel arrays.
 */
package com.bradetro.alfred.thumbup.util;

import android.content.Context;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.text.format.Time;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.quabevik.aqua.launcher.util.LauncherUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class Utils {

	// The nine engines of the search screen, in its order, and their query URLs.
	private static final String[] SEARCH_ENGINES = {
		"Daum", "Naver", "Google", "Reddit", "Ask", "Yahoo", "Yahoo JP", "Baidu", "Sogou"
	};
	/**
	 * Must keep the same order and length as SEARCH_ENGINES, because an index in one picks the
	 * entry in the other.
	 */
	private static final String[] SEARCH_URLS = {
		"https://m.search.daum.net/search?q=",
		"https://m.search.naver.com/search.naver?query=",
		"https://www.google.com/search?q=",
		"https://www.reddit.com/search?q=",
		"https://www.ask.com/web?q=",
		"https://search.yahoo.com/search?p=",
		"https://search.yahoo.co.jp/search?p=",
		"https://www.baidu.com/s?wd=",
		"https://www.sogou.com/web?query="
	};

	public static int dpToPx(Context context, int dp) {
		// 15 dp at density 1.5 is 22.5, which rounds to 23 px.
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}

	public static boolean hasNavigationBar(Context context) {
		return LauncherUtils.hasNavigationBar(context);
	}

	public static boolean hasLollipop() {
		return Build.VERSION.SDK_INT >= 21;
	}

	/**
	 * Today's Julian day number in the local time zone, as CalendarEventView computes it.
	 */
	public static int getTodayJulianDate() {
		Time time = new Time();
		time.set(System.currentTimeMillis());
		// normalize fills gmtoff, the zone's current offset, which getJulianDay needs.
		time.normalize(true);
		return Time.getJulianDay(System.currentTimeMillis(), time.gmtoff);
	}

	/**
	 * Calendar days since install: 0 on the install day, 1 from the next midnight on. The install
	 * time is the one BuzzUpFragment stores on the first panel, else the package's first install
	 * time; 0 when neither is known.
	 */
	public static int getInstallElapsedDate(Context context) {
		// A stored 0 and an absent key both mean the install time is unknown.
		long installTime = PreferenceUtils.getValue(context, "buzzup_first_install_time", 0L);
		if (installTime == 0L) {
			try {
				installTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
			} catch (NameNotFoundException e) {
				return 0;
			}
		}
		if (installTime == 0L)
			return 0;

		Time time = new Time();
		time.set(System.currentTimeMillis());
		time.normalize(true);
		// Both days use today's offset, so an app installed at 23:00 and asked at 01:00 the next
		// day gives 1, though only two hours have passed.
		return Time.getJulianDay(System.currentTimeMillis(), time.gmtoff) - Time.getJulianDay(installTime, time.gmtoff);
	}

	/**
	 * The search URL of the engine PreferenceUtils.getWebSearchEngine names, with the keyword
	 * URL-encoded. An unknown name searches Google.
	 */
	public static String getWebSearchURL(Context context, String keyword) {
		String query;
		try {
			// Spaces become + and other characters are escaped as UTF-8 bytes, so "new york"
			// becomes "new+york".
			query = URLEncoder.encode(keyword, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			query = keyword;
		}

		String engine = PreferenceUtils.getWebSearchEngine(context);
		// Google, at index 2, is the fallback when no name matches.
		String url = SEARCH_URLS[2];
		for (int i = 0; i < SEARCH_ENGINES.length; i++) {
			if (SEARCH_ENGINES[i].equals(engine))
				url = SEARCH_URLS[i];
		}
		return url + query;
	}

	/**
	 * Recolours every text of the picker: its number wheels and any text views (header, AM/PM).
	 */
	public static void setTimePickerTextColor(TimePicker timePicker, int color) {
		setTextColor(timePicker, color);
	}

	private static void setTextColor(View view, int color) {
		// NumberPicker.setTextColor needs API 29; below that, only the TextViews inside the wheel
		// are reached, through the recursion below.
		if (view instanceof NumberPicker && Build.VERSION.SDK_INT >= 29)
			((NumberPicker) view).setTextColor(color);
		if (view instanceof TextView)
			((TextView) view).setTextColor(color);
		// Recurses through all descendants, so headers and wheels are reached at any depth.
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				setTextColor(group.getChildAt(i), color);
			}
		}
	}
}
