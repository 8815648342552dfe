/*
 * Pairs a request code with the callback to run when that request's result arrives; both are fixed
 * at construction.
 */
package com.quabevik.aqua.launcher.app.art;

/**
 * A started request waiting for its result: the request code and the callback to call with it.
 */
public class PendingActivityResult {
    final int requestCode;
    final ActivityResultCallback callback;

    PendingActivityResult(int requestCode, ActivityResultCallback callback) {
        this.requestCode = requestCode;
        this.callback = callback;
    }
}
