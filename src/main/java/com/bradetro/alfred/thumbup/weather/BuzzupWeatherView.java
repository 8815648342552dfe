/*
 * Shows the current date, the city, an icon and a rounded temperature for the forecast entry that
 * matches now. onFinishInflate binds the child views, so onWeatherUpdated works only after
 * inflation has finished. Each call rewrites the date, city and temperature, and the icon when an
 * entry is found, from the given BuzzupWeatherDataSet. The icon switches to a night variant when
 * the entry's time falls outside sunrise to sunset, and the temperature unit follows the saved
 * preference.
 */
package com.bradetro.alfred.thumbup.weather;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradetro.alfred.thumbup.util.PreferenceUtils;
import com.quabevik.aqua.launcher.libcore.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BuzzupWeatherView extends RelativeLayout
{
    private TextView cityNameView;
    private TextView currTempView;
    private TextView dateView;
    private ImageView weatherIconView;
    
    public BuzzupWeatherView(Context context)
    {
        this(context, null);
    }
    
    public BuzzupWeatherView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }
    
    public BuzzupWeatherView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }
    
    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        this.weatherIconView = (ImageView)findViewById(R.id.weatherIcon);
        this.cityNameView = (TextView)findViewById(R.id.cityText);
        this.currTempView = (TextView)findViewById(R.id.currentTemperature);
        this.dateView = (TextView)findViewById(R.id.dateText);
    }
    
    /**
     * Ordinal suffixes indexed directly by day of month: index 0 is unused and 1..31 map to
     * 1st..31st, so index 22 gives "nd" for "22nd".
     */
    private static String[] suffixes = {"th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th", "th", "th", "th", "th", "th", "th", "th", "th", "th", "th", "th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th", "th", "st"};

    public void onWeatherUpdated(BuzzupWeatherDataSet chartData)
    {
        Context context = this.getContext();
        Locale currentLocale = context.getResources().getConfiguration().locale;
        SimpleDateFormat sdf = new SimpleDateFormat(context.getString(R.string.buzzup_date_format));
        // In a Korean locale the formatted date is kept as it is and the current time band text is
        // appended, with no ordinal suffix.
        if(currentLocale.getLanguage().equals(Locale.KOREA.getLanguage())) {
            String currentDate = sdf.format(new Date());
            String timeband = BuzzupWeatherUtil.getCurrentTimeBandStr(context);

            this.dateView.setText(currentDate + timeband);
        }
        else {
            // Relies on the localized format starting with the day number followed by a space. The
            // day is parsed and given its suffix, and the rest of the string, space included, is
            // kept: "5 March" becomes "5th March".
            String dateAndTime = sdf.format(new Date());
            int blankIndex = dateAndTime.indexOf(" ");
            int day = Integer.parseInt(dateAndTime.substring(0, blankIndex));

            this.dateView.setText(day + suffixes[day] + dateAndTime.substring(blankIndex));
        }

        this.cityNameView.setText(chartData.currentCityName);
        
        BuzzupWeatherItemData currentWeather = BuzzupWeatherUtil.findCurrentWeather(chartData.forecastList);
        // With no entry for the current time, only the temperature changes, to "-"; the icon keeps
        // whatever it showed before.
        if(currentWeather == null)
        {
            this.currTempView.setText("-");
        }
        else
        {
            // Characters 8 to 11 of applytime are taken as a four-digit time and compared with
            // sunRise and sunSet; a time exactly equal to either counts as day.
            String time = currentWeather.getApplytime().substring(8, 12);
            
            boolean night = time.compareTo(chartData.sunRise) < 0 || time.compareTo(chartData.sunSet) > 0;
            
            int weatherId = Integer.parseInt(currentWeather.getWeatherId());
            
            int drawableId = BuzzupWeatherUtil.getSmallWeatherIcon(weatherId, night);
            this.weatherIconView.setImageResource(drawableId);
            
            int unit = PreferenceUtils.getWeatherTemperatureUnit(context);
            if(unit == 0) {
                // Celsius
                float temp = Float.parseFloat(currentWeather.getTemperature());

                // Math.round gives a whole number, so 21.6 becomes 22 before the unit label is
                // appended.
                this.currTempView.setText(String.valueOf(Math.round(temp)) + context.getString(R.string.buzzup_temperature_unit_celsius));
            }
            else {
                // Fahrenheit
                float temp = Float.parseFloat(BuzzupWeatherUtil.convertCelsiusToFahrenheit(currentWeather.getTemperature()));

                this.currTempView.setText(String.valueOf(Math.round(temp)) + context.getString(R.string.buzzup_temperature_unit_fahrenheit));
            }
        }
    }
}
