/*
 * Sets the contract between DragController and views that accept drops, and defines the DragInfo
 * passed to each call. DragInfoImpl is the controller's mutable form of it. The grab offset,
 * source, user data and drag view are fixed at construction. The position and the touch-slop flag
 * change as the drag moves. A target is told when the drag enters, moves over and leaves it, when
 * it is dropped on, and when the release animation finishes.
 */
package com.quabevik.aqua.launcher.view.drag;

import android.view.View;

/**
 * A view that can receive a dragged item. DragController hit-tests getDropTargetView() and calls
 * these methods while a drag passes over it.
 */
public interface DropTarget {

    /**
     * What a drop target sees of the running drag. getX and getY are the drag view's origin in the
     * target view's coordinates.
     */
    interface DragInfo {
        int getX();
        int getY();
        Object getUserData();
        DragView getDragView();
    }

    class DragInfoImpl implements DragInfo {
        private final int offsetX;
        private final int offsetY;
        private final DragSource dragSource;
        private final Object userData;
        private final DragView dragView;
        /**
         * x and y are replaced together by setXY and start at 0 until the first call.
         */
        private int x;
        private int y;
        /**
         * Starts false, and only setTouchSlopPassed changes it.
         */
        private boolean touchSlopPassed;

        public DragInfoImpl(int offsetX, int offsetY, DragSource dragSource, Object userData, DragView dragView) {
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.dragSource = dragSource;
            this.userData = userData;
            this.dragView = dragView;
        }

        /**
         * The grab point inside the dragged view, e.g. (20, 50) when it was touched 20 px right of
         * and 50 px below its top-left corner.
         */
        public int getOffsetX() {
            return offsetX;
        }

        public int getOffsetY() {
            return offsetY;
        }

        public DragSource getDragSource() {
            return dragSource;
        }

        @Override
        public Object getUserData() {
            return userData;
        }

        @Override
        public DragView getDragView() {
            return dragView;
        }

        @Override
        public int getX() {
            return x;
        }

        @Override
        public int getY() {
            return y;
        }

        /**
         * Reads only the first two entries, so the array must hold at least two ints: x then y.
         */
        public void setXY(int[] xy) {
            x = xy[0];
            y = xy[1];
        }

        public boolean isTouchSlopPassed() {
            return touchSlopPassed;
        }

        public void setTouchSlopPassed(boolean touchSlopPassed) {
            this.touchSlopPassed = touchSlopPassed;
        }
    }

    void onDragEnter(DragInfo dragInfo);

    void onDragOver(DragInfo dragInfo);

    void onDragExit(DragInfo dragInfo);

    /**
     * A target that returns false is skipped by the hit test.
     */
    boolean isDropEnabled(DragInfo dragInfo);

    boolean acceptDrop(DragInfo dragInfo);

    void onDrop(DragInfo dragInfo);

    /**
     * Called when the drag view's release animation has ended.
     */
    void alignMoveAnimationFinish();

    View getDropTargetView();
}
