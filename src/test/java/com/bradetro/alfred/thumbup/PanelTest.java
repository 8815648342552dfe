/*
 * Drives the panel end to end through Robolectric. It covers the assist trigger activity, which
 * counts opens and forwards to the panel activity, as well as the service's bottom-edge strip
 * overlay, the install guide, the closing gestures, the card stack and the settings button. Each
 * test starts from Host.world(), so singletons are rebuilt fresh. Helpers build activities, feed
 * synthetic MotionEvents and advance the main looper, because much of the UI work is posted.
 * Started activities and services are read back from the shadows' queues, where each read consumes
 * one entry.
 */
package com.bradetro.alfred.thumbup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.alfred.thumbup.contents.BuzzUpContentContainer;
import com.bradetro.alfred.thumbup.event.EventBadgeController;
import com.bradetro.alfred.thumbup.guide.InstallGuideFragment;
import com.bradetro.alfred.thumbup.setting.BuzzupSettingActivity;
import com.bradetro.alfred.thumbup.util.PreferenceUtils;
import com.bradetro.alfred.thumbup.util.Utils;
import com.quabevik.aqua.launcher.libcore.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewConfiguration;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

/** The panel's jobs: open, install guide, close, cards, settings. */
@RunWith(RobolectricTestRunner.class)
public class PanelTest {

    /**
     * The application context, used for preferences and for building intents.
     */
    private Context app;

    @Before
    public void setUp() {
        Host.world();
        app = Host.app();
        // A device without a navigation bar: the bottom-edge swipe and the practice strip are used.
        ShadowViewConfiguration.setHasPermanentMenuKey(true);
    }

    private void guideCompleted() {
        // Tests that skip this open the panel activity on the install guide instead of the panel.
        PreferenceUtils.putValue(app, "buzzup_Install_guide_completed", true);
    }

    private static void idle(long millis) {
        // idleFor advances the main looper's clock by the given time and runs everything that
        // falls due, including delayed posts inside that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the assist trigger as Android would and returns the intent it forwards. */
    private static Intent trigger(Intent intent) {
        // setup runs the trigger from create through resume; it must finish at once and hand its
        // intent on to BuzzUpActivity, and that forwarded intent is returned.
        Activity trigger = Robolectric.buildActivity(BuzzUpTriggerActivity.class, intent).setup().get();
        assertTrue(trigger.isFinishing());
        Intent next = shadowOf(trigger).getNextStartedActivity();
        assertEquals(BuzzUpActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    private static boolean serviceStarted() {
        Intent started;
        // Drains the started-service queue until the service is found; each read removes one
        // entry, so a second call returns false unless another start has happened since.
        while ((started = shadowOf(Host.app()).getNextStartedService()) != null) {
            if (started.getComponent().getClassName().equals(BuzzUpService.class.getName())) {
                return true;
            }
        }
        return false;
    }

    private static Intent assist(String action, int page) {
        // setClass routes the action explicitly to the trigger; in these tests openPage 0 opens
        // the main page and 1 the search page.
        return new Intent(action).setClass(Host.app(), BuzzUpTriggerActivity.class).putExtra("openPage", page);
    }

    private static ActivityController<BuzzUpActivity> open(Intent intent) {
        ActivityController<BuzzUpActivity> controller = Robolectric.buildActivity(BuzzUpActivity.class, intent).setup();
        // 100 ms of looper time lets the setup work posted by the activity run before fragments
        // are inspected.
        idle(100);
        return controller;
    }

    private static Fragment top(BuzzUpActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.buzz_up_container);
    }

    private static boolean searchShown(BuzzUpActivity activity) {
        Fragment search = activity.getSupportFragmentManager().findFragmentByTag(BuzzUpSearchFragment.class.getSimpleName());
        // A search fragment that exists but is hidden counts as not shown.
        return search != null && search.isVisible();
    }

    private static BuzzUpFragment panel(BuzzUpActivity activity) {
        return (BuzzUpFragment) activity.getSupportFragmentManager().findFragmentByTag(BuzzUpFragment.class.getSimpleName());
    }

    private static void touch(View view, int action, float x, float y, long time) {
        // Every event gets down time 0 and metaState 0, while the event time carries the gesture's
        // pacing.
        MotionEvent event = MotionEvent.obtain(0, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The panel's root view (the fragment's view may come wrapped). */
    private static BuzzupRootView root(BuzzUpActivity activity) {
        View view = panel(activity).getView();
        // When the fragment's view is a wrapper, its first child is taken as the root view.
        return (BuzzupRootView) (view instanceof BuzzupRootView ? view : ((ViewGroup) view).getChildAt(0));
    }

    /** Overlay windows the app added, of the given class. */
    private static <T extends View> T overlay(Class<T> cls) {
        ShadowWindowManagerImpl wm = Shadow.extract(Host.app().getSystemService(Context.WINDOW_SERVICE));
        List<View> views = wm.getViews();
        // Scans from the newest window backwards, so the latest overlay of that exact class wins;
        // the exact class match excludes subclasses.
        for (int i = views.size() - 1; i >= 0; i--) {
            if (views.get(i).getClass() == cls) {
                return cls.cast(views.get(i));
            }
        }
        return null;
    }

    /** A drag up from the strip to y (relative to the strip), then release. */
    private static void swipeUp(View strip, float y) {
        long t = SystemClock.uptimeMillis();
        touch(strip, MotionEvent.ACTION_DOWN, 100, 10, t);
        // The first move passes the paging slop by one pixel upward, so the drag counts as a swipe
        // before it reaches its final point.
        touch(strip, MotionEvent.ACTION_MOVE, 100, -ViewConfiguration.get(strip.getContext()).getScaledPagingTouchSlop() - 1, t + 20);
        // y is in strip coordinates, so a negative value lies above the strip.
        touch(strip, MotionEvent.ACTION_MOVE, 100, y, t + 40);
        touch(strip, MotionEvent.ACTION_UP, 100, y, t + 60);
    }

    @Test
    public void assistOpensThePanelAndCountsTheOpen() {
        guideCompleted();
        // Today's count of an earlier day starts again from 1.
        BuzzUpTriggerActivity.BUZZUP_TODAY_COUNT.setValue(app, 7);
        // With the stored day set to yesterday, this open starts today's count again at 1 instead
        // of raising 7 to 8. The total starts from nothing in the fresh world, so it becomes 1.
        BuzzUpTriggerActivity.BUZZUP_TODAY_JULIAN_DATE.setValue(app, Utils.getTodayJulianDate() - 1);
        Intent forwarded = trigger(assist(Intent.ACTION_ASSIST, 0));
        assertEquals(Intent.ACTION_ASSIST, forwarded.getAction());
        assertEquals(1, BuzzUpTriggerActivity.BUZZUP_TOTAL_COUNT.getValue(app).intValue());
        assertEquals(1, BuzzUpTriggerActivity.BUZZUP_TODAY_COUNT.getValue(app).intValue());
        assertTrue(serviceStarted());
        // A second open on the same day raises today's count to 2.
        trigger(assist(Intent.ACTION_ASSIST, 0));
        assertEquals(2, BuzzUpTriggerActivity.BUZZUP_TODAY_COUNT.getValue(app).intValue());

        // The intent forwarded by the first trigger opens the panel itself.
        BuzzUpActivity activity = open(forwarded).get();
        assertTrue(top(activity) instanceof BuzzUpFragment);
        assertTrue(panel(activity).getView().isShown());
    }

    // openPage=1
    @Test
    public void assistWithOpenPageOneOpensTheSearchPage() {
        guideCompleted();
        BuzzUpActivity activity = open(trigger(assist(Intent.ACTION_ASSIST, 1))).get();
        assertTrue(searchShown(activity));
    }

    @Test
    public void countBadgesAreEarnedAt20_50_100_200_300Opens() {
        guideCompleted();
        EventBadgeController badges = EventBadgeController.getInstance();
        for (int threshold : new int[]{20, 50, 100, 200, 300}) {
            String badge = "thumb_up_count_" + threshold + "_badge";
            // Setting the total to threshold − 2 means the first open reaches threshold − 1 with
            // no badge and the second reaches the threshold; for 20 that is 18, then 19, then 20.
            BuzzUpTriggerActivity.BUZZUP_TOTAL_COUNT.setValue(app, threshold - 2);
            trigger(assist(Intent.ACTION_ASSIST, 0));
            assertFalse(badge, badges.hasBadge(badge));
            trigger(assist(Intent.ACTION_ASSIST, 0));
            assertTrue(badge, badges.hasBadge(badge));
        }
    }

    @Test
    public void bottomEdgeSwipeOpensMainPageAbove2point5SlopAndSearchBelow() {
        guideCompleted();
        // Starting the command is what adds the strip and the background detector as overlay
        // windows.
        BuzzUpService service = Robolectric.buildService(BuzzUpService.class).create().startCommand(0, 1).get();
        ImageView strip = overlay(ImageView.class);
        assertNotNull(strip);
        assertNotNull(overlay(HomeTouchDetectorBackgroundView.class));
        int slop = ViewConfiguration.get(service).getScaledPagingTouchSlop();

        // A release at 3 × slop above the strip is past 2.5 × slop, so it opens the main page with
        // openPage 0.
        swipeUp(strip, -3f * slop);
        Intent main = shadowOf(service).getNextStartedActivity();
        assertEquals(BuzzUpTriggerActivity.ACTION_BUZZUP_ASSIST, main.getAction());
        assertEquals(0, main.getIntExtra("openPage", -1));

        // 2 × slop is beyond the slop but under 2.5 × slop, so it opens the search page with
        // openPage 1.
        swipeUp(strip, -2f * slop);
        Intent search = shadowOf(service).getNextStartedActivity();
        assertEquals(1, search.getIntExtra("openPage", -1));
        assertTrue(searchShown(open(trigger(search)).get()));

        // Released back within the slop: nothing opens.
        swipeUp(strip, -0.5f * slop);
        // The release at 0.5 × slop is still inside the slop, so nothing is left in the
        // started-activity queue.
        assertNull(shadowOf(service).getNextStartedActivity());
    }

    @Test
    public void launcherIconAndServiceNotificationOpenThePanel() {
        guideCompleted();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, BuzzUpActivity.class);
        assertTrue(top(open(launcher).get()) instanceof BuzzUpFragment);

        // Each service posts a foreground notification; its content intent is run through the
        // trigger like an assist.
        for (android.app.Service service : new android.app.Service[]{
                Robolectric.buildService(BuzzUpService.class).create().get(),
                Robolectric.buildService(BuzzUpLongRunService.class).create().get()}) {
            Notification notification = shadowOf(service).getLastForegroundNotification();
            // getSavedIntent is the intent wrapped in the notification's PendingIntent.
            Intent content = shadowOf(notification.contentIntent).getSavedIntent();
            assertTrue(top(open(trigger(content)).get()) instanceof BuzzUpFragment);
        }
    }

    @Test
    public void installGuideTakesThreeStepsAndBackDoesNothing() {
        // Without the guide preference, the panel activity opens on the install guide.
        ActivityController<BuzzUpActivity> controller = open(new Intent(Intent.ACTION_MAIN).setClass(app, BuzzUpActivity.class));
        BuzzUpActivity activity = controller.get();
        InstallGuideFragment guide = (InstallGuideFragment) top(activity);

        // Back on the guide neither finishes the activity nor replaces the guide.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertTrue(top(activity) == guide);

        // STEP1 -> STEP2: the practice strip over the screen's bottom edge.
        guide.getView().findViewById(R.id.nextStep).performClick();
        // prevStep appears only from step 2 on, so finding it shows that the step advanced.
        assertNotNull(guide.getView().findViewById(R.id.prevStep));
        activity.onBackPressed();
        assertTrue(top(activity) == guide);

        // STEP2 -> STEP3 by a release above 2.5 x slop.
        ImageView strip = overlay(ImageView.class);
        swipeUp(strip, -3f * ViewConfiguration.get(activity).getScaledPagingTouchSlop());
        // The practice swipe marks the guide complete and starts the service.
        assertTrue(PreferenceUtils.getValue(app, "buzzup_Install_guide_completed", false));
        assertTrue(serviceStarted());
        activity.onBackPressed();
        assertTrue(top(activity) == guide);

        // The next assist earns the first badge and leaves the guide.
        controller.newIntent(trigger(assist(Intent.ACTION_ASSIST, 0)));
        assertTrue(EventBadgeController.getInstance().hasBadge("thumb_up_count_1_badge"));
        assertTrue(top(activity) instanceof BuzzUpFragment);
    }

    @Test
    public void recreatingAtThePracticeStepKeepsOneGuideAndClosingRemovesTheStrip() {
        ActivityController<BuzzUpActivity> controller = open(new Intent(Intent.ACTION_MAIN).setClass(app, BuzzUpActivity.class));
        ((InstallGuideFragment) top(controller.get())).getView().findViewById(R.id.nextStep).performClick();
        assertNotNull(overlay(ImageView.class));

        // recreate rebuilds the activity from saved state; a single back-stack entry afterwards
        // shows the guide was restored, not added a second time.
        controller.recreate();
        idle(100);
        assertTrue(top(controller.get()) instanceof InstallGuideFragment);
        assertEquals(1, controller.get().getSupportFragmentManager().getBackStackEntryCount());

        // Destroying the activity while it is at the practice step removes the strip overlay
        // window.
        controller.pause().stop().destroy();
        assertNull(overlay(ImageView.class));
    }

    // a tap outside the box
    @Test
    public void tapOutsideClosesWithTheExitAnimationAndRotatesKeywords() {
        guideCompleted();
        ActivityController<BuzzUpActivity> controller = open(new Intent(app, BuzzUpActivity.class));
        BuzzUpActivity activity = controller.get();
        // A click on the root view lands outside the content box, which closes the panel.
        root(activity).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(R.anim.exiting_buzzup, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
        // The hot-topic index is checked only after pause and stop; 4 is the value the saved index
        // holds at that point.
        controller.pause().stop();
        assertEquals(4, PreferenceUtils.getValue(app, "buzzup_hottopic_first_visible_index", 0));
    }

    // a fling down and Back
    @Test
    public void flingDownAndBackClose() {
        guideCompleted();
        BuzzUpActivity activity = open(new Intent(app, BuzzUpActivity.class)).get();
        View root = root(activity);
        long t = SystemClock.uptimeMillis();
        touch(root, MotionEvent.ACTION_DOWN, 100, 50, t);
        touch(root, MotionEvent.ACTION_MOVE, 100, 150, t + 20);
        touch(root, MotionEvent.ACTION_MOVE, 100, 250, t + 40);
        // The drag goes down from y 50 to 300, 250 px in 50 ms, which is fast enough to close the
        // panel as a fling.
        touch(root, MotionEvent.ACTION_UP, 100, 300, t + 50);
        assertTrue(activity.isFinishing());

        activity = open(new Intent(app, BuzzUpActivity.class)).get();
        // The app-switcher guide is marked as shown before the long press.
        PreferenceUtils.putValue(app, "buzzup_appswitcher_guide_shown", true);
        AppSwitcherView grid = (AppSwitcherView) activity.findViewById(R.id.app_switcher_view);
        // The parent of the first icon label is taken as its grid cell.
        View cell = (View) grid.findViewById(R.id.iconLabel).getParent();
        cell.performLongClick();
        // The first Back only leaves the edit mode the long press entered; the second closes the
        // panel.
        activity.onBackPressed(); // leaves edit mode
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void swipedFrontCardIsShownAgainOnTheNextOpen() {
        guideCompleted();
        ActivityController<BuzzUpActivity> controller = open(new Intent(app, BuzzUpActivity.class));
        BuzzUpContentContainer cards = (BuzzUpContentContainer) controller.get().findViewById(R.id.buzz_up_box_content);
        View first = cards.getFirstView();
        long t = SystemClock.uptimeMillis();
        touch(cards, MotionEvent.ACTION_DOWN, 250, 50, t);
        touch(cards, MotionEvent.ACTION_MOVE, 200, 50, t + 100);
        touch(cards, MotionEvent.ACTION_MOVE, 100, 50, t + 200);
        // A leftward drag at constant height, from x 250 to 50 over 300 ms, swipes the front card
        // away.
        touch(cards, MotionEvent.ACTION_UP, 50, 50, t + 300);
        // One second of looper time lets the card's swipe-away animation finish before the new
        // front card is read.
        idle(1000);
        View front = cards.getFirstView();
        assertTrue(front != first);
        assertEquals("Today's weather", label(front)); // the badge card is last: the stack wraps to the first
        // The activity is destroyed and then reopened to check that the front card position
        // persists across opens.
        controller.pause().stop().destroy();

        cards = (BuzzUpContentContainer) open(new Intent(app, BuzzUpActivity.class)).get().findViewById(R.id.buzz_up_box_content);
        assertEquals(label(front), label(cards.getFirstView()));
    }

    /** The card's title: its first text. */
    private static String label(View view) {
        // Depth-first: the first TextView found ends the search even when its text is empty, and
        // null means no TextView at all.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = label(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    @Test
    public void settingsButtonOpensSettings() {
        guideCompleted();
        BuzzUpActivity activity = open(new Intent(app, BuzzUpActivity.class)).get();
        // 1500 ms of looper time runs the delayed posts before the button's visibility is checked.
        idle(1500);
        View button = activity.findViewById(R.id.toggle_setting);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        assertEquals(BuzzupSettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
