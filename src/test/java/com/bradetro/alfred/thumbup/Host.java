/*
 * Builds the simulated device for Robolectric tests out of four pieces: a lazily started local
 * stub server whose base URL is published as system properties, reflective clearing of the app's
 * static singletons, and shadow-based setters for the country, location, installed packages and
 * process and memory state. world() chains them in a fixed order. The server comes first so the
 * URL properties exist before any app code reads them. The reset comes next so no object cached by
 * an earlier test survives, and then the device facts and fixtures follow. Tests call world() in
 * their setup and may add more apps or contacts afterwards through the same setters.
 */
package com.bradetro.alfred.thumbup;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.telephony.TelephonyManager;

import com.bradetro.alfred.thumbup.stubs.StubServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's part, shared by the start command and the tests: the system input that Android would
 * give the app (country, position, installed apps, running processes, memory), set through
 * Robolectric's shadows, and the local server that stands in for the app's web endpoints.
 */
public final class Host {
    /**
     * The single server for the whole JVM; only server() writes it, under the class lock, and
     * nothing here stops or replaces it.
     */
    private static StubServer server;

    private Host() {
    }

    /** Starts the local server once per JVM and points the app's URL settings at it. */
    public static synchronized StubServer server() {
        // Only the first call starts the server and writes the properties; later calls return the
        // same instance, so the properties keep pointing at one port for every test.
        if (server == null) {
            try {
                // Port 0 lets the system choose a free port, so the real address is known only
                // from getBaseUrl afterwards.
                server = StubServer.start(0);
            } catch (java.io.IOException e) {
                // Wrapping the checked IOException lets callers such as world() use server()
                // without a throws clause; server stays null, so a later call tries again.
                throw new IllegalStateException(e);
            }
            // Each URL below is this base plus a path. The hot-topic sheet URL ends in "key=" and
            // takes its key from the separate property, while the survey URL carries its key
            // inline.
            String base = server.getBaseUrl();
            System.setProperty("thumbup.survey.sheet.url", base + "/a/google.com/tq?key=survey");
            System.setProperty("thumbup.hottopic.sheet.url", base + "/a/google.com/tq?key=");
            System.setProperty("thumbup.hottopic.sheet.key", "hottopic");
            System.setProperty("thumbup.survey.form.url", base + "/forms/d/");
            System.setProperty("thumbup.weather.kr.url", base + "/search_direct/weatherApi.daum?ie=utf8&q=");
            System.setProperty("thumbup.weather.global.url", base + "/data/2.5/forecast?");
        }
        return server;
    }

    /**
     * Forgets the app's process-wide singletons, which Robolectric keeps from one test to the next
     * (a new process on a phone starts without them).
     */
    public static void reset() {
        // Pairs of fully qualified class name and static field name; each field is set to null
        // below.
        String[][] fields = {
                {"com.bradetro.alfred.thumbup.event.EventBadgeController", "instance"},
                {"com.bradetro.alfred.thumbup.search.BuzzupSearchHistoryCache", "searchHistoryCache"},
                {"com.bradetro.alfred.thumbup.search.ContactListCache", "contactListCache"},
                {"com.bradetro.alfred.thumbup.BuzzupModelCache", "buzzupModelCache"},
                {"com.bradetro.alfred.thumbup.weather.BuzzupWeatherLoader", "sBuzzupWeatherLoader"},
                {"com.bradetro.alfred.thumbup.contents.HotTopicLoader", "sHotTopicLoader"},
                {"com.quabevik.aqua.launcher.model.dao.sqlite.SQLiteTransactionManager", "sInstance"},
                {"com.quabevik.aqua.launcher.model.dao.sqlite.SQLiteExcludeAppManager", "sInstance"},
                {"com.quabevik.aqua.launcher.ga.GAEasyTracker", "instance"},
        };
        try {
            for (String[] f : fields) {
                // Passing false for initialize loads the class without running its static
                // initializer, so a class no test has touched is not set up just to be cleared. A
                // missing class or field surfaces as an IllegalStateException.
                java.lang.reflect.Field field = Class.forName(f[0], false, Host.class.getClassLoader()).getDeclaredField(f[1]);
                field.setAccessible(true);
                // A null receiver sets a static field; with the field null, the next instance
                // accessor builds a fresh object as a new process would.
                field.set(null, null);
            }
            // The one-argument forName initializes the class. The field is zeroed so the code sees
            // no memory clean as having run yet.
            java.lang.reflect.Field clean = Class.forName("com.bradetro.alfred.thumbup.util.MemoryUtils").getDeclaredField("lastMemoryCleanTime");
            clean.setAccessible(true);
            // setLong is needed because the field is a primitive long, which set(null, null) could
            // not hold.
            clean.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The network country ISO the app reads first ("kr" picks the Korean weather API and keyword column). */
    public static void country(String iso) {
        // Only the network country ISO is set; every other telephony value keeps the shadow's
        // default.
        shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso(iso);
    }

    /** The last known position on the network and gps providers, both enabled. */
    public static void position(double latitude, double longitude) {
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        // Both providers get the same fix, so the app sees one position whichever provider it
        // asks.
        for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
            Location location = new Location(provider);
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            // Stamped with the current time, so the fix is as fresh as the test run.
            location.setTime(System.currentTimeMillis());
            // The provider is marked enabled as well as given a location, so code that checks
            // isProviderEnabled before getLastKnownLocation still finds the fix.
            shadowOf(lm).setProviderEnabled(provider, true);
            shadowOf(lm).setLastKnownLocation(provider, location);
        }
    }

    /** Installs an app with one launcher activity, as the package manager would list it. */
    public static ComponentName installApp(String packageName, String label) {
        ShadowPackageManager pm = shadowOf(app().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.name = label;
        // nonLocalizedLabel is the label loadLabel returns when there is no label resource; search
        // results in the tests show these labels.
        info.applicationInfo.nonLocalizedLabel = label;
        info.firstInstallTime = System.currentTimeMillis();
        pm.installPackage(info);
        // The activity is always the package name plus ".MainActivity", for example
        // "com.example.mail.MainActivity"; tests compare launch intents against that form.
        ComponentName component = new ComponentName(packageName, packageName + ".MainActivity");
        pm.addActivityIfNotPresent(component);
        // MAIN plus LAUNCHER is the filter that launcher queries match, so the package appears
        // among the launchable apps.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        try {
            pm.addIntentFilterForActivity(component, filter);
        } catch (Exception e) {
            // addIntentFilterForActivity declares a checked exception; wrapping it keeps
            // installApp unchecked for callers.
            throw new IllegalStateException(e);
        }
        return component;
    }

    /** Running background processes (importance SERVICE) with the given package names, and free memory in MB. */
    public static void memory(long availableMb, String... packages) {
        ActivityManager am = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // MB to bytes: 1024 MB gives 1024 × 1024 × 1024 = 1073741824. availableMb is a long, so
        // the product does not overflow int.
        info.availMem = availableMb * 1024 * 1024;
        // Total is fixed at 4096 MB and the low-memory threshold at 64 MB, so only the available
        // figure varies between calls.
        info.totalMem = 4096L * 1024 * 1024;
        info.threshold = 64L * 1024 * 1024;
        shadowOf(am).setMemoryInfo(info);
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        // Pids are handed out from 1000 upward in argument order; two packages get 1000 and 1001.
        int pid = 1000;
        for (String pkg : packages) {
            ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(pkg, pid++, new String[]{pkg});
            // IMPORTANCE_SERVICE marks each entry as a background service process rather than a
            // foreground one.
            process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE;
            processes.add(process);
        }
        // setProcesses replaces the whole list, so each call states the full set; calling with no
        // packages leaves none running.
        shadowOf(am).setProcesses(processes);
    }

    /** A plain world: Korea, a position in Seoul, a few apps, contacts and calls, 1 GB free. */
    public static void world() {
        // After the first test this is a no-op, but it must still come first so the URL properties
        // are set before anything reads them.
        server();
        // Clears singletons left by the previous test before any of them can be rebuilt by the
        // setup below.
        reset();
        SystemData.install();
        country("kr");
        position(37.5665, 126.9780);
        installApp("com.example.mail", "Mail");
        installApp("com.example.maps", "Maps");
        installApp("com.example.music", "Music");
        installApp("com.kakao.talk", "KakaoTalk");
        long now = System.currentTimeMillis();
        SystemData.addContact("Alice Kim", "01012345678", true);
        SystemData.addContact("Bob Lee", "01098765432", false);
        // The call is stamped 3600000 ms, one hour, before now.
        SystemData.addCall("01012345678", 2, now - 3600_000L);
        // 1024 MB free, with two of the apps installed above running as background processes.
        memory(1024, "com.example.music", "com.example.maps");
    }
}
