/*
 * Shows a hot-issue prompt in one of two ways, chosen by the delivery method stored in preferences
 * under "buzzup_content_hot_issue". With method 0 it picks one of two message strings at random
 * and builds a PendingIntent that opens BuzzUpActivity with alarm type 0 and content id 5. It then
 * records 5 as the last shown content, posts the notification through NotificationUtils and logs
 * an analytics event. With method 1 it starts the bottom bar reminder activity for the same id 5.
 * Any other stored value sends nothing.
 */
package com.bradetro.alfred.thumbup.alarm;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.bradetro.alfred.thumbup.BuzzUpActivity;
import com.bradetro.alfred.thumbup.util.PreferenceUtils;
import com.quabevik.aqua.launcher.app.LauncherApplication;
import com.quabevik.aqua.launcher.ga.GAEasyTracker;
import com.quabevik.aqua.launcher.libcore.R;

public class HotIssueNotification {
    
    /**
     * String resource ids for the message body; adding an entry widens the random choice with no
     * other change.
     */
    private static int [] contentArray = {R.string.buzzup_content_hotissue_noti_message_1, R.string.buzzup_content_hotissue_noti_message_2};
    
    public static void makeHotIssueNotification(Context context) {
        int buzzupContentNotiMethod = PreferenceUtils.getBuzzupContentNotiMethod(context, "buzzup_content_hot_issue");
        // 0: status bar notification, 1: bottom bar reminder
        if (buzzupContentNotiMethod == 0) {
            int contentNum = contentArray.length;
            // Math.random() returns a value in [0, 1), so with two entries the product lies in [0,
            // 2) and the cast gives 0 or 1, always a valid index.
            int randomIndex = (int)(Math.random() * contentNum);
            
            int notiId = LauncherApplication.NOTIFICATION_ID_FOR_BUZZUP_CONTENT;
            int titleId = R.string.buzzup_content_hotissue_noti_title_default;
            int contentId = contentArray[randomIndex];
            int iconId = R.drawable.ic_noti_launcher;
            
            Intent schemaIntent = new Intent(context, BuzzUpActivity.class);
            schemaIntent.putExtra("open_alarm_type", 0);
            schemaIntent.putExtra("open_content_id", 5);
            
            PendingIntent pendingIntent = null;
            // Both notification classes use the same component and request code 0, and extras do
            // not count when matching PendingIntents, so the flag decides whether the new extras
            // take effect: cancelling replaces the old PendingIntent, updating rewrites its
            // extras.
            if (Build.VERSION.SDK_INT >= 19) { 
                pendingIntent = PendingIntent.getActivity(context, 0, schemaIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            } else {
                pendingIntent = PendingIntent.getActivity(context, 0, schemaIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            
            // Written before posting, so the id is stored even though the notification is shown
            // afterwards.
            PreferenceUtils.putValue(context, "buzzup_content_last_shown", 5);
            NotificationUtils.showNotification(context, notiId, iconId, titleId, contentId, pendingIntent);
            
            GAEasyTracker.sendEvent("Alarm_Send", "Issue_Noti_Send", "");
            
        } else if (buzzupContentNotiMethod == 1) {
            Intent intent = BottomBarReminderActivity.makeReminder(context, 5);
            context.startActivity(intent);
            
            GAEasyTracker.sendEvent("Alarm_Send", "Issue_Reminder_Send", "");
        }
    }
}
