/*
 * Describes the achievement badges. BadgeType lists the eighteen string keys, and getNewInstance
 * turns one key into an EventBadge that carries the key plus one drawable id and three string
 * resource ids (title, summary, condition). The constructor is private, so new instances come only
 * from getNewInstance, but every field can still be changed later through its setter. The string
 * keys are what EventBadgeController stores in preferences and compares, while the resource ids
 * are paired with them only here.
 */
package com.bradetro.alfred.thumbup.event;

import com.quabevik.aqua.launcher.libcore.R;

import java.util.Arrays;

public class EventBadge {
	
	/**
	 * Badge keys are plain Strings, so a key read back from preferences matches these constants
	 * through equals, not through identity.
	 */
	public static class BadgeType {
		static public final String THUMB_UP_COUNT_1 = "thumb_up_count_1_badge";
		static public final String THUMB_UP_COUNT_20 = "thumb_up_count_20_badge";
		static public final String THUMB_UP_COUNT_50 = "thumb_up_count_50_badge";
		static public final String THUMB_UP_COUNT_100 = "thumb_up_count_100_badge";
		static public final String THUMB_UP_COUNT_200 = "thumb_up_count_200_badge";
		static public final String THUMB_UP_COUNT_300 = "thumb_up_count_300_badge";
		
		static public final String FAVORITE_ADD_APP = "favorite_add_app_badge";
		static public final String FAVORITE_ADD_CONTACT = "favorite_add_contact_badge";
		static public final String FAVORITE_RUN_APP = "favorite_run_app_badge";
		static public final String SEARCH_RUN ="search_run_badge";
		
		static public final String MEMORY_CLEAN ="memory_clean_badge";
		static public final String HOT_ISSUE_CLICK="hot_issue_click_badge";
		static public final String ISSUE_ALARM ="issue_alarm_badge";
		static public final String TODAY_WEATHER_ALARM = "today_weather_alarm_badge";
		static public final String TOMORROW_WEATHER_ALARM = "tomorrow_weather_alarm_badge";
		static public final String CALENDAR_ALARM = "calendar_alarm_badge";
		static public final String MEMORY_ALARM = "memory_alarm_badge";
		static public final String SURVEY = "survey_badge";
		
		/**
		 * Builds an array of all eighteen keys in declaration order, from THUMB_UP_COUNT_1 to
		 * SURVEY. Passing a zero-length array to toArray makes it allocate a new one, so each call
		 * returns a fresh array that callers can change without touching other callers.
		 */
		static public String[] getValues(){
			return Arrays.asList(THUMB_UP_COUNT_1, THUMB_UP_COUNT_20, THUMB_UP_COUNT_50,THUMB_UP_COUNT_100 ,THUMB_UP_COUNT_200
					,THUMB_UP_COUNT_300,FAVORITE_ADD_APP, FAVORITE_ADD_CONTACT, FAVORITE_RUN_APP, SEARCH_RUN
					,MEMORY_CLEAN,HOT_ISSUE_CLICK,ISSUE_ALARM, TODAY_WEATHER_ALARM, TOMORROW_WEATHER_ALARM
					,CALENDAR_ALARM,MEMORY_ALARM,SURVEY).toArray(new String[]{});
		}
	}

	/**
	 * One of the BadgeType keys. getNewInstance stores the matching constant here, not the
	 * caller's own string object.
	 */
	private String badgeType;
	
	/**
	 * Drawable resource id for the badge image.
	 */
	private int badgeIconResId;
	
	/**
	 * String resource ids for the title, summary and condition texts. Each key has its own three
	 * ids.
	 */
	private int badgeTitleResId;
	private int badgeSummaryResId;
	private int badgeConditionResId;
	

	/**
	 * Stores the arguments without any check. Only getNewInstance supplies them, as one key with
	 * its resource ids.
	 */
	private EventBadge(
			String _badgeType,
			int _badgeIconResId, int _badgeTitleResId, int _badgeSummaryResId,int _badgeConditionResId
			) {
		badgeType = _badgeType;
		
		badgeIconResId = _badgeIconResId;
		
		badgeTitleResId = _badgeTitleResId;
		badgeSummaryResId = _badgeSummaryResId;
		badgeConditionResId = _badgeConditionResId;
	}
	
	/**
	 * Tests the keys in a chain of conditional expressions, calling equals on each constant, so a
	 * null badgeType never throws and falls through to the final null. Any unknown or null key
	 * returns null, so callers must check the result. For example, "search_run_badge" fails the
	 * first nine tests and matches SEARCH_RUN, which yields the event_badge_search_run drawable
	 * and the search_run strings. The test order differs from getValues, but the keys are
	 * distinct, so at most one branch can match.
	 */
	public static EventBadge getNewInstance(String badgeType){		
		return BadgeType.THUMB_UP_COUNT_1.equals(badgeType) ? new EventBadge(BadgeType.THUMB_UP_COUNT_1, R.drawable.event_badge_thumb_up_count_1,
				R.string.event_badge_thumb_up_count_1_title,R.string.event_badge_thumb_up_count_1_summary, R.string.event_badge_thumb_up_count_1_condition)
	
		: BadgeType.THUMB_UP_COUNT_20.equals(badgeType) ? new EventBadge(BadgeType.THUMB_UP_COUNT_20, R.drawable.event_badge_thumb_up_count_20,
		R.string.event_badge_thumb_up_count_20_title,R.string.event_badge_thumb_up_count_20_summary, R.string.event_badge_thumb_up_count_20_condition)
		
		: BadgeType.THUMB_UP_COUNT_50.equals(badgeType) ? new EventBadge(BadgeType.THUMB_UP_COUNT_50, R.drawable.event_badge_thumb_up_count_50,
		R.string.event_badge_thumb_up_count_50_title,R.string.event_badge_thumb_up_count_50_summary, R.string.event_badge_thumb_up_count_50_condition)
				
		: BadgeType.THUMB_UP_COUNT_100.equals(badgeType) ? new EventBadge(BadgeType.THUMB_UP_COUNT_100, R.drawable.event_badge_thumb_up_count_100,
		R.string.event_badge_thumb_up_count_100_title,R.string.event_badge_thumb_up_count_100_summary, R.string.event_badge_thumb_up_count_100_condition)
		
		: BadgeType.THUMB_UP_COUNT_200.equals(badgeType) ? new EventBadge(BadgeType.THUMB_UP_COUNT_200, R.drawable.event_badge_thumb_up_count_200,
		R.string.event_badge_thumb_up_count_200_title,R.string.event_badge_thumb_up_count_200_summary, R.string.event_badge_thumb_up_count_200_condition)	
		
		: BadgeType.THUMB_UP_COUNT_300.equals(badgeType) ? new EventBadge(BadgeType.THUMB_UP_COUNT_300, R.drawable.event_badge_thumb_up_count_300,
		R.string.event_badge_thumb_up_count_300_title,R.string.event_badge_thumb_up_count_300_summary, R.string.event_badge_thumb_up_count_300_condition)	
		
		: BadgeType.FAVORITE_ADD_APP.equals(badgeType) ? new EventBadge(BadgeType.FAVORITE_ADD_APP, R.drawable.event_badge_favorite_add_app,
		R.string.favorite_add_app_title,R.string.favorite_add_app_summary, R.string.favorite_add_app_condition)
		
		: BadgeType.FAVORITE_ADD_CONTACT.equals(badgeType) ? new EventBadge(BadgeType.FAVORITE_ADD_CONTACT, R.drawable.event_badge_favorite_add_contact,
		R.string.favorite_add_contact_title,R.string.favorite_add_contact_summary, R.string.favorite_add_contact_condition)
		
		: BadgeType.FAVORITE_RUN_APP.equals(badgeType) ? new EventBadge(BadgeType.FAVORITE_RUN_APP, R.drawable.event_badge_favorite_run_app,
		R.string.favorite_run_app_title,R.string.favorite_run_app_summary, R.string.favorite_run_app_condition)
		
		: BadgeType.SEARCH_RUN.equals(badgeType) ? new EventBadge(BadgeType.SEARCH_RUN, R.drawable.event_badge_search_run,
		R.string.search_run_title,R.string.search_run_summary, R.string.search_run_condition)
		
		: BadgeType.MEMORY_CLEAN.equals(badgeType) ? new EventBadge(BadgeType.MEMORY_CLEAN, R.drawable.event_badge_memory_clean,
		R.string.memory_clean_title,R.string.memory_clean_summary, R.string.memory_clean_condition)
		
		: BadgeType.HOT_ISSUE_CLICK.equals(badgeType) ? new EventBadge(BadgeType.HOT_ISSUE_CLICK, R.drawable.event_badge_hot_issue_click,
		R.string.hot_issue_click_title,R.string.hot_issue_click_summary, R.string.hot_issue_click_condition)
		
		: BadgeType.TODAY_WEATHER_ALARM.equals(badgeType) ? new EventBadge(BadgeType.TODAY_WEATHER_ALARM, R.drawable.event_badge_today_weather_alarm,
		R.string.today_weather_alarm_title,R.string.today_weather_alarm_summary, R.string.today_weather_alarm_condition)
		
		: BadgeType.MEMORY_ALARM.equals(badgeType) ? new EventBadge(BadgeType.MEMORY_ALARM, R.drawable.event_badge_memory_alarm,
		R.string.memory_alarm_title,R.string.memory_alarm_summary, R.string.memory_alarm_condition)

		: BadgeType.CALENDAR_ALARM.equals(badgeType) ? new EventBadge(BadgeType.CALENDAR_ALARM, R.drawable.event_badge_calendar_alarm,
		R.string.calendar_alarm_title,R.string.calendar_alarm_summary, R.string.calendar_alarm_condition)		
		
		: BadgeType.TOMORROW_WEATHER_ALARM.equals(badgeType) ? new EventBadge(BadgeType.TOMORROW_WEATHER_ALARM, R.drawable.event_bagde_tomorrow_weather_alarm,
		R.string.tomorrow_weather_alarm_title,R.string.tomorrow_weather_alarm_summary, R.string.tomorrow_weather_alarm_condition)

		: BadgeType.ISSUE_ALARM.equals(badgeType) ? new EventBadge(BadgeType.ISSUE_ALARM, R.drawable.event_badge_issue_alarm,
		R.string.issue_alarm_title,R.string.issue_alarm_summary, R.string.issue_alarm_condition)
		
		: BadgeType.SURVEY.equals(badgeType) ? new EventBadge(BadgeType.SURVEY, R.drawable.event_badge_survey,
		R.string.survey_title,R.string.survey_summary, R.string.survey_condition) : null;
	}
	
	public int getBadgeIconResId() {
		return badgeIconResId;
	}

	/**
	 * Replaces only the icon id. Nothing here keeps it in step with badgeType.
	 */
	public void setBadgeIconResId(int badgeResId) {
		this.badgeIconResId = badgeResId;
	}

	public int getBadgeTitleResId() {
		return badgeTitleResId;
	}

	public void setBadgeTitleResId(int badgeTitleResId) {
		this.badgeTitleResId = badgeTitleResId;
	}

	public int getBadgeSummaryResId() {
		return badgeSummaryResId;
	}

	public void setBadgeSummaryResId(int badgeSummaryResId) {
		this.badgeSummaryResId = badgeSummaryResId;
	}

	public String getBadgeType() {
		return badgeType;
	}

	/**
	 * Changing the key leaves the resource ids set for the earlier key.
	 */
	public void setBadgeType(String badgeType) {
		this.badgeType = badgeType;
	}

	public int getBadgeConditionResId() {
		return badgeConditionResId;
	}

	/**
	 * Like the other setters, this changes only this instance and persists nothing.
	 */
	public void setBadgeConditionResId(int badgeConditionResId) {
		this.badgeConditionResId = badgeConditionResId;
	}
	
}
