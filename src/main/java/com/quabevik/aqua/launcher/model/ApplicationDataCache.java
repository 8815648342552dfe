/*
 * Caches ApplicationData per package and component, loading a whole package on first use by
 * querying its launcher activities. Every public method is synchronized on the cache, which guards
 * the two-level map; the private fill helper is only called from those methods. get and
 * hasComponentName load missing packages on demand, refresh reloads one package, and remove or
 * clear drop entries so the next lookup reloads them.
 */
package com.quabevik.aqua.launcher.model;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ApplicationDataCache {

	private static final String TAG = "ApplicationDataCache";
	private static final boolean DEBUG = false;

	/**
	 * The inner map for a package is created only once at least one of its components has loaded.
	 */
	private Map<String/*packageName*/, Map<ComponentName, ApplicationData>> mMap;
	private Context context;

	public ApplicationDataCache(Context context) {
		// Holds the application context, which lives as long as the process, not the caller's
		// context.
		this.context = context.getApplicationContext();

		mMap = new HashMap<String, Map<ComponentName,ApplicationData>>();
	}

	// Drops the cached entries of the package and reloads all of its launcher activities.
	// Returns false if none are found or any of them fails to load.
	public synchronized boolean refresh(String packageName) {
		// Dropped first, so a reload that fails partway leaves only the components loaded before
		// the failure.
		mMap.remove(packageName);

		Intent mainIntent = new Intent(Intent.ACTION_MAIN);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		mainIntent.setPackage(packageName);

		List<ResolveInfo> ris = context.getPackageManager().queryIntentActivities(mainIntent, 0);
		if (ris != null && ris.size() > 0) {
			for (ResolveInfo resolveInfo : ris) {
				try {
					ComponentName componentName = new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
					// Stops at the first component that fails; later components of the package are
					// not loaded.
					if (!fillApplicationDataLocked(componentName))
						return false;
				} catch (Exception e) {
					return false;
				}
			}

			return true;
		} else {
			return false;
		}
	}

	/**
	 * Never triggers a load: returns null for an uncached package, otherwise a copy of its values
	 * in hash order.
	 */
	public synchronized List<ApplicationData> getAppDataListByPackageName(String packageName) {
		Map<ComponentName, ApplicationData> cnAppMap = mMap.get(packageName);
		if (cnAppMap == null)
			return null;
		return new ArrayList<ApplicationData>(cnAppMap.values());
	}


    private boolean fillApplicationDataLocked(ComponentName componentName) {
        String packageName = componentName.getPackageName();

        try {
            ApplicationData applicationData = new ApplicationData(componentName);
            // A failed refresh throws before anything is put, so no entry is stored for that
            // component.
            applicationData.refresh(context);

            Map<ComponentName, ApplicationData> cnAppDataMap = mMap.get(packageName);
            if (cnAppDataMap == null) {
                cnAppDataMap = new HashMap<ComponentName, ApplicationData>();
                mMap.put(packageName, cnAppDataMap);
            }

            cnAppDataMap.put(componentName, applicationData);
        } catch (Exception exception) {
            return false;
        }

        return true;
    }

	// NOTE the package name of the component must be correct
	public synchronized ApplicationData get(ComponentName componentName) {
		String packageName = componentName.getPackageName();

		// Short-circuit chain: a cached package skips loading; otherwise the package is refreshed,
		// and if that fails the component alone is tried. An activity that is not a launcher
		// activity but still resolves is cached that way. In every path that passes, the package
		// has an inner map.
		if (!mMap.containsKey(packageName) && !refresh(packageName) && !fillApplicationDataLocked(componentName))
			return null;

		Map<ComponentName, ApplicationData> cnAppDataMap = mMap.get(packageName);
		ApplicationData applicationData = cnAppDataMap.get(componentName);
		if (applicationData != null)
			return applicationData;

        // Fall back to any component cached for the same package
        Iterator<ComponentName> cnIter = cnAppDataMap.keySet().iterator();
        if (cnIter.hasNext()) {
            ComponentName cn = cnIter.next();
            return cnAppDataMap.get(cn);
        }
        else {
            return null;
        }
	}

	public synchronized boolean hasComponentName(ComponentName componentName) {
		String packageName = componentName.getPackageName();

		// Unlike get, there is no single-component fallback. A failed refresh can still leave
		// earlier components cached, but the method returns false before checking them.
		if (!mMap.containsKey(packageName) && !refresh(packageName))
			return false;

		Map<ComponentName, ApplicationData> cnAppDataMap = mMap.get(packageName);
		return cnAppDataMap.containsKey(componentName);
	}

	public synchronized void remove(String packageName) {
		mMap.remove(packageName);
	}

	public synchronized void clear() {
		mMap.clear();
	}

}
