/*
 * Runs a foreground service that, on devices without a navigation bar, places a thin touch strip
 * along the bottom of the screen and a larger hidden feedback view above it. Touches on the strip
 * drive a small state machine in mOnTouchListener. A press arms detection, and a drag past the
 * touch slop reveals the feedback view and vibrates. Dragging upward then marks the view active,
 * and releasing while it is active starts BuzzUpTriggerActivity with the view's mode as the page.
 * onCreate must run before load, because it sets the strip height and slop that load and the
 * listener read. onCreate also re-arms weather updates and alarms through BuzzupAlarmManager.
 */
package com.bradetro.alfred.thumbup;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bradetro.alfred.thumbup.alarm.BuzzupAlarmManager;
import com.bradetro.alfred.thumbup.util.Utils;
import com.bradetro.alfred.thumbup.weather.BuzzupWeatherLoader;
import com.quabevik.aqua.launcher.app.LauncherApplication;
import com.quabevik.aqua.launcher.libcore.R;

public class BuzzUpService extends Service {

	private static final String TAG = "BuzzUpService";
	private static final boolean DEBUG = false;
    /**
     * Touch states: IDLE ignores moves, STARTING_DETECTION waits for the first drag past the slop,
     * and CIRCLE_VISIBLE tracks how far up the finger has gone.
     */
    private static final int TOUCH_STATE_IDLE = -1;
	private static final int TOUCH_STATE_STARTING_DETECTION = 1;
    private static final int TOUCH_STATE_CIRCLE_VISIBLE = 2;

	private int mTouchSlop;
	private WindowManager mWindowManager;

	private ImageView mTouchDetectorHome;
	private HomeTouchDetectorBackgroundView mHomeTouchDetectorBackgroundView;
	private int mTouchState = TOUCH_STATE_IDLE;
	private int mWindowWidth;

	/**
	 * Set from resources in onCreate and used by load as the strip's window height; being static,
	 * it is shared by every instance.
	 */
	private static int DETECTION_BAR_HEIGHT;
	/**
	 * Minimum number of milliseconds between two gesture starts; after a failed gesture, presses
	 * inside this window leave the state idle.
	 */
	private static final long GESTURE_FAILED_WAITING_TIME = 4500;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	@SuppressWarnings("deprecation")
	public void onCreate() {
		try {
			Intent intent = new Intent(this, BuzzUpTriggerActivity.class);
		    PendingIntent pedingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
			NotificationCompat.Builder noBuilder = new NotificationCompat.Builder(this);
			noBuilder.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(getString(R.string.buzzup_service_noti_title))				
				.setContentIntent(pedingIntent)
				.setPriority(NotificationCompat.PRIORITY_MIN)					
				.setAutoCancel(true);
			Notification notification = noBuilder.build();			
			// Foreground status requires a notification; tapping it opens BuzzUpTriggerActivity
			// without a page extra.
			startForeground(LauncherApplication.NOTIFICATION_ID_FOR_BUZZUP_SERVICE, notification);	
			
			Handler handler = new Handler();
			// After 100 ms, posts an empty Notification under the same id, which replaces the
			// content of the one shown by startForeground; failures are only logged.
			handler.postDelayed(new Runnable() {
				
				@Override
				public final void run() {
					try {
						NotificationManager notiManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
						notiManager.notify(LauncherApplication.NOTIFICATION_ID_FOR_BUZZUP_SERVICE, new Notification());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}, 100);			
		} catch (Exception e) {
			e.printStackTrace();
		}

		Resources res = getResources();
		DETECTION_BAR_HEIGHT = (int)res.getDimension(R.dimen.buzz_up_detection_bar_height);

		// The paging touch slop, scaled for the display, is the threshold that every drag test in
		// mOnTouchListener compares against.
		ViewConfiguration vc = ViewConfiguration.get(getBaseContext());
		mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);

		setWeatherAutoUpdater();
		BuzzupAlarmManager.setupAlarams(this);
	}

	@Override
	public void onDestroy() {
		// Both views exist only if load ran, and load also set mWindowManager, so these null
		// checks skip devices with a navigation bar, where nothing was added.
		if (mTouchDetectorHome != null)
			mWindowManager.removeView(mTouchDetectorHome);
		if (mHomeTouchDetectorBackgroundView != null)
			mWindowManager.removeView(mHomeTouchDetectorBackgroundView);

		super.onDestroy();
	}

	public static void startBuzzUpService(Context context) {
		Intent intent = new Intent(context, BuzzUpService.class);
		context.startService(intent);
	}
	public static void stopBuzzUpService(Context context) {
		Intent intent = new Intent(context, BuzzUpService.class);
		context.stopService(intent);
	}

	/**
	 * lastGestureTimeStamp lives in this single listener instance and rate-limits gesture starts
	 * across separate touches.
	 */
	private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
		long lastGestureTimeStamp = 0;
		@SuppressLint("ClickableViewAccessibility")
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			boolean handled = false;
			
			final int action = MotionEventCompat.getActionMasked(event);
			final float y = event.getY();

			switch (action) {
			case MotionEvent.ACTION_DOWN:
				long currentTimeStamp = System.currentTimeMillis();
				// Example: a press 3,000 ms after the last start leaves the state as it was (IDLE
				// after the previous UP), so the following moves are ignored; a press 5,000 ms
				// after it starts detection again.
				if ((currentTimeStamp - lastGestureTimeStamp) > GESTURE_FAILED_WAITING_TIME) {
					mTouchState = TOUCH_STATE_STARTING_DETECTION;
					lastGestureTimeStamp = currentTimeStamp;
				}
				break;
			case MotionEvent.ACTION_CANCEL:
			// A second finger or a cancelled stream aborts the gesture and hides the feedback view
			// without launching anything.
			case MotionEvent.ACTION_POINTER_DOWN:
				{
					final HomeTouchDetectorBackgroundView homeTouchDetectorBackgroundview = mHomeTouchDetectorBackgroundView;
					homeTouchDetectorBackgroundview.setVisibility(View.GONE);
					homeTouchDetectorBackgroundview.setActive(false);
					mTouchState = TOUCH_STATE_IDLE;
				}
				break;
			case MotionEvent.ACTION_UP:
				{
					// Only the UP of a tracked gesture is consumed; a successful launch clears the
					// timestamp so that the next press can start at once.
					if (mTouchState != TOUCH_STATE_IDLE) {
						final HomeTouchDetectorBackgroundView homeTouchDetectorBackgroundview = mHomeTouchDetectorBackgroundView;
						if (homeTouchDetectorBackgroundview.isActive()) {
							activateActions();
							lastGestureTimeStamp = 0;
						}
						homeTouchDetectorBackgroundview.setVisibility(View.GONE);
						homeTouchDetectorBackgroundview.setActive(false);
						mTouchState = TOUCH_STATE_IDLE;
						handled = true;
					}
				}
				break;
			case MotionEvent.ACTION_MOVE:
				{
					final HomeTouchDetectorBackgroundView homeTouchDetectorBackgroundview = mHomeTouchDetectorBackgroundView;
					// y is relative to the strip, so an upward drag goes negative; this first test
					// uses the absolute value, so a drag beyond the slop in either direction
					// reveals the view.
					if (mTouchState == TOUCH_STATE_STARTING_DETECTION && Math.abs(y) > mTouchSlop) {
						homeTouchDetectorBackgroundview.setVisibility(View.VISIBLE);
                        Vibrator v = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
                        v.vibrate(20);
						mTouchState = TOUCH_STATE_CIRCLE_VISIBLE;
						handled = true;
					} else if (mTouchState == TOUCH_STATE_CIRCLE_VISIBLE) {						
						// Example with a slop of 10 px: y = -15 activates search mode, y = -30
						// passes 2.5 × 10 = 25 and selects main page mode, and y = -5 or any
						// downward position deactivates, so releasing there launches nothing.
						if (y < 0f && Math.abs(y) > mTouchSlop) {
							homeTouchDetectorBackgroundview.setActive(true);

							// the mode is later passed on as the page to open
							if (y < 0f && Math.abs(y) > 2.5f * mTouchSlop) {
								homeTouchDetectorBackgroundview.setMode(HomeTouchDetectorBackgroundView.MODE_MAINPAGE);
							} else {
								homeTouchDetectorBackgroundview.setMode(HomeTouchDetectorBackgroundView.MODE_SEARCHPAGE);
							}
						} else {
							homeTouchDetectorBackgroundview.setActive(false);
						}
						handled = true;
					}
				}
				break;
			}

			return handled;
		}
	};

	/**
	 * Removing the earlier views first means a repeated onStartCommand swaps in fresh views
	 * instead of stacking duplicates.
	 */
	private void load() {
		mWindowManager = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
		if (mTouchDetectorHome != null)
			mWindowManager.removeViewImmediate(mTouchDetectorHome);
		if (mHomeTouchDetectorBackgroundView != null)
			mWindowManager.removeViewImmediate(mHomeTouchDetectorBackgroundView);

		Display display = mWindowManager.getDefaultDisplay();
		Point rect = new Point();
		display.getSize(rect);

		mWindowWidth = rect.x;
		mTouchDetectorHome = new ImageView(getBaseContext());
		mTouchDetectorHome.setOnTouchListener(mOnTouchListener);		
		
		// The strip spans the full width at DETECTION_BAR_HEIGHT; because it is neither focusable
		// nor touch-modal, it takes only touches that land inside it and passes the rest to the
		// windows below.
		WindowManager.LayoutParams lp = 
		      new WindowManager.LayoutParams(
		        WindowManager.LayoutParams.MATCH_PARENT,
		        DETECTION_BAR_HEIGHT, 
		        WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
		        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
		        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
		        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
		        PixelFormat.TRANSLUCENT
		   );
		lp.gravity = Gravity.BOTTOM;
		mWindowManager.addView(mTouchDetectorHome, lp);

		mHomeTouchDetectorBackgroundView = new HomeTouchDetectorBackgroundView(getBaseContext());
		mHomeTouchDetectorBackgroundView.setVisibility(View.GONE);
		
		// The feedback window is as wide as the display and half that width plus the view's icon
		// padding tall, e.g. 1080 px wide gives 540 px plus padding; it stays hidden until a drag
		// reveals it.
		lp = 
			      new WindowManager.LayoutParams(
			        mWindowWidth, 
			        mWindowWidth / 2 + mHomeTouchDetectorBackgroundView.getIconPadding(),
			        WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
			        0,			        
			        PixelFormat.TRANSLUCENT
			   );
		lp.gravity = Gravity.BOTTOM;
		mWindowManager.addView(mHomeTouchDetectorBackgroundView, lp);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Overlays are added only when Utils.hasNavigationBar reports none; START_STICKY asks the
		// system to restart the service after it has been killed.
		if (!Utils.hasNavigationBar(this))
			load();

		return START_STICKY;
	}

	private void activateActions() {		
		startBuzzUpPanel(mHomeTouchDetectorBackgroundView.getMode());		
	}	

	private void startBuzzUpPanel(int page) {
		Intent intent = new Intent(this, BuzzUpTriggerActivity.class);
		intent.setAction(BuzzUpTriggerActivity.ACTION_BUZZUP_ASSIST);
		intent.putExtra(BuzzUpTriggerActivity.EXTRA_OPEN_PAGE, page);
		// Starting an activity from a service context requires FLAG_ACTIVITY_NEW_TASK.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	/**
	 * Re-arms the weather auto updater from the last update time stored by BuzzupWeatherLoader.
	 */
	public void setWeatherAutoUpdater() {
		long lastUpdateTime = BuzzupWeatherLoader.BUZZUP_WEATHER_LAST_UPDATE_TIME.getValue(this);
		BuzzupAlarmManager.enableWeatherAutoUpdater(this, lastUpdateTime);
	}
}
