/*
 * Runs a drag-and-drop gesture inside a DragLayer, which forwards its touch events here; while a
 * drag is active, a floating DragView follows the finger. Each move maps the point into the
 * registered drop targets to find the one underneath, and sends enter, over and exit calls to that
 * target and to the listeners. Holding the finger near the left or right screen edge makes the
 * scrollers scroll on a repeating timer. On release the drop is offered to the current target and
 * an align-and-zoom-out animation plays; during it all touches are consumed and new drags are
 * refused, and when it ends the source is told the outcome and the drag view is removed. The start
 * point and grab offset come from the ACTION_DOWN recorded from touch events, so a drag should
 * start after the layer has seen that down event.
 */
package com.quabevik.aqua.launcher.view.drag;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.quabevik.aqua.launcher.view.ViewUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;

public class DragController {
    static final String TAG = "DragController";
    
    /**
     * Delay in milliseconds before the first edge scroll, and also between repeated scrolls.
     */
    private static final int DELAY_MILLIS = 600;
    /**
     * Width of each edge scroll strip in dp; it is multiplied by density, so at density 2.0 the
     * strip is 40 px wide.
     */
    private static final int SCROLL_AREA = 20;
    /**
     * ENABLE means entering a strip may start scrolling; DISABLE means scrolling has already
     * started, so further moves inside the strip do nothing until the drag leaves it.
     */
    private static final int SCROLL_ENABLE_ZONE = 1;
    private static final int SCROLL_DISABLE_ZONE = 2;
    private static final int RIGHT_DIRECTION = 1;
    private static final int LEFT_DIRECTION = 2;
    
    /**
     * Set on entering a strip and read by mScrollRunnable; any value other than RIGHT_DIRECTION
     * scrolls left.
     */
    private int mDirection;
    /**
     * Ensures onExitScrollArea is sent only after an onEnterScroll call has gone out.
     */
    private boolean isEnteredScrollArea;

    private final DragLayer mDragLayer;
    private final Context mContext;
    /**
     * Copy of the latest ACTION_DOWN, offered to the touch interceptors when a drag starts.
     */
    private MotionEvent mDownMotionEvent;
    /**
     * Down position in the layer's own coordinates, taken from the event's getX/getY.
     */
    private int mMotionDownX;
    private int mMotionDownY;
    
    /**
     * Non-null exactly while a drag is active; isDragging depends on this.
     */
    private DropTarget.DragInfoImpl mDragInfo;
    /**
     * Target currently under the finger; handleMoveEvent compares against it to detect enter and
     * exit.
     */
    private DropTarget mDropTarget;
    private Collection<DragListener> mDragListeners = new LinkedHashSet<DragListener>();
    /**
     * A list rather than a set, so addDropTarget rejects duplicates itself and findDropTarget can
     * walk the targets newest first.
     */
    private List<DropTarget> mDropTargets = new ArrayList<DropTarget>();
    private Collection<View.OnTouchListener> mTouchInterceptors = new LinkedHashSet<View.OnTouchListener>();
    private Collection<DragScroller> mDragScrollers = new LinkedHashSet<DragScroller>();
    /**
     * Scratch objects reused on every event; mTmpLocation serves both as the startDrag offset and
     * as the findDropTarget output.
     */
    private int[] mTmpLocation = new int[2];
    private float[] mTmpLocationF = new float[2];
    private Rect mTmpRect = new Rect();
    private RectF mTmpRectF = new RectF();
    private Matrix mTmpMatrix = new Matrix();
    private int scaledTouchSlop;
    private Handler mHandler = new Handler();
    private int mScrollState = SCROLL_ENABLE_ZONE;
    /**
     * Display size and density are filled once in the constructor and not refreshed afterwards;
     * clamping and the scroll strips use them.
     */
    private DisplayMetrics mDisplayMetrics = new DisplayMetrics();
    /**
     * True from a release until the move-back animation ends.
     */
    private boolean isPlayingMoveBack = false;
        
    /**
     * Registers itself with the layer, so from then on the layer's touch events are routed here.
     */
    public DragController(DragLayer dragLayer) {
        mDragLayer = dragLayer;
        mContext = dragLayer.getContext();
        
        scaledTouchSlop = ViewConfiguration.get(mContext).getScaledTouchSlop();
        dragLayer.setDragController(DragController.this);
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(mDisplayMetrics);
    }
    
    public void addDragListener(DragListener listener) {
        mDragListeners.add(listener);
    }
    
    public void removeDragListener(DragListener listener) {
        mDragListeners.remove(listener);
    }

    public void addDropTarget(DropTarget dropTarget) {
        if (mDropTargets.contains(dropTarget)) {
            throw new IllegalArgumentException("Already added dropTarget!");
        }
        
        mDropTargets.add(dropTarget);
    }
    
    public void removeDropTarget(DropTarget dropTarget) {
        mDropTargets.remove(dropTarget);
    }

    public void addDragScroller(DragScroller dragScroller) {
        mDragScrollers.add(dragScroller);
    }
    
    public void removeDragScroller(DragScroller dragScroller) {
        mDragScrollers.remove(dragScroller);
    }
    
    public void addTouchInterceptor(View.OnTouchListener touchInterceptor) {
        mTouchInterceptors.add(touchInterceptor);
    }

    public void removeTouchInterceptor(View.OnTouchListener touchInterceptor) {
        mTouchInterceptors.remove(touchInterceptor);
    }    

    /**
     * The offset is the down point minus the view's top-left in the layer, e.g. a view at
     * (100,200) grabbed at (130,250) gives (30,50), which keeps the grabbed spot under the finger.
     */
    public void startDrag(View view, DragSource source, Object userData) {
        final Bitmap bitmap = getDragViewBitmap(view, mTmpLocation);
        final int offsetX = mTmpLocation[0];
        final int offsetY = mTmpLocation[1];
        
        startDrag(bitmap, source, userData, offsetX, offsetY);
    }
    
    /**
     * The array is used first to hold the view's location, then overwritten with the offset.
     */
    public void getDragOffset(View view, int[] outOffsetXY) {
        mDragLayer.getLocationInDragLayer(view, outOffsetXY);
        final int offsetX = mMotionDownX - outOffsetXY[0];
        final int offsetY = mMotionDownY - outOffsetXY[1];
        
        outOffsetXY[0] = offsetX;
        outOffsetXY[1] = offsetY;
    }
    
    public Bitmap getDragViewBitmap(View view, int[] outOffsetXY) {
        final Bitmap bitmap = getViewBitmap(view);
        
        getDragOffset(view, outOffsetXY);
        
        return bitmap;
    }
    
    public boolean isDragging() {
        return mDragInfo != null;
    }
    
    /**
     * The previous drag is ended first. Then the view is added and zoomed, the drag info is set
     * and the listeners are notified. Last, the saved down event goes to the interceptors: if any
     * consumes it the drag is cancelled at once; otherwise a move at the down point places the
     * view and finds the first target.
     */
    public void startDrag(Bitmap bitmap, DragSource source, Object userData, int offsetX, int offsetY) {
        if (isPlayingMoveBack) {
            return;
        }
        
        endDrag();
        
        final DragView dragView = new DragView(mContext, bitmap, offsetX, offsetY);
        mDragLayer.addView(dragView);
        
        dragView.startZoomInAnimation();
        mDragInfo = new DropTarget.DragInfoImpl(offsetX, offsetY, source, userData, dragView);
        
        for (DragListener listener : mDragListeners) {
            listener.onDragStart(source, userData);
        }
        
        if (touchIntercepted(mDownMotionEvent)) {
            cancelDrag();
        } else {
            handleMoveEvent(mMotionDownX, mMotionDownY);
        }
    }
    
    /**
     * Stops at the first interceptor that returns true, so later interceptors are not called.
     */
    private boolean touchIntercepted(MotionEvent event) {
        boolean ret = false;
        for (View.OnTouchListener listener : mTouchInterceptors) {
            if (listener.onTouch(mDragLayer, event)) {
                ret = true;
                break;
            }
        }
        
        return ret;
    }
    
    private void dragEnterOnDropTarget() {
        if (mDropTarget != null) {
            mDropTarget.onDragEnter(mDragInfo);
            for (DragListener listener : mDragListeners) {
                listener.onDragEnter(mDragInfo.getDragSource(), mDropTarget, mDragInfo.getUserData());
            }
        }
    }
    
    private void dragExitOnDropTarget() {
        if (mDropTarget != null) {
            mDropTarget.onDragExit(mDragInfo);
            for (DragListener listener : mDragListeners) {
                listener.onDragExit(mDragInfo.getDragSource(), mDropTarget, mDragInfo.getUserData());
            }
        }
    }

    /**
     * Once movement from the down point reaches the touch slop on either axis, the flag is set and
     * stays set. With a slop of 16, a move of (10,20) passes on Y. Target tracking runs before
     * that point; edge scrolling does not.
     */
    private void handleMoveEvent(int x, int y) {
        if (!mDragInfo.isTouchSlopPassed()) {
            final int diffX = Math.abs(mMotionDownX - x);
            final int diffY = Math.abs(mMotionDownY - y);

            if (diffX >= scaledTouchSlop || diffY >= scaledTouchSlop) {
                mDragInfo.setTouchSlopPassed(true);
            }
        }
        
        final DragView dragView = mDragInfo.getDragView();
        dragView.move(x, y);
        
        // Clamps into [0, size-1], so a finger past the screen edge still hits edge targets and
        // the scroll strips.
        final int clampedX = clamp(x, 0, mDisplayMetrics.widthPixels);
        final int clampedY = clamp(y, 0, mDisplayMetrics.heightPixels);

        final int[] dropTargetOffset = mTmpLocation;
        final DropTarget dropTarget = findDropTarget(clampedX, clampedY, dropTargetOffset);
        // When no target is found, findDropTarget leaves the array unchanged, so setXY receives
        // its earlier contents.
        mDragInfo.setXY(dropTargetOffset);
        
        // Exit is sent to the old target before the field changes, and enter after, so each
        // callback sees its own target.
        if (mDropTarget != dropTarget) {
            dragExitOnDropTarget();
            mDropTarget = dropTarget;
            dragEnterOnDropTarget();
        }
        
        if (dropTarget != null) {
            dropTarget.onDragOver(mDragInfo);
        }
        
        if (!mDragInfo.isTouchSlopPassed()) {
            return;
        }
        
        // Edge areas of the screen start repeated scrolling while the drag stays there.
        if (clampedX < SCROLL_AREA * mDisplayMetrics.density) {
            // Only the first entry into a strip notifies the scrollers and schedules the timer;
            // later moves inside the strip leave the running timer alone.
            if (mScrollState == SCROLL_ENABLE_ZONE) {
                mScrollState = SCROLL_DISABLE_ZONE;
                mDirection = LEFT_DIRECTION;
                
                for (DragScroller dragScroller : mDragScrollers) {
                    dragScroller.onEnterScrollLeftArea(mDragInfo, mDropTarget);
                }
                
                isEnteredScrollArea = true;
                mHandler.postDelayed(mScrollRunnable, DELAY_MILLIS);
            }
        } else if (clampedX > mDisplayMetrics.widthPixels - SCROLL_AREA * mDisplayMetrics.density) {
            if (mScrollState == SCROLL_ENABLE_ZONE) {
                mDirection = RIGHT_DIRECTION;
                mScrollState = SCROLL_DISABLE_ZONE;
                for (DragScroller dragScroller : mDragScrollers) {
                    dragScroller.onEnterScrollRightArea(mDragInfo, mDropTarget);
                }
                isEnteredScrollArea = true;
                mHandler.postDelayed(mScrollRunnable, DELAY_MILLIS);
            }
        } else {
            // Moving out of both strips cancels the timer and re-enables scrolling.
            exitDragScrolling();
        }
    }
    
    /**
     * Does nothing unless scrolling was started by an entry into a strip.
     */
    private void exitDragScrolling() {
        if (mScrollState == SCROLL_DISABLE_ZONE) {
            mScrollState = SCROLL_ENABLE_ZONE;
            mHandler.removeCallbacks(mScrollRunnable);
            
            if (isEnteredScrollArea) {
                for (DragScroller dragScroller : mDragScrollers) {
                    dragScroller.onExitScrollArea(mDragInfo);
                }
                
                isEnteredScrollArea = false;
            }
        }
    }
    
    /**
     * A final move at the up point settles the target. The timer is then stopped and the drop is
     * offered; onDrop runs only if acceptDrop agrees, and exit is sent either way. Ending the drag
     * waits for the animation.
     */
    private void handleUpEvent(int x, int y) {
        handleMoveEvent(x, y);
        
        mHandler.removeCallbacks(mScrollRunnable);
        
        boolean acceptedTemp = false;
        if (mDropTarget != null) {
            if (mDropTarget.acceptDrop(mDragInfo)) {
                mDropTarget.onDrop(mDragInfo);
                acceptedTemp = true;
            }
            
            dragExitOnDropTarget();
        }

        exitDragScrolling();
        
        final boolean accepted = acceptedTemp;
        final DragView dragView = mDragInfo.getDragView();
        
        isPlayingMoveBack = true;
        Animator.AnimatorListener animationListener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }
            @Override
            public void onAnimationRepeat(Animator animation) {
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                // mDropTarget still holds the drop target here, because dragExitOnDropTarget does
                // not clear it.
                if (mDropTarget != null) {
                    mDropTarget.alignMoveAnimationFinish();
                }
                
                // The source receives the accepted flag captured before the animation, and the
                // drag is then ended. isPlayingMoveBack is cleared last, so touches and new drags
                // resume only after cleanup.
                if (isDragging()) {
                    mDragInfo.getDragSource().onDropCompleted(mDropTarget, mDragInfo, accepted);
                    mDropTarget = null;
                    endDrag();
                }
                
                isPlayingMoveBack = false;
            }
            @Override
            public void onAnimationCancel(Animator animation) {
            }
        };
        dragView.startAlignMoveAnimation(animationListener);
        dragView.startZoomOutAnimation();
    }

    /**
     * Targets are checked newest first, skipping any with drop disabled. The point is mapped
     * through the inverted target-to-layer matrix (the inversion overwrites mTmpMatrix) and
     * rounded with +0.5. It is then tested against the view's drawing rect. On a hit, the point
     * minus the grab offset is mapped the same way: with an identity matrix, point (130,250) and
     * offset (30,50) give (100,200), the dragged item's top-left in target coordinates.
     */
    private DropTarget findDropTarget(int screenX, int screenY, int[] outOffsetXY) {
        final Rect dropTargetRect = mTmpRect;
        final Matrix matrix = mTmpMatrix;
        final float[] tmpLoc = mTmpLocationF;
        
        // Most recently added targets are checked first.
        ListIterator<DropTarget> iter = mDropTargets.listIterator(mDropTargets.size());
        while (iter.hasPrevious()) {
            DropTarget dropTarget = iter.previous();
            if (!dropTarget.isDropEnabled(mDragInfo)) {
                continue;
            }
            
            boolean matrixIsIdentity = mDragLayer.getMatrixToDragLayer(dropTarget.getDropTargetView(), matrix);
            matrix.invert(matrix);
            
            tmpLoc[0] = screenX;
            tmpLoc[1] = screenY;
            matrixMapPoints(matrix, matrixIsIdentity, tmpLoc);
            
            int viewX = (int)(tmpLoc[0] + 0.5f);
            int viewY = (int)(tmpLoc[1] + 0.5f);
            
            dropTarget.getDropTargetView().getDrawingRect(dropTargetRect);
            
            if (dropTargetRect.contains(viewX, viewY)) {
                tmpLoc[0] = screenX - mDragInfo.getOffsetX();
                tmpLoc[1] = screenY - mDragInfo.getOffsetY();
                matrixMapPoints(matrix, matrixIsIdentity, tmpLoc);
                
                int originX = (int)(tmpLoc[0] + 0.5f);
                int originY = (int)(tmpLoc[1] + 0.5f);
                
                outOffsetXY[0] = originX;
                outOffsetXY[1] = originY;
                
                return dropTarget;
            }
        }
        
        return null;
    }
    
    private void matrixMapPoints(Matrix matrix, boolean matrixIsIdentity, float[] pts) {
        ViewUtils.matrixMapPoints(matrix, matrixIsIdentity, pts);
    }

    /**
     * Ignored during the move-back animation; otherwise the source is told of a drop with a null
     * target and false.
     */
    public void cancelDrag() {
        if (isPlayingMoveBack) {
            return;
        }
        
        if (isDragging()) {
            dragExitOnDropTarget();
            mDragInfo.getDragSource().onDropCompleted(null, mDragInfo, false);
        }
        
        endDrag();
    }

    /**
     * Does nothing when no drag is active, so startDrag can call it unconditionally; otherwise it
     * stops scrolling, notifies the listeners, removes the view and clears both fields.
     */
    private void endDrag() {
        if (isDragging()) {
            exitDragScrolling();
            for (DragListener listener : mDragListeners) {
                listener.onDragEnd();
            }
            
            mDragLayer.removeView(mDragInfo.getDragView());
            mDragInfo = null;
            mDropTarget = null;
        }
    }
    
    /**
     * Scales the snapshot to the view's size as transformed into the layer; a 100x100 view at
     * scale 1.5 maps to 150x150 and the bitmap is resized to match. Any Throwable yields null.
     */
    private Bitmap getViewBitmap(View view) {
        Bitmap bm = null;
        
        try {
            bm = ViewUtils.getViewBitmap(view);
            
            final Matrix matrix = mTmpMatrix;
            final RectF rect = mTmpRectF;
            
            mDragLayer.getMatrixToDragLayer(view, matrix);
            rect.set(0, 0, view.getWidth(), view.getHeight());
            matrix.mapRect(rect);
    
            final int newWidth = (int)(rect.width() + 0.5f);
            final int newHeight = (int)(rect.height() + 0.5f);
            
            if (bm.getWidth() != newWidth || bm.getHeight() != newHeight) {
                Bitmap b = Bitmap.createScaledBitmap(bm, newWidth, newHeight, true);
                // createScaledBitmap may return the same bitmap, so the old one is recycled only
                // when a new one was made.
                if (bm != b) {
                    bm.recycle();
                    bm = b;
                }
            }
        } catch (Throwable ignored) {
            bm = null;
        }
        
        return bm;
    }
    
    /**
     * Returns true, taking over the gesture, only while dragging or animating; an ACTION_UP seen
     * here completes the drop.
     */
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isPlayingMoveBack) {
            return true;
        }
        
        rememberMotionDownLocation(ev);
        
        boolean pass = true;
        if (isDragging()) {
            final int action = ev.getActionMasked();
            switch (action) {
            case MotionEvent.ACTION_UP:
                final int x = (int)ev.getX();
                final int y = (int)ev.getY();
                handleUpEvent(x, y);
                break;
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_CANCEL:
                break;
            }
        } else {
            pass = false;
        }
        
        return pass;
    }

    /**
     * Every event is offered to the interceptors first, and if any consumes it the drag is
     * cancelled instead of handled.
     */
    public boolean onTouchEvent(MotionEvent ev) {
        if (isPlayingMoveBack) {
            return true;
        }
        
        rememberMotionDownLocation(ev);
        
        boolean pass = true;
        if (isDragging()) {
            if (touchIntercepted(ev)) {
                cancelDrag();
            } else {
                final int action = ev.getActionMasked();
                final int x = (int)ev.getX();
                final int y = (int)ev.getY();
                
                switch (action) {
                case MotionEvent.ACTION_MOVE:
                    handleMoveEvent(x, y);
                    break;
                case MotionEvent.ACTION_UP:
                    handleUpEvent(x, y);
                    break;
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_CANCEL:
                    cancelDrag();
                    break;
                }
            }
        } else {
            pass = false;
        }

        return pass;
    }

    /**
     * Only ACTION_DOWN updates the stored point and event; other actions leave them unchanged.
     */
    private void rememberMotionDownLocation(MotionEvent ev) {
        final int action = ev.getActionMasked();

        if (action == MotionEvent.ACTION_DOWN) {
            mDownMotionEvent = MotionEvent.obtain(ev);
            mMotionDownX = (int)ev.getX();
            mMotionDownY = (int)ev.getY();
        }
    }
    
    /**
     * The upper bound is exclusive: clamp(1080, 0, 1080) returns 1079.
     */
    private int clamp(int val, int min, int max) {
        if (val < min) {
            return min;
        } else if (val >= max) {
            return max - 1;
        }
        
        return val;
    }
    
    private void logViewMatrix(View v, Matrix matrix) {
        float[] data = new float[9];
        matrix.getValues(data);
        
        String s = "";
        for (int i = 0; i < 3; ++i) {
            s += "[" + data[3 * i + 0] + "," + data[3 * i + 1] + "," + data[3 * i + 2] + "]";
        }
    }
    
    /**
     * Reschedules itself every DELAY_MILLIS, even with no scrollers, until exitDragScrolling or
     * handleUpEvent removes it.
     */
    private Runnable mScrollRunnable = new Runnable() {

        @Override
        public void run() {
            if (mDragScrollers.size() > 0) {
                if (mDirection == RIGHT_DIRECTION) {
                    for (DragScroller dragScroller : mDragScrollers) {
                        dragScroller.scrollRight(mDropTarget);
                    }
                } else {
                    for (DragScroller dragScroller : mDragScrollers) {
                        dragScroller.scrollLeft(mDropTarget);
                    }
                }
            }
            
            mHandler.postDelayed(this, DELAY_MILLIS);
        }        
    };
    
}
