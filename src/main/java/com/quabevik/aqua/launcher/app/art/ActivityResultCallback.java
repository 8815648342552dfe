package com.quabevik.aqua.launcher.app.art;

import android.content.Intent;

/**
 * Receives the result of one activity started through ActivityResultTemplate.
 */
public interface ActivityResultCallback {
    /**
     * The started activity finished with RESULT_OK. data may be null.
     */
    void onResultOK(int requestCode, int resultCode, Intent data);

    /**
     * Any other result code. data may be null.
     */
    void onResultCancelled(int requestCode, Intent data);
}
