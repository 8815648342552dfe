/*
 * Shows a weather panel that compares two consecutive days, either yesterday with today or today
 * with tomorrow, depending on the mode set by setMessageType. Once inflation finishes,
 * onFinishInflate binds the child views and the search button's listener. refreshView then reads a
 * BuzzupWeatherDataSet and fills an earlier-day block, a later-day block, a temperature comparison
 * line and a randomly picked comment for the later day's weather. When no current forecast item
 * exists, refreshView hands off to showLoadFailPage, and setDummyWeather fills the same views with
 * fixed placeholder values. The mode field is shared by every path, so setMessageType should run
 * before refreshView, showLoadFailPage or a search click.
 */
package com.bradetro.alfred.thumbup.contents;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradetro.alfred.thumbup.util.PreferenceUtils;
import com.bradetro.alfred.thumbup.weather.BuzzupWeatherDataSet;
import com.bradetro.alfred.thumbup.weather.BuzzupWeatherItemData;
import com.bradetro.alfred.thumbup.weather.BuzzupWeatherUtil;
import com.quabevik.aqua.launcher.ga.GAEasyTracker;
import com.quabevik.aqua.launcher.libcore.R;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WeatherSummaryView extends AbsBuzzUpContentView {

	public static final int WEATHER_SUMMARY_TODAY = 0;
	public static final int WEATHER_SUMMARY_TOMORROW = 1;
    /**
     * Threshold for the averaged day-to-day change; the comparison is made on Celsius values even
     * when Fahrenheit is displayed, so a change of 3.5 counts as hotter or colder while 3.0 counts
     * as similar.
     */
    private static final int TEMP_DIFF_GAP = 3;

	/**
     * layout variables 
     */
    //Common
    private TextView weatherPanelTitle;
    /**
     * weatherMessage1 holds the temperature comparison sentence and weatherMessage2 the comment
     * picked for the later day's weather.
     */
    private TextView weatherMessage1;
    private TextView weatherMessage2;
    private ImageButton weatherWebSearch;
    
    //Earlier day's weather
    private ImageView weatherIconBefore;
    /**
     * Hidden whenever the earlier day has no data, so only the later-day block is left visible.
     */
    private LinearLayout beforeWeatherContainer;
    private TextView dateBefore;
    private TextView weatherBefore;
    private TextView tempBeforeMin;
    private TextView tempBeforeMax;
    private TextView tempBeforeUnit;
    
    //Later day's weather
    private LinearLayout afterWeatherContainer;
    private ImageView weatherIconAfter;
    private TextView dateAfter;
    private TextView weatherAfter;
    private TextView tempAfterMin;
    private TextView tempAfterMax;
    private TextView tempAfterUnit;
    
    /**
     * Variables
     */
    //0: Today, 1: Tomorrow
    private int type;
    
	/**
	 * Each constructor passes straight to the three-argument super constructor, with null
	 * attributes and a zero default style where they are not supplied.
	 */
	public WeatherSummaryView(Context context) {
		super(context, null, 0);
	}

	public WeatherSummaryView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
	}

	public WeatherSummaryView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

    @Override
    protected void onFinishInflate() {
        // The views are looked up only after inflation, and every other method dereferences them,
        // so none of them may run before this completes.
        super.onFinishInflate();
        
        //common
        weatherPanelTitle = (TextView) findViewById(R.id.weatherPanelTitle);
        weatherMessage1 = (TextView) findViewById(R.id.weatherMessage1);
        weatherMessage2 = (TextView) findViewById(R.id.weatherMessage2);
        weatherWebSearch = (ImageButton) findViewById(R.id.weatherWebSearch);
        
        //earlier day's weather
        weatherIconBefore = (ImageView) findViewById(R.id.weatherIconBefore);
        beforeWeatherContainer = (LinearLayout) findViewById(R.id.beforeWeatherContainer);
        dateBefore = (TextView) findViewById(R.id.dateBefore);
        weatherBefore = (TextView) findViewById(R.id.weatherBefore);
        tempBeforeMin = (TextView) findViewById(R.id.tempBeforeMin);
        tempBeforeMax = (TextView) findViewById(R.id.tempBeforeMax);
        tempBeforeUnit = (TextView) findViewById(R.id.tempBeforeUnit);

        //later day's weather
        afterWeatherContainer = (LinearLayout) findViewById(R.id.afterWeatherContainer);
        weatherIconAfter = (ImageView) findViewById(R.id.weatherIconAfter);
        dateAfter = (TextView) findViewById(R.id.dateAfter);
        weatherAfter = (TextView) findViewById(R.id.weatherAfter);
        tempAfterMin = (TextView) findViewById(R.id.tempAfterMin);
        tempAfterMax = (TextView) findViewById(R.id.tempAfterMax);
        tempAfterUnit = (TextView) findViewById(R.id.tempAfterUnit);
        
        //add listener
        weatherWebSearch.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
                weatherWebSearch();
            }
        });
    }
    
    /**
     * Builds a search URL from a URL-encoded keyword string resource and opens it in a browser,
     * then logs an analytics event named after the current mode.
     */
    private void weatherWebSearch() {
        try {
            String keyword = URLEncoder.encode(getContext().getString(R.string.buzzup_content_weather_search_keyword), "utf-8");
            
            // The stored provider preference wins if present; otherwise the default is 0 in Korea
            // and 1 elsewhere.
            int provider;
            if (BuzzupWeatherUtil.isKorea())
                provider = PreferenceUtils.getValue(getContext(), "weather_web_provider", 0);
            else
                provider = PreferenceUtils.getValue(getContext(), "weather_web_provider", 1);
            
            String url;
            // Provider 0 selects the first search URL; any other value falls through to the
            // second.
            if (provider == 0)
                url = String.format("http://m.search.daum.net/search?q=%s", keyword);
            else
                url = String.format("http://www.google.com/search?q=%s", keyword);
            
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse(url));
            // Starting an activity from a context that is not an Activity requires a new task
            // flag, and a view's context is not guaranteed to be one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
            
            // Only mode 0 logs the today event; any other mode value logs the tomorrow event.
            if (type == WEATHER_SUMMARY_TODAY)
                GAEasyTracker.sendEvent("Content", "WeatherToday_RunWeb", "");
            else
                GAEasyTracker.sendEvent("Content", "WeatherTomorrow_RunWeb", "");
            
        } catch (Exception e) {
            // Any failure, such as no app to handle the intent, is printed and swallowed; the
            // analytics event is then not sent because it comes after startActivity.
            e.printStackTrace();
        }
    }
    
    
    /**
     * Any value other than WEATHER_SUMMARY_TODAY is treated as tomorrow here and in every other
     * branch on type.
     */
    public void setMessageType(int type) {
        this.type = type;
        
        if (type == WEATHER_SUMMARY_TODAY)
            weatherPanelTitle.setText(R.string.buzzup_content_weather_today_title);
        else
            weatherPanelTitle.setText(R.string.buzzup_content_weather_tomorrow_title);
    }
    
    /**
     * Picks the two days from the mode, derives the comparison from raw Celsius values, then
     * converts to Fahrenheit if the preference asks for it. Only after that does it fill both day
     * blocks and call invalidate.
     */
    public void refreshView(BuzzupWeatherDataSet weatherDataSet) {
    	Context context = getContext();
    	
        int dataBefore, dataAfter;
        float tBeforeMax, tBeforeMin, tAfterMax, tAfterMin, tCompMax;
        String dateTextBefore, dateTextAfter;
        
        int hotterStringID;
        int colderStringID;
        String similarString;
        
        if (type == WEATHER_SUMMARY_TODAY) {
            //Yesterday vs. Today
            dataBefore = weatherDataSet.getYesterdayWeather();
            dataAfter = weatherDataSet.getTodayWeather();
            
            tAfterMax = weatherDataSet.getTodayMaxTemp();
            tAfterMin = weatherDataSet.getTodayMinTemp();
            tCompMax = weatherDataSet.getYesterdayMaxTemp();
            // tCompMax keeps the raw max even after conversion, so the Float.MAX_VALUE check
            // further down sees the value exactly as the data set returned it.
            tBeforeMax = weatherDataSet.getYesterdayMaxTemp();
            tBeforeMin = weatherDataSet.getYesterdayMinTemp();
            
            //18: no weather data
            if (tBeforeMax < -1000.0f || tBeforeMax > 1000.0f)
                dataBefore = BuzzupWeatherUtil.ID_WEATHER_NA;
            
            // The calendar starts at the current time, formats today, and then steps back one day
            // for yesterday's label, so the formatting order matters.
            Calendar calendar = Calendar.getInstance();
            
            //today
            calendar.setTime(new Date());
            SimpleDateFormat today = new SimpleDateFormat(context.getString(R.string.buzzup_content_weather_today));
            dateTextAfter = today.format(calendar.getTime());
            
            //yesterday
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            SimpleDateFormat yesterday = new SimpleDateFormat(context.getString(R.string.buzzup_content_weather_yesterday));
            dateTextBefore = yesterday.format(calendar.getTime());
            
            hotterStringID = R.string.buzzup_weather_temperature_hotter_yesterday;
            colderStringID = R.string.buzzup_weather_temperature_colder_yesterday;
            similarString = context.getString(R.string.buzzup_weather_temperature_similar_yesterday);
        } else {
            //Today vs. Tomorrow
            dataBefore = weatherDataSet.getTodayWeather();
            // Tomorrow has no single stored value, so its weather and its min/max are derived from
            // the forecast list filtered by tomorrow's date.
            dataAfter = BuzzupWeatherUtil.findRepresentativeWeather(weatherDataSet.getForecastList(), BuzzupWeatherUtil.getTomorrowDate());
            
            tCompMax = tBeforeMax = weatherDataSet.getTodayMaxTemp();
            tBeforeMin = weatherDataSet.getTodayMinTemp();
            String forecastTemp = BuzzupWeatherUtil.findMinMaxTemperature(weatherDataSet.getForecastList(), BuzzupWeatherUtil.getTomorrowDate());
            // The helper's result is read as "min/max": the part before the slash is the minimum
            // and the part after it is the maximum.
            String[] temp = forecastTemp.split("/");
            tAfterMin = Float.parseFloat(temp[0]);
            tAfterMax = Float.parseFloat(temp[1]);
            
            //18: no weather data
            if (tAfterMax < -1000.0f || tAfterMax > 1000.0f)
                dataAfter = BuzzupWeatherUtil.ID_WEATHER_NA;
            
            Calendar calendar = Calendar.getInstance();

            //today
            calendar.setTime(new Date());
            SimpleDateFormat today = new SimpleDateFormat(context.getString(R.string.buzzup_content_weather_today));
            dateTextBefore = today.format(calendar.getTime());
            
            //tomorrow
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            SimpleDateFormat tomorrow = new SimpleDateFormat(context.getString(R.string.buzzup_content_weather_tomorrow));
            dateTextAfter = tomorrow.format(calendar.getTime());
            
            hotterStringID = R.string.buzzup_weather_temperature_hotter_today;
            colderStringID = R.string.buzzup_weather_temperature_colder_today;
            similarString = context.getString(R.string.buzzup_weather_temperature_similar_today);
        }
        
        // Averages the change in max and the change in min. For example, before max 20 and min 10
        // with after max 26 and min 12 gives (6 + 2) / 2 = 4, which passes the gap of 3 and reads
        // as hotter.
        float temp = (((tAfterMax - tBeforeMax) + tAfterMin - tBeforeMin) / 2.0f);
        
        BuzzupWeatherItemData currData = BuzzupWeatherUtil.findCurrentWeather(weatherDataSet.getForecastList());
        // A missing current forecast item aborts the whole refresh before any view is written and
        // switches to the failure layout.
        if (currData == null) {
            showLoadFailPage();
            return;
        }
        
        float tCurr = Float.parseFloat(currData.getTemperature());
        
        String unit = context.getString(R.string.buzzup_temperature_unit_celsius);
        int unitValue = PreferenceUtils.getWeatherTemperatureUnit(context);
        // A unit preference of 1 converts every displayed temperature to Fahrenheit; any other
        // value keeps Celsius.
        if (unitValue == 1) {
            tBeforeMax = BuzzupWeatherUtil.convertCelsiusToFahrenheit(tBeforeMax);
            tBeforeMin = BuzzupWeatherUtil.convertCelsiusToFahrenheit(tBeforeMin);
            tAfterMax = BuzzupWeatherUtil.convertCelsiusToFahrenheit(tAfterMax);
            tAfterMin = BuzzupWeatherUtil.convertCelsiusToFahrenheit(tAfterMin);
            tCurr = BuzzupWeatherUtil.convertCelsiusToFahrenheit(tCurr);
            
            unit = context.getString(R.string.buzzup_temperature_unit_fahrenheit);
        }
        
        //Temperature comparison
        if (dataBefore == BuzzupWeatherUtil.ID_WEATHER_NA) {
            weatherMessage1.setText(R.string.buzzup_content_weather_no_yesterday_weather);
        } else if (dataAfter == BuzzupWeatherUtil.ID_WEATHER_NA) {
            weatherMessage1.setText(R.string.buzzup_content_weather_no_tomorrow_weather);
        } else {
            // When the comparison max equals Float.MAX_VALUE, weatherMessage1 is not touched at
            // all and keeps whatever text it held before.
            if (tCompMax != Float.MAX_VALUE) {
                if (Math.abs(temp) > TEMP_DIFF_GAP) {
                    String compTX = null;
                    
                    // For Celsius the difference is rounded to one decimal, so 4.26 becomes 42.6,
                    // which rounds to 43 and then becomes 4.3. For Fahrenheit the difference is
                    // converted by a helper because a temperature difference scales without the 32
                    // offset.
                    if (unitValue == 0)
                        compTX = Math.round(temp * 10) / 10.0f + unit;
                    else
                        compTX = BuzzupWeatherUtil.convertCelsiusToFahrenheitDiff(temp) + unit;
                    
                    // A difference exactly equal to the gap cannot reach this point, so temp is
                    // never zero here and the else branch always means colder.
                    if (temp > 0)
                        weatherMessage1.setText(context.getString(hotterStringID, compTX));
                    else
                        weatherMessage1.setText(context.getString(colderStringID, compTX));
                } else {
                    weatherMessage1.setText(similarString);
                }
            }
        }
        
        //Weather comment
        if (getComment(context, dataAfter) == null)
            weatherMessage2.setText(R.string.buzzup_content_weather_load_fail_try_later);
        else
            weatherMessage2.setText(getComment(context, dataAfter));
        
        //View weather before and after
        if (dataBefore == BuzzupWeatherUtil.ID_WEATHER_NA) {
            beforeWeatherContainer.setVisibility(GONE);
        } else {
            beforeWeatherContainer.setVisibility(VISIBLE);
            weatherIconBefore.setBackgroundResource(BuzzupWeatherUtil.getSmallWeatherIcon(dataBefore));
            
            dateBefore.setText(dateTextBefore);
            weatherBefore.setText(BuzzupWeatherUtil.getWeatherText(context, dataBefore));
            
            tempBeforeMin.setText(String.valueOf(tBeforeMin));
            tempBeforeMax.setText(String.valueOf(tBeforeMax));
            tempBeforeUnit.setText(unit);
        }
        
        // The later day's date label is always set, even when its weather is missing, so the block
        // never shows a stale date.
        dateAfter.setText(dateTextAfter);
        if (dataAfter == BuzzupWeatherUtil.ID_WEATHER_NA) {
        	// Resource id 0 clears the icon background rather than pointing to a drawable.
        	weatherIconAfter.setBackgroundResource(0);
            weatherAfter.setText(R.string.buzzup_weather_na);
            tempAfterMin.setText("-");
            tempAfterMax.setText("-");
            tempAfterUnit.setText(unit);
        } else {
        	weatherIconAfter.setBackgroundResource(BuzzupWeatherUtil.getSmallWeatherIcon(dataAfter));
            weatherAfter.setText(BuzzupWeatherUtil.getWeatherText(context, dataAfter));
            
            // String.valueOf on a float always keeps a decimal part, so a value of 26 is shown as
            // "26.0".
            tempAfterMin.setText(String.valueOf(tAfterMin));
            tempAfterMax.setText(String.valueOf(tAfterMax));
            tempAfterUnit.setText(unit);
        }
        
        invalidate();
    }
    
	/**
	 * Returns a random string from the comment array that matches the weather id, or null when the
	 * id has no array. Hurricane and tornado share the same array.
	 */
	private static String getComment(Context context, int weatherID) {
    	List<String> list = new ArrayList<String>();
    	
        switch(weatherID) {
    	case BuzzupWeatherUtil.ID_WEATHER_SUNNY:
    		list.addAll(Arrays.asList(context.getResources().getStringArray(R.array.weather_sunny_comment)));
    		break;
    	case BuzzupWeatherUtil.ID_WEATHER_FEWCLOUD:
    		list.addAll(Arrays.asList(context.getResources().getStringArray(R.array.weather_fewcloud_comment)));
    		break;
    	case BuzzupWeatherUtil.ID_WEATHER_SCATTEREDCLOUD:
    		list.addAll(Arrays.asList(context.getResources().getStringArray(R.array.weather_scatteredcloud_comment)));
    		break;
    	case BuzzupWeatherUtil.ID_WEATHER_CLOUDS:
    		list.addAll(Arrays.asList(context.getResources().getStringArray(R.array.weather_cloud_comment)));
    		break;
    	case BuzzupWeatherUtil.ID_WEATHER_SHOWER:
    		list.addAll(Arrays.asList(context.getResources().getStringArray(R.array.weather_shower_comment)));
    		break;
    	case BuzzupWeatherUtil.ID_WEATHER_RAIN:
    		list.addAll(Arrays.asList(context.getResources().getStringArray(R.array.weather_rain_comment)));
    		break;
    	case BuzzupWeatherUtil.ID_WEATHER_SNOWRAIN:
    		list.addAll(Arrays.asList(context.getResources().getStringArray(R.array.weather_snowrain_comment)));
    		break;
    	case BuzzupWeatherUtil.ID_WEATHER_SNOW:
    		list.addAll(Arrays.asList(context.getResources().getStringArray(R.array.weather_snow_comment)));
    		break;
    	case BuzzupWeatherUtil.ID_WEATHER_THUNDERSTORM:
    		list.addAll(Arrays.asList(context.getResources().getStringArray(R.array.weather_thunderstorm_comment)));
    		break;
    	case BuzzupWeatherUtil.ID_WEATHER_MIST:
    		list.addAll(Arrays.asList(context.getResources().getStringArray(R.array.weather_fog_comment)));
    		break;
    	case BuzzupWeatherUtil.ID_WEATHER_WINDY:
    		list.addAll(Arrays.asList(context.getResources().getStringArray(R.array.weather_windy_comment)));
    		break;
    	case BuzzupWeatherUtil.ID_WEATHER_HURRICANE:
    	case BuzzupWeatherUtil.ID_WEATHER_TORNADO:
    		list.addAll(Arrays.asList(context.getResources().getStringArray(R.array.weather_hurricane_tornado_comment)));
    		break;
    	case BuzzupWeatherUtil.ID_WEATHER_HEAT_WAVE:
    		list.addAll(Arrays.asList(context.getResources().getStringArray(R.array.weather_heatwave_comment)));
    		break;
    	case BuzzupWeatherUtil.ID_WEATHER_HIGH_WINDS:
    		list.addAll(Arrays.asList(context.getResources().getStringArray(R.array.weather_highwind_comment)));
    		break;
    	case BuzzupWeatherUtil.ID_WEATHER_EXTREME_COLD:
    		list.addAll(Arrays.asList(context.getResources().getStringArray(R.array.weather_extreme_cold_comment)));
    		break;
    	case BuzzupWeatherUtil.ID_WEATHER_HAIL:
    		list.addAll(Arrays.asList(context.getResources().getStringArray(R.array.weather_hail_comment)));
    		break;
    	}
        
        // Ids not listed in the switch, including the no-data id, leave the list empty and produce
        // null.
        if (list.size() == 0)
            return null;
        
        // Math.random is below 1, so the index ranges from 0 to size minus 1; with three comments
        // the values 0, 1 and 2 are all possible.
        return list.get((int)(Math.random() * list.size()));
    }
	
	/**
	 * Puts the panel into a failure state: both messages show load-failure text, the earlier-day
	 * block is hidden, and the later-day block shows no weather and dashes for its temperatures.
	 */
	public void showLoadFailPage() {
        Context context = getContext();
        
        weatherMessage1.setText(R.string.buzzup_content_weather_load_fail);
        weatherMessage2.setText(R.string.buzzup_content_weather_load_fail_try_later);
        
        beforeWeatherContainer.setVisibility(GONE);
        
        weatherIconAfter.setBackgroundResource(0);
        dateAfter.setText(context.getString(R.string.buzzup_content_weather_today));
        
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        SimpleDateFormat date = null;
        // The date label follows the mode: today's format for mode 0, otherwise the calendar is
        // moved forward one day and tomorrow's format is used. The formatted result is written to
        // dateAfter afterwards, replacing the text set just above.
        if (type == WEATHER_SUMMARY_TODAY) {
            date = new SimpleDateFormat(context.getString(R.string.buzzup_content_weather_today));
            date.format(calendar.getTime());
        } else {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            date = new SimpleDateFormat(context.getString(R.string.buzzup_content_weather_tomorrow));
            date.format(calendar.getTime());
        }
        
        dateAfter.setText(date.format(calendar.getTime()));
        weatherAfter.setText(R.string.buzzup_weather_na);
        
        tempAfterMin.setText("-");
        tempAfterMax.setText("-");
        // The unit label still follows the preference, using Fahrenheit for 1 and Celsius
        // otherwise, even though no temperatures are shown.
        int unitValue = PreferenceUtils.getWeatherTemperatureUnit(context);
        if (unitValue == 1)
            tempAfterUnit.setText(R.string.buzzup_temperature_unit_fahrenheit);
        else
            tempAfterUnit.setText(R.string.buzzup_temperature_unit_celsius);
        
        invalidate();
    }
	
    /**
     * Fills the panel with a fixed placeholder for the given weather id: a similar-temperature
     * message, 0 and 100 as min and max, and always the Celsius unit regardless of preference.
     */
    public void setDummyWeather(int weather) {
        Context context = getContext();
        
        weatherMessage1.setText(context.getString(R.string.buzzup_weather_temperature_similar_yesterday));
        
        // Unlike refreshView, a missing comment here hides weatherMessage2 instead of showing
        // failure text, and a later call with a commented id makes it visible again.
        if (getComment(context, weather) == null) {
            weatherMessage2.setVisibility(GONE);
        } else {
            weatherMessage2.setVisibility(VISIBLE);
            weatherMessage2.setText(getComment(context, weather));
        }
        
        beforeWeatherContainer.setVisibility(GONE);
        weatherIconAfter.setBackgroundResource(BuzzupWeatherUtil.getSmallWeatherIcon(weather));
        weatherAfter.setText(BuzzupWeatherUtil.getWeatherText(context, weather));
        dateAfter.setText(context.getString(R.string.buzzup_content_weather_today));
        
        tempAfterMin.setText(String.valueOf(0));
        tempAfterMax.setText(String.valueOf(100));
        tempAfterUnit.setText(context.getString(R.string.buzzup_temperature_unit_celsius));
        
        invalidate();
    }
}
