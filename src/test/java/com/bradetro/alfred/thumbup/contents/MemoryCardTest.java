/*
 * Tests the memory card's usage readout and Clean action, the cleanup guide shown before the first
 * clean, the settings exclusion list and the rules of PackageUtils.getKillablePackageList. Memory
 * figures and running processes are fed through the shadow ActivityManager, and the package it
 * last killed is read back from the same shadow. Cleaning completes on another thread, so waitFor
 * idles the main looper until a toast or fragment change appears. The panel is opened through
 * CalendarCardTest.openPanel on content id 4, and settings rows are found with
 * CalendarCardTest.rowTitled.
 */
package com.bradetro.alfred.thumbup.contents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bradetro.alfred.thumbup.BuzzUpActivity;
import com.bradetro.alfred.thumbup.Host;
import com.bradetro.alfred.thumbup.R;
import com.bradetro.alfred.thumbup.event.EventBadgeController;
import com.bradetro.alfred.thumbup.guide.CleanupGuideFragment;
import com.bradetro.alfred.thumbup.setting.BuzzupSettingActivity;
import com.bradetro.alfred.thumbup.setting.MemoryClearnerPreferenceListActivity;
import com.bradetro.alfred.thumbup.util.MemoryUtils;
import com.bradetro.alfred.thumbup.util.PackageUtils;
import com.bradetro.alfred.thumbup.util.PreferenceUtils;
import com.quabevik.aqua.launcher.model.dao.sqlite.SQLiteExcludeAppDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Memory card and Clean, the cleanup guide, the exclusion list and the kill list's rules. */
@RunWith(RobolectricTestRunner.class)
public class MemoryCardTest {
    /**
     * One mebibyte, 1,048,576 bytes; memory sizes are written as multiples of it.
     */
    private static final long MB = 1024 * 1024;

    @Before
    public void setUp() {
        Host.world();
        PreferenceUtils.putValue(Host.app(), "buzzup_Install_guide_completed", true);
    }

    /**
     * The shadow lets tests set memory info, tasks and processes, and read back the package named
     * in the last background-process kill.
     */
    private static ShadowActivityManager activityManager() {
        return shadowOf((ActivityManager) Host.app().getSystemService(Context.ACTIVITY_SERVICE));
    }

    /** Idles the main looper until done, while background threads work; fails after 10 s. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Unlike the other test class's helper, this one checks the condition first and idles
        // without advancing the looper clock, so it returns at once when already done.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String toast() {
        // Returns "" when no toast has been shown, so callers can compare text without a null
        // check.
        return ShadowToast.getLatestToast() == null ? ""
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }

    private static List<String> finishTexts(int freedMb) {
        List<String> texts = new ArrayList<>();
        for (String text : Host.app().getResources().getStringArray(R.array.memory_clean_finish)) {
            // Every finish template is formatted with the same freed amount, so any of the random
            // variants can be matched.
            texts.add(String.format(text, freedMb));
        }
        return texts;
    }

    private static Fragment top(ActivityController<BuzzUpActivity> panel) {
        // Committed fragment transactions may still be pending; executing them first makes the
        // container lookup reflect the latest change.
        panel.get().getSupportFragmentManager().executePendingTransactions();
        return panel.get().getSupportFragmentManager().findFragmentById(R.id.buzz_up_container);
    }

    @Test
    public void cardShowsUseAndCleanKillsAndTellsTheMegabytesFreed() throws Exception {
        ActivityController<BuzzUpActivity> panel = CalendarCardTest.openPanel(4);
        View card = panel.get().findViewById(R.id.availableMemoryContent);
        // Used percentage is (1 - available / total) * 100, truncated by the int cast; with 1024
        // MB available and 4096 MB total it is 75.
        int used = (int) ((1 - (double) (1024 * MB) / MemoryUtils.getTotalRAM()) * 100);
        assertEquals(used + "% of memory in use", ((TextView) card).getText().toString());
        assertEquals(used, ((ProgressBar) panel.get().findViewById(R.id.memoryProgress)).getProgress());

        // The first Clean shows the guide instead.
        panel.get().findViewById(R.id.memoryClean).performClick();
        // The first Clean opens the guide in the panel's container, and back returns to
        // BuzzUpFragment without cleaning.
        assertTrue(top(panel) instanceof CleanupGuideFragment);
        panel.get().onBackPressed();
        assertTrue(top(panel) instanceof com.bradetro.alfred.thumbup.BuzzUpFragment);

        panel.get().findViewById(R.id.memoryClean).performClick();
        assertEquals("Cleaning memory…", toast());
        ActivityManager.MemoryInfo freed = new ActivityManager.MemoryInfo();
        // Raising available memory by 150 MB before the clean finishes is what makes the reported
        // freed amount 150.
        freed.availMem = (1024 + 150) * MB;
        activityManager().setMemoryInfo(freed);
        // The in-progress toast is replaced when cleaning completes, so waiting for a different
        // toast waits for the result.
        waitFor(() -> !toast().equals("Cleaning memory…"));

        assertTrue(toast(), finishTexts(150).contains(toast()));
        // The background package is the shadow's record of the last kill; only maps is expected to
        // be killed here.
        assertEquals("com.example.maps", activityManager().getBackgroundPackage());
    }

    @Test
    public void guideCleansThenLeavesAndItsLinkOpensTheExclusionList() throws Exception {
        ActivityController<BuzzUpActivity> panel = CalendarCardTest.openPanel(4);
        panel.get().findViewById(R.id.memoryClean).performClick();
        View guide = top(panel).getView();

        guide.findViewById(R.id.memory_guide_content).performClick();
        ShadowActivity.IntentForResult list = shadowOf(panel.get()).getNextStartedActivityForResult();
        assertEquals(MemoryClearnerPreferenceListActivity.class.getName(), list.intent.getComponent().getClassName());
        // The exclusion list is started for a result with request code 0.
        assertEquals(0, list.requestCode);

        guide.findViewById(R.id.memoryClean).performClick();
        // The guide's own Clean both cleans and removes the guide, so waiting for the guide to
        // leave also waits for the kill.
        waitFor(() -> !(top(panel) instanceof CleanupGuideFragment));
        assertEquals("com.example.maps", activityManager().getBackgroundPackage());
    }

    @Test
    public void tenthCleanEarnsTheBadgeInsteadOfCleaning() {
        // Marking the guide as shown skips it, and a stored count of 9 makes this click the tenth.
        PreferenceUtils.putValue(Host.app(), "buzzup_cleanup_guide_shown", true);
        PreferenceUtils.putValue(Host.app(), "memory_clean_count", 9);
        ActivityController<BuzzUpActivity> panel = CalendarCardTest.openPanel(4);

        panel.get().findViewById(R.id.memoryClean).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(EventBadgeController.getInstance().hasBadge("memory_clean_badge"));
        // The count still goes to 10, yet no toast and no kill happen: the tenth click gives the
        // badge in place of a clean.
        assertEquals(10, PreferenceUtils.getValue(Host.app(), "memory_clean_count", 0));
        assertNull(ShadowToast.getLatestToast());
        assertNull(activityManager().getBackgroundPackage());
    }

    @Test
    public void exclusionListKeepsCheckedAppsAndReturnsTheirCount() throws Exception {
        // Camera is installed with a label, an icon and a launcher filter, so it appears in the
        // exclusion list as an app row.
        PackageInfo camera = new PackageInfo();
        camera.packageName = "com.example.camera";
        camera.applicationInfo = new ApplicationInfo();
        camera.applicationInfo.packageName = camera.packageName;
        camera.applicationInfo.nonLocalizedLabel = "Camera";
        camera.applicationInfo.icon = android.R.drawable.sym_def_app_icon;
        shadowOf(Host.app().getPackageManager()).installPackage(camera);
        ComponentName cameraMain = new ComponentName(camera.packageName, camera.packageName + ".MainActivity");
        shadowOf(Host.app().getPackageManager()).addActivityIfNotPresent(cameraMain);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(Host.app().getPackageManager()).addIntentFilterForActivity(cameraMain, launcher);
        ActivityController<BuzzupSettingActivity> settings = Robolectric.buildActivity(BuzzupSettingActivity.class).setup();
        ListView rows = settings.get().findViewById(android.R.id.list);
        int row = CalendarCardTest.rowTitled(rows, Host.app().getString(R.string.buzzup_setting_functional_cleanup_whitelist));
        rows.performItemClick(null, row, 0);
        ShadowActivity.IntentForResult started = shadowOf(settings.get()).getNextStartedActivityForResult();

        ActivityController<MemoryClearnerPreferenceListActivity> list =
                Robolectric.buildActivity(MemoryClearnerPreferenceListActivity.class, started.intent).setup();
        ListView apps = list.get().findViewById(android.R.id.list);
        // App rows load asynchronously, so the test waits for all five rows before looking any up.
        waitFor(() -> apps.getChildCount() == 5);
        ImageView cameraIcon = apps.getChildAt(CalendarCardTest.rowTitled(apps, "Camera")).findViewById(R.id.app_icon);
        // The icon is filled in after its row, so the test waits until it is a BitmapDrawable.
        waitFor(() -> cameraIcon.getDrawable() instanceof BitmapDrawable);
        View music = apps.getChildAt(CalendarCardTest.rowTitled(apps, "Music"));
        // Clicking the Music row checks it, which is the only exclusion made in this test.
        music.performClick();
        list.get().onBackPressed();
        // Back followed by pause and stop lets the activity set its result and save the checked
        // apps before they are read.
        list.pause().stop();

        assertEquals(Activity.RESULT_OK, shadowOf(list.get()).getResultCode());
        Intent result = shadowOf(list.get()).getResultIntent();
        // The result extra counts the excluded apps, here only Music, and the DAO holds that same
        // single package.
        assertEquals(1, result.getIntExtra(MemoryClearnerPreferenceListActivity.EXTRA_EXCLUDE_PACKAGE_NUM, -1));
        assertEquals(Collections.singleton("com.example.music"), new SQLiteExcludeAppDao(Host.app()).getExcludingPackageNameSet());

        // Feeding the result back to settings updates the whitelist row's summary to the returned
        // count.
        shadowOf(settings.get()).receiveResult(started.intent, Activity.RESULT_OK, result);
        View whitelistRow = rows.getAdapter().getView(row, null, rows);
        assertEquals("1", ((TextView) whitelistRow.findViewById(R.id.summary)).getText().toString());
        // After Music is excluded, maps is the only package left to kill.
        assertEquals(Collections.singletonList("com.example.maps"), PackageUtils.getKillablePackageList(Host.app(), true));
    }

    private static ActivityManager.RunningAppProcessInfo process(String name, int importance) {
        // The pid is the name's hash masked to its low 16 bits, giving a non-negative value from 0
        // to 65535; the package list holds the name itself.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(name, name.hashCode() & 0xffff, new String[]{name});
        process.importance = importance;
        return process;
    }

    @Test
    public void killListSparesWhitelistedHomeExcludedVisibleAndTopOfTask() throws Exception {
        ComponentName home = Host.installApp("com.example.home", "Home");
        IntentFilter homeFilter = new IntentFilter(Intent.ACTION_MAIN);
        homeFilter.addCategory(Intent.CATEGORY_HOME);
        // The HOME category filter marks this app as a home screen, which the kill list spares.
        shadowOf(Host.app().getPackageManager()).addIntentFilterForActivity(home, homeFilter);
        new SQLiteExcludeAppDao(Host.app()).updateExcludingPackageNameList(new HashSet<>(Arrays.asList("com.example.mail")));
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // A task whose top activity is in maps keeps maps off the kill list.
        task.topActivity = new ComponentName("com.example.maps", "com.example.maps.MainActivity");
        task.numActivities = 1;
        task.numRunning = 1;
        activityManager().setTasks(Collections.singletonList(task));
        int service = ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE;
        activityManager().setProcesses(Arrays.asList(
                process("com.example.music", service),
                process("com.kakao.talk", service),
                process("com.example.weatherwidget", service),
                process("com.example.home", service),
                process("com.example.mail", service),
                process("com.example.maps", service),
                process("com.example.camera", ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE),
                process("com.example.sync:remote", service)));

        // Home, mail (excluded), maps (top of a task) and camera (visible) are dropped, as are the
        // messenger and weather-widget processes; ":remote" is cut from the sync process name,
        // leaving its package.
        assertEquals(Arrays.asList("com.example.music", "com.example.sync"), PackageUtils.getKillablePackageList(Host.app(), true));
    }
}
