/*
 * Extends the grid view so that pages are built one at a time, each through a delayed post to the
 * view, while a horizontal progress bar is shown. startPagesLoad hides the grid and posts the page
 * runnable. That runnable fills the next page every 30 ms and posts the completion runnable after
 * the last page. stopPagesLoad pauses loading, and a later start resumes at the same page. If the
 * adapter has no pages to build, values from progressUpdate keep the bar polling until current
 * reaches total. Completion fades in the grid and indicator and notifies the listener.
 */
package com.quabevik.aqua.launcher.app.view.addeditview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.quabevik.aqua.launcher.libcore.R;
import com.quabevik.aqua.launcher.view.FixedGridAdapterView;

public class LoadBalanceFixedGridAdapterView extends FixedGridAdapterView {
    private static final int LOADING_DELAY_IN_MS = 30;
    /**
     * Load states: STOPPED restarts from page 0, PAUSED resumes, and COMPLETE ignores a start
     * unless it is forced.
     */
    private final int LOAD_STOPPED = 0;
    private final int LOAD_STARTED = 1;
    private final int LOAD_PAUSED = 2;
    private final int LOAD_COMPLETE = 3;

    private int loadStatus = LOAD_STOPPED;
    /**
     * The next page to build. It is kept across a pause, so loading resumes where it stopped.
     */
    private int curLoadingPage = 0;

    /**
     * A value of -1 in either field means no external progress is being reported.
     */
    private int currentProgress = -1;
    private int maxProgress = -1;
    private ProgressBar loadingBar;
    private LoadCompleteListener loadCompleteListener;

    public LoadBalanceFixedGridAdapterView(Context context) {
        this (context, null);
    }

    public LoadBalanceFixedGridAdapterView(Context context, AttributeSet attrs) {
        this (context, attrs, 0);
    }

    public LoadBalanceFixedGridAdapterView(Context context, AttributeSet attrs, int defStyle) {
        super (context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate () {
        super.onFinishInflate();

        // The bar is created only here, after inflation, so the loading methods need this view to
        // have come from a layout.
        loadingBar = new ProgressBar (getContext(), null, android.R.attr.progressBarStyleHorizontal);
        loadingBar.setVisibility (INVISIBLE);
        int progressBarHeight = getContext().getResources().getDimensionPixelSize (R.dimen.gridadpaterview_progressbar_height);
        FrameLayout.LayoutParams progressParams = new FrameLayout.LayoutParams (LayoutParams.WRAP_CONTENT, progressBarHeight);
        progressParams.gravity = Gravity.CENTER;
        addView (loadingBar, progressParams);
    }

    /**
     * The runnable still reaches the parent version through LoadBalanceFixedGridAdapterView.super,
     * which this override does not block.
     */
    @Override
    protected void resetPages () {
        // Pages are built incrementally by preloadPageRunnable instead.
    }

    public void startPagesLoad(boolean isForce) {
        // Forcing discards any status, including COMPLETE, and restarts from page 0.
        if (isForce) loadStatus = LOAD_STOPPED;
        if (loadStatus == LOAD_STOPPED) {
            curLoadingPage = 0;
            // Cancels both pending runnables so that a previous run cannot interleave with the new
            // one.
            removeCallbacks (preloadPageRunnable);
            removeCallbacks(preloadingCompleteRunnable);
            setAsLoading();
            loadStatus = LOAD_STARTED;
            postPageLoading();
        }
        else if (loadStatus == LOAD_PAUSED) {
            loadStatus = LOAD_STARTED;
            postPageLoading();
        }
    }

    public void stopPagesLoad(){
        if (loadStatus == LOAD_STARTED) {
            loadStatus = LOAD_PAUSED;
            // Only the page runnable is removed, so a completion that is already posted still
            // runs.
            removeCallbacks (preloadPageRunnable);
        }
    }

    private void onLoadingComplete() {
        loadingBar.setVisibility(INVISIBLE);
        View pagedView = getPagedView();
        if (pagedView != null ) {
            pagedView.setVisibility(VISIBLE);
            pagedView.setAlpha(0);
            pagedView.animate().alpha(1).start();
        }
        View pageIndicatorView = getPageIndicatorView();
        if (pageIndicatorView != null) {
            pageIndicatorView.setVisibility(VISIBLE);
            pageIndicatorView.setAlpha(0);
            pageIndicatorView.animate().alpha(1).start();
        }

        loadStatus = LOAD_COMPLETE;
        // The listener must be set before loading finishes, because it is called with no null
        // check.
        loadCompleteListener.onPageLoadComplete ();
    }

    private Runnable preloadingCompleteRunnable = new Runnable () {
        @Override
        public void run () {
            onLoadingComplete();
        }
    };

    private Runnable preloadPageRunnable = new Runnable () {
        @Override
        public void run () {
            // With 3 pages, the runs build page 0 through the parent reset and pages 1 and 2
            // through fillPageItems. They show progress 0, 1 and 2 of 3, and completion is posted
            // 30 ms after the third run.
            int count = getPageCountFromAdatper();
            if (curLoadingPage < count) {
                if (curLoadingPage == 0) {
                    LoadBalanceFixedGridAdapterView.super.resetPages ();
                }
                else {
                    fillPageItems(curLoadingPage, curLoadingPage + 1);
                }
                loadingBar.setProgress(curLoadingPage);
                loadingBar.setMax(count);
                curLoadingPage++;
                if (curLoadingPage < count) {
                    postDelayed (preloadPageRunnable, LOADING_DELAY_IN_MS);
                }
                else {
                    postDelayed(preloadingCompleteRunnable, LOADING_DELAY_IN_MS);
                }
            }
            else if (currentProgress != -1 && maxProgress != -1) {
                // Show externally reported progress until it reaches its maximum
                loadingBar.setProgress (currentProgress);
                loadingBar.setMax (maxProgress);
                // Polling continues while external progress is below its maximum: 4 of 10 reposts
                // the runnable, and 10 of 10 posts completion.
                if (currentProgress < maxProgress) {
                    postDelayed (preloadPageRunnable, LOADING_DELAY_IN_MS);
                }
                else {
                    postDelayed(preloadingCompleteRunnable, LOADING_DELAY_IN_MS);
                }
            }
            else {
                // Reached when no page is left to build and no external progress is set, for
                // example after progressCompleted. The parent reset then builds whatever the
                // adapter holds, and loading completes.
                LoadBalanceFixedGridAdapterView.super.resetPages ();
                postDelayed(preloadingCompleteRunnable, LOADING_DELAY_IN_MS);
            }
        }
    };

    public void setAsLoading () {
        loadingBar.setVisibility(VISIBLE);
        View pagedView = getPagedView ();
        if (pagedView != null)
            pagedView.setVisibility (INVISIBLE);
        View pageIndicatorView = getPageIndicatorView ();
        if (pageIndicatorView != null)
            pageIndicatorView.setVisibility(INVISIBLE);
    }

    public int getLoadStatus() {
        return loadStatus;
    }

    public void setOnLoadCompleteListener (LoadCompleteListener loadCompleteListener) {
        this.loadCompleteListener = loadCompleteListener;
    }

    private void postPageLoading() {
        postDelayed(preloadPageRunnable, 0);
    }

    /**
     * progressStart and progressCompleted both reset the values to -1; only progressUpdate turns
     * on the polling branch.
     */
    public void progressStart() {
        initProgressValue();
    }

    public void progressUpdate(int current, int total) {
        currentProgress = current;
        maxProgress = total;
    }

    public void progressCompleted() {
        initProgressValue();
    }

    private void initProgressValue() {
        currentProgress = -1;
        maxProgress = -1;
    }

    interface LoadCompleteListener {
        void onPageLoadComplete();
    }
}
