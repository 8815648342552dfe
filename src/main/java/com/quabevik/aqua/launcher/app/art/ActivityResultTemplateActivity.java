/*
 * Lets a plain Activity start activities with a result callback by passing both the start call and
 * incoming results to one ActivityResultTemplateImpl built with this activity.
 */
package com.quabevik.aqua.launcher.app.art;

import android.app.Activity;
import android.content.Intent;

public class ActivityResultTemplateActivity extends Activity implements ActivityResultTemplate {

	private ActivityResultTemplateImpl impl = new ActivityResultTemplateImpl(this);
	
	@Override
	public PendingActivityResult startActivityForResultTemplate(Intent intent, int requestCode, ActivityResultCallback callback) {
		return impl.startActivityForResultTemplate(intent, requestCode, callback);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		impl.onActivityResult(requestCode, resultCode, data);
	}

}
