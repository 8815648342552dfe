/*
 * Keeps one pending result per request code between startActivityForResultTemplate and
 * onActivityResult. The start call registers the callback and launches through the activity. The
 * host's onActivityResult then looks the entry up, drops it and calls onResultOK or
 * onResultCancelled.
 */
package com.quabevik.aqua.launcher.app.art;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

/**
 * The ActivityResultTemplate behind the template activities. It is built in their field
 * initialisers, before the activity is created, so it only uses the activity when asked to start.
 * Each request code has one pending callback; a new start with the same code replaces it.
 */
public class ActivityResultTemplateImpl implements ActivityResultTemplate {
    private final Activity activity;
    private final SparseArray<PendingActivityResult> pendingResults = new SparseArray<PendingActivityResult>();

    public ActivityResultTemplateImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public PendingActivityResult startActivityForResultTemplate(Intent intent, int requestCode, ActivityResultCallback callback) {
        PendingActivityResult pending = new PendingActivityResult(requestCode, callback);
        pendingResults.put(requestCode, pending);
        activity.startActivityForResult(intent, requestCode);
        return pending;
    }

    /**
     * Called from the host's onActivityResult. The callback of the request code is called once and
     * forgotten; a result nobody waits for is ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        PendingActivityResult pending = pendingResults.get(requestCode);
        if (pending == null)
            return;
        // Removed before the callback runs, so a new start with the same code made from inside the
        // callback is kept for its own result.
        pendingResults.remove(requestCode);

        // A null callback still clears the entry.
        if (pending.callback == null)
            return;
        // Every code but RESULT_OK, including RESULT_CANCELED and custom codes, goes to
        // onResultCancelled, which does not receive the code.
        if (resultCode == Activity.RESULT_OK)
            pending.callback.onResultOK(requestCode, resultCode, data);
        else
            pending.callback.onResultCancelled(requestCode, data);
    }
}
