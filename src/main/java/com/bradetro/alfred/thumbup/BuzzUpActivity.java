/*
 * Full-screen activity that hosts the main BuzzUp fragment in one container, overlaid by an
 * install guide until a preference flag marks the guide done. On creation it warms the app cache,
 * places fragments through `handleIntent`, fades in a dim background, and either requests survey
 * items or writes a pending review. A new intent is stored first and then handled the same way,
 * which can advance the guide or open the search page. Back presses are routed by the top fragment
 * type before the back stack is popped or the activity closes with its exit animation.
 */
package com.bradetro.alfred.thumbup;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.bradetro.alfred.thumbup.contents.HotTopicLoader;
import com.bradetro.alfred.thumbup.contents.SurveyView;
import com.bradetro.alfred.thumbup.event.EventBadgeGuideFragment;
import com.bradetro.alfred.thumbup.guide.InstallGuideFragment;
import com.bradetro.alfred.thumbup.survey.SurveyItemLoader;
import com.bradetro.alfred.thumbup.survey.SurveyItemWriter;
import com.bradetro.alfred.thumbup.util.PreferenceUtils;
import com.bradetro.alfred.thumbup.util.Utils;
import com.quabevik.aqua.launcher.app.art.ActivityResultTemplateFragmentActivity;

public class BuzzUpActivity extends ActivityResultTemplateFragmentActivity {
    private static final String TAG = "BuzzUpActivity";

    /**
     * Request codes this activity uses for results from started activities.
     */
    public static class ActivityResultReqCodes {
        public static final int REQUEST_CREATE_SHORTCUT = 4;
        public static final int REQUEST_ENABLE_GPS = 10;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        overridePendingTransition(com.quabevik.aqua.launcher.libcore.R.anim.entering_buzzup, 0);
        setContentView(com.quabevik.aqua.launcher.libcore.R.layout.buzz_up_activity);

        // The app list is loaded into the shared cache before any fragment is created.
        BuzzupModelCache.getInstance().getAllApps();
        handleIntent(getIntent());

        String guideCompleted = "buzzup_Install_guide_completed";

        // Only on a fresh start, not on recreation, since the fragment manager restores its own
        // fragments. The guide is committed after the main fragment from `handleIntent` and joins
        // the back stack.
        if(savedInstanceState == null && !PreferenceUtils.getValue(this, guideCompleted, false)) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            InstallGuideFragment installGuideFragment = new InstallGuideFragment();

            ft.add(com.quabevik.aqua.launcher.libcore.R.id.buzz_up_container, installGuideFragment);
            ft.addToBackStack(null);
            ft.commit();
        }

        // Alpha runs 0 to 128 after a 1-second delay over 200 ms. Shifting by 24 puts it in the
        // alpha byte of black, so 128 gives half-transparent black (0x80000000).
        ValueAnimator backgroundAlphaAnimation =ValueAnimator.ofInt(0, 128);
        backgroundAlphaAnimation.setStartDelay(1000);
        backgroundAlphaAnimation.setDuration(200);
        backgroundAlphaAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();

                View rootLayout = findViewById(android.R.id.content);
                rootLayout.setBackgroundColor(value << 24);

                View toggleSettingView = rootLayout.findViewById(com.quabevik.aqua.launcher.libcore.R.id.toggle_setting);
                if (toggleSettingView != null) {
                    // The toggle view is made visible together with the dimming, on every update.
                    toggleSettingView.setVisibility(View.VISIBLE);
                }

            }
        });
        backgroundAlphaAnimation.start();

        // Survey items are requested until they are marked loaded; after that, a written review is
        // sent again until the survey is marked finished.
        if(!SurveyView.SURVEY_ITEM_LOADED.getValue(this)) {
            SurveyItemLoader surveyItemLoader = new SurveyItemLoader();
            surveyItemLoader.request();
        } else {
            if(SurveyView.SURVEY_ITEM_WROTE.getValue(this) && !SurveyView.SURVEY_FINISHED.getValue(BuzzUpActivity.this)) {
                SurveyItemWriter surveyItemWriter = new SurveyItemWriter();
                surveyItemWriter.write(SurveyView.SURVEY_REVIEW.getValue(this));
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Moves the hot-topic start index each time the activity stops.
        HotTopicLoader.increaseFirstVisibleIndex(this);
    }

    /**
     * Adds the main fragment under its class-name tag when the container is empty, which is the
     * tag that `onBackPressed` looks up. When the guide is on top, an assist action advances it.
     */
    private void handleIntent(Intent intent) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();

        Fragment currentFragment = fragmentManager.findFragmentById(com.quabevik.aqua.launcher.libcore.R.id.buzz_up_container);

        if (currentFragment == null) {
            BuzzUpFragment buzzupFragment = BuzzUpFragment.newInstance();
            String tag = BuzzUpFragment.class.getSimpleName();

            ft.add(com.quabevik.aqua.launcher.libcore.R.id.buzz_up_container, buzzupFragment, tag);
            ft.commit();

            currentFragment = buzzupFragment;
        } else if (currentFragment instanceof InstallGuideFragment) {
            if (intent!=null && intent.getAction() != null && intent.getAction().equals(Intent.ACTION_ASSIST)) {
                ((InstallGuideFragment) currentFragment).onGuideActionPerformed(fragmentManager);
            }

            // The second assist action advances the guide only on devices without a navigation
            // bar.
            if(!Utils.hasNavigationBar(this)) {
                if(intent!=null && intent.getAction()!=null && intent.getAction().equals("buzzup.intent.action.ASSIST")) {
                    ((InstallGuideFragment) currentFragment).onGuideActionPerformed(fragmentManager);
                }
            }
        }

        // Reads `getIntent()`, which `onNewIntent` has already replaced with the new intent.
        if (getIntent().getIntExtra("openPage", BuzzUpTriggerActivity.OPEN_MAIN_PAGE) == BuzzUpTriggerActivity.OPEN_SEARCH_PAGE) {
            BuzzUpSearchFragment searchFragment = (BuzzUpSearchFragment) fragmentManager.findFragmentByTag(BuzzUpSearchFragment.class.getSimpleName());
            // The search page opens only if it is not already shown and the main fragment is on
            // top.
            if (searchFragment == null && currentFragment instanceof BuzzUpFragment) {
                BuzzUpFragment buzzUpFragment = (BuzzUpFragment) currentFragment;
                buzzUpFragment.showSearchFragment();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Stored before handling, so `getIntent()` inside `handleIntent` sees the new extras.
        setIntent(intent);
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment topLevelFragment = fragmentManager.findFragmentById(com.quabevik.aqua.launcher.libcore.R.id.buzz_up_container);

        if (topLevelFragment != null) {
            // Back is ignored while the install guide is showing.
            if (topLevelFragment instanceof InstallGuideFragment) {
                return;
            } else if (topLevelFragment instanceof BuzzUpFragment) {
                if (((BuzzUpFragment) topLevelFragment).onBackPressed()) {
                    return;
                }
            } else if (topLevelFragment instanceof EventBadgeGuideFragment) {
                // Leaving the event guide refreshes the badge on the main fragment before the
                // stack is popped.
                BuzzUpFragment buzzupFragment = (BuzzUpFragment) fragmentManager.findFragmentByTag(BuzzUpFragment.class.getSimpleName());

                if(buzzupFragment!=null) {
                    buzzupFragment.updateBadgeView();
                }

            }
        }

        // With nothing left on the back stack, the activity closes instead of emptying the
        // container.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStackImmediate();
        } else {
            finishBuzzupActivity();
        }
    }

    public void finishBuzzupActivity() {
        View rootLayout = findViewById(android.R.id.content);
        // Clears the dim background and hides the toggle view before finishing, so the exit
        // animation plays without them.
        rootLayout.setBackgroundColor(0x00000000);

        View toggleSettingView = rootLayout.findViewById(com.quabevik.aqua.launcher.libcore.R.id.toggle_setting);
        if (toggleSettingView!=null) {
            toggleSettingView.setVisibility(View.INVISIBLE);
        }

        finish();
        overridePendingTransition(0, com.quabevik.aqua.launcher.libcore.R.anim.exiting_buzzup);
    }
}
