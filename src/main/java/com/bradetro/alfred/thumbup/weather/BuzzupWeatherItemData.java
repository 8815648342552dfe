/*
 * Carries one forecast entry, mostly as raw strings. Callers such as BuzzupWeatherView parse the
 * weather id and temperature into numbers, and the entries sort by their applytime text.
 */
package com.bradetro.alfred.thumbup.weather;

public class BuzzupWeatherItemData implements Comparable<BuzzupWeatherItemData> {
	private String applytime;
	private String weatherText;
	private String weatherId;
	private String temperature;
	private String humidity;
	private float precipitation;

	public String getApplytime() {
		return applytime;
	}

	public void setApplytime(String applytime) {
		this.applytime = applytime;
	}

	public String getWeatherText() {
		return weatherText;
	}

	public void setWeatherText(String weatherText) {
		this.weatherText = weatherText;
	}

	public String getWeatherId() {
		return weatherId;
	}

	public void setWeatherId(String weatherId) {
		this.weatherId = weatherId;
	}

	public String getTemperature() {
		return temperature;
	}

	public void setTemperature(String temperature) {
		this.temperature = temperature;
	}

	public String getHumidity() {
		return humidity;
	}

	public void setHumidity(String humidity) {
		this.humidity = humidity;
	}
	
	public float getPrecipitation() {
        return precipitation;
    }
	
	public void setPrecipitation(float precipitation) {
        this.precipitation = precipitation;
    }

	/**
	 * Orders entries by comparing applytime text character by character, so zero-padded,
	 * fixed-width times sort chronologically ("0900" before "1200"). Both applytime values must be
	 * non-null.
	 */
	@Override
	public int compareTo(BuzzupWeatherItemData another) {
		return applytime.compareTo(another.applytime);
	}
	
	@Override
	public String toString() {
		String applyTimeLine = "applyTime : " + applytime + "\n";
		String temperatureLine = "temperature : " + temperature + "\n";
		String weatherIdLine = "weatherId : " + weatherId + "\n";
		String weatherTextLine = "weatherText : " + weatherText + "\n";
		String humidityLine = "humidity : " + humidity + "\n";
		String precipitationLine = "precipitation : " + precipitation + "\n";

		return applyTimeLine + temperatureLine + weatherIdLine + weatherTextLine + humidityLine + precipitationLine;
	}
}
