/*
 * Supplies the hooks of ResizableIconDrawable for resource icons: failures are logged with the
 * icon URI, the error drawable is ic_sdicon_error, and a missing result keeps its cause unchanged.
 */
package com.quabevik.aqua.launcher.app.myicon;

import android.util.Log;

import com.quabevik.aqua.launcher.libcore.R;
import com.quabevik.aqua.launcher.view.ResizableIconDrawable;

/**
 * Draws a resource icon given by a "res" URI (IconUtils.buildResIconUri), loaded at the size of
 * its bounds. A resource that cannot be found shows the SD card error icon.
 */
public class ResIconDrawable extends ResizableIconDrawable {
    private static final String TAG = "ResIconDrawable";

    public ResIconDrawable(String iconUri) {
        super(iconUri);
    }

    @Override
    protected void onErrorOccurred(Throwable th) {
        // Appends the throwable's toString, so only its type and message reach the log, not the
        // stack trace.
        Log.w(TAG, "Cannot load " + getIconUri() + ": " + th);
    }

    @Override
    protected int getErrorDrawableResId() {
        return R.drawable.ic_sdicon_error;
    }

    /**
     * A missing resource gives no result and no cause; that shows the error icon without marking
     * an error.
     */
    @Override
    protected Throwable handleNoResult(Throwable errorCause) {
        // Returns the given cause unchanged, so a null cause stays null.
        return errorCause;
    }
}
