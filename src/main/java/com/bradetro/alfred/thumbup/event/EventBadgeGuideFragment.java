/*
 * Shows one step of the badge reward guide. onCreateView reads the controller's eventViewPage to
 * choose the step 1 or step 2 image and texts. It then increments that page and persists it, so
 * the next creation shows the next step and reports the matching analytics event. The button opens
 * the settings activity and then pops the back stack at once.
 */
package com.bradetro.alfred.thumbup.event;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.alfred.thumbup.setting.BuzzupSettingActivity;
import com.quabevik.aqua.launcher.ga.GAEasyTracker;
import com.quabevik.aqua.launcher.libcore.R;

public class EventBadgeGuideFragment extends Fragment implements View.OnClickListener {

    private FrameLayout rootView;
    private ImageView rewardView;
    private TextView titleView;
    private TextView summaryView;
    private TextView descriptionView;
    private TextView rewardButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = (FrameLayout) inflater.inflate(R.layout.buzz_up_eventbadge_guide, container, false);

        rewardView = (ImageView) rootView.findViewById(R.id.eventbadge_reward_view);
        titleView = (TextView) rootView.findViewById(R.id.eventbadge_guide_title);
        summaryView = (TextView) rootView.findViewById(R.id.eventbadge_guide_summary);
        descriptionView = (TextView) rootView.findViewById(R.id.eventbadge_guide_description);
        rewardButton = (TextView) rootView.findViewById(R.id.eventbadge_reward_button);


        // Loads the rotate animation and starts it on the reward image as soon as the view is
        // built.
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.reward_rotate_animation);
        rewardView.startAnimation(animation);

        int page = EventBadgeController.getInstance().getEventViewPage();

        // Page 0 selects the step 1 resources, and any other page selects the step 2 ones.
        rewardView.setImageResource(page == 0 ? R.drawable.buzzup_content_event_badge_guide_reward_step1 : R.drawable.buzzup_content_event_badge_guide_reward_step2);
        titleView.setText(page == 0 ? R.string.buzzup_content_event_badge_guide_title_step1 : R.string.buzzup_content_event_badge_guide_title_step2);
        summaryView.setText(page == 0 ? R.string.buzzup_content_event_badge_guide_summary_step1 : R.string.buzzup_content_event_badge_guide_summary_step2);
        descriptionView.setText(page == 0 ? R.string.buzzup_content_event_badge_guide_description_step1 : R.string.buzzup_content_event_badge_guide_description_step2);
        rewardButton.setOnClickListener(this);

        // Runs on every view creation, including a recreated view. Page 0 becomes 1 and 1 becomes
        // 2, after which IsShownEventBadgeView returns false.
        page++;
        EventBadgeController.getInstance().setEventViewPage(page);

        //Google Analysis
        if(page == 1){
        	// The page just moved to 1, so the first guide step was shown.
        	GAEasyTracker.sendEvent("Reward", "Mid_Reward", "");
        }else if(page == 2){
        	// The page just moved to 2 after the second step. Higher pages send no event.
        	GAEasyTracker.sendEvent("Reward", "Final_Reward", "");
        }

        return rootView;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getActivity(), BuzzupSettingActivity.class);
        // Passed as an int extra under the key content_type, for the opened activity to read.
        intent.putExtra("content_type", 14);
        startActivity(intent);
        // Pops the top back stack entry at once, right after the settings activity is started.
        getFragmentManager().popBackStackImmediate();
    }
}
