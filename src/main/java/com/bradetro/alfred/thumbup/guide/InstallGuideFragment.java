/*
 * Walks the user through a three-step install guide, swapping the content of one root FrameLayout
 * as viewState moves from STEP1 to STEP2 to STEP3. STEP1 advances on a button press or after a
 * timeout. STEP2 shows a looping image sequence and, on devices without a navigation bar, adds two
 * window overlays at the screen bottom whose touch listener tracks an upward drag from the bar. A
 * drag released in the right mode advances to STEP3, which removes the overlays, stores a
 * completion flag and starts BuzzUpService. One Handler drives the timers, and lifecycle callbacks
 * cancel them and remove the overlays.
 */
package com.bradetro.alfred.thumbup.guide;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradetro.alfred.thumbup.BuzzUpService;
import com.bradetro.alfred.thumbup.HomeTouchDetectorBackgroundView;
import com.bradetro.alfred.thumbup.event.EventBadgeController;
import com.bradetro.alfred.thumbup.util.PreferenceUtils;
import com.bradetro.alfred.thumbup.util.Utils;
import com.quabevik.aqua.launcher.libcore.R;

/**
 * Views are inflated with a null parent and then added to rootView by hand, which is what the
 * suppression covers.
 */
@SuppressLint("InflateParams")
public class InstallGuideFragment extends Fragment {
	private final static String TAG = InstallGuideFragment.class.getSimpleName();
	/**
	 * Current guide page; setViewState rebuilds rootView for whichever value it receives, and
	 * onResume reapplies the stored one.
	 */
	private enum ViewState {
		STEP1,
		STEP2,
		STEP3
	}
	/**
	 * Rise of the reminder icon bounce in dp, converted to pixels when STEP2 is built.
	 */
	private final static int REMINDER_ANIMATION_HEIGHT = 17;
	/**
	 * Delay in ms before STEP1 moves to STEP2 on its own: 1000 * 10 = 10 seconds.
	 */
	private final static long AUTO_INTRO_SCROLL_TIME = 1000 * 10;
	/**
	 * Milliseconds between frames of the STEP2 image sequence.
	 */
	private final static long SEQIMG_UPDATE_TIMEGAP = 2000;
	/**
	 * Drag states for mOnTouchListener: IDLE until a finger touches the bar, STARTING_DETECTION
	 * after ACTION_DOWN, CIRCLE_VISIBLE once the drag passes the touch slop and the background
	 * view is shown.
	 */
	private final static int TOUCH_STATE_IDLE = -1;
	private final static int TOUCH_STATE_STARTING_DETECTION = 1;
	private final static int TOUCH_STATE_CIRCLE_VISIBLE = 2;
	private ImageView mTouchDetectorHome;
	private HomeTouchDetectorBackgroundView mHomeTouchDetectorBackgroundView;
	/**
	 * Set once in onCreate; it picks the sw or hw layout and image sequence, and overlays are
	 * loaded only when it is false.
	 */
	private boolean hasNavigationBar;
	/**
	 * Static, and only assigned in the hw STEP2 branch right before load(), which uses it as the
	 * height of the bottom detection overlay.
	 */
	private static int DETECTION_BAR_HEIGHT;
	/**
	 * Frame sequences cycled by seqImgPlayer; the sw list has four frames and the hw list two,
	 * both starting with the same first image.
	 */
	private static int[] seqGuideImgsSW = new int[]{R.drawable.buzzup_intro_guide_1, R.drawable.buzzup_intro_guide_sw_2, R.drawable.buzzup_intro_guide_sw_3, R.drawable.buzzup_intro_guide_sw_4};
	private static int[] seqGuideImgsHW = new int[]{R.drawable.buzzup_intro_guide_1, R.drawable.buzzup_intro_guide_hw_2};
	
	private WindowManager mWindowManager;
	private int mWindowWidth;
	
	private ViewState viewState = ViewState.STEP1;
	private TranslateAnimation translationAnimation;
	private Handler handler;
	/**
	 * Ever-increasing frame counter taken modulo the array length; reset to 0 each time STEP2 is
	 * built.
	 */
	private int lastSeqImgIndex = 0;
	private FrameLayout viewStep2;
	private LinearLayout reminderContainer;
	private ImageView reminderIcon;
	private TextView reminderBallon;
	private FrameLayout rootView;
	/**
	 * Paging touch slop in pixels, read only in the hw STEP2 branch; the drag thresholds in
	 * mOnTouchListener are multiples of it.
	 */
	private int mTouchSlop;
	/**
	 * Posted with a 10 s delay when STEP1 is shown; STEP1 itself, STEP3, onPause and onStop remove
	 * it from the handler.
	 */
	private Runnable autoScroller = new Runnable() {
		@Override
		public void run() {
			setViewState(ViewState.STEP2);
		}
	};
	
	/**
	 * Shows the next frame and reposts itself every 2 s, so it keeps running until removed from
	 * the handler. Example with the sw list: runs 1 to 5 show indices 0, 1, 2, 3, 0, since 4 % 4 =
	 * 0.
	 */
	private Runnable seqImgPlayer = new Runnable() {
		@Override
		public void run() {
			if(!hasNavigationBar) {
				ImageView imgView = (ImageView) rootView.findViewById(R.id.imageView1);
				imgView.setImageResource(seqGuideImgsHW[lastSeqImgIndex++ % seqGuideImgsHW.length]);
				imgView.invalidate();
			} else {
				ImageView imgView = (ImageView) rootView.findViewById(R.id.imageView1);
				imgView.setImageResource(seqGuideImgsSW[lastSeqImgIndex++ % seqGuideImgsSW.length]);
				imgView.invalidate();
			}
			handler.postDelayed(seqImgPlayer, SEQIMG_UPDATE_TIMEGAP);
		}
	};
	
	/**
	 * Factory with an empty argument bundle; the fragment reads no arguments.
	 */
	public static InstallGuideFragment newInstance() {
		InstallGuideFragment installGuideFragment = new InstallGuideFragment();
		
		Bundle args = new Bundle();
		installGuideFragment.setArguments(args);
		
		return installGuideFragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created in onCreate on the main thread, so its posts run there; both timers use this one
		// handler.
		handler = new Handler();
		hasNavigationBar = Utils.hasNavigationBar(getActivity());
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Stops both timers while paused; onResume restarts them by reapplying viewState.
		handler.removeCallbacks(autoScroller);
		handler.removeCallbacks(seqImgPlayer);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Rebuilds the page for the stored state, which restarts its timers. In STEP2 the frame
		// sequence restarts from 0, and in STEP3 the completion flag is written and the service
		// started again.
		setViewState(viewState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final Context context = getActivity();
		// Bare container whose children setViewState replaces; being clickable, it consumes
		// touches that would otherwise reach views beneath the fragment.
		rootView = new FrameLayout(context);
		rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		rootView.setClickable(true);
		
		return rootView;
	}
	
	@Override
	public void onStop() {
		super.onStop();
		handler.removeCallbacks(autoScroller);
		handler.removeCallbacks(seqImgPlayer);
	}
	
	@Override
	public void onDestroyView() {
		// Overlays added through WindowManager are not children of rootView, so they must be
		// removed here or they would stay on screen after the view is gone.
		unload();
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Records the state and builds its page. Each branch clears rootView first; STEP1 and STEP3
	 * also remove any overlays and cancel both timers, while STEP2 sets up overlays only without a
	 * navigation bar.
	 */
	private void setViewState(ViewState viewState) {
		this.viewState = viewState;
		if(viewState == ViewState.STEP1) {
			// Going back from STEP2 must drop the overlays, or the bottom bar would keep catching
			// touches on STEP1.
			unload();
			
			handler.removeCallbacks(autoScroller);
			handler.removeCallbacks(seqImgPlayer);
			rootView.removeAllViews();
			final FrameLayout viewStep1 = (FrameLayout) LayoutInflater.from(getActivity()).inflate(R.layout.buzz_up_install_guide_intro_1, null, false);
			ImageButton nextStep = (ImageButton) viewStep1.findViewById(R.id.nextStep);
            nextStep.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setViewState(ViewState.STEP2);
                }
            });
			rootView.addView(viewStep1);
			
			handler.postDelayed(autoScroller, AUTO_INTRO_SCROLL_TIME);
			
		} else if(viewState == ViewState.STEP2) {
			rootView.removeAllViews();
			
			if(!hasNavigationBar) {
				viewStep2 = (FrameLayout) LayoutInflater.from(getActivity()).inflate(R.layout.buzz_up_install_guide_intro_2_hw, null, false);
				// Must be set before load(), which sizes the detection bar with it.
				DETECTION_BAR_HEIGHT = (int) getResources().getDimension(R.dimen.buzz_up_detection_bar_height);
		        mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(getActivity()));
		        // load removes any previous overlays first, so entering STEP2 again does not stack
		        // them.
		        load();
			} else {
				viewStep2 = (FrameLayout) LayoutInflater.from(getActivity()).inflate(R.layout.buzz_up_install_guide_intro_2_sw, null, false);
			}
			
			ImageButton prevStep = (ImageButton) viewStep2.findViewById(R.id.prevStep);
            prevStep.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setViewState(ViewState.STEP1);
                }
            });
			reminderContainer = (LinearLayout) viewStep2.findViewById(R.id.reminder);
			reminderIcon = (ImageView) viewStep2.findViewById(R.id.reminderIcon);
			reminderBallon = (TextView) viewStep2.findViewById(R.id.reminderBallon);
			// The icon moves up 17 dp and back, 300 ms per leg, reversing forever; ACTION_DOWN
			// cancels it, and ACTION_UP or ACTION_CANCEL restarts it.
			int reminderAnimationHeight = Utils.dpToPx(getActivity(), REMINDER_ANIMATION_HEIGHT);
			translationAnimation = new TranslateAnimation(0, 0, 0, -reminderAnimationHeight);
			translationAnimation.setRepeatCount(Animation.INFINITE);
			translationAnimation.setRepeatMode(Animation.REVERSE);
			translationAnimation.setDuration(300); // Use 300ms as default.
			reminderIcon.setAnimation(translationAnimation);
			translationAnimation.start();
			rootView.addView(viewStep2);
			
			// Restart the sequence from its first image; the first frame change comes 2 s later.
			lastSeqImgIndex = 0;
			handler.postDelayed(seqImgPlayer, SEQIMG_UPDATE_TIMEGAP);
			
		} else if(viewState == ViewState.STEP3) {
			this.unload();
			// Null if STEP2 has not yet been built in this fragment instance.
			if(translationAnimation != null) {
				translationAnimation.cancel();
			}
			rootView.removeAllViews();
			final FrameLayout viewStep3 = (FrameLayout) LayoutInflater.from(getActivity()).inflate(R.layout.buzz_up_install_guide_intro_3, null, false);
			rootView.addView(viewStep3);
			handler.removeCallbacks(autoScroller);
			handler.removeCallbacks(seqImgPlayer);
			// Persisted flag marking the guide finished, written before the service starts.
			PreferenceUtils.putValue(getActivity(), "buzzup_Install_guide_completed", true);
			
			BuzzUpService.startBuzzUpService(getActivity());
		}
	}
	
	/**
	 * Drag state and failure count shared by every touch; failCount is only ever incremented, so
	 * reminder messages escalate over the fragment's lifetime.
	 */
	private int mTouchState = TOUCH_STATE_IDLE;
	private int failCount = 0;
	/**
	 * Attached only to the bottom detection bar. event.getY() is relative to that bar, so a finger
	 * dragged above it gives a negative y. With a slop of 24 px, y = -30 activates the background
	 * in search-page mode, and y below -60 (24 * 2.5) switches it to main-page mode and shows the
	 * success text.
	 */
	private OnTouchListener mOnTouchListener = new OnTouchListener() {
		@SuppressLint("ClickableViewAccessibility")
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			boolean consumed = false;
			final Context context = getActivity();
			// getActivity returns null once the fragment is detached; the event is then left
			// unconsumed.
			if(context == null) {
				return consumed;
			}
			final int action = MotionEventCompat.getActionMasked(event);
			final float yPos = event.getY();
			
			switch (action) {
	            case MotionEvent.ACTION_DOWN:
	            	// Hide the bouncing reminder while the finger is down.
	            	mTouchState = TOUCH_STATE_STARTING_DETECTION;
	            	// reminder hide
	            	translationAnimation.cancel();
	                reminderIcon.setAnimation(null);
	                reminderContainer.setVisibility(View.INVISIBLE);
	                break;
	            case MotionEvent.ACTION_MOVE:
	            	HomeTouchDetectorBackgroundView backgroundView = mHomeTouchDetectorBackgroundView;
	            	
	                // The first move beyond the slop in either direction shows the background view
	                // with a short vibration and moves to CIRCLE_VISIBLE; smaller moves are left
	                // unconsumed.
	                if (mTouchState == TOUCH_STATE_STARTING_DETECTION && Math.abs(yPos) > mTouchSlop) {
	                	backgroundView.setVisibility(View.VISIBLE);
	                	if(context != null) {
	                		((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(20); // Use 20ms as default.
	                	}
	                	mTouchState = TOUCH_STATE_CIRCLE_VISIBLE;
	                	consumed = true;
	                } else if (mTouchState == TOUCH_STATE_CIRCLE_VISIBLE) {
	                	// Only an upward drag past the slop activates; coming back within it
	                	// deactivates and hides both balloons.
	                	if(yPos < 0 && Math.abs(yPos) > mTouchSlop) {
	                		backgroundView.setActive(true);
		                	if(yPos < 0 && Math.abs(yPos) > mTouchSlop * 2.5f) {
		                		TextView moreText = (TextView) rootView.findViewById(R.id.ballonMore);
		                    	TextView successText = (TextView) rootView.findViewById(R.id.ballonSuccess);
		                    	moreText.setVisibility(View.INVISIBLE);
		                    	successText.setVisibility(View.VISIBLE);
		                		backgroundView.setMode(HomeTouchDetectorBackgroundView.MODE_MAINPAGE);
		                	} else {
		                		TextView moreText = (TextView) rootView.findViewById(R.id.ballonMore);
		                    	TextView successText = (TextView) rootView.findViewById(R.id.ballonSuccess);
		                    	moreText.setVisibility(View.VISIBLE);
		                    	successText.setVisibility(View.INVISIBLE);
		                		backgroundView.setMode(HomeTouchDetectorBackgroundView.MODE_SEARCHPAGE);
		                	}
	                	} else {
	                		TextView moreText = (TextView) rootView.findViewById(R.id.ballonMore);
	                    	TextView successText = (TextView) rootView.findViewById(R.id.ballonSuccess);
	                    	moreText.setVisibility(View.INVISIBLE);
	                    	successText.setVisibility(View.INVISIBLE);
	                		backgroundView.setActive(false);
	                	}
	                	consumed = true;
	                }
	                break;
	            case MotionEvent.ACTION_UP:
	            	// Release after any tracked touch: hide the balloons, bring back the bouncing
	            	// reminder, then judge the gesture.
	            	if(mTouchState != TOUCH_STATE_IDLE) {
	            		// reminder appear
		            	HomeTouchDetectorBackgroundView bView = mHomeTouchDetectorBackgroundView;
	            		TextView moreText = (TextView) rootView.findViewById(R.id.ballonMore);
	                	TextView successText = (TextView) rootView.findViewById(R.id.ballonSuccess);
	                	moreText.setVisibility(View.INVISIBLE);
	                	successText.setVisibility(View.INVISIBLE);
	                	reminderContainer.setVisibility(View.VISIBLE);
		                reminderIcon.setAnimation(translationAnimation);
		                translationAnimation.reset();
		                translationAnimation.start();
		                
	            		// Success needs the background active and getMode() returning 0; an active
	            		// release in any other mode neither advances nor counts as a failure. The
	            		// listener is detached before STEP3, whose unload removes the bar.
	            		if (bView.isActive()) {
	                        if (bView.getMode() == 0) {
	                            v.setOnTouchListener(null);
	                            setViewState(ViewState.STEP3);
	                        }
	                    } else {
	                    	// show reminder
		                	if(failCount == 0) {
		                		reminderBallon.setText(R.string.buzzup_install_step2_message_reminder_fail1);
		                	} else if(failCount == 1) {
		                		reminderBallon.setText(R.string.buzzup_install_step2_message_reminder_fail2);
		                	} else {
		                		reminderBallon.setText(R.string.buzzup_install_step2_message_reminder_fail3);
		                	}
		                	
		                	failCount++;
	                    }
	            		// Reset for the next attempt; the background is hidden but stays in the
	            		// window.
	            		bView.setVisibility(View.GONE);
						bView.setActive(false);
						mTouchState = TOUCH_STATE_IDLE;
	            		consumed = true;
	            	}
	                
	                break;
	            case MotionEvent.ACTION_CANCEL:
	            // A cancel or a second finger ends the gesture as a failure whatever the touch
	            // state, using the same escalating messages as a failed release.
	            case MotionEvent.ACTION_POINTER_DOWN: {
	            	// gesture aborted: reminder appear and count as a failure
	            	HomeTouchDetectorBackgroundView cView = mHomeTouchDetectorBackgroundView;
	            	cView.setVisibility(View.GONE);
	            	cView.setActive(false);
	            	TextView moreText = (TextView) rootView.findViewById(R.id.ballonMore);
	            	TextView successText = (TextView) rootView.findViewById(R.id.ballonSuccess);
	            	moreText.setVisibility(View.INVISIBLE);
	            	successText.setVisibility(View.INVISIBLE);
	            	reminderContainer.setVisibility(View.VISIBLE);
	            	reminderIcon.setAnimation(translationAnimation);
	            	translationAnimation.reset();
	            	translationAnimation.start();
	            	if(failCount == 0) {
	            		reminderBallon.setText(R.string.buzzup_install_step2_message_reminder_fail1);
	            	} else if(failCount == 1) {
	            		reminderBallon.setText(R.string.buzzup_install_step2_message_reminder_fail2);
	            	} else {
	            		reminderBallon.setText(R.string.buzzup_install_step2_message_reminder_fail3);
	            	}
	            	failCount++;
	            	mTouchState = TOUCH_STATE_IDLE;
	            	break;
	            }
	        }
			
			return consumed;
		}
	};
	
	/**
	 * Creates two overlays: a full-width bar of DETECTION_BAR_HEIGHT at the bottom that receives
	 * touches, and the hidden background view that the listener reveals. DETECTION_BAR_HEIGHT and
	 * mTouchSlop must be set first.
	 */
	private void load() {
		mWindowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
		
		if(mTouchDetectorHome != null) {
			mWindowManager.removeViewImmediate(mTouchDetectorHome);
        }
		if(mHomeTouchDetectorBackgroundView != null) {
			mWindowManager.removeViewImmediate(mHomeTouchDetectorBackgroundView);
        }
		
		// Screen width sizes the background: at 1080 px wide it is 1080 wide and 540 plus the icon
		// padding tall.
		Display display = mWindowManager.getDefaultDisplay();
	    Point size = new Point();
		display.getSize(size);
        mWindowWidth = size.x;
        
        mTouchDetectorHome = new ImageView(getActivity());
        mTouchDetectorHome.setOnTouchListener(mOnTouchListener);
        
        // NOT_FOCUSABLE keeps key input in the activity, and NOT_TOUCH_MODAL lets touches outside
        // the bar reach windows behind it.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
    		DETECTION_BAR_HEIGHT,
    	    1000, // fix flag
    	    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
    	    PixelFormat.TRANSLUCENT
    	);
        params.gravity = Gravity.BOTTOM;
        
        mWindowManager.addView(mTouchDetectorHome, params);
        
        // Starts GONE; the first drag past the slop shows it.
        mHomeTouchDetectorBackgroundView = new HomeTouchDetectorBackgroundView(getActivity());
        mHomeTouchDetectorBackgroundView.setVisibility(View.GONE);
        WindowManager.LayoutParams params2 = new WindowManager.LayoutParams(
        		mWindowWidth, 
        		mWindowWidth / 2 + mHomeTouchDetectorBackgroundView.getIconPadding(), 
        		1000, // fix flag
        		0, 
        		PixelFormat.TRANSLUCENT
        );
        params2.gravity = Gravity.BOTTOM;
        
        mWindowManager.addView(mHomeTouchDetectorBackgroundView, params2);
	}

	/**
	 * Clears the bar's listener, removes both overlays if present and nulls the fields, so a
	 * second call removes nothing.
	 */
	private void unload() {
		mWindowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
		
        if(mTouchDetectorHome != null) {
        	mTouchDetectorHome.setOnTouchListener(null);
			mWindowManager.removeViewImmediate(mTouchDetectorHome);
			mTouchDetectorHome = null;
        }
    	if(mHomeTouchDetectorBackgroundView != null) {
			mWindowManager.removeViewImmediate(mHomeTouchDetectorBackgroundView);
			mHomeTouchDetectorBackgroundView = null;
        }
	}
	
	/**
	 * Handles an outside action for the current page: on STEP3 it adds the badge and pops the back
	 * stack immediately, on STEP2 it skips straight to STEP3, and on STEP1 it does nothing.
	 */
	public void onGuideActionPerformed(FragmentManager fragmentManager) {
		if(viewState == ViewState.STEP3) {
			EventBadgeController.getInstance().addBadge("thumb_up_count_1_badge");
			fragmentManager.popBackStackImmediate();
		} else if(viewState == ViewState.STEP2) {
			setViewState(ViewState.STEP3);
		}
	}
}
