/*
 * Keeps the title, message, custom view and button texts in fields, so they can be set before or
 * after the dialog is created. onCreate builds the window from alert_dialog, and setupViews copies
 * the stored values into it. After that, setTitle, setMessage and setCustomView update the views
 * at once, but button texts and visibility are read only in setupViews. Button slots are chosen by
 * the DialogInterface BUTTON_* constant. The Builder collects a message and two buttons and
 * creates the dialog without showing it.
 */
package com.quabevik.aqua.launcher.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.quabevik.aqua.launcher.libcore.R;

/**
 * Alert dialog with the app's own look (layout alert_dialog): a title
 * area, a message or a custom view, and up to three buttons (neutral, negative, positive from
 * left to right). A button click calls its listener, then dismisses the dialog.
 */
public class BuzzAlertDialog extends Dialog {
	// Indexed by -which - 1: BUTTON_POSITIVE (-1), BUTTON_NEGATIVE (-2), BUTTON_NEUTRAL (-3).
	private final CharSequence[] buttonTexts = new CharSequence[3];
	/**
	 * Uses the same index scheme as buttonTexts; a null slot means the button only dismisses.
	 */
	private final DialogInterface.OnClickListener[] buttonListeners = new DialogInterface.OnClickListener[3];
	private CharSequence title;
	private CharSequence message;
	private View customView;

	/**
	 * Null until setupViews runs; the setters treat a null view as "window not built yet" and only
	 * store the value.
	 */
	private View topPanel;
	private TextView titleView;
	private View contentPanel;
	private TextView messageView;
	private ViewGroup customPanel;

	public BuzzAlertDialog(Context context) {
		this(context, R.style.Theme_BuzzAlertDialog);
	}

	public BuzzAlertDialog(Context context, int themeResId) {
		super(context, themeResId);
	}

	/**
	 * Runs once, on the first show, before the dialog's views are set up; a subclass builds its
	 * content here and hands it over with setCustomView.
	 */
	protected void onPreSetupViews() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, or the window
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Runs before setContentView, so a setCustomView call here only stores the view, and
		// setupViews adds it.
		onPreSetupViews();
		setContentView(R.layout.alert_dialog);
		setupViews();
	}

	@Override
	public void setTitle(CharSequence title) {
		// The super call sets the window title; the dialog's own title view shows the stored copy.
		super.setTitle(title);
		this.title = title;
		if (titleView != null)
			updateTitle();
	}

	public void setMessage(CharSequence message) {
		this.message = message;
		if (messageView != null)
			updateMessage();
	}

	public void setCustomView(View view) {
		customView = view;
		if (customPanel != null)
			updateCustomView();
	}

	/**
	 * A null listener only dismisses.
	 */
	public void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener) {
		// Maps BUTTON_POSITIVE -1 to 0, BUTTON_NEGATIVE -2 to 1 and BUTTON_NEUTRAL -3 to 2; any
		// other value falls outside the arrays. Texts are read once in setupViews, so buttons must
		// be set before the first show.
		buttonTexts[-whichButton - 1] = text;
		buttonListeners[-whichButton - 1] = listener;
	}

	private void setupViews() {
		topPanel = findViewById(R.id.topPanel);
		titleView = (TextView) findViewById(R.id.titleText);
		contentPanel = findViewById(R.id.contentPanel);
		messageView = (TextView) findViewById(R.id.message);
		customPanel = (ViewGroup) findViewById(R.id.customPanel);


		updateTitle();
		updateMessage();
		updateCustomView();

		// Listed in array index order, so buttonIds[i] pairs with buttonTexts[i].
		int[] buttonIds = { R.id.positiveButton, R.id.negativeButton, R.id.neutralButton };
		boolean[] shown = new boolean[3];
		for (int i = 0; i < 3; i++) {
			// Turns the index back into the constant, e.g. i = 2 gives -3, BUTTON_NEUTRAL.
			final int which = -i - 1;
			TextView button = (TextView) findViewById(buttonIds[i]);
			shown[i] = buttonTexts[i] != null;
			button.setVisibility(shown[i] ? View.VISIBLE : View.GONE);
			button.setText(buttonTexts[i]);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Looked up at click time, so a listener replaced later through setButton
					// still takes effect.
					DialogInterface.OnClickListener listener = buttonListeners[-which - 1];
					if (listener != null)
						listener.onClick(BuzzAlertDialog.this, which);
					// Dismisses after every click, whether or not a listener ran.
					dismiss();
				}
			});
		}
		boolean positive = shown[0], negative = shown[1], neutral = shown[2];
		// With no button texts set, the whole button panel is gone.
		findViewById(R.id.buttonPanel).setVisibility(positive || negative || neutral ? View.VISIBLE : View.GONE);
		// Spaces only between two shown buttons.
		findViewById(R.id.buttonSpace1).setVisibility(neutral && (negative || positive) ? View.VISIBLE : View.GONE);
		// Example: with only neutral and positive set, buttonSpace1 shows and buttonSpace2 is
		// hidden.
		findViewById(R.id.buttonSpace2).setVisibility(negative && positive ? View.VISIBLE : View.GONE);
	}

	private void updateTitle() {
		titleView.setText(title);
		// A null or empty title hides the panel, whereas a message hides only when null, so an
		// empty message keeps its panel.
		topPanel.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
	}

	private void updateMessage() {
		messageView.setText(message);
		contentPanel.setVisibility(message == null ? View.GONE : View.VISIBLE);
	}

	private void updateCustomView() {
		// Cleared first, so a second setCustomView replaces the old view instead of stacking it.
		customPanel.removeAllViews();
		if (customView != null)
			customPanel.addView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		customPanel.setVisibility(customView == null ? View.GONE : View.VISIBLE);
	}

	/**
	 * Covers only a message and positive and negative buttons; create returns the dialog unshown.
	 */
	public static class Builder {
		private final Context context;
		private CharSequence message;
		private CharSequence positiveText;
		private DialogInterface.OnClickListener positiveListener;
		private CharSequence negativeText;
		private DialogInterface.OnClickListener negativeListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setMessage(CharSequence message) {
			this.message = message;
			return this;
		}

		public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
			positiveText = text;
			positiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
			negativeText = text;
			negativeListener = listener;
			return this;
		}

		public BuzzAlertDialog create() {
			BuzzAlertDialog dialog = new BuzzAlertDialog(context);
			dialog.setMessage(message);
			// A button with null text is not set, so its slot stays hidden.
			if (positiveText != null)
				dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, positiveListener);
			if (negativeText != null)
				dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, negativeListener);
			return dialog;
		}
	}
}
