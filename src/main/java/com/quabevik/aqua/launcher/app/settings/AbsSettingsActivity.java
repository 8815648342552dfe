/*
 * Base settings activity that sends every custom action bar call to one CustomActionBarImpl built
 * in the constructor with this activity. onCreate applies the custom action bar once the
 * superclass has run, and the title, back button and widget setters only forward their arguments
 * to that object.
 */
package com.quabevik.aqua.launcher.app.settings;

import android.os.Bundle;
import android.view.View;

import com.quabevik.aqua.launcher.app.art.ActivityResultTemplateActivity;

public abstract class AbsSettingsActivity extends ActivityResultTemplateActivity implements CustomActionBarTemplate {
    private CustomActionBarTemplate impl;

    public AbsSettingsActivity() {
        impl = new CustomActionBarImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Called after super.onCreate so the base activity has finished its own setup first.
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
