/*
 * Holds one weather snapshot: city, sun times, yesterday's and today's conditions, and a forecast
 * list. Fields are package-private and set by code in the same package; BuzzupWeatherView reads
 * currentCityName, sunRise, sunSet and forecastList directly. Values never assigned keep the
 * defaults declared here.
 */
package com.bradetro.alfred.thumbup.weather;

import java.util.List;

public class BuzzupWeatherDataSet {
    /**
     * Every min and max temperature starts at Float.MAX_VALUE, so a temperature still at this
     * value has never been assigned.
     */
    public static final float DEFAULT_TEMP = Float.MAX_VALUE;
    /**
     * Sun times are four-digit strings compared as text against the time cut from an item's
     * applytime, so "2130" is after "1800" and counts as night.
     */
    public static final String DEFAULT_SUN_RISE = "0600";
    public static final String DEFAULT_SUN_SET = "1800";
    String todayDate;
	String currentCityName;
	String sunRise = DEFAULT_SUN_RISE;
	String sunSet = DEFAULT_SUN_SET;
    
    int yesterdayWeather = BuzzupWeatherUtil.ID_WEATHER_NA;
    float yesterdayMinTemp = DEFAULT_TEMP;
    float yesterdayMaxTemp = DEFAULT_TEMP;
	
	int todayWeather = BuzzupWeatherUtil.ID_WEATHER_NA;
	float todayMinTemp = DEFAULT_TEMP;
	float todayMaxTemp = DEFAULT_TEMP;
    float todayPrecipitation;
    
    List<BuzzupWeatherItemData> forecastList;

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		
		sb.append("todayDate : " + this.todayDate + "\n");
	    sb.append("currentCityName : " + this.currentCityName + "\n");
	    sb.append("sunRise : " + this.sunRise + "\n");
	    sb.append("sunSet : " + this.sunSet + "\n");
	    
	    sb.append("yesterdayWeather : " + this.yesterdayWeather + "\n");
	    sb.append("yesterdayMinTemp : " + this.yesterdayMinTemp + "\n");
	    sb.append("yesterdayMaxTemp : " + this.yesterdayMaxTemp + "\n");
	    
	    sb.append("todayWeather : " + this.todayWeather + "\n");
	    sb.append("todayMinTemp : " + this.todayMinTemp + "\n");
	    sb.append("todayMaxTemp : " + this.todayMaxTemp + "\n");
	    sb.append("todayPrecipitation : " + this.todayPrecipitation + "\n");
	    
		// forecastList must be set before toString runs, since it is iterated directly; a
		// separator line is written before each item and once more at the end.
		for (BuzzupWeatherItemData items : this.forecastList)
		{
		    sb.append("=================================\n");
			sb.append(items);
		}
		
		sb.append("=================================\n");
		
		return sb.toString();
	}
	
	public float getTodayMinTemp() {
		return todayMinTemp;
	}
	
	public float getTodayMaxTemp() {
		return todayMaxTemp;
	}
	
	public List<BuzzupWeatherItemData> getForecastList() {
		return forecastList;
	}
	
	public float getYesterdayMinTemp() {
        return yesterdayMinTemp;
    }
	
	public float getYesterdayMaxTemp() {
        return yesterdayMaxTemp;
    }
	
	public int getYesterdayWeather() {
        return yesterdayWeather;
    }
	
	public int getTodayWeather() {
        return todayWeather;
    }
}
