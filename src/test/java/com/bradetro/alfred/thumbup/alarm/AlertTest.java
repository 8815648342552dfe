/*
 * Runs the alert pipeline under Robolectric, from the services that arm repeating alarms to the
 * notification (id 1) or bottom-bar reminder each alarm produces, and on to the panel those open.
 * The static helpers find an armed alarm by the end of its action and fire its saved broadcast,
 * then idle the main looper so the receiver runs. Other helpers read the posted alert and the
 * intent its tap starts, poll until an asynchronous result appears, pin the local hour by
 * switching the JVM default time zone, and set the free memory the app sees. Each test starts from
 * Host.world() with the install guide marked done. The zone is restored after every test because
 * atHour changes it for the whole JVM.
 */
package com.bradetro.alfred.thumbup.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.format.Time;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradetro.alfred.thumbup.BuzzUpActivity;
import com.bradetro.alfred.thumbup.BuzzUpLongRunService;
import com.bradetro.alfred.thumbup.BuzzUpService;
import com.bradetro.alfred.thumbup.BuzzUpTriggerActivity;
import com.bradetro.alfred.thumbup.Host;
import com.bradetro.alfred.thumbup.SystemData;
import com.bradetro.alfred.thumbup.contents.BuzzUpContentContainer;
import com.bradetro.alfred.thumbup.contents.HotTopicView;
import com.bradetro.alfred.thumbup.event.EventBadgeController;
import com.bradetro.alfred.thumbup.util.MemoryUtils;
import com.bradetro.alfred.thumbup.util.PreferenceUtils;
import com.quabevik.aqua.launcher.libcore.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowViewConfiguration;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

/** The five alerts, from the service that arms them to the panel they open, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class AlertTest {
    /**
     * Read once when the class loads, before any test has called atHour, so restoreZone can put
     * back the zone the run started with.
     */
    private static final TimeZone ZONE = TimeZone.getDefault();

    @Before
    public void setUp() {
        Host.world();
        // The guide flag must be set before any test runs: boot and the trigger activity start
        // BuzzUpService only when it is set, and the first test clears it with a reset to show
        // boot then starts nothing.
        PreferenceUtils.putValue(Host.app(), "buzzup_Install_guide_completed", true);
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(ZONE);
    }

    // ---- helpers, also used by the settings tests ----

    public static ShadowAlarmManager alarms() {
        // The shadow lists the scheduled alarms with their trigger times and intervals, and fires
        // them on demand without waiting for the clock.
        return shadowOf((AlarmManager) Host.app().getSystemService(Context.ALARM_SERVICE));
    }

    /** The armed alarm whose action ends with the given name, or null. */
    public static ShadowAlarmManager.ScheduledAlarm alarm(String action) {
        for (ShadowAlarmManager.ScheduledAlarm a : alarms().getScheduledAlarms()) {
            // Matching on the end of the action lets callers pass short names such as "CLEANUP"
            // whatever prefix the app puts in front. The first match in the shadow's list is
            // returned.
            if (shadowOf(a.operation).getSavedIntent().getAction().endsWith(action)) {
                return a;
            }
        }
        return null;
    }

    /** Fires the armed alarm as the system would: its broadcast reaches BuzzupAlarmManager. */
    public static void fire(String action) {
        alarms().fireAlarm(alarm(action));
        // The alarm's broadcast is queued on the main looper, so without this idle the receiver
        // would not yet have posted anything when the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The content alert every card posts (id 1), or null. */
    public static Notification alert() {
        // Every card posts under id 1, so this one lookup serves all alerts. It returns null until
        // something is posted, or after the alert has been cleared.
        return shadowOf((NotificationManager) Host.app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
    }

    public static Intent opens(Notification n) {
        // The intent saved in the notification's PendingIntent, which is what tapping the alert
        // would start.
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        // Allows 15 seconds in all, for work that finishes on background threads.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            // Checks every 20 ms and idles the main looper each round, so results that background
            // threads post back to the main thread get run. If the condition never holds, the test
            // fails with "timed out".
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Pins the local hour: picks a whole-hour zone in which it is now hour h (and stays so for at
     * least the next 5 seconds). The tests restore the zone afterwards.
     */
    public static void atHour(int h) throws InterruptedException {
        // 3,595,000 ms is 59:55 into a UTC hour. Waiting out those last 5 seconds keeps the hour
        // from rolling over between the zone switch and the checks that follow.
        while (System.currentTimeMillis() % 3_600_000L > 3_595_000L) {
            Thread.sleep(100);
        }
        // Epoch millis divided by the length of an hour, mod 24, gives the current UTC hour, 0 to
        // 23.
        int utcHour = (int) (System.currentTimeMillis() / 3_600_000L % 24);
        // Java's % can return a negative result, so adding 24 and taking % again keeps the offset
        // in 0..23. For example, h = 9 at UTC hour 20 gives (9 − 20) % 24 = −11, then 13.
        int offset = ((h - utcHour) % 24 + 24) % 24;
        if (offset > 14) {
            // Brings offsets of 15..23 into −9..−1, so the zone picked always lies in the −9..+14
            // band. For example, h = 0 at UTC hour 5 gives 19, which becomes −5.
            offset -= 24;
        }
        // Etc/GMT names use the POSIX sign, which is inverted, so UTC+13 is written "Etc/GMT-13".
        // A positive offset therefore takes "-".
        TimeZone.setDefault(TimeZone.getTimeZone(offset == 0 ? "Etc/GMT" : "Etc/GMT" + (offset > 0 ? "-" : "+") + Math.abs(offset)));
        // Confirms the new default zone really reads as hour h before the caller relies on it.
        assertEquals(h, Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
    }

    /** Free memory as a fraction of the total RAM the app reads. */
    public static void freeMemory(double fraction) {
        ActivityManager am = (ActivityManager) Host.app().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // Sets availMem as a share of MemoryUtils.getTotalRAM(), so 0.05 means 5 % free whatever
        // total the app reads.
        info.availMem = (long) (MemoryUtils.getTotalRAM() * fraction);
        shadowOf(am).setMemoryInfo(info);
    }

    private static String text(Notification n) {
        // String.valueOf turns a missing text into "null", so an assertion fails on the comparison
        // rather than with an exception.
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    private static String s(int id, Object... args) {
        // Formats through the app's own resources, so expected strings, including ones with
        // arguments, match exactly what the app builds.
        return Host.app().getString(id, args);
    }

    // ---- jobs ----

    @Test
    public void appStartBootAndTheGuideStartTheServicesWhichArmTheAlarms() {
        Context app = Host.app();
        // App start alone has already queued the long-run service, before any trigger or boot. It
        // runs in the foreground under notification id 3.
        assertEquals(BuzzUpLongRunService.class.getName(), shadowOf(Host.app()).getNextStartedService().getComponent().getClassName());
        BuzzUpLongRunService longRun = Robolectric.buildService(BuzzUpLongRunService.class).create().get();
        assertEquals(3, shadowOf(longRun).getLastForegroundNotificationId());

        // the panel's trigger starts the service once the guide is done, and so does boot
        Robolectric.buildActivity(BuzzUpTriggerActivity.class).create();
        // BuzzUpService is started only because setUp marked the guide done.
        assertEquals(BuzzUpService.class.getName(), shadowOf(Host.app()).getNextStartedService().getComponent().getClassName());
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(Host.app()).getNextStartedService();
        assertEquals(BuzzUpService.class.getName(), started.getComponent().getClassName());

        // startCommand(0, 1) runs onStartCommand. That is where the six repeating alarms are
        // checked to be armed, with the service in the foreground under id 2.
        BuzzUpService service = Robolectric.buildService(BuzzUpService.class, started).create().startCommand(0, 1).get();
        assertEquals(2, shadowOf(service).getLastForegroundNotificationId());
        for (String action : new String[]{"WEATHER_TODAY", "WEATHER_TOMORROW", "CALENDAR", "CLEANUP", "HOT_ISSUE", "WEATHER_AUTO_UPDATE"}) {
            assertNotNull(action, alarm(action));
        }

        // after a reset the guide is not done: boot starts nothing
        PreferenceUtils.reset(app);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        // Null means the boot receiver queued no service once the reset cleared the guide flag.
        assertNull(shadowOf(Host.app()).getNextStartedService());
    }

    @Test
    public void todayWeatherAlarmPostsTheWeatherNotification() throws Exception {
        BuzzupAlarmManager.setupAlarams(Host.app());
        fire("WEATHER_TODAY");
        // The weather notification is posted asynchronously, so the test waits for it rather than
        // reading it at once.
        await(() -> alert() != null);
        Notification n = alert();
        assertEquals(s(R.string.buzzup_content_weather_today_noti_title_default), String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
        // The message depends on the day's weather, so any of the three variants is accepted.
        assertTrue(text(n), Arrays.asList(s(R.string.buzzup_content_weather_today_noti_message_default),
                s(R.string.buzzup_content_weather_today_noti_message_rain), s(R.string.buzzup_content_weather_today_noti_message_snow)).contains(text(n)));
        // The default of 2 makes a missing extra fail the check. The tap must carry alarm type 0.
        assertEquals(0, opens(n).getIntExtra("open_alarm_type", 2));
        assertEquals(1, opens(n).getIntExtra("open_content_id", -1));
        assertEquals(BuzzUpActivity.class.getName(), opens(n).getComponent().getClassName());
    }

    @Test
    public void tomorrowWeatherAlarmStartsTheReminderWhenThatIsTheMethod() throws Exception {
        // Method 1 for this content makes the alarm start the reminder activity instead of posting
        // a notification.
        PreferenceUtils.setBuzzupContentNotiMethod(Host.app(), "buzzup_content_weather_tomorrow", 1);
        BuzzupAlarmManager.setupAlarams(Host.app());
        fire("WEATHER_TOMORROW");
        Intent[] reminder = new Intent[1];
        // The one-element array lets the lambda store the intent it finds, since lambdas can only
        // capture effectively final locals.
        await(() -> (reminder[0] = shadowOf(Host.app()).getNextStartedActivity()) != null);
        assertEquals(BottomBarReminderActivity.class.getName(), reminder[0].getComponent().getClassName());
        assertEquals(2, reminder[0].getIntExtra(BottomBarReminderActivity.ALARM_TYPE, 0));
        assertTrue(reminder[0].hasExtra(BottomBarReminderActivity.EXTRA_WEATHER_INFO));
        assertNull(alert());

        // Building the reminder from the captured intent checks that the weather extra is enough
        // for it to render its balloon text.
        BottomBarReminderActivity activity = Robolectric.buildActivity(BottomBarReminderActivity.class, reminder[0]).setup().get();
        String shown = ((TextView) activity.findViewById(R.id.reminderBallon)).getText().toString();
        assertTrue(shown, shown.equals(s(R.string.buzzup_content_weather_tomorrow_reminder_message_default))
                || shown.equals(s(R.string.buzzup_content_weather_tomorrow_reminder_message_rain)));
    }

    @Test
    public void calendarAlarmNotifiesOnlyWhenThereAreEventsToday() {
        BuzzupAlarmManager.setupAlarams(Host.app());
        fire("CALENDAR");
        // With no events added, firing the calendar alarm posts nothing.
        assertNull(alert());

        long now = System.currentTimeMillis();
        Time t = new Time();
        t.setToNow();
        // Today's Julian day at the local offset, which is the day value addEvent takes.
        int today = Time.getJulianDay(now, t.gmtoff);
        // Only the two events added for today with a final true are counted. The one added with
        // false and the one on today + 1 are not, so the message is formatted with 2.
        SystemData.addEvent("Lunch", now, now + 3600_000L, false, today, true);
        SystemData.addEvent("Gym", now, now + 3600_000L, false, today, true);
        SystemData.addEvent("Hidden", now, now + 3600_000L, false, today, false);
        SystemData.addEvent("Tomorrow", now, now + 3600_000L, false, today + 1, true);
        fire("CALENDAR");
        assertEquals(s(R.string.buzzup_content_calendar_noti_message_default, 2), text(alert()));
        // Calendar alerts open the panel at content id 3.
        assertEquals(3, opens(alert()).getIntExtra("open_content_id", -1));
    }

    @Test
    public void memoryAlarmEveryFiveMinutesStartsTheReminderWhenMemoryIsLow() {
        PreferenceUtils.setBuzzupContentNotiMethod(Host.app(), "buzzup_content_cleanup", 1);
        BuzzupAlarmManager.setupAlarams(Host.app());
        // The cleanup alarm repeats every five minutes rather than daily.
        assertEquals(BuzzupAlarmManager.FIVE_MiNUTE, alarm("CLEANUP").interval);

        // At 50 % free the check fails, so firing starts no reminder.
        freeMemory(0.5);
        fire("CLEANUP");
        assertNull(shadowOf(Host.app()).getNextStartedActivity());

        // At 5 % free the check passes. The reminder then starts with alarm type 4 and shows the
        // "more85" message.
        freeMemory(0.05);
        fire("CLEANUP");
        Intent reminder = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(4, reminder.getIntExtra(BottomBarReminderActivity.ALARM_TYPE, 0));
        BottomBarReminderActivity activity = Robolectric.buildActivity(BottomBarReminderActivity.class, reminder).setup().get();
        assertEquals(s(R.string.buzzup_content_cleaner_reminder_message_more85),
                ((TextView) activity.findViewById(R.id.reminderBallon)).getText().toString());
    }

    @Test
    public void theReminderKeepsItsMessageAndItsTapWhenTheScreenTurns() {
        // Without a permanent menu key the device has a navigation bar, which is the layout case
        // being turned.
        ShadowViewConfiguration.setHasPermanentMenuKey(false);   // a device with a navigation bar
        ActivityController<BottomBarReminderActivity> reminder = Robolectric.buildActivity(BottomBarReminderActivity.class,
                BottomBarReminderActivity.makeReminder(Host.app(), 3)).setup();
        for (String turn : new String[]{"+land", "+port"}) {
            RuntimeEnvironment.setQualifiers(turn);
            // Each turn changes the qualifiers and then feeds the new configuration to the
            // activity. The balloon text must survive, while its parent switches between
            // horizontal in landscape and vertical in portrait.
            reminder.configurationChange(Host.app().getResources().getConfiguration());
            TextView balloon = reminder.get().findViewById(R.id.reminderBallon);
            assertEquals(turn, s(R.string.buzzup_content_calendar_reminder_message_default, 0), balloon.getText().toString());
            assertEquals(turn, turn.equals("+land") ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL, ((LinearLayout) balloon.getParent()).getOrientation());
        }
        // Tapping the dim background must finish the reminder, even after the two turns.
        reminder.get().findViewById(R.id.bottomBarReminderCancelBg).performClick();
        assertTrue(reminder.get().isFinishing());
    }

    @Test
    public void hotIssueAlarmPostsTheNotification() {
        BuzzupAlarmManager.setupAlarams(Host.app());
        fire("HOT_ISSUE");
        Notification n = alert();
        assertTrue(Arrays.asList(s(R.string.buzzup_content_hotissue_noti_message_1), s(R.string.buzzup_content_hotissue_noti_message_2)).contains(text(n)));
        assertEquals(5, opens(n).getIntExtra("open_content_id", -1));
        // The hot-issue alert is auto-cancel, so a tap removes it.
        assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
    }

    @Test
    public void openingThePanelFromAnAlertCountsTheClickOnce() {
        Context app = Host.app();
        // Posts the hot-issue alert directly, without an alarm, so its tap intent can be replayed.
        HotIssueNotification.makeHotIssueNotification(app);
        // Opening the panel with the alert's own intent puts the hot-topic card first.
        ActivityController<BuzzUpActivity> panel = Robolectric.buildActivity(BuzzUpActivity.class, opens(alert())).setup();
        BuzzUpContentContainer cards = panel.get().findViewById(R.id.buzz_up_box_content);
        assertTrue(cards.getFirstView() instanceof HotTopicView);
        // A pause and resume must not count the click a second time, so the count stays at 1.
        panel.pause().resume();
        assertEquals(1, PreferenceUtils.getValue(app, "hot_issue_alarm_click_count", 0));
        panel.pause().stop().destroy();

        // the reminder's click is counted when the panel opens, and the reminder closes
        PreferenceUtils.setBuzzupContentNotiMethod(app, "buzzup_content_calendar", 1);
        Time t = new Time();
        t.setToNow();
        // An all-day event for today, so the calendar check finds something to remind about.
        SystemData.addEvent("Lunch", 0, 0, true, Time.getJulianDay(System.currentTimeMillis(), t.gmtoff), true);
        // With method 1 this starts the reminder activity, which is picked up next as a started
        // activity.
        CalendarEventNotification.makeCalendarNotification(app);
        ActivityController<BottomBarReminderActivity> reminder = Robolectric.buildActivity(BottomBarReminderActivity.class,
                shadowOf(Host.app()).getNextStartedActivity()).setup();
        assertTrue(PreferenceUtils.getValue(app, "buzzup_reminder_click", false));
        // An ordinary launch with no alert intent: it clears the alert, sets the calendar badge,
        // and asks the reminder to close with alarm type 0.
        panel = Robolectric.buildActivity(BuzzUpActivity.class).setup();
        assertNull(alert());   // an ordinary open clears the alert
        assertTrue(EventBadgeController.getInstance().hasBadge("calendar_alarm_badge"));
        Intent close = shadowOf(panel.get()).getNextStartedActivity();
        assertEquals(0, close.getIntExtra(BottomBarReminderActivity.ALARM_TYPE, -1));
        // Delivering that close intent to the running reminder makes it finish. Once it is
        // destroyed, the click flag is cleared.
        reminder.newIntent(close);
        assertTrue(reminder.get().isFinishing());
        reminder.pause().stop().destroy();
        assertFalse(PreferenceUtils.getValue(app, "buzzup_reminder_click", true));
        panel.pause().resume();
        // After the flag is cleared, resuming the panel sends no further close request.
        assertNull(shadowOf(panel.get()).getNextStartedActivity());
    }

    // ---- rules ----

    @Test
    public void theNextTriggerIsTheNextOccurrenceOfTheSetTime() {
        Context app = Host.app();
        SimpleDateFormat hhmm = new SimpleDateFormat("HH:mm");
        long now = System.currentTimeMillis();
        long minute = 60_000L;

        // Rounded down to the whole minute, because the setting stores only HH:mm.
        long later = (now + 2 * 3600_000L) / minute * minute;   // still today or just after midnight
        PreferenceUtils.setBuzzupContentNotiTime(app, "buzzup_content_hot_issue", hhmm.format(new Date(later)));
        // setupAlaram re-arms the one content key. A time still ahead today fires exactly then and
        // repeats daily.
        BuzzupAlarmManager.setupAlaram(app, "buzzup_content_hot_issue");
        assertEquals(later, alarm("HOT_ISSUE").triggerAtTime);
        assertEquals(BuzzupAlarmManager.ONE_DAY, alarm("HOT_ISSUE").interval);

        long earlier = (now - 3600_000L) / minute * minute;      // passed: tomorrow at that time
        PreferenceUtils.setBuzzupContentNotiTime(app, "buzzup_content_hot_issue", hhmm.format(new Date(earlier)));
        BuzzupAlarmManager.setupAlaram(app, "buzzup_content_hot_issue");
        // Re-arming replaces the earlier hot-issue alarm rather than adding a second one.
        assertEquals(1, alarms().getScheduledAlarms().size());
        assertEquals(earlier + BuzzupAlarmManager.ONE_DAY, alarm("HOT_ISSUE").triggerAtTime);

        // The cleanup alarm ignores a set time and first fires five minutes out. The lower bound
        // of four minutes allows for time spent since it was armed.
        BuzzupAlarmManager.setupAlaram(app, "buzzup_content_cleanup");
        long cleanup = alarm("CLEANUP").triggerAtTime - System.currentTimeMillis();
        assertTrue(cleanup > 4 * minute && cleanup <= 5 * minute);
    }

    @Test
    public void alertsAreSilentFromMidnightUntilNine() throws Exception {
        // Each pair is a local hour and the defaults the alert must carry: none at 0 and 8,
        // DEFAULT_ALL at 9 and 23.
        int[][] hours = {{0, 0}, {8, 0}, {9, Notification.DEFAULT_ALL}, {23, Notification.DEFAULT_ALL}};
        for (int[] h : hours) {
            atHour(h[0]);
            HotIssueNotification.makeHotIssueNotification(Host.app());
            assertEquals("hour " + h[0], h[1], alert().defaults);
        }
    }

    @Test
    public void theMemoryAlertSkipsTheExcludedBands() throws Exception {
        Context app = Host.app();
        freeMemory(0.05);
        // Each case is a local hour, an excluded-band list and the expected result. An empty list
        // blocks nothing. At 15h, "0, 4" blocks but "0, 3" does not. "6" blocks at 1h and 23h but
        // not at 3h.
        String[][] cases = {{"15", "", "true"}, {"15", "0, 3", "true"}, {"15", "0, 4", "false"}, {"1", "6", "false"}, {"23", "6", "false"}, {"3", "6", "true"}};
        for (String[] c : cases) {
            atHour(Integer.parseInt(c[0]));
            PreferenceUtils.setBuzzupContentNotiTime(app, "buzzup_content_cleanup", c[1]);
            assertEquals(c[0] + "h, bands " + c[1], Boolean.parseBoolean(c[2]), MemoryUtils.validateNotificationCondition(app));
        }
    }

    @Test
    public void theMemoryAlertNeedsFreeMemoryAtOrBelowTheCondition() {
        Context app = Host.app();
        // free fraction, condition 0/1/2 (10/15/20 %) -> alert?
        Object[][] cases = {{0.095, 0, true}, {0.125, 0, false}, {0.125, 1, true}, {0.175, 1, false}, {0.175, 2, true}, {0.25, 2, false}};
        for (Object[] c : cases) {
            freeMemory((Double) c[0]);
            PreferenceUtils.setBuzzupContentNotiCondition(app, "buzzup_content_cleanup", (Integer) c[1]);
            assertEquals(Arrays.toString(c), c[2], MemoryUtils.validateNotificationCondition(app));
        }
    }
}
