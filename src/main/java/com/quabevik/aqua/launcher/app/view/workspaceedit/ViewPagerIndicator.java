/*
 * A title strip for a ViewPager. It keeps one title view per adapter page in titleLayout, draws a
 * coloured bar under the current title, and scrolls the strip when the titles are wider than this
 * view. The inner PagerListener joins the parts: it is the adapter's DataSetObserver, the pager's
 * page-change listener and its adapter-change listener. Its scroll callbacks resize and move the
 * bar and scroll the strip, then pass events on to an optional outer listener. Titles come from a
 * view list or a layout resource, which must be set before titles are created. setViewPager must
 * be called before titles are built or laid out. When the strip fits, dragging on it fake-drags
 * the pager and tapping a title selects its page.
 */
package com.quabevik.aqua.launcher.app.view.workspaceedit;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quabevik.aqua.launcher.app.view.addeditview.PagerContainerPopupView;
import com.quabevik.aqua.launcher.libcore.R;

import java.lang.ref.WeakReference;
import java.util.List;

/*
 * ViewPagerのタイトルバーになるViewPagerIndicator
 */
public class ViewPagerIndicator extends RelativeLayout implements View.OnTouchListener, View.OnClickListener {

    protected ViewPager viewPager;
    private View selectedTitleView;
    protected LinearLayout titleLayout;
    /**
     * Set by PagerListener.onPageSelected: true when a different page was selected, false when the
     * same page was selected again. Subclasses read it while drawing.
     */
    protected boolean isChangedFocus = true;
    // move indicator
    private float indicatorSize;
    /**
     * Lower bound, in pixels, for the bar width, so short titles still get a visible bar.
     */
    private float indicatorMinimunSize;
    /**
     * Left edge of the bar in titleLayout coordinates. dispatchDraw subtracts the scroll offset
     * from it.
     */
    private float indicatorStartPosition;
    private HorizontalScrollView scrollView;
    // drag event
    private View isTouchedTitleView;
    private float startX;
    /**
     * The drag offset already sent to fakeDragBy, so each move event sends only the change since
     * the last one.
     */
    private int currentOffset;
    private int maxOffset;
    /**
     * Pixels the finger must travel before a fake drag starts, so that taps are not turned into
     * drags.
     */
    private final int SLOP_X = 15;
    // Adapter
    private WeakReference<PagerAdapter> weakOldAdapter;
    private PagerListener pagerListener = new PagerListener();
    // Indicator
    private Drawable indicator = new ColorDrawable(Color.rgb(247, 84, 25));
    private boolean isVisibleIndicator = true;
    /**
     * Pixel height of the bar until setIndicatorColor or setIndicatorResource loads the dimension
     * resource.
     */
    private int indicatorHeightSize = 15;
    // TitleView
    private int titleViewResId; // for xml
    /**
     * When set, this list takes precedence over titleViewResId in createTitleView.
     */
    private List<View> titleViews; // for views
    /**
     * True gives every title an equal share of this view's width and places titleLayout directly
     * in this view. False lets titles wrap their content inside the scroll view.
     */
    private boolean balanceWidth = true; // fixed width

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    private void setupView(Context context) {
        // attachToRoot is true, so the inflated views become children of this view and the
        // findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.viewpager_indicator, this, true);
        titleLayout = (LinearLayout)findViewById(R.id.title_layout);
        scrollView = (HorizontalScrollView)findViewById(R.id.horizontal_scroll);

        indicatorMinimunSize = getContext().getResources().getDimensionPixelSize(R.dimen.title_strip_indicator_min_size);
    }

    // on unregisterDataSetObserver change
    private void updateAdapter(PagerAdapter oldAdapter, PagerAdapter newAdapter) {
        // The old adapter is unregistered first, so it can no longer trigger updateTextView on
        // this strip.
        if(oldAdapter != null) {
            oldAdapter.unregisterDataSetObserver(pagerListener);
            weakOldAdapter = null;
        }
        if(newAdapter != null) {
            newAdapter.registerDataSetObserver(pagerListener);
            weakOldAdapter = new WeakReference<PagerAdapter>(newAdapter);
        }
        // Titles are rebuilt only once a pager is set. Until then, only observer registration
        // changes.
        if(viewPager != null) {
            updateTextView(newAdapter);
            requestLayout();
        }
    }

    /**
     * Brings the child count to the adapter count. Surplus titles are removed from the end and
     * new ones are appended. Example: 5 titles and 3 pages removes children 3 and 4. Every title
     * must contain a TextView.
     */
    public void updateTextView(PagerAdapter adapter) {
        int textViewChangeCount = adapter.getCount();
        textViewChangeCount -= titleLayout.getChildCount();
        if(textViewChangeCount < 0) {
            titleLayout.removeViews(titleLayout.getChildCount() + textViewChangeCount, -textViewChangeCount);
        }
        else
            if(textViewChangeCount > 0) {
                int titleLayoutCount = titleLayout.getChildCount();
                for(int i = 0; i < textViewChangeCount; i++) {
                    // The absolute page index is passed, so a supplied view list is read at the
                    // matching page position.
                    View titleView = createTitleView(titleLayoutCount + i);
                    titleLayout.addView(titleView);
                }
            }
        // Newly added titles get the same width rules as the existing ones.
        updateTitleViewLayoutParams();
        for(int i = 0; i < adapter.getCount(); i++) {
            TextView titleText = getTitleTextView(i);
            titleText.setText(adapter.getPageTitle(i));
            // Adapters of this type also get an icon, set as the top compound drawable above the
            // title text.
            if(adapter instanceof PagerContainerPopupView.ContentAdapter) {
                Drawable d = ((PagerContainerPopupView.ContentAdapter)adapter).getImageDrawable(i);
                titleText.setCompoundDrawablesWithIntrinsicBounds(null, d, null, null);
            }
            // Each rebuild moves the selection and the bar to the first title. onLayout later
            // snaps them to the pager's current item.
            if(i == 0) {
                updateIndicatorSize(0, 0);
                moveIndicator(i, 0);
                if(selectedTitleView != null) {
                    selectedTitleView.setSelected(false);
                }
                titleText.setSelected(true);
                selectedTitleView = titleText;
            }
        }
    }

    // titleLayoutの子ViewのLayoutParamsを変更
    private void updateTitleViewLayoutParams() {
        ViewGroup.LayoutParams lp;
        int childCount = titleLayout.getChildCount();
        for(int i = 0; i < childCount; i++) {
            View child = titleLayout.getChildAt(i);
            lp = child.getLayoutParams();
            // A child without params gets WRAP_CONTENT width and MATCH_PARENT height.
            // Non-LinearLayout params are copied so that weight can be set.
            if(lp == null) {
                lp = new LinearLayout.LayoutParams(   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
            }
            else
                if(!(lp instanceof LinearLayout.LayoutParams)) {
                    lp = new LinearLayout.LayoutParams(lp);
                }

            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams)lp;
            // Width 0 with weight 1 splits the space equally. For example, 3 titles in 300 px get
            // 100 px each.
            if(balanceWidth) {
                linearLayoutParams.width = 0;
                linearLayoutParams.weight = 1.0F;
            }
            else {
                linearLayoutParams.width = LayoutParams.WRAP_CONTENT;
                linearLayoutParams.weight = 0.0F;
            }
            child.setLayoutParams(linearLayoutParams);
        }
        lp = titleLayout.getLayoutParams();
        if(balanceWidth) {
            // titleLayout must fill this view, so the weights have width to divide.
            lp.width = LayoutParams.MATCH_PARENT;
        }
        else {
            lp.width = LayoutParams.WRAP_CONTENT;
        }
        titleLayout.setLayoutParams(lp);
    }

    /*
     * fixed width でHorizontalScrollView内ではなく、titleLayoutを配置場合
     */
    private void moveTitleLayoutViews() {
        ViewGroup newParent = null;
        // Balanced mode hosts titleLayout directly and hides the scroll view. Otherwise
        // titleLayout lives inside the visible scroll view.
        if(balanceWidth) {
            if(titleLayout.getParent() != this) {
                newParent = this;
                scrollView.setVisibility(GONE);
            }
        }
        else {
            if(titleLayout.getParent() != scrollView) {
                newParent = scrollView;
                scrollView.setVisibility(VISIBLE);
            }
        }
        if(newParent != null) {
            ViewGroup oldParent = (ViewGroup)titleLayout.getParent();
            // A view can have only one parent, so it is removed from the old parent before being
            // added to the new one.
            oldParent.removeView(titleLayout);
            newParent.addView(titleLayout);
        }
    }

    public void setTitleViewRes(int titleViewResId, boolean balanceWidth) {
        // Only placement and layout params change here. Titles that already exist are not
        // re-created, so this call should come before an adapter is set.
        this.titleViewResId = titleViewResId;
        this.balanceWidth = balanceWidth;

        moveTitleLayoutViews();
        updateTitleViewLayoutParams();
        requestLayout();
    }

    public void setTitleViews(List<View> titleViews, boolean balanceWidth) {
        this.titleViews = titleViews;
        this.balanceWidth = balanceWidth;

        moveTitleLayoutViews();
        updateTitleViewLayoutParams();
        requestLayout();
    }

    private View createTitleView(int position) {
        View titleView;
        if(titleViews != null) {
            // The list must hold at least as many views as the adapter has pages.
            titleView = titleViews.get(position);
        }
        else
            if(titleViewResId != 0) {
                titleView = LayoutInflater.from(getContext()).inflate(titleViewResId, titleLayout, false);
            }
            else {
                return null;
            }
        // Both listeners go on the title itself. onTouch tracks the press and calls performClick
        // on UP, and onClick selects the matching page.
        titleView.setOnTouchListener(this);
        titleView.setOnClickListener(this);
        return titleView;
    }

    public View getTitleView(int index) {
        return titleLayout.getChildAt(index);
    }

    public TextView getTitleTextView(int index) {
        return findTitleTextView(getTitleView(index));
    }

    private TextView findTitleTextView(View view) {
        // Depth-first search that returns the first TextView found, or null when there is none,
        // including for a null view.
        if(isTitleTextView(view)) {
            return (TextView)view;
        }
        if(view instanceof ViewGroup) {
            ViewGroup v = (ViewGroup)view;
            for(int i = 0; i < v.getChildCount(); i++) {
                TextView tv = findTitleTextView(v.getChildAt(i));
                if(tv != null) {
                    return tv;
                }
            }
        }
        return null;
    }

    private boolean isTitleTextView(View v) {
        return (v instanceof TextView);
    }

    private float getMeasureTextSize(TextView tv) {
        String title = tv.getText().toString();
        // The text width is capped at the TextView's measured width, then raised to the minimum.
        // With a 40 px minimum and a 100 px view, 120 px of text gives 100, and 20 px of text
        // gives 40.
        return Math.max(indicatorMinimunSize, Math.min(tv.getPaint().measureText(title), tv.getMeasuredWidth()));
    }

    public int getTitleCount() {
        return titleLayout.getChildCount();
    }

    public void setVisibilityIndicator(boolean isVisible) {
        isVisibleIndicator = isVisible;
    }

    public void setIndicatorColor(String strColor) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse. The new
        // bar is used on the next draw.
        indicator = new ColorDrawable(Color.parseColor(strColor));
        indicatorHeightSize = getResources().getDimensionPixelSize(R.dimen.indicator_height_size);
    }

    public void setIndicatorResource(int resId) {
        indicator = getResources().getDrawable(resId);
        indicatorHeightSize = getResources().getDimensionPixelSize(R.dimen.indicator_height_size);
    }

    private void updateIndicatorSize(int position, int positionOffsetPixels) {
        if(positionOffsetPixels == 0) {
            // 静止状態の時には現在viewのサイズで計算
            TextView tv = getTitleTextView(position);
            indicatorSize = getMeasureTextSize(tv);
        }
        else {
            // 移動途中に現在のViewと次のViewのテキスト長を差をoffsetをもとに計算
            TextView currTv = getTitleTextView(position);
            // When the offset is non-zero, a title must exist at position + 1.
            TextView nextTv = getTitleTextView(position + 1);
            float currTvSize = getMeasureTextSize(currTv);
            float nextTvSize = getMeasureTextSize(nextTv);
            float textSize = Math.abs(currTvSize - nextTvSize);
            // Interpolates linearly over the pager width. Example: 80 px to 120 px, pager 400,
            // offset 100 gives 40 / 400 × 100 = 10, so the width is 90. Going from 120 to 80 gives
            // 110.
            textSize = (textSize / viewPager.getWidth() * positionOffsetPixels);

            if(currTvSize < nextTvSize) {
                indicatorSize = currTvSize + textSize;
            }
            else {
                indicatorSize = currTvSize - textSize;
            }
        }
    }

    /*
     *
     * @param position 現在のViewのポジション
     * @param posXOffset ポジション変動で移動したOffset(0~1)
     */
    private void moveIndicator(int position, float posXOffset) {
        // Centres the bar under a title and interpolates between the current and next start
        // positions. Example: current title at x 0, width 100, bar 60, gives start 20. Next title
        // at x 100, width 100, text 80, gives start 110. An offset of 0.5 gives 65.
        View curView = titleLayout.getChildAt(position);
        View nextView = curView;
        float nextTvSize = indicatorSize;

        // At rest, the next view is the current one, so moveX is 0 and the bar stays under the
        // current title.
        if(posXOffset != 0) {
            nextView = titleLayout.getChildAt(position + 1);

            TextView nextTv = getTitleTextView(position + 1);
            nextTvSize = getMeasureTextSize(nextTv);
        }
        // Viewとwidth,heightは変わらないので、現在向きと関係なく一発で計算可能
        int curStartX = (int)curView.getX() + (curView.getWidth() / 2 - (int)indicatorSize / 2);
        int nextStartX = (int)nextView.getX() + (nextView.getWidth() / 2 - (int)nextTvSize / 2);

        int moveX = nextStartX - curStartX;
        indicatorStartPosition = (int)(curStartX + (moveX * posXOffset));
    }

    /*
     * @param positionOffsetPixels ポジション変動で移動したOffsetPixels
     */
    private void moveScroll(int position, float posXOffset, int positionOffsetPixels) {
        // Runs only in scroll mode. It scrolls so that a title's centre moves toward the middle of
        // this view. At offset 0 nothing scrolls, so the call from onLayout does not move the
        // strip.
        if(scrollView.getVisibility() == View.VISIBLE) {
            View v;
            if(positionOffsetPixels == 0) {
                v = titleLayout.getChildAt(position);
            }
            else {
                v = titleLayout.getChildAt(position + 1);
            }
            if(posXOffset != 0) {
                float viewCenter = v.getX() + v.getWidth() / 2;
                float moveValue = (getWidth() / 2 - viewCenter);
                View preView = titleLayout.getChildAt(position);
                float preMove = (getWidth() / 2 - (preView.getX() + preView.getWidth() / 2));

                if(moveValue != 0) {
                    // Interpolates between centring the current title and centring the next one.
                    // Example: width 400, current centre 150 (preMove 50), next centre 350
                    // (moveValue -150), offset 0.5 gives scrollX -50, so scrollTo(50).
                    float scrollX = (preMove + ((moveValue - preMove) * posXOffset));
                    scrollView.scrollTo((int)-scrollX, 0);
                }
            }
        }
    }

    private void indicatorMoveEvent(MotionEvent ev) {
        final int action = ev.getAction();
        switch(action) {
        case MotionEvent.ACTION_DOWN:
            startX = ev.getX();
            // The pager width is the full drag range that a drag across the whole width of this
            // view maps onto.
            maxOffset = viewPager.getWidth();
            break;
        case MotionEvent.ACTION_MOVE:
            float moveX = (startX - ev.getX());
            if(!viewPager.isFakeDragging()) {
                // Below the slop, the break leaves the switch, so small moves do nothing.
                if(Math.abs(moveX) > SLOP_X) {
                    viewPager.beginFakeDrag();
                }
                else {
                    break;
                }
            }
            // maxOffset / 100 is integer division. Example: pager 720, view 360, drag 90 px left
            // gives 7 × 0.25 × 100 = 175.
            int offset = (int)(maxOffset / 100 * (moveX / getWidth()) * 100);
            // Sign is reversed, so a finger moving left gives a negative drag, as a real leftward
            // swipe would.
            int dragby = (offset - currentOffset) * -1;

            viewPager.fakeDragBy(dragby);
            currentOffset = offset;
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            finishMoveViewPager();
            break;
        default:
            break;
        }
    }

    private void finishMoveViewPager() {
        // Reset so the next gesture starts from zero. endFakeDrag lets the pager settle on a page.
        currentOffset = 0;
        startX = 0;
        if(viewPager.isFakeDragging()) {
            viewPager.endFakeDrag();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // titleがスクロールしない場合はドラッグでViewPagerを動かす
        if(!isScrollEnable()) {
            indicatorMoveEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int action = event.getAction();
        // Press and click are tracked by hand. Returning true consumes the event, so the title's
        // own click handling does not run. A click fires on UP only if no fake drag started.
        switch(action) {
        case MotionEvent.ACTION_DOWN:
            isTouchedTitleView = v;
            isTouchedTitleView.setPressed(true);
            break;
        case MotionEvent.ACTION_CANCEL:
            if(isTouchedTitleView != null) {
                isTouchedTitleView.setPressed(false);
                isTouchedTitleView = null;
            }
            break;
        case MotionEvent.ACTION_MOVE:
            if(viewPager.isFakeDragging() && isTouchedTitleView != null) {
                isTouchedTitleView.setPressed(false);
                isTouchedTitleView = null;
            }
            break;
        case MotionEvent.ACTION_UP:
            if(isTouchedTitleView != null) {
                isTouchedTitleView.performClick();
                isTouchedTitleView.setPressed(false);
                isTouchedTitleView = null;
            }
            break;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // The index of the title among titleLayout's children is used as the page index.
        int index = titleLayout.indexOfChild(v);
        viewPager.setCurrentItem(index);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children so the bar lies over the titles, along the bottom edge with
        // indicatorHeightSize as its height.
        super.dispatchDraw(canvas);
        if(isVisibleIndicator) {
            int scrollX = 0;
            if(scrollView.getVisibility() == View.VISIBLE) {
                // The bar position is in titleLayout coordinates, so the strip's scroll is
                // subtracted to match this view's canvas.
                scrollX = scrollView.getScrollX();
            }
            indicator.setBounds(((int)indicatorStartPosition - scrollX),
                    (getHeight() - indicatorHeightSize),
                    ((int)(indicatorStartPosition + indicatorSize) - scrollX),
                    getHeight());

            indicator.draw(canvas);
        }
    }

    private boolean isScrollEnable() {
        // titleLayoutのwidthが自分より長い場合はScrollModeでINDEXはViewとViewの間
        return (getWidth() < titleLayout.getWidth());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The null check covers the case where the current item has no title yet, because
        // getChildAt returns null out of range. It snaps the bar once real sizes are known.
        if(viewPager != null && getTitleTextView(viewPager.getCurrentItem()) != null) {
            int curItem = viewPager.getCurrentItem();

            updateIndicatorSize(curItem, 0);
            moveIndicator(curItem, 0);
            moveScroll(curItem, 0, 0);
        }
    }

    public void setViewPager(ViewPager viewPager) {
        // Registers no listener here. The pager must separately be given getPagerListener.
        this.viewPager = viewPager;
    }

    public PagerListener getPagerListener() {
        return this.pagerListener;
    }

    /**
     * One object serves as adapter observer, adapter-change listener and page-change listener.
     * currentPage starts at -1, so the first onPageSelected always counts as a change.
     */
    public class PagerListener extends DataSetObserver implements CustomViewPager.ViewPagerAdapterChangeListener,
                                                                  ViewPager.OnPageChangeListener {
        private int currentPage = -1;
        private ViewPager.OnPageChangeListener pageChangeListner;

        public void setOnPageChangeListener(ViewPager.OnPageChangeListener l) {
            pageChangeListner = l;
        }

        @Override
        public void onChanged() {
            // Rebuilds titles when the adapter reports a data change. This reads viewPager, so it
            // must be set.
            updateTextView(viewPager.getAdapter());
        }

        @Override
        public void onAdapterChanged(PagerAdapter newAdapter) {
            // If the previous adapter was garbage-collected, get returns null and nothing is
            // unregistered.
            updateAdapter(weakOldAdapter != null ? weakOldAdapter.get() : null, newAdapter);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if(pageChangeListner != null) {
                pageChangeListner.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if(Float.isNaN(positionOffset)) {
                // A NaN offset would make every computed position NaN, so it is treated as 0.
                positionOffset = 0;
            }
            // Move Text and indicator
            updateIndicatorSize(position, positionOffsetPixels);
            moveIndicator(position, positionOffset);
            moveScroll(position, positionOffset, positionOffsetPixels);
            invalidate();
            // relative Listener
            if(pageChangeListner != null) {
                pageChangeListner.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // relative Listener
            if(pageChangeListner != null) {
                pageChangeListner.onPageSelected(position);
            }

            // text focus control
            if(selectedTitleView != null) {
                selectedTitleView.setSelected(false);
            }
            // Selection moves to the first TextView of the new page's title.
            selectedTitleView = getTitleTextView(position);
            selectedTitleView.setSelected(true);

            // select change check
            if(currentPage != position) {
                isChangedFocus = true;
                currentPage = position;
            }
            else {
                isChangedFocus = false;
            }
        }
    }
}
