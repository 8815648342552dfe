/*
 * Drives BuzzupWeatherLoader, the singleton that fetches a forecast from the local server into a
 * BuzzupWeatherDataSet and writes it to the file WeatherTest.weatherFile names, plus the code
 * remapping and day ranking of BuzzupWeatherUtil. Each test starts from Host.world(), may seed the
 * stored file, and then polls with WeatherTest.waitFor. Polling is needed because fetches end on a
 * background thread and reach the main looper later.
 */
package com.bradetro.alfred.thumbup.weather;

import static com.bradetro.alfred.thumbup.weather.WeatherTest.waitFor;
import static com.bradetro.alfred.thumbup.weather.WeatherTest.weatherAlarm;
import static com.bradetro.alfred.thumbup.weather.WeatherTest.weatherFile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import com.bradetro.alfred.thumbup.Host;
import com.bradetro.alfred.thumbup.alarm.BuzzupAlarmManager;
import com.bradetro.alfred.thumbup.util.PreferenceUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The loader's rules against the local server: the API by country, the day
 * rollover of the stored forecast, and a failed fetch; and how the forecast's codes are read.
 */
@RunWith(RobolectricTestRunner.class)
public class BuzzupWeatherLoaderTest {

    @Before
    public void setUp() {
        Host.world();
    }

    @Test
    public void koreaUsesTheKoreanApiAndOtherCountriesTheOther() {
        // Without a stored position each country fetches its default place.
        BuzzupWeatherLoader loader = BuzzupWeatherLoader.getInstance();
        // No request is made here: the data set appears after getInstance() alone, so the loader
        // starts its first fetch by itself.
        waitFor(() -> loader.getWeatherDataSet() != null);
        assertEquals("서울", loader.getWeatherDataSet().currentCityName);
        assertEquals("구름조금", loader.getWeatherDataSet().getForecastList().get(0).getWeatherText());

        Host.country("fr");
        loader.requestWeatherUpdate(true);
        // Waits on the city name rather than on non-null, because the old data set stays in place
        // while the forced fetch runs.
        waitFor(() -> "New York".equals(loader.getWeatherDataSet().currentCityName));
        assertEquals("overcast clouds", loader.getWeatherDataSet().getForecastList().get(0).getWeatherText());
    }

    @Test
    public void storedForecastOfYesterdayMovesTodayIntoYesterday() throws Exception {
        String yesterday = BuzzupWeatherUtil.getYesterDayDate();
        String today = BuzzupWeatherUtil.getTodayDate();
        // Only the two hours dated today feed today's values: min 2.0 and max 11.0, with
        // yesterday's 9.5 and tomorrow's 12.0 left out, and weather 3 at 12:00 picked over 1 at
        // 00:00.
        JSONArray forecast = new JSONArray()
                .put(item(yesterday + "120000", "6", "9.5"))
                .put(item(today + "000000", "1", "2.0"))
                .put(item(today + "120000", "3", "11.0"))
                .put(item(BuzzupWeatherUtil.getTomorrowDate() + "120000", "1", "12.0"));
        // todayDate is yesterday, so on load the stored today fields (6, 1.5, 9.5) must become
        // yesterday's and the stored yesterday fields (4, 0.0, 8.0) are dropped.
        JSONObject stored = new JSONObject().put("todayDate", yesterday).put("currentCity", "서울")
                .put("setRise", "0600").put("sunSet", "1800")
                .put("yesterdayWeather", 4).put("yesterdayMin", 0.0).put("yesterdayMax", 8.0)
                .put("todayWeather", 6).put("todayMin", 1.5).put("todayMax", 9.5).put("todayPrecipitation", 0.5)
                .put("forecast_array", forecast);
        // Written before getInstance() so that the first load reads this file.
        Files.write(weatherFile().toPath(), stored.toString().getBytes(StandardCharsets.UTF_8));

        BuzzupWeatherLoader loader = BuzzupWeatherLoader.getInstance();
        waitFor(() -> loader.getWeatherDataSet() != null);

        BuzzupWeatherDataSet data = loader.getWeatherDataSet();
        assertEquals(today, data.todayDate);
        assertEquals(6, data.getYesterdayWeather());
        assertEquals(1.5f, data.getYesterdayMinTemp(), 0f);
        assertEquals(9.5f, data.getYesterdayMaxTemp(), 0f);
        assertEquals(3, data.getTodayWeather());
        assertEquals(2.0f, data.getTodayMinTemp(), 0f);
        assertEquals(11.0f, data.getTodayMaxTemp(), 0f);
    }

    @Test
    public void failedFetchKeepsOldDataAndRearmsTheAlarm() throws Exception {
        BuzzupWeatherLoader loader = BuzzupWeatherLoader.getInstance();
        waitFor(() -> loader.getWeatherDataSet() != null);
        BuzzupWeatherDataSet old = loader.getWeatherDataSet();
        byte[] file = Files.readAllBytes(weatherFile().toPath());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) Host.app().getSystemService(Context.ALARM_SERVICE));
        // The alarm is cleared first so that its return can only come from the failure path
        // re-arming it; waiting on it also marks the end of the request.
        BuzzupAlarmManager.disableWeatherAutoUpdater(Host.app());
        assertNull(weatherAlarm(alarms));

        // Half a position: the server answers 400.
        PreferenceUtils.putValue(Host.app(), "weather_current_latitude", "35.1796");
        loader.requestWeatherUpdate(true);
        waitFor(() -> weatherAlarm(alarms) != null);

        // Same object and same file bytes: a failed fetch replaces neither the in-memory data nor
        // the stored file.
        assertSame(old, loader.getWeatherDataSet());
        assertEquals(new String(file, StandardCharsets.UTF_8),
                new String(Files.readAllBytes(weatherFile().toPath()), StandardCharsets.UTF_8));
        assertNotNull(weatherAlarm(alarms));
    }

    @Test
    public void showerRainIsShowerAndANotAvailableHourIsNotRanked() {
        assertEquals("5", BuzzupWeatherUtil.remapWeatherIndex("521", true));
        assertEquals("6", BuzzupWeatherUtil.remapWeatherIndex("511", true));

        String today = BuzzupWeatherUtil.getTodayDate();
        List<BuzzupWeatherItemData> day = new ArrayList<>();
        // The 09:00 hour gets the remapped index of code 950 and 12:00 gets 6; the result
        // ID_WEATHER_RAIN shows that the 09:00 value is not taken as the day's weather.
        for (String[] hour : new String[][]{{"090000", BuzzupWeatherUtil.remapWeatherIndex("950", true)}, {"120000", "6"}}) {
            BuzzupWeatherItemData data = new BuzzupWeatherItemData();
            data.setApplytime(today + hour[0]);
            data.setWeatherId(hour[1]);
            day.add(data);
        }
        assertEquals(BuzzupWeatherUtil.ID_WEATHER_RAIN, BuzzupWeatherUtil.findRepresentativeWeather(day, today));
    }

    private static JSONObject item(String applyTime, String weatherId, String temperature) throws Exception {
        return new JSONObject().put("applyTime", applyTime).put("weatherText", "").put("weatherId", weatherId)
                .put("temperature", temperature).put("humidity", "50").put("precipitation", 0.0);
    }
}
