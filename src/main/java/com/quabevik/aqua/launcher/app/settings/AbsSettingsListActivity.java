/*
 * Abstract list-based settings activity that the index screen builds on. It delegates every custom
 * action bar call to a CustomActionBarImpl created in the constructor with this activity, and
 * applies the custom action bar in onCreate once the superclass has run.
 */
package com.quabevik.aqua.launcher.app.settings;

import android.os.Bundle;
import android.view.View;

public abstract class AbsSettingsListActivity extends ActivityResultTemplateListActivity implements CustomActionBarTemplate{
    private CustomActionBarTemplate impl;

    public AbsSettingsListActivity() {
        impl = new CustomActionBarImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Follows super.onCreate so the list activity is initialised before the action bar is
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
