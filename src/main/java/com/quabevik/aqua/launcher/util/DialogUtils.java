/*
 * A static helper that shows a dialog without crashing when its activity is finishing or its
 * window is gone.
 */
package com.quabevik.aqua.launcher.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.WindowManager;

public class DialogUtils {

    /**
     * Shows the dialog unless its activity is finishing. A window token that is already gone
     * (the activity went away meanwhile) is ignored instead of crashing.
     */
    public static void safeShow(Dialog dialog) {
        Context context = dialog.getContext();
        // Unwraps wrappers, e.g. a theme wrapper around the activity, until it reaches an Activity
        // or a context that is not a wrapper.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // A context that never reaches an Activity skips this check and the dialog is shown
        // anyway.
        if (context instanceof Activity && ((Activity) context).isFinishing())
            return;

        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            // the activity's window is gone; nothing to show on
        }
    }
}
