/*
 * Root layout of the BUZZ-UP activity. It feeds every touch event to a single-touch gesture
 * detector, both while intercepting events bound for its children and in its own touch handling.
 * An optional touch listener sees each intercepted event first. A downward fling finishes the
 * hosting BuzzUpActivity, and other flings are ignored. Visibility changes are reported to an
 * optional listener as whether the view is actually on screen.
 */
package com.bradetro.alfred.thumbup;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.quabevik.aqua.launcher.util.gesture.SingleTouchGestureDetector;

/**
 * BUZZ-UP Activity의 Root Layout이다.
 */
public class BuzzupRootView extends FrameLayout {

    /**
     * Receives events from both onInterceptTouchEvent and onTouchEvent, so gestures over children
     * and over empty areas are both seen.
     */
    private SingleTouchGestureDetector gestureDetector;
    private View.OnTouchListener buzzupTouchListener;
    private onVisibilityChangedListener buzzupVisibilityChangedListener;

    public BuzzupRootView(Context context) {
        this(context, null);
    }

    public BuzzupRootView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BuzzupRootView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        gestureDetector = new SingleTouchGestureDetector(getContext(), new BuzzupGestureListener());
    }

    /**
     * Returns the detector's result; true makes the framework send the rest of the gesture to this
     * view's onTouchEvent instead of the children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (buzzupTouchListener != null) {
            buzzupTouchListener.onTouch(this, ev);
        }

        return gestureDetector.detectGesture(ev);
    }

    /**
     * Only events no child consumed reach here; the detector's result is ignored and the default
     * handling decides the return value.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.detectGesture(event);
        return super.onTouchEvent(event);
    }

    public void setOnBuzzupTouchListener(View.OnTouchListener l) {
        buzzupTouchListener = l;
    }

    /**
     * Root Layout의 visibility 변화를 감지하기 위한 Listener
     */
    public static interface onVisibilityChangedListener {
        public void onVisibilityChanged(boolean isVisible);
    }

    public void setOnVisibilityChangedListener(onVisibilityChangedListener l) {
        buzzupVisibilityChangedListener = l;
    }

    /**
     * isShown checks this view and every ancestor, so the listener gets the real on-screen state
     * rather than only changedView's visibility.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        if (buzzupVisibilityChangedListener != null) {
            buzzupVisibilityChangedListener.onVisibilityChanged(this.isShown());
        }
    }

    /**
     * 세로 방향(Fling Up, Fling Down)에 대한 처리
     */
    private class BuzzupGestureListener implements SingleTouchGestureDetector.OnGestureListener {

        private static final int DP_FOR_OUTSIDE_TOUCH_DETECTION = 10;
        final int edgeDetectionDistance;

        BuzzupGestureListener() {
            DisplayMetrics dispMetrics = getResources().getDisplayMetrics();
            final int tenPercentOfDisplayWidth = (int) (dispMetrics.widthPixels * 0.10f);
            final int dpValue = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DP_FOR_OUTSIDE_TOUCH_DETECTION, dispMetrics);
            // Smaller of 10% of the screen width and 10dp; for example, at 1080 pixels wide and
            // density 3 this is min(108, 30) = 30 pixels.
            edgeDetectionDistance = Math.min(tenPercentOfDisplayWidth, dpValue);
        }

        @Override
        public boolean onFlingLeft(MotionEvent e1, MotionEvent e2) {
            return false;
        }

        @Override
        public boolean onFlingRight(MotionEvent e1, MotionEvent e2) {
            return false;
        }

        @Override
        public boolean onFlingUp(MotionEvent e1, MotionEvent e2) {
            return false;
        }

        /**
         * Returns true even when the context is not a BuzzUpActivity, so a downward fling always
         * counts as handled; the other directions and double tap return false.
         */
        @Override
        public boolean onFlingDown(MotionEvent e1, MotionEvent e2) {
            Context context = getContext();
            if (context instanceof BuzzUpActivity) {
                ((BuzzUpActivity) context).finishBuzzupActivity();
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return false;
        }
    }
}
