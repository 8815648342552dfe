/*
 * String constants for analytics event categories and actions, held in two nested classes, plus
 * one preference key. The values are plain strings, so whatever value is passed on is what gets
 * reported; changing a value changes the reported event, while renaming the field does not.
 */
package com.quabevik.aqua.launcher.ga;

import com.quabevik.aqua.launcher.app.PrefsHelper;

public class BuzzupGAEvent {

	/**
	 * Holder with constants only; a value from here is meant for the category argument of an
	 * event, paired with a value from Action.
	 */
	public static class Category {
		public static final String USER_TYPE = "UserType";
		public static final String SEARCH = "Search";
		public static final String FAVORITE = "Favorite";
		public static final String SEARCHBAR = "SearchBar";
		public static final String REWARD = "Reward";
		public static final String CONTENT = "Content";
		public static final String APPROACH = "Approach";
		public static final String ALARM_CLICK = "Alarm_Click";
		public static final String ALARM_SEND = "Alarm_Send";
	}

	/**
	 * Action names grouped by feature; the grouping comments below only organise the source and
	 * carry no meaning at runtime.
	 */
	public static class Action {
		/**
		 * Four user tiers share the Average prefix; nothing in this class decides which tier
		 * applies to a user.
		 */
		public static final String AVERAGE_POOR_USER = "AveragePoorUser";
		public static final String AVERAGE_NORMAL_USER = "AverageNormalUser";
		public static final String AVERAGE_GOOD_USER = "AverageGoodUser";
		public static final String AVERAGE_AWESOME_USER = "AverageAwesomeUser";
		public static final String SEARCH_RUN_APP = "Search_RunApp";
		public static final String SEARCH_RUN_CONTACT = "Search_RunContact";
		public static final String SEARCH_RUN_WEB = "Search_RunWeb";
		public static final String SEARCH_RUN_HISTORY = "Search_RunHistory";
		public static final String WEATHER_TODAY_RUN_WEB = "WeatherToday_RunWeb";
		public static final String WEATHER_TOMORROW_RUN_WEB = "WeatherTomorrow_RunWeb";
		public static final String FAVORITE_ADD_APP = "Favorite_AddApp";
		public static final String FAVORITE_ADD_CONTACT = "Favorite_AddContact";
		public static final String FAVORITE_RUN_APP = "Favorite_RunApp";
		public static final String FAVORITE_RUN_CONTACT = "Favorite_RunContact";
		public static final String FAVORITE_DELETE_APP = "Favorite_DeleteApp";
		public static final String FAVORITE_SHOW_EDITMODE = "Favorite_ShowEditMode";
		public static final String SEARCHBAR_CLICK = "SearchBar_Click";
		public static final String SEARCHBAR_KEYWORD_CLICK = "SearchBarKeyword_Click";
		public static final String TREND_ISSUE_KEYWORD_CLICK = "TrendIssueKeyword_Click";
		/**
		 * Field names and string values do not always match, for example HARD_BUZZ_UP reports
		 * "HardKey_BuzzUpAction", so a search through reported data must use the string value.
		 */
		public static final String HARD_BUZZ_UP = "HardKey_BuzzUpAction";
		public static final String HARD_SEARCH_UP = "HardKey_SearchUpAction";
		public static final String SOFT_BUZZ_UP = "SoftKey_BuzzUpAction";
		public static final String CLEANUP_RUN_CLEAN = "Cleanup_RunClean";
		public static final String SCHEDULE_RUN_CALENDER = "Schedule_RunCalendar";
		public static final String FAVORITE_SHOW_SELECTDIALOG = "Favorite_ShowSelectDialog";

		// Daily Reminder
		public static final String MEMORY_REMINDER_CLICK = "Memory_Reminder_Click";
		/**
		 * Click actions for each reminder kind; each has a matching Send constant further down.
		 */
		public static final String ISSUE_REMINDER_CLICK = "Issue_Reminder_Click";
		public static final String DAILY_WEATHER_REMINDER_CLICK = "Daily_Weather_Reminder_Click";
		public static final String TOMORROW_WEATHER_REMINDER_CLICK = "Tomorrow_Weather_Reminder_Click";
		public static final String SCHEDULE_REMINDER_CLICK = "Schedule_Reminder_Click";

		// Notification
		public static final String MEMORY_NOTI_SEND = "Memory_Noti_Send";
		/**
		 * Notification clicks for weather and schedule; the memory send and click sit beside them
		 * under the same heading.
		 */
		public static final String DAILY_WEATHER_NOTI_CLICK = "Daily_Weather_Noti_Click";
		public static final String TOMORROW_WEATHER_NOTI_CLICK = "Tomorrow_Weather_Noti_Click";
		public static final String SCHEDULE_NOTI_CLICK = "Schedule_Noti_Click";
		public static final String MEMORY_NOTI_CLICK = "Memory_Noti_Click";

		// Alarm
		public static final String MEMORY_REMINDER_SEND = "Memory_Reminder_Send";
		/**
		 * The Send variants of each reminder and notification, plus ISSUE_NOTI_CLICK, sit under
		 * this heading; only the string values matter when they are reported.
		 */
		public static final String ISSUE_REMINDER_SEND = "Issue_Reminder_Send";
		public static final String DAILY_WEATHER_REMINDER_SEND = "Daily_Weather_Reminder_Send";
		public static final String TOMORROW_WEATHER_REMINDER_SEND = "Tomorrow_Weather_Reminder_Send";
		public static final String SCHEDULE_REMINDER_SEND = "Schedule_Reminder_Send";
		public static final String ISSUE_NOTI_SEND = "Issue_Noti_Send";
		public static final String DAILY_WEATHER_NOTI_SEND = "Daily_Weather_Noti_Send";
		public static final String TOMORROW_WEATHER_NOTI_SEND = "Tomorrow_Weather_Noti_Send";
		public static final String SCHEDULE_NOTI_SEND = "Schedule_Noti_Send";
		public static final String ISSUE_NOTI_CLICK = "Issue_Noti_Click";

		// Reward
		public static final String MID_REWARD = "Mid_Reward";
		public static final String FINAL_REWARD = "Final_Reward";

	}

	/**
	 * Int preference key named "buzzup_GAEvent_today_julian_date" whose default is 0 until
	 * something stores a value under it.
	 */
	public static final PrefsHelper.IntKey BUZZUP_GAEVENT_TODAY_JULIAN_DATE = new PrefsHelper.IntKey("buzzup_GAEvent_today_julian_date", 0);

}
