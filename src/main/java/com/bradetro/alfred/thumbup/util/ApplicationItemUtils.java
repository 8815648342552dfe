/*
 * Increments and saves an app's launch count, finding the cached item by component name. When the
 * cached app list is not loaded yet, the ApplicationData overload registers a load callback that
 * does the lookup and increment once loading completes, then unregisters itself. Otherwise it does
 * both at once. The ApplicationItem overload bumps the count in memory and then saves only the
 * "launchCount" field.
 */
package com.bradetro.alfred.thumbup.util;

import com.bradetro.alfred.thumbup.BuzzupModelCache;
import com.quabevik.aqua.launcher.app.AllAppsManager;
import com.quabevik.aqua.launcher.app.LauncherApplication;
import com.quabevik.aqua.launcher.model.AllApps;
import com.quabevik.aqua.launcher.model.ApplicationData;
import com.quabevik.aqua.launcher.model.ApplicationItem;

import java.util.List;

public final class ApplicationItemUtils {
	
	/**
	 * Linear scan that returns the first item with an equal component name, or null when none
	 * matches.
	 */
	private static ApplicationItem findApplicationItem(final ApplicationData appData) {
		List<ApplicationItem> appItems = BuzzupModelCache.getInstance().getAllApps().getAllApplicationItems();
		for (int i=0; i<appItems.size(); i++) {
			ApplicationItem appItem = appItems.get(i);
			if (appItem.getApplicationData().getComponentName().equals(appData.getComponentName())) return appItem;
		}
		return null;
	}
	
	public static void increaseAppLaunchCount(final ApplicationData appData) {
		if (appData == null) return;
		AllApps allApps = BuzzupModelCache.getInstance().getAllApps();
		if (allApps == null) {	// AllApps is not loaded yet
			final AllAppsManager.AllAppsLoadProgressManager allAppsLoadProgressManager = BuzzupModelCache.getInstance().getBuzzupAllAppsManager().getAllAppsLoadProgressManager();
			allAppsLoadProgressManager.registerAllAppsLoadProgressCallback(new AllAppsManager.AllAppsLoadProgressCallback() {
				
				@Override
				public void onLoadStart() {
					
				}
				
				@Override
				public void onLoadProgressUpdate(int current, int max) {
					
				}
				
				@Override
				public void onLoadComplete() {
					// If the app is still not found after loading, the null item makes the other
					// overload return without counting. Unregistering here makes each registered
					// callback count at most once.
					increaseAppLaunchCount(findApplicationItem(appData));
					allAppsLoadProgressManager.unregisterAllAppsLoadProgressCallback(this);
				}
			});
		} else {
			increaseAppLaunchCount(findApplicationItem(appData));
		}
		
	}
	
	public static void increaseAppLaunchCount(ApplicationItem appItem) {
		if (appItem == null) return;
		appItem.incrementLaunchCount();
		LauncherApplication.getInstance().getItemDao().save(appItem, "launchCount");
	}
}
