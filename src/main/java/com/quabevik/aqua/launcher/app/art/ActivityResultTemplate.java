/*
 * Declares one call: start the intent under a request code and get back the PendingActivityResult
 * that pairs that code with its callback.
 */
package com.quabevik.aqua.launcher.app.art;

import android.content.Intent;

/**
 * Starts an activity for a result and hands the result to a callback instead of the host's
 * onActivityResult. Host activities implement it, so fragments reach it through getActivity().
 */
public interface ActivityResultTemplate {
    PendingActivityResult startActivityForResultTemplate(Intent intent, int requestCode, ActivityResultCallback callback);
}
