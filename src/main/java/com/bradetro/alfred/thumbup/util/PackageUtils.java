/*
 * Decides which running app processes may be killed to reclaim memory, and separately lists
 * launchable apps. getKillablePackageList walks the ActivityManager's running processes, reads
 * each one's private dirty memory, and asks isCleanCandidateProcess whether it may go; that check
 * maps the process to a package name and rejects it if it is visible or more important, matches
 * either built-in whitelist, is a home-screen app, or was excluded by the user through
 * SQLiteExcludeAppDao. An optional filter then drops packages heading a running task.
 * getApplicationInfoList builds AppItem entries that compare by package name only.
 */
package com.bradetro.alfred.thumbup.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.os.Debug;
import android.util.Log;

import com.quabevik.aqua.launcher.model.dao.sqlite.SQLiteExcludeAppDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class PackageUtils {
    private static final String TAG = "PackgeUtils";
    /**
     * When true, each process is logged with its name and importance, and memory totals, including
     * MemoryUtils figures, are logged at the end.
     */
    private static final boolean DEBUG = true;
    /**
     * Packages whose names start with any entry here are never killed; both sets are filled once
     * in the static block and only read afterwards.
     */
    private static final HashSet<String> WHITELIST_PACKAGE_STRING_STARTS_WITH;
    /**
     * Substring matches, so broad words protect many packages: com.example.alarmclock is kept by
     * both "alarm" and "clock".
     */
    private static final HashSet<String> WHITELIST_PACKAGE_STRING_CONTAINS;

    static {
        WHITELIST_PACKAGE_STRING_STARTS_WITH = new HashSet<String>();
        WHITELIST_PACKAGE_STRING_STARTS_WITH.add("net.daum.android.");
        WHITELIST_PACKAGE_STRING_STARTS_WITH.add("com.kakao.");
        WHITELIST_PACKAGE_STRING_STARTS_WITH.add("com.google.");
        WHITELIST_PACKAGE_STRING_STARTS_WITH.add("com.android.");
        WHITELIST_PACKAGE_STRING_STARTS_WITH.add("system");
        WHITELIST_PACKAGE_STRING_STARTS_WITH.add("com.quabevik.");

        WHITELIST_PACKAGE_STRING_CONTAINS = new HashSet<String>();
        WHITELIST_PACKAGE_STRING_CONTAINS.add("net.daum.android");
        WHITELIST_PACKAGE_STRING_CONTAINS.add("com.google.");
        WHITELIST_PACKAGE_STRING_CONTAINS.add("com.android.");
        WHITELIST_PACKAGE_STRING_CONTAINS.add("com.qualcomm");
        WHITELIST_PACKAGE_STRING_CONTAINS.add("clock");
        WHITELIST_PACKAGE_STRING_CONTAINS.add("alarm");
        WHITELIST_PACKAGE_STRING_CONTAINS.add("launcher");
        WHITELIST_PACKAGE_STRING_CONTAINS.add("com.quabevik");
        WHITELIST_PACKAGE_STRING_CONTAINS.add("inputmethod");
        WHITELIST_PACKAGE_STRING_CONTAINS.add("com.sec.android.daemonapp");
        WHITELIST_PACKAGE_STRING_CONTAINS.add("phone");
        WHITELIST_PACKAGE_STRING_CONTAINS.add("widget");
    }

    /**
     * Returns package names in the order the processes were reported; com.foo and com.foo:remote
     * both map to com.foo, so such a package can appear once per killable process.
     */
    public static List<String> getKillablePackageList(Context context,
                                                      boolean excludeRunningTasks) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        List<String> killablePackageList = new ArrayList<String>();
        List<RunningAppProcessInfo> runningAppProcesses = activityManager
                .getRunningAppProcesses();
        // Debug.MemoryInfo reports kilobytes, which is why the log lines below multiply by 1024 to
        // print bytes.
        int totalDirtyMemoryOfNotRunningTasks = 0;
        int totalDirtyMemory = 0;

        // Stays null when the check is off, and the null test in the loop then skips the
        // running-task filter.
        Set<String> runningTaskPidSet = null;
        if (excludeRunningTasks == true) {
            runningTaskPidSet = getRunningTaskSetByPackageName(context);
        }
        for (RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
            if (DEBUG) {
                Log.d(TAG, "==============================");
                Log.d(TAG, runningAppProcessInfo.processName);
                Log.d(TAG, String.valueOf(runningAppProcessInfo.importance));
            }
            Debug.MemoryInfo memInfo = getMemoryInfoByProcessId(context,
                    runningAppProcessInfo.pid);

            // Added before any filtering, so totalDirtyMemory covers every process while the other
            // total covers only the processes that will be killed.
            int totalDirty = memInfo.getTotalPrivateDirty();
            totalDirtyMemory += totalDirty;

            if (isCleanCandidateProcess(context, runningAppProcessInfo) == true) {
                String packageName = getPackageNameByPrivateOrDefaultProcess(runningAppProcessInfo);
                if (packageName != null) {
                    // The set holds package names from getRunningTaskSetByPackageName, so
                    // packageName is looked up directly; a skipped package adds nothing to the
                    // to-be-cleaned total.
                    if ((runningTaskPidSet != null)
                            && runningTaskPidSet.contains(packageName) == true) {
                        continue;
                    }
                    totalDirtyMemoryOfNotRunningTasks += totalDirty;
                    if (DEBUG) {
                        Log.d(TAG, packageName + " with " + totalDirty
                                + " of dirty memory will be cleaned!!!");
                    }
                    killablePackageList.add(packageName);
                }
            }
        }
        if (DEBUG) {
            Log.d(TAG, "Total dirty memory(Will be cleaned): "
                    + totalDirtyMemoryOfNotRunningTasks * 1024);
            Log.d(TAG, "Total dirty memory: " + totalDirtyMemory * 1024);
            Log.d(TAG, "Total System Available memory: "
                    + MemoryUtils.getTotalSystemAvailMem(context));
            Log.d(TAG, "Total System memory: " + MemoryUtils.getTotalRAM());
            Log.d(TAG, MemoryUtils.getUsedMemoryByPercent(context)
                    + " % memory is being used");
        }

        return killablePackageList;
    }

    /**
     * Returns true only when all five criteria hold; any single failing one, or a package name
     * that cannot be resolved, keeps the process.
     */
    public static boolean isCleanCandidateProcess(Context context,
                                                  RunningAppProcessInfo runningAppProcessInfo) {
        String packageName = getPackageNameByPrivateOrDefaultProcess(runningAppProcessInfo);
        SQLiteExcludeAppDao targetExcludeDao = new SQLiteExcludeAppDao(context);

        Set<String> userRegisteredExcludeSet = targetExcludeDao
                .getExcludingPackageNameSet();

        if (packageName == null) {
            return false;
        }

        boolean isIndefiniteWhiteListed = false;

        for (String packageNameStartWiths : WHITELIST_PACKAGE_STRING_STARTS_WITH) {
            if (packageName.startsWith(packageNameStartWiths)) {
                isIndefiniteWhiteListed = true;
                break;
            }
        }

        boolean isWildCardWhiteListed = false;
        for (String packageNameContains : WHITELIST_PACKAGE_STRING_CONTAINS) {
            if (packageName.contains(packageNameContains)) {
                isWildCardWhiteListed = true;
                break;
            }
        }

        // Android gives larger importance values to less important processes, so service and
        // background processes pass while foreground and visible ones fail.
        boolean importanceCriterion = runningAppProcessInfo.importance > RunningAppProcessInfo.IMPORTANCE_VISIBLE;
        boolean IndefiniteWhiteListCriterion = !isIndefiniteWhiteListed;
        boolean wildCardWhiteListCriterion = !isWildCardWhiteListed;
        // Protects home-screen apps that no whitelist entry matches, such as a home app whose name
        // lacks "launcher".
        boolean launcherCriterion = (getLauncherList(context).contains(packageName) == false);
        boolean userCriterion = (userRegisteredExcludeSet.contains(packageName) == false);

        if (importanceCriterion && IndefiniteWhiteListCriterion
                && wildCardWhiteListCriterion && launcherCriterion
                && userCriterion) {
            return true;
        }

        return false;
    }

    /**
     * A private process such as com.foo:remote yields com.foo, the text before the colon, without
     * consulting pkgList. Otherwise the process name must equal one of the packages loaded in it;
     * no match or an empty pkgList yields null, and such a process is never killed.
     */
    public static String getPackageNameByPrivateOrDefaultProcess(
            RunningAppProcessInfo runningAppProcessInfo) {
        String processName = runningAppProcessInfo.processName;
        if (processName.contains(":")) {
            String[] processNames = processName.split(":");
            return processNames[0];
        }

        String[] runningPackages = runningAppProcessInfo.pkgList;
        if (runningPackages != null && runningPackages.length > 0) {
            for (String runningPackage : runningPackages) {
                if (runningPackage.equals(processName)) {
                    return runningPackage;
                }
            }
        }

        return null;
    }

    /**
     * Asks the ActivityManager about one pid and returns its single entry, or null when the
     * platform returns none.
     */
    public static Debug.MemoryInfo getMemoryInfoByProcessId(
            Context context, int pid) {

        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        Debug.MemoryInfo[] memoryInfos = am
                .getProcessMemoryInfo(new int[]{pid});

        if (memoryInfos != null && memoryInfos.length > 0) {
            return memoryInfos[0];
        }

        return null;
    }

    /**
     * Collects the package of each activity handling the HOME intent; a package with two such
     * activities appears twice, which does not affect the contains checks that use this list.
     */
    public static ArrayList<String> getLauncherList(Context context) {
        PackageManager pm = context.getPackageManager();

        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        final List<ResolveInfo> homeList = pm.queryIntentActivities(intent, 0);

        ArrayList<String> launcherPackageNames = new ArrayList<String>();
        for (ResolveInfo launcher : homeList) {
            launcherPackageNames.add(launcher.activityInfo.packageName);
        }

        return launcherPackageNames;
    }

    /**
     * Keeps the top activity's package of each task with at least one activity and one running;
     * Integer.MAX_VALUE requests all tasks without a count limit.
     */
    public static HashSet<String> getRunningTaskSetByPackageName(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningTaskInfo> runningTasks = activityManager
                .getRunningTasks(Integer.MAX_VALUE);

        HashSet<String> runningApps = new HashSet<String>();
        for (RunningTaskInfo runningTaskInfo : runningTasks) {
            if (runningTaskInfo.numActivities > 0
                    && runningTaskInfo.numRunning > 0) {
                runningApps.add(runningTaskInfo.topActivity.getPackageName());
            }
        }

        return runningApps;
    }

    /**
     * Collects each app with a LAUNCHER main activity except this app itself, sorted by display
     * label before insertion; an app with two launcher activities is stored once and the repeat
     * attempt is only logged.
     */
    public static HashSet<AppItem> getApplicationInfoList(Context context) {
        HashSet<AppItem> appItemList = new HashSet<PackageUtils.AppItem>();
        final PackageManager pm = context.getPackageManager();
        final Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        final List<ResolveInfo> candidateResolveInfoList = pm
                .queryIntentActivities(mainIntent, 0);

        Collections.sort(candidateResolveInfoList,
                new ResolveInfo.DisplayNameComparator(pm));

        for (ResolveInfo candidateResolveInfo : candidateResolveInfoList) {
            String packageName = candidateResolveInfo.activityInfo.packageName;
            if (packageName.equals(context.getPackageName())) {
                continue;
            }
            try {
                // Reads the application label rather than the activity label, so all launcher
                // entries of one app share a title; a package removed since the query is logged
                // and skipped.
                final PackageInfo packageInfo = pm.getPackageInfo(
                        candidateResolveInfo.activityInfo.packageName,
                        PackageManager.GET_META_DATA);

                final String title = packageInfo.applicationInfo.loadLabel(pm)
                        .toString();
                boolean isAdded = appItemList.add(AppItem.newInstance(
                        packageName, title));
                if (isAdded == false) {
                    Log.e(TAG, "package name: " + packageName
                            + " has already been added to the list");
                }

            } catch (final NameNotFoundException e) {
                Log.e(TAG, e.toString());
            }
        }

        return appItemList;
    }

    /**
     * Holds a package name and its label; equals and hashCode use only the package name, so items
     * for one package with different labels count as one in a HashSet.
     */
    public static class AppItem {
        public String packageName;
        public String appLabel;

        public static AppItem newInstance(String packageName, String appLabel) {
            AppItem appItem = new AppItem();
            appItem.packageName = packageName;
            appItem.appLabel = appLabel;
            return appItem;
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof AppItem) {
                AppItem anotherAppItem = (AppItem) o;
                if (anotherAppItem.packageName.equals(packageName)) {
                    return true;
                }
            }

            return false;
        }

        @Override
        public int hashCode() {
            return packageName == null ? -1 : packageName.hashCode();
        }
    }

}
