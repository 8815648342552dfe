/*
 * Builds toasts that show the given text in the inflated buzz_toast layout instead of the
 * platform's default toast view.
 */
package com.quabevik.aqua.launcher.app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quabevik.aqua.launcher.libcore.R;

/**
 * Toasts with the app's own look: layout buzz_toast, its text in the view with id message.
 */
public class BuzzToast {

	public static Toast makeText(Context context, CharSequence text, int duration) {
		// Inflated with a null parent, so the layout_* attributes on the layout's root are not
		// applied.
		View view = LayoutInflater.from(context).inflate(R.layout.buzz_toast, null);
		((TextView) view.findViewById(R.id.message)).setText(text);

		Toast toast = new Toast(context);
		toast.setView(view);
		toast.setDuration(duration);
		return toast;
	}

	public static Toast makeText(Context context, int textResId, int duration) {
		// getText keeps any styling in the string resource.
		return makeText(context, context.getText(textResId), duration);
	}
}
