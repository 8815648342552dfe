/*
 * Static weather helpers: constants for internal weather ids 1 to 18, tables that turn an id into
 * drawable resources and localized text, maps from two providers' code strings to those ids, and
 * country detection with a default city. Lists of BuzzupWeatherItemData are reduced by comparing
 * their applytime strings as text, either against the yyyyMMddHHmmss string from getCurrentTime or
 * against a yyyyMMdd prefix such as getTodayDate returns. An id from remapWeatherIndex can be
 * ranked through weatherPriority in findRepresentativeWeather and then shown with getWeatherText
 * and the icon getters. All state is static and filled in static initializers at class load, and
 * the HashMaps are public and mutable.
 */
package com.bradetro.alfred.thumbup.weather;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.quabevik.aqua.launcher.app.LauncherApplication;
import com.quabevik.aqua.launcher.libcore.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class BuzzupWeatherUtil {

	/**
	 * Upper-case two-letter codes compared with the uppercased country in getCurrentCountry;
	 * COUNTRY_GLOBAL is the fallback for every other country and for no country at all.
	 */
	public static final String COUNTRY_KOREA = "KR";
	public static final String COUNTRY_JAPAN = "JP";
	public static final String COUNTRY_CHINA = "CN";
	public static final String COUNTRY_GLOBAL = "GLOBAL";
	public static final String COUNTRY_USA = "US";

	/**
	 * Returned by getDefaultCity per country; CITY_GLOBAL and CITY_USA hold the same text, so US
	 * and unsupported countries get the same default.
	 */
	public static final String CITY_SEOUL = "서울";
	public static final String CITY_JAPAN = "Tokyo";
	public static final String CITY_CHINA = "Beijing";
	public static final String CITY_GLOBAL = "New York";
	public static final String CITY_USA = "New York";
	
	/**
	 * Coordinates kept as decimal-degree strings, one latitude and longitude pair per supported
	 * region.
	 */
	public static final String defaultLatForKorea = "37.566052";
	public static final String defaultLngForKorea = "126.976332";
	
	public static final String defaultLatForJapan = "35.691660";
	public static final String defaultLngForJapan = "139.697661";
	
	public static final String defaultLatForChina = "39.907025";
	public static final String defaultLngForChina = "116.403982";
	
	public static final String defaultLatForGlobal = "43.000351";
	public static final String defaultLngForGlobal = "-75.499901";

	// weather ids
	public static final int ID_WEATHER_SUNNY = 1;
	public static final int ID_WEATHER_FEWCLOUD = 2;
	public static final int ID_WEATHER_SCATTEREDCLOUD = 3;
	public static final int ID_WEATHER_CLOUDS = 4;
	public static final int ID_WEATHER_SHOWER = 5;
	public static final int ID_WEATHER_RAIN = 6;
	public static final int ID_WEATHER_SNOWRAIN = 7;
	public static final int ID_WEATHER_SNOW = 8;
	public static final int ID_WEATHER_THUNDERSTORM = 9;
	public static final int ID_WEATHER_MIST = 10;
	public static final int ID_WEATHER_WINDY = 11;
	public static final int ID_WEATHER_HURRICANE = 12;
	public static final int ID_WEATHER_TORNADO = 13;
	public static final int ID_WEATHER_HEAT_WAVE = 14;
	public static final int ID_WEATHER_HIGH_WINDS = 15;
	public static final int ID_WEATHER_EXTREME_COLD = 16;
	public static final int ID_WEATHER_HAIL = 17;
	/**
	 * ID_WEATHER_NA is the largest id, so each icon array has length 19 and is indexed directly by
	 * id, leaving index 0 unused.
	 */
	public static final int ID_WEATHER_NA = 18;

	/**
	 * Band boundaries in zero-padded 24-hour HH:mm. getCurrentTimeBand and getCurrentTimeBandStr
	 * compare them as plain strings, which orders correctly only because both sides have this
	 * fixed width.
	 */
	public static final String MORNING1 = "06:00";
	public static final String MORNING2 = "09:00";
	public static final String NOON = "12:00";
	public static final String AFTERNOON = "14:00";
	public static final String EVENING = "18:00";
	public static final String NIGHT = "21:00";
	public static final String EARLY_MORNING = "02:00";
	
	
	/**
	 * Day small icons indexed directly by weather id. Index 0 and ID_WEATHER_NA hold 0, which is
	 * not a valid resource id. Several ids share a drawable, for example SHOWER with RAIN and
	 * HEAT_WAVE with SUNNY.
	 */
	public static final int[] WEATHER_SMALL_ICON_RESOURCES;
	static {
		WEATHER_SMALL_ICON_RESOURCES = new int[19];
		WEATHER_SMALL_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_SUNNY] = R.drawable.buzzup_weather_sunny_s;
		WEATHER_SMALL_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_FEWCLOUD] = R.drawable.buzzup_weather_partly_cloudy_s;
		WEATHER_SMALL_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_SCATTEREDCLOUD] = R.drawable.buzzup_weather_mostly_cloudy_s;
		WEATHER_SMALL_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_CLOUDS] = R.drawable.buzzup_weather_cloudy_s;
		WEATHER_SMALL_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_SHOWER] = R.drawable.buzzup_weather_rain_s;
		WEATHER_SMALL_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_RAIN] = R.drawable.buzzup_weather_rain_s;
		WEATHER_SMALL_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_SNOWRAIN] = R.drawable.buzzup_weather_snow_rain_s;
		WEATHER_SMALL_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_SNOW] = R.drawable.buzzup_weather_snow_s;
		WEATHER_SMALL_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_THUNDERSTORM] = R.drawable.buzzup_weather_storms_s;
		WEATHER_SMALL_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_MIST] = R.drawable.buzzup_weather_fog_s;
		WEATHER_SMALL_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_WINDY] = R.drawable.buzzup_weather_wind_s;
		WEATHER_SMALL_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_HURRICANE] = R.drawable.buzzup_weather_hurricane_s;
		WEATHER_SMALL_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_TORNADO] = R.drawable.buzzup_weather_tornado_s;
		WEATHER_SMALL_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_HEAT_WAVE] = R.drawable.buzzup_weather_sunny_s;
		WEATHER_SMALL_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_HIGH_WINDS] = R.drawable.buzzup_weather_wind_s;
		WEATHER_SMALL_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_EXTREME_COLD] = R.drawable.buzzup_weather_cold_s;
		WEATHER_SMALL_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_HAIL] = R.drawable.buzzup_weather_hail_s;
		WEATHER_SMALL_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_NA] = 0;
	}

	/**
	 * Night variant: it differs from the day array only for SUNNY, FEWCLOUD, SCATTEREDCLOUD and
	 * HEAT_WAVE, which switch to night drawables; every other entry matches the day array.
	 */
	public static final int[] WEATHER_NIGHT_SMALL_ICON_RESOURCES;
	static {
		WEATHER_NIGHT_SMALL_ICON_RESOURCES = new int[19];
		WEATHER_NIGHT_SMALL_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_SUNNY] = R.drawable.buzzup_weather_night_s;
		WEATHER_NIGHT_SMALL_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_FEWCLOUD] = R.drawable.buzzup_weather_night_partly_cloudy_s;
		WEATHER_NIGHT_SMALL_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_SCATTEREDCLOUD] = R.drawable.buzzup_weather_night_mostly_cloudy_s;
		WEATHER_NIGHT_SMALL_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_CLOUDS] = R.drawable.buzzup_weather_cloudy_s;
		WEATHER_NIGHT_SMALL_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_SHOWER] = R.drawable.buzzup_weather_rain_s;
		WEATHER_NIGHT_SMALL_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_RAIN] = R.drawable.buzzup_weather_rain_s;
		WEATHER_NIGHT_SMALL_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_SNOWRAIN] = R.drawable.buzzup_weather_snow_rain_s;
		WEATHER_NIGHT_SMALL_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_SNOW] = R.drawable.buzzup_weather_snow_s;
		WEATHER_NIGHT_SMALL_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_THUNDERSTORM] = R.drawable.buzzup_weather_storms_s;
		WEATHER_NIGHT_SMALL_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_MIST] = R.drawable.buzzup_weather_fog_s;
		WEATHER_NIGHT_SMALL_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_WINDY] = R.drawable.buzzup_weather_wind_s;
		WEATHER_NIGHT_SMALL_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_HURRICANE] = R.drawable.buzzup_weather_hurricane_s;
		WEATHER_NIGHT_SMALL_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_TORNADO] = R.drawable.buzzup_weather_tornado_s;
		WEATHER_NIGHT_SMALL_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_HEAT_WAVE] = R.drawable.buzzup_weather_night_s;
		WEATHER_NIGHT_SMALL_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_HIGH_WINDS] = R.drawable.buzzup_weather_wind_s;
		WEATHER_NIGHT_SMALL_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_EXTREME_COLD] = R.drawable.buzzup_weather_cold_s;
		WEATHER_NIGHT_SMALL_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_HAIL] = R.drawable.buzzup_weather_hail_s;
		WEATHER_NIGHT_SMALL_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_NA] = 0;
	}

	/**
	 * Large counterpart of WEATHER_SMALL_ICON_RESOURCES with the same layout and the same shared
	 * drawables.
	 */
	public static final int[] WEATHER_LARGE_ICON_RESOURCES;
	static {
		WEATHER_LARGE_ICON_RESOURCES = new int[19];
		WEATHER_LARGE_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_SUNNY] = R.drawable.buzzup_weather_sunny;
		WEATHER_LARGE_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_FEWCLOUD] = R.drawable.buzzup_weather_partly_cloudy;
		WEATHER_LARGE_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_SCATTEREDCLOUD] = R.drawable.buzzup_weather_mostly_cloudy;
		WEATHER_LARGE_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_CLOUDS] = R.drawable.buzzup_weather_cloudy;
		WEATHER_LARGE_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_SHOWER] = R.drawable.buzzup_weather_rain;
		WEATHER_LARGE_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_RAIN] = R.drawable.buzzup_weather_rain;
		WEATHER_LARGE_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_SNOWRAIN] = R.drawable.buzzup_weather_snow_rain;
		WEATHER_LARGE_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_SNOW] = R.drawable.buzzup_weather_snow;
		WEATHER_LARGE_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_THUNDERSTORM] = R.drawable.buzzup_weather_storms;
		WEATHER_LARGE_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_MIST] = R.drawable.buzzup_weather_fog;
		WEATHER_LARGE_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_WINDY] = R.drawable.buzzup_weather_wind;
		WEATHER_LARGE_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_HURRICANE] = R.drawable.buzzup_weather_hurricane;
		WEATHER_LARGE_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_TORNADO] = R.drawable.buzzup_weather_tornado;
		WEATHER_LARGE_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_HEAT_WAVE] = R.drawable.buzzup_weather_sunny;
		WEATHER_LARGE_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_HIGH_WINDS] = R.drawable.buzzup_weather_wind;
		WEATHER_LARGE_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_EXTREME_COLD] = R.drawable.buzzup_weather_cold;
		WEATHER_LARGE_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_HAIL] = R.drawable.buzzup_weather_hail;
		WEATHER_LARGE_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_NA] = 0;
	}

	/**
	 * Large night icons; as with the small pair, only SUNNY, FEWCLOUD, SCATTEREDCLOUD and
	 * HEAT_WAVE differ from the large day array.
	 */
	public static final int[] WEATHER_NIGHT_LARGE_ICON_RESOURCES;
	static {
		WEATHER_NIGHT_LARGE_ICON_RESOURCES = new int[19];
		WEATHER_NIGHT_LARGE_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_SUNNY] = R.drawable.buzzup_weather_night;
		WEATHER_NIGHT_LARGE_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_FEWCLOUD] = R.drawable.buzzup_weather_night_partly_cloudy;
		WEATHER_NIGHT_LARGE_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_SCATTEREDCLOUD] = R.drawable.buzzup_weather_night_mostly_cloudy;
		WEATHER_NIGHT_LARGE_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_CLOUDS] = R.drawable.buzzup_weather_cloudy;
		WEATHER_NIGHT_LARGE_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_SHOWER] = R.drawable.buzzup_weather_rain;
		WEATHER_NIGHT_LARGE_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_RAIN] = R.drawable.buzzup_weather_rain;
		WEATHER_NIGHT_LARGE_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_SNOWRAIN] = R.drawable.buzzup_weather_snow_rain;
		WEATHER_NIGHT_LARGE_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_SNOW] = R.drawable.buzzup_weather_snow;
		WEATHER_NIGHT_LARGE_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_THUNDERSTORM] = R.drawable.buzzup_weather_storms;
		WEATHER_NIGHT_LARGE_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_MIST] = R.drawable.buzzup_weather_fog;
		WEATHER_NIGHT_LARGE_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_WINDY] = R.drawable.buzzup_weather_wind;
		WEATHER_NIGHT_LARGE_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_HURRICANE] = R.drawable.buzzup_weather_hurricane;
		WEATHER_NIGHT_LARGE_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_TORNADO] = R.drawable.buzzup_weather_tornado;
		WEATHER_NIGHT_LARGE_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_HEAT_WAVE] = R.drawable.buzzup_weather_night;
		WEATHER_NIGHT_LARGE_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_HIGH_WINDS] = R.drawable.buzzup_weather_wind;
		WEATHER_NIGHT_LARGE_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_EXTREME_COLD] = R.drawable.buzzup_weather_cold;
		WEATHER_NIGHT_LARGE_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_HAIL] = R.drawable.buzzup_weather_hail;
		WEATHER_NIGHT_LARGE_ICON_RESOURCES[BuzzupWeatherUtil.ID_WEATHER_NA] = 0;
	}
	
	
	/**
	 * Separator between min and max in the string built by findMinMaxTemperature.
	 */
	public static final String MIN_MAX_TEMP_TOKEN = "/";
	
	/**
	 * Used by remapWeatherIndex when isOverSea is false. It maps provider code strings to internal
	 * id strings, and several codes collapse to one id: "5", "7" and "8" all give "6"
	 * (ID_WEATHER_RAIN). Codes outside "1" to "12" have no entry and remap to null.
	 */
	public static HashMap<String, String> weatherRemap_Daum = new HashMap<String, String>();
	static {
		weatherRemap_Daum.put("1", "1");
		weatherRemap_Daum.put("2", "2");
		weatherRemap_Daum.put("3", "3");
		weatherRemap_Daum.put("4", "4");
		weatherRemap_Daum.put("5", "6");
		weatherRemap_Daum.put("6", "8");
		weatherRemap_Daum.put("7", "6");
		weatherRemap_Daum.put("8", "6");
		weatherRemap_Daum.put("9", "7");
		weatherRemap_Daum.put("10", "7");
		weatherRemap_Daum.put("11", "9");
		weatherRemap_Daum.put("12", "10");
	}

	/**
	 * Used by remapWeatherIndex when isOverSea is true, grouped by target id as the inline
	 * comments mark. Keys are exact strings, so a code with no entry remaps to null rather than to
	 * ID_WEATHER_NA; only "950" and "NA" map explicitly to "18".
	 */
	public static HashMap<String, String> weatherRemap_OpenWeather = new HashMap<String, String>();
	static {
		// ID_WEATHER_SUNNY
		weatherRemap_OpenWeather.put("800", "1");
		
		weatherRemap_OpenWeather.put("951", "1");
		weatherRemap_OpenWeather.put("952", "1");
		weatherRemap_OpenWeather.put("953", "1");
		weatherRemap_OpenWeather.put("954", "1");
		weatherRemap_OpenWeather.put("955", "1");
		
		// ID_WEATHER_FEWCLOUD
		weatherRemap_OpenWeather.put("801", "2");
		
		// ID_WEATHER_SCATTEREDCLOUD
		weatherRemap_OpenWeather.put("802", "3");
		
		// ID_WEATHER_CLOUDS
		weatherRemap_OpenWeather.put("803", "4");
		
		weatherRemap_OpenWeather.put("804", "4");
		
		// ID_WEATHER_SHOWER (drizzle, shower rain)
		weatherRemap_OpenWeather.put("300","5");
		weatherRemap_OpenWeather.put("301","5");
		weatherRemap_OpenWeather.put("302","5");
		weatherRemap_OpenWeather.put("310","5");
		weatherRemap_OpenWeather.put("311","5");
		weatherRemap_OpenWeather.put("312","5");
		weatherRemap_OpenWeather.put("321","5");
		weatherRemap_OpenWeather.put("520","5");
		weatherRemap_OpenWeather.put("521","5");
		weatherRemap_OpenWeather.put("522","5");
		weatherRemap_OpenWeather.put("531","5");
		
		// ID_WEATHER_RAIN
		weatherRemap_OpenWeather.put("500","6");
		weatherRemap_OpenWeather.put("501","6");
		weatherRemap_OpenWeather.put("502","6");
		weatherRemap_OpenWeather.put("503","6");
		weatherRemap_OpenWeather.put("504","6");
		weatherRemap_OpenWeather.put("511","6");
		
		// ID_WEATHER_SNOWRAIN
		weatherRemap_OpenWeather.put("615","7");
		weatherRemap_OpenWeather.put("616","7");
		
		// ID_WEATHER_SNOW
		weatherRemap_OpenWeather.put("600","8");
		weatherRemap_OpenWeather.put("601","8");
		weatherRemap_OpenWeather.put("602","8");
		weatherRemap_OpenWeather.put("611","8");
		weatherRemap_OpenWeather.put("620","8");
		weatherRemap_OpenWeather.put("621","8");
		weatherRemap_OpenWeather.put("622","8");
		
		// ID_WEATHER_THUNDERSTORM
		weatherRemap_OpenWeather.put("200","9");
		weatherRemap_OpenWeather.put("201","9");
		weatherRemap_OpenWeather.put("202","9");
		weatherRemap_OpenWeather.put("210","9");
		weatherRemap_OpenWeather.put("211","9");
		weatherRemap_OpenWeather.put("212","9");
		weatherRemap_OpenWeather.put("221","9");
		weatherRemap_OpenWeather.put("230","9");
		weatherRemap_OpenWeather.put("231","9");
		weatherRemap_OpenWeather.put("232","9");
		
		// Codes outside the 2xx group that also map to ID_WEATHER_THUNDERSTORM.
		weatherRemap_OpenWeather.put("901","9");
		weatherRemap_OpenWeather.put("960","9");
		weatherRemap_OpenWeather.put("961","9");
		
		// ID_WEATHER_MIST
		weatherRemap_OpenWeather.put("701", "10");
		weatherRemap_OpenWeather.put("711", "10");
		weatherRemap_OpenWeather.put("721", "10");
		weatherRemap_OpenWeather.put("731", "10");
		weatherRemap_OpenWeather.put("741", "10");
		weatherRemap_OpenWeather.put("751", "10");
		weatherRemap_OpenWeather.put("761", "10");
		weatherRemap_OpenWeather.put("762", "10");
		weatherRemap_OpenWeather.put("771", "10");
		
		// ID_WEATHER_WINDY
		weatherRemap_OpenWeather.put("956", "11");
		weatherRemap_OpenWeather.put("957", "11");
		weatherRemap_OpenWeather.put("958", "11");
		weatherRemap_OpenWeather.put("959", "11");
		
		
		// ID_WEATHER_HURRICANE
		weatherRemap_OpenWeather.put("902", "12");
		weatherRemap_OpenWeather.put("962", "12");
		
		// ID_WEATHER_TORNADO
		weatherRemap_OpenWeather.put("781", "13");
		weatherRemap_OpenWeather.put("900", "13");
		
		// ID_WEATHER_HEAT_WAVE
		weatherRemap_OpenWeather.put("904", "14");
		
		// ID_WEATHER_HIGH_WINDS
		weatherRemap_OpenWeather.put("905", "15");
		
		// ID_WEATHER_EXTREME_COLD
		weatherRemap_OpenWeather.put("903", "16");
		
		// ID_WEATHER_HAIL
		weatherRemap_OpenWeather.put("906", "17");
		
		// ID_WEATHER_NA
		weatherRemap_OpenWeather.put("950", "18");
		weatherRemap_OpenWeather.put("NA", "18");
	}

	/**
	 * Rank per weather id, where a lower number means more significant; findRepresentativeWeather
	 * keeps the lowest-ranked id it sees. The four clear and cloud ids all share 99, which that
	 * method treats as the signal to fall back to a frequency count.
	 */
	public static HashMap<Integer, Integer> weatherPriority = new HashMap<Integer, Integer>();
	static {
		weatherPriority.put(ID_WEATHER_TORNADO, 1);
		weatherPriority.put(ID_WEATHER_HURRICANE, 2);
		weatherPriority.put(ID_WEATHER_HAIL, 3);
		weatherPriority.put(ID_WEATHER_THUNDERSTORM, 4);
		weatherPriority.put(ID_WEATHER_HIGH_WINDS, 5);
		
		weatherPriority.put(ID_WEATHER_SNOWRAIN, 6);
		weatherPriority.put(ID_WEATHER_RAIN, 7);
		weatherPriority.put(ID_WEATHER_SHOWER, 8);
		weatherPriority.put(ID_WEATHER_SNOW, 9);
		weatherPriority.put(ID_WEATHER_MIST, 10);
		weatherPriority.put(ID_WEATHER_EXTREME_COLD, 11);
		weatherPriority.put(ID_WEATHER_HEAT_WAVE, 12);
		weatherPriority.put(ID_WEATHER_WINDY, 13);
		
		weatherPriority.put(ID_WEATHER_SUNNY, 99);
		weatherPriority.put(ID_WEATHER_FEWCLOUD, 99);
		weatherPriority.put(ID_WEATHER_SCATTEREDCLOUD, 99);
		weatherPriority.put(ID_WEATHER_CLOUDS, 99);
		
	}
	
	/**
	 * Resolves a weather id to its localized string through the given Context. ID_WEATHER_NA and
	 * any unlisted value, including 0 or negatives, fall through to the shared default case.
	 * Context must be non-null, because every branch calls getString on it.
	 */
	public static final String getWeatherText(Context context, int weatherNumber) {
		
		String weatherText = null;
		
		switch(weatherNumber) {
		case ID_WEATHER_SUNNY:
			weatherText =  context.getString(R.string.buzzup_weather_sunny);
			break;
		case ID_WEATHER_FEWCLOUD:
			weatherText =  context.getString(R.string.buzzup_weather_fewclound);
			break;
		case ID_WEATHER_SCATTEREDCLOUD:
			weatherText =  context.getString(R.string.buzzup_weather_scatteredcloud);
			break;
		case ID_WEATHER_CLOUDS:
			weatherText =  context.getString(R.string.buzzup_weather_clouds);
			break;
		case ID_WEATHER_SHOWER:
			weatherText =  context.getString(R.string.buzzup_weather_shower);
			break;
		case ID_WEATHER_RAIN:
			weatherText =  context.getString(R.string.buzzup_weather_rain);
			break;
		case ID_WEATHER_SNOWRAIN:
			weatherText =  context.getString(R.string.buzzup_weather_snowrain);
			break;
		case ID_WEATHER_SNOW:
			weatherText =  context.getString(R.string.buzzup_weather_snow);
			break;
		case ID_WEATHER_THUNDERSTORM:
			weatherText =  context.getString(R.string.buzzup_weather_thunderstorm);
			break;
		case ID_WEATHER_MIST:
			weatherText =  context.getString(R.string.buzzup_weather_mist);
			break;
		case ID_WEATHER_WINDY:
			weatherText =  context.getString(R.string.buzzup_weather_windy);
			break;
		case ID_WEATHER_HURRICANE:
			weatherText =  context.getString(R.string.buzzup_weather_hurricane);
			break;
		case ID_WEATHER_TORNADO:
			weatherText =  context.getString(R.string.buzzup_weather_tornato);
			break;
		case ID_WEATHER_HEAT_WAVE:
			weatherText =  context.getString(R.string.buzzup_weather_heatwave);
			break;
		case ID_WEATHER_HIGH_WINDS:
			weatherText =  context.getString(R.string.buzzup_weather_highwinds);
			break;
		case ID_WEATHER_EXTREME_COLD:
			weatherText =  context.getString(R.string.buzzup_weather_extremecold);
			break;
		case ID_WEATHER_HAIL:
			weatherText =  context.getString(R.string.buzzup_weather_hail);
			break;
		case ID_WEATHER_NA:
		default :
			weatherText =  context.getString(R.string.buzzup_weather_na);
		}
		return weatherText;
	}

	/**
	 * Day-variant shortcut for the two-argument overload.
	 */
	public static int getSmallWeatherIcon(int weatherId) {
		return getSmallWeatherIcon(weatherId, false);
	}
	
	/**
	 * Indexes the array by id with no range check, so an id outside 0 to 18 throws
	 * ArrayIndexOutOfBoundsException; 0 and ID_WEATHER_NA yield resource id 0.
	 */
	public static int getSmallWeatherIcon(int weatherId, boolean night) {
		if (night)
			return WEATHER_NIGHT_SMALL_ICON_RESOURCES[weatherId];
		else
			return WEATHER_SMALL_ICON_RESOURCES[weatherId];
	}

	public static int getLargeWeatherIcon(int weatherId) {
		return getLargeWeatherIcon(weatherId, false);
	}

	/**
	 * Same lookup as getSmallWeatherIcon, against the large arrays and with the same 0 to 18
	 * bounds.
	 */
	public static int getLargeWeatherIcon(int weatherId, boolean night) {
		if (night)
			return WEATHER_NIGHT_LARGE_ICON_RESOURCES[weatherId];
		else
			return WEATHER_LARGE_ICON_RESOURCES[weatherId];
	}
	
	
	/**
	 * True for every id except the four clear and cloud ids, so ID_WEATHER_NA and unknown values
	 * count as important. The excluded set is the same one ranked 99 in weatherPriority.
	 */
	public static boolean isImportantWeather(int weatherID) {
		if (weatherID == ID_WEATHER_SUNNY || weatherID == ID_WEATHER_FEWCLOUD || weatherID == ID_WEATHER_SCATTEREDCLOUD || weatherID == ID_WEATHER_CLOUDS)
			return false;
		else
			return true;
	}
	
	
	/**
	 * Takes the first non-empty value among the network ISO, the SIM ISO and the configured
	 * locale's country, using the application instance as Context. The value is kept only if it is
	 * KR, JP, CN or US; anything else, or no value at all, becomes COUNTRY_GLOBAL. For example, a
	 * network ISO of "de" becomes "DE" and is then replaced by "GLOBAL".
	 */
	public static String getCurrentCountry() {
		
		Context context = LauncherApplication.getInstance();
		TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		String countryCode = tm.getNetworkCountryIso();
		
		if (TextUtils.isEmpty(countryCode)) {
			countryCode = tm.getSimCountryIso();
		}
		
		if (TextUtils.isEmpty(countryCode)) {
			countryCode = context.getResources().getConfiguration().locale.getCountry();
		}

		if (TextUtils.isEmpty(countryCode))
			countryCode = COUNTRY_GLOBAL;
		else {
			// Locale.ENGLISH keeps the uppercasing independent of the device locale, so "kr"
			// becomes "KR" on every device.
			countryCode = countryCode.toUpperCase(Locale.ENGLISH);
			if (countryCode.equals(COUNTRY_KOREA) || countryCode.equals(COUNTRY_JAPAN) || 
					countryCode.equals(COUNTRY_CHINA) || countryCode.equals(COUNTRY_USA))
				countryCode = countryCode;
			else 
				countryCode = COUNTRY_GLOBAL;			
		}

		return countryCode;
	}
	
	/**
	 * Maps the result of getCurrentCountry to its city constant; since that method returns only
	 * the five known codes, the final else covers COUNTRY_GLOBAL.
	 */
	public static String getDefaultCity() {
		String country = getCurrentCountry();
		String city = "";

		if (country.equals(COUNTRY_KOREA))
			city = CITY_SEOUL;
		else if (country.equals(COUNTRY_JAPAN))
			city = CITY_JAPAN;
		else if (country.equals(COUNTRY_CHINA))
			city = CITY_CHINA;
		else if (country.equals(COUNTRY_USA))
			city = CITY_USA;
		else
			city = CITY_GLOBAL;
		
		return city;
	}
	
	/**
	 * Negation of isKorea; each call re-reads telephony and locale state through getCurrentCountry
	 * rather than caching it.
	 */
	public static boolean isOverSeas(){
		if (isKorea())
			return false;
		else
			return true;
		
	}
	
	public static boolean isKorea(){
		if (getCurrentCountry().equals(COUNTRY_KOREA)){
			return true;
		}else
			return false;	
	}
	
	// returns 0 between 06:00 and 19:59:59, 1 otherwise
	public static int getDayOrNight(){
		
		Date today = new Date();
		
		Calendar currentCaledar = Calendar.getInstance();
		currentCaledar.setTime(today);
		
		// The start and end calendars copy the current moment in the default time zone and
		// overwrite only hour, minute and second, so both fall on today's date and keep the
		// milliseconds read from the clock. The before and after checks are strict comparisons.
		Calendar dayCalstart = Calendar.getInstance();
		dayCalstart.set(Calendar.HOUR_OF_DAY, 6);
		dayCalstart.set(Calendar.MINUTE, 0);
		dayCalstart.set(Calendar.SECOND, 0);
		
		Calendar dayCalend = Calendar.getInstance();
		dayCalend.set(Calendar.HOUR_OF_DAY, 19);
		dayCalend.set(Calendar.MINUTE, 59);
		dayCalend.set(Calendar.SECOND, 59);
		
		if (currentCaledar.before(dayCalend) && currentCaledar.after(dayCalstart)){
			return 0;
		}else{
			return 1;
		}	
	}
	
	/**
	 * Formats now as HH:mm and walks the boundaries in ascending order, returning the label of the
	 * first boundary the time falls below; times before 02:00 and from 21:00 on both give the
	 * night label. For 13:45, "13:45" is not below "12:00" but is below "14:00", so the noon label
	 * is returned.
	 */
	public static String getCurrentTimeBandStr(Context context) {
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		Date today = new Date();
		String currentTime = sdf.format(today);
		
		if (currentTime.compareTo(EARLY_MORNING) < 0) 
			return context.getString(R.string.buzzup_timeband_night);
		else if (currentTime.compareTo(MORNING1) < 0)
			return context.getString(R.string.buzzup_timeband_early_morning);
		else if (currentTime.compareTo(MORNING2) < 0)
			return context.getString(R.string.buzzup_timeband_morning1);
		else if (currentTime.compareTo(NOON) < 0)
			return context.getString(R.string.buzzup_timeband_morning2);
		else if (currentTime.compareTo(AFTERNOON) < 0)
			return context.getString(R.string.buzzup_timeband_noon);
		else if (currentTime.compareTo(EVENING) < 0)
			return context.getString(R.string.buzzup_timeband_afternoon);
		else if (currentTime.compareTo(NIGHT) < 0)
			return context.getString(R.string.buzzup_timeband_evening);
		else
			return context.getString(R.string.buzzup_timeband_night);
	}

	/**
	 * Same boundaries as getCurrentTimeBandStr, returned as an index: 0 from 02:00, 1 from 06:00,
	 * 2 from 09:00, 3 from 12:00, 4 from 14:00, 5 from 18:00, and 6 before 02:00 or from 21:00.
	 * Both methods must keep their branch order in step so that index and label agree.
	 */
	public static int getCurrentTimeBand(Context context) {
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		Date today = new Date();
		String currentTime = sdf.format(today);
		int band = 6;
		
		if (currentTime.compareTo(EARLY_MORNING) < 0) 
			band = 6; // night
		else if (currentTime.compareTo(MORNING1) < 0)
			band = 0; // early morning
		else if (currentTime.compareTo(MORNING2) < 0)
			band = 1; // morning 1
		else if (currentTime.compareTo(NOON) < 0)
			band = 2; // morning 2
		else if (currentTime.compareTo(AFTERNOON) < 0)
			band = 3; // noon
		else if (currentTime.compareTo(EVENING) < 0)
			band = 4;
		else if (currentTime.compareTo(NIGHT) < 0)
			band = 5;
		else
			band = 6;
		
		return band;
	}
	
	/**
	 * Chooses the map by isOverSea and returns the internal id as a string, or null when the code
	 * has no entry, so the result must be checked for null before it is parsed.
	 */
	public static String remapWeatherIndex(String originalIndex, boolean isOverSea) {
		if (isOverSea == false) {	// case of korea.
			return weatherRemap_Daum.get(originalIndex);
		} else {					// case of global 
			return weatherRemap_OpenWeather.get(originalIndex);
		}
	}
	
	/**
	 * Defaults the output pattern to yyyyMMddHHmmss, the same form that getCurrentTime produces.
	 */
	public static String convertUTCtoCurrentTimeZone(String utcTime) {	
		return convertUTCtoCurrentTimeZone(utcTime, "yyyyMMddHHmmss");
	}
	
	/**
	 * Parses a yyyy-MM-dd'T'HH:mm:ss string as UTC, then prints it with the same formatter after
	 * switching it to the device's default zone and the requested pattern. The switch must come
	 * after parse, or the input would be read as local time. Text after the seconds is ignored by
	 * parse. For 03:00:00 UTC on a device at UTC+9, the default pattern gives that date's digits
	 * followed by 120000.
	 */
	public static String convertUTCtoCurrentTimeZone(String utcTime, String applyPattern) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		
		Date myDate = null;
		try {
			myDate = sdf.parse(utcTime);
			
			sdf.setTimeZone(TimeZone.getDefault());
			sdf.applyPattern(applyPattern);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return sdf.format(myDate);
	}

	/**
	 * Returns the entry in force now: the last one whose applytime is not after the current time.
	 * Because times are compared as strings, the list must be sorted ascending by applytime in the
	 * same yyyyMMddHHmmss form as getCurrentTime.
	 */
	public static BuzzupWeatherItemData findCurrentWeather(List<BuzzupWeatherItemData> weatherList) {

		if (weatherList == null || weatherList.size() == 0)
			return null;
		
		int i = 0;
		String current = getCurrentTime();

		for (i = 0; i < weatherList.size(); i++) {
			String applyTime = weatherList.get(i).getApplytime();
			// Stepping back one from the first future entry lands on the latest entry already
			// started. With applytimes ending 090000, 120000 and 150000 and a current time ending
			// 130000, the loop stops at index 2 and returns index 1.
			if (current.compareTo(applyTime) < 0) {
				i--;
				break;
			}
		}
		
		// i is -1 when even the first entry lies in the future, and equals size when no entry does
		// because the loop ran to the end; both cases return null.
		if (i < 0 || i == weatherList.size())
			return null;

		return weatherList.get(i);
	}
	
	// return temperature min/max
	public static String findMinMaxTemperature(List<BuzzupWeatherItemData> weatherList, String targetDate) {
		// The starting values lie outside any real temperature. If no applytime starts with
		// targetDate, they are returned unchanged as the float forms of Integer.MAX_VALUE and
		// Integer.MIN_VALUE.
		float min = Integer.MAX_VALUE;
		float max = Integer.MIN_VALUE;

		for (BuzzupWeatherItemData buzzupWeatherData : weatherList) {
			String applyTime = buzzupWeatherData.getApplytime();
			
			if (applyTime.startsWith(targetDate)) {
				// Float.parseFloat throws NumberFormatException on bad text. Each value is rounded
				// to one decimal: 21.46 becomes 214.6, rounds to 215, then 21.5. The result joins
				// the two floats' string forms, for example "18.0/21.5".
				float temperature = Float.parseFloat(buzzupWeatherData.getTemperature());
				temperature = Math.round(temperature*10) / 10f;
				
				if ( temperature < min) {
					min = temperature;
				}

				if (temperature > max) {
					max = temperature;
				}
			}
		}
		
		return (min + MIN_MAX_TEMP_TOKEN + max);
	}
	
	// return total precipitation
	public static float findTodayPrecipitation(List<BuzzupWeatherItemData> weatherList, String targetDate) {

		// Sums getPrecipitation over every entry whose applytime starts with targetDate, such as a
		// yyyyMMdd string from getTodayDate; with no match the sum stays 0.
		float precipitation = 0;
		
		for (BuzzupWeatherItemData buzzupWeatherData : weatherList) {
			String applyTime = buzzupWeatherData.getApplytime();
			
			if (applyTime.startsWith(targetDate)) {
				precipitation += buzzupWeatherData.getPrecipitation();
			}
		}
		
		return precipitation;
	}
	

	// return representative weather
	public static int findRepresentativeWeather(List<BuzzupWeatherItemData> weatherList) {
		// A null date makes the two-argument overload consider every entry.
		return findRepresentativeWeather(weatherList, null);
	};

	/**
	 * Starts from ID_WEATHER_SUNNY (priority 99) and replaces it with any entry of strictly lower
	 * priority, so the most severe weather among matching entries wins: a list with RAIN (7) and
	 * THUNDERSTORM (4) returns ID_WEATHER_THUNDERSTORM. The same pass counts the four clear and
	 * cloud ids. Integer.parseInt throws NumberFormatException on a non-numeric weatherId.
	 */
	public static int findRepresentativeWeather(List<BuzzupWeatherItemData> weatherList, String targetDate) {
		int representativeWeather = ID_WEATHER_SUNNY;
		int sunnyCount=0, fewCloudCount=0, scatterCloudCount=0, cloudsCount=0;
		
		for (BuzzupWeatherItemData buzzupWeatherData : weatherList) {
			String applyTime = buzzupWeatherData.getApplytime();
			
			if (targetDate == null || applyTime.startsWith(targetDate)) {
				int targetWeather = Integer.parseInt(buzzupWeatherData.getWeatherId());
				
				// An id that is not a key of weatherPriority, such as ID_WEATHER_NA, is not ranked.
				// The comparison is strict, so among ids of equal priority the first one seen is
				// kept.
				Integer targetPriority = weatherPriority.get(targetWeather);
				// The lookup for representativeWeather never returns null, because
				// representativeWeather only ever holds a ranked id.
				if (targetPriority != null && targetPriority < weatherPriority.get(representativeWeather)) {
					representativeWeather = targetWeather;
				}
				
				if (targetWeather == ID_WEATHER_SUNNY)
					sunnyCount++;
				else if (targetWeather == ID_WEATHER_FEWCLOUD)
					fewCloudCount++;
				else if (targetWeather == ID_WEATHER_SCATTEREDCLOUD)
					scatterCloudCount++;
				else if (targetWeather == ID_WEATHER_CLOUDS)
					cloudsCount++;
			}
		}
		
		// A result still at 99 means no entry outranked the clear and cloud group, so the most
		// frequent of the four is chosen instead. The checks run in sequence without else, so on a
		// tie the later one wins: CLOUDS over SCATTEREDCLOUD over FEWCLOUD over SUNNY. With no
		// counted entries, as with an empty list or only ID_WEATHER_NA, every count is 0 and the
		// result is ID_WEATHER_CLOUDS.
		if (weatherPriority.get(representativeWeather) == 99) {
			if (sunnyCount >= fewCloudCount && sunnyCount >= scatterCloudCount && sunnyCount >= cloudsCount)
				representativeWeather = ID_WEATHER_SUNNY;
			if (fewCloudCount >= sunnyCount && fewCloudCount >= scatterCloudCount && fewCloudCount >= cloudsCount)
				representativeWeather = ID_WEATHER_FEWCLOUD;
			if (scatterCloudCount >= sunnyCount && scatterCloudCount >= fewCloudCount && scatterCloudCount >= cloudsCount)
				representativeWeather = ID_WEATHER_SCATTEREDCLOUD;
			if (cloudsCount >= sunnyCount && cloudsCount >= fewCloudCount && cloudsCount >= scatterCloudCount)
				representativeWeather = ID_WEATHER_CLOUDS;			
		}
		
		return representativeWeather;
	};

	/**
	 * Current date as yyyyMMdd in the default time zone, the prefix form that the targetDate
	 * checks of the find methods match against yyyyMMddHHmmss applytimes.
	 */
	public static String getTodayDate() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		
		return sdf.format(calendar.getTime());
	};
	
	public static String getYesterDayDate() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());

		// Calendar.add rolls month and year over, so on the first of a month this gives the last
		// day of the previous month.
		calendar.add(Calendar.DATE, -1);
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		
		return sdf.format(calendar.getTime());
	};

	public static String getTomorrowDate() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());

		// Adds one day with the same rollover handling as getYesterDayDate.
		calendar.add(Calendar.DATE, 1);
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		
		return sdf.format(calendar.getTime());
	};

	/**
	 * Current local time as yyyyMMddHHmmss; fixed width and zero padding make string order match
	 * time order, which findCurrentWeather relies on.
	 */
	public static String getCurrentTime() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		
		return sdf.format(calendar.getTime());
	};
	
	/**
	 * Scales a Celsius difference to Fahrenheit without the 32 offset and rounds to one decimal,
	 * so a 5 degree spread becomes 9.0.
	 */
	public static float convertCelsiusToFahrenheitDiff(float celsius) {
		float fahrenheit = celsius * 1.8f;
		return Math.round(fahrenheit*10) / 10f;
	}

	public static float convertCelsiusToFahrenheit(float celsius) {
		// Full conversion rounded to one decimal: 21.3 gives 38.34 + 32 = 70.34, times 10 is
		// 703.4, which rounds to 703, so the result is 70.3.
		float fahrenheit = celsius * 1.8f + 32;
		return Math.round(fahrenheit*10) / 10f;
	}

	public static String convertCelsiusToFahrenheit(String celsius) {
		// Float.parseFloat throws NumberFormatException on non-numeric input. The result is the
		// float's string form, so "20" gives "68.0".
		float wd = Float.parseFloat(celsius);
		float fahrenheit = wd*1.8f+32;
		return "" + Math.round(fahrenheit*10) / 10f;
	}
	
	/**
	 * Left-pads with zeros to at least digit characters: pad(7, 2) is "07", while pad(123, 2)
	 * stays "123". The minus sign counts toward the length, so pad(-5, 3) is "0-5".
	 */
	public static String pad(int number, int digit) {
		String numberStr = "" + number;
		int i;
		
		if (numberStr.length() < digit) {
			int padCount = digit - numberStr.length();
			for (i = 0; i < padCount; i++) {
				numberStr = "0" + numberStr;
			}
		}
		
		return numberStr;
	}

	/**
	 * Converts an H:mm time to h:mm with a US English AM/PM marker, so "14:05" becomes "2:05 PM"
	 * and "9:30" becomes "9:30 AM". Unparseable input is returned unchanged after its stack trace
	 * is printed.
	 */
	public static String convert24FormatTo12(String time) {
		String retVal = time;
		SimpleDateFormat sdf = new SimpleDateFormat("H:mm");
		try {
			  Date date = sdf.parse(time);
			  SimpleDateFormat outputFormat = new SimpleDateFormat("h:mm' 'a", Locale.US);
			  retVal = outputFormat.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		return retVal;
	}
}
