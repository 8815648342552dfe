/*
 * Draws a circular progress arc on top of the ImageView's content and animates it from the
 * previous progress value to the new one. setProgress clamps the value to 0–100 and saves the old
 * value. It then either starts a one-second decelerating animator or jumps straight to the end.
 * Each animator frame stores a 0–1 fraction and asks for a redraw, and onDraw turns progress,
 * lastProgress and that fraction into a sweep angle. The gradient shader and the arc bounds are
 * built on the first draw and reused after that. Clicks pass through the view itself and are
 * forwarded to a listener kept in a field.
 */
package com.bradetro.alfred.thumbup.memory;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.quabevik.aqua.launcher.libcore.R;

public class CircularProgressButton extends ImageView implements
		ValueAnimator.AnimatorUpdateListener, View.OnClickListener {

	private final static String TAG = "CircularProgressButton";

	private Paint circleOutlinePaint;
	
	private ValueAnimator arcAnimator = null;

	private RectF arcRect;
	
	private Shader sweepGradientShader = null;

	public final static int MIN_PROGRESS = 0;

	public final static int MAX_PROGRESS = 100;

	/**
	 * Fraction from 0 to 1 of the way from lastProgress to progress, set by the animator or forced
	 * to 1. At 1 the arc shows the full current progress.
	 */
	private float animatedValue = 0;

	private int progress;

	/**
	 * Progress value before the latest setProgress call, used by onDraw as the start point of the
	 * animated sweep.
	 */
	private int lastProgress;

	private final static int DEFAULT_LINE_WIDTH = 10;
	private final static int DEFAULT_RADIUS = 20;
	private final static int DEFAULT_PRIMARY_COLOR = Color.RED;
	private final static int DEFAULT_SECONDARY_COLOR = Color.RED;
	
	private int lineWidth = DEFAULT_LINE_WIDTH;
	private int radius = DEFAULT_RADIUS;
	private int linePrimaryColor = DEFAULT_PRIMARY_COLOR;
	private int lineSecondaryColor = DEFAULT_SECONDARY_COLOR;

	/**
	 * Padding between the button's outer bounds and the progress arc.
	 */
	private int innerPadding;
	
	private OnClickListener onClickListener;

	public CircularProgressButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircularProgressButton(Context context) {
		this(context, null, 0);
	}
	
	public CircularProgressButton(Context context, AttributeSet attrs, int style) {
		super(context, attrs, style);
		
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressButton);

			// Dimensions are read in pixels. An attribute that is absent keeps the default already
			// in the field.
			lineWidth = a.getDimensionPixelSize(R.styleable.CircularProgressButton_lineWidth, lineWidth);
			radius = a.getDimensionPixelSize(R.styleable.CircularProgressButton_radius, radius);
			linePrimaryColor = a.getColor(R.styleable.CircularProgressButton_linePrimaryColor, linePrimaryColor);
			// An absent secondary color falls back to the primary color read on the line above,
			// not to the secondary default.
			lineSecondaryColor = a.getColor(R.styleable.CircularProgressButton_lineSecondaryColor, linePrimaryColor);
			
			a.recycle();
		}
		init();
	}
	
	private void init() {
		// The reduced radius is used by onDraw as the side length of the arc's square bounds, not
		// as a true radius.
		radius -= lineWidth;
		lastProgress = 0;
		progress = 0;
		// Runs 0 to 1 over 1000 ms with deceleration. Every frame goes to onAnimationUpdate on
		// this view.
		arcAnimator = ValueAnimator.ofFloat(0f, 1);
		arcAnimator.setDuration(1000);
		arcAnimator.setInterpolator(new DecelerateInterpolator());
		arcAnimator.addUpdateListener(this);
		
		innerPadding = 3;

		circleOutlinePaint = new Paint();
		circleOutlinePaint.setAntiAlias(true);
		circleOutlinePaint.setStyle(Paint.Style.STROKE);
		circleOutlinePaint.setStrokeWidth(lineWidth);
	}

	public void setLineWidth(int lineWidth) {
		this.lineWidth = lineWidth;
	}

	public void setPrimaryLineColor(int color) {
		linePrimaryColor = color;
	}

	public void setSecondaryLineColor(int color) {
		lineSecondaryColor = color;
		// Clearing the cached shader makes the next onDraw rebuild the gradient with the new
		// color.
		sweepGradientShader = null;
	}
	
	public void setProgress(int progress, boolean animate) {
		lastProgress = this.progress;
		// Clamps to [MIN_PROGRESS, MAX_PROGRESS]: 150 becomes 100, -5 becomes 0, and 40 stays 40.
		this.progress = progress > MAX_PROGRESS ? Math.min(progress,
				MAX_PROGRESS) : Math.max(progress, MIN_PROGRESS);

		if (animate) {
			// Resetting the range restarts the fraction at 0, so the arc grows again from
			// lastProgress.
			arcAnimator.setFloatValues(0f, 1f);
			startAnimation();
		} else {
			// With no animation the fraction is forced to 1, so the next draw jumps directly to
			// the new progress.
			animatedValue = 1;
			invalidate();
		}
	}

	public void setProgress(int progress) {
		setProgress(progress, false);
	}

	public int getProgress() {
		return progress;
	}

	private void startAnimation() {
		arcAnimator.start();
	}

	@Override
	public void setOnClickListener(OnClickListener listener) {
		this.onClickListener = listener;
		// The view registers itself as the real listener, so every click goes through onClick,
		// which does nothing when no listener was given.
		super.setOnClickListener(this);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int width = getWidth();
		int height = getHeight();
		
		// Built once, centred on the view size at the first draw.
		if (sweepGradientShader == null) {
			sweepGradientShader = new SweepGradient(width/2, height/2, linePrimaryColor, lineSecondaryColor);
			circleOutlinePaint.setShader(sweepGradientShader);
		}
		
		// Square of side radius centred in the view. For example, a 100x100 view with radius 40
		// and lineWidth 10 gives a side of 30 and bounds (35,35,65,65).
		if (arcRect == null) {
			final float circleLeft = (width - radius) / 2.0f;
			final float circleTop = (height - radius) / 2.0f;
			final float circleRight = circleLeft + radius;
			final float circleBottom = circleTop + radius;
			arcRect = new RectF(circleLeft, circleTop, circleRight,	circleBottom);
		}

		// With no change the sweep is progress times 3.6 degrees, so 25 gives 90°. Otherwise the
		// integer part of diff times the fraction is added to lastProgress: from 20 to 70 at
		// fraction 0.5 gives 25, so 45% gives 162°.
		int diff = (progress - lastProgress);

		float parentAngle = 0;
		if (diff == 0) {
			parentAngle = (float) (progress * 360) / (float) 100;
		} else {
			int arcToTravel = (int) (diff * animatedValue);
			parentAngle = (((float) (lastProgress + arcToTravel) * 360) / (float) 100);
		}

		/**
		 * Start at the top instead of on the side of the parent circle, hence,
		 * -90f
		 */
		final float startAngle = -90f;

		canvas.save();
		// Rotating by -90° around the centre moves the arc's 0° from the right side to the top.
		// restore undoes the rotation for any later drawing.
		canvas.rotate(startAngle, width/2, height/2);

		canvas.drawArc(arcRect, 0, parentAngle, false, circleOutlinePaint);
		
		canvas.restore();
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// Each frame stores the new fraction and requests a redraw, which recomputes the sweep
		// angle.
		animatedValue = (Float) animation.getAnimatedValue();
		invalidate();
	}

	@Override
	public void onClick(View v) {
		if (onClickListener != null)
			onClickListener.onClick(v);
	}

}
