/*
 * Drives the weather feature end to end under Robolectric and checks it through the header views,
 * the cached JSON file and the stored latitude preference. Each test starts the panel from a
 * launcher intent and waits until the first fetch fills the city name. Position is steered through
 * the shadow LocationManager in two ways: fix delivers a fresh network location to registered
 * listeners, while moveTo enables both providers and sets their last known positions. Either way
 * the new position is stamped a minute after the previous one. waitFor keeps idling the main
 * looper while fetches finish on background threads. Settings and chooser dialogs are driven by
 * clicking the list rows whose text contains a label.
 */
package com.bradetro.alfred.thumbup.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bradetro.alfred.thumbup.BuzzUpActivity;
import com.bradetro.alfred.thumbup.Host;
import com.bradetro.alfred.thumbup.alarm.BuzzupAlarmManager;
import com.bradetro.alfred.thumbup.contents.WeatherSummaryView;
import com.bradetro.alfred.thumbup.setting.BuzzupSettingActivity;
import com.bradetro.alfred.thumbup.setting.ThumbupWeatherTestActivity;
import com.bradetro.alfred.thumbup.util.PreferenceUtils;
import com.quabevik.aqua.launcher.libcore.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**
 * The weather jobs from the panel's start, against the local server: the header and the
 * cards for the position of the location shadow, the refresh by tapping the place's name, the
 * 3-hour alarm, the unit and provider rows of the settings, and the weather test screen.
 * In Seoul the server gives few clouds 4.1/13.9 °C today and sunny 6.1/15.9 °C tomorrow.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest {

    /**
     * Latitude and longitude. The latitude is later compared, as a string, with the
     * weather_current_latitude preference.
     */
    private static final double[] BUSAN = {35.1796, 129.0756};
    private static final double[] DAEGU = {35.8714, 128.6014};

    @Before
    public void setUp() {
        Host.world();
    }

    @Test
    public void panelShowsWeatherOfCurrentPosition() throws Exception {
        ActivityController<BuzzUpActivity> panel = startPanel();
        View header = panel.get().findViewById(R.id.buzz_up_box_weather);

        assertEquals("서울", text(header, R.id.cityText));
        // An optional minus sign, then whole degrees with the °C unit.
        assertTrue(text(header, R.id.currentTemperature).matches("-?\\d+°C"));
        assertTrue(text(header, R.id.dateText).contains(" "));
        int icon = shadowOf(((ImageView) header.findViewById(R.id.weatherIcon)).getDrawable()).getCreatedFromResId();
        // The day or the night variant of the icon is accepted, since the test does not fix the
        // time of day.
        assertTrue(icon == R.drawable.buzzup_weather_partly_cloudy_s || icon == R.drawable.buzzup_weather_night_partly_cloudy_s);
        // The fetched weather is also written to the cache file, which is checked here for the
        // city and the first forecast entry's text.
        JSONObject stored = new JSONObject(new String(Files.readAllBytes(weatherFile().toPath()), StandardCharsets.UTF_8));
        assertEquals("서울", stored.getString("currentCity"));
        assertEquals("구름조금", stored.getJSONArray("forecast_array").getJSONObject(0).getString("weatherText"));
    }

    @Test
    public void tappingPlaceNameTakesNewPositionAndFetches() {
        ActivityController<BuzzUpActivity> panel = startPanel();
        View header = panel.get().findViewById(R.id.buzz_up_box_weather);

        header.findViewById(R.id.cityText).performClick();
        // The tap starts listening for a position, so the fix is delivered after it. The header
        // then changes once the new fetch completes.
        fix(BUSAN);

        waitFor(() -> "부산".equals(text(header, R.id.cityText)));
        assertEquals("35.1796", PreferenceUtils.getValue(Host.app(), "weather_current_latitude", (String) null));
    }

    @Test
    public void theNewestLastPositionOfAnyProviderIsTakenAndTheFreshRequestsStay() {
        Context app = Host.app();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        String latitude = "weather_current_latitude";

        // the alarm's update: a newer last position on the network provider keeps the fresh requests
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, newer(lm, LocationManager.NETWORK_PROVIDER, BUSAN));
        // Sent explicitly to the receiver class, as the armed alarm's intent is, so the receiver
        // runs the same update the 3-hour alarm would.
        app.sendBroadcast(new Intent(BuzzupAlarmManager.ACTION_WEATHER_AUTO_UPDATE).setClass(app, BuzzupAlarmManager.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("35.1796", PreferenceUtils.getValue(app, latitude, (String) null));
        // A fresh fix that arrives after the update still changes the stored latitude, which shows
        // the location requests stayed registered.
        fix(DAEGU);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("35.8714", PreferenceUtils.getValue(app, latitude, (String) null));

        // the place name's tap: the gps provider's newer position does not hide the network's newest
        ActivityController<BuzzUpActivity> panel = startPanel();
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, newer(lm, LocationManager.GPS_PROVIDER, DAEGU));
        Location busan = newer(lm, LocationManager.NETWORK_PROVIDER, BUSAN);
        // Pushed a further minute ahead so the network position is the newest of all, and the tap
        // must pick it over the newer gps one.
        busan.setTime(busan.getTime() + 60_000L);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, busan);
        panel.get().findViewById(R.id.cityText).performClick();
        assertEquals("35.1796", PreferenceUtils.getValue(app, latitude, (String) null));
    }

    @Test
    public void tappingPlaceNameWithLocationOffOffersLocationSettings() {
        ActivityController<BuzzUpActivity> panel = startPanel();
        LocationManager lm = (LocationManager) Host.app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // With both providers off, the tap cannot get a position and shows the location-settings
        // dialog instead.
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);

        panel.get().findViewById(R.id.cityText).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(Host.app().getString(R.string.buzzup_content_weather_gps_on_need), text(dialog.getWindow().getDecorView(), R.id.message));
        dialog.findViewById(R.id.positiveButton).performClick();

        ShadowActivity.IntentForResult settings = shadowOf(panel.get()).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
        // Request code 10 is what the panel uses for the settings screen, so the result below
        // reaches the right handler.
        assertEquals(10, settings.requestCode);
        // The providers are turned back on and moved before the result arrives, so handling
        // RESULT_OK reads Busan's position.
        moveTo(BUSAN);
        shadowOf(panel.get()).receiveResult(settings.intent, Activity.RESULT_OK, null);
        assertEquals("35.1796", PreferenceUtils.getValue(Host.app(), "weather_current_latitude", (String) null));
    }

    @Test
    public void cardsCompareDaysAndOpenWeatherSearch() {
        ActivityController<BuzzUpActivity> panel = startPanel();
        View today = card(panel.get(), "Today's weather");
        View tomorrow = card(panel.get(), "Tomorrow's weather");

        // With no data for yesterday, the today card shows this message and hides its before side.
        assertEquals("No weather for yesterday.", text(today, R.id.weatherMessage1));
        assertEquals(View.GONE, today.findViewById(R.id.beforeWeatherContainer).getVisibility());
        assertEquals("Few clouds", text(today, R.id.weatherAfter));
        assertEquals("4.1 13.9 °C", temperatures(today, R.id.tempAfterMin, R.id.tempAfterMax, R.id.tempAfterUnit));
        // The comment line is drawn from the few-clouds array, so any member is accepted.
        assertTrue(Arrays.asList(Host.app().getResources().getStringArray(R.array.weather_fewcloud_comment))
                .contains(text(today, R.id.weatherMessage2)));

        // The tomorrow card puts today's weather on its before side and tomorrow's on its after
        // side.
        assertEquals("About the same as today", text(tomorrow, R.id.weatherMessage1));
        assertEquals("Few clouds", text(tomorrow, R.id.weatherBefore));
        assertEquals("4.1 13.9 °C", temperatures(tomorrow, R.id.tempBeforeMin, R.id.tempBeforeMax, R.id.tempBeforeUnit));
        assertEquals("Sunny", text(tomorrow, R.id.weatherAfter));
        assertEquals("6.1 15.9 °C", temperatures(tomorrow, R.id.tempAfterMin, R.id.tempAfterMax, R.id.tempAfterUnit));

        // The search button opens a VIEW intent on the chosen provider's search page for
        // "weather".
        tomorrow.findViewById(R.id.weatherWebSearch).performClick();
        Intent search = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, search.getAction());
        assertEquals("http://m.search.daum.net/search?q=weather", search.getDataString());
    }

    @Test
    public void settingsRowsChangeUnitAndSearchProvider() {
        BuzzupSettingActivity settings = Robolectric.buildActivity(BuzzupSettingActivity.class).setup().get();
        // Each pick opens the row's dialog and chooses the item. The row summaries then show the
        // new unit and provider.
        pick(settings, "Temperature unit", "°F");
        pick(settings, "Weather details", "Google");
        ListView rows = settings.findViewById(android.R.id.list);
        assertTrue(rowText(rows, "Temperature unit").contains("°F"));
        assertTrue(rowText(rows, "Weather details").contains("Google"));

        ActivityController<BuzzUpActivity> panel = startPanel();
        View header = panel.get().findViewById(R.id.buzz_up_box_weather);
        // Whole degrees in °F, with no sign, since the current temperature converts to a positive
        // value.
        assertTrue(text(header, R.id.currentTemperature).matches("\\d+°F"));
        // Fahrenheit is C × 9/5 + 32: 4.1 gives 39.38 and 13.9 gives 57.02, shown to one decimal
        // as 39.4 and 57.0.
        View today = card(panel.get(), "Today's weather");
        // 4.1 °C and 13.9 °C
        assertEquals("39.4 57.0 °F", temperatures(today, R.id.tempAfterMin, R.id.tempAfterMax, R.id.tempAfterUnit));

        today.findViewById(R.id.weatherWebSearch).performClick();
        // The search now goes to the provider picked in settings.
        assertEquals("http://www.google.com/search?q=weather", shadowOf(Host.app()).getNextStartedActivity().getDataString());
    }

    @Test
    public void everyFetchArmsTheAlarmThatRefreshesAtTheNewPosition() {
        ActivityController<BuzzUpActivity> panel = startPanel();
        View header = panel.get().findViewById(R.id.buzz_up_box_weather);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) Host.app().getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = weatherAlarm(alarms);
        // The first fetch arms a repeating weather alarm every 3 hours, aimed at the
        // BuzzupAlarmManager receiver.
        assertEquals(3 * 3600_000L, alarm.getIntervalMs());
        assertEquals(BuzzupAlarmManager.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // The position is moved before the alarm fires, so the refresh fetches Busan.
        moveTo(BUSAN);
        alarms.fireAlarm(alarm);
        waitFor(() -> "부산".equals(text(header, R.id.cityText)));

        // A fresher fix that arrives later forces one more fetch.
        fix(DAEGU);
        waitFor(() -> "대구".equals(text(header, R.id.cityText)));
    }

    @Test
    public void destroyedPanelNoLongerFollowsPosition() {
        ActivityController<BuzzUpActivity> panel = startPanel();
        panel.pause().stop().destroy();

        fix(BUSAN);
        shadowOf(Looper.getMainLooper()).idle();
        // After the panel is destroyed, a fix leaves the stored latitude at the starting position,
        // 37.5665.
        assertEquals("37.5665", PreferenceUtils.getValue(Host.app(), "weather_current_latitude", (String) null));
    }

    @Test
    public void weatherTestScreenShowsCardForEachListedId() {
        ThumbupWeatherTestActivity screen = Robolectric.buildActivity(ThumbupWeatherTestActivity.class).setup().get();
        // The preview holds a single card. Its first state shows the sunny text.
        View card = ((ViewGroup) screen.findViewById(R.id.preview)).getChildAt(0);
        assertTrue(card instanceof WeatherSummaryView);
        assertEquals(Host.app().getString(R.string.buzzup_weather_sunny), text(card, R.id.weatherAfter));

        for (int id = 1; id <= 18; id++) {
            screen.findViewById(R.id.weatherChooser).performClick();
            ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list_dialog_listview);
            // The chooser lists 18 weather ids. Item id − 1 selects id, and both the card and the
            // chooser label then show getWeatherText for that id.
            assertEquals(18, list.getAdapter().getCount());
            shadowOf(list).performItemClick(id - 1);
            String name = BuzzupWeatherUtil.getWeatherText(screen, id);
            assertEquals(name, text(card, R.id.weatherAfter));
            assertEquals(name, ((TextView) screen.findViewById(R.id.weatherChooser)).getText().toString());
        }
    }

    // ---------------------------------------------------------------------------------------------

    /** Starts the panel through its launcher intent and waits for the weather of the first fetch. */
    static ActivityController<BuzzUpActivity> startPanel() {
        // The launcher intent makes the panel start as it would from the home screen.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(Host.app(), BuzzUpActivity.class);
        ActivityController<BuzzUpActivity> controller = Robolectric.buildActivity(BuzzUpActivity.class, launcher).setup();
        View header = controller.get().findViewById(R.id.buzz_up_box_weather);
        // An empty city name means the first fetch has not finished yet.
        waitFor(() -> text(header, R.id.cityText).length() > 0);
        return controller;
    }

    static File weatherFile() {
        return new File(Host.app().getExternalCacheDir(), "buzzup_weather_data.json");
    }

    /** A fresh fix on the network provider, a minute newer than the last one. */
    static void fix(double[] position) {
        LocationManager lm = (LocationManager) Host.app().getSystemService(Context.LOCATION_SERVICE);
        // simulateLocation delivers the location to the listeners currently registered on the
        // shadow.
        shadowOf(lm).simulateLocation(newer(lm, LocationManager.NETWORK_PROVIDER, position));
    }

    /** Both providers on, with a last known position a minute newer than the one before. */
    static void moveTo(double[] position) {
        LocationManager lm = (LocationManager) Host.app().getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
            shadowOf(lm).setProviderEnabled(provider, true);
            // Both providers are enabled and given a newer last known position, for code that
            // reads last known locations rather than waiting for updates.
            shadowOf(lm).setLastKnownLocation(provider, newer(lm, provider, position));
        }
    }

    private static Location newer(LocationManager lm, String provider, double[] position) {
        Location location = new Location(provider);
        location.setLatitude(position[0]);
        location.setLongitude(position[1]);
        // Reads the provider's current last known time, so one must already exist for it. Each new
        // location lands a minute after it, which lets code that prefers the newest position pick
        // this one.
        location.setTime(lm.getLastKnownLocation(provider).getTime() + 60_000L);
        return location;
    }

    static ShadowAlarmManager.ScheduledAlarm weatherAlarm(ShadowAlarmManager alarms) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // Matches the whole action, unlike the suffix match the alert tests use.
            if (BuzzupAlarmManager.ACTION_WEATHER_AUTO_UPDATE.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                return alarm;
            }
        }
        return null;
    }

    private static View card(Activity activity, String title) {
        View card = find(activity.getWindow().getDecorView(), title);
        assertNotNull("no card " + title, card);
        return card;
    }

    private static View find(View view, String title) {
        // A depth-first search over the view tree, returning the first WeatherSummaryView whose
        // title text equals the given title.
        if (view instanceof WeatherSummaryView && title.equals(text(view, R.id.weatherPanelTitle))) {
            return view;
        }
        // The loop condition also stops at leaf views, which have no children to search.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View card = find(((ViewGroup) view).getChildAt(i), title);
            if (card != null) {
                return card;
            }
        }
        return null;
    }

    private static String temperatures(View card, int min, int max, int unit) {
        return text(card, min) + " " + text(card, max) + " " + text(card, unit);
    }

    /** Clicks the settings row with the title, then the dialog item with the label. */
    private static void pick(Activity settings, String row, String item) {
        ListView rows = settings.findViewById(android.R.id.list);
        shadowOf(rows).performItemClick(position(rows, row));
        // Idling lets the row's click open its dialog before that dialog is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ListView items = ShadowDialog.getLatestDialog().findViewById(R.id.list_dialog_listview);
        shadowOf(items).performItemClick(position(items, item));
    }

    private static int position(ListView list, String label) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Builds each row's view fresh from the adapter and checks all its text. The first row
            // containing the label wins.
            if (allText(list.getAdapter().getView(i, null, list)).contains(label)) {
                return i;
            }
        }
        throw new AssertionError("no row " + label);
    }

    private static String rowText(ListView list, String label) {
        return allText(list.getAdapter().getView(position(list, label), null, list));
    }

    private static String allText(View view) {
        if (view instanceof TextView) {
            // Each text ends with a newline, so the labels of neighbouring views do not run
            // together into a false match.
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(allText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Idles the main looper until the condition holds, while background threads run (10 s at most). */
    static void waitFor(BooleanSupplier condition) {
        // At most 1000 rounds of idling and then sleeping 10 ms, so about 10 seconds in all.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last idle, then the check, so a result that lands in the final round still counts.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
