/*
 * Acts as a short-lived entry point that records usage counts in preferences, sends tracking
 * events through GAEasyTracker, and forwards to BuzzUpActivity with the requested page and action
 * before finishing. It also starts BuzzUpService once the install guide is completed, and it adds
 * a usage-count badge through EventBadgeController. In addition, it sends a single user-type event
 * per install, based on how often it was opened in the first days.
 */
package com.bradetro.alfred.thumbup;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bradetro.alfred.thumbup.event.EventBadgeController;
import com.bradetro.alfred.thumbup.util.PreferenceUtils;
import com.bradetro.alfred.thumbup.util.Utils;
import com.quabevik.aqua.launcher.app.PrefsHelper;
import com.quabevik.aqua.launcher.ga.GAEasyTracker;

import java.util.List;

public class BuzzUpTriggerActivity extends Activity {

	public static final String ACTION_BUZZUP_ASSIST = "buzzup.intent.action.ASSIST";
	public static final String EXTRA_OPEN_PAGE = "openPage";
	public static final int OPEN_MAIN_PAGE = 0;
	public static final int OPEN_SEARCH_PAGE = 1;
	
	/**
	 * Preference keys with their defaults; the launch counts are updated on every creation in
	 * onCreate.
	 */
	public static final PrefsHelper.IntKey BUZZUP_TOTAL_COUNT = new PrefsHelper.IntKey("buzzup_total_count", 0);
	public static final PrefsHelper.IntKey BUZZUP_TODAY_COUNT = new PrefsHelper.IntKey("buzzup_today_count", 0);
	public static final PrefsHelper.IntKey BUZZUP_TODAY_JULIAN_DATE = new PrefsHelper.IntKey("buzzup_today_julian_date", 0);
	public static final PrefsHelper.IntKey USER_TYPE_CHECK_COUNT = new PrefsHelper.IntKey("buzzup_usertype_check_count", 0);
	public static final PrefsHelper.BoolKey USER_TYPE_ALREADY_SENT = new PrefsHelper.BoolKey("buzzup_usertype_already_sent", false);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		boolean guideCompleted = PreferenceUtils.getValue(this, "buzzup_Install_guide_completed", false);		
		if(guideCompleted)
			BuzzUpService.startBuzzUpService(this);

		int todayJulianDate = Utils.getTodayJulianDate();
		int totalCount = BUZZUP_TOTAL_COUNT.getValue(this) + 1;
		BUZZUP_TOTAL_COUNT.setValue(this, totalCount);

		// The daily count restarts at 1 whenever the stored date differs from today, e.g. when the
		// last launch was yesterday.
		if (BUZZUP_TODAY_JULIAN_DATE.getValue(this) == todayJulianDate)
			BUZZUP_TODAY_COUNT.setValue(this, BUZZUP_TODAY_COUNT.getValue(this) + 1);
		else {
			BUZZUP_TODAY_COUNT.setValue(this, 1);
			BUZZUP_TODAY_JULIAN_DATE.setValue(this, todayJulianDate);
		}

		// Only the highest tier reached is added on each launch, e.g. a total of 150 adds the 100
		// badge; a total below 20 adds none.
		if (totalCount >= 300)
			EventBadgeController.getInstance().addBadge("thumb_up_count_300_badge");
		else if (totalCount >= 200)
			EventBadgeController.getInstance().addBadge("thumb_up_count_200_badge");
		else if (totalCount >= 100)
			EventBadgeController.getInstance().addBadge("thumb_up_count_100_badge");
		else if (totalCount >= 50)
			EventBadgeController.getInstance().addBadge("thumb_up_count_50_badge");
		else if (totalCount >= 20)
			EventBadgeController.getInstance().addBadge("thumb_up_count_20_badge");
		
		int openPageIndex = getIntent().getIntExtra(EXTRA_OPEN_PAGE, OPEN_MAIN_PAGE);
		Intent buzzupIntent = new Intent(this, BuzzUpActivity.class);
		buzzupIntent.putExtra(BuzzUpTriggerActivity.EXTRA_OPEN_PAGE, openPageIndex);

		String previousPackage;
		// On Lollipop and later, the previous package is not looked up and an empty string is
		// reported.
		if (Utils.hasLollipop())
			previousPackage = "";
		else
			previousPackage = getPreviousPackage();

		Intent intent = getIntent();
		if (intent != null) {
			buzzupIntent.setAction(intent.getAction());
		}
		
		// The event name records whether a navigation bar is present and, without one, whether the
		// main or the search page was requested.
		if (Utils.hasNavigationBar(this)) {
			GAEasyTracker.sendEvent("Approach", "SoftKey_BuzzUpAction", previousPackage);
		}
		else {
			if (openPageIndex == OPEN_MAIN_PAGE) {
				GAEasyTracker.sendEvent("Approach", "HardKey_BuzzUpAction", previousPackage);
			}
			else {
				GAEasyTracker.sendEvent("Approach", "HardKey_SearchUpAction", previousPackage);
			}
		}
		
		sendUserTypeIfNeeded();

		startActivity(buzzupIntent);
		finish();
	}
	
	/**
	 * Counts launches on days 2 to 6 after install; from day 7 on it sends one bucketed event and
	 * sets the flag so that it never runs again; before day 2 nothing happens.
	 */
	private void sendUserTypeIfNeeded() {
		
		boolean userTypeAlreadySent = USER_TYPE_ALREADY_SENT.getValue(this);
		int elapsedInstallDate = Utils.getInstallElapsedDate(this);
		
		if (userTypeAlreadySent == false && elapsedInstallDate >= 2) {
			if (elapsedInstallDate >= 2 && elapsedInstallDate < 7) {
				USER_TYPE_CHECK_COUNT.setValue(this, USER_TYPE_CHECK_COUNT.getValue(this) + 1);
			}
			else {
				// The count spans five days, so dividing by 5 gives launches per day, truncated:
				// 17 launches give 3 (NormalUser), 4 give 0 (PoorUser), and 50 give 10
				// (AwesomeUser).
				int buzzupCountAvg = USER_TYPE_CHECK_COUNT.getValue(this) / 5;
				
				String gaDimension;
				if (buzzupCountAvg == 0)
					gaDimension = "AveragePoorUser";
				else if (buzzupCountAvg > 0 && buzzupCountAvg <= 3)
					gaDimension = "AverageNormalUser";
				else if (buzzupCountAvg > 3 && buzzupCountAvg <= 9)
					gaDimension = "AverageGoodUser";
				else
					gaDimension = "AverageAwesomeUser";
				
				String reserved = "";
				GAEasyTracker.sendEvent("UserType", gaDimension, reserved);
				
				USER_TYPE_ALREADY_SENT.setValue(this, true);
			}
		}
	}

	private String getPreviousPackage() {
		String previousPackage = "";
		ActivityManager activityManager = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
		// Requests the two most recent tasks; index 1 is the task below this one, and with fewer
		// than two tasks the result stays empty.
		List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager.getRunningTasks(2);
		if (tasksInfo.size() >= 2) {
			ComponentName previous = tasksInfo.get(1).topActivity;
			previousPackage = previous.getPackageName();
		}

		return previousPackage;
	}
}
