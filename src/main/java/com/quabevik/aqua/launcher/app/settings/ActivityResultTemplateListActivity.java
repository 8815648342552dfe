/*
 * Gives a ListActivity the ActivityResultTemplate behaviour by handing both the start call and
 * each returned result to one ActivityResultTemplateImpl built with this activity.
 */
package com.quabevik.aqua.launcher.app.settings;

import android.app.ListActivity;
import android.content.Intent;

import com.quabevik.aqua.launcher.app.art.ActivityResultCallback;
import com.quabevik.aqua.launcher.app.art.ActivityResultTemplate;
import com.quabevik.aqua.launcher.app.art.ActivityResultTemplateImpl;
import com.quabevik.aqua.launcher.app.art.PendingActivityResult;

public class ActivityResultTemplateListActivity extends ListActivity implements ActivityResultTemplate {
    private ActivityResultTemplateImpl impl = new ActivityResultTemplateImpl(this);

    public PendingActivityResult startActivityForResultTemplate(Intent intent, int requestCode, ActivityResultCallback callback) {
        return impl.startActivityForResultTemplate(intent, requestCode, callback);
    }

    /**
     * Every result goes to impl and the ListActivity onActivityResult is not called, so a subclass
     * that overrides this must call super for impl to receive results.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        impl.onActivityResult(requestCode, resultCode, data);
    }
}
