/*
 * Drives the panel's calendar card under Robolectric: each test seeds events through SystemData,
 * opens BuzzUpActivity on content id 3 and reads the card's text views. setUp fixes one base time,
 * now, and its day number, today, so event times and the expected clock strings share one origin.
 * openPanel and rowTitled are package-visible because MemoryCardTest reuses them. The connect
 * tests fake a calendar app in the shadow package manager, pick it from the chooser dialog, then
 * check the stored preference and the activity the card starts.
 */
package com.bradetro.alfred.thumbup.contents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.CalendarContract;
import android.text.format.Time;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bradetro.alfred.thumbup.BuzzUpActivity;
import com.bradetro.alfred.thumbup.BuzzUpFragment;
import com.bradetro.alfred.thumbup.Host;
import com.bradetro.alfred.thumbup.R;
import com.bradetro.alfred.thumbup.SystemData;
import com.bradetro.alfred.thumbup.setting.BuzzupSettingActivity;
import com.bradetro.alfred.thumbup.util.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.TimeZone;

/** Calendar card, its calendar-app button, and the card's sort and "+N" rules. */
@RunWith(RobolectricTestRunner.class)
public class CalendarCardTest {
    /**
     * One hour in milliseconds (3,600,000); event start and end times are built as now plus or
     * minus whole hours.
     */
    private static final long HOUR = 3600_000L;
    /**
     * Read once per test so every event time and every clock() expectation in that test is derived
     * from the same instant.
     */
    private long now;
    private int today;

    @Before
    public void setUp() {
        Host.world();
        PreferenceUtils.putValue(Host.app(), "buzzup_Install_guide_completed", true);
        // Taking now before the Time calculation keeps today and the event times on the same
        // instant, even if the test runs across a minute boundary.
        now = System.currentTimeMillis();
        Time time = new Time();
        // normalize(true) fills gmtoff, the zone offset in seconds, which getJulianDay takes as
        // its second argument.
        time.normalize(true);
        today = Time.getJulianDay(now, time.gmtoff);
    }

    /** The panel opened on the calendar card, as its alert would open it. */
    static ActivityController<BuzzUpActivity> openPanel(int contentId) {
        // The launcher intent plus EXTRA_OPEN_CONTENT_ID picks the card the panel opens on; these
        // tests pass 3 for the calendar card and MemoryCardTest passes 4 for the memory card.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(Host.app(), BuzzUpActivity.class).putExtra(BuzzUpFragment.EXTRA_OPEN_CONTENT_ID, contentId);
        // setup() runs create, start and resume; idling the main looper afterwards runs any work
        // those steps posted, so the card's views are filled before the caller reads them.
        ActivityController<BuzzUpActivity> panel = Robolectric.buildActivity(BuzzUpActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return panel;
    }

    /**
     * The cast assumes the id names a TextView; a missing view fails the test with a
     * NullPointerException.
     */
    private static String text(ActivityController<BuzzUpActivity> panel, int id) {
        return ((TextView) panel.get().findViewById(id)).getText().toString();
    }

    private static String clock(long millis) {
        // Twelve-hour, zero-padded, US am/pm marker: an event at 13:05 local time is expected as
        // "01:05 PM".
        return new SimpleDateFormat("hh:mm a", Locale.US).format(millis);
    }

    @Test
    public void newEventShowsOnTheNextOpenWithoutRebuildingThePanel() {
        ActivityController<BuzzUpActivity> panel = openPanel(3);
        // With no events seeded, the first title row shows one of the resource's no-event texts;
        // which one is not fixed, so the test only checks membership.
        assertTrue(Arrays.asList(Host.app().getResources().getStringArray(R.array.noevent_calendar_event_content))
                .contains(text(panel, R.id.event_title1)));

        // Arguments are title, start, end, all-day flag, day number and visibility; the event
        // starts one hour from now, so it is still upcoming.
        SystemData.addEvent("Dentist", now + HOUR, now + 2 * HOUR, false, today, true);
        Host.app().getContentResolver().notifyChange(CalendarContract.CONTENT_URI, null);
        // The same activity instance is paused and resumed rather than rebuilt, so the new title
        // must come from a refresh of the existing card.
        panel.pause().resume();

        assertEquals("Dentist", text(panel, R.id.event_title1));
        assertEquals(clock(now + HOUR), text(panel, R.id.event_time1));
        assertEquals(View.VISIBLE, panel.get().findViewById(R.id.event_time1).getVisibility());
        // With a single event nothing is left over to count, so the "+N" view is INVISIBLE rather
        // than showing a count.
        assertEquals(View.INVISIBLE, panel.get().findViewById(R.id.total).getVisibility());
    }

    @Test
    public void todaysEventsFollowTheZonesOffsetOfToday() {
        // Kiritimati was 10:40 behind UTC in 1970 and is 14 hours ahead now.
        TimeZone saved = TimeZone.getDefault();
        // The default zone is JVM-wide static state, so it is swapped only inside try and restored
        // in finally; otherwise later tests would run in this zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Kiritimati"));
        try {
            // getOffset returns milliseconds and getJulianDay wants seconds, hence / 1000; the
            // event is tagged with the day under the zone's current offset, so the card must use
            // that same offset to find it.
            int localToday = Time.getJulianDay(now, TimeZone.getDefault().getOffset(now) / 1000);
            SystemData.addEvent("Dentist", now + HOUR, now + 2 * HOUR, false, localToday, true);
            assertEquals("Dentist", text(openPanel(3), R.id.event_title1));
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void timedEventsComeBeforeAllDayAndTheRestIsCounted() {
        // Events are added out of order on purpose so the card has to sort them itself; Holiday is
        // all-day and began five hours ago, yet it must sort after every timed event.
        SystemData.addEvent("Holiday", now - 5 * HOUR, now + 19 * HOUR, true, today, true);
        SystemData.addEvent("Review", now + 3 * HOUR, now + 4 * HOUR, false, today, true);
        SystemData.addEvent("Lunch", now + HOUR, now + 2 * HOUR, false, today, true);
        // Standup started an hour ago but ends an hour from now, so it is still in progress and
        // counts as upcoming, unlike Breakfast, which ended two hours ago.
        SystemData.addEvent("Standup", now - HOUR, now + HOUR, false, today, true);
        SystemData.addEvent("Gym", now + 5 * HOUR, now + 6 * HOUR, false, today, true);
        SystemData.addEvent("Breakfast", now - 3 * HOUR, now - 2 * HOUR, false, today, true);
        SystemData.addEvent("Hidden", now + 2 * HOUR, now + 3 * HOUR, false, today, false);
        ActivityController<BuzzUpActivity> panel = openPanel(3);

        // Upcoming: Standup (now), Lunch, Review, Gym, Holiday; Breakfast has ended, Hidden is not visible.
        assertEquals("Standup", text(panel, R.id.event_title1));
        assertEquals("Lunch", text(panel, R.id.event_title2));
        assertEquals("Review", text(panel, R.id.event_title3));
        // The third time row belongs to Review, which starts at now + 3 hours.
        assertEquals(clock(now + 3 * HOUR), text(panel, R.id.event_time3));
        // Five events qualify and three rows are shown, so Gym and Holiday are left over: 5 - 3 =
        // 2.
        assertEquals("+2 more", text(panel, R.id.total));
        assertEquals(View.VISIBLE, panel.get().findViewById(R.id.total).getVisibility());
    }

    /** The position of the list row whose title (settings row or app row) is the given text. */
    static int rowTitled(ListView list, String title) {
        // getView with a null convert view builds a fresh row for every position, so this works
        // even for rows that are not laid out on screen.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView text = list.getAdapter().getView(i, null, list).findViewById(R.id.title);
            if (text == null) {
                // Settings rows carry R.id.title and app-list rows carry R.id.app_title, so both
                // ids are tried before the row is skipped.
                text = list.getAdapter().getView(i, null, list).findViewById(R.id.app_title);
            }
            if (text != null && title.equals(text.getText().toString())) {
                return i;
            }
        }
        // Reaching here means no row matched, which fails the calling test with the missing title
        // in the message.
        throw new AssertionError("no row " + title);
    }

    /** A calendar app: a launcher activity and an activity that views events. */
    private static ComponentName installCalendarApp() {
        // The returned launcher component is what the card is expected to start once the app is
        // connected.
        ComponentName calendar = Host.installApp("com.example.calendar", "Calendar");
        ComponentName events = new ComponentName(calendar.getPackageName(), calendar.getPackageName() + ".EventActivity");
        // EventActivity must exist in the shadow package manager before a ResolveInfo can point at
        // it.
        shadowOf(Host.app().getPackageManager()).addActivityIfNotPresent(events);
        // The shadow resolves only an intent equal to this one, an ACTION_VIEW on event id 0, so
        // the chooser sees the app only if it queries with this exact data.
        Intent view = new Intent(Intent.ACTION_VIEW).setData(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, 0));
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = events.getPackageName();
        handler.activityInfo.name = events.getClassName();
        handler.activityInfo.applicationInfo = new ApplicationInfo();
        handler.activityInfo.applicationInfo.packageName = events.getPackageName();
        // This label is what the settings row shows as its summary after connecting.
        handler.activityInfo.applicationInfo.nonLocalizedLabel = "Calendar";
        shadowOf(Host.app().getPackageManager()).addResolveInfoForIntent(view, handler);
        return calendar;
    }

    private static void pickFirstApp() {
        // The chooser dialog is shown through posted work, so the looper is idled before the
        // latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.list_dialog_listview);
        // Exactly one candidate is expected, the fake calendar app, so position 0 is unambiguous.
        assertEquals(1, choices.getCount());
        choices.performItemClick(choices.getChildAt(0), 0, 0);
    }

    @Test
    public void cardButtonConnectsACalendarAppThenLaunchesIt() {
        ComponentName calendar = installCalendarApp();
        ActivityController<BuzzUpActivity> panel = openPanel(3);

        panel.get().findViewById(R.id.connectedCalendar).performClick();
        pickFirstApp();

        // The preference stores the flattened event-view component (package/class), while the
        // launch below goes to the launcher component; both are checked.
        assertEquals("com.example.calendar/com.example.calendar.EventActivity",
                PreferenceUtils.getValue(Host.app(), "calendar_app", (String) null));
        // getNextStartedActivity consumes the recorded intent, so the second assertion below sees
        // only the intent from the second click.
        assertEquals(calendar, shadowOf(panel.get()).getNextStartedActivity().getComponent());

        // With calendar_app now set, the second click launches straight away without a chooser;
        // pickFirstApp is not called again.
        panel.get().findViewById(R.id.connectedCalendar).performClick();
        assertEquals(calendar, shadowOf(panel.get()).getNextStartedActivity().getComponent());
    }

    @Test
    public void settingsRowConnectsACalendarAppAndShowsItsName() {
        installCalendarApp();
        ActivityController<BuzzupSettingActivity> settings = Robolectric.buildActivity(BuzzupSettingActivity.class).setup();
        ListView rows = settings.get().findViewById(android.R.id.list);
        int row = rowTitled(rows, Host.app().getString(R.string.buzzup_setting_connect_app_calendar));
        // A null view is enough here: the list's item-click handling only needs the position.
        rows.performItemClick(null, row, 0);
        pickFirstApp();

        assertEquals("com.example.calendar/com.example.calendar.EventActivity",
                PreferenceUtils.getValue(Host.app(), "calendar_app", (String) null));
        // The row is rebuilt through the adapter after the pick, so the summary reflects the
        // stored choice.
        TextView summary = rows.getAdapter().getView(row, null, rows).findViewById(R.id.summary);
        assertEquals("Calendar", summary.getText().toString());
    }
}
