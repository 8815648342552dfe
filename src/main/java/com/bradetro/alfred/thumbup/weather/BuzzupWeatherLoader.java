/*
 * Fetches weather forecasts, keeps the latest set in memory and in a JSON file, and notifies
 * registered listeners when a set is ready. The single instance first reads the saved file on a
 * background task; if that fails or the set is empty, it fetches from the web. Each fetched XML
 * response goes through one of two pull parsers, depending on BuzzupWeatherUtil.isOverSeas(). The
 * parsed set is then passed to validateWeatherData, which carries today's and yesterday's summary
 * figures over from the previous set. On the main thread the result replaces weatherDataSet, is
 * saved, and is handed to listeners, and the auto-update alarm is rescheduled after every fetch,
 * whether it succeeded or failed.
 */
package com.bradetro.alfred.thumbup.weather;

import android.content.Context;
import android.location.Location;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;
import android.widget.Toast;

import com.bradetro.alfred.thumbup.alarm.BuzzupAlarmManager;
import com.bradetro.alfred.thumbup.util.AbsJSONFileStorage;
import com.bradetro.alfred.thumbup.util.PreferenceUtils;
import com.quabevik.aqua.launcher.app.LauncherApplication;
import com.quabevik.aqua.launcher.app.PrefsHelper;
import com.quabevik.aqua.launcher.app.dialog.BuzzToast;
import com.quabevik.aqua.launcher.libcore.R;
import com.quabevik.aqua.launcher.util.ThreadPoolManager;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * Process-wide loader reached through getInstance(). Its state lives in weatherDataSet, the
 * listener list and the two background tasks; it is changed from their onPostExecute callbacks,
 * which AsyncTask runs on the main thread.
 */
public class BuzzupWeatherLoader {

    /**
     * Endpoint for the domestic source, read from a system property with a built-in default. The
     * encoded DAUM_PARAM_WEATHER word and an "&fpos=lat,lng" pair are appended to it.
     */
    private static final String DAUM_URL = System.getProperty("thumbup.weather.kr.url", "http://direct.search.daum.net/search_direct/weatherApi.daum?ie=utf8&q=");
    private static final String DAUM_PARAM_WEATHER = "날씨";


    /**
     * Endpoint for the overseas source, also overridable by system property. The lat/lon pair and
     * OPENWEHATER_PARAMS are appended to it.
     */
    private static final String OPENWEATHER_URL = System.getProperty("thumbup.weather.global.url", "http://api.openweathermap.org/data/2.5/forecast?");
    private static final String OEPNWEATHER_PARAM_LAT = "lat=";
    private static final String OEPNWEATHER_PARAM_LNG = "&lon=";
    /**
     * Asks for an XML response in metric units, which is what parseWeatherData_Openweather
     * expects.
     */
    private static final String OPENWEHATER_PARAMS = "&mode=xml&units=metric";

    /**
     * Wall-clock millis of the last finished web fetch, whether it succeeded or failed. The
     * default 0 means no fetch has finished yet.
     */
    public static final PrefsHelper.LongKey BUZZUP_WEATHER_LAST_UPDATE_TIME = new PrefsHelper.LongKey("buzzup_weather_last_update_time", 0L);

    /**
     * Used for both the connect timeout and the read timeout, so one stalled request can hold the
     * network task for about 20 s at most.
     */
    private static final int DEFAULT_CONNECTION_TIMEOUT_IN_MS = 10 * 1000;

    private Context mContext;
    /**
     * Callbacks are made from a snapshot of this list, so a listener may register or unregister
     * while being notified.
     */
    private List<BuzzupWeatherLoadListener> listeners;

    private WeatherDataFileManager weatherDataFileManager;
    /**
     * The set last published. It stays null until the file read or a web fetch completes, and is
     * replaced as a whole, never edited field by field from outside.
     */
    private BuzzupWeatherDataSet weatherDataSet;

    /**
     * Most recently started web fetch; isLoading() and requestWeatherUpdate(true) check it to
     * prevent or cancel overlapping fetches.
     */
    private WeatherDataFromWebTask getWeatherDataFromWebTask;

    private static BuzzupWeatherLoader sBuzzupWeatherLoader;

    private static final boolean DEBUG = false;

    /**
     * Starts the asynchronous file read at construction, so the first getInstance() call already
     * kicks off loading. readData sets isLoading to true synchronously, before this returns.
     */
    private BuzzupWeatherLoader(Context context) {
        mContext = context;
        listeners = new ArrayList<BuzzupWeatherLoadListener>();
        weatherDataFileManager = new WeatherDataFileManager(context);
        weatherDataFileManager.readData();
    }

    /**
     * Double-checked creation under the class lock. The loader is built from the application
     * object, so it never holds a shorter-lived context.
     */
    public static BuzzupWeatherLoader getInstance() {
        if (sBuzzupWeatherLoader == null) {
            synchronized (BuzzupWeatherLoader.class) {
                if (sBuzzupWeatherLoader == null) {
                    Context context = LauncherApplication.getInstance();
                    sBuzzupWeatherLoader = new BuzzupWeatherLoader(context);
                }
            }
        }
        return sBuzzupWeatherLoader;
    }

    /**
     * Publishes what is already loaded, or starts a fetch if nothing usable is loaded. While the
     * file read is still running it does nothing, because readData's onPostExecute will itself
     * either notify listeners or start a fetch. A loaded set is validated against itself first, so
     * a set kept from an earlier day has its figures rolled into yesterday before listeners see
     * it.
     */
    public void requestLoad() {
        /**
         * 새로 바뀐데이터가 적용되여야하므로 isLoading플라그를 참고하여 로드되고있으면 적용시키지 않는다.
         */
        if (!weatherDataFileManager.isLoading) {
            // 최초 weatherDataSet가 초기화 되기전에는 isLoading체크가 false이면서도 비정상 데이터가 들어있는 경우가 있다. 아래 null체크는 그런 경우를 예외처리
            if (weatherDataSet == null || weatherDataSet.forecastList == null
                    || weatherDataSet.forecastList.size() == 0) {
                requestWeatherUpdate(false);
            } else {
                validateWeatherData(weatherDataSet);
                onWeatherDataLoadComplete();
            }
        }
    }

    /**
     * Starts a web fetch for the stored coordinates. A plain request (false) is dropped while
     * another fetch runs. A position update (true) cancels the running fetch with cancel(false):
     * that task is not interrupted, but its isCancelled() check discards its result, and AsyncTask
     * calls onCancelled instead of onPostExecute, so it neither publishes nor reschedules the
     * alarm.
     */
    public void requestWeatherUpdate(boolean isCurrentPositionUpdate) {
        String latitude = "";
        String longitude = "";
        if (isLoading()) {
            if (!isCurrentPositionUpdate) {
                return;
            } else {
                getWeatherDataFromWebTask.cancel(false);
            }
        }

        // The coordinates are stored as strings by updateLocation; they are cleared by the web
        // task when a response has no city name.
        latitude = PreferenceUtils.getValue(mContext, "weather_current_latitude", null);
        longitude = PreferenceUtils.getValue(mContext, "weather_current_longitude", null);
        // Fixed coordinates are used only when both stored values are missing. The pair is chosen
        // by BuzzupWeatherUtil.getCurrentCountry(): one pair for "KR", another for every other
        // country.
        if (null == latitude && null == longitude) {
            if (BuzzupWeatherUtil.getCurrentCountry().equals("KR")) {
                // 기본좌표는 서울을 사용
                latitude = "37.566052";
                longitude = "126.976332";
            } else {
                // 저장된 위치가 없으면 뉴욕쪽을 기본으로 사용하자
                latitude = "43.000351";
                longitude = "-75.499901";
            }
        }

        // A new task object is needed for each fetch, since an AsyncTask can be executed only
        // once.
        getWeatherDataFromWebTask = new WeatherDataFromWebTask();
        getWeatherDataFromWebTask.executeOnExecutor(ThreadPoolManager.getNetworkExecutor(), latitude, longitude);
    }

    /**
     * True only while the last web task is RUNNING. AsyncTask sets FINISHED only after
     * onPostExecute returns, so this is still true inside that callback.
     */
    private boolean isLoading() {
        return getWeatherDataFromWebTask != null
                && getWeatherDataFromWebTask.getStatus() == AsyncTask.Status.RUNNING;
    }

    /***********************************************************************************************
     * Open weather
     */
    private BuzzupWeatherDataSet parseWeatherData_Openweather(XmlPullParser xmlPullParser) {
        // Parses the overseas XML as a stream of pull events. The <forecast> and <location> flags
        // decide which tags count, and the current <time> item is filled by its child tags and
        // then added at </time>. Any exception ends parsing but keeps the items already added; the
        // list is then sorted by the item type's natural ordering.
        BuzzupWeatherDataSet parsedBuzzupWeatherDataSet = new BuzzupWeatherDataSet();
        ArrayList<BuzzupWeatherItemData> forecastList = new ArrayList<BuzzupWeatherItemData>();
        parsedBuzzupWeatherDataSet.forecastList = forecastList;

        boolean isForecast = false;
        boolean isLocation = false;

        try {
            String loadingTag = "";
            BuzzupWeatherItemData buzzupWeatherData = null;

            // Iterates pull events until END_DOCUMENT; parser.next() advances to the next event.
            for (int event = xmlPullParser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xmlPullParser.next()) {
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        // loadingTag holds the innermost open tag, so the TEXT case can tell which
                        // element its text belongs to.
                        loadingTag = xmlPullParser.getName();
                        // <forecast> 과 매칭이된다.
                        if (loadingTag.equals("forecast")) {
                            isForecast = true;
                            // <location> 과 매칭이된다.
                        } else if (loadingTag.equals("location")) {
                            isLocation = true;
                        }

                        // <sun rise="" set=""/> 이 있다
                        if (loadingTag.equals("sun")) {
                            // UTC 시간을 현재 시간대로 바꾼다. 또한 HHmm이라는 format을 사용한다.
                            parsedBuzzupWeatherDataSet.sunRise =
                                    BuzzupWeatherUtil.convertUTCtoCurrentTimeZone(
                                            xmlPullParser.getAttributeValue("", "rise"), "HHmm");

                            // The sunrise and sunset attributes are UTC timestamps, converted to
                            // local time in HHmm form, for example "0612".
                            parsedBuzzupWeatherDataSet.sunSet =
                                    BuzzupWeatherUtil.convertUTCtoCurrentTimeZone(
                                            xmlPullParser.getAttributeValue("", "set"), "HHmm");
                        }

                        // <forecast> 태그에 대응.
                        if (isForecast) {
                            // <time> 대응.
                            if (loadingTag.equals("time")) {
                                // A new item is started at each <time> tag. It gets the tag's
                                // "from" attribute converted to local time, and then the symbol,
                                // temperature, humidity and precipitation children that follow it.
                                buzzupWeatherData = new BuzzupWeatherItemData();
                                buzzupWeatherData.setApplytime(BuzzupWeatherUtil
                                        .convertUTCtoCurrentTimeZone(xmlPullParser.getAttributeValue("", "from")));

                                // <symbol/> 대응.
                            } else if (loadingTag.equals("symbol")) {
                                // The "number" attribute goes through remapWeatherIndex with true,
                                // the overseas flag, so both sources end up with one shared
                                // weather-id scheme; the Daum parser passes false.
                                buzzupWeatherData.setWeatherId(BuzzupWeatherUtil.remapWeatherIndex(
                                        xmlPullParser.getAttributeValue("", "number"), true));
                                buzzupWeatherData.setWeatherText(xmlPullParser.getAttributeValue("", "name"));

                                // <temperature/> 대응.
                            } else if (loadingTag.equals("temperature")) {
                                buzzupWeatherData.setTemperature(xmlPullParser.getAttributeValue("", "value"));
                                // <humidity/> 대응.
                            } else if (loadingTag.equals("humidity")) {
                                buzzupWeatherData.setHumidity(xmlPullParser.getAttributeValue("", "value"));
                                // <precipitation/> 대응.
                            } else if (loadingTag.equals("precipitation")) {
                                // precipitation "value" 속성은 들쭉날쭉해서 null일 경우도 있음
                                String value = xmlPullParser.getAttributeValue("", "value");
                                if (value != null) {
                                    buzzupWeatherData.setPrecipitation(Float.parseFloat(value));
                                }
                            }
                        }

                        break;
                    case XmlPullParser.TEXT:
                        // <location>의 경우 <name>을 파싱을 할 것이 있다.
                        if (isLocation && loadingTag.equals("name")) {
                            parsedBuzzupWeatherDataSet.currentCityName = xmlPullParser.getText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // End tags close the section flags. Only a </time> inside <forecast>
                        // commits the current item to the list.
                        loadingTag = xmlPullParser.getName();
                        if (loadingTag.equals("forecast")) {
                            isForecast = false;
                        } else if (loadingTag.equals("location")) {
                            isLocation = false;
                        } else if (isForecast && loadingTag.equals("time")) {
                            // </time> 이므로 하나를 add해준다.
                            forecastList.add(buzzupWeatherData);
                        }

                        // Clearing the tag stops whitespace text between elements from being taken
                        // as the text of the element that just closed.
                        loadingTag = "";
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The forecast list is put in order whether parsing finished or stopped early.
        Collections.sort(forecastList);
        return parsedBuzzupWeatherDataSet;
    }

    /***********************************************************************************************
     * DAUM
     */
    private BuzzupWeatherDataSet parseWeatherData_Daum(XmlPullParser xmlPullParser) {
        // Parses the domestic XML. Only <item> elements inside <dong> become forecast entries, and
        // their fields arrive as element text. <region3> text anywhere gives the city name. As in
        // the overseas parser, an exception keeps the items already added, and the list is sorted
        // at the end.
        BuzzupWeatherDataSet parsedBuzzupWeatherDataSet = new BuzzupWeatherDataSet();
        ArrayList<BuzzupWeatherItemData> forecastList = new ArrayList<BuzzupWeatherItemData>();
        parsedBuzzupWeatherDataSet.forecastList = forecastList;

        boolean isDongTag = false;

        try {
            String loadingTag = "";
            BuzzupWeatherItemData buzzupWeatherData = null;

            // Raw "min~max" strings collected for the current item and summed when the item
            // closes.
            String rainfallAm = null;
            String rainfallPm = null;
            String snowfallAm = null;
            String snowfallPm = null;

            for (int event = xmlPullParser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xmlPullParser.next()) {
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        break;

                    case XmlPullParser.START_TAG:
                        // The tag name is remembered so the TEXT case below knows which field the
                        // next text fills.
                        loadingTag = xmlPullParser.getName();
                        if (loadingTag.equals("dong")) {
                            isDongTag = true;
                        } else if (isDongTag && loadingTag.equals("item")) {
                            buzzupWeatherData = new BuzzupWeatherItemData();
                        }
                        break;

                    case XmlPullParser.TEXT:

                        // Each text event is routed by the open tag's name; the rainfall and
                        // snowfall strings are kept aside until </item>.
                        if (isDongTag) {
                            if (loadingTag.equals("applytime")) {
                                buzzupWeatherData.setApplytime(xmlPullParser.getText());
                            } else if (loadingTag.equals("temp")) {
                                buzzupWeatherData.setTemperature(xmlPullParser.getText());
                            } else if (loadingTag.equals("iconno")) {
                                buzzupWeatherData.setWeatherId(BuzzupWeatherUtil
                                        .remapWeatherIndex(xmlPullParser.getText(), false));
                            } else if (loadingTag.equals("weatext")) {
                                buzzupWeatherData.setWeatherText(xmlPullParser.getText());
                            } else if (loadingTag.equals("humidity")) {
                                buzzupWeatherData.setHumidity(xmlPullParser.getText());
                            } else if (loadingTag.equals("rainfall_am")) {
                                rainfallAm = xmlPullParser.getText();
                            } else if (loadingTag.equals("rainfall_pm")) {
                                rainfallPm = xmlPullParser.getText();
                            } else if (loadingTag.equals("snowfall_am")) {
                                snowfallAm = xmlPullParser.getText();
                            } else if (loadingTag.equals("snowfall_pm")) {
                                snowfallPm = xmlPullParser.getText();
                            }
                        }

                        // Checked outside the <dong> section, so the city name is taken wherever
                        // <region3> appears.
                        if (loadingTag.equals("region3")) {
                            parsedBuzzupWeatherDataSet.currentCityName = xmlPullParser.getText();
                        }

                        break;

                    case XmlPullParser.END_TAG:
                        // When </item> closes inside <dong>, the four amounts are summed and the
                        // finished item is committed.
                        loadingTag = xmlPullParser.getName();
                        if (loadingTag.equals("dong")) {
                            isDongTag = false;
                        } else if (isDongTag && loadingTag.equals("item")) {
                            // 강수량/적설량은 "최소~최대" 형식
                            int totalWater = 0;
                            // Both ends of each "min~max" range are added, with an empty min
                            // skipped. For example, rainfall_am "0~1" and rainfall_pm "1~4" give
                            // totalWater 0+1+1+4 = 6, and snowfall_am "~1" gives totalSnow 1. The
                            // precipitation set below is then (6 + 1*10) / 8.0 = 2.0.
                            if (rainfallAm != null && !rainfallAm.isEmpty()) {
                                String[] w = rainfallAm.split("~");
                                if (!w[0].isEmpty()) {
                                    totalWater += Integer.parseInt(w[0]);
                                }

                                totalWater += Integer.parseInt(w[1]);
                            }

                            if (rainfallPm != null && !rainfallPm.isEmpty()) {
                                String[] s = rainfallPm.split("~");
                                if (!s[0].isEmpty()) {
                                    totalWater += Integer.parseInt(s[0]);
                                }

                                totalWater += Integer.parseInt(s[1]);
                            }

                            int totalSnow = 0;
                            if (snowfallAm != null && !snowfallAm.isEmpty()) {
                                String[] w = snowfallAm.split("~");
                                if (!w[0].isEmpty()) {
                                    totalSnow += Integer.parseInt(w[0]);
                                }

                                totalSnow += Integer.parseInt(w[1]);
                            }

                            if (snowfallPm != null && !snowfallPm.isEmpty()) {
                                String[] s = snowfallPm.split("~");
                                if (!s[0].isEmpty()) {
                                    totalSnow += Integer.parseInt(s[0]);
                                }

                                totalSnow += Integer.parseInt(s[1]);
                            }

                            // 적설량은 10배로 환산하여 합산
                            buzzupWeatherData.setPrecipitation((totalWater + totalSnow * 10) / 8.0f);

                            // The amounts are reset so an item without rainfall or snowfall tags
                            // does not inherit the previous item's values.
                            rainfallAm = null;
                            rainfallPm = null;
                            snowfallAm = null;
                            snowfallPm = null;
                            forecastList.add(buzzupWeatherData);
                        }

                        // Clearing the tag stops whitespace after a closing tag from overwriting
                        // the last field read.
                        loadingTag = "";
                        break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        Collections.sort(forecastList);
        return parsedBuzzupWeatherDataSet;
    }

    /**
     * Uses the published set as the previous one. The web task calls this on the network executor
     * before publishing its result.
     */
    private void validateWeatherData(BuzzupWeatherDataSet targetDataSet) {
        validateWeatherData(targetDataSet, this.weatherDataSet);
    }

    // weatherDataSet is the previous set. A set read from the file is its own previous set, so it
    // is checked before it is published.
    private void validateWeatherData(BuzzupWeatherDataSet targetDataSet, BuzzupWeatherDataSet weatherDataSet) {
        // Computes today's min/max temperature, precipitation and representative weather from the
        // target's forecast, restricted to the date given by getTodayDate(). It then merges these
        // with the previous set's summary: on the same day it keeps the most extreme temperatures,
        // on a new day it shifts today into yesterday, and with no previous set it only fills
        // today.
        String todayDate = BuzzupWeatherUtil.getTodayDate();
        String targetTempMinMax = BuzzupWeatherUtil.findMinMaxTemperature(targetDataSet.forecastList, todayDate);
        // findMinMaxTemperature returns "min/max" text; for example, "3.5/12.0" gives minTemp 3.5
        // and maxTemp 12.0.
        String[] targetTempSplit = targetTempMinMax.split("/");

        float minTemp = Float.parseFloat(targetTempSplit[0]);
        float maxTemp = Float.parseFloat(targetTempSplit[1]);
        float todayPrecipitation = BuzzupWeatherUtil.findTodayPrecipitation(targetDataSet.forecastList, todayDate);
        int todayWeather = BuzzupWeatherUtil.findRepresentativeWeather(targetDataSet.forecastList, todayDate);

        // 기존 값이 있을 때.
        if (weatherDataSet != null) {
            // 당일
            if (todayDate.equals(weatherDataSet.todayDate)) {
                // 메모리 객체가 다를경우는 top weather정보를 업데이트 해주어야 한다.
                if (weatherDataSet != targetDataSet) {
                    // The fields are copied from the previous set and then widened by this fetch,
                    // so today's range only grows over the day. For example, a stored 2.0..10.0
                    // and a new 3.5..12.0 give 2.0..12.0, while precipitation takes the new value.
                    targetDataSet.todayDate = todayDate;
                    targetDataSet.yesterdayWeather = weatherDataSet.yesterdayWeather;
                    targetDataSet.yesterdayMinTemp = weatherDataSet.yesterdayMinTemp;
                    targetDataSet.yesterdayMaxTemp = weatherDataSet.yesterdayMaxTemp;
                    targetDataSet.todayWeather = weatherDataSet.todayWeather;
                    targetDataSet.todayMinTemp = weatherDataSet.todayMinTemp;
                    targetDataSet.todayMaxTemp = weatherDataSet.todayMaxTemp;

                    // 오늘 최저온도 계산.
                    if (targetDataSet.todayMinTemp == Float.MAX_VALUE || minTemp < targetDataSet.todayMinTemp) {
                        // Float.MAX_VALUE in either field marks a value never set, so the fetched
                        // value replaces it outright.
                        targetDataSet.todayMinTemp = minTemp;
                    }

                    // 오늘 최고온도 계산.
                    if (targetDataSet.todayMaxTemp == Float.MAX_VALUE || maxTemp > targetDataSet.todayMaxTemp) {
                        targetDataSet.todayMaxTemp = maxTemp;
                    }

                    // When target and previous are the same object on the same day, nothing in
                    // this branch runs; the stored figures are kept as they are.
                    targetDataSet.todayPrecipitation = todayPrecipitation;
                }
                // 날짜가 지났을 때
            } else {
                // The yesterday fields are read before the today fields are overwritten. This
                // order matters when target and previous are the same object, as in readData and
                // requestLoad; reversed, yesterday would receive the new today values.
                targetDataSet.todayDate = todayDate;
                targetDataSet.yesterdayWeather = weatherDataSet.todayWeather;
                targetDataSet.yesterdayMinTemp = weatherDataSet.todayMinTemp;
                targetDataSet.yesterdayMaxTemp = weatherDataSet.todayMaxTemp;

                targetDataSet.todayWeather = todayWeather;
                targetDataSet.todayMinTemp = minTemp;
                targetDataSet.todayMaxTemp = maxTemp;
                targetDataSet.todayPrecipitation = todayPrecipitation;
            }
            // 기존값이 없을 때
        } else {
            // First set ever: the yesterday fields keep whatever defaults BuzzupWeatherDataSet
            // gives them.
            targetDataSet.todayDate = todayDate;
            targetDataSet.todayWeather = todayWeather;
            targetDataSet.todayMinTemp = minTemp;
            targetDataSet.todayMaxTemp = maxTemp;
            targetDataSet.todayPrecipitation = todayPrecipitation;
        }
    }

    /**
     * Writes the set's toString to the log at warning level; a null set logs nothing.
     */
    private void dump(BuzzupWeatherDataSet data) {
        if (data != null) {
            Log.w("zle", data.toString());
        }
    }

    /**
     * Duplicates are not filtered, so a listener added twice is called twice per load.
     */
    public void registerBuzzupWeatherListener(BuzzupWeatherLoadListener buzzupWeatherListener) {
        listeners.add(buzzupWeatherListener);
    }

    /**
     * Removes one occurrence, matched by equals.
     */
    public void unregisterBuzzupWeatherListener(BuzzupWeatherLoadListener buzzupWeatherListener) {
        listeners.remove(buzzupWeatherListener);
    }

    /**
     * Hands the current weatherDataSet to every listener registered at the moment of the call.
     */
    private void onWeatherDataLoadComplete() {
        // AvoidConcurrentModificationException
        List<BuzzupWeatherLoadListener> copyOfListeners = new ArrayList<BuzzupWeatherLoadListener>(listeners);
        for (BuzzupWeatherLoadListener listener : copyOfListeners) {
            listener.onWeatherDataLoadComplete(weatherDataSet);
        }
    }

    /**
     * May return null before the first load completes; listeners are the way to learn when data is
     * ready.
     */
    public BuzzupWeatherDataSet getWeatherDataSet() {
        return weatherDataSet;
    }

    /**
     * Only stores the position as strings. Nothing is fetched until the next requestWeatherUpdate,
     * which reads these two keys.
     */
    public void updateLocation(Location location) {
        PreferenceUtils.putValue(LauncherApplication.getInstance(),
                "weather_current_latitude",
                String.valueOf(location.getLatitude()));
        PreferenceUtils.putValue(LauncherApplication.getInstance(),
                "weather_current_longitude",
                String.valueOf(location.getLongitude()));
    }

    /**
     * Called on the thread that publishes the set; from the task callbacks in this file, that is
     * the main thread.
     */
    public interface BuzzupWeatherLoadListener {
        public void onWeatherDataLoadComplete(BuzzupWeatherDataSet dataSet);
    }

    /***********************************************************************************************
     *
     * class WeatherDataFileManager
     *
     */
    private class WeatherDataFileManager extends AbsJSONFileStorage {

        /**
         * JSON key names for the saved file. They pair up between saveData and readData, so
         * renaming one breaks the reading of files already saved.
         */
        private static final String KEY_APPLY_TIME = "applyTime";
        private static final String KEY_TEMPERATURE = "temperature";
        private static final String KEY_HUMIDITY = "humidity";
        private static final String KEY_WEATHER_TEXT = "weatherText";
        private static final String KEY_WEATHER_ID = "weatherId";
        private static final String KEY_PRECIPITATION = "precipitation";
        private static final String KEY_TODAY_DATE = "todayDate";
        private static final String KEY_CURRENT_CITY = "currentCity";
        private static final String KEY_SUN_RISE = "setRise";
        private static final String KEY_SUN_SET = "sunSet";

        private static final String KEY_YESTERDAY_WEATHER = "yesterdayWeather";
        private static final String KEY_YESTERDAY_MIN_TEMP = "yesterdayMin";
        private static final String KEY_YESTERDAY_MAX_TEMP = "yesterdayMax";

        private static final String KEY_TODAY_WEATHER = "todayWeather";
        private static final String KEY_TODAY_MIN_TEMP = "todayMin";
        private static final String KEY_TODAY_MAX_TEMP = "todayMax";
        private static final String KEY_TODAY_PRECIPITATION = "todayPrecipitation";
        private static final String KEY_FORECAST_ARRAY = "forecast_array";

        /**
         * File name handed to AbsJSONFileStorage, which holds the saved set.
         */
        private static final String FILE_NAME = "buzzup_weather_data.json";

        /**
         * True from the start of readData until its onPostExecute. requestLoad reads it to avoid
         * publishing while a read is pending.
         */
        private boolean isLoading;

        /**
         * The file is only read by readData and only written by saveData; neither happens here.
         */
        public WeatherDataFileManager(Context context) {
            super(context, FILE_NAME);
            isLoading = false;
        }

        /**
         * Returns null; the overridden base method produces no text here.
         */
        @Override
        public String dump() {
            return null;
        }

        // 파일에 자료 저장
        private final void saveData() {

            // Nothing is written until a set has been published.
            if (weatherDataSet == null) {
                return;
            }

            JSONObject root = null;
            JSONArray forecastArrayRoot = null;

            // Numbers are written as JSON numbers. If put throws a JSONException, the saveObject
            // call is skipped.
            try {

                root = new JSONObject();
                root.put(KEY_TODAY_DATE, weatherDataSet.todayDate);
                root.put(KEY_CURRENT_CITY, weatherDataSet.currentCityName);
                root.put(KEY_SUN_RISE, weatherDataSet.sunRise);
                root.put(KEY_SUN_SET, weatherDataSet.sunSet);
                root.put(KEY_YESTERDAY_WEATHER, weatherDataSet.yesterdayWeather);
                root.put(KEY_YESTERDAY_MIN_TEMP, weatherDataSet.yesterdayMinTemp);
                root.put(KEY_YESTERDAY_MAX_TEMP, weatherDataSet.yesterdayMaxTemp);
                root.put(KEY_TODAY_WEATHER, weatherDataSet.todayWeather);
                root.put(KEY_TODAY_MIN_TEMP, weatherDataSet.todayMinTemp);
                root.put(KEY_TODAY_MAX_TEMP, weatherDataSet.todayMaxTemp);
                root.put(KEY_TODAY_PRECIPITATION, weatherDataSet.todayPrecipitation);
                forecastArrayRoot = new JSONArray();
                root.put(KEY_FORECAST_ARRAY, forecastArrayRoot);

                for (BuzzupWeatherItemData buzzupWeatherData : weatherDataSet.forecastList) {
                    JSONObject json = new JSONObject();
                    json.put(KEY_APPLY_TIME, buzzupWeatherData.getApplytime());
                    json.put(KEY_WEATHER_TEXT, buzzupWeatherData.getWeatherText());
                    json.put(KEY_WEATHER_ID, buzzupWeatherData.getWeatherId());
                    json.put(KEY_TEMPERATURE, buzzupWeatherData.getTemperature());
                    json.put(KEY_HUMIDITY, buzzupWeatherData.getHumidity());
                    json.put(KEY_PRECIPITATION, buzzupWeatherData.getPrecipitation());
                    forecastArrayRoot.put(json);
                }

                // Called only from the web task's onPostExecute, and only for a result that has a
                // city name.
                saveObject(root);

            } catch (JSONException e) {
            }

        }

        // 파일에 저장된 자료를 객체에 다시 로딩
        private void readData() {
            // The flag is set on the calling thread before the task starts, so requestLoad sees
            // the read as pending at once.
            isLoading = true;

            // Reads the file on the general executor. Numeric fields are taken with getString and
            // parsed, since org.json turns stored numbers into their string form. Any missing key
            // or bad number deletes the file and yields null.
            AsyncTask<Void, Void, BuzzupWeatherDataSet> readDataTask = new AsyncTask<Void, Void, BuzzupWeatherDataSet>() {
                @Override
                protected BuzzupWeatherDataSet doInBackground(Void... params) {
                    JSONObject root = null;
                    JSONArray forecastArrayRoot = null;

                    BuzzupWeatherDataSet readWeatherDataSet = new BuzzupWeatherDataSet();
                    List<BuzzupWeatherItemData> result = new ArrayList<BuzzupWeatherItemData>();

                    try {
                        // No saved root means no saved set, and the null result leads
                        // onPostExecute to fetch from the web.
                        root = getRootJsonObject();
                        if (root == null) {
                            return null;
                        }

                        readWeatherDataSet.todayDate = root.getString(KEY_TODAY_DATE);
                        readWeatherDataSet.currentCityName = root.getString(KEY_CURRENT_CITY);
                        readWeatherDataSet.sunRise = root.getString(KEY_SUN_RISE);
                        readWeatherDataSet.sunSet = root.getString(KEY_SUN_SET);
                        // The weather ids and temperatures were written as numbers by saveData, so
                        // parsing their string form gives back the same values.
                        readWeatherDataSet.yesterdayWeather = Integer.parseInt(root.getString(KEY_YESTERDAY_WEATHER));
                        readWeatherDataSet.yesterdayMinTemp = Float.parseFloat(root.getString(KEY_YESTERDAY_MIN_TEMP));
                        readWeatherDataSet.yesterdayMaxTemp = Float.parseFloat(root.getString(KEY_YESTERDAY_MAX_TEMP));
                        readWeatherDataSet.todayWeather = Integer.parseInt(root.getString(KEY_TODAY_WEATHER));
                        readWeatherDataSet.todayMinTemp = Float.parseFloat(root.getString(KEY_TODAY_MIN_TEMP));
                        readWeatherDataSet.todayMaxTemp = Float.parseFloat(root.getString(KEY_TODAY_MAX_TEMP));
                        readWeatherDataSet.todayPrecipitation = Float
                                .parseFloat(root.getString(KEY_TODAY_PRECIPITATION));

                        // The item order is kept as saved, and saved lists were already sorted by
                        // the parser.
                        forecastArrayRoot = root.getJSONArray(KEY_FORECAST_ARRAY);
                        for (int i = 0; i < forecastArrayRoot.length(); i++) {
                            JSONObject js = forecastArrayRoot.getJSONObject(i);

                            BuzzupWeatherItemData buzzupWeatherData = new BuzzupWeatherItemData();
                            buzzupWeatherData.setApplytime(js.getString(KEY_APPLY_TIME));
                            buzzupWeatherData.setWeatherText(js.getString(KEY_WEATHER_TEXT));
                            buzzupWeatherData.setWeatherId(js.getString(KEY_WEATHER_ID));
                            buzzupWeatherData.setTemperature(js.getString(KEY_TEMPERATURE));
                            buzzupWeatherData.setHumidity(js.getString(KEY_HUMIDITY));
                            buzzupWeatherData.setPrecipitation(Float.parseFloat(js.getString(KEY_PRECIPITATION)));
                            result.add(buzzupWeatherData);
                        }

                        readWeatherDataSet.forecastList = result;

                        // Run on the loaded data so a file saved on an earlier day has today moved
                        // into yesterday. The set is its own previous set, as in requestLoad().
                        validateWeatherData(readWeatherDataSet, readWeatherDataSet);
                        return readWeatherDataSet;

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        // A corrupt file is deleted, so the next start does not fail on it again.
                        deleteFile();
                    }

                    return null;
                }

                @Override
                protected void onPostExecute(BuzzupWeatherDataSet result) {
                    // Runs on the main thread. weatherDataSet is replaced even with null, and the
                    // flag is cleared before notifying, so requestLoad calls made from listeners
                    // are not ignored.
                    weatherDataSet = result;
                    isLoading = false;
                    // A loaded set is published straight away; a failed or missing file falls
                    // through to a fresh web fetch.
                    if (weatherDataSet != null) {
                        onWeatherDataLoadComplete();
                    } else {
                        // 로드 실패하면 업데이트
                        requestWeatherUpdate(false);

                    }
                }
            };

            // Runs on the shared general executor rather than the network one.
            readDataTask.executeOnExecutor(ThreadPoolManager.getGeneralExecutor());

        }

    }

    /***********************************************************************************************
     *
     * class WeatherDataFromWebTask
     *
     */
    class WeatherDataFromWebTask extends AsyncTask<String, Void, BuzzupWeatherDataSet> {

        /**
         * Downloads and parses one forecast for the given latitude and longitude strings. An
         * exception before parsing finishes returns null. A set that is already parsed is still
         * returned when a later step throws. A cancelled task returns null.
         */
        @Override
        protected BuzzupWeatherDataSet doInBackground(String... params) {
            String latitude;
            String longitude;
            URL url;

            BuzzupWeatherDataSet parsedBuzzupWeatherDataSet = null;

            try {
                // Both coordinates are required; a shorter call yields null, and onPostExecute
                // still reschedules the alarm.
                if (params.length < 2) {
                    return null;
                }
                latitude = params[0];
                longitude = params[1];

                // The same flag picks the URL and, below, the matching parser, so the response
                // format always matches the parser used.
                boolean isOverSea = BuzzupWeatherUtil.isOverSeas();
                if (!isOverSea) {
                    url = new URL(DAUM_URL + URLEncoder.encode(DAUM_PARAM_WEATHER, "UTF-8") + "&fpos="
                            + latitude + "," + longitude);
                } else {
                    url = new URL(OPENWEATHER_URL + OEPNWEATHER_PARAM_LAT
                            + latitude + OEPNWEATHER_PARAM_LNG + longitude + OPENWEHATER_PARAMS);
                }

                // The coordinates are inserted into the URL as given; only the Daum query word is
                // URL-encoded.
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

                urlConnection.setDoInput(true);
                urlConnection.setConnectTimeout(DEFAULT_CONNECTION_TIMEOUT_IN_MS);
                urlConnection.setReadTimeout(DEFAULT_CONNECTION_TIMEOUT_IN_MS);

                // 접속
                urlConnection.connect();

                // A null encoding lets the pull parser detect the encoding from the stream.
                XmlPullParser xmlPullParser = Xml.newPullParser();
                InputStream in = urlConnection.getInputStream();
                xmlPullParser.setInput(in, null);

                if (!isOverSea) {
                    parsedBuzzupWeatherDataSet = parseWeatherData_Daum(xmlPullParser);
                } else {
                    parsedBuzzupWeatherDataSet = parseWeatherData_Openweather(xmlPullParser);
                }
                in.close();

                // The check comes after the network work, so a task cancelled by a position update
                // still downloads, but its result is dropped.
                if (isCancelled()) {
                    return null;
                }

                // Merges the summary with the loader's current set while still off the main
                // thread, so onPostExecute can publish the result as is.
                validateWeatherData(parsedBuzzupWeatherDataSet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // If an exception comes after parsing, the set is returned as far as it was filled in.
            return parsedBuzzupWeatherDataSet;
        }

        @Override
        protected void onPostExecute(BuzzupWeatherDataSet result) {

            // 다음 업데이트 타임 설정
            long currentTime = System.currentTimeMillis();
            // Recorded before the null check, so a failed fetch still counts as an update and the
            // next automatic update is timed from now.
            BUZZUP_WEATHER_LAST_UPDATE_TIME.setValue(mContext, currentTime);
            // The alarm is cancelled before it is re-armed, so only one pending auto-update is
            // scheduled from currentTime.
            BuzzupAlarmManager.disableWeatherAutoUpdater(mContext); //cancel
            BuzzupAlarmManager.enableWeatherAutoUpdater(mContext, currentTime); //update

            // Failure leaves the published set, the file and the listeners untouched.
            if (result == null) {
                return;
            }

            // 최신 날씨 데이터 업데이트
            weatherDataSet = result;

            // 도시정보가 유효한 경우
            if (!TextUtils.isEmpty(result.currentCityName)) {

                // Only a set with a city name is saved and broadcast. A set without one still
                // replaces weatherDataSet in memory, but is neither saved nor sent to listeners.
                weatherDataFileManager.saveData();
                onWeatherDataLoadComplete();

                // 도시정보가 유효하지 않은 경우
            } else {
                // The user is told the fetched weather could not be used, before any retry below.
                BuzzToast.makeText(mContext,
                                mContext.getString(R.string.buzzup_weather_invalid_information),
                                Toast.LENGTH_SHORT)
                        .show();

                // Tells whether this fetch used the fixed coordinates, which requestWeatherUpdate
                // uses when both stored values are missing.
                boolean usedDefaultPosition =
                        PreferenceUtils.getValue(mContext, "weather_current_latitude", null) == null
                        && PreferenceUtils.getValue(mContext, "weather_current_longitude", null) == null;

                // 저장정보 삭제
                PreferenceUtils.putValue(mContext, "weather_current_latitude", null);
                // Both keys are cleared, so the next fetch falls back to the fixed coordinates.
                PreferenceUtils.putValue(mContext, "weather_current_longitude", null);

                // 기본좌표로 업데이트
                if (!usedDefaultPosition) {
                    // Retries once with the fixed coordinates. A failure there finds
                    // usedDefaultPosition true and stops, which ends the loop. The true flag lets
                    // the call go ahead although this task still reports RUNNING.
                    requestWeatherUpdate(true);
                }

            }
        }
    }

}
