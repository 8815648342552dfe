/*
 * Adds callback-based result handling to a PreferenceActivity, sending starts and incoming results
 * to one ActivityResultTemplateImpl bound to this activity, and overrides isValidFragment to
 * return true for every fragment name.
 */
package com.quabevik.aqua.launcher.app.art;

import android.content.Intent;
import android.preference.PreferenceActivity;

public class ActivityResultTemplatePreferenceActivity extends PreferenceActivity implements ActivityResultTemplate {

	private ActivityResultTemplateImpl impl = new ActivityResultTemplateImpl(this);
	
	@Override
	public PendingActivityResult startActivityForResultTemplate(Intent intent, int requestCode, ActivityResultCallback callback) {
		return impl.startActivityForResultTemplate(intent, requestCode, callback);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		impl.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected boolean isValidFragment(String fragmentName) {
		return true;
	}
}
