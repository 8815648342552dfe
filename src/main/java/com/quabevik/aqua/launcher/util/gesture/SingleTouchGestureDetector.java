/*
 * Turns raw touch events into double-tap and four-direction fling callbacks. Each MotionEvent
 * given to detectGesture goes to a platform GestureDetector, which calls the inner listener. The
 * listener passes double taps straight on, and sorts flings by travel distance and angle before
 * calling the matching OnGestureListener method. cancel sends a synthetic cancel event through the
 * same detector so that it drops any gesture it is tracking.
 */
package com.quabevik.aqua.launcher.util.gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class SingleTouchGestureDetector implements Detector {
	
	public static interface OnGestureListener {
		boolean onDoubleTap(MotionEvent e);
		boolean onFlingUp(MotionEvent e1, MotionEvent e2);
		boolean onFlingDown(MotionEvent e1, MotionEvent e2);
		boolean onFlingLeft(MotionEvent e1, MotionEvent e2);
		boolean onFlingRight(MotionEvent e1, MotionEvent e2);
	}

	/**
	 * Screen size in pixels, read once in the constructor; onFling uses it only to stand in for a
	 * start point when the down event is null.
	 */
	private int dispWidth = 0;
	private int dispHeight = 0;
	private OnGestureListener gestureListener;
	private GestureDetector gestureDetector;
	/**
	 * Minimum travel on either axis for a fling to count, set to a tenth of the display height;
	 * for example, 1920 px gives 192.
	 */
	private int flingGestureDetectionDistance;

	public SingleTouchGestureDetector(Context context, OnGestureListener gestureListener) {
		if (gestureListener == null)
			throw new IllegalArgumentException("gestureListener cannot be null");
		dispWidth = context.getResources().getDisplayMetrics().widthPixels;
		dispHeight = context.getResources().getDisplayMetrics().heightPixels;

		this.gestureListener = gestureListener;
		GestureDetector.OnGestureListener listener = new InternalGestureListener();
		this.gestureDetector = new GestureDetector(context, listener);
		this.flingGestureDetectionDistance = (int)(context.getResources().getDisplayMetrics().heightPixels * 0.1f);
	}

	@Override
	public boolean detectGesture(MotionEvent ev) {
		return gestureDetector.onTouchEvent(ev);
	}

	@Override
	public void cancel() {
		// A zero-time ACTION_CANCEL event at 0,0 is enough for the detector to reset; it is
		// recycled once handled, so it is not kept.
		MotionEvent cancelEvent = MotionEvent.obtain(0,0, MotionEvent.ACTION_CANCEL, 0, 0, 0, 0, 0, 0, 0, 0, 0);
		gestureDetector.onTouchEvent(cancelEvent);
		cancelEvent.recycle();
	}

	class InternalGestureListener extends GestureDetector.SimpleOnGestureListener {
		private static final int GESTURE_ACCEPTABLE_DEGREE_BETWEEN_VECTOR = 45;

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			return gestureListener.onDoubleTap(e);
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			boolean consumed = false;

			float x1, y1;
			if (e1 != null) {
				x1 = e1.getX();
				y1 = e1.getY();
			} else {
				// Without a down event the start is put on a screen edge: a positive horizontal
				// velocity starts it at x=0 and a negative one at the full width, while the other
				// coordinate is taken from e2.
				if (velocityX > velocityY) {
					x1 = velocityX > 0 ? 0 : dispWidth;
					y1 = e2.getY();
				} else {
					x1 = e2.getX();
					y1 = velocityY > 0 ? 0 : dispHeight;
				}
			}
			float x2 = e2.getX(); 
			float y2 = e2.getY();
			float dx = x2 - x1;
			float dy = y2 - y1;

			// The threshold and the angle use only magnitudes, so the angle stays between 0 and
			// 90; the signed differences below pick the direction.
			dx = Math.abs(dx);
			dy = Math.abs(dy);
			boolean passGestureDistanceX = dx >= flingGestureDetectionDistance;
			boolean passGestureDistanceY = dy >= flingGestureDetectionDistance;
			if (passGestureDistanceX || passGestureDistanceY) {
				double vectorDegree = Math.toDegrees(Math.atan2(dy, dx));
				if (vectorDegree > GESTURE_ACCEPTABLE_DEGREE_BETWEEN_VECTOR) {
					if (y2-y1>0)
						consumed = gestureListener.onFlingDown(e1, e2);
					else if (y2-y1<0)
						consumed = gestureListener.onFlingUp(e1, e2);
				} else if (vectorDegree < GESTURE_ACCEPTABLE_DEGREE_BETWEEN_VECTOR) {
					if (x2-x1>0)
						consumed = gestureListener.onFlingRight(e1, e2);
					else if (x2-x1<0)
						consumed = gestureListener.onFlingLeft(e1, e2);
				}
			}

			return consumed;
		}
	}
}
