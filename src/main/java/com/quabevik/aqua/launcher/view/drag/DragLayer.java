/*
 * A FrameLayout that hosts the floating DragView and hands all touch handling to the
 * DragController once one has registered. It tracks at most one DragView and, after normal layout,
 * places it at the x,y of its LayoutParams, which must be DragLayer.LayoutParams. It also provides
 * the coordinate helpers used for hit-testing and offsets.
 */
package com.quabevik.aqua.launcher.view.drag;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.quabevik.aqua.launcher.view.ViewUtils;

public class DragLayer extends FrameLayout {
    private View mDragView;
    private DragController mDragController;    
    
    public static class LayoutParams extends FrameLayout.LayoutParams {
        /**
         * Top-left of the DragView in layer pixels, applied in onLayout.
         */
        public int x, y;

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
    
    public DragLayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DragLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragLayer(Context context) {
        super(context);
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        if (child instanceof DragView) {
            if (mDragView != null) {
                throw new IllegalStateException("Already having a DragView!");
            }
            mDragView = child;
        }
    }
    
    @Override
    public void removeView(View view) {
        super.removeView(view);
        if (view == mDragView) {
            mDragView = null;
        }
    }
    
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        
        if (mDragView != null) {
            final LayoutParams params = (LayoutParams)mDragView.getLayoutParams();
            final int width = mDragView.getMeasuredWidth();
            final int height = mDragView.getMeasuredHeight();
            
            mDragView.layout(params.x, params.y, params.x + width, params.y + height);
        }
    }

    public void setDragController(DragController dragController) {
        mDragController = dragController;
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Without a controller the layer neither intercepts nor handles touches.
        return mDragController == null ? false : mDragController.onInterceptTouchEvent(ev);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mDragController == null ? false : mDragController.onTouchEvent(ev);
    }
    
    /**
     * Window-location difference: with the layer at (0,75) and the view at (40,275), the result is
     * (40,200).
     */
    public void getLocationInDragLayer(View view, int[] outOffsetXY) {
        getLocationInWindow(outOffsetXY);
        
        int thisX = outOffsetXY[0];
        int thisY = outOffsetXY[1];
        
        view.getLocationInWindow(outOffsetXY);
        
        outOffsetXY[0] -= thisX;
        outOffsetXY[1] -= thisY;
    }
    
    /**
     * DragController treats the returned boolean as whether the matrix is the identity.
     */
    public boolean getMatrixToDragLayer(View view, Matrix matrix) {
        return ViewUtils.getMatrixToParent(view, this, matrix);
    }
    
}
