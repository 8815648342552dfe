/*
 * Refreshes the weather data from the device location. It pushes the location returned by
 * updateLocation, when there is one, and always requests an update with false. A listener also
 * waits for the next location change, pushes it, requests an update with true, and then removes
 * itself.
 */
package com.bradetro.alfred.thumbup.weather;

import android.content.Context;
import android.location.Location;

import com.quabevik.aqua.launcher.app.LauncherApplication;

public class WeatherAutoUpdater {

	/**
	 * Worth 10,800,000 ms; 3 * 60 * 60 * 1000 fits in int before widening to long.
	 */
	public static final long WEATHER_AUTO_UPDATE_INTERVAL = 3 * 60 * 60 * 1000; // 3
																					// Hour

	public static void onEvent() {

		final Context context = LauncherApplication.getInstance();
		
		final LocationHelper locationHelper = new LocationHelper(context);
		Location loc = locationHelper.updateLocation();

		locationHelper.addLocationListener(new LocationHelper.LocationHelperListener() {

			@Override
			public void onLocationChanged(Location loc) {
				BuzzupWeatherLoader.getInstance().updateLocation(loc);
				BuzzupWeatherLoader.getInstance().requestWeatherUpdate(true);
				locationHelper.removeLocationListener(this);
			}
		});

		if (loc != null) {
			BuzzupWeatherLoader.getInstance().updateLocation(loc);
		}
		BuzzupWeatherLoader.getInstance().requestWeatherUpdate(false);
	}

}
