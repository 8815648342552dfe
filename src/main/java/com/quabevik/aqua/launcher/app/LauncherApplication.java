/*
 * Application base that holds process-wide launcher services. onCreate publishes the instance for
 * getInstance and sets up Flurry when a subclass gives an id. It then compares the installed
 * version code with the stored one and finally starts BuzzUpLongRunService. The item DAO,
 * transaction manager, data cache, all-apps manager and icon manager are each created on first
 * request under this object's lock and reused afterwards; the DAO is built on top of the data
 * cache. Subclasses supply the Flurry id and the error-report hooks.
 */
package com.quabevik.aqua.launcher.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.bradetro.alfred.thumbup.BuzzUpLongRunService;
import com.bradetro.alfred.thumbup.util.PreferenceUtils;
import com.quabevik.aqua.launcher.app.controller.DefaultLauncherUpdateController;
import com.quabevik.aqua.launcher.app.controller.LauncherUpdateController;
import com.quabevik.aqua.launcher.app.myicon.IconManager;
import com.quabevik.aqua.launcher.model.AllApps;
import com.quabevik.aqua.launcher.model.ApplicationDataCache;
import com.quabevik.aqua.launcher.model.dao.DaoTransactionManager;
import com.quabevik.aqua.launcher.model.dao.ItemDao;
import com.quabevik.aqua.launcher.model.dao.sqlite.SQLiteItemDao;
import com.quabevik.aqua.launcher.model.dao.sqlite.SQLiteTransactionManager;
import com.flurry.android.FlurryAgent;

import java.lang.ref.WeakReference;

public abstract class LauncherApplication extends Application {
	
	public static final String TAG = "LauncherApplication";
	public static final int NOTIFICATION_ID_FOR_BUZZUP_CONTENT = 1;
	public static final int NOTIFICATION_ID_FOR_BUZZUP_SERVICE = 2;
	public static final int NOTIFICATION_ID_FOR_BUZZUP_LONG_SERVICE = 3;

	public static boolean DEBUG = true;

	/**
	 * Set in onCreate, so getInstance returns null before the application has been created.
	 */
	private static LauncherApplication instance;
	
	private String versionName;
	private int versionCode;
	
	private ApplicationDataCache applicationDataCache;
	
	private ItemDao itemDao;

	private DaoTransactionManager daoTransactionManager;
	
	private AllAppsManager allAppsManager;
	
	private int heightPixels;
	
	private WeakReference<AllApps> allAppsRef;
	
	private IconManager iconManager;
	
	public abstract String getFlurryId();
	
	public static LauncherApplication getInstance() {
		return instance;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		initFlurry();
		
		//For update Check
		handleVersionUpdate();
		
		startService(new Intent(this,BuzzUpLongRunService.class));
		
	}
	
	protected abstract void onSendErrorReport(String msg, Throwable exception);
	protected abstract void onErrorReportEnabled();
	protected abstract void onErrorReportDisabled();

	
	private void initFlurry() {
    	// An empty or null id from the subclass skips Flurry set-up entirely.
    	if (!TextUtils.isEmpty(getFlurryId())) {
			FlurryAgent.setLogEnabled(false);
			FlurryAgent.setLogEvents(true);  
			FlurryAgent.init(this, getFlurryId());
    	}
	}
	
	private void updateVersionInfo() {
		// A null name means no lookup has succeeded yet. After a NameNotFoundException both fields
		// keep their defaults (null and 0), and the lookup is retried on the next call.
		if (versionName == null) {
	    	try {
	    		PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
	    		if (packageInfo != null) {
	    			versionName = packageInfo.versionName;
	    			versionCode = packageInfo.versionCode;
	    		}
	    	} catch (PackageManager.NameNotFoundException e) {
	    	}
		}
	}
	
	public String getVersionName() {
		updateVersionInfo();
		return versionName;
	}
	
	public int getVersionCode() {
		updateVersionInfo();
		return versionCode;
	}

	public ApplicationDataCache getApplicationDataCache() {
		if (applicationDataCache == null) {
			synchronized (this) {
				// Checked again inside the lock so that two threads which both saw null create
				// only one cache.
				if (applicationDataCache == null) {
					applicationDataCache = new ApplicationDataCache(this);
				}
			}
		}
		return applicationDataCache;
	}

	public ItemDao getItemDao() {
		if (itemDao == null) {
			synchronized (this) {
				if (itemDao == null) {
					itemDao = new SQLiteItemDao(this, getApplicationDataCache());
				}
			}
		}
		return itemDao;
	}
	
	public DaoTransactionManager getDaoTransactionManager() {
		if (daoTransactionManager == null) {
			synchronized (this) {
				if (daoTransactionManager == null) {
					daoTransactionManager = SQLiteTransactionManager.getInstance(this);
				}
			}
		}
		return daoTransactionManager;
	}
	
	
	public static boolean isExternalStorageWritable() {
	    String state = Environment.getExternalStorageState();
	    // Only MEDIA_MOUNTED counts; a read-only mount returns false.
	    if (Environment.MEDIA_MOUNTED.equals(state)) {
	        return true;
	    }
	    return false;
	}	
	
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connetivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connetivityManager.getActiveNetworkInfo();
		// False when there is no active network, or when one exists but is not connected.
		return ((info != null) && info.isConnected());
	}
	
	public AllAppsManager getAllAppsManager() {
		if (allAppsManager == null) {
			synchronized (this) {
				if (allAppsManager == null) {
					allAppsManager = new AllAppsManager();
				}
			}
		}
		return allAppsManager;
	}
	
	public int getHeightPixels() {
		// Zero means not read yet; the first non-zero height is kept for all later calls.
		if (heightPixels == 0) {
			Resources res = getResources();
			DisplayMetrics dm = res.getDisplayMetrics();
			heightPixels = dm.heightPixels;
		}
		
		return heightPixels;
	}

	public void setAllApps(AllApps allApps) {
		// The application does not keep AllApps alive through this weak reference, so getAllApps
		// returns null once it has been collected.
		this.allAppsRef = new WeakReference<AllApps>(allApps);
	}
	
	public synchronized AllApps getAllApps() {
		return this.allAppsRef != null ? this.allAppsRef.get() : null;
	}
	
	public IconManager getIconManager() {
		if (iconManager == null) {
			synchronized (this) {
				if (iconManager == null) {
					iconManager = new IconManager(this);
				}
			}
		}
		return iconManager;
	}
	
	private void handleVersionUpdate() {
		
		int curVerCode = getVersionCode();
		// Reads 0 from the key's default when no version has been stored yet.
		int preVerCode = LauncherVersionPrefs.CURRENT_VERSION.getValue(this);

		// A stored version of 0 only counts as a first install when no earlier install time is stored either;
		// otherwise it is treated as an update.
		long oldInstalledTime  = PreferenceUtils.getValue(this, "buzzup_first_install_time", 0l); // install time stored before the buzzup update
		// Example: stored 0, current 12 and no stored install time gives onLauncherFirstInstalled.
		// Stored 0 with an install time, or stored 11, gives onLauncherVersionUpdated(prev, 12).
		// Stored 12 does nothing.
		if (preVerCode != curVerCode) {
			// Both codes are saved before the controller runs, so its callbacks already see the
			// new values in preferences.
			LauncherVersionPrefs.PRE_VERSION.setValue(this, preVerCode) ;
			LauncherVersionPrefs.CURRENT_VERSION.setValue(this, curVerCode) ;
			
			LauncherUpdateController updateController = new DefaultLauncherUpdateController(this);
			
			if (preVerCode == 0 && oldInstalledTime == 0) {
				updateController.onLauncherFirstInstalled();
			} else {
				updateController.onLauncherVersionUpdated(preVerCode, curVerCode);
			}
		
		}
	}		
}
