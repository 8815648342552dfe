/*
 * Stores the title, back button visibility and widgets in fields until setCustomActionBar builds
 * the layout. Once actionBarLayout exists, each setter also applies its value directly.
 * setCustomActionBar copies the stored values into the new layout, then installs it as the action
 * bar's custom view with only DISPLAY_SHOW_CUSTOM set.
 */
package com.quabevik.aqua.launcher.app.settings;

import android.app.ActionBar;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.quabevik.aqua.launcher.app.view.BuzzActionBarLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts a BuzzActionBarLayout in the activity's action bar as its only content, so
 * getActionBar().getCustomView() is that layout. It is built in activity constructors, before the
 * activity has a window, so values set before setCustomActionBar() are kept and applied then.
 */
public class CustomActionBarImpl implements CustomActionBarTemplate {
    private final Activity activity;
    /**
     * Null until setCustomActionBar; the setters check it to decide between storing a value and
     * applying it.
     */
    private BuzzActionBarLayout actionBarLayout;

    /**
     * Zero means no resource title; only one of titleResId and title is set, whichever setter ran
     * last.
     */
    private int titleResId;
    private CharSequence title;
    private int backButtonVisibility = View.VISIBLE;
    /**
     * Widgets set before the layout exists, kept in call order.
     */
    private final List<View> widgets = new ArrayList<View>();

    public CustomActionBarImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void setCustomActionBar() {
        actionBarLayout = new BuzzActionBarLayout(activity);
        actionBarLayout.setOnBackButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button runs the activity's normal back handling.
                activity.onBackPressed();
            }
        });

        // Until a title is set the bar shows the activity title.
        if (titleResId != 0)
            actionBarLayout.setTitle(titleResId);
        else
            actionBarLayout.setTitle(title != null ? title : activity.getTitle());
        actionBarLayout.setBackButtonVisibility(backButtonVisibility);
        for (View widget : widgets)
            actionBarLayout.addWidgetView(widget);
        // Queued widgets are added only once; later widgets go straight to the layout.
        widgets.clear();

        // The activity's theme must provide an action bar, otherwise getActionBar returns null.
        ActionBar actionBar = activity.getActionBar();
        // Replaces all display options, so the standard title and home views are hidden and only
        // the custom view shows.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(actionBarLayout, new ActionBar.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setVisibilityBackButton(int visibility) {
        backButtonVisibility = visibility;
        if (actionBarLayout != null)
            actionBarLayout.setBackButtonVisibility(visibility);
    }

    @Override
    public void setCustomWidget(View widget) {
        if (actionBarLayout != null)
            actionBarLayout.addWidgetView(widget);
        else
            widgets.add(widget);
    }

    @Override
    public void setActionBarTitle(int resId) {
        titleResId = resId;
        // Clears the text title so the resource wins if the layout is built later.
        title = null;
        if (actionBarLayout != null)
            actionBarLayout.setTitle(resId);
    }

    @Override
    public void setActionBarTitle(CharSequence title) {
        this.title = title;
        // Zeroing the resource id lets the text title win on a later build.
        titleResId = 0;
        if (actionBarLayout != null)
            actionBarLayout.setTitle(title);
    }
}
