/*
 * Memory helpers. They kill background processes of killable packages and report the memory
 * gained, compute total, available and used memory and percentages, remember the last clean time,
 * and decide whether a low-memory notification is due. Total RAM comes from the first line of
 * /proc/meminfo, available memory from ActivityManager, and the percentages combine the two. The
 * last clean time is a static field shared across the process.
 */
package com.bradetro.alfred.thumbup.util;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public final class MemoryUtils {
	
	public static final String BUZZUP_MEMORY_ACTION = "com.quabevik.aqua.buzzup.intent.action.MEMORY_CLEAN";
	private static final boolean DEBUG = true;
	private static final String TAG = "MemoryUtils";
	private static final int ONE_MINUTE = 60000;
			
	private static long lastMemoryCleanTime;
	
	/**
	 * Measures available memory, kills each listed package, waits 50 ms and returns the change in
	 * available bytes. The result can be negative if memory dropped meanwhile. An interrupt skips
	 * the rest of the wait but returns the same kind of difference.
	 */
	public static long killAllBackgroundProcesses(Context context) {
		long memoryBeforeFreed = getTotalSystemAvailMem(context);
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<String> appsToFreeList = PackageUtils.getKillablePackageList(context, true);
		if (DEBUG) Log.d(TAG, "Available Memory before being freed = " + memoryBeforeFreed);
		Iterator<String> iter = appsToFreeList.iterator();
		while(iter.hasNext()) {
			String pkgName = iter.next();
			if (DEBUG) Log.d(TAG, "Package Name: " + pkgName + " is being killed");
			am.killBackgroundProcesses(pkgName);
		}
		if (DEBUG) Log.d(TAG, "Available Memory after being freed = " + getTotalSystemAvailMem(context));
		try {
			Thread.sleep(50);
			return getTotalSystemAvailMem(context) - memoryBeforeFreed;
		} catch (InterruptedException e) {
			return getTotalSystemAvailMem(context) - memoryBeforeFreed;
		}
	}
	
	public static void setLastMemoryCleanTime() {
		lastMemoryCleanTime = System.currentTimeMillis();
	}
	
	/**
	 * True for 60 000 ms after setLastMemoryCleanTime. Before the first call the field is 0, so
	 * this is false.
	 */
	public static boolean hasCleanedSoon() {
		return ((System.currentTimeMillis() - lastMemoryCleanTime) < ONE_MINUTE);
	}
	
	public static long getTotalRAM() {
		long totalRAM = 0;
		try{
			BufferedReader bufferedReader = new BufferedReader(new FileReader("/proc/meminfo"), 8192);
			String str = bufferedReader.readLine();
			// Expects a first line like "MemTotal:  2048000 kB" and parses the text between the
			// label and "kB". The value is in kB, so 2048000 becomes 2097152000 bytes. On
			// IOException the total stays 0.
			long ram = Long.valueOf(str.substring(str.indexOf("MemTotal:") + 9, str.indexOf("kB")).trim());
			bufferedReader.close();
			totalRAM = ram * 1024;
		} catch (IOException e) {
			
		}
		return totalRAM;
	}
	
	public static long getTotalSystemAvailMem(Context context) {
		ActivityManager.MemoryInfo meminfo = new ActivityManager.MemoryInfo();
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		am.getMemoryInfo(meminfo);
		return meminfo.availMem;
	}
	
	public static long getUsedMem(Context context) {
		return getTotalRAM() - getTotalSystemAvailMem(context);
	}
	
	public static int getAvailableMemoryByPercent(Context context) {
		return 100 - getUsedMemoryByPercent(context);
	}
	
	public static int getUsedMemoryByPercent(Context context) {
		// Used percent is derived from the available share and truncated, e.g. 512 MB available of
		// 2048 MB gives (1 - 0.25) * 100 = 75 used and 25 available.
		double fractionOfMemoryUsed = (1 - ((double) getTotalSystemAvailMem(context) / getTotalRAM())) * 100;
		return (int) fractionOfMemoryUsed;
	}
	
	public static boolean validateNotificationCondition(Context context) {
		int threshold = PreferenceUtils.getBuzzupContentNotiCondition(context, "buzzup_content_cleanup");
		int freeMemRatio;
		// The stored setting picks the free-memory threshold: 0, 1 or 2 map to 10, 15 or 20
		// percent, and any other value falls back to 10.
		switch (threshold) {
		case 0:
			freeMemRatio = 10;
			break;
		case 1:
			freeMemRatio = 15;
			break;
		case 2:
			freeMemRatio = 20;
			break;
		default:
			freeMemRatio = 10;
		}
		// A notification is due when the available percent is at or below the threshold and the
		// current time is outside the exclude window, e.g. threshold 15 with 12 percent available
		// gives true unless excluded.
		boolean memorySatisfied = (MemoryUtils.getAvailableMemoryByPercent(context) <= freeMemRatio) ? true : false;
		boolean blackout = PreferenceUtils.isCurrentTimeInExcludeTime(context, PreferenceUtils.getBuzzupContentNotiExcludeTime(context, "buzzup_content_cleanup"));
		return memorySatisfied && !blackout;
	}

}
