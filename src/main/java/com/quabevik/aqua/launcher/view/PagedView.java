/*
 * Lays its children side by side, each the view's content size, and pages between them by changing
 * scrollX. A drag moves scrollX directly. On release or cancel, snapToPage animates the rest with
 * a Scroller that settleRunnable steps once a frame. onInterceptTouchEvent takes a gesture away
 * from the pages once it turns into a horizontal drag, and onTouchEvent then moves and settles the
 * pages. isBeingDragged and isScrolling are shared across these paths, so listeners get one
 * onScrollStart and one onScrollEnd per drag and settle. Listeners and the optional
 * PageIndicatorView hear of scroll and page count changes.
 */
package com.quabevik.aqua.launcher.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Scroller;

import com.quabevik.aqua.launcher.libcore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontally swiping pages. Every child is one page of the view's own size, page i at
 * i * getWidth(), so the scroll position of page i is i * getWidth(). A swipe settles on the next
 * page with a Scroller.
 */
public class PagedView extends ViewGroup {

    public interface OnPageSwitchListener {
        /**
         * maximumX is the scroll position of the last page.
         */
        void onScrollChanged(PagedView view, int scrollX, int maximumX);
        void onPageCountChanged(PagedView view, int count);
        void onScrollStart(PagedView view);
        void onScrollEnd(PagedView view);
    }

    private static final int SNAP_DURATION = 300;
    private static final int MIN_FLING_VELOCITY_DIP = 300;

    /**
     * Always iterated through a copy, so a listener may register another during a callback without
     * disturbing the loop.
     */
    private final List<OnPageSwitchListener> listeners = new ArrayList<OnPageSwitchListener>();
    private Scroller scroller;
    private VelocityTracker velocityTracker;
    private int touchSlop;
    /**
     * Fling thresholds are in pixels per second. The minimum is a fixed dp value scaled by
     * density; the maximum comes from ViewConfiguration and caps the tracked speed.
     */
    private int minFlingVelocity;
    private int maxFlingVelocity;

    /**
     * Set by snapToPage and clamped when pages are removed.
     */
    private int currentPage;
    private boolean scrollingEnabled = true;
    /**
     * No caller turns cyclic scrolling on, so the last page is never a neighbour of the first.
     */
    private boolean enabledCycleScrolling = false;
    private boolean isBeingDragged;
    /**
     * True from the start of a drag or snap until the page has settled.
     */
    private boolean isScrolling;
    /**
     * downX and downY are where the gesture started and feed the slop test. lastX is the previous
     * event's x, from which each move's scroll delta is taken.
     */
    private float downX;
    private float downY;
    private float lastX;

    private PageIndicatorView pageIndicatorView;
    private int pageIndicatorViewId;

    public PagedView(Context context) {
        this(context, null);
    }

    public PagedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PagedView, defStyle, 0);
        pageIndicatorViewId = ta.getResourceId(R.styleable.PagedView_pageIndicatorView, 0);
        ta.recycle();

        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        minFlingVelocity = (int) (MIN_FLING_VELOCITY_DIP * getResources().getDisplayMetrics().density);
    }

    public void addOnPageChangeListener(OnPageSwitchListener listener) {
        // Registering the same listener twice has no effect, so it is called once per event.
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    public void setPageIndicatorView(PageIndicatorView pageIndicatorView) {
        this.pageIndicatorView = pageIndicatorView;
        // Brings the new indicator up to date right away instead of waiting for the next scroll or
        // page change.
        updatePageIndicator();
    }

    /**
     * With scrolling disabled, touches go to the pages and never move them.
     */
    public void setScrollingEnabled(boolean enabled) {
        scrollingEnabled = enabled;
    }

    public boolean isEnabledCycleScrolling() {
        return enabledCycleScrolling;
    }

    /**
     * The page the view shows or is settling on.
     */
    public int getCurrentPage() {
        return currentPage;
    }

    public View getCurrentPageView() {
        // Returns null when there are no pages.
        return getChildAt(currentPage);
    }

    /**
     * The page that covers the middle of the view at the current scroll position, e.g. page 1
     * while page 0 is swiped more than half way out.
     */
    public int getVisibleCenterPage() {
        int width = getWidth();
        // With no layout yet or no pages there is nothing to compute from, so the stored page is
        // returned.
        if (width == 0 || getChildCount() == 0)
            return currentPage;
        // Adding half a width rounds to the nearest page. For example, width 400 and scrollX 250
        // give (250 + 200) / 400 = 1.
        int page = (getScrollX() + width / 2) / width;
        return Math.max(0, Math.min(page, getChildCount() - 1));
    }

    private int getMaximumScrollX() {
        // Clamped to 0, so an empty view reports no scroll range.
        return Math.max(0, (getChildCount() - 1) * getWidth());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The id from the attribute is looked up only once attached, when the root view can hold
        // the indicator. An indicator already set in code is kept.
        if (pageIndicatorView == null && pageIndicatorViewId != 0) {
            View view = getRootView().findViewById(pageIndicatorViewId);
            if (view instanceof PageIndicatorView)
                setPageIndicatorView((PageIndicatorView) view);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Every added or removed child changes the page count, so listeners and the indicator are
        // told each time.
        onPageCountChanged();
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        onPageCountChanged();
    }

    private void onPageCountChanged() {
        int count = getChildCount();
        // Only a removal can leave currentPage past the end. For example, with pages 0 to 4 shown
        // on page 4, removing one moves the view to page 3.
        if (currentPage > Math.max(count - 1, 0)) {
            currentPage = Math.max(count - 1, 0);
            // The jump is made only when no snap is running, so an animation in progress is not
            // cut short.
            if (scroller.isFinished())
                scrollTo(currentPage * getWidth(), 0);
        }

        for (OnPageSwitchListener listener : new ArrayList<OnPageSwitchListener>(listeners))
            listener.onPageCountChanged(this, count);
        updatePageIndicator();
    }

    private void updatePageIndicator() {
        if (pageIndicatorView != null) {
            // Both values are set every time; PageIndicatorView ignores values that have not
            // changed.
            pageIndicatorView.setPageCount(getChildCount());
            pageIndicatorView.setCurrentPage(getVisibleCenterPage());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int paddingH = getPaddingLeft() + getPaddingRight();
        int paddingV = getPaddingTop() + getPaddingBottom();
        final int count = getChildCount();

        // First pass: pages get the full content width and, unless the height is exact, report
        // the height they want.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit the pages report their own width; otherwise each gets the content
        // width exactly.
        int childWidthSpec = widthMode == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(Math.max(0, width - paddingH), MeasureSpec.EXACTLY);
        // The parent's height mode is passed through unchanged, with the padding taken off its
        // size.
        int childHeightSpec = MeasureSpec.makeMeasureSpec(
                Math.max(0, MeasureSpec.getSize(heightMeasureSpec) - paddingV), heightMode);

        int maxChildWidth = 0;
        int maxChildHeight = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            child.measure(childWidthSpec, childHeightSpec);
            maxChildWidth = Math.max(maxChildWidth, child.getMeasuredWidth());
            maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
        }

        if (widthMode == MeasureSpec.UNSPECIFIED)
            width = Math.max(maxChildWidth + paddingH, getSuggestedMinimumWidth());
        int height = resolveSize(Math.max(maxChildHeight + paddingV, getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);

        // Second pass: every page gets exactly the content size.
        childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, width - paddingH), MeasureSpec.EXACTLY);
        childHeightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, height - paddingV), MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Pages that already have the content size skip a second measure.
            if (child.getMeasuredWidth() != width - paddingH || child.getMeasuredHeight() != height - paddingV)
                child.measure(childWidthSpec, childHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int width = r - l;
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // width here includes padding, so page slots are one full view width apart and each is
            // offset by the left padding.
            int left = i * width + getPaddingLeft();
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // A new width moves every page, so the current page is shown again without animation.
        scroller.forceFinished(true);
        scrollTo(currentPage * w, 0);
        // During a drag the scroll goes on, so onScrollEnd waits for the release and its snap.
        if (!isBeingDragged)
            notifyScrollEnd();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        int maximumX = getMaximumScrollX();
        // Sent for drag and snap steps alike, with the last page's position so listeners can
        // relate scrollX to the whole range.
        for (OnPageSwitchListener listener : new ArrayList<OnPageSwitchListener>(listeners))
            listener.onScrollChanged(this, l, maximumX);
        if (pageIndicatorView != null)
            pageIndicatorView.setCurrentPage(getVisibleCenterPage());
    }

    private void notifyScrollStart() {
        // isScrolling pairs the events: a second start before an end, or an end without a start,
        // sends nothing.
        if (!isScrolling) {
            isScrolling = true;
            for (OnPageSwitchListener listener : new ArrayList<OnPageSwitchListener>(listeners))
                listener.onScrollStart(this);
        }
    }

    private void notifyScrollEnd() {
        if (isScrolling) {
            isScrolling = false;
            for (OnPageSwitchListener listener : new ArrayList<OnPageSwitchListener>(listeners))
                listener.onScrollEnd(this);
        }
    }

    /**
     * Scrolls to the page with the Scroller; onScrollEnd follows when it has settled.
     */
    private void snapToPage(int page) {
        // Targets out of range are clamped: a fling past the last page settles on the last page,
        // and with no pages the target is 0.
        page = Math.max(0, Math.min(page, getChildCount() - 1));
        currentPage = page;

        int delta = page * getWidth() - getScrollX();
        // Already in place, so any running animation is stopped and the scroll ends at once.
        if (delta == 0) {
            scroller.forceFinished(true);
            notifyScrollEnd();
            return;
        }

        notifyScrollStart();
        scroller.startScroll(getScrollX(), 0, delta, 0, SNAP_DURATION);
        // Removing any pending run first keeps a single settle loop going when this snap replaces
        // one still in progress.
        removeCallbacks(settleRunnable);
        postOnAnimation(settleRunnable);
    }

    /**
     * Steps the Scroller once a frame until the page has settled.
     */
    private final Runnable settleRunnable = new Runnable() {
        @Override
        public void run() {
            // Advances the Scroller to the current time. It returns false if the Scroller had
            // already finished, for example after a touch called forceFinished.
            if (scroller.computeScrollOffset()) {
                scrollTo(scroller.getCurrX(), scroller.getCurrY());
                // The last step both reaches the target and marks the Scroller finished, so the
                // loop stops and onScrollEnd follows in the same run.
                if (!scroller.isFinished()) {
                    postOnAnimation(this);
                    return;
                }
            }
            // A touch that stopped the animation now owns the scroll, so the end waits for that
            // touch's release.
            if (!isBeingDragged)
                notifyScrollEnd();
        }
    };

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here and in onTouchEvent leaves the gesture to the pages, or to the
        // parent when no page takes it.
        if (!scrollingEnabled)
            return false;

        // Moves seen before a drag is detected also count toward the release velocity.
        trackVelocity(ev);

        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX = lastX = ev.getX();
            downY = ev.getY();
            // A touch on a moving page stops it there and takes over.
            isBeingDragged = !scroller.isFinished();
            if (isBeingDragged) {
                scroller.forceFinished(true);
                startDrag();
            }
            break;
        case MotionEvent.ACTION_MOVE:
            if (!isBeingDragged) {
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // A drag starts only after the finger passes the touch slop and moves more
                // sideways than up or down, so mostly vertical moves stay with the page.
                if (dx > touchSlop && dx > dy) {
                    // lastX is reset so the pages do not jump by the slop distance when the drag
                    // begins.
                    lastX = ev.getX();
                    startDrag();
                }
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // A page handled the whole gesture.
            endTouch();
            break;
        }

        // Returning true takes over the rest of the gesture: the page receives ACTION_CANCEL and
        // later events go to onTouchEvent.
        return isBeingDragged;
    }

    private void startDrag() {
        isBeingDragged = true;
        ViewParent parent = getParent();
        if (parent != null)
            parent.requestDisallowInterceptTouchEvent(true);
        notifyScrollStart();
    }

    private void trackVelocity(MotionEvent ev) {
        if (velocityTracker == null)
            velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrollingEnabled)
            return false;

        trackVelocity(ev);

        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            // Reached only when no page consumed the touch.
            downX = lastX = ev.getX();
            downY = ev.getY();
            if (!scroller.isFinished()) {
                scroller.forceFinished(true);
                startDrag();
            }
            // Returning true for the down keeps the rest of the gesture coming here.
            return true;
        case MotionEvent.ACTION_MOVE:
            if (!isBeingDragged) {
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                if (dx > touchSlop && dx > dy) {
                    lastX = ev.getX();
                    startDrag();
                }
            }
            if (isBeingDragged) {
                // Moving the finger left increases scrollX: going from lastX 300 to x 280 scrolls
                // 20 px toward the next page. The result is clamped to the first and last pages.
                int scrollX = getScrollX() + (int) (lastX - ev.getX());
                lastX = ev.getX();
                scrollTo(Math.max(0, Math.min(scrollX, getMaximumScrollX())), 0);
            }
            return true;
        case MotionEvent.ACTION_UP:
            if (isBeingDragged) {
                // Velocity is in pixels per second, capped at the system maximum.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocityX = (int) velocityTracker.getXVelocity();
                // A fling settles on the page in the fling direction of the page whose left part
                // is visible; a slow release settles on the page covering the middle.
                int leftPage = getWidth() == 0 ? currentPage : getScrollX() / getWidth();
                int page = getVisibleCenterPage();
                // A positive velocity means the finger moved right, toward earlier pages. With
                // width 400 and scrollX 1300, leftPage is 3: a right fling settles on page 3, a
                // left fling on page 4, and a slow release on (1300 + 200) / 400 = 3.
                if (velocityX > minFlingVelocity)
                    page = leftPage;
                else if (velocityX < -minFlingVelocity)
                    page = leftPage + 1;
                // snapToPage clamps leftPage + 1 when it is past the last page.
                snapToPage(page);
            }
            // Runs after snapToPage; settleRunnable checks isBeingDragged only on later frames, by
            // which time it is false.
            endTouch();
            return true;
        case MotionEvent.ACTION_CANCEL:
            // A cancelled drag settles on the nearest page, ignoring velocity.
            if (isBeingDragged)
                snapToPage(getVisibleCenterPage());
            endTouch();
            return true;
        }
        return true;
    }

    private void endTouch() {
        // The tracker is recycled per gesture; the next tracked event obtains a new one.
        isBeingDragged = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
