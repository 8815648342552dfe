/*
 * Schedules and receives the repeating alarms that drive the five content reminders and the
 * periodic weather refresh. setupAlarams walks the content keys, and setupAlaram either arms a
 * repeating broadcast to this receiver or cancels it, based on that key's display and
 * notification-method preferences. Each alarm intent gets an action and data unique to its type,
 * so the PendingIntents stay distinct even though all use request code 0. The disable methods
 * rebuild the same intent so they cancel exactly that alarm. onReceive maps each action back to
 * the class that shows the alert, or to the weather updater.
 */
package com.bradetro.alfred.thumbup.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.format.DateUtils;
import android.util.Log;

import com.bradetro.alfred.thumbup.util.PreferenceUtils;
import com.bradetro.alfred.thumbup.weather.WeatherAutoUpdater;

import java.util.Calendar;
import java.util.Date;

public class BuzzupAlarmManager extends BroadcastReceiver {

    private static final String TAG = "BuzzupAlarmManager";
    private static final boolean DEBUG = true;

    public static final long ONE_DAY = 1000 * 60 * 60 * 24;
    public static final long FIVE_MiNUTE = 1000 * 60 * 5;

    // over 1 sec
    private static final long MINIMUM_TRIGGER_TIME = 1000;

    public static final String ACTION_CONTENT_WEATHER_TODAY = "com.quabevik.aqua.launcher.action.ACTION_CONTENT_WEATHER_TODAY";
    public static final String ACTION_CONTENT_WEATHER_TOMORROW = "com.quabevik.aqua.launcher.action.ACTION_CONTENT_WEATHER_TOMORROW";
    public static final String ACTION_CONTENT_CALENDAR = "com.quabevik.aqua.launcher.action.ACTION_CONTENT_CALENDAR";
    public static final String ACTION_CONTENT_CLEANUP = "com.quabevik.aqua.launcher.action.ACTION_CONTENT_CLEANUP";
    public static final String ACTION_CONTENT_HOT_ISSUE = "com.quabevik.aqua.launcher.action.ACTION_CONTENT_HOT_ISSUE";

    public static final String ACTION_WEATHER_AUTO_UPDATE = "com.quabevik.aqua.launcher.action.ACTION_WEATHER_AUTO_UPDATE";

    /**
     * Preference keys for the content types; findIntent maps each one to its action, and
     * setupAlarams processes them in this order.
     */
    static String[] contentTypes = {
        "buzzup_content_weather_today",
        "buzzup_content_weather_tomorrow",
        "buzzup_content_calendar",
        "buzzup_content_cleanup",
        "buzzup_content_hot_issue"
    };

    @Override
    public void onReceive(Context context, Intent intent) {
        if (DEBUG) {
            Log.d(TAG, "we got events from service, " 
                    + (intent != null ? intent.toUri(0) : null));
        }

        // An action that matches none of the constants does nothing.
        String action = intent.getAction();
        if (ACTION_WEATHER_AUTO_UPDATE.equals(action)) {
            WeatherAutoUpdater.onEvent();
        } else if (ACTION_CONTENT_WEATHER_TODAY.equals(action)) {
            DailyWeatherNotification.notifyEvent(context, DailyWeatherNotification.TYPE_TODAY);
        } else if (ACTION_CONTENT_WEATHER_TOMORROW.equals(action)) { 
            DailyWeatherNotification.notifyEvent(context, DailyWeatherNotification.TYPE_TOMORROW);
        } else if (ACTION_CONTENT_CALENDAR.equals(action)) {
            CalendarEventNotification.makeCalendarNotification(context);
        } else if (ACTION_CONTENT_CLEANUP.equals(action)) {
            MemoryCleanerNotification.makeMemoryCleanerNotification(context);
        } else if (ACTION_CONTENT_HOT_ISSUE.equals(action)) {
            HotIssueNotification.makeHotIssueNotification(context);
        }
    }

    public static void setupAlarams(Context context) {
        for(int i = 0; i < contentTypes.length; i++) {
            setupAlaram(context, contentTypes[i]);
        }
    }

    public static void setupAlaram(Context context, String contentType) {
        // An alarm is armed only when the content is set to display and its notification method is
        // not 2. The notification classes treat 0 as a notification and 1 as the reminder
        // activity; with 2, any existing alarm is cancelled.
        if(PreferenceUtils.getBuzzupContentDisplay(context, contentType) && 
                PreferenceUtils.getBuzzupContentNotiMethod(context, contentType) != 2) {

            // Cleanup ignores the stored time and fires every five minutes, first five minutes
            // from now.
            if(contentType.equals("buzzup_content_cleanup")) {
                AlarmManager alarmMgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);    
                long triggerTime = System.currentTimeMillis() + FIVE_MiNUTE;
                Intent i = findIntent(context, "buzzup_content_cleanup");
                PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(context, 0, i, 0); 
                alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP, triggerTime, FIVE_MiNUTE, alarmPendingIntent);
            } else {
                AlarmManager alarmMgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);    
                String notiTime = PreferenceUtils.getBuzzupContentNotiTime(context, contentType); 

                // The time is read as "HH:MM": characters 0-1 give the hour and 3-4 the minute, so
                // "07:30" yields 7 and 30. A shorter string or non-digits throws.
                int hour = Integer.parseInt(notiTime.substring(0, 2));
                int minute = Integer.parseInt(notiTime.substring(3, 5));

                Calendar cur = Calendar.getInstance();
                cur.setTime(new Date());
                long curTime = cur.getTimeInMillis();

                // Moves the calendar to today at the configured time, with seconds and
                // milliseconds zeroed.
                cur.set(Calendar.HOUR_OF_DAY, hour);
                cur.set(Calendar.MINUTE, minute);
                cur.set(Calendar.SECOND, 0);
                cur.set(Calendar.MILLISECOND, 0);

                long triggerTime = cur.getTimeInMillis();
                // A time already past today moves to tomorrow. At 09:00 a setting of 07:30 becomes
                // 07:30 the next day, while 18:00 stays today.
                if(triggerTime < curTime) {
                    triggerTime += BuzzupAlarmManager.ONE_DAY;
                }

                // Keeps the first trigger at least one second ahead. At 07:29:59.500 with setting
                // 07:30, the trigger would be 500 ms away, so it becomes 07:30:00.500.
                if(triggerTime < curTime + MINIMUM_TRIGGER_TIME) {
                    triggerTime = curTime + MINIMUM_TRIGGER_TIME;
                }

                Intent i = findIntent(context, contentType);
                PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(context, 0, i, 0); 
                // Flags 0 reuse a matching PendingIntent, and setRepeating replaces an earlier
                // alarm for it, so calling this again reschedules rather than adding an alarm.
                alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP, triggerTime, ONE_DAY, alarmPendingIntent);
            }
        } else {
            disableAlarm(context, contentType);
        }
    }

    public static void disableAlarm(Context context, String contentType) {
        AlarmManager alarmMgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);    
        // Builds the same intent as setupAlaram so the PendingIntent matches and cancel removes
        // that alarm.
        Intent i = findIntent(context, contentType);
        PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(context, 0, i, 0);
        alarmMgr.cancel(alarmPendingIntent);
    }

    private static Intent findIntent(Context context, String contentType) {
        Intent i = new Intent(context, BuzzupAlarmManager.class);
        // Any other string leaves the intent with no action or data.
        if(contentType.equals("buzzup_content_weather_today")) {
            i.setAction(ACTION_CONTENT_WEATHER_TODAY);
            i.setData(Uri.parse(ACTION_CONTENT_WEATHER_TODAY));
        } else if(contentType.equals("buzzup_content_weather_tomorrow")) {
            i.setAction(ACTION_CONTENT_WEATHER_TOMORROW);
            i.setData(Uri.parse(ACTION_CONTENT_WEATHER_TOMORROW));
        } else if(contentType.equals("buzzup_content_calendar")) {
            i.setAction(ACTION_CONTENT_CALENDAR);
            i.setData(Uri.parse(ACTION_CONTENT_CALENDAR));
        } else if(contentType.equals("buzzup_content_cleanup")) {
            i.setAction(ACTION_CONTENT_CLEANUP);
            i.setData(Uri.parse(ACTION_CONTENT_CLEANUP));
        } else if(contentType.equals("buzzup_content_hot_issue")) {
            i.setAction(ACTION_CONTENT_HOT_ISSUE);
            i.setData(Uri.parse(ACTION_CONTENT_HOT_ISSUE));
        }
        return i;
    }

    public static void enableWeatherAutoUpdater(Context context, long previousUpdateTime) {
        // 3 hour loop
        final long INTERVAL = DateUtils.HOUR_IN_MILLIS * 3L;

        // Enable auto update alarm
        AlarmManager alarmMgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        // The next refresh is three hours after the previous update, but never less than a second
        // from now. With the last update at 10:00 and the clock at 14:00, the alarm first fires at
        // 14:00:01, then every three hours.
        long triggerTime = previousUpdateTime + INTERVAL;
        long current = System.currentTimeMillis();
        if(triggerTime < current + MINIMUM_TRIGGER_TIME) {
            triggerTime = current + MINIMUM_TRIGGER_TIME;
        }

        final Intent i = new Intent(context, BuzzupAlarmManager.class);
        i.setAction(ACTION_WEATHER_AUTO_UPDATE);
        // This data URI and the action separate the weather alarm from the content alarms;
        // disableWeatherAutoUpdater must build the same pair to cancel it.
        i.setData(Uri.parse(WeatherAutoUpdater.class.getSimpleName()));
        PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(context, 0, i, 0); 
        alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP, triggerTime, INTERVAL, alarmPendingIntent);
    }

    public static void disableWeatherAutoUpdater(Context context) {
        AlarmManager alarmMgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);    
        Intent i = new Intent(context, BuzzupAlarmManager.class);
        i.setAction(ACTION_WEATHER_AUTO_UPDATE);
        i.setData(Uri.parse(WeatherAutoUpdater.class.getSimpleName()));
        PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(context, 0, i, 0);
        alarmMgr.cancel(alarmPendingIntent);
    }
}
