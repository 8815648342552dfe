/*
 * Robolectric tests for the favourites panel. Each test first runs Host.world(), stores both guide
 * preferences as true and opens a FavouritesPanel, then works only through that panel. The first
 * test drags item 8 onto the weather box and checks that the labels, the adapter's drag state and
 * the drag layer end as they began. The second builds fresh AppSwitcherViews with 0, 10 and 11
 * items and counts the pages. The third sends activity results through
 * startActivityForResultTemplate and records which callback calls arrive.
 */
package com.quabevik.aqua.launcher.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.bradetro.alfred.thumbup.AppSwitcherItemAdapter;
import com.bradetro.alfred.thumbup.AppSwitcherItems;
import com.bradetro.alfred.thumbup.AppSwitcherView;
import com.bradetro.alfred.thumbup.FavouritesPanel;
import com.bradetro.alfred.thumbup.Host;
import com.bradetro.alfred.thumbup.util.PreferenceUtils;
import com.quabevik.aqua.launcher.app.art.ActivityResultCallback;
import com.quabevik.aqua.launcher.libcore.R;
import com.quabevik.aqua.launcher.model.ShortcutItem;
import com.quabevik.aqua.launcher.view.drag.DragView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The paged grid, drag and drop and the activity-result template under the favourites grid.
 */
@RunWith(RobolectricTestRunner.class)
public class FavouritesGridTest {
    /**
     * Reassigned in setUp before every test, so each test drives a panel of its own.
     */
    private FavouritesPanel panel;

    @Before
    public void setUp() {
        Host.world();
        // Both values are written before open() is called, so they are already stored when the
        // panel opens.
        PreferenceUtils.putValue(Host.app(), "buzzup_Install_guide_completed", true);
        PreferenceUtils.putValue(Host.app(), "buzzup_appswitcher_guide_shown", true);
        panel = FavouritesPanel.open();
    }

    @Test
    public void aDropOutsideAnyTargetPutsTheItemBack() {
        // Snapshot of the first ten labels, compared after the drop to show that nothing moved.
        List<String> before = labels();
        AppSwitcherItemAdapter adapter = panel.grid().getAppSwitcherItemAdpater();
        // Pressing position 8 starts a drag, and the adapter records 8 as the drag origin.
        panel.press(8);
        assertEquals(8, adapter.getDragOriginIndex());
        // The drop ends over the weather box, which the test expects to count as outside every
        // target. The order must come back unchanged, and both the origin and the drop position
        // must reset to -1.
        panel.release(panel.activity().findViewById(R.id.buzz_up_box_weather));
        assertEquals(before, labels());
        assertEquals(-1, adapter.getDragOriginIndex());
        assertEquals(-1, adapter.getDropPosition());
        // No DragView may be left on the drag layer after the drop.
        ViewGroup layer = (ViewGroup) panel.activity().findViewById(R.id.app_switcher_drag_layer);
        for (int i = 0; i < layer.getChildCount(); i++) {
            assertFalse(layer.getChildAt(i) instanceof DragView);
        }
    }

    @Test
    public void theGridHasAPageForEveryTenItems() {
        // Pairs of {item count, expected pages}: 0 items give no page, 10 fill exactly one, and 11
        // spill into a second. This is ceil(n / 10).
        int[][] itemsAndPages = {{0, 0}, {10, 1}, {11, 2}};
        for (int[] c : itemsAndPages) {
            // A new view for each case, so pages from an earlier case can't add to the count.
            AppSwitcherView view = new AppSwitcherView(panel.activity());
            AppSwitcherItems items = new AppSwitcherItems();
            for (int i = 0; i < c[0]; i++) {
                ShortcutItem item = new ShortcutItem();
                item.setOriginalTitle("app" + i);
                // Keys 0 to n-1 give each item a position of its own.
                items.put(i, item);
            }
            view.setData(items);
            // The item count in the message names the case that failed.
            assertEquals(c[0] + " items", c[1], view.getGridView().getPagedView().getChildCount());
        }
    }

    @Test
    public void theResultCallbackIsCalledOnceWithItsRequestCode() {
        // Records every callback call in order, so extra calls and missing ones both show in the
        // final comparison.
        final List<String> calls = new ArrayList<String>();
        ActivityResultCallback callback = new ActivityResultCallback() {
            @Override
            public void onResultOK(int requestCode, int resultCode, Intent data) {
                calls.add("ok " + requestCode + " " + data.getAction());
            }

            @Override
            public void onResultCancelled(int requestCode, Intent data) {
                calls.add("cancelled " + requestCode);
            }
        };
        Activity activity = panel.activity();
        // Requests 7 and 8 share one callback. The assertion below expects 8, the request code of
        // the second start.
        panel.activity().startActivityForResultTemplate(new Intent(Intent.ACTION_PICK), 7, callback);
        panel.activity().startActivityForResultTemplate(new Intent(Intent.ACTION_GET_CONTENT), 8, callback);
        assertEquals(8, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        // Request 7 gets two results, 8 is cancelled and 9 was never requested. Only the first
        // result for 7 and the cancel for 8 may reach the callback. A repeated code and an unknown
        // code must both be dropped.
        shadowOf(activity).callOnActivityResult(7, Activity.RESULT_OK, new Intent("picked"));
        shadowOf(activity).callOnActivityResult(7, Activity.RESULT_OK, new Intent("again"));
        shadowOf(activity).callOnActivityResult(8, Activity.RESULT_CANCELED, null);
        shadowOf(activity).callOnActivityResult(9, Activity.RESULT_OK, new Intent("nobody"));
        assertEquals(Arrays.asList("ok 7 picked", "cancelled 8"), calls);
    }

    /**
     * Labels of positions 0 to 9, the first ten items in the grid.
     */
    private List<String> labels() {
        List<String> labels = new ArrayList<String>();
        for (int i = 0; i < 10; i++) {
            labels.add(panel.label(i));
        }
        return labels;
    }
}
