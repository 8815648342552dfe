/*
 * Shows a memory-cleaner prompt, but only when MemoryUtils.validateNotificationCondition accepts
 * the current state. The delivery method stored under "buzzup_content_cleanup" then selects the
 * path. Method 0 picks one of two messages at random, builds a PendingIntent to BuzzUpActivity
 * with alarm type 0 and content id 4, records 4 as the last shown content and posts through
 * NotificationUtils. Method 1 starts the bottom bar reminder for id 4. Either path logs an
 * analytics event, and other values send nothing.
 */
package com.bradetro.alfred.thumbup.alarm;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.bradetro.alfred.thumbup.BuzzUpActivity;
import com.bradetro.alfred.thumbup.util.MemoryUtils;
import com.bradetro.alfred.thumbup.util.PreferenceUtils;
import com.quabevik.aqua.launcher.app.LauncherApplication;
import com.quabevik.aqua.launcher.ga.GAEasyTracker;
import com.quabevik.aqua.launcher.libcore.R;

public class MemoryCleanerNotification {
    
    private static int [] contentArray = {R.string.buzzup_content_cleaner_noti_message_1, R.string.buzzup_content_cleaner_noti_message_2};
    
    public static void makeMemoryCleanerNotification(Context context) {
        // Returns before any preference read or write, notification, reminder or analytics event,
        // so a rejected condition leaves no trace.
        if (!MemoryUtils.validateNotificationCondition(context)) {
            return;
        }

        int buzzupContentNotiMethod = PreferenceUtils.getBuzzupContentNotiMethod(context, "buzzup_content_cleanup");
        // 0: status bar notification, 1: bottom bar reminder
        if (buzzupContentNotiMethod == 0) {
            int contentNum = contentArray.length;
            // With two messages this yields index 0 or 1, since Math.random() never reaches 1.
            int randomIndex = (int)(Math.random() * contentNum);
            
            // The hot-issue path uses this same id, so whichever notification is posted later
            // replaces the earlier one in the status bar.
            int notiId = LauncherApplication.NOTIFICATION_ID_FOR_BUZZUP_CONTENT;
            int titleId = R.string.buzzup_content_cleaner_noti_title_default;
            int cntentId = contentArray[randomIndex];
            int iconId = R.drawable.ic_noti_launcher;
            
            Intent schemaIntent = new Intent(context, BuzzUpActivity.class);
            schemaIntent.putExtra("open_alarm_type", 0);
            schemaIntent.putExtra("open_content_id", 4);
            
            PendingIntent pendingIntent = null;
            if (Build.VERSION.SDK_INT >= 19) { 
                pendingIntent = PendingIntent.getActivity(context, 0, schemaIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            } else {
                pendingIntent = PendingIntent.getActivity(context, 0, schemaIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            // Overwrites the value the hot-issue path stores under the same key, so it holds
            // whichever content was notified last.
            PreferenceUtils.putValue(context, "buzzup_content_last_shown", 4);
            NotificationUtils.showNotification(context, notiId, iconId, titleId, cntentId, pendingIntent);
            
            GAEasyTracker.sendEvent("Alarm_Send", "Memory_Noti_Send", "");
            
        } else if (buzzupContentNotiMethod == 1) {
            Intent intent = BottomBarReminderActivity.makeReminder(context, 4);
            context.startActivity(intent);
            
            GAEasyTracker.sendEvent("Alarm_Send", "Memory_Reminder_Send", "");
        }
    }
}
