/*
 * Draws a bitmap copy of the dragged view and moves it by rewriting its DragLayer layout params
 * and requesting layout. The first move() records the start position. The zoom animators scale the
 * view up while it is lifted and back down afterwards. The align-move animator slides it to the
 * centre of the rect given to setDropAreaRect, or back to the recorded start when no rect is set.
 * Each animator cancels its predecessor, so only one of each kind runs at a time.
 */
package com.quabevik.aqua.launcher.view.drag;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

/**
 * The floating image of a dragged view inside a DragLayer. DragLayer places it at its
 * LayoutParams x and y, so move() keeps the grab point under the finger by updating them.
 */
public class DragView extends View {
    /**
     * Scale while lifted, 10% larger than the source view.
     */
    private static final float DRAG_SCALE = 1.1f;
    private static final int ZOOM_DURATION = 150;
    private static final int ALIGN_MOVE_DURATION = 250;

    private final Bitmap bitmap;
    /**
     * Grab offset subtracted from every touch point in move().
     */
    private final int offsetX;
    private final int offsetY;
    /**
     * Shared with the layer: writing x and y here and requesting layout is the only way the view
     * is positioned.
     */
    private final DragLayer.LayoutParams params;
    /**
     * The position of the first move, which is where the dragged view was. The release animation
     * returns there when no drop area is set.
     */
    private boolean hasStartPosition;
    private int startX;
    private int startY;
    private Rect dropAreaRect;
    private Animator zoomAnimator;
    private ValueAnimator alignMoveAnimator;

    public DragView(Context context, Bitmap bitmap, int offsetX, int offsetY) {
        super(context);

        this.bitmap = bitmap;
        this.offsetX = offsetX;
        this.offsetY = offsetY;

        // DragLayer.addView(View) keeps these params, and its onLayout reads x and y from them.
        params = new DragLayer.LayoutParams(getBitmapWidth(), getBitmapHeight());
        setLayoutParams(params);
    }

    private int getBitmapWidth() {
        // A null bitmap gives a 0x0 view that draws nothing.
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    private int getBitmapHeight() {
        return bitmap == null ? 0 : bitmap.getHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is always the bitmap's, whatever the layer's measure specs ask for.
        setMeasuredDimension(getBitmapWidth(), getBitmapHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing a recycled bitmap throws, so a bitmap recycled elsewhere just leaves the view
        // blank.
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
    }

    /**
     * x and y are the touch point in the drag layer; the view's origin goes to the touch point
     * minus the grab offset.
     */
    public void move(int x, int y) {
        // Touch (120, 300) with grab offset (20, 50) puts the origin at (100, 250).
        setPosition(x - offsetX, y - offsetY);

        // Recorded only once, so later moves never shift the point the release animation returns
        // to.
        if (!hasStartPosition) {
            hasStartPosition = true;
            startX = params.x;
            startY = params.y;
        }
    }

    private void setPosition(int x, int y) {
        params.x = x;
        params.y = y;
        requestLayout();
    }

    public void startZoomInAnimation() {
        startZoomAnimation(DRAG_SCALE);
    }

    public void startZoomOutAnimation() {
        startZoomAnimation(1.0f);
    }

    private void startZoomAnimation(float scale) {
        // Cancelling first stops a zoom-in and a zoom-out from fighting over scale. The new
        // animator starts from the current scale, possibly midway.
        if (zoomAnimator != null) {
            zoomAnimator.cancel();
        }

        zoomAnimator = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat(View.SCALE_X, scale),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, scale));
        zoomAnimator.setDuration(ZOOM_DURATION);
        zoomAnimator.start();
    }

    /**
     * The rectangle, in the drag layer's coordinates, that the release animation centres the
     * view in.
     */
    public void setDropAreaRect(Rect rect) {
        // Copied, so later changes to the caller's Rect don't move the target.
        dropAreaRect = rect == null ? null : new Rect(rect);
    }

    /**
     * Moves the view into the drop area, or back to where the drag started when none is set.
     * The listener's onAnimationEnd is always called, also when a later call cancels this one.
     */
    public void startAlignMoveAnimation(Animator.AnimatorListener listener) {
        // Cancelling leaves the previous slide where it is and fires its onAnimationEnd. The new
        // slide then starts from that spot.
        if (alignMoveAnimator != null) {
            alignMoveAnimator.cancel();
        }

        final int fromX = params.x;
        final int fromY = params.y;
        final int toX;
        final int toY;
        if (dropAreaRect != null) {
            // Centres by splitting the leftover space: area left 100 and width 200 with a bitmap
            // width of 80 give 100 + 60 = 160. A bitmap wider than the area gets a negative margin
            // and overhangs both sides evenly.
            toX = dropAreaRect.left + (dropAreaRect.width() - getBitmapWidth()) / 2;
            toY = dropAreaRect.top + (dropAreaRect.height() - getBitmapHeight()) / 2;
        } else {
            // With no move yet, from and to are equal, so the view stays put.
            toX = hasStartPosition ? startX : fromX;
            toY = hasStartPosition ? startY : fromY;
        }

        // Animates a 0 to 1 fraction against the captured final endpoints rather than animating
        // the params directly.
        alignMoveAnimator = ValueAnimator.ofFloat(0f, 1f);
        alignMoveAnimator.setDuration(ALIGN_MOVE_DURATION);
        alignMoveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (Float) animation.getAnimatedValue();
                // fromX 10, toX 160 and fraction 0.5 give 10 + Math.round(75) = 85.
                setPosition(fromX + Math.round((toX - fromX) * fraction),
                        fromY + Math.round((toY - fromY) * fraction));
            }
        });
        if (listener != null) {
            alignMoveAnimator.addListener(listener);
        }
        alignMoveAnimator.start();
    }
}
