/*
 * Runs as a foreground service with no binding support, as onBind returns null. On creation it
 * builds a minimum-priority notification whose tap opens BuzzUpTriggerActivity and passes it to
 * startForeground under the notification ID shared through LauncherApplication. 100 ms later it
 * posts an empty Notification under that same ID, so the visible foreground entry is replaced.
 */
package com.bradetro.alfred.thumbup;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.quabevik.aqua.launcher.app.LauncherApplication;
import com.quabevik.aqua.launcher.libcore.R;

public class BuzzUpLongRunService extends Service{
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();

        try {
            Intent intent = new Intent(this, BuzzUpTriggerActivity.class);

            PendingIntent pedingIntent = PendingIntent.getActivity(this.getApplicationContext(), 0,
                    intent, Intent.FLAG_ACTIVITY_NEW_TASK);
            NotificationCompat.Builder noBuilder = new NotificationCompat.Builder(this);
            noBuilder.setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(getString(R.string.buzzup_longrun_service_noti_title))
                .setContentIntent(pedingIntent)
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setAutoCancel(true);

            Notification noti = noBuilder.build();

            // 포그라운드로 서비스를 시작한다.
            startForeground(LauncherApplication.NOTIFICATION_ID_FOR_BUZZUP_LONG_SERVICE, noti);

            // The Handler binds to the thread running onCreate, which for a Service is the main
            // thread, so the delayed runnable runs there after startForeground has returned.
            Handler handler = new Handler();

            handler.postDelayed(new Runnable() {
                /**
                 * 같은 ID로 빈 Notification을 다시 올려 포그라운드 Notification을 대체함.
                 */
                public final void run() {
                    try {
                        NotificationManager noti =  (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
                        noti.notify(LauncherApplication.NOTIFICATION_ID_FOR_BUZZUP_LONG_SERVICE, new Notification());
                    }catch(Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 100);
        }catch ( Exception e) {
            // Any failure while building or posting is only printed, so the service stays created
            // but may never have entered the foreground.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
