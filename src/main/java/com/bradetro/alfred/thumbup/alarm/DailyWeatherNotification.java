/*
 * Loads weather data and alerts the user about today or tomorrow in the way set for that content.
 * notifyEvent registers a one-time listener with the shared loader and then asks it to load. When
 * data arrives, the listener removes itself and either posts a notification (method 0) or opens
 * the reminder activity with the date's representative weather ID (method 1).
 * makeWeatherNotification picks the icon, title and message from that ID and records 1 for today
 * or 2 for tomorrow as the last shown content.
 */
package com.bradetro.alfred.thumbup.alarm;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.bradetro.alfred.thumbup.BuzzUpActivity;
import com.bradetro.alfred.thumbup.util.PreferenceUtils;
import com.bradetro.alfred.thumbup.weather.BuzzupWeatherDataSet;
import com.bradetro.alfred.thumbup.weather.BuzzupWeatherLoader;
import com.bradetro.alfred.thumbup.weather.BuzzupWeatherUtil;
import com.quabevik.aqua.launcher.app.LauncherApplication;
import com.quabevik.aqua.launcher.ga.GAEasyTracker;
import com.quabevik.aqua.launcher.libcore.R;

public class DailyWeatherNotification {
    public static final int TYPE_TODAY = 0;
    public static final int TYPE_TOMORROW = 1;

    public static void notifyEvent(final Context context, final int dateType) {
        // Registering before requestLoad puts the listener in place before the load can report
        // back.
        BuzzupWeatherLoader.getInstance().registerBuzzupWeatherListener(new BuzzupWeatherLoader.BuzzupWeatherLoadListener() {

            @Override
            public void onWeatherDataLoadComplete(BuzzupWeatherDataSet dataSet) {

                // Removing itself first means each notifyEvent call alerts at most once, even if
                // the loader reports again later.
                BuzzupWeatherLoader.getInstance().unregisterBuzzupWeatherListener(this);

                String baseKey = (dateType == TYPE_TODAY ? 
                        "buzzup_content_weather_today" : "buzzup_content_weather_tomorrow");
                // The method is read when data arrives rather than when the alarm fires; any value
                // other than 0 or 1 shows nothing.
                final int notiMethod = PreferenceUtils.getBuzzupContentNotiMethod(context, baseKey);

                if(notiMethod == 0) {
                    makeWeatherNotification(context, dataSet, dateType); 

                    GAEasyTracker.sendEvent("Alarm_Send", 
                            dateType == TYPE_TODAY ? "Daily_Weather_Noti_Send" :
                                "Tomorrow_Weather_Noti_Send", "");
                } else if(notiMethod == 1) {
                    // Types 1 and 2 match the today and tomorrow branches in
                    // BottomBarReminderActivity.setupView, which turns the weather ID into text.
                    int weatherId;
                    Intent reminder;
                    if(dateType == TYPE_TODAY) {
                        reminder = BottomBarReminderActivity.makeReminder(context, 1);
                        String today = BuzzupWeatherUtil.getTodayDate(); 
                        weatherId = BuzzupWeatherUtil.findRepresentativeWeather(dataSet.getForecastList(), today);
                    } else { 
                        reminder = BottomBarReminderActivity.makeReminder(context, 2);
                        String tomorrow = BuzzupWeatherUtil.getTomorrowDate(); 
                        weatherId = BuzzupWeatherUtil.findRepresentativeWeather(dataSet.getForecastList(), tomorrow);
                    }

                    reminder.putExtra(BottomBarReminderActivity.EXTRA_WEATHER_INFO , weatherId);   
                    context.startActivity(reminder);
                    GAEasyTracker.sendEvent("Alarm_Send", 
                            dateType == TYPE_TODAY ? "Daily_Weather_Reminder_Send" : 
                                "Tomorrow_Weather_Reminder_Send", "");
                }
            }
        });

        BuzzupWeatherLoader.getInstance().requestLoad();
    }

    private static void makeWeatherNotification(Context context, BuzzupWeatherDataSet dataSet, int dateType) {

        int title; 
        int message;
        int drawable;

        String targetDate; 
        int weatherID;

        Intent i  = new Intent(context, BuzzUpActivity.class);
        i.putExtra("open_alarm_type", 0);

        if(dateType == TYPE_TODAY) {
            // Content id 1 for today and 2 for tomorrow tell BuzzUpActivity which content to open.
            i.putExtra("open_content_id", 1); 

            targetDate = BuzzupWeatherUtil.getTodayDate();
            weatherID = BuzzupWeatherUtil.findRepresentativeWeather(dataSet.getForecastList(), targetDate);

            drawable = BuzzupWeatherUtil.getSmallWeatherIcon(weatherID);
            title = R.string.buzzup_content_weather_today_noti_title_default;       

            PreferenceUtils.putValue(context, "buzzup_content_last_shown", 1);

            // Today's message tells rain and snow apart, while tomorrow's only tells rain apart.
            if(weatherID == BuzzupWeatherUtil.ID_WEATHER_RAIN) {
                message = R.string.buzzup_content_weather_today_noti_message_rain;     
            } else if(weatherID == BuzzupWeatherUtil.ID_WEATHER_SNOW) {
                message = R.string.buzzup_content_weather_today_noti_message_snow;     
            } else {
                message = R.string.buzzup_content_weather_today_noti_message_default;     
            }

        } else {
            i.putExtra("open_content_id", 2);

            targetDate = BuzzupWeatherUtil.getTomorrowDate();
            weatherID = BuzzupWeatherUtil.findRepresentativeWeather(dataSet.getForecastList(), targetDate);

            drawable = BuzzupWeatherUtil.getSmallWeatherIcon(weatherID);
            title = R.string.buzzup_content_weather_tomorrow_noti_title_default;       

            PreferenceUtils.putValue(context, "buzzup_content_last_shown", 2);

            if(weatherID == BuzzupWeatherUtil.ID_WEATHER_RAIN) {
                message = R.string.buzzup_content_weather_tomorrow_noti_message_rain;     
            } else {
                message = R.string.buzzup_content_weather_tomorrow_noti_message_default;     
            }
        }

        PendingIntent pi = null;
        // Same flag choice as the calendar notification: KitKat and later replace the
        // PendingIntent, while older versions update its extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            pi = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_CANCEL_CURRENT);
        } else {
            pi = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // Uses the same notification ID as the calendar notification.
        NotificationUtils.showNotification(context,
                LauncherApplication.NOTIFICATION_ID_FOR_BUZZUP_CONTENT,
                drawable, title, message,
                pi);
    }
}
