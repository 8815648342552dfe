/*
 * Checks the launch path: after Host.world() sets up the host, the application is
 * BuzzLauncherApplication. A launcher intent for BuzzUpActivity then places a BuzzUpFragment
 * inside buzz_up_container.
 */
package com.bradetro.alfred.thumbup;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        Host.world();
    }

    @Test
    public void launcherIntentShowsThePanel() {
        assertTrue(Host.app() instanceof BuzzLauncherApplication);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(Host.app(), BuzzUpActivity.class);
        BuzzUpActivity activity = Robolectric.buildActivity(BuzzUpActivity.class, launcher).setup().get();
        // The lookup is by the fragment's simple class name, so the activity must add the fragment
        // under exactly that tag for this to find it.
        Fragment panel = activity.getSupportFragmentManager().findFragmentByTag(BuzzUpFragment.class.getSimpleName());
        assertTrue(panel instanceof BuzzUpFragment);
        assertTrue(panel.getId() == R.id.buzz_up_container);
    }
}
