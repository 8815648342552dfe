/*
 * Counts today's visible calendar instances and, if there are any, alerts the user in the way
 * chosen for calendar content. Method 0 posts a notification that opens BuzzUpActivity on content
 * 3 and records 3 as the last shown content. Method 1 launches the reminder activity with the
 * count, and any other method does nothing.
 */
package com.bradetro.alfred.thumbup.alarm;

import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;
import android.text.format.Time;

import com.bradetro.alfred.thumbup.BuzzUpActivity;
import com.bradetro.alfred.thumbup.util.PreferenceUtils;
import com.quabevik.aqua.launcher.app.LauncherApplication;
import com.quabevik.aqua.launcher.ga.GAEasyTracker;
import com.quabevik.aqua.launcher.libcore.R;

public class CalendarEventNotification {

    public static void makeCalendarNotification(Context context) {

        final int notiMethod = PreferenceUtils.getBuzzupContentNotiMethod(context, "buzzup_content_calendar");

        int eventCount = queryCalendarEvents(context);
        if(eventCount == 0) {
            // do not notify if there is no events. 
        } else {
            if(notiMethod == 0) {
                int title; 
                String message;
                int drawable;

                title = R.string.buzzup_content_calendar_noti_title_default;       
                message = context.getString(R.string.buzzup_content_calendar_noti_message_default, eventCount);
                drawable = R.drawable.ic_noti_launcher;

                Intent i  = new Intent(context, BuzzUpActivity.class);
                i.putExtra("open_alarm_type", 0);
                i.putExtra("open_content_id", 3);

                PendingIntent pi = null;
                // On KitKat and later the previous PendingIntent is cancelled and a new one made;
                // earlier versions update the extras of the existing one. Either way the
                // notification opens with these extras.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    pi = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_CANCEL_CURRENT);
                } else {
                    pi = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
                }

                PreferenceUtils.putValue(context, "buzzup_content_last_shown", 3);

                NotificationUtils.showNotification(context, 
                        LauncherApplication.NOTIFICATION_ID_FOR_BUZZUP_CONTENT,
                        drawable, title, message,
                        pi);

                GAEasyTracker.sendEvent("Alarm_Send", 
                        "Schedule_Noti_Send", "");
            } else if(notiMethod == 1) {
                Intent reminder = BottomBarReminderActivity.makeReminder(context, 3);
                reminder.putExtra(BottomBarReminderActivity.EXTRA_CALENDAR_COUNT, eventCount);   
                context.startActivity(reminder);
                GAEasyTracker.sendEvent("Alarm_Send", 
                        "Schedule_Reminder_Send", "");
            }
        }
    }

    private static int queryCalendarEvents(Context context) {
        int count = 0;
        Cursor cur = null;
        ContentResolver cr = context.getContentResolver();

        // The by-day URI takes a start and an end Julian day; appending today twice limits the
        // result to instances that fall on today.
        Uri.Builder builder = CalendarContract.Instances.CONTENT_BY_DAY_URI.buildUpon();

        Time time = new Time();
        long now = System.currentTimeMillis();
        time.set(now);
        time.normalize(true);
        // Passing the local UTC offset makes the day boundary follow local time.
        int todayDate = Time.getJulianDay(now, time.gmtoff);

        ContentUris.appendId(builder, todayDate);
        ContentUris.appendId(builder, todayDate);

        // Leaves out instances from calendars that are not visible.
        String visibleClause = "visible = 1";

        try {
            cur = cr.query(builder.build(), null, visibleClause, null, null);
            // A null cursor counts as zero events; the finally block closes the cursor even if
            // getCount throws.
            if(cur != null) {
                count = cur.getCount();
            }
        } finally {
            if(cur != null) {
                cur.close();
            }
        }

        return count;
    }
}
