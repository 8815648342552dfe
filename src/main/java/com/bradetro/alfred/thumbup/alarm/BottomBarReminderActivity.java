/*
 * Shows a full-screen reminder overlay whose message depends on an integer reminder type in the
 * launch intent, with a bobbing icon and a background tap that closes it. makeReminder builds the
 * launch intent. handleIntent runs both for the first launch and for later intents, so
 * finishReminder can send type FINISH_ALARM to close an open reminder. While the reminder is open,
 * it writes its own type to the shared "buzzup_content_last_shown" preference and sets
 * "buzzup_reminder_click". onDestroy clears that flag and writes back the type that was stored
 * before the first reminder arrived.
 */
package com.bradetro.alfred.thumbup.alarm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.alfred.thumbup.util.MemoryUtils;
import com.bradetro.alfred.thumbup.util.PreferenceUtils;
import com.bradetro.alfred.thumbup.util.Utils;
import com.bradetro.alfred.thumbup.weather.BuzzupWeatherUtil;
import com.quabevik.aqua.launcher.libcore.R;

public class BottomBarReminderActivity extends Activity implements View.OnClickListener {

    private static final String TAG = "BottomBarReminderActivity";

    /**
     * Intent extra key for the reminder type. 0 closes the activity, and 1 to 5 each select a
     * message branch in setupView.
     */
    public static final String ALARM_TYPE = "alram_type";

    public static final String EXTRA_WEATHER_INFO = "weather_id";
    public static final String EXTRA_CALENDAR_COUNT = "calendar_event_count";

    private TranslateAnimation translationAnimation;
    private ImageView reminderIcon;

    /**
     * Holds the last-shown type read from preferences before this instance first overwrote it. -1
     * means nothing was captured, so onDestroy has nothing to restore.
     */
    private int originalShownId = -1;

    /**
     * Distance in dp the icon travels each way; onResume converts it to pixels.
     */
    private static final int REMINDER_ANIMATION_HEIGHT = 17;

    private static final int FINISH_ALARM = 0;

    @Override
    protected void onCreate(Bundle bundle) {
        Log.e(TAG, "onCreate");

        super.onCreate(bundle);
        overridePendingTransition(0, 0);

        // The side layout is used only when the device has a navigation bar and is in landscape;
        // every other case gets the default layout.
        boolean isLandLayout = Utils.hasNavigationBar(this) && (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        if(isLandLayout) {
            setContentView(R.layout.buzzup_coachmark_layout_land);
        } else {
            setContentView(R.layout.buzzup_coachmark_layout);
        }

        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Log.e(TAG, "onNewIntent");

        super.onNewIntent(intent);
        // Storing the new intent lets onConfigurationChanged, which calls getIntent, rebuild the
        // view for the latest reminder rather than the first one.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if(intent != null) {
            // A missing extra reads as FINISH_ALARM, so an intent without a type closes the
            // activity just as finishReminder does.
            int coachmarkGubun = intent.getIntExtra(ALARM_TYPE, FINISH_ALARM);
            if(coachmarkGubun != FINISH_ALARM) {
                setupView(intent, coachmarkGubun);

                // Only the first reminder captures the stored value. Otherwise a second reminder
                // arriving through onNewIntent would save this activity's own type as the value to
                // restore. 6 is used when nothing is stored.
                if(originalShownId == -1) {
                    originalShownId = PreferenceUtils.getValue(this, "buzzup_content_last_shown", 6);
                }
                PreferenceUtils.putValue(this, "buzzup_content_last_shown", coachmarkGubun);
            }
            else {
                finish();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // setContentView discards the old views, so handleIntent runs again to refill the text,
        // rebind the cancel listener and refresh reminderIcon.
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && Utils.hasNavigationBar(this)) {
            setContentView(R.layout.buzzup_coachmark_layout_land);
        } else {
            setContentView(R.layout.buzzup_coachmark_layout);
        }
        handleIntent(getIntent());
    }

    @Override
    protected void onResume() {
        Log.e(TAG, "onResume");
        super.onResume();
        // start animation of notification icon
        if(reminderIcon != null) {
            int animationDistanceInPx = Utils.dpToPx(this, REMINDER_ANIMATION_HEIGHT);
            boolean isLandLayout = Utils.hasNavigationBar(this) && (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
            // In the side layout the icon slides left; otherwise it moves up. With REVERSE and
            // INFINITE it goes out and back every 600 ms, 300 ms each way.
            if(isLandLayout) {
                translationAnimation = new TranslateAnimation(0, -animationDistanceInPx, 0, 0); 
            } else {
                translationAnimation = new TranslateAnimation(0, 0, 0, -animationDistanceInPx);
            }
            translationAnimation.setRepeatCount(TranslateAnimation.INFINITE);
            translationAnimation.setRepeatMode(TranslateAnimation.REVERSE);
            translationAnimation.setDuration(300);
            reminderIcon.startAnimation(translationAnimation);
        }
    }

    @Override
    protected void onStart() {
        // turn on reminder clicked flag
        PreferenceUtils.putValue(this, "buzzup_reminder_click", true);
        super.onStart();
    }

    @Override
    protected void onStop() {
        Log.e(TAG, "onStop");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Undoes both preference writes made while the reminder was shown.
        PreferenceUtils.putValue(this, "buzzup_reminder_click", false);

        if(originalShownId != -1) {
            PreferenceUtils.putValue(this, "buzzup_content_last_shown", originalShownId);
        }

        if(translationAnimation != null) {
            translationAnimation.cancel();
            translationAnimation = null;
        }
        super.onDestroy();
    }

    private void setupView(Intent intent, int gubun) {
        TextView coachmarkText = (TextView) findViewById(R.id.reminderBallon);
        reminderIcon = (ImageView) findViewById(R.id.reminderIcon);

        String messageStr = "";

        switch(gubun) {
        case 1:
            // A missing weather extra defaults to 1, which then goes through the same rain and
            // snow checks as any other ID.
            int weatherId = intent.getIntExtra(EXTRA_WEATHER_INFO, 1);
            if(weatherId == BuzzupWeatherUtil.ID_WEATHER_RAIN) {
                messageStr = getString(R.string.buzzup_content_weather_today_reminder_message_rain);     
            } else if(weatherId == BuzzupWeatherUtil.ID_WEATHER_SNOW) {
                messageStr = getString(R.string.buzzup_content_weather_today_reminder_message_snow);
            } else {
                messageStr = getString(R.string.buzzup_content_weather_today_reminder_message_default);
            }
            break;
        // Tomorrow's message only tells rain apart; snow gets the default text.
        case 2:
            int weatherId2 = intent.getIntExtra(EXTRA_WEATHER_INFO, 1);
            if(weatherId2 == BuzzupWeatherUtil.ID_WEATHER_RAIN) {
                messageStr = getString(R.string.buzzup_content_weather_tomorrow_reminder_message_rain);
            } else {
                messageStr = getString(R.string.buzzup_content_weather_tomorrow_reminder_message_default);
            }
            break;
        case 3:
            int eventCnt = intent.getIntExtra(EXTRA_CALENDAR_COUNT, 0); 
            // The event count is formatted into the message; a missing count shows as 0.
            messageStr = getString(R.string.buzzup_content_calendar_reminder_message_default, eventCnt); 
            break;
        case 4:
            int percent = MemoryUtils.getUsedMemoryByPercent(this);
            // For example, 85 or 90 percent used picks the more85 text, and 84 picks the less85
            // text.
            if(percent >= 85) {
                messageStr = getString(R.string.buzzup_content_cleaner_reminder_message_more85);
            } else {
                messageStr = getString(R.string.buzzup_content_cleaner_reminder_message_less85);
            }
            break;
        case 5:
            // Picks one of two messages with equal chance each time the view is set up, so a
            // rotation can change the text.
            if(Math.random() < 0.5) {
                messageStr = getString(R.string.buzzup_content_hotissue_reminder_message_1);
            } else {
                messageStr = getString(R.string.buzzup_content_hotissue_reminder_message_2);
            }
            break;
        }

        // Any type outside 1 to 5 leaves the text blank.
        coachmarkText.setText(messageStr);

        View rootView = (View) findViewById(R.id.bottomBarReminderCancelBg);
        rootView.setOnClickListener(this);
    }

    public static Intent makeReminder(Context context, int id) {
        // The application context plus FLAG_ACTIVITY_NEW_TASK lets non-activity callers, such as
        // the notification classes run from a broadcast, start this activity.
        Context appContext = context.getApplicationContext();
        Intent i = new Intent(appContext, BottomBarReminderActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra(ALARM_TYPE, id);
        return i;
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    /**
     * An open instance that receives this intent through onNewIntent finishes, and a fresh
     * instance finishes straight from onCreate.
     */
    public static void finishReminder(Context context) {
        Intent intent = new Intent(context, BottomBarReminderActivity.class);
        intent.putExtra(ALARM_TYPE, FINISH_ALARM);
        context.startActivity(intent);
    }
}
