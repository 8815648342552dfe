/*
 * A ViewPager whose touch handling can be switched among three modes, and which sends its
 * page-change and adapter-change events through an indicator's PagerListener.
 * setIndicatorPagerListener installs that listener as the pager's real page-change listener. After
 * that, setOnPageChangeListener hands outside listeners to it, and setAdapter reports each new
 * adapter to it. It must therefore be called before either of them.
 */
package com.quabevik.aqua.launcher.app.view.workspaceedit;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/*
 * Indicatorと関連してPageListnerを利用できるようにPageListenerを独自実装
 */
public class CustomViewPager extends ViewPager {
    public static final int TOUCH_VIEW_USE = 0;
    public static final int TOUCH_EXTERNAL_VIEW_USE = 1;
    public static final int TOUCH_INNER_VIEW_USE = 2;

    /**
     * The default mode makes both touch methods return false, so the pager neither intercepts nor
     * handles touches and cannot be swiped until the mode changes.
     */
    private int touchIntercept = TOUCH_INNER_VIEW_USE;
    private ViewPagerIndicator.PagerListener pagerListener;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchIntercept(int touchIntercept) {
        this.touchIntercept = touchIntercept;
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        // If no indicator listener is set yet, the given listener is dropped, not stored.
        if(pagerListener != null) {
            pagerListener.setOnPageChangeListener(listener);
        }
    }

    public void setIndicatorPagerListener(ViewPagerIndicator.PagerListener l) {
        this.pagerListener = l;
        // Calls super to get past the override above, which would otherwise pass the indicator
        // listener to itself.
        super.setOnPageChangeListener(pagerListener);
    }

    @Override
    public void setAdapter(PagerAdapter apdater) {
        super.setAdapter(apdater);
        if(pagerListener != null) {
            pagerListener.onAdapterChanged(apdater);
        }
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean b;
        // EXTERNAL takes every event from the children, INNER leaves all of them to the children,
        // and VIEW_USE or any unknown value falls back to normal ViewPager behaviour.
        switch(touchIntercept) {
        case TOUCH_EXTERNAL_VIEW_USE:
            b = true;
            break;
        case TOUCH_INNER_VIEW_USE:
            b = false;
            break;
        case TOUCH_VIEW_USE:
        default:
            b = super.onInterceptTouchEvent(event);
            break;
        }
        return b;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean b;
        switch(touchIntercept) {
        // In EXTERNAL mode events are consumed without reaching ViewPager, so nothing pages.
        case TOUCH_EXTERNAL_VIEW_USE:
            b = true;
            break;
        case TOUCH_INNER_VIEW_USE:
            b = false;
            break;
        case TOUCH_VIEW_USE:
        default:
            b = super.onTouchEvent(event);
            break;
        }
        return b;
    }

    /**
     * Implemented by ViewPagerIndicator.PagerListener, which setAdapter notifies after each
     * adapter swap.
     */
    interface ViewPagerAdapterChangeListener {
        void onAdapterChanged(PagerAdapter newAdapter);
    }
}
