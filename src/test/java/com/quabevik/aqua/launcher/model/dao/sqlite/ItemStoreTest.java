/*
 * Exercises the launcher's item store and the models built on it, starting them the way the app
 * does. That means through FavouritesPanel, package broadcasts, the application's onCreate, and
 * the ItemDao and DaoTransactionManager that LauncherApplication holds. Items keep their bitmaps
 * in blob files in the files dir named with SQLiteItemDao.BLOB_FILENAME_PREFIX, so tests check
 * both the rows and those files. idle and waitUntil from FavouritesPanel let main-looper and
 * background work settle between steps.
 */
package com.quabevik.aqua.launcher.model.dao.sqlite;

import static com.bradetro.alfred.thumbup.FavouritesPanel.idle;
import static com.bradetro.alfred.thumbup.FavouritesPanel.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bradetro.alfred.thumbup.BuzzupModelCache;
import com.bradetro.alfred.thumbup.FavouritesPanel;
import com.bradetro.alfred.thumbup.Host;
import com.bradetro.alfred.thumbup.util.PreferenceUtils;
import com.quabevik.aqua.launcher.app.LauncherApplication;
import com.quabevik.aqua.launcher.model.AbsItem;
import com.quabevik.aqua.launcher.model.ApplicationItem;
import com.quabevik.aqua.launcher.model.Icon;
import com.quabevik.aqua.launcher.model.Panel;
import com.quabevik.aqua.launcher.model.ShortcutItem;
import com.quabevik.aqua.launcher.model.dao.DaoTransactionManager;
import com.quabevik.aqua.launcher.model.dao.ItemDao;
import com.quabevik.aqua.launcher.view.FastBitmapDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The item store (home.db), the app model and the version steps, as the program starts and joins them.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemStoreTest {

    @Before
    public void setUp() {
        Host.world();
        // Both guide flags are set true after Host.world(), so every test starts with them
        // recorded as done.
        PreferenceUtils.putValue(Host.app(), "buzzup_Install_guide_completed", true);
        PreferenceUtils.putValue(Host.app(), "buzzup_appswitcher_guide_shown", true);
    }

    @Test
    public void aFavouriteSavedByThePanelIsThereAfterTheActivityIsRecreated() {
        FavouritesPanel panel = FavouritesPanel.open();
        panel.tap(0);
        // The third entry of the first popup page replaces the favourite in slot 0, whose label
        // then reads Maps.
        panel.popupPage(0).getChildAt(2).performClick(); // KakaoTalk, Mail, Maps, ...
        idle();
        assertEquals("Maps", panel.label(0));

        // Recreating the activity rebuilds the panel from stored rows, so slot 0 keeps the saved
        // choice and slot 9 its contact.
        panel.recreate();
        assertEquals("Maps", panel.label(0));
        assertEquals("Alice Kim", panel.label(9));
        // the contact's photo came back from its blob file
        assertTrue(panel.item(9).getIcon() instanceof FastBitmapDrawable);
        assertFalse(blobFiles().isEmpty());
    }

    @Test
    public void anInstalledOrRemovedAppFollowsInTheModel() {
        FavouritesPanel.open(); // the panel loads the model
        // Opening the panel starts loading the model; getAllApps stays null until that load
        // finishes.
        waitUntil(() -> BuzzupModelCache.getInstance().getAllApps() != null);
        assertFalse(hasApp("com.example.notes"));

        ComponentName notes = Host.installApp("com.example.notes", "Notes");
        // The package manager shadow gets the app before the broadcast asks the model to rescan;
        // removal follows the same order, with the activity and package gone before the broadcast.
        Host.app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.notes")));
        idle();
        assertTrue(hasApp("com.example.notes"));

        shadowOf(Host.app().getPackageManager()).removeActivity(notes);
        shadowOf(Host.app().getPackageManager()).removePackage("com.example.notes");
        Host.app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.notes")));
        idle();
        assertFalse(hasApp("com.example.notes"));
    }

    @Test
    public void theVersionStepRunsOnStartAfterAnUpdate() {
        // The stored version code 90000 differs from the running one, so onCreate treats this
        // start as an update. It records the days since first install (3 × 86,400,000 ms ago gives
        // 3), stores 90101 as current and moves 90000 to previous.
        PreferenceUtils.putValue(Host.app(), "launcherver_prefs_cur_vercode", 90000);
        PreferenceUtils.putValue(Host.app(), "buzzup_first_install_time", System.currentTimeMillis() - 3 * 86_400_000L);
        Host.app().onCreate(); // the next start of the process
        assertEquals(3, PreferenceUtils.getValue(Host.app(), "update_after_first_install_date", 0));
        assertEquals(90101, PreferenceUtils.getValue(Host.app(), "launcherver_prefs_cur_vercode", 0));
        assertEquals(90000, PreferenceUtils.getValue(Host.app(), "launcherver_prefs_prev_vercode", 0));
    }

    @Test
    public void aRolledBackTransactionLeavesNoRowsAndNoBlobFiles() {
        ItemDao dao = LauncherApplication.getInstance().getItemDao();
        DaoTransactionManager transactions = LauncherApplication.getInstance().getDaoTransactionManager();

        // Inside the transaction the saved row is visible. Ending without setTransactionSuccessful
        // rolls back both the row and the icon's blob file, leaving 0 rows and no files.
        transactions.beginTransaction();
        dao.save(photoItem());
        assertEquals(1, dao.query().count());
        transactions.endTransaction();
        assertEquals(0, dao.query().count());
        assertTrue(blobFiles().isEmpty());

        ShortcutItem kept = photoItem();
        transactions.beginTransaction();
        dao.save(kept);
        transactions.setTransactionSuccessful();
        transactions.endTransaction();
        assertEquals(1, dao.query().count());
        assertEquals(1, blobFiles().size());
        // Blob file names are b_, the item id, then an underscore, so the id assigned by save ties
        // the file to its row.
        assertTrue(blobFiles().get(0).startsWith("b_" + kept.getId() + "_"));
    }

    @Test
    public void theDiscriminatorPicksTheItemClassOnLoad() {
        ItemDao dao = LauncherApplication.getInstance().getItemDao();
        ApplicationItem app = new ApplicationItem();
        app.setApplicationData(LauncherApplication.getInstance().getApplicationDataCache()
                .get(new ComponentName("com.example.mail", "com.example.mail.MainActivity")));
        // One item of each class goes into the same store; reading each back by id must give the
        // same concrete class, and type(ShortcutItem.class) must return only the shortcut.
        AbsItem[] items = {new Panel(), app, photoItem()};
        for (AbsItem item : items) {
            dao.save(item);
        }
        for (AbsItem item : items) {
            assertSame(item.getClass(), dao.query().id(item.getId()).list().get(0).getClass());
        }
        List<AbsItem> shortcuts = dao.query().type(ShortcutItem.class).list();
        assertEquals(1, shortcuts.size());
        assertEquals("Alice", ((ShortcutItem) shortcuts.get(0)).getTitle());
        // The loaded application item also gets its application data back, not just its class.
        assertNotNull(((ApplicationItem) dao.query().id(app.getId()).list().get(0)).getApplicationData());
    }

    private static ShortcutItem photoItem() {
        ShortcutItem item = new ShortcutItem();
        item.setOriginalTitle("Alice");
        // A 4 × 4 bitmap icon is enough to make save write a blob file.
        item.setOriginalIcon(new Icon.BitmapIcon(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        return item;
    }

    private static boolean hasApp(String packageName) {
        for (ApplicationItem app : BuzzupModelCache.getInstance().getAllApps().getAllApplicationItems()) {
            if (app.getComponentName().getPackageName().equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    private static List<String> blobFiles() {
        List<String> names = new ArrayList<String>();
        // Lists every name in the files dir and keeps those with the blob prefix.
        for (String name : new File(Host.app().getFilesDir().getPath()).list()) {
            if (name.startsWith(SQLiteItemDao.BLOB_FILENAME_PREFIX)) {
                names.add(name);
            }
        }
        return names;
    }
}
