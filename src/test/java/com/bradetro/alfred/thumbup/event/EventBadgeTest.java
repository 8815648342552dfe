/*
 * Robolectric tests for the event-badge system: earning badges on the panel, the reward guide
 * after the fifth and tenth badge, the theme colours those rewards unlock, and the grid of all
 * badges. Badges are put straight into the EventBadgeController singleton, and then a panel or
 * settings activity is built. After each build or click the main looper is idled, so posted work
 * has run before the asserts. The controller's state lasts for the whole test, so its order
 * matters: badges must be added before the activity opens or before a pause and resume makes the
 * panel read them again.
 */
package com.bradetro.alfred.thumbup.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bradetro.alfred.thumbup.BuzzUpActivity;
import com.bradetro.alfred.thumbup.BuzzUpTriggerActivity;
import com.bradetro.alfred.thumbup.EventBadgeGuideActivity;
import com.bradetro.alfred.thumbup.EventBadgePopup;
import com.bradetro.alfred.thumbup.Host;
import com.bradetro.alfred.thumbup.setting.BuzzUpThemeSettingFragment;
import com.bradetro.alfred.thumbup.setting.BuzzupSettingActivity;
import com.bradetro.alfred.thumbup.util.PreferenceUtils;
import com.quabevik.aqua.launcher.libcore.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * Event badges, their rewards, the theme colour and the badge collection.
 */
@RunWith(RobolectricTestRunner.class)
public class EventBadgeTest {
    /**
     * Ten badge types that placed hands out in this order. placed(n) takes the first n, so any n
     * above 10 would throw ArrayIndexOutOfBoundsException. Neither survey_badge nor
     * hot_issue_click_badge is listed, which keeps them free to be the newly earned badge in the
     * tests.
     */
    private static final String[] EARNED = {"thumb_up_count_1_badge", "search_run_badge", "memory_clean_badge",
            "favorite_add_app_badge", "favorite_add_contact_badge", "favorite_run_app_badge", "calendar_alarm_badge",
            "memory_alarm_badge", "today_weather_alarm_badge", "issue_alarm_badge"};

    /**
     * Application context from Host.app(), set again before every test.
     */
    private Context app;

    @Before
    public void setUp() {
        Host.world();
        app = Host.app();
        // Stores true under the install-guide key before any activity is built. The reset test in
        // SettingsTest checks that a reset turns this same key back to false.
        PreferenceUtils.putValue(app, "buzzup_Install_guide_completed", true);
    }

    /** The first count badges earned and already placed on the card. */
    private static void placed(int count) {
        // Each badge is added as earned, and then the explicit count is set to the same number.
        // The controller therefore treats all of them as already shown on the card, and only a
        // badge added later counts as new: after placed(3), the next badge becomes the fourth and
        // the explicit count goes to 4.
        for (int i = 0; i < count; i++) {
            EventBadgeController.getInstance().addBadge(EARNED[i]);
        }
        EventBadgeController.getInstance().setCurrentExplictNumBadges(count);
    }

    private static ActivityController<BuzzUpActivity> open() {
        // A MAIN/LAUNCHER intent makes the panel start as it would from a launcher. setup() runs
        // create, start and resume, and the idle runs what those steps posted. The controller is
        // returned so callers can pause and resume it.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(Host.app(), BuzzUpActivity.class);
        ActivityController<BuzzUpActivity> panel = Robolectric.buildActivity(BuzzUpActivity.class, launcher).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return panel;
    }

    private static void animate() {
        // Moves the main looper clock 6 seconds ahead, so delayed steps such as the popup's flight
        // into its slot finish. The first test checks that the popup layer is empty afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    }

    private static String text(android.app.Activity activity, int id) {
        // Throws a ClassCastException or NullPointerException when the id is not a TextView on
        // screen.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Fragment top(BuzzUpActivity activity) {
        // The fragment in the panel container at this moment. The tests use it to see whether the
        // badge guide fragment was pushed on top.
        return activity.getSupportFragmentManager().findFragmentById(R.id.buzz_up_container);
    }

    private static BuzzupSettingActivity settings(Intent intent) {
        // Takes an intent so that an intent the panel started (the reward) can be replayed in a
        // new settings activity.
        BuzzupSettingActivity activity = Robolectric.buildActivity(BuzzupSettingActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps the settings row with this title; false when it is not listed. */
    private static boolean tapRow(BuzzupSettingActivity activity, String title) {
        // Each row is built by the adapter with a null convertView, and its R.id.title text is
        // compared. The first match is clicked with position used as the id, and then the looper
        // is idled so the row's screen opens. When no title matches, nothing is clicked.
        ListView list = activity.findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (title.equals(((TextView) row.findViewById(R.id.title)).getText().toString())) {
                list.performItemClick(row, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return true;
            }
        }
        return false;
    }

    @Test
    public void aNewBadgeFliesIntoItsSlotAndTheFifthOpensTheReward() {
        // Three badges are already placed, so the hot-topic click earns the fourth, which must
        // land in badge4 and raise the explicit count from 3 to 4.
        placed(3);
        ActivityController<BuzzUpActivity> panel = open();
        BuzzUpActivity activity = panel.get();
        activity.findViewById(R.id.hottopic1).performClick(); // earns hot_issue_click_badge
        ViewGroup popupLayer = activity.findViewById(R.id.popup_layer);
        EventBadgePopup popup = (EventBadgePopup) popupLayer.getChildAt(0);
        assertEquals("Trend watcher", popup.getBadgeTitleView().getText().toString());
        animate();
        assertEquals(0, popupLayer.getChildCount());
        assertEquals("Trend watcher", text(activity, R.id.badge4));
        assertEquals(4, EventBadgeController.getInstance().getCurrentExplictNumBadges());

        // A fifth badge, earned elsewhere, is shown on the next resume and opens the reward.
        EventBadgeController.getInstance().addBadge("survey_badge");
        // The pause and resume make the panel notice survey_badge, the fifth badge. Without them
        // the guide fragment would not appear.
        panel.pause().resume();
        animate();
        assertTrue(top(activity) instanceof EventBadgeGuideFragment);
        assertEquals("Congratulations!", text(activity, R.id.eventbadge_guide_title));
        activity.findViewById(R.id.eventbadge_reward_button).performClick();
        Intent reward = shadowOf(activity).getNextStartedActivity();
        assertEquals(BuzzupSettingActivity.class.getName(), reward.getComponent().getClassName());
        Fragment theme = settings(reward).getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(theme instanceof BuzzUpThemeSettingFragment);

        // The card now collects the second five; its detail button opens the guide.
        assertEquals("Event badges, round 2", text(activity, R.id.title));
        activity.findViewById(R.id.eventBadgeDetail).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        EventBadgeGuideActivity guide = Robolectric.buildActivity(EventBadgeGuideActivity.class, detail).setup().get();
        ImageView image = guide.findViewById(R.id.badgeImage);
        // Compares the resource id the shadow recorded for the drawable, not its pixels.
        assertEquals(R.drawable.badge_guide_en, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theTenthBadgeOpensTheFinalRewardAndRetiresTheCard() {
        // Nine placed plus survey_badge makes ten. Setting the event page to 1 marks the first
        // reward as seen, so the guide shows the second title and not the first.
        placed(9);
        EventBadgeController.getInstance().setEventViewPage(1); // the first reward was seen
        EventBadgeController.getInstance().addBadge("survey_badge");
        BuzzUpActivity activity = open().get();
        animate();
        assertTrue(top(activity) instanceof EventBadgeGuideFragment);
        assertEquals("Congratulations again!", text(activity, R.id.eventbadge_guide_title));
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // After the second reward the card is gone, so its detail button no longer exists.
        assertNull(activity.findViewById(R.id.eventBadgeDetail));

        // No third reward.
        EventBadgeController.getInstance().addBadge("hot_issue_click_badge");
        Host.reset();
        BuzzUpActivity again = open().get();
        animate();
        assertFalse(top(again) instanceof EventBadgeGuideFragment);
        // The eleventh badge is still counted, but no third guide fragment is pushed.
        assertEquals(11, EventBadgeController.getInstance().getCurrentExplictNumBadges());
    }

    @Test
    public void panelOpenCountsEarnTheirThumbUpBadges() {
        // Opens counted so far, and the badges held after one more open.
        int[] totals = {18, 19, 48, 49, 249, 250};
        // held[i] is the expected number of filled slots after opens totals[i] + 1. One step below
        // and one step at each threshold are tried: 19 gives 0 and 20 gives 1; 49 gives 1 and 50
        // gives 2; 250 gives 3 and 251 still gives 3, so a repeat open adds no duplicate.
        // Preferences persist across the loop, so the counts add up.
        int[] held = {0, 1, 1, 2, 3, 3};
        for (int i = 0; i < totals.length; i++) {
            BuzzUpTriggerActivity.BUZZUP_TOTAL_COUNT.setValue(app, totals[i]);
            // Building the trigger activity counts as one more open on top of the stored total.
            Robolectric.buildActivity(BuzzUpTriggerActivity.class).setup();
            assertEquals("open " + (totals[i] + 1), held[i], countSlots());
        }

        // Kept in earning order, once each, across a restart.
        Host.reset();
        EventBadgeController controller = EventBadgeController.getInstance();
        assertEquals("thumb_up_count_20_badge", controller.getBadgeType(0));
        assertEquals("thumb_up_count_50_badge", controller.getBadgeType(1));
        assertEquals("thumb_up_count_200_badge", controller.getBadgeType(2));
    }

    private int countSlots() {
        int count = 0;
        // Counts filled slots from index 0 and stops at the first empty one, so slots must fill
        // without gaps. count < 18 is checked first, which keeps the array index in range.
        while (count < 18 && !PreferenceUtils.getValue(app, PreferenceUtils.Key.BUZZUP_EVENT_BADGES[count], "").isEmpty()) {
            count++;
        }
        return count;
    }

    @Test
    public void themeColourFromFiveBadgesColoursThePanel() {
        // Five badges unlock the preset colours but not the free picker. The picker stays GONE and
        // the lock text is shown.
        placed(5);
        BuzzupSettingActivity settings = settings(new Intent(app, BuzzupSettingActivity.class));
        assertTrue(tapRow(settings, "Theme color"));
        assertEquals(View.GONE, settings.findViewById(R.id.color_picker).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.lock_text).getVisibility());
        settings.findViewById(R.id.recommend_color_green).performClick();
        int green = app.getResources().getColor(R.color.buzzup_theme_color_green);
        // The chosen colour is stored as an int. The panel opened next reads it for both the
        // header gradient and the hint icon background.
        assertEquals(green, PreferenceUtils.getValue(app, "buzzup_theme_color", 0));

        BuzzUpActivity panel = open().get();
        GradientDrawable header = (GradientDrawable) panel.findViewById(R.id.buzz_up_box_weather).getBackground();
        assertEquals(green, header.getColor().getDefaultColor());
        assertEquals(green, ((ColorDrawable) panel.findViewById(R.id.clearable_hint_icon).getBackground()).getColor());
    }

    @Test
    public void theThemeRowNeedsFiveBadgesAndTheFreePickerTen() {
        // With four badges the Theme color row is not listed at all, so tapRow returns false.
        placed(4);
        assertFalse(tapRow(settings(new Intent(app, BuzzupSettingActivity.class)), "Theme color"));

        Host.reset();
        placed(10);
        BuzzupSettingActivity settings = settings(new Intent(app, BuzzupSettingActivity.class));
        assertTrue(tapRow(settings, "Theme color"));
        View picker = settings.findViewById(R.id.color_picker);
        assertEquals(View.VISIBLE, picker.getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.lock_text).getVisibility());
        long now = SystemClock.uptimeMillis();
        // downTime and eventTime are both now, the action is ACTION_DOWN, x is 0, y is 0 and
        // metaState is 0. The picker maps that corner to opaque red, 0xFFFF0000.
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0)); // top left: red
        assertEquals(0xFFFF0000, PreferenceUtils.getValue(app, "buzzup_theme_color", 0));
    }

    @Test
    public void theBadgeCollectionShowsAllEighteenEarnedOrLocked() {
        // Only survey_badge is earned, so its icon must be the only enabled one among all 18.
        EventBadgeController.getInstance().addBadge("survey_badge");
        BuzzupSettingActivity settings = settings(new Intent(app, BuzzupSettingActivity.class));
        assertTrue(tapRow(settings, "Event badges"));
        ViewGroup grid = settings.findViewById(R.id.grid);
        assertEquals(18, grid.getChildCount());
        String[] types = EventBadge.BadgeType.getValues();
        for (int i = 0; i < types.length; i++) {
            View item = grid.getChildAt(i);
            EventBadge badge = EventBadge.getNewInstance(types[i]);
            assertEquals(app.getString(badge.getBadgeTitleResId()), ((TextView) item.findViewById(R.id.badge_title)).getText().toString());
            assertEquals(app.getString(badge.getBadgeConditionResId()), ((TextView) item.findViewById(R.id.badge_condition)).getText().toString());
            // The type string is the assert message, so a failure names the badge.
            assertEquals(types[i], "survey_badge".equals(types[i]), item.findViewById(R.id.badge_icon).isEnabled());
        }
    }
}
