/*
 * Action bar API for the settings activities: setCustomActionBar installs the bar, and the other
 * methods set its title, back button and widgets.
 */
package com.quabevik.aqua.launcher.app.settings;

import android.view.View;

/**
 * The settings screens' action bar: a title, a back button and room for widgets.
 */
public interface CustomActionBarTemplate {
    /**
     * Installs the bar as the activity's action bar. Called at the end of onCreate.
     */
    void setCustomActionBar();

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE.
     */
    void setVisibilityBackButton(int visibility);

    void setCustomWidget(View widget);

    /**
     * The resource form and the text form replace each other; the last one set is shown.
     */
    void setActionBarTitle(int resId);

    void setActionBarTitle(CharSequence title);
}
