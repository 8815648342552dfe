/*
 * Builds status bar notifications that dismiss themselves when tapped and posts them through the
 * system NotificationManager. The two public overloads differ only in whether the body comes from
 * a string resource or a ready string, and both reuse that text as the ticker. Both pass the built
 * Notification to the private overload, which sets sound, vibration and light defaults from the
 * current local hour and posts under the caller's id.
 */
package com.bradetro.alfred.thumbup.alarm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.support.v4.app.NotificationCompat;
import android.text.format.Time;

public class NotificationUtils {


    public static void showNotification(Context context, int id, int iconResId, int titleResId, int contentResId, PendingIntent contentIntent) {

        NotificationCompat.Builder noBuilder = new NotificationCompat.Builder(context);
        noBuilder
            .setSmallIcon(iconResId)
            .setContentTitle(context.getString(titleResId))
            .setContentText(context.getString(contentResId))
            .setContentIntent(contentIntent)
            .setTicker(context.getString(contentResId))
            .setAutoCancel(true);
        showNotification(context, id, noBuilder.build());
    }
    
    public static void showNotification(Context context, int id, int iconResId, int titleResId, String contentText, PendingIntent contentIntent) {

        NotificationCompat.Builder noBuilder = new NotificationCompat.Builder(context);
        noBuilder
            .setSmallIcon(iconResId)
            .setContentTitle(context.getString(titleResId))
            .setContentText(contentText)
            .setContentIntent(contentIntent)
            .setTicker(contentText)
            .setAutoCancel(true);
        showNotification(context, id, noBuilder.build());
    }
    
    private static final void showNotification(Context context, int id, Notification notification) {
        
        // No sound, vibration or lights between midnight and 8 o'clock
        Time time = new Time();
        time.set(System.currentTimeMillis());
        // Hour runs 0 to 23, so this branch covers hour values 0 through 8: at 8:30 the hour is 8
        // and the notification is silent, while at 9:00 it gets DEFAULT_ALL.
        if (time.hour >= 0 && time.hour <=8) {
            // Zero clears every default flag, so no sound, vibration or lights are applied.
            notification.defaults = 0;
        } else {
            notification.defaults = Notification.DEFAULT_ALL;
        }
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting with an id already in use replaces that notification instead of adding another.
        notificationManager.notify(id, notification);
    }
}
