/*
 * Shows a horizontal progress bar while the grid's pages are built one at a time through posted
 * runnables, then fades the pages and the page indicator in. A reset hides the pages and posts a
 * runnable. That runnable has the parent class rebuild page 0, then fills one more page per run
 * every 30 ms until it reaches the adapter's page count. After that, callers can drive the bar
 * through progressStart, progressUpdate and progressCompleted, which the same runnable polls.
 */
package com.quabevik.aqua.launcher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.quabevik.aqua.launcher.libcore.R;

public class PreloadFixedGridAdapterView extends FixedGridAdapterView {
    /**
     * Gap between successive runs, so each page is built in its own message and the bar can redraw
     * in between.
     */
    private static final int LOADING_DELAY_IN_MS = 30;
    /**
     * Created in onFinishInflate and dereferenced by setAsLoading, onLoadingComplete and the page
     * runnable, so resetPages must not run before inflation finishes.
     */
    private ProgressBar loadingBar;
    private int curLoadingPage = 0;
    
    /**
     * Externally supplied progress; -1 in either field means none and disables the polling branch
     * of the runnable.
     */
    private int currentProgress = -1;
    private int maxProgress = -1;
    
    private final Runnable preloadingCompleteRunnable = new Runnable() {
        @Override
        public void run() {
            onLoadingComplete();
        }
    };  

    private final Runnable preloadPageRunnable = new Runnable() {
        @Override
        public void run() {
            // Example with 3 pages: the first run resets and shows 0/3, the second fills page 1
            // (1/3), and the third fills page 2 (2/3) and schedules completion 30 ms later.
            int pageCount = getPageCountFromAdatper();
            if (curLoadingPage < pageCount) {
                if (curLoadingPage == 0) {
                    // Calls the parent's resetPages directly; the overridden one would set the
                    // page back to 0 and re-post this runnable, so loading would never advance.
                    PreloadFixedGridAdapterView.super.resetPages();
                } else {
                    fillPageItems(curLoadingPage, curLoadingPage+1);
                }
                loadingBar.setProgress(curLoadingPage);
                loadingBar.setMax(pageCount);                
                ++curLoadingPage;
                
                if (curLoadingPage < pageCount) {
                    postDelayed(preloadPageRunnable, LOADING_DELAY_IN_MS);
                } else {
                    postDelayed(preloadingCompleteRunnable, LOADING_DELAY_IN_MS);
                }
            } else if (currentProgress != -1 && maxProgress != -1) {
                loadingBar.setProgress(currentProgress);
                loadingBar.setMax(maxProgress);                
                
                if (currentProgress < maxProgress) {
                    postDelayed(preloadPageRunnable, LOADING_DELAY_IN_MS);
                } else {
                    postDelayed(preloadingCompleteRunnable, LOADING_DELAY_IN_MS);
                }
            }
        }
    };
    
    public PreloadFixedGridAdapterView(Context context) {
        this(context, null);
    }

    public PreloadFixedGridAdapterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreloadFixedGridAdapterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void resetPages() {
        curLoadingPage = 0;
        // Drops any pending page or completion run, so a reset during loading starts over from
        // page 0 and two cycles never interleave.
        removeCallbacks(preloadPageRunnable);
        removeCallbacks(preloadingCompleteRunnable);

        setAsLoading();
        postPageLoading();
    }

    public void setAsLoading() {
        loadingBar.setVisibility(View.VISIBLE);
        
        View pages = getPagedView();
        if (pages != null) {
            pages.setVisibility(View.INVISIBLE);
        }
        
        View indicatorView = getPageIndicatorView();
        if (indicatorView != null) {
            indicatorView.setVisibility(View.INVISIBLE);
        }
    }

    private void onLoadingComplete() {
        loadingBar.setVisibility(View.INVISIBLE);
        
        View pages = getPagedView();
        if (pages != null) {
            pages.setVisibility(View.VISIBLE);
            // Starts fully transparent so the animation fades the pages in.
            pages.setAlpha(0.0f);
            pages.animate().alpha(1.0f).start();
        }
        
        View indicatorView = getPageIndicatorView();
        if (indicatorView != null) {
            indicatorView.setVisibility(View.VISIBLE);
            indicatorView.setAlpha(0.0f);
            indicatorView.animate().alpha(1.0f).start();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The horizontal style makes setProgress and setMax show a determinate bar; it is added
        // after inflation, so it is drawn above the inflated children, centered, with its height
        // from resources.
        this.loadingBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        loadingBar.setVisibility(View.INVISIBLE);

        int height = getContext().getResources().getDimensionPixelSize(R.dimen.gridadpaterview_progressbar_height);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
        lp.gravity = Gravity.CENTER;
        addView(this.loadingBar, lp);
    }
    
    private void postPageLoading() {
        postDelayed(preloadPageRunnable, 0);
    }

    public void progressStart() {
        initProgressValue();
    }
    
    public void progressUpdate(int current, int max) {
        currentProgress = current;
        maxProgress = max;
    }
    
    public void progressCompleted() {
        initProgressValue();
    }
    
    private void initProgressValue() {
        currentProgress = -1;
        maxProgress = -1;
    }
}
