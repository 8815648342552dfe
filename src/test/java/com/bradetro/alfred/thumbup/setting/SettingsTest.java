/*
 * Robolectric tests for the settings screen, the test settings screen, and the rules behind them
 * in PreferenceUtils, Utils and MemoryUtils. Rows are found by building each adapter row and
 * matching its text. They are then clicked through ListView.performItemClick, with the main looper
 * idled so that the dialogs, fragments and activities the click opens appear. Alarm inspection,
 * alert capture, clock and free-memory control come from AlertTest's static helpers, so these
 * tests share its view of scheduled alarms and posted alerts. The default time zone is captured
 * when the class loads and put back after each test, so a change made by one test does not reach
 * the next.
 */
package com.bradetro.alfred.thumbup.setting;

import static com.bradetro.alfred.thumbup.alarm.AlertTest.alarm;
import static com.bradetro.alfred.thumbup.alarm.AlertTest.alert;
import static com.bradetro.alfred.thumbup.alarm.AlertTest.atHour;
import static com.bradetro.alfred.thumbup.alarm.AlertTest.await;
import static com.bradetro.alfred.thumbup.alarm.AlertTest.freeMemory;
import static com.bradetro.alfred.thumbup.alarm.AlertTest.opens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.format.Time;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import com.bradetro.alfred.thumbup.BuzzUpService;
import com.bradetro.alfred.thumbup.BuzzUpTriggerActivity;
import com.bradetro.alfred.thumbup.Host;
import com.bradetro.alfred.thumbup.SystemData;
import com.bradetro.alfred.thumbup.event.EventBadgeController;
import com.bradetro.alfred.thumbup.util.MemoryUtils;
import com.bradetro.alfred.thumbup.util.PreferenceUtils;
import com.bradetro.alfred.thumbup.util.Utils;
import com.quabevik.aqua.launcher.libcore.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/** The settings screen (content cards, search engine), the test settings screen, and the settings rules. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Read once, when the class loads and before any test runs.
     */
    private static final TimeZone ZONE = TimeZone.getDefault();
    /**
     * The exact order the search-engine popup must list its entries in.
     */
    private static final String[] ENGINES = {"Daum", "Naver", "Google", "Reddit", "Ask", "Yahoo", "Yahoo JP", "Baidu", "Sogou"};
    private Context app;

    @Before
    public void setUp() {
        Host.world();
        app = Host.app();
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(ZONE);
    }

    /** The position of the list row whose text view textId reads the text. */
    private static int position(ListView list, int textId, String text) {
        // Rows are built with a null convertView. Rows without the view textId are skipped and do
        // not throw. fail() throws AssertionError, so the return of -1 is never reached; it exists
        // only to satisfy the compiler.
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView view = adapter.getView(i, null, list).findViewById(textId);
            if (view != null && text.equals(view.getText().toString())) {
                return i;
            }
        }
        fail("no row " + text);
        return -1;
    }

    /** Clicks a row as the list would, with a row view made by its adapter. */
    private static void click(ListView list, int textId, String text) {
        int i = position(list, textId, text);
        // Passes the adapter's own item id, so a listener that reads the id gets the real value.
        // The idle lets the opened fragment or dialog settle.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(ListView list, int titleRes) {
        // Matches the row's R.id.title against the string resource text.
        click(list, R.id.title, app.getString(titleRes));
    }

    private String summary(ListView list, int titleRes) {
        int i = position(list, R.id.title, app.getString(titleRes));
        // The row is built fresh each time, so the summary shows the values stored now rather than
        // an old row view. Throws a NullPointerException if the row has no summary view.
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.summary)).getText().toString();
    }

    /** The list of the PopupListDialog on screen. */
    private static ListView popup() {
        // Takes whichever dialog opened last. If a later dialog has opened, that one is used
        // instead.
        return ShadowDialog.getLatestDialog().findViewById(R.id.list_dialog_listview);
    }

    private static ListView list(Activity activity) {
        return activity.findViewById(android.R.id.list);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first search in pre-order that returns the first view of the type, or null when
        // none is found. It finds the ToggleButton inside the action bar's custom view without
        // knowing its id.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static int todayJulian() {
        Time t = new Time();
        t.setToNow();
        // The Julian day of the current instant, using the local GMT offset, so an event added on
        // this day falls on today in the device's zone.
        return Time.getJulianDay(System.currentTimeMillis(), t.gmtoff);
    }

    // ---- jobs ----

    @Test
    public void aChangedContentSettingIsStoredAndTheAlarmFollowsIt() {
        // Opens the today-weather content screen. No alarm exists until a notify method is chosen.
        BuzzupSettingActivity activity = Robolectric.buildActivity(BuzzupSettingActivity.class).setup().get();
        click(list(activity), R.string.buzzup_setting_content_weather_today);
        View screen = activity.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        String key = "buzzup_content_weather_today";
        assertNull(alarm("WEATHER_TODAY"));

        screen.findViewById(R.id.buzzup_content_setting_notify_below).performClick();
        // "Notify below" is stored as method 1 and schedules the alarm at once.
        assertEquals(1, PreferenceUtils.getBuzzupContentNotiMethod(app, key));
        assertNotNull(alarm("WEATHER_TODAY"));

        screen.findViewById(R.id.notify_time).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's custom view is the TimePicker, so setting hour and minute on it stands in
        // for the user turning the wheels.
        TimePicker picker = (TimePicker) shadowOf(dialog).getView();
        picker.setCurrentHour(6);
        picker.setCurrentMinute(5);
        // The positive button stores the time as zero-padded 24-hour "06:05" and shows it as "6:05
        // AM". The alarm is rescheduled to trigger at 06:05.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("06:05", PreferenceUtils.getBuzzupContentNotiTime(app, key));
        assertEquals("6:05 AM", ((TextView) screen.findViewById(R.id.notify_time).findViewById(R.id.summary)).getText().toString());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm("WEATHER_TODAY").triggerAtTime);
        assertEquals(6, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(5, at.get(Calendar.MINUTE));

        // Choosing none cancels the alarm, choosing above schedules it again, and turning off
        // display in the action-bar toggle cancels it again.
        screen.findViewById(R.id.buzzup_content_setting_notify_none).performClick();
        assertNull(alarm("WEATHER_TODAY"));
        screen.findViewById(R.id.buzzup_content_setting_notify_above).performClick();
        assertNotNull(alarm("WEATHER_TODAY"));
        find(activity.getActionBar().getCustomView(), ToggleButton.class).performClick();
        assertFalse(PreferenceUtils.getBuzzupContentDisplay(app, key));
        assertNull(alarm("WEATHER_TODAY"));

        // Back returns to the list, whose row summary now reports that the content is not
        // displayed.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.buzzup_content_setting_summary_not_display), summary(list(activity), R.string.buzzup_setting_content_weather_today));
    }

    @Test
    public void searchEngineRowOffersTheNineEnginesAndStoresTheChoice() {
        BuzzupSettingActivity activity = Robolectric.buildActivity(BuzzupSettingActivity.class).setup().get();
        // Before any choice the summary shows the default engine.
        assertEquals("Daum", summary(list(activity), R.string.buzzup_setting_connect_app_search_engine));
        click(list(activity), R.string.buzzup_setting_connect_app_search_engine);
        ListView engines = popup();
        List<String> offered = new ArrayList<>();
        for (int i = 0; i < engines.getAdapter().getCount(); i++) {
            offered.add(((TextView) engines.getAdapter().getView(i, null, engines).findViewById(R.id.popup_list_dialog_item_title)).getText().toString());
        }
        assertEquals(Arrays.asList(ENGINES), offered);

        // Picking a row closes the dialog, stores the name, updates the list summary and switches
        // the URL form Utils builds.
        click(engines, R.id.popup_list_dialog_item_title, "Naver");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Naver", PreferenceUtils.getWebSearchEngine(app));
        assertEquals("Naver", summary(list(activity), R.string.buzzup_setting_connect_app_search_engine));
        assertEquals("https://m.search.naver.com/search.naver?query=%EC%A0%90%EC%8B%AC", Utils.getWebSearchURL(app, "점심"));
    }

    @Test
    public void testSettingsScreenShowsUsageAndMovesTheBadgePagesAndOpensTheWeatherTest() {
        // Today's count 3 and total count 120 are what the usage row's summary must report.
        BuzzUpTriggerActivity.BUZZUP_TODAY_COUNT.setValue(app, 3);
        BuzzUpTriggerActivity.BUZZUP_TOTAL_COUNT.setValue(app, 120);
        BuzzupSettingActivity settings = Robolectric.buildActivity(BuzzupSettingActivity.class).setup().get();
        click(list(settings), R.string.buzzup_setting_test);
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(BuzzupTestSettingActivity.class.getName(), next.getComponent().getClassName());
        BuzzupTestSettingActivity activity = Robolectric.buildActivity(BuzzupTestSettingActivity.class, next).setup().get();

        assertEquals("Today: 3, total: 120", summary(list(activity), R.string.buzzup_setting_usage_statistics_title));

        // Adding a page raises the event view page from 0 to 1, stores it in the preference, and
        // shows a toast with the new number.
        click(list(activity), R.string.buzzup_setting_event_page_add_title);
        assertEquals(1, EventBadgeController.getInstance().getEventViewPage());
        assertEquals(1, PreferenceUtils.getValue(app, "buzzup_content_event_badge_page", 0));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("1"));

        EventBadgeController.getInstance().addBadge("survey_badge");
        // Clearing removes earned badges and sets the page back to 0.
        click(list(activity), R.string.buzzup_setting_event_badge_clear_title);
        assertFalse(EventBadgeController.getInstance().hasBadge("survey_badge"));
        assertEquals(0, EventBadgeController.getInstance().getEventViewPage());

        click(list(activity), R.string.buzzup_setting_random_weather);
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThumbupWeatherTestActivity.class.getName(), next.getComponent().getClassName());
        // The weather test activity must not finish during its own setup.
        assertFalse(Robolectric.buildActivity(ThumbupWeatherTestActivity.class, next).setup().get().isFinishing());
    }

    @Test
    public void testSettingsFireEachAlertNow() throws Exception {
        BuzzupTestSettingActivity activity = Robolectric.buildActivity(BuzzupTestSettingActivity.class).setup().get();
        // Each fire row posts an alert at once, and the open_content_id of its opening intent
        // names the content: 5 for hot issue, 3 for calendar, 4 for cleaner, 2 and 1 for the daily
        // alerts.
        click(list(activity), R.string.buzzup_setting_hotissue_alarm_fire_title);
        assertEquals(5, opens(alert()).getIntExtra("open_content_id", -1));

        // The calendar alert needs an event on today's Julian day to report.
        SystemData.addEvent("Lunch", 0, 0, true, todayJulian(), true);
        click(list(activity), R.string.buzzup_setting_calendar_alarm_fire_title);
        assertEquals(3, opens(alert()).getIntExtra("open_content_id", -1));

        // Free memory at 0.05 is low enough for the cleaner alert to fire.
        freeMemory(0.05);
        click(list(activity), R.string.buzzup_setting_cleaner_alarm_fire_title);
        assertEquals(4, opens(alert()).getIntExtra("open_content_id", -1));

        click(list(activity), R.string.buzzup_setting_daily_alarm_tomorrow_fire_title);
        // The tomorrow alert arrives asynchronously, so the test waits for it instead of asserting
        // at once.
        await(() -> opens(alert()).getIntExtra("open_content_id", -1) == 2);

        click(list(activity), R.string.buzzup_setting_daily_alarm_today_fire_title);
        // The today alert is delayed. Straight after the click, the latest alert is still the
        // tomorrow one with id 2, and only after 5 seconds of looper time does id 1 appear.
        assertEquals(2, opens(alert()).getIntExtra("open_content_id", -1));   // not before 5 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        await(() -> opens(alert()).getIntExtra("open_content_id", -1) == 1);
    }

    // ---- rules ----

    @Test
    public void excludedBandsChosenOnTheCleanerScreenAreTheOnesTheAlertChecks() throws Exception {
        BuzzupSettingActivity activity = Robolectric.buildActivity(BuzzupSettingActivity.class).setup().get();
        click(list(activity), R.string.buzzup_setting_content_cleanup);
        View screen = activity.getSupportFragmentManager().findFragmentById(R.id.container).getView();

        screen.findViewById(R.id.notify_time).performClick();
        ListView bands = popup();
        // The band popup lets several bands be chosen and stays open after each click, so it is
        // dismissed by hand. A row's text is the band name followed by its hour range.
        click(bands, R.id.popup_list_dialog_item_title, app.getString(R.string.buzzup_timeband_early_morning) + app.getString(R.string.buzzup_timeband_early_morning_band));
        click(bands, R.id.popup_list_dialog_item_title, app.getString(R.string.buzzup_timeband_afternoon) + app.getString(R.string.buzzup_timeband_afternoon_band));
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // With any band excluded, the summary shows the condition-exists text instead of a time.
        assertEquals(app.getString(R.string.buzzup_content_setting_notify_condition_exist),
                ((TextView) screen.findViewById(R.id.notify_time).findViewById(R.id.summary)).getText().toString());

        screen.findViewById(R.id.notify_condition).performClick();
        click(popup(), R.id.popup_list_dialog_item_title, app.getString(R.string.buzzup_content_setting_notify_condition_15));

        // Free memory is 0.125, which is under the chosen 15% limit, so only the excluded band can
        // block the alert: hour 15 falls in the excluded afternoon and gives false, while hour 10
        // is not excluded and gives true.
        freeMemory(0.125);
        atHour(15);   // afternoon, excluded
        assertFalse(MemoryUtils.validateNotificationCondition(app));
        atHour(10);   // late morning, not excluded; 13 % free is within 15 %
        assertTrue(MemoryUtils.validateNotificationCondition(app));
    }

    @Test
    public void webSearchUrlEncodesTheKeywordForTheChosenEngine() {
        String keyword = "서울 날씨 today";
        String encoded = "%EC%84%9C%EC%9A%B8+%EB%82%A0%EC%94%A8+today";
        // With no engine stored, the first URL uses the Daum form. The keyword is URL-encoded with
        // spaces as '+', and the same encoding is expected for every engine.
        assertEquals("https://m.search.daum.net/search?q=" + encoded, Utils.getWebSearchURL(app, keyword));
        PreferenceUtils.putValue(app, "web_search_engine", "Yahoo JP");
        assertEquals("https://search.yahoo.co.jp/search?p=" + encoded, Utils.getWebSearchURL(app, keyword));
        // Setting the preference to null clears the stored engine. With country "us" the default
        // becomes the Google form, so the default engine depends on the country.
        PreferenceUtils.putValue(app, "web_search_engine", (String) null);
        Host.country("us");
        assertEquals("https://www.google.com/search?q=" + encoded, Utils.getWebSearchURL(app, keyword));
    }

    @Test
    public void installElapsedDaysCountCalendarDays() throws Exception {
        // The clock is pinned to noon, so each case below lies a known distance from now.
        atHour(12);
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        // The days are counted by calendar date, not by 24-hour spans. Installing exactly at
        // today's midnight gives 0. One millisecond before it, only 12 hours ago, gives 1. At
        // 00:00:00.001 three days earlier, still three calendar dates back, the result is 3.
        long[][] cases = {{midnight.getTimeInMillis(), 0}, {midnight.getTimeInMillis() - 1, 1},
                {midnight.getTimeInMillis() - 3 * 86400_000L + 1, 3}};
        for (long[] c : cases) {
            PreferenceUtils.putValue(app, "buzzup_first_install_time", c[0]);
            assertEquals(c[1], Utils.getInstallElapsedDate(app));
        }
    }

    @Test
    public void resetOnTheTestScreenRestoresTheDefaultsThePanelReads() {
        // Every value set here is a non-default one that the reset must undo.
        PreferenceUtils.setBuzzupContentDisplay(app, "buzzup_content_calendar", false);
        PreferenceUtils.setBuzzupContentNotiMethod(app, "buzzup_content_calendar", 2);
        PreferenceUtils.setBuzzupContentNotiTime(app, "buzzup_content_calendar", "10:30");
        PreferenceUtils.putValue(app, "web_search_engine", "Naver");
        PreferenceUtils.putValue(app, "temperature_unit", 1);
        EventBadgeController.getInstance().addBadge("survey_badge");

        BuzzupTestSettingActivity activity = Robolectric.buildActivity(BuzzupTestSettingActivity.class).setup().get();
        click(list(activity), R.string.buzzup_setting_reset);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.buzzup_setting_reset_message), ((TextView) confirm.findViewById(R.id.message)).getText().toString());
        // Confirming finishes the test screen and stops BuzzUpService. It then restores the
        // calendar setting (displayed, method 0, time "08:00"), the default search engine and
        // temperature unit 0. It also clears the earned badge and sets the install-guide key back
        // to false.
        confirm.findViewById(R.id.positiveButton).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(BuzzUpService.class.getName(), shadowOf(Host.app()).getNextStoppedService().getComponent().getClassName());
        BuzzUpContentViewSetting calendar = BuzzUpContentViewSetting.CREATOR.create(3);
        assertTrue(calendar.isDisplayed());
        assertEquals(0, calendar.getNotiMethod());
        assertEquals("08:00", calendar.getNotiTime());
        assertEquals("Daum", PreferenceUtils.getWebSearchEngine(app));
        assertEquals(0, PreferenceUtils.getWeatherTemperatureUnit(app));
        assertFalse(EventBadgeController.getInstance().hasBadge("survey_badge"));
        assertFalse(PreferenceUtils.getValue(app, "buzzup_Install_guide_completed", false));
    }
}
