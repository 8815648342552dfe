/*
 * Shows a toast-like overlay at the bottom of the screen from a service, with a title and an
 * optional button that launches a caller-supplied Intent. Callers use makeAndShowToast, which
 * packs the arguments into extras, and onStartCommand unpacks them. makeToast then inflates the
 * layout, adds it to the window manager, fades it in, waits 1 or 3 seconds and fades it out, after
 * which dismiss removes it. isShowing is the shared flag that limits the service to one toast at a
 * time: makeToast sets it, and dismiss clears it, removes the view and stops the service.
 */
package com.bradetro.alfred.thumbup;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.MotionEventCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.quabevik.aqua.launcher.libcore.R;

import java.util.concurrent.atomic.AtomicBoolean;

public final class BuzzUpToast extends Service {
	private static final String TAG = "BuzzUpToast";

	public static final String TITLE_TEXT = "title_text";
	public static final String DURATION = "duration";
	public static final String BUTTON_TEXT = "button_text";
	public static final String ACTION = "action";

	/**
	 * Any other duration value falls back to the 1-second wait in makeToast.
	 */
	public static final int LENGTH_SHORT = 1;
	public static final int LENGTH_LONG = 2;

	private AtomicBoolean isShowing = new AtomicBoolean();
	private WindowManager windowManager;
	private Handler handler;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		handler = new Handler();
		isShowing.set(false);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Requests that arrive while a toast is showing are dropped, not queued; a null intent, as
		// on a sticky restart, or an empty title shows nothing.
		if (!isShowing.get() && intent != null) {
			String titleText = intent.getStringExtra(TITLE_TEXT);
			int duration = intent.getIntExtra(DURATION, LENGTH_SHORT);
			String buttonText = intent.getStringExtra(BUTTON_TEXT);
			Intent action = intent.getParcelableExtra(ACTION);

			if (!TextUtils.isEmpty(titleText))
				makeToast(titleText, buttonText, action, duration);
		}
		return Service.START_STICKY;
	}

	private void makeToast(String titleText, String buttonText, final Intent action, int duration) {
		isShowing.set(true);
		windowManager = (WindowManager)getSystemService(Context.WINDOW_SERVICE);

		LayoutInflater inf = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View rootView = inf.inflate(R.layout.buzzup_toast_layout, null);
		final View contentView = rootView.findViewById(R.id.toast_content);
		final TextView text = (TextView) contentView.findViewById(R.id.text);
		text.setText(titleText);
		final Button toastBtn = (Button) contentView.findViewById(R.id.toast_btn);

		// Without button text the button is hidden and no click path exists, so action is only
		// used when button text is given.
		if (buttonText == null || TextUtils.isEmpty(buttonText))
			toastBtn.setVisibility(View.GONE);
		else {
			toastBtn.setVisibility(View.VISIBLE);
			toastBtn.setText(buttonText);

			// Clicks go through a gesture detector, so only a single tap, not a scroll, fling or
			// long press, runs the action.
			final GestureDetectorCompat gestureDetectorCompat = 
					new GestureDetectorCompat(this, new GestureDetector.OnGestureListener() {

				@Override
				public void onShowPress(MotionEvent e) {
				}

				@Override
				public boolean onSingleTapUp(MotionEvent e) {
					onToastButtonClick(rootView, action);
					return true;
				}

				@Override
				public boolean onScroll(MotionEvent e1, MotionEvent e2,
						float distanceX, float distanceY) {
					return false;
				}

				@Override
				public void onLongPress(MotionEvent e) {
				}

				@Override
				public boolean onFling(MotionEvent e1, MotionEvent e2,
						float velocityX, float velocityY) {
					return false;
				}

				@Override
				public boolean onDown(MotionEvent e) {
					return false;
				}
			});

			// DOWN and MOVE dim the button to half alpha and UP restores it; every event is still
			// handed to the gesture detector, whose result decides whether the touch is consumed.
			toastBtn.setOnTouchListener(new View.OnTouchListener() {		
				@Override
				public boolean onTouch(View view, MotionEvent event) {
					final int action = MotionEventCompat.getActionMasked(event);
					switch (action) {
					case MotionEvent.ACTION_DOWN:
					case MotionEvent.ACTION_MOVE:
						view.setSelected(true);
						view.setAlpha(0.5f);
						break;
					case MotionEvent.ACTION_UP:
						view.setSelected(false);
						view.setAlpha(1f);
						break;
					}
					return gestureDetectorCompat.onTouchEvent(event);
				}
			});
		}

        // The window wraps its content at the bottom of the screen; not focusable and not
        // touch-modal, it lets outside touches pass to other windows, and FLAG_WATCH_OUTSIDE_TOUCH
        // also reports them to this one.
        WindowManager.LayoutParams lp =
        		new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                		WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE|
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL|
                        WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                        PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.BOTTOM;
         
        windowManager.addView(rootView, lp);
		
        // Example: LENGTH_LONG gives 3000 ms, while LENGTH_SHORT or any other value gives 1000 ms;
        // the wait is counted from the end of the fade-in.
        long delay = 1000;
        if (duration == LENGTH_SHORT)
        	delay = 1000;
        else if (duration == LENGTH_LONG)
        	delay = 3000;
        			
		final long delayMillis = delay;
		final Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_in);
		animation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {}
			
			@Override
			public void onAnimationRepeat(Animation animation) {}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// The visible wait begins only after the fade-in ends, and the end of the fade-out
				// calls dismiss on the whole root view.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						final Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_out);
						animation.setAnimationListener(new Animation.AnimationListener(){
							
							@Override
							public void onAnimationStart(Animation animation) {}
							
							@Override
							public void onAnimationRepeat(Animation animation) {}
							
							@Override
							public void onAnimationEnd(Animation animation) {
								dismiss(rootView);
							}
						});
						contentView.startAnimation(animation);
					}
				}, delayMillis);				
			}
		});
				
		contentView.startAnimation(animation);
	}

	/**
	 * Clears the flag so that a later request can be shown, removes the view synchronously, and
	 * ends the service until the next start.
	 */
	private void dismiss(View view) {
		isShowing.set(false);
		windowManager.removeViewImmediate(view);
		stopSelf();
	}

	/**
	 * FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a service context; the
	 * toast closes right after the launch.
	 */
	private void onToastButtonClick(View view, Intent action) {
		action.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);		
		startActivity(action);
		dismiss(view);
	}

	/**
	 * The action Intent travels as a Parcelable extra and is read back in onStartCommand; a null
	 * or empty buttonText means it is never launched.
	 */
	public static void makeAndShowToast(Context context, String titleText, String buttonText, Intent action, int duration) {
		context = context.getApplicationContext();
		Intent intent = new Intent(context, BuzzUpToast.class);
		intent.putExtra(TITLE_TEXT, titleText);
		intent.putExtra(DURATION, duration);
		intent.putExtra(BUTTON_TEXT, buttonText);
		intent.putExtra(ACTION, action);
		context.startService(intent);
	}
}
