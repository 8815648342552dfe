/*
 * Shows several content views in a swipeable pager with a tab indicator and coordinates swiping
 * between the outer pager and the paged grid inside each page. setTitleWithContentViews must run
 * after inflation. It builds the adapter from the map, wires the indicator and starts loading the
 * first loadable page, and each page selection afterwards starts the selected page and stops the
 * others. onInterceptTouchEvent decides on each move whether the inner page can still scroll. When
 * it cannot, the outer pager is fake-dragged by the finger's travel and the inner view is told to
 * give way.
 */
package com.quabevik.aqua.launcher.app.view.addeditview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quabevik.aqua.launcher.app.view.workspaceedit.CustomViewPager;
import com.quabevik.aqua.launcher.app.view.workspaceedit.ViewPagerTap;
import com.quabevik.aqua.launcher.libcore.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PagerContainerPopupView extends RelativeLayout {

    private ViewPagerTap pagerTap;
    private CustomViewPager pager;
    /**
     * Holds the loadable pages in the map's iteration order; the first one gets onChildLoadStart
     * when content is set.
     */
    private List<PagerChildViewLoad> viewLoadList = new ArrayList<PagerChildViewLoad>();
    /**
     * Pixel offset already applied through fakeDragBy in the current gesture; reset to 0 on up or
     * cancel.
     */
    private int currentOffset;
    /**
     * Popup width captured at touch down and used to scale the drag distance.
     */
    private int maxOffset;
    private float startX = 0;

    public PagerContainerPopupView(Context context) {
        this(context, null);
    }

    public PagerContainerPopupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerContainerPopupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        pagerTap = (ViewPagerTap)findViewById(R.id.pager_indicator);
        pager = (CustomViewPager)findViewById(R.id.pager);
    }

    public void setTitleWithContentViews(Map<ViewPagerTap.TapItem, View> contents, List<View> titleViewList) {
        final ContentAdapter adapter = new ContentAdapter(contents);
        pagerTap.setTitleViews(titleViewList, true);
        pagerTap.setViewPager(pager);
        pagerTap.setIndicatorResource(R.drawable.tab_indicator_icon);

        // Keeps every page instantiated, so onPageSelected can find each one among the pager's
        // children.
        pager.setOffscreenPageLimit(contents.size());
        pager.setIndicatorPagerListener(pagerTap.getPagerListener());
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {}
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
            public void onPageSelected(int position) {
                PagerChildViewLoad loadView = null;
                // Matches the selected position against child index i: the selected child starts
                // loading, and every other loadable child is stopped.
                for(int i=0; i<pager.getChildCount(); i++){
                    View view = pager.getChildAt(i);
                    if(view instanceof PagerChildViewLoad){
                        PagerChildViewLoad child = (PagerChildViewLoad)view;
                        if(position == i){
                            loadView = child;
                        }else{
                            child.onChildLoadStop();
                        }
                    }
                }
                if(loadView != null)
                    loadView.onChildLoadStart();
            }
        });
        pager.setAdapter(adapter);

        for(View v : contents.values()){
            if(v instanceof PagerChildViewLoad){
                PagerChildViewLoad viewLoad = (PagerChildViewLoad)v;
                // Each loadable page gets a completion listener that does nothing.
                viewLoad.setOnChildLoadCompleteListener(new ViewLoadCompleteListener() {
                    public void onPageLoadComplete() {}
                });
                viewLoadList.add(viewLoad);
            }
        }

        if(viewLoadList.size() > 0)
            viewLoadList.get(0).onChildLoadStart();
    }

    public void setTitleVisibility(int visible) {
        pagerTap.setVisibility(visible);
        // Hiding the tabs sets the pager's top padding to 0; making them visible again leaves the
        // padding as it is.
        if(visible == View.GONE)
            pager.setPadding(pager.getPaddingLeft(), 0, pager.getPaddingRight(), pager.getPaddingBottom());
    }

    private static final int DIRECTION_LEFT_TO_RIGHT = 0;
    private static final int DIRECTION_RIGHT_TO_LEFT = 1;
    /**
     * Horizontal travel, in pixels, that must be exceeded before a fake drag of the outer pager
     * starts.
     */
    private static final int MIN_FAKE_DRAG_MOVE_POINT = 15;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean onInterceptTouchEvent;
        boolean isPagerScroll = false;

        switch(ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                maxOffset = this.getWidth();
                break;

            case MotionEvent.ACTION_MOVE:
                // A positive startX - x means the finger moved left, which is RIGHT_TO_LEFT. At
                // the first page going LEFT_TO_RIGHT, or the last page going RIGHT_TO_LEFT, the
                // outer pager cannot move, so isPagerScroll stays false. Otherwise it is true only
                // when the inner page cannot scroll further.
                int direction = (startX - ev.getX()) > 0 ? DIRECTION_RIGHT_TO_LEFT : DIRECTION_LEFT_TO_RIGHT;
                isPagerScroll = (pager.getCurrentItem() == 0 && direction == DIRECTION_LEFT_TO_RIGHT)
                        || (pager.getCurrentItem() == (pager.getChildCount() -1 ) && direction == DIRECTION_RIGHT_TO_LEFT) ? false : isPagerScroll(direction);
                    break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Resets the gesture state and ends any fake drag so the pager can settle on a
                // page.
                currentOffset = 0;
                startX = 0;
                if(pager.isFakeDragging())
                    pager.endFakeDrag();
                break;
        }

        // setTouchIntercept: 1 while the outer pager is fake-dragged, 2 otherwise
        if (isPagerScroll){
            float moveX = startX - ev.getX();
            // Until a fake drag has begun, moves of 15 px or less still go to the inner view.
            if(!pager.isFakeDragging() && !(Math.abs(moveX) > MIN_FAKE_DRAG_MOVE_POINT)){
                pager.setTouchIntercept(CustomViewPager.TOUCH_INNER_VIEW_USE);
                return super.onInterceptTouchEvent(ev);
            }
            if(!pager.isFakeDragging())
                pager.beginFakeDrag();

            float point = moveX/this.getWidth();
            // maxOffset/100 is integer division. With width 720 and a 36 px move, point is 0.05,
            // 720/100 is 7, and offset is (int)(7*0.05*100) = 35. dragby is the negated change
            // since the last move, so from currentOffset 0 the pager is dragged by -35.
            int offset = (int)((maxOffset/100 * (point)) *100.0f);
            int dragby = ((offset - currentOffset) *-1);
            pager.fakeDragBy(dragby);
            currentOffset = offset;
            pager.setTouchIntercept(CustomViewPager.TOUCH_EXTERNAL_VIEW_USE);

            onInterceptTouchEvent = super.onInterceptTouchEvent(ev);
        }else{
            pager.setTouchIntercept(CustomViewPager.TOUCH_INNER_VIEW_USE);
            onInterceptTouchEvent = super.onInterceptTouchEvent(ev);
        }

        return onInterceptTouchEvent;
    }

    /**
     * True only when the current page implements PagerConatinerChild and reports it cannot scroll
     * that way; the page is taken as the pager child at the current item index.
     */
    private boolean isPagerScroll(int direction) {
        boolean isPagerScroll = false;

        int position = pager.getCurrentItem();
        View view = pager.getChildAt(position);
        if(view instanceof PagerConatinerChild){
            PagerConatinerChild pagerChild = (PagerConatinerChild)view;
            isPagerScroll = pagerChild.isCanChildScroll(direction) ? false : true;
        }

        return isPagerScroll;
    }

    /**
     * Does nothing while any page is loading; otherwise starts the last page in viewLoadList whose
     * status is not LOADED.
     */
    private void nextLoad() {
        PagerChildViewLoad findLoadView = null;
        for (PagerChildViewLoad loadView : viewLoadList) {
            if(loadView.getLoadStatus() == PagerChildViewLoad.LOAD_STATUS_LOADING)
                return;

            if(loadView.getLoadStatus() != PagerChildViewLoad.LOAD_STATUS_LOADED)
                findLoadView = loadView;
        }

        if(findLoadView != null)
            findLoadView.onChildLoadStart();
    }

    interface PagerConatinerChild{
        public static final int DIRECTION_LEFT_TO_RIGHT = 0;
        public static final int DIRECTION_RIGHT_TO_LEFT = 1;

        public void doSearch(String text);
        public boolean isCanChildScroll(int direction);
    }

    /**
     * nextLoad treats LOADING as busy and any status other than LOADED as still to be loaded.
     */
    interface PagerChildViewLoad{
        public static final int LOAD_STATUS_READY = 0;
        public static final int LOAD_STATUS_LOADING = 1;
        public static final int LOAD_STATUS_STOP = 2;
        public static final int LOAD_STATUS_LOADED = 3;

        public void onChildLoadStart();
        public void onChildLoadStop();
        public int getLoadStatus();
        public void setOnChildLoadCompleteListener(ViewLoadCompleteListener l);
    }

    interface ViewLoadCompleteListener {
        public void onPageLoadComplete();
    }

    public class ContentAdapter extends PagerAdapter {

        private Map<ViewPagerTap.TapItem, View> contents;

        ContentAdapter( Map<ViewPagerTap.TapItem, View> contents) {
            this.contents = contents;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions follow the map's key iteration order, and the key array is rebuilt on each
            // call.
            ViewPagerTap.TapItem tapItem = (ViewPagerTap.TapItem)contents.keySet().toArray()[position];
            return getResources().getString(tapItem.getStringResId());
        }

        public Drawable getImageDrawable(int position) {
            ViewPagerTap.TapItem tapItem = (ViewPagerTap.TapItem)contents.keySet().toArray()[position];
            return getResources().getDrawable(tapItem.getDrawableResId());
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = contents.get(contents.keySet().toArray()[position]);
            ((ViewPager) container).addView(view, position);
            return view;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public int getCount() {
            return contents.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page view is its own key object, so identity is enough.
            return view == object;
        }
    }
}
