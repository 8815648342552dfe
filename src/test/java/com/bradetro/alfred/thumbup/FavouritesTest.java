/*
 * Robolectric tests of the favourites grid, driven through FavouritesPanel as a user would drive
 * it. They tap slots, add apps, shortcuts and contacts through the add popup, drag in edit mode,
 * and check that pausing the activity saves the grid. Each test starts from the setup Host.world
 * builds, with both guides marked done, and reads results from slot labels, started intents and
 * counters stored through PreferenceUtils. Unless a test changes them, slot 4 holds the memory
 * cleaner, slot 8 an installed app and slot 9 a contact.
 */
package com.bradetro.alfred.thumbup;

import static com.bradetro.alfred.thumbup.FavouritesPanel.idle;
import static com.bradetro.alfred.thumbup.FavouritesPanel.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;

import com.bradetro.alfred.thumbup.event.EventBadgeController;
import com.bradetro.alfred.thumbup.guide.AppSwitcherGuideFragment;
import com.bradetro.alfred.thumbup.util.MemoryUtils;
import com.bradetro.alfred.thumbup.util.PreferenceUtils;
import com.quabevik.aqua.launcher.app.LauncherApplication;
import com.quabevik.aqua.launcher.model.ApplicationItem;
import com.quabevik.aqua.launcher.model.ShortcutItem;
import com.quabevik.aqua.launcher.view.FixedGridLayout;
import com.quabevik.aqua.launcher.view.IconLabelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The favourites grid (2x5 app switcher) driven through the panel as Android starts it: the launcher
 * intent opens BuzzUpActivity, the grid loads from home.db or is seeded, and the real views are tapped.
 * Host.world() installs Mail, Maps, Music and KakaoTalk, Alice (starred, called) and Bob, in Korea.
 */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    private FavouritesPanel panel;

    @Before
    public void setUp() {
        // Runs before every test, so each starts from the same installed apps and contacts.
        Host.world();
        // Marking both guides done keeps them from covering the grid. The first-use test clears
        // the second flag to see that guide.
        PreferenceUtils.putValue(Host.app(), "buzzup_Install_guide_completed", true);
        PreferenceUtils.putValue(Host.app(), "buzzup_appswitcher_guide_shown", true);
    }

    // ---- jobs ----

    @Test
    public void launchesTheCleanerInPlaceAContactAndAnAppWithItsCount() {
        panel = FavouritesPanel.open();
        assertEquals("Clean memory", panel.label(4));
        panel.tap(4);
        // The cleaner runs in place, so no activity starts and only its own counter rises.
        waitUntil(MemoryUtils::hasCleanedSoon);
        assertEquals(1, PreferenceUtils.getValue(Host.app(), "cleaner_enable_count", 0));
        assertNull(shadowOf(panel.activity()).getNextStartedActivity());

        panel.tap(9);
        Intent contact = shadowOf(panel.activity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, contact.getAction());
        // The contact slot opens the contact by id and finishes the panel, but it does not count
        // as an app run.
        assertEquals(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "1"), contact.getData());
        assertTrue(panel.activity().isFinishing());
        assertEquals(0, PreferenceUtils.getValue(Host.app(), "favorite_run_app_count", 0));

        // Reopened because the previous activity is finishing.
        panel = panel.reopen();
        assertEquals("KakaoTalk", panel.label(8));
        panel.tap(8);
        Intent started = shadowOf(panel.activity()).getNextStartedActivity();
        assertEquals(new ComponentName("com.kakao.talk", "com.kakao.talk.MainActivity"), started.getComponent());
        assertTrue(panel.activity().isFinishing());
        assertEquals(1, PreferenceUtils.getValue(Host.app(), "favorite_run_app_count", 0));
        // The launch count is stored on the app's row, which storedApp reads back.
        assertEquals(1, storedApp("com.kakao.talk").getLaunchCount());
    }

    @Test
    public void addsAnAppFromThePopupFilteredByTheTextField() {
        panel = FavouritesPanel.open();
        panel.tap(0);
        // Tapping an empty slot opens the add popup with its search field.
        EditText filter = (EditText) panel.popup().findViewById(R.id.search_input);
        filter.setText("ma");
        idle();
        FixedGridLayout apps = panel.popupPage(0);
        // Of the installed apps, the filter leaves two, and the second one is picked.
        assertEquals(2, apps.getChildCount());
        assertEquals("Mail", ((IconLabelView) apps.getChildAt(0).findViewById(R.id.item_icon)).getText().toString());
        apps.getChildAt(1).performClick();
        idle();
        assertEquals("Maps", panel.label(0));
        // Closing the popup removes its pager, so the lookup finds nothing.
        assertNull(panel.popup().findViewById(R.id.pager));
        assertEquals(1, PreferenceUtils.getValue(Host.app(), "favorite_add_app_count", 0));
    }

    @Test
    public void addsTheShortcutAnActivityCreates() throws Exception {
        ComponentName maker = new ComponentName("com.example.mail", "com.example.mail.InboxShortcut");
        // An activity that answers ACTION_CREATE_SHORTCUT is what makes an entry appear in the
        // shortcuts tab.
        shadowOf(Host.app().getPackageManager()).addActivityIfNotPresent(maker);
        shadowOf(Host.app().getPackageManager()).addIntentFilterForActivity(maker, new IntentFilter(Intent.ACTION_CREATE_SHORTCUT));
        panel = FavouritesPanel.open();
        panel.tap(1);
        panel.selectTab(1);
        FixedGridLayout shortcuts = panel.popupPage(1);
        assertEquals(2, shortcuts.getChildCount()); // the memory cleaner first, then the shortcut maker
        shortcuts.getChildAt(1).performClick();

        ShadowActivity.IntentForResult request = shadowOf(panel.activity()).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CREATE_SHORTCUT, request.intent.getAction());
        assertEquals(maker, request.intent.getComponent());
        assertEquals(4, request.requestCode);
        // The result carries the three extras a shortcut maker returns: the target intent, the
        // name and the icon.
        Intent result = new Intent()
                .putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:bob@example.com")))
                .putExtra(Intent.EXTRA_SHORTCUT_NAME, "Inbox")
                .putExtra(Intent.EXTRA_SHORTCUT_ICON, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        // receiveResult matches the started intent and delivers the result through the activity's
        // result callback, as the shortcut maker would.
        shadowOf(panel.activity()).receiveResult(request.intent, Activity.RESULT_OK, result);
        idle();
        assertEquals("Inbox", panel.label(1));
        assertEquals("mailto:bob@example.com", panel.item(1).getIntent().getDataString());
    }

    @Test
    public void addsAContactFromTheListOrThePicker() {
        // A recent call makes the second, unstarred contact show up in the list.
        SystemData.addCall("01098765432", 2, System.currentTimeMillis() - 60_000L);
        panel = FavouritesPanel.open();
        panel.tap(2);
        panel.selectTab(2);
        ListView contacts = (ListView) panel.popup().findViewById(R.id.listview);
        waitUntil(() -> contacts.getCount() == 2); // Alice starred, Bob called
        assertEquals("Alice Kim", ((BuzzUpFragment.AddContactAdapter) contacts.getAdapter()).getItem(0).getName());
        // Position 1 is the called contact, listed after the starred one.
        contacts.performItemClick(null, 1, 1);
        idle();
        assertEquals("Bob Lee", panel.label(2));
        assertEquals(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "2"), panel.item(2).getIntent().getData());
        assertNotNull(panel.item(2).getIcon());

        panel.tap(3);
        panel.selectTab(2);
        // The picker path starts a phone-number pick, and the returned phone row belongs to the
        // contact just added, so slot 3 gets the same label.
        panel.popup().findViewById(R.id.add_from_contacts).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(panel.activity()).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, pick.intent.getData());
        assertEquals(0, pick.requestCode);
        shadowOf(panel.activity()).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "2")));
        idle();
        assertEquals("Bob Lee", panel.label(3));
    }

    @Test
    public void editModeDragSwapsTwoSlotsAndThePauseSavesThem() {
        panel = FavouritesPanel.open();
        // Slot 1 starts empty, so moving the slot 8 item there leaves slot 8 blank.
        panel.drag(8, 1);
        assertEquals("KakaoTalk", panel.label(1));
        assertEquals("", panel.label(8));
        // Edit mode is left before reopening, and reopen's pause saves the grid.
        panel.activity().onBackPressed(); // leaves edit mode
        panel = panel.reopen();
        assertEquals("KakaoTalk", panel.label(1));
        assertEquals("", panel.label(8));
        // Checks that the move touched only the two slots.
        assertEquals("Alice Kim", panel.label(9));
    }

    @Test
    public void firstUseSeedsTheCountrysDefaultsAndShowsTheGuideOnce() {
        // Clearing the guide flag, switching country and installing one more app make the first
        // open seed that country's default layout.
        PreferenceUtils.putValue(Host.app(), "buzzup_appswitcher_guide_shown", false);
        Host.country("us");
        Host.installApp("com.netflix.mediaclient", "Netflix");
        panel = FavouritesPanel.open();
        String[] expected = {"Netflix", "", "", "", "Clean memory", "", "", "", "", "Alice Kim"};
        for (int i = 0; i < expected.length; i++) {
            assertEquals("slot " + i, expected[i], panel.label(i));
        }

        // The first tap shows the guide instead of launching anything.
        panel.tap(0);
        Fragment guide = topFragment();
        assertTrue(guide instanceof AppSwitcherGuideFragment);
        AppSwitcherView demo = (AppSwitcherView) guide.getView().findViewById(R.id.app_switcher_view);
        waitUntil(() -> demo.getAppSwitcherItemAdpater() != null);
        FixedGridLayout demoPage = (FixedGridLayout) demo.getGridView().getPagedView().getChildAt(0);
        // A long click on the demo grid's slot 1 shows the guide's second step. A click then
        // closes the guide after a delay that idle's two seconds cover.
        demoPage.getChildAt(1).performLongClick(); // the edit demo
        assertEquals(android.view.View.VISIBLE, guide.getView().findViewById(R.id.appswitcher_guide_step2).getVisibility());
        demoPage.getChildAt(1).performClick(); // closes the guide a second later
        idle();
        assertTrue(topFragment() instanceof BuzzUpFragment);

        // The guide shows only once, so the second tap launches the app.
        panel.tap(0);
        assertTrue(topFragment() instanceof BuzzUpFragment);
        assertEquals("com.netflix.mediaclient", shadowOf(panel.activity()).getNextStartedActivity().getComponent().getPackageName());
    }

    // ---- rules ----

    @Test
    public void theTenthAppLaunchAndTheThirdAddEarnTheirBadges() {
        // Both counters are one short, so this launch is the tenth and the next add is the third.
        PreferenceUtils.putValue(Host.app(), "favorite_run_app_count", 9);
        PreferenceUtils.putValue(Host.app(), "favorite_add_app_count", 2);
        panel = FavouritesPanel.open();
        panel.tap(8);
        assertTrue(EventBadgeController.getInstance().hasBadge("favorite_run_app_badge"));
        // Earning the badge replaces the launch, and the panel stays open.
        assertNull(shadowOf(panel.activity()).getNextStartedActivity()); // the badge instead of the app
        assertFalse(panel.activity().isFinishing());

        assertFalse(EventBadgeController.getInstance().hasBadge("favorite_add_app_badge"));
        panel.tap(0);
        // Tapping empty slot 0 and picking the popup's first app makes the third add.
        panel.popupPage(0).getChildAt(0).performClick();
        idle();
        assertTrue(EventBadgeController.getInstance().hasBadge("favorite_add_app_badge"));
    }

    @Test
    public void atMostTenFavouritesBlankSlotsNotCounted() {
        // Only titled items count against the ten-slot limit. Ten titled items plus one more would
        // exceed ten. A blank in slot 3 drops the count to 9, so one more fits but not two.
        AppSwitcherItems items = new AppSwitcherItems();
        for (int i = 0; i < 10; i++) {
            ShortcutItem item = new ShortcutItem();
            item.setOriginalTitle("app" + i);
            items.put(i, item);
        }
        assertFalse(AppSwitcherItemDaoHelper.canAddUpToSize(items, 1));
        items.put(3, new ShortcutItem());
        assertTrue(AppSwitcherItemDaoHelper.canAddUpToSize(items, 1));
        assertFalse(AppSwitcherItemDaoHelper.canAddUpToSize(items, 2));
    }

    @Test
    public void theBestRankOfAGroupTakesItsSlotTheOthersTheFreeSlots() {
        // Both messengers, group (2, 4): KakaoTalk has rank 1, Facebook Messenger rank 5 and is listed first.
        Host.installApp("com.facebook.orca", "Facebook Messenger");
        panel = FavouritesPanel.open();
        assertEquals("KakaoTalk", panel.label(8));
        assertEquals("Facebook Messenger", panel.label(0));
    }

    @Test
    public void aDeletedSlotStaysEmptyAfterReopen() {
        panel = FavouritesPanel.open();
        // Pressing and releasing on slot 9 itself enters edit mode without moving anything. There,
        // a tap deletes the slot.
        panel.drag(9, 9); // a long press enters edit mode
        panel.tap(9);
        assertEquals("", panel.label(9));
        panel.activity().onBackPressed();
        // Reopening checks that the deletion was saved and that the neighbouring slots kept their
        // items.
        panel = panel.reopen();
        assertEquals("", panel.label(9));
        assertEquals("KakaoTalk", panel.label(8));
        assertEquals("Clean memory", panel.label(4));
    }

    @Test
    public void aFavouriteOfARemovedAppCanStillBeMovedAndSaved() {
        panel = FavouritesPanel.open();
        ComponentName talk = new ComponentName("com.kakao.talk", "com.kakao.talk.MainActivity");
        // Removing the activity and the package, then broadcasting the removal, uninstalls the app
        // while its favourite stays in the grid.
        shadowOf(Host.app().getPackageManager()).removeActivity(talk);
        shadowOf(Host.app().getPackageManager()).removePackage(talk.getPackageName());
        Host.app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.kakao.talk")));
        idle();
        panel = panel.reopen();
        assertNull(panel.item(8).getIcon()); // its icon can no longer be loaded
        panel.drag(8, 1);
        panel.activity().onBackPressed();
        panel = panel.reopen(); // the pause saved it
        assertEquals("KakaoTalk", panel.label(1));
    }

    private Fragment topFragment() {
        // The container holds either the guide fragment or the main one.
        return panel.activity().getSupportFragmentManager().findFragmentById(R.id.buzz_up_container);
    }

    private static ApplicationItem storedApp(String packageName) {
        // Scans every stored ApplicationItem and returns the first with the given package, or null
        // when none matches.
        for (Object o : LauncherApplication.getInstance().getItemDao().query().type(ApplicationItem.class).list()) {
            ApplicationItem app = (ApplicationItem) o;
            if (app.getComponentName().getPackageName().equals(packageName)) {
                return app;
            }
        }
        return null;
    }
}
