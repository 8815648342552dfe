/*
 * Shows a full-screen overlay holding a guide balloon pinned near the top-left corner. The
 * balloon's try button asks the search fragment, found under its class-name tag, to open its web
 * engine picker and then pops the back stack. A tap anywhere else on the overlay only pops the
 * back stack.
 */
package com.bradetro.alfred.thumbup.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bradetro.alfred.thumbup.BuzzUpSearchFragment;
import com.bradetro.alfred.thumbup.util.Utils;
import com.quabevik.aqua.launcher.libcore.R;

public class BuzzupSearchGuideFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The frame fills the parent so the guide covers the whole screen; the balloon is placed
        // inside it by margins.
        FrameLayout containerView = new FrameLayout(getActivity());
        containerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        LinearLayout balloon = (LinearLayout) inflater.inflate(R.layout.buzzup_search_guide_balloon, container, false);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Margins are converted from dp so the balloon sits at the same spot, 62dp down and 10dp
        // in, on every screen density.
        layoutParams.topMargin = Utils.dpToPx(getActivity(), 62);
        layoutParams.leftMargin = Utils.dpToPx(getActivity(), 10);

        balloon.findViewById(R.id.search_guide_try).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fragmentManager = getFragmentManager();
                if(fragmentManager != null) {
                    // The lookup only finds the search fragment if it was added with its simple
                    // class name as its tag; if it is absent, the popup is skipped but the guide
                    // is still dismissed.
                    BuzzUpSearchFragment fragment = (BuzzUpSearchFragment) fragmentManager.findFragmentByTag(BuzzUpSearchFragment.class.getSimpleName());
                    if(fragment != null)
                        fragment.showWebEngineSelectPopup();

                    fragmentManager.popBackStackImmediate();
                }
            }
        });

        containerView.addView(balloon, layoutParams);
        // A clickable frame consumes touches, so taps outside the balloon reach this fragment's
        // onClick instead of the views below.
        containerView.setClickable(true);
        containerView.setOnClickListener(this);

        return containerView;
    }

    @Override
    public void onClick(View v) {
        getFragmentManager().popBackStackImmediate();
    }
}
