/*
 * Shows a list of cards as a stack of up to three: the front card is full size and each card
 * behind it is smaller and lower. The user swipes the front card off to the left to advance, or
 * pulls the previous card in from the left to go back. Cards are kept in a private list rather
 * than as permanent children. Each layout pass detaches every child and re-attaches only the shown
 * cards plus the card just before them, posed by their slot relative to visibleStartPosition.
 * onInterceptTouchEvent claims a horizontal drag once it passes the touch slop,
 * beginGestureIfNeeded moves the cards with the finger, and on release the code shows the next
 * card, shows the previous one or restores the stack. Animation end listeners then shift the
 * position, clear gesture state and request a layout, which rebuilds the stack.
 */
package com.bradetro.alfred.thumbup.contents;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bradetro.alfred.thumbup.util.Utils;

import java.util.LinkedList;
import java.util.List;

public class BuzzUpContentContainer extends FrameLayout {
    /**
     * Vertical step in dp between stacked cards, converted once to pixels into childBottomGap, so
     * slot n sits n steps lower.
     */
    private static final int CHILD_BOTTOM_TRANSLATE_FACTOR_DP = 10;
    /**
     * Milliseconds for each card animation, passed to ViewPropertyAnimator.setDuration.
     */
    private static final long ANIMATION_DURATION = 200;
    private static final int GESTURE_NONE = 0;
    private static final int GESTURE_LEFT = 1;
    private static final int GESTURE_RIGHT = 2;
    /**
     * Fraction of the container width a slow drag must exceed to count as a swipe; a 1080 px width
     * gives a 216 px threshold.
     */
    private static final float SWIPE_RATIO = 0.2f;
    /**
     * Equals the -1 that MotionEvent.findPointerIndex returns for an unknown id, so one constant
     * tests both "no tracked pointer" and "pointer absent from this event".
     */
    private static final int INVALID_POINTER = -1;
    private static final int NUM_ACTIVE_ITEMS = 3;
    private static final float CHILD_SIZE_FACTOR = 0.933f;
    /**
     * Scale drop per slot behind the front: slot 0 is 1.0, slot 1 is 0.92, slot 2 is 0.84.
     */
    private static final float CHILD_SIZE_FACTOR_GAP = 0.08f;

    /**
     * Index in views of the front card; layout, drawing and gestures all take slots relative to
     * it, wrapping around the list.
     */
    private int visibleStartPosition;
    /**
     * Set in onLayout to min(card count, 3); before the first layout it is 3, and onMeasure and
     * isVisibleIndex may read it then.
     */
    private int numVisibleItems = NUM_ACTIVE_ITEMS;
    private int childBottomGap;
    private boolean onAnimation = false;

    /**
     * Base translationX added to the drag delta for the card that follows the finger: 0 after
     * layout, minus the width for a right swipe, or a card's mid-flight position after an
     * interrupted animation.
     */
    private float activeViewX;
    /**
     * x of the ACTION_DOWN that began the current gesture; every drag delta is measured from it.
     */
    private float initialX;
    private int activePointerId = INVALID_POINTER;
    private int swipeGestureType = GESTURE_NONE;
    private int maxFlingVelocity;
    private int minFlingVelocity;
    private int touchSlop;
    private float swipeThreshold;

    private VelocityTracker velocityTracker;
    /**
     * Every card added through addView; only the subset chosen in onLayout is attached as real
     * children at a time.
     */
    private List<View> views = new LinkedList<>();

    public BuzzUpContentContainer(Context context) {
        super(context);
        initVariables();
    }

    public BuzzUpContentContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVariables();
    }

    public BuzzUpContentContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVariables();
    }

    private void initVariables() {
        // Lets getChildDrawingOrder put the back card on top during a right swipe.
        setChildrenDrawingOrderEnabled(true);

        ViewConfiguration viewConfiguration = ViewConfiguration.get(getContext());
        touchSlop = viewConfiguration.getScaledTouchSlop();
        minFlingVelocity = viewConfiguration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = viewConfiguration.getScaledMaximumFlingVelocity();
        visibleStartPosition = 0;
        childBottomGap = Utils.dpToPx(getContext(), CHILD_BOTTOM_TRANSLATE_FACTOR_DP);
    }

    @Override
    public void addView(View child) {
        // The card only joins the private list; onLayout attaches it if it lands in a shown slot,
        // so layout is requested only in that case.
        views.add(child);
        int index = views.indexOf(child);
        if (isVisibleIndex(index)) {
            requestLayout();
            invalidate();
        }
    }

    @Override
    public void removeView(View view) {
        // The index is taken before removal and tested against the shrunk list; isEmpty is checked
        // first so isVisibleIndex never takes a modulo by zero.
        int index = views.indexOf(view);
        views.remove(index);
        if (views.isEmpty() || isVisibleIndex(index)) {
            requestLayout();
            invalidate();
        }
    }

    @Override
    public void removeAllViews() {
        views.clear();
        requestLayout();
        invalidate();
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i){
        // With three or fewer cards no separate pre-start child exists and the deepest child,
        // child 0, is the card a right swipe brings in. Child 0 is then drawn last and the others
        // shift down one, so with 3 children the order is 1, 2, 0.
        if(childCount == numVisibleItems && swipeGestureType == GESTURE_RIGHT) {
            if( i != childCount - 1)
                return i+1;
            return 0;
        }
        return i;
    }

    /**
     * Checks whether a child view should be visible or not with currently set visibleStartPosition
     * @return boolean true if visible
     */
    private boolean isVisibleIndex(int index) {
        // Slots past the end of the list wrap to its start, and so does the one slot before the
        // start.
        int startPosition = visibleStartPosition%views.size();
        int endPosition = startPosition + numVisibleItems;
        int preStartPositon = startPosition - 1;
        if(preStartPositon < 0)
            preStartPositon += views.size();

        // With 5 cards, front at 4 and 3 shown, end is 7: index 4 matches the first range, 0 and 1
        // match index < 2, and 3 is the pre-start slot. Only 2 is hidden.
        return ((startPosition <= index && index < endPosition) || index < endPosition - views.size() || (index == preStartPositon));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int numViews = views.size();
        swipeThreshold = Math.round(measuredWidth * SWIPE_RATIO);
        // measure children
        if(numViews != 0){
            // One pass for the pre-start slot plus one for each shown slot. Adding numViews keeps
            // i non-negative when visibleStartPosition is 0. With fewer cards than passes, some
            // card is measured twice.
            for(int i = visibleStartPosition-1 + numViews ; i < visibleStartPosition + numVisibleItems + numViews ; i++){
                int relativeViewIndex = i % numViews;
                if(relativeViewIndex >= numViews) break;

                View view = views.get(relativeViewIndex);
                view.measure(MeasureSpec.makeMeasureSpec(Math.round(measuredWidth * CHILD_SIZE_FACTOR), widthMode),
                        MeasureSpec.makeMeasureSpec(Math.round(measuredHeight * CHILD_SIZE_FACTOR), heightMode));
            }
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Children are rebuilt from scratch on every pass, so after a layout the attached set
        // always matches visibleStartPosition.
        removeAllViewsInLayout();
        activeViewX = 0f;

        int numViews = views.size();
        if(numViews == 0){
            return;
        }
        int leftPadding = getPaddingLeft();
        int topPadding = getPaddingTop();

        numVisibleItems = Math.min(numViews, NUM_ACTIVE_ITEMS);

        // Walks from the deepest shown slot down to the pre-start slot, so earlier-added children
        // are drawn underneath. With 5 cards and front at 0, i runs 7, 6, 5, 4, attaching cards 2,
        // 1, 0 and then 4. With 3 cards lastIndex is one higher, so no pre-start card is attached.
        int firstIndex = visibleStartPosition + numViews + numVisibleItems - 1;
        int lastIndex = visibleStartPosition + numViews - (numVisibleItems == numViews ? 1 : 2);
        for(int i = firstIndex; i > lastIndex; i-- ){
            int relativeViewIndex = i%numViews;
            if(relativeViewIndex >= numViews) break;

            View view = views.get(relativeViewIndex);
            LayoutParams lp = (LayoutParams) view.getLayoutParams();

            if(lp == null){
                lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            addViewInLayout(view, -1, lp);
            int childWidth = view.getMeasuredWidth();
            int childHeight = view.getMeasuredHeight();

            int indexRelative = getRelativeIndex(i);
            // set layout properly
            int measuredWidth = getMeasuredWidth();
            int measuredHeight = getMeasuredHeight();
            // Centres the child inside the padding; translation and scale from
            // transformViewAtIndex are applied on top of this base position.
            float childLeft = (measuredWidth - leftPadding - getPaddingRight() - childWidth ) / (float) 2.0;
            float childTop = (measuredHeight - topPadding - getPaddingBottom() - childHeight) / (float) 2.0;
            view.layout(((int)childLeft) + leftPadding, (int)childTop + topPadding, (int)childLeft +leftPadding + childWidth, (int)childTop + topPadding + childHeight);

            // Only the front card takes clicks.
            view.setClickable(indexRelative == 0);
            // Static pose for the card's slot; the pre-start card gets the pose of slot
            // numViews-1.
            transformViewAtIndex(i, indexRelative, false);
        }

        // With more than three cards the last attached child is the pre-start card, which stays
        // invisible until beginGestureIfNeeded shows it for a right swipe.
        if(numViews != numVisibleItems ){
            for(int i = 0 ; i < getChildCount(); i++ ) {
                getChildAt(i).setVisibility((i == getChildCount() - 1) ? View.INVISIBLE : View.VISIBLE);
            }
        }
    }

    /**
     * Get a relative index of an item with currently set visibleStartPosition
     * @param i item index
     * @return relative index
     */
    private int getRelativeIndex(int i) {
        int numViews = views.size();
        if(numViews == 0)
            return 0;

        // Distance behind the front card, wrapped into 0..numViews-1: with 5 cards and front at 2,
        // i = 6 gives (4 + 5) % 5 = 4. The callers' loops keep i - visibleStartPosition above
        // -numViews, which this needs.
        int indexRelative = i - visibleStartPosition;
        indexRelative = (indexRelative + numViews) % numViews;

        return indexRelative;
    }

    /**
     * Transform(translate, scale) a child view at an index.
     * If animate is set, animate is done.
     * @param index
     * @param indexRelative
     * @param animate
     */
    private void transformViewAtIndex(int index, final int indexRelative, boolean animate) {
        final int measuredWidth = getMeasuredWidth(); // current view width

        final int numViews = views.size();
        View view = views.get(index % numViews);

        // indexRelative is the target slot. It may be -1 (leaving to the left) or numViews (the
        // previous card arriving), and both fall outside the range below, so they get full scale
        // and no vertical offset.
        int translateY = 0;
        float scale = 1;
        if (indexRelative >= 0 && indexRelative <= numViews - 1) {
            scale = (float)1.0 - CHILD_SIZE_FACTOR_GAP * indexRelative;
            translateY = childBottomGap * indexRelative;
        }
        // True when the target slot differs from the card's current one, meaning a next or
        // previous shift rather than a restore.
        final boolean needsToAddView = getRelativeIndex(index) != indexRelative;
        if (animate) {
            if (needsToAddView) {
                if (swipeGestureType == GESTURE_LEFT) {
                    // The front card moving to slot -1 slides out a full width and fades. Its end
                    // listener alone advances visibleStartPosition by one, wrapping past the last
                    // card, and triggers the relayout that rebuilds the stack.
                    if (indexRelative == -1) {
                        view.animate().setDuration(ANIMATION_DURATION).translationX(
                                -measuredWidth).translationY(translateY).scaleX(scale).scaleY(scale).alpha(0f).setListener(
                                new SimpleAnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animator) {
                                        onAnimation = true;
                                    }
                                    @Override
                                    public void onAnimationEnd(Animator animator) {
                                        visibleStartPosition = (visibleStartPosition + 1) % numViews;
                                        onAnimation = false;
                                        activePointerId = INVALID_POINTER;
                                        swipeGestureType = GESTURE_NONE;

                                        requestLayout();
                                        invalidate();
                                    }
                                });
                    } else {
                        // The ViewPropertyAnimator keeps a listener across animations, so it is
                        // cleared here to stop an earlier end listener firing again.
                        view.animate().setDuration(ANIMATION_DURATION).translationX(0)
                                .translationY(translateY).scaleX(scale).scaleY(scale).alpha(1).setListener(null);
                    }
                } else {
                    // Slot numViews is the previous card arriving at the front. Its end listener
                    // steps visibleStartPosition back by one, adding numViews first so that 0
                    // wraps to the last card.
                    if (indexRelative == numViews) {
                        view.animate().setDuration(ANIMATION_DURATION).translationX(0).translationY(0)
                                .scaleX(scale).scaleY(scale).setListener(
                                new SimpleAnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animation) {
                                        onAnimation = true;
                                    }
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        visibleStartPosition = (visibleStartPosition + numViews - 1) % numViews;
                                        onAnimation = false;
                                        activePointerId = INVALID_POINTER;
                                        swipeGestureType = GESTURE_NONE;
                                        requestLayout();
                                        invalidate();
                                    }
                                });

                    } else {
                        view.animate().setDuration(ANIMATION_DURATION).translationX(0)
                                .translationY(translateY).scaleX(scale).scaleY(scale).setListener(null);
                    }
                }
            } else {
                // In a restore, the card in slot numViews-1 is put straight back one width to the
                // left without animating. The layout requested by the front card's end listener
                // then re-poses every card.
                if (indexRelative == numViews - 1) {
                    view.setTranslationX(-measuredWidth);
                    view.setTranslationY(0);
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    view.setAlpha(1f);
                } else if (indexRelative == 0) {
                    // The front card animates back to the centre, and its listener ends the
                    // gesture and relayouts.
                    view.animate().setDuration(ANIMATION_DURATION).translationX(
                            0).translationY(0).scaleX(scale).scaleY(scale).setListener(new SimpleAnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            onAnimation = true;
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            onAnimation = false;
                            activePointerId = INVALID_POINTER;
                            swipeGestureType = GESTURE_NONE;
                            requestLayout();
                            invalidate();
                        }
                    });
                } else {
                    view.animate().setDuration(ANIMATION_DURATION).translationX(0)
                            .translationY(translateY).scaleX(scale).scaleY(scale).setListener(null);
                }
            }
        } else {
            // Non-animated pose, used by onLayout.
            view.setTranslationX(0);
            view.setTranslationY(translateY);
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setAlpha(1f);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Only events carrying the pointer recorded in onInterceptTouchEvent are handled. Any such
        // event, ACTION_DOWN included, returns true so the rest of the gesture keeps arriving
        // here.
        int action = motionEvent.getAction();
        int pointerIndex = motionEvent.findPointerIndex(activePointerId);
        if (pointerIndex == INVALID_POINTER) {
            return false;
        }

        float x = motionEvent.getX();
        float deltaX = x - initialX;

        // Obtained lazily, then recycled and dropped in handlePointerUp.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(motionEvent);

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
                handlePointerUp(motionEvent);
                break;
            case MotionEvent.ACTION_CANCEL:
                // On cancel the pointer is dropped and any started swipe animates back to its
                // slots.
                activePointerId = INVALID_POINTER;
                restoreView();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(motionEvent);
                break;
            case MotionEvent.ACTION_MOVE:
                beginGestureIfNeeded(deltaX);
                break;
        }
        return true;
    }

    private void handlePointerUp(MotionEvent motionEvent) {
        int pointerIndex = motionEvent.findPointerIndex(activePointerId);
        float x = motionEvent.getX(pointerIndex);
        // Signed drag distance from the down position, truncated to whole pixels.
        int transition = (int) (x - initialX);

        if (velocityTracker != null) {
            // Velocity in pixels per second, capped at the system maximum fling speed.
            velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
            float velocityX = velocityTracker.getXVelocity(activePointerId);

            // A fling decides by direction alone: it completes the swipe only when it goes the
            // same way as the gesture, otherwise the cards go back. A slower release compares
            // distance with swipeThreshold, so a 300 px leftward drag on a 1080 px width passes
            // 216 px and shows the next card. If no gesture began, a slow release does nothing.
            if (velocityX > minFlingVelocity) {
                if (swipeGestureType == GESTURE_RIGHT) {
                    showPrevious();
                } else {
                    restoreView();
                }
            } else if (velocityX < -minFlingVelocity) {
                if (swipeGestureType == GESTURE_LEFT) {
                    showNext();
                } else {
                    restoreView();
                }
            } else {
                if (swipeGestureType == GESTURE_LEFT) {
                    if (transition < -swipeThreshold) {
                        showNext();
                    } else {
                        restoreView();
                    }
                } else if (swipeGestureType == GESTURE_RIGHT) {
                    if (transition > swipeThreshold) {
                        showPrevious();
                    } else {
                        restoreView();
                    }
                }
            }
            velocityTracker.recycle();
            velocityTracker = null;
        }
        // The gesture type stays set here; the end listener of the animation started above clears
        // it.
        activePointerId = INVALID_POINTER;
    }

    private void restoreView() {
        // Nothing to undo when no swipe began; otherwise the pre-start card and each shown card
        // animate toward the slot they already hold.
        if (swipeGestureType != GESTURE_NONE) {
            int numViews = views.size();
            for (int i = visibleStartPosition-1 + numViews ; i < visibleStartPosition + numVisibleItems + numViews ; i++) {
                int indexRelative = getRelativeIndex(i);
                transformViewAtIndex(i, indexRelative, true);
            }
        }
    }

    private void showPrevious() {
        int numViews = views.size();

        // Each card moves one slot deeper, and the pre-start card's target becomes numViews, its
        // arrival at the front. With 5 cards the four passes take slots 4, 0, 1, 2 to 5, 1, 2, 3.
        // With 3 cards only slots 2, 0, 1 move, because the pre-start card is the back card.
        for (int i = visibleStartPosition-1 + numViews;
             i < visibleStartPosition - 1  + numVisibleItems + ((numVisibleItems == numViews) ? 0 : 1) + numViews;
             i++) {
            int distToVisible = getRelativeIndex(i);
            transformViewAtIndex(i, distToVisible + 1, true);
        }
    }

    private void showNext() {
        int numViews = views.size();

        // Each card moves one slot forward and the front card goes to -1. With more than three
        // cards one extra pass also lifts the slot 3 card to slot 2, so with 5 cards slots 0 to 3
        // become -1 to 2.
        for (int i = visibleStartPosition;
             i < visibleStartPosition + numVisibleItems + ((numVisibleItems == numViews) ? 0 : 1);
             i++) {
            int distToVisible = getRelativeIndex(i);
            transformViewAtIndex(i, distToVisible - 1, true);
        }
    }

    public void setFirstPosition(View view) {
        if(view == null) return;
        int index = -1;
        // Matches by identity, not equals; a null or unknown view leaves the position unchanged.
        for(int i = 0 ; i < views.size() ; i++){
            if(views.get(i) == view) {
                index = i;
                break;
            }
        }

        if(index >= 0){
            visibleStartPosition = index;

            requestLayout();
            invalidate();
        }
    }

    public View getFirstView() {
        // The modulo keeps the index in range if cards were removed after the position was set.
        return views.size() == 0 ? null : views.get(visibleStartPosition%views.size());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        boolean shouldIntercept = false;
        int action = motionEvent.getAction();
        int pointerIndex;
        float interceptedDeltaX;
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // A new down is ignored while a pointer is still tracked. If cards are
                // mid-animation they are stopped where they are, so the new drag picks up the
                // moving card.
                if (activePointerId == INVALID_POINTER) {
                    initialX = motionEvent.getX();
                    activePointerId = motionEvent.getPointerId(0);
                    if (onAnimation) {
                        cancelAnimation();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointerId = INVALID_POINTER;
                swipeGestureType = GESTURE_NONE;
                restoreView();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(motionEvent);
                break;
            case MotionEvent.ACTION_MOVE:
                pointerIndex = motionEvent.findPointerIndex(activePointerId);
                // A move that lacks the tracked pointer is not intercepted.
                if (pointerIndex == INVALID_POINTER) {
                    return false;
                }
                float x = motionEvent.getX(pointerIndex);
                interceptedDeltaX = x - initialX;
                beginGestureIfNeeded(interceptedDeltaX);
                break;
        }
        // Interception starts once a swipe direction is set; from then on the gesture goes to
        // onTouchEvent.
        shouldIntercept = swipeGestureType != GESTURE_NONE;
        return shouldIntercept;
    }

    private void cancelAnimation() {
        final int numViews = views.size();
        // getActiveView is non-null only while a gesture type is set. That holds here because the
        // end listeners that clear it have not run. The captured translationX becomes the base for
        // the next drag.
        activeViewX = getActiveView().getTranslationX();
        for (int i = visibleStartPosition-1 + numViews ; i < visibleStartPosition + numVisibleItems + numViews ; i++) {
            final View view = views.get(i % numViews);  // current view

            // Replacing the listener before cancelling keeps the old end listeners from running.
            // visibleStartPosition does not shift, and the interrupted gesture type stays in
            // effect for the new drag.
            view.animate().setListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    view.setTranslationX(view.getTranslationX());
                    view.setTranslationY(view.getTranslationY());
                    view.setAlpha(view.getAlpha());
                }
            });
            view.animate().cancel();
        }
    }

    private void onSecondaryPointerUp(MotionEvent motionEvent) {
        int pointerIndex = motionEvent.getActionIndex();
        int pointerId = motionEvent.getPointerId(pointerIndex);
        // Lifting another finger is ignored; lifting the tracked one ends the swipe as a release.
        if (pointerId == activePointerId) {
            handlePointerUp(motionEvent);
        }
    }

    private void beginGestureIfNeeded(float deltaX) {
        final int numViews = views.size();     // number of views
        // Direction is fixed once per gesture, the first time the drag exceeds the touch slop, and
        // never with fewer than two cards.
        final boolean isNeedValidGesture =
                (int) Math.abs(deltaX) > touchSlop
                        && swipeGestureType == GESTURE_NONE;

        if (isNeedValidGesture && numViews > 1) {
            swipeGestureType = deltaX < 0 ? GESTURE_LEFT : GESTURE_RIGHT;
            // Once a swipe starts, a pending long press is dropped and ancestors are asked not to
            // take over the drag.
            cancelLongPress();
            requestDisallowInterceptTouchEvent(true);
            // For a right swipe the previous card is parked one full width to the left and shown
            // at full opacity. activeViewX records that offset, so the card then follows the
            // finger in from off-screen.
            if (swipeGestureType == GESTURE_RIGHT) {
                View activeView = getActiveView();
                int measuredWidth = getMeasuredWidth();
                activeViewX = - measuredWidth;
                activeView.setTranslationX(-measuredWidth);
                activeView.setTranslationY(0);
                activeView.setAlpha(1f);
                activeView.setVisibility(View.VISIBLE);
                invalidate();
            }
        }

        final int measuredWidth = getMeasuredWidth();
        final int measuredHeight = getMeasuredHeight();
        // Runs on every move to pose the cards for the current delta; before a direction is set,
        // neither branch applies.
        if (swipeGestureType == GESTURE_LEFT) {     // showNext()
            for (int i = visibleStartPosition; i < visibleStartPosition + numVisibleItems ; i++) {
                View currentView = views.get(i % numViews); // current view
                int indexRelative = getRelativeIndex(i);
                float transRatio = deltaX / measuredWidth;
                // Cards behind the front slide toward the next slot in proportion to the drag.
                // With width 1000 and deltaX -500, transRatio is -0.5, so the slot 1 card gets
                // scale 1 - 0.5 * 0.08 = 0.96 and half a step of vertical offset.
                float scale = 1 - (indexRelative + transRatio) * CHILD_SIZE_FACTOR_GAP;

                if (indexRelative == 0) {
                    currentView.setTranslationX(activeViewX + deltaX);
                    currentView.setAlpha(1f);
                } else {
                    float translateY = childBottomGap * (indexRelative + transRatio);
                    currentView.setScaleX(scale);
                    currentView.setScaleY(scale);
                    currentView.setTranslationY(translateY);
                    currentView.setAlpha(1f);
                }
            }
        } else if (swipeGestureType == GESTURE_RIGHT) {
            // Runs from the pre-start card through the shown cards. When every card is shown, the
            // back card is itself the pre-start card, so the last slot is left out.
            for (int i = visibleStartPosition-1 + numViews ; i < visibleStartPosition   - (numVisibleItems == numViews ? 1 : 0)  + numVisibleItems + numViews ; i++) {
                View currentView = views.get(i % numViews); // current view
                int indexRelative = getRelativeIndex(i);
                int viewWidth = currentView.getMeasuredWidth(); // current view width
                int viewHeight = currentView.getMeasuredHeight();  // current view height
                float transRatio = deltaX / measuredWidth;

                if (indexRelative == numViews - 1) {    // this view is just out of screen
                    // The incoming card's scale runs from 1.08 at the start of the drag to 1.0 at
                    // a full width; halfway, 1 - (-0.5) * 0.08 gives 1.04.
                    float scale = 1 - (-1 + transRatio) * CHILD_SIZE_FACTOR_GAP;
                    currentView.setTranslationX(activeViewX + deltaX);
                    currentView.setTranslationY(0);
                    currentView.setAlpha(1f);
                    currentView.setScaleX(scale);
                    currentView.setScaleY(scale);
                } else {
                    // The other cards shrink and sink toward the next slot back; a quarter-width
                    // drag puts the front card at scale 0.98 and a quarter step lower.
                    float translateY = childBottomGap * (indexRelative + transRatio);
                    float scale = 1 - (indexRelative + transRatio) * CHILD_SIZE_FACTOR_GAP;
                    currentView.setTranslationY(translateY);
                    currentView.setAlpha(1f);
                    currentView.setScaleX(scale);
                    currentView.setScaleY(scale);
                }
            }
        }
    }

    private View getActiveView() {
        if (swipeGestureType == GESTURE_NONE) {
            return null;
        } else {
            // A left swipe moves the front card and a right swipe moves the card before it,
            // wrapping so that front 0 with 5 cards gives card 4.
            int index = swipeGestureType == GESTURE_LEFT ?
                    visibleStartPosition : visibleStartPosition-1 + views.size();
            return views.get(index % views.size());
        }
    }

    /**
     * Empty bodies for all four callbacks, so the anonymous listeners above override only the ones
     * they use.
     */
    class SimpleAnimatorListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {

        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }
}
