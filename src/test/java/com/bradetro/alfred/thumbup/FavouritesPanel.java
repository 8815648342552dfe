/*
 * Test driver that opens the launcher activity under Robolectric and reaches into its view tree:
 * the grid's first page, the add popup and its tabs, and the drag layer that receives synthetic
 * touches. Every action ends by running the main looper, so assertions see its effects. idle
 * advances the looper clock, which fires delayed posts such as the long-press timer, while
 * waitUntil polls in real time so background loaders can finish. open and reopen return a fresh
 * panel, so callers replace their reference.
 */
package com.bradetro.alfred.thumbup;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.quabevik.aqua.launcher.libcore.R;
import com.quabevik.aqua.launcher.model.ShortcutItem;
import com.quabevik.aqua.launcher.view.FixedGridAdapterView;
import com.quabevik.aqua.launcher.view.FixedGridLayout;
import com.quabevik.aqua.launcher.view.IconLabelView;
import com.quabevik.aqua.launcher.view.drag.DragLayer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The panel as the favourites tests use it: started through its launcher intent, with the grid's
 * slots, the add popup and touch drags on the real views.
 */
public final class FavouritesPanel {
    private ActivityController<BuzzUpActivity> controller;

    private FavouritesPanel() {
    }

    /** Opens the panel and waits until the grid shows its items (from home.db or seeded). */
    public static FavouritesPanel open() {
        FavouritesPanel panel = new FavouritesPanel();
        // Shaped like the system launcher's start intent, so the activity takes its normal launch
        // path.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(Host.app(), BuzzUpActivity.class);
        // setup drives the activity through create, start and resume, and makes it visible.
        panel.controller = Robolectric.buildActivity(BuzzUpActivity.class, launcher).setup();
        panel.awaitGrid();
        return panel;
    }

    /** Closes the panel (pause saves the grid) and opens it again. */
    public FavouritesPanel reopen() {
        // The old activity ends with a pause first, and the returned panel wraps a new activity.
        // The old panel's controller stays destroyed.
        controller.pause().stop().destroy();
        return open();
    }

    /** Recreates the activity, as a configuration change does. */
    public void recreate() {
        controller.recreate();
        awaitGrid();
    }

    private void awaitGrid() {
        // The adapter appears only after loading, which is why this polls with waitUntil rather
        // than a single idle.
        waitUntil(() -> grid().getAppSwitcherItemAdpater() != null);
        idle();
    }

    public BuzzUpActivity activity() {
        return controller.get();
    }

    public AppSwitcherView grid() {
        return (AppSwitcherView) activity().findViewById(R.id.app_switcher_view);
    }

    public View slot(int i) {
        // Reads only the first page, so i must index a slot on that page.
        return ((FixedGridLayout) grid().getGridView().getPagedView().getChildAt(0)).getChildAt(i);
    }

    public String label(int i) {
        // An empty slot reads as an empty string, which the tests compare against.
        return String.valueOf(((IconLabelView) slot(i).findViewById(R.id.iconLabel)).getText());
    }

    public ShortcutItem item(int i) {
        return grid().getAppSwitcherItemAdpater().getData().get(i);
    }

    public void tap(int i) {
        slot(i).performClick();
        idle();
    }

    /** Presses a slot until the long press starts the drag. */
    public void press(int from) {
        int[] start = centre(slot(from), layer());
        // Only the down is sent. The two-second idle that follows lets the long-press timeout
        // elapse, which starts the drag.
        long t = SystemClock.uptimeMillis();
        layer().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, start[0], start[1], 0));
        idle();
    }

    /** Moves the pressed finger onto the target view and lets go. */
    public void release(View target) {
        int[] end = centre(target, layer());
        long t = SystemClock.uptimeMillis();
        // A single move straight onto the target is enough for the hit test, and the up 100 ms
        // later drops there.
        layer().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, end[0], end[1], 0));
        layer().dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, end[0], end[1], 0));
        idle();
    }

    private DragLayer layer() {
        return (DragLayer) activity().findViewById(R.id.app_switcher_drag_layer);
    }

    public void drag(int from, int to) {
        // Releasing on the pressed slot itself, as drag(9, 9) does, amounts to a long press in
        // place.
        press(from);
        release(slot(to));
    }

    private static int[] centre(View view, View layer) {
        int[] v = new int[2];
        int[] l = new int[2];
        view.getLocationInWindow(v);
        layer.getLocationInWindow(l);
        // Subtracting window positions gives layer coordinates: a 200x100 view at (300, 500) in a
        // layer at (0, 75) gives (400, 475).
        return new int[]{v[0] - l[0] + view.getWidth() / 2, v[1] - l[1] + view.getHeight() / 2};
    }

    public View popup() {
        return activity().findViewById(R.id.popup_layer);
    }

    public void selectTab(int tab) {
        ((ViewGroup) popup().findViewById(R.id.title_layout)).getChildAt(tab).performClick();
        idle();
    }

    /** The first grid page of a tab of the add popup, once the tab has loaded it. */
    public FixedGridLayout popupPage(int tab) {
        // Pager children are taken to be in tab order.
        ViewGroup pager = (ViewGroup) popup().findViewById(R.id.pager);
        FixedGridAdapterView gridView = (FixedGridAdapterView) pager.getChildAt(tab).findViewById(R.id.grid_adapter_view);
        // A tab's pages fill in asynchronously, so this waits for the first one.
        waitUntil(() -> gridView.getPagedView().getChildCount() > 0);
        return (FixedGridLayout) gridView.getPagedView().getChildAt(0);
    }

    public static void idle() {
        // Advances the paused main looper's clock by two seconds, running every post that falls
        // due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Idles the main looper until the condition holds, while background threads work; 10 s at most. */
    public static void waitUntil(BooleanSupplier condition) {
        // The deadline uses the wall clock because real background threads, not the looper clock,
        // do the work being waited for.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Runs only what is due now without moving the clock, so delayed posts don't fire
            // here.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                // The short sleep gives background threads time between polls.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }
}
