/*
 * Holds the settings for one content card and keeps them in step with stored preferences.
 * CREATOR.create maps a content id to a preference key, preview layout, description and
 * notiTimeType. The constructor then loads the stored values through PreferenceUtils, using the
 * application instance. notiTimeType decides which stored time is loaded, whether notiCondition is
 * loaded, and how getNotiTimeResId and getNotiTimeForShown present them. contentPreferenceKey is
 * the one key shared by every preference read, every write and every alarm setup call.
 */
package com.bradetro.alfred.thumbup.setting;

import android.content.Context;
import android.text.TextUtils;

import com.bradetro.alfred.thumbup.alarm.BuzzupAlarmManager;
import com.bradetro.alfred.thumbup.util.PreferenceUtils;
import com.bradetro.alfred.thumbup.weather.BuzzupWeatherUtil;
import com.quabevik.aqua.launcher.app.LauncherApplication;
import com.quabevik.aqua.launcher.libcore.R;

import java.io.Serializable;

/**
 * Settings for one content card. The constructor loads the stored values from preferences. Only
 * setDisplayed, setNotiMethod, setNotiTime and setNotiCondition write back to preferences; the
 * other setters change the in-memory copy only. The first three also re-arm the card's alarm.
 */
public class BuzzUpContentViewSetting implements Serializable {
	/**
	 * Fixed so that a serialized instance can still be read back while the set of fields stays the
	 * same.
	 */
	private static final long serialVersionUID = 1L;

	private int contentId;
	/**
	 * Key for every PreferenceUtils read and write and for BuzzupAlarmManager. Changing it through
	 * its setter redirects later writes but does not reload the values already loaded.
	 */
	private String contentPreferenceKey;
	private int previewResLayoutId;
	private int previewDescriptionId;
	
	private boolean isDisplayed;
	private int notiMethod;
	private String notiTime;	// 알림 시간이 TIME_TYPE 이면 시간으로, EXCLUDE_TYPE 이면 구간으로 구분
	/**
	 * Index into NOTI_CONDITION_STRING_IDS, so getNotiConditionForShown needs 0, 1 or 2. It is
	 * loaded only for NOTI_EXCLUDE_TYPE; otherwise it keeps the default 0.
	 */
	private int notiCondition;
	
	public static final int STRING_NONE = -1;
	public static final int NOTI_TIME_TYPE = 1;
	public static final int NOTI_EXCLUDE_TYPE = 2;
	/**
	 * Separator between the entries of an exclude-type notiTime; "a, b" splits into two entries.
	 */
	public static final String DELIMITER = ", ";
	
	/**
	 * Equals the simple class name, "BuzzUpContentViewSetting".
	 */
	public static final String ARGUMENT_KEY = BuzzUpContentViewSetting.class.getSimpleName();
	
	/**
	 * Fixed by CREATOR for each content id, and read by initialize, getNotiTimeResId and
	 * getNotiTimeForShown to pick their branch.
	 */
	private int notiTimeType;
	
	/**
	 * Seven time-band labels, ordered from early morning to night and public for callers; this
	 * class never indexes it.
	 */
	public static final int[] NOTI_TIMEBAND_STRING_IDS = {
		R.string.buzzup_timeband_early_morning,
		R.string.buzzup_timeband_morning1,
		R.string.buzzup_timeband_morning2,
		R.string.buzzup_timeband_noon,
		R.string.buzzup_timeband_afternoon,
		R.string.buzzup_timeband_evening,
		R.string.buzzup_timeband_night
		};
	
	public static final int[] NOTI_CONDITION_STRING_IDS = {
		R.string.buzzup_content_setting_notify_condition_10,
		R.string.buzzup_content_setting_notify_condition_15,
		R.string.buzzup_content_setting_notify_condition_20
		};
	
	/**
	 * Ids 1, 2, 3 and 5 get NOTI_TIME_TYPE; only id 4, the cleanup card, gets NOTI_EXCLUDE_TYPE.
	 */
	public static class CREATOR {
		public static BuzzUpContentViewSetting create(int contentId) {
			if (contentId == 1) {
				return new BuzzUpContentViewSetting(contentId,
						"buzzup_content_weather_today", 
						R.layout.buzz_up_content_weather,
						R.string.buzzup_content_weather_today_description,
						NOTI_TIME_TYPE
						);

			} else if (contentId == 2) {
				return new BuzzUpContentViewSetting(contentId, 
						"buzzup_content_weather_tomorrow", 
						R.layout.buzz_up_content_weather_tomorrow_dummy,
						R.string.buzzup_content_weather_tomorrow_description,
						NOTI_TIME_TYPE
						);

			} else if (contentId == 3) {
				return new BuzzUpContentViewSetting(contentId,
						"buzzup_content_calendar", 
						R.layout.buzz_up_content_calendar,
						R.string.buzzup_content_calendar_description,
						NOTI_TIME_TYPE
						);

			} else if (contentId == 4) {
				return new BuzzUpContentViewSetting(contentId,
						"buzzup_content_cleanup", 
						R.layout.buzz_up_content_memory,
						R.string.buzzup_content_cleanup_description,
						NOTI_EXCLUDE_TYPE
						);

			} else if (contentId == 5) {
				return new BuzzUpContentViewSetting(contentId,
						"buzzup_content_hot_issue", 
						R.layout.buzz_up_content_hottopic,
						R.string.buzzup_content_hot_issue_description,
						NOTI_TIME_TYPE
						);
			}
			
			// Any other id, including 0 or a negative one, returns null, so callers must check the
			// result.
			return null;
		}
	}
	
	public BuzzUpContentViewSetting(int contentId,
			String contentPreferenceKey, 
			int previewResLayoutId, 
			int previewDescriptionId,
			int notiTimeType
			) {
		this.contentId = contentId;
		this.contentPreferenceKey = contentPreferenceKey;
		this.previewResLayoutId = previewResLayoutId;
		this.previewDescriptionId = previewDescriptionId;
		this.notiTimeType = notiTimeType;
		// Runs last because it reads with contentPreferenceKey and branches on notiTimeType, both
		// set just above. Called earlier, it would see a null key and a type of 0.
		initialize();
	}
	
	/**
	 * With a notiTimeType other than the two constants, notiTime stays null and notiCondition
	 * stays 0.
	 */
	private void initialize() {
		isDisplayed = PreferenceUtils.getBuzzupContentDisplay(LauncherApplication.getInstance(), contentPreferenceKey);
		notiMethod = PreferenceUtils.getBuzzupContentNotiMethod(LauncherApplication.getInstance(), contentPreferenceKey);
		
		// notiTimeType 에 따라 , 알림 타임과 상황을 구분           
		if ( notiTimeType == NOTI_TIME_TYPE ) {
			notiTime = PreferenceUtils.getBuzzupContentNotiTime(LauncherApplication.getInstance(), contentPreferenceKey);
		}
		else if ( notiTimeType == NOTI_EXCLUDE_TYPE) {
			notiTime = PreferenceUtils.getBuzzupContentNotiExcludeTime(LauncherApplication.getInstance(), contentPreferenceKey);
			notiCondition = PreferenceUtils.getBuzzupContentNotiCondition(LauncherApplication.getInstance(), contentPreferenceKey );
		}
	}

	public int getContentId() {
		return contentId;
	}

	public void setContentId(int contentId) {
		this.contentId = contentId;
	}

	public String getContentPreferenceKey() {
		return contentPreferenceKey;
	}
	
	public void setContentPreferenceKey(String contentPreferenceKey) {
		this.contentPreferenceKey = contentPreferenceKey;
	}
	
	public int getPreviewResLayoutId() {
		return previewResLayoutId;
	}

	public void setPreviewResLayoutId(int previewResLayoutId) {
		this.previewResLayoutId = previewResLayoutId;
	}

	public int getPreviewDescriptionId() {
		return previewDescriptionId;
	}

	public void setPreviewDescriptionId(int previewDescriptionId) {
		this.previewDescriptionId = previewDescriptionId;
	}

	public int getNotiMethod(){
		return notiMethod;
	}
	
	public void setNotiMethod(int notiMethod) {
		this.notiMethod = notiMethod;
		PreferenceUtils.setBuzzupContentNotiMethod(LauncherApplication.getInstance(), contentPreferenceKey, notiMethod);
		// The alarm manager gets only the context and the key, not the new value, so the
		// preference write comes first.
		BuzzupAlarmManager.setupAlaram(LauncherApplication.getInstance(), contentPreferenceKey);
	}
	
	/**
	 * Chooses the title string for the time row: a notification-time title for NOTI_TIME_TYPE and
	 * an excluded-time title for NOTI_EXCLUDE_TYPE.
	 */
	public int getNotiTimeResId() {
		if ( notiTimeType == NOTI_TIME_TYPE ) {
			return R.string.buzzup_content_setting_noti_time_title;
		}
		else if ( notiTimeType == NOTI_EXCLUDE_TYPE)
		{
			return R.string.buzzup_content_setting_exclude_noti_time_title;
		}
		else
		{
			return notiTimeType;
		}
	}
	
	public int getNotiTimeType() {
		return notiTimeType;
	}
	public void setNotiTimeType(int notiTimeType){
		this.notiTimeType = notiTimeType;
	}
	
	/**
	 * Builds the summary text shown for notiTime. NOTI_TIME_TYPE gets a 12-hour form of the stored
	 * 24-hour time, NOTI_EXCLUDE_TYPE gets an exist or not-exist string, and any other type gets
	 * an empty string.
	 */
	public String getNotiTimeForShown(){
		String noti_cond_exclude;
		
		if ( notiTimeType == NOTI_TIME_TYPE ) {
			noti_cond_exclude = BuzzupWeatherUtil.convert24FormatTo12(notiTime);
		}
		else if ( notiTimeType == NOTI_EXCLUDE_TYPE) {
			String[] notiTimeList;
			int notiTimeSize;
			
			Context context = LauncherApplication.getInstance();
			// TextUtils.split returns an empty array for an empty string. So "" gives 0 entries
			// and the not-exist text, while "x, y" gives 2 entries and the exist text.
			notiTimeList = TextUtils.split(notiTime, DELIMITER); 
			notiTimeSize = notiTimeList.length;
		
			if ( notiTimeSize > 0 )
				noti_cond_exclude = context.getString(R.string.buzzup_content_setting_notify_condition_exist);
			else
				noti_cond_exclude = context.getString(R.string.buzzup_content_setting_notify_condition_not_exist);
		}
		else
		{
			noti_cond_exclude = "";
		}

		return noti_cond_exclude;
		
	}
	
	public String getNotiTime() {
		return notiTime;
	}
	
	public void setNotiTime(String notiTime) {
		this.notiTime = notiTime;
		PreferenceUtils.setBuzzupContentNotiTime(LauncherApplication.getInstance(), contentPreferenceKey, notiTime);
		BuzzupAlarmManager.setupAlaram(LauncherApplication.getInstance(), contentPreferenceKey);
	}
	
	public int getNotiCondition() {
		return notiCondition;
	}
	
	public String getNotiConditionForShown(){
		// notiCondition 1 shows the second entry, the _15 string. A value outside 0..2 throws
		// ArrayIndexOutOfBoundsException.
		return LauncherApplication.getInstance().getString(NOTI_CONDITION_STRING_IDS[notiCondition]);
	}
	
	public void setNotiCondition(int notiCondition) {
		this.notiCondition = notiCondition;
		PreferenceUtils.setBuzzupContentNotiCondition(LauncherApplication.getInstance(), contentPreferenceKey, notiCondition);
	}
	
	public boolean isDisplayed() {
		return isDisplayed;
	}

	public void setDisplayed(boolean isDisplayed) {
		this.isDisplayed = isDisplayed;
		// Stored before the alarm call, in the same order as setNotiMethod.
		PreferenceUtils.setBuzzupContentDisplay(LauncherApplication.getInstance(), contentPreferenceKey, isDisplayed);
		BuzzupAlarmManager.setupAlaram(LauncherApplication.getInstance(), contentPreferenceKey);
	}
}
