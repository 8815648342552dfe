package com.quabevik.aqua.launcher.util.gesture;

import android.view.MotionEvent;

/**
 * Turns a stream of touch events into gestures.
 */
public interface Detector {
	/**
	 * Feeds one event; true when the detector consumed it.
	 */
	boolean detectGesture(MotionEvent ev);

	/**
	 * Drops the gesture in progress.
	 */
	void cancel();
}
