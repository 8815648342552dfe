/*
 * Reads and writes the app's settings by key. Each typed getValue or putValue wraps a new
 * PrefsHelper key for a single call. The content-card helpers build their keys by adding a suffix
 * to the card's content key, choose per-card defaults and then hand over to those calls. Defaults
 * that depend on the country come from BuzzupWeatherUtil and are worked out again on each read.
 */
package com.bradetro.alfred.thumbup.util;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.bradetro.alfred.thumbup.setting.BuzzUpContentViewSetting;
import com.bradetro.alfred.thumbup.weather.BuzzupWeatherUtil;
import com.quabevik.aqua.launcher.app.PrefsHelper;

/**
 * The app's settings store. Every value lives in the default shared preferences, the same file
 * PrefsHelper uses, and goes through PrefsHelper's typed keys. The type of the default value picks
 * the getValue overload, so a value must be read back with the type it was written with.
 */
public final class PreferenceUtils {

	/**
	 * The keys run from buzzup_event_badge_0 to buzzup_event_badge_17 and are built once, when the
	 * class loads.
	 */
	public static final class Key {
		/**
		 * One key per badge slot, in slot order. EventBadgeController fills them from 0 upwards.
		 */
		public static final String[] BUZZUP_EVENT_BADGES = new String[18];

		static {
			for (int i = 0; i < BUZZUP_EVENT_BADGES.length; i++) {
				BUZZUP_EVENT_BADGES[i] = "buzzup_event_badge_" + i;
			}
		}
	}

	// Suffixes added to a content key such as "buzzup_content_calendar".
	private static final String DISPLAY = "_display";
	/**
	 * For example, the calendar card's alert method lives at buzzup_content_calendar_noti_method.
	 */
	private static final String NOTI_METHOD = "_noti_method";
	private static final String NOTI_TIME = "_noti_time";
	private static final String NOTI_CONDITION = "_noti_condition";

	public static boolean getValue(Context context, String key, boolean defValue) {
		return new PrefsHelper.BoolKey(key, defValue).getValue(context);
	}

	public static int getValue(Context context, String key, int defValue) {
		return new PrefsHelper.IntKey(key, defValue).getValue(context);
	}

	public static long getValue(Context context, String key, long defValue) {
		return new PrefsHelper.LongKey(key, defValue).getValue(context);
	}

	public static String getValue(Context context, String key, String defValue) {
		return new PrefsHelper.StringKey(key, defValue).getValue(context);
	}

	public static void putValue(Context context, String key, boolean value) {
		new PrefsHelper.BoolKey(key, value).setValue(context, value);
	}

	public static void putValue(Context context, String key, int value) {
		new PrefsHelper.IntKey(key, value).setValue(context, value);
	}

	public static void putValue(Context context, String key, long value) {
		new PrefsHelper.LongKey(key, value).setValue(context, value);
	}

	/**
	 * A null value removes the key, so the next read gets the default.
	 */
	public static void putValue(Context context, String key, String value) {
		new PrefsHelper.StringKey(key, value).setValue(context, value);
	}

	/**
	 * Clears the whole preferences file at once: badges, counters, guides, content and alert
	 * settings, engine, unit and theme colour. The next start behaves like a first install.
	 */
	public static void reset(Context context) {
		// commit writes synchronously, so the cleared file is on disk before this returns.
		PreferenceManager.getDefaultSharedPreferences(context).edit().clear().commit();
	}

	/**
	 * Every card is shown until the user turns it off.
	 */
	public static boolean getBuzzupContentDisplay(Context context, String contentKey) {
		// For example, "buzzup_content_calendar" is read from "buzzup_content_calendar_display".
		return getValue(context, contentKey + DISPLAY, true);
	}

	public static void setBuzzupContentDisplay(Context context, String contentKey, boolean display) {
		putValue(context, contentKey + DISPLAY, display);
	}

	/**
	 * 0 is a status-bar notification (the default), 1 the bottom-bar reminder, 2 none.
	 */
	public static int getBuzzupContentNotiMethod(Context context, String contentKey) {
		// The default 0 is the same for every card.
		return getValue(context, contentKey + NOTI_METHOD, 0);
	}

	public static void setBuzzupContentNotiMethod(Context context, String contentKey, int method) {
		putValue(context, contentKey + NOTI_METHOD, method);
	}

	/**
	 * The daily alert time as "HH:mm".
	 */
	public static String getBuzzupContentNotiTime(Context context, String contentKey) {
		String defTime;
		// The default depends on the card and applies only when nothing is stored; the calendar
		// card reads buzzup_content_calendar_noti_time and falls back to 08:00.
		if ("buzzup_content_weather_tomorrow".equals(contentKey))
			defTime = "21:00";
		else if ("buzzup_content_calendar".equals(contentKey))
			defTime = "08:00";
		else if ("buzzup_content_hot_issue".equals(contentKey))
			defTime = "12:00";
		else
			defTime = "07:00";
		return getValue(context, contentKey + NOTI_TIME, defTime);
	}

	/**
	 * Also stores the excluded time bands: BuzzUpContentViewSetting.setNotiTime writes both kinds
	 * through here, and a card has only one of them.
	 */
	public static void setBuzzupContentNotiTime(Context context, String contentKey, String time) {
		putValue(context, contentKey + NOTI_TIME, time);
	}

	/**
	 * The excluded time band indices joined with ", ", e.g. "0, 6"; empty when none is excluded.
	 * Read under the key setBuzzupContentNotiTime writes.
	 */
	public static String getBuzzupContentNotiExcludeTime(Context context, String contentKey) {
		return getValue(context, contentKey + NOTI_TIME, "");
	}

	/**
	 * 0, 1 and 2 mean at most 10, 15 and 20 % free memory.
	 */
	public static int getBuzzupContentNotiCondition(Context context, String contentKey) {
		// The index is stored, not the percentage, so 15 % is written as 1.
		return getValue(context, contentKey + NOTI_CONDITION, 0);
	}

	public static void setBuzzupContentNotiCondition(Context context, String contentKey, int condition) {
		putValue(context, contentKey + NOTI_CONDITION, condition);
	}

	/**
	 * True when the current time band (BuzzupWeatherUtil.getCurrentTimeBand) is one of the listed
	 * band indices.
	 */
	public static boolean isCurrentTimeInExcludeTime(Context context, String excludeTimeBands) {
		// Null or empty means no band is excluded.
		if (TextUtils.isEmpty(excludeTimeBands))
			return false;
		// The band is compared as text, so the stored list never needs to be parsed into numbers.
		String currentBand = String.valueOf(BuzzupWeatherUtil.getCurrentTimeBand(context));
		// trim removes the spaces around each piece, so " 6" from "0, 6" still matches band 6.
		for (String band : TextUtils.split(excludeTimeBands, BuzzUpContentViewSetting.DELIMITER)) {
			if (band.trim().equals(currentBand))
				return true;
		}
		return false;
	}

	/**
	 * One of the nine engine names of the search screen. Without a choice: Daum in Korea,
	 * Yahoo JP in Japan, Baidu in China, Google elsewhere.
	 */
	public static String getWebSearchEngine(Context context) {
		// The country is read on every call, so the default follows the device until an engine is
		// stored under web_search_engine.
		String country = BuzzupWeatherUtil.getCurrentCountry();
		String defEngine;
		if (BuzzupWeatherUtil.COUNTRY_KOREA.equals(country))
			defEngine = "Daum";
		else if (BuzzupWeatherUtil.COUNTRY_JAPAN.equals(country))
			defEngine = "Yahoo JP";
		else if (BuzzupWeatherUtil.COUNTRY_CHINA.equals(country))
			defEngine = "Baidu";
		else
			defEngine = "Google";
		// The name must match an entry of the engine list in Utils exactly, or getWebSearchURL
		// falls back to Google.
		return getValue(context, "web_search_engine", defEngine);
	}

	/**
	 * 0 is Celsius, 1 Fahrenheit. Without a choice: Fahrenheit in the US, Celsius elsewhere.
	 */
	public static int getWeatherTemperatureUnit(Context context) {
		// In the US, with nothing stored, the result is 1.
		int defUnit = BuzzupWeatherUtil.COUNTRY_USA.equals(BuzzupWeatherUtil.getCurrentCountry()) ? 1 : 0;
		return getValue(context, "temperature_unit", defUnit);
	}
}
