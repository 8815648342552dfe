/*
 * Settings activity on the fragment-activity base that, unlike its abstract siblings, can be used
 * directly. It hands each custom action bar call to a CustomActionBarImpl created in the
 * constructor with this activity, and applies that action bar in onCreate after the superclass has
 * run.
 */
package com.quabevik.aqua.launcher.app.settings;

import android.os.Bundle;
import android.view.View;

import com.quabevik.aqua.launcher.app.art.ActivityResultTemplateFragmentActivity;

public class AbsSettingsFragmentActivity extends ActivityResultTemplateFragmentActivity implements CustomActionBarTemplate {
    private CustomActionBarTemplate impl;

    public AbsSettingsFragmentActivity() {
        impl = new CustomActionBarImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs only after super.onCreate, so the base activity is set up before the action bar is
        // applied.
        setCustomActionBar();
    }

    public void setCustomActionBar() {
        impl.setCustomActionBar();
    }

    public void setVisibilityBackButton(int visibility) {
        impl.setVisibilityBackButton(visibility);
    }

    public void setCustomWidget(View customWidget) {
        impl.setCustomWidget(customWidget);
    }

    public void setActionBarTitle(int resId) {
        impl.setActionBarTitle(resId);
    }

    public void setActionBarTitle(CharSequence title) {
        impl.setActionBarTitle(title);
    }

}
