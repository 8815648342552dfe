package com.bradetro.alfred.thumbup.weather;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the best fix from every provider's last-known location. It also asks each enabled provider
 * for one fresh update and notifies listeners when a fresh fix replaces the current one.
 */
public class LocationHelper
{
    /**
     * 600,000 ms.
     */
    private static final int TEN_MINUTES = 1000 * 60 * 10;
    
    private Context context;
    private LocationManager locationManager;
    private List<LocationHelperListener> locationHelperListeners = new ArrayList<LocationHelperListener>();
    private List<SimpleLocationListener> locationListeners = new ArrayList<SimpleLocationListener>();
    private Location currentLocation;
    
    public LocationHelper(Context context)
    {
        this.context = context;
        this.locationManager = (LocationManager)this.context.getSystemService(Context.LOCATION_SERVICE);
    }
    
    public void addLocationListener(LocationHelperListener listener)
    {
        // Null listeners and duplicate registrations are ignored.
        if (listener != null && !this.locationHelperListeners.contains(listener))
            this.locationHelperListeners.add(listener);
    }
    
    public void removeLocationListener(LocationHelperListener listener)
    {
        if (listener != null)
            this.locationHelperListeners.remove(listener);
    }
    
    /**
     * Returns the best cached fix at once, which may be null. Fresher fixes arrive later through
     * LocationHelperListener. With a null looper, callbacks run on the calling thread, which
     * therefore needs a Looper.
     */
    public Location updateLocation()
    {
        List<String> providers = this.locationManager.getAllProviders();
        // Holds only the listeners registered by this call, so cancelUpdate removes exactly these.
        this.locationListeners.clear();
        
        for (String name : providers)
        {
            if (this.locationManager.isProviderEnabled(name))
            {
                SimpleLocationListener listener = new SimpleLocationListener();
                this.locationListeners.add(listener);
                
                this.locationManager.requestSingleUpdate(name, listener, null);
            }
            
            Location location = this.locationManager.getLastKnownLocation(name);
            if (location == null)
                continue;
            
            // currentLocation persists across calls. The first non-null fix is taken without
            // comparison.
            if (this.currentLocation == null)
                this.currentLocation = location;
            else
            {
                // A last-known fix that beats the current one replaces it; the fresh requests stay.
                if (isBetterLocation(location, this.currentLocation))
                {
                    this.currentLocation = location;
                }
            }
        }
        
        return this.currentLocation;
    }
    
    /** Determines whether one Location reading is better than the current Location fix
     * @param location  The new Location that you want to evaluate
     * @param currentBestLocation  The current Location fix, to which you want to compare the new one
     */
    protected boolean isBetterLocation(Location location, Location currentBestLocation)
    {
        if (currentBestLocation == null)
        {
            // A new location is always better than no location
            return true;
        }
        
        // Check whether the new location fix is newer or older
        long timeDelta = location.getTime() - currentBestLocation.getTime();
        // Example: a delta of 11 minutes is 660,000 ms, which exceeds 600,000, so the new fix wins
        // regardless of accuracy.
        boolean isSignificantlyNewer = timeDelta > TEN_MINUTES;
        boolean isSignificantlyOlder = timeDelta < -TEN_MINUTES;
        boolean isNewer = timeDelta > 0;
        
        // If it's been more than ten minutes since the current location, use the new location
        if (isSignificantlyNewer)
            return true;
            // If the new location is more than ten minutes older, it must be worse
        else if (isSignificantlyOlder)
            return false;
        
        // Check whether the new location fix is more or less accurate
        int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation.getAccuracy());
        boolean isLessAccurate = accuracyDelta > 0;
        boolean isMoreAccurate = accuracyDelta < 0;
        // More than 200 m worse is rejected even from the same provider.
        boolean isSignificantlyLessAccurate = accuracyDelta > 200;
        
        // Check if the old and new location are from the same provider
        boolean isFromSameProvider = isSameProvider(location.getProvider(), currentBestLocation.getProvider());
        
        // Determine location quality using a combination of timeliness and accuracy
        if (isMoreAccurate)
            return true;
        else if (isNewer && !isLessAccurate)
            return true;
        else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider)
            return true;

        return false;
    }

    /** Checks whether two providers are the same */
    private boolean isSameProvider(String provider1, String provider2)
    {
        // Two null providers count as the same provider.
        if (provider1 == null)
            return provider2 == null;

        return provider1.equals(provider2);
    }
    
    private void cancelUpdate()
    {
        if (!this.locationListeners.isEmpty())
        {
            for (LocationListener locationListener : this.locationListeners)
            {
                this.locationManager.removeUpdates(locationListener);
            }
        }
        
        this.locationListeners.clear();
    }
    
    class SimpleLocationListener implements LocationListener
    {
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras)
        {
        }
        
        @Override
        public void onProviderEnabled(String provider)
        {
        }
        
        @Override
        public void onProviderDisabled(String provider)
        {
        }
        
        @Override
        public void onLocationChanged(Location location)
        {
            if (location == null)
                return;
            
            if (LocationHelper.this.currentLocation == null ||
                    isBetterLocation(location, LocationHelper.this.currentLocation))
            {
                LocationHelper.this.currentLocation = location;
                // Cancelling removes every pending single update, so listeners are notified at
                // most once per updateLocation call.
                cancelUpdate();

                if (!locationHelperListeners.isEmpty())
                {
                    // A copy, because a listener may remove itself while being called.
                    for (LocationHelperListener listener : new ArrayList<LocationHelperListener>(LocationHelper.this.locationHelperListeners))
                    {
                        listener.onLocationChanged(LocationHelper.this.currentLocation);
                    }
                }
            }
        }
    }
    
    public interface LocationHelperListener
    {
        void onLocationChanged(Location location);
    }
}
