/*
 * Preference-screen settings activity that hands each custom action bar call to a
 * CustomActionBarImpl created in the constructor with this activity. onCreate sets that custom
 * action bar once the superclass has finished, and the remaining setters only pass their arguments
 * through.
 */
package com.quabevik.aqua.launcher.app.settings;

import android.os.Bundle;
import android.view.View;

import com.quabevik.aqua.launcher.app.art.ActivityResultTemplatePreferenceActivity;

public class AbsSettingsPreferenceActivity extends ActivityResultTemplatePreferenceActivity implements CustomActionBarTemplate {
    private CustomActionBarTemplate impl;

    public AbsSettingsPreferenceActivity() {
        impl = new CustomActionBarImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come after super.onCreate so the preference activity is set up before the action
        // bar is applied.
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
