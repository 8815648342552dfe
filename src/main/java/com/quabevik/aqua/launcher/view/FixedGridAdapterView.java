/*
 * Shows adapter items as pages of fixed-size grids inside a PagedView child, with an optional
 * PageIndicatorView. Data comes either from a flat ListAdapter, which is cut into pages of
 * numRows*numColumns items, or from a PageAdapter that supplies pages directly. Setting one
 * adapter clears the other and its observer. resetPages matches the number of grid pages to the
 * adapter and marks every page unfilled, then fills only the visible centre page and its
 * neighbours; scroll callbacks fill further pages as they come near. PageFillInfo caches views per
 * page by item id so a refill can hand the earlier view back to the adapter as convertView.
 */
package com.quabevik.aqua.launcher.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import com.quabevik.aqua.launcher.libcore.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FixedGridAdapterView extends FrameLayout implements PagedView.OnPageSwitchListener {

    /**
     * Bookkeeping for one grid page, kept index-aligned with the PagedView's children. filled
     * stops a page from being rebuilt until resetPages clears the flag. usedViews and
     * usedViewsByItemId must always hold the same entries; the list keeps order and the map gives
     * lookup by id.
     */
    static class PageFillInfo {
        /**
         * Binds an adapter item id to the view last produced for it; used records whether the item
         * appeared in the current fill pass.
         */
        static class UsedViewInfo {
            long itemId;
            View view;
            boolean used;
        }

        boolean filled;
        List<UsedViewInfo> usedViews = new ArrayList<UsedViewInfo>();
        Map<Long, UsedViewInfo> usedViewsByItemId = new HashMap<Long, UsedViewInfo>();
        
        UsedViewInfo findUsedViewByItemId(long itemId) {
            return usedViewsByItemId.get(itemId);
        }
        
        /**
         * An id already present is ignored, so the first entry stored for an id is the one that
         * stays.
         */
        void addUsedView(UsedViewInfo info) {
            if (!usedViewsByItemId.containsKey(info.itemId)) {
                usedViews.add(info);
                usedViewsByItemId.put(info.itemId, info);
            }
        }
        
        /**
         * Mark step of a mark-and-sweep: fillPageItems clears every flag, sets it again for each
         * item it places, then calls removeAllUnusedViews.
         */
        void markAllViewsUnused() {
            for (UsedViewInfo info : usedViews)
                info.used = false;
        }
        
        /**
         * Sweep step: drops cached views for items no longer on the page, so they are never
         * offered again as convertView.
         */
        void removeAllUnusedViews() {
            // Removes through the iterator so the list can shrink while it is being walked.
            for (Iterator<UsedViewInfo> i = usedViews.iterator(); i.hasNext();) {
                UsedViewInfo info = i.next();
                if (!info.used) {
                    i.remove();
                    usedViewsByItemId.remove(info.itemId);
                }
            }
        }
    }
    
    /**
     * Page-based data source; the ids from getItemId are the reuse keys for cached views within a
     * page.
     */
    public interface PageAdapter {
        int getPageCount();
        int getItemCount(int pageIndex);
        Object getItem(int pageIndex, int position);
        long getItemId(int pageIndex, int position);
        View getView(int pageIndex, int position, View convertView, ViewGroup parent);
        void notifyDataSetChanged();
        void registerDataSetObserver(DataSetObserver observer);
        void unregisterDataSetObserver(DataSetObserver observer);
    }
    public interface OnPageItemClickListener {
        void onItemClick(View view, int page, int position);
    }
    public interface OnPageItemLongClickListener {
        void onItemLongClick(View view, int page, int position);
    }
    public interface OnListItemClickListener {
        void onItemClick(View view, int position);
    }
    public interface OnListItemLongClickListener {
        void onItemLongClick(View view, int position);
    }
    /**
     * Called from appendPage after the grid size is set but before the page is added to the
     * PagedView.
     */
    public interface OnPagedViewCreateListener {
        void onPagedViewCreated(FixedGridLayout pagedView);
    }
    
    private OnPageItemClickListener onPageItemClickListener;
    private OnPageItemLongClickListener onPageItemLongClickListener;
    private OnPagedViewCreateListener onPagedViewCreateListener;
    private OnListItemClickListener onListItemClickListener;
    private OnListItemLongClickListener onListItemLongClickListener;
    
    private int numRows;
    private int numColumns;
    /**
     * Layout whose root must be a FixedGridLayout, inflated once per page; 0 means each page is a
     * plain FixedGridLayout.
     */
    private int gridViewResourceId;
    /**
     * Child ids looked up in onFinishInflate; when 0, the child is instead picked by type in
     * addView.
     */
    private int pagedViewId;
    private int pageIndicatorViewId;

    private PageIndicatorView indicator;
    private PagedView pages;
    private PageAdapter pageAdapter;
    private PagedView.OnPageSwitchListener onPageSwitchListener;
    /**
     * Both observers rebuild through resetPages; each adapter type has its own instance so that
     * the right one is unregistered on a swap.
     */
    private DataSetObserver listAdapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            resetPages();
        }
    };
    private DataSetObserver pageAdapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            resetPages();
        }
    };
    private ListItemViewClickListener listItemViewClickListener = new ListItemViewClickListener();
    private PageItemViewClickListener pageItemViewClickListener = new PageItemViewClickListener();

    private ArrayList<PageFillInfo> pagesFillInfo = new ArrayList<PageFillInfo>();
    private ListAdapter listAdapter;
    /**
     * True while pages are being rebuilt, so an onScrollChanged arriving then does not start a
     * second fill.
     */
    private boolean isResettingPages;
    
    
    /**
     * The delegated constructor runs first, leaving both ids at 0 and the grid at its defaults, so
     * the addView override captures these two children by type. The listener is registered here
     * because onFinishInflate does not run for views built in code.
     */
    public FixedGridAdapterView(Context context) {
        this(context, null);
        
        addView(new PagedView(getContext()), new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(new PageIndicatorView(getContext()), new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        pages.addOnPageChangeListener(this);
    }
    
    public FixedGridAdapterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are read after super, so the ids are still 0 if children arrive during super;
     * children inflated from XML arrive later and see the ids.
     */
    public FixedGridAdapterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
        
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FixedGridAdapterView, defStyle, 0);
        
        numRows = ta.getInteger(R.styleable.FixedGridAdapterView_numRows, 0);
        numColumns = ta.getInteger(R.styleable.FixedGridAdapterView_numColumns, 0);
        gridViewResourceId = ta.getResourceId(R.styleable.FixedGridAdapterView_gridViewResource, 0);
        // The size is resolved in this order: the explicit attribute, then the grid layout's own
        // size, then 4. Example: numRows=3, no numColumns, a layout with 5 columns gives 3x5; the
        // same without a layout gives 3x4.
        if (numRows == 0 || numColumns == 0) {
            if (gridViewResourceId != 0) {
                // Inflated only to read its size; attachToRoot is false, so it is not added as a
                // child.
                FixedGridLayout gridView = (FixedGridLayout)LayoutInflater.from(context).inflate(gridViewResourceId, this, false);
                if (numRows == 0)
                    numRows = gridView.getNumRows();
                if (numColumns == 0)
                    numColumns = gridView.getNumColumns();
            }
            if (numRows == 0)
                numRows = 4;
            if (numColumns == 0)
                numColumns = 4;
        }
        pagedViewId = ta.getResourceId(R.styleable.FixedGridAdapterView_pagedViewId, 0);
        pageIndicatorViewId = ta.getResourceId(R.styleable.FixedGridAdapterView_pageIndicatorViewId, 0);
        ta.recycle();
        
        // initialized from attributes(xml layout)
    }
    
    private void init() {
    }
    
    /**
     * Every child goes through here, from XML or code. Without an id attribute, a later child of a
     * matching type replaces an earlier one. The indicator is attached as soon as both views are
     * known.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);

        if (pagedViewId == 0 && child instanceof PagedView)
            pages = (PagedView)child;
        else if (pageIndicatorViewId == 0 && child instanceof PageIndicatorView)
            indicator = (PageIndicatorView)child;
        if (pages != null && indicator != null)
            pages.setPageIndicatorView(indicator);
    }
    
    /**
     * Id lookups override any type match made in addView. A PagedView is required, while the
     * indicator is optional.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        
        if (pagedViewId != 0)
            pages = (PagedView)findViewById(pagedViewId);
        if (pageIndicatorViewId != 0)
            indicator = (PageIndicatorView)findViewById(pageIndicatorViewId);

        if (pages == null)
            throw new RuntimeException(FixedGridAdapterView.class.getSimpleName() + " must have a PagedView child!");
        if (indicator != null)
            pages.setPageIndicatorView(indicator);

        pages.addOnPageChangeListener(this);
    }

    /**
     * Only stores the size; it does not resize existing pages or call resetPages. It affects pages
     * appended later and the list paging arithmetic on the next reset.
     */
    public void setGridSize(int numRows, int numColumns){
        this.numRows = numRows;
        this.numColumns = numColumns;
    }
    
    public int getNumRows(){
        return numRows;
    }
    
    public int getNumColumns(){
        return numColumns;
    }

    public void setNumRows(int numRows) {
        this.numRows = numRows;
    }

    public void setNumColumns(int numColumns) {
        this.numColumns = numColumns;
    }
    
    /**
     * Overrides any rows and columns set earlier with the inflated layout's size; the setGridSize
     * call re-stores the same values.
     */
    public void setGridViewResourceId(int layoutResourceId) {
        this.gridViewResourceId = layoutResourceId;
        
        FixedGridLayout gridView = (FixedGridLayout)LayoutInflater.from(getContext()).inflate(gridViewResourceId, this, false);
        this.numRows = gridView.getNumRows();
        this.numColumns = gridView.getNumColumns();
        
        setGridSize(numRows, numColumns);
    }
    
    public void setOnPageSwitchListener(PagedView.OnPageSwitchListener listener) {
        this.onPageSwitchListener = listener;
    }

    /**
     * pages must already exist, as after inflation or the code constructor. Pages and fill info
     * are discarded only for a different adapter; re-setting the same one keeps the cached views,
     * which are then offered back as convertView. The flag is raised before teardown so scroll
     * callbacks caused by it skip filling.
     */
    public void setListAdapter(ListAdapter adapter) {
        isResettingPages = true;
        if (listAdapter != adapter) {
            pages.removeAllViews();
            pagesFillInfo.clear();
        }

        if (pageAdapter != null)
            pageAdapter.unregisterDataSetObserver(pageAdapterObserver);
        if (listAdapter != null)
            listAdapter.unregisterDataSetObserver(listAdapterObserver);
        
        listAdapter = adapter;
        if (listAdapter != null)
            listAdapter.registerDataSetObserver(listAdapterObserver);

        // Clearing pageAdapter makes page counting and filling take the list branch.
        this.pageAdapter = null;
        
        resetPages();
    }
    
    public ListAdapter getListAdapter() {
        return listAdapter;
    }
    
    public void setOnListItemClickListener(OnListItemClickListener onListItemClickListener) {
        this.onListItemClickListener = onListItemClickListener;
    }

    public void setOnListItemLongClickListener(OnListItemLongClickListener onListItemLongClickListener) {
        this.onListItemLongClickListener = onListItemLongClickListener;
    }

    public void setOnPagedViewCreateListener(OnPagedViewCreateListener onPagedViewCreateListener) {
        this.onPagedViewCreateListener = onPagedViewCreateListener;
    }

    /**
     * Mirror of setListAdapter for page mode; clearing listAdapter matters because both page
     * counting and filling check listAdapter first.
     */
    public void setPageAdapter(PageAdapter adapter) {
        isResettingPages = true;
        if (pageAdapter != adapter) {
            pages.removeAllViews();
            pagesFillInfo.clear();
        }

        if (listAdapter != null)
            listAdapter.unregisterDataSetObserver(listAdapterObserver);
        if (pageAdapter != null)
            pageAdapter.unregisterDataSetObserver(pageAdapterObserver);
        
        pageAdapter = adapter;
        if (pageAdapter != null)
            pageAdapter.registerDataSetObserver(pageAdapterObserver);

        this.listAdapter = null;
        
        resetPages();
    }
    
    public void setOnPageItemClickListener(OnPageItemClickListener onPageItemClickListener) {
        this.onPageItemClickListener = onPageItemClickListener;
    }
    
    public void setOnPageItemLongClickListener(OnPageItemLongClickListener onPageItemLongClickListener) {
        this.onPageItemLongClickListener = onPageItemLongClickListener;
    }
    
    public PageAdapter getPageAdapter() {
        return pageAdapter;
    }
    
    public PagedView getPagedView(){
        return pages;
    }
    
    public PageIndicatorView getPageIndicatorView(){
        return indicator;
    }

    /**
     * Ceiling division of the list count by the cells per page. With 4x4, 17 items give 16/16+1 =
     * 2 pages and 16 items give 15/16+1 = 1. An empty list in list mode falls through to
     * pageAdapter, which is null, giving 0.
     */
    protected int getPageCountFromAdatper() {
        int pageCount = 0;
        if (listAdapter != null && listAdapter.getCount() > 0)
            pageCount = (((listAdapter.getCount() - 1) / (numRows * numColumns)) + 1);
        else if (pageAdapter != null)
            pageCount = pageAdapter.getPageCount();
        return pageCount;
    }
    
    /**
     * Pages are added or removed only at the end, so surviving pages keep their cached views.
     * Every page is then marked unfilled so the adapter is queried again, but only the pages near
     * the view are filled now.
     */
    protected void resetPages() {
        isResettingPages = true;
        int pageCount = getPageCountFromAdatper();
        int oldPageCount = pages.getChildCount();
        if (pageCount < oldPageCount) {
            // Removes from the last index downward so lower indices stay valid, and removes from
            // both lists to keep them aligned.
            for (int i = oldPageCount - 1; i >= pageCount; i--) {
                pagesFillInfo.remove(i);
                pages.removeViewAt(i);
            }
        } else if (pageCount > oldPageCount) {
            for (int i = 0, delta = pageCount - oldPageCount; i < delta; i++) {
                // The fill info is added together with the page so index i in pagesFillInfo always
                // describes child i of pages.
                pagesFillInfo.add(new PageFillInfo());
                appendPage();
            }
        }
        
        for (PageFillInfo info : pagesFillInfo)
            info.filled = false;
        
        fillPageItems();
        isResettingPages = false;
    }
    
    /**
     * The grid size is forced onto each page, overriding whatever size the inflated layout
     * declared.
     */
    private FixedGridLayout appendPage() {
        FixedGridLayout page;
        if (gridViewResourceId != 0)
            page = (FixedGridLayout)LayoutInflater.from(getContext()).inflate(gridViewResourceId, pages, false);
        else
            page = new FixedGridLayout(getContext());
        
        page.setGridSize(numRows, numColumns);
        
        if (onPagedViewCreateListener != null)
            onPagedViewCreateListener.onPagedViewCreated(page);
        
        pages.addView(page);
        return page;
    }
    
    /**
     * endPage is exclusive and pages already filled are skipped. In list mode a page covers
     * positions pageIndex*cells up to the list end. Example: with 4x4 and 20 items, page 1 covers
     * 16 to min(32, 20) = 20, so 4 items.
     */
    protected void fillPageItems(int startPage, int endPage) {
        for (int pageIndex = startPage; pageIndex < endPage; pageIndex++) {
            PageFillInfo pageFillInfo = pagesFillInfo.get(pageIndex);
            
            if (pageFillInfo.filled)
                continue;
            
            FixedGridLayout page = (FixedGridLayout)pages.getChildAt(pageIndex);
            // Detaches every child first, so cached views have no parent when they are added again
            // below.
            page.removeAllViews();
            pageFillInfo.markAllViewsUnused();
    
            if (listAdapter != null) {
                int start = pageIndex * (numRows * numColumns);
                int end = Math.min(start + (numRows * numColumns), listAdapter.getCount());

                for (int position = start; position < end; position++) {
                    View view;
                    
                    long itemId = listAdapter.getItemId(position);
                    
                    // Views are reused by item id, not position, so an item that moves within the
                    // same page gets its own view back; the cache does not span pages.
                    PageFillInfo.UsedViewInfo usedViewInfo = pageFillInfo.findUsedViewByItemId(itemId);
                    if (usedViewInfo != null) {
                        view = usedViewInfo.view;
                    } else {
                        usedViewInfo = new PageFillInfo.UsedViewInfo();
                        usedViewInfo.itemId = itemId;
                        view = null;
                    }

                    View viewClone = listAdapter.getView(position, view, page);
                    // Listeners are attached only when the adapter returns a new view; a view
                    // passed back as convertView keeps whatever listener it already had.
                    if (viewClone != view) {
                        usedViewInfo.view = viewClone;
                        
                        if (onListItemClickListener != null)
                            viewClone.setOnClickListener(listItemViewClickListener);
                        if (onListItemLongClickListener != null)
                            viewClone.setOnLongClickListener(listItemViewClickListener);
                    }
                        
                    page.addView(viewClone);
                    
                    usedViewInfo.used = true;
                    pageFillInfo.addUsedView(usedViewInfo);
                }
            } else if (pageAdapter != null) {
                int itemCount = pageAdapter.getItemCount(pageIndex);
                
                for (int position = 0; position < itemCount; position++) {
                    View view;
                    
                    long itemId = pageAdapter.getItemId(pageIndex, position);
                    
                    PageFillInfo.UsedViewInfo usedViewInfo = pageFillInfo.findUsedViewByItemId(itemId);
                    if (usedViewInfo != null) {
                        view = usedViewInfo.view;
                    } else {
                        usedViewInfo = new PageFillInfo.UsedViewInfo();
                        usedViewInfo.itemId = itemId;
                        view = null;
                    }

                    View viewClone = pageAdapter.getView(pageIndex, position, view, page);
                    if (viewClone != view) {
                        usedViewInfo.view = viewClone;
                        
                        if (onPageItemClickListener != null)
                            viewClone.setOnClickListener(pageItemViewClickListener);
                        if (onPageItemLongClickListener != null)
                            viewClone.setOnLongClickListener(pageItemViewClickListener);
                    }
                        
                    page.addView(viewClone);
                    
                    usedViewInfo.used = true;
                    pageFillInfo.addUsedView(usedViewInfo);
                }
            }
            
            // Drops the cached views of items that did not appear in this pass.
            pageFillInfo.removeAllUnusedViews();

            pageFillInfo.filled = true;
        }
    }
    
    /**
     * Fills the visible centre page and the pages on either side, clamped to the valid range. With
     * 5 pages and centre 0, pages 0 to 1 are filled, plus page 4 when cycle scrolling is on; with
     * centre 4, pages 3 to 4 are filled, plus page 0. The size checks skip the wrap-around fill
     * when there are no pages.
     */
    private void fillPageItems() {
        final int currentPage = pages.getVisibleCenterPage();
        final int startPage = Math.max(currentPage - 1, 0);
        final int endPage = Math.min(currentPage + 2, pages.getChildCount());

        if (pages.isEnabledCycleScrolling() && currentPage == 0 && pagesFillInfo.size() != 0)
            fillPageItems(pages.getChildCount()-1, pages.getChildCount()); // last page neighbours the first when cycling
        fillPageItems(startPage, endPage);
        if (pages.isEnabledCycleScrolling() && currentPage == (pages.getChildCount() - 1) && pagesFillInfo.size() != 0)
            fillPageItems(0, 1); // first page neighbours the last when cycling
    }

    /**
     * Fills pages lazily as scrolling moves the centre, then forwards the event to the outside
     * listener.
     */
    @Override
    public void onScrollChanged(PagedView view, int scrollX, int maximumX){
        if (!isResettingPages)
            fillPageItems();
        
        if (onPageSwitchListener != null)
            onPageSwitchListener.onScrollChanged(view, scrollX, maximumX);
    }

    /**
     * The remaining page-switch callbacks are only forwarded.
     */
    @Override
    public void onPageCountChanged(PagedView view, int count){
        if (onPageSwitchListener != null)
            onPageSwitchListener.onPageCountChanged(view, count);
    }

    @Override
    public void onScrollStart(PagedView view) {
        if (onPageSwitchListener != null)
            onPageSwitchListener.onScrollStart(view);
    }

    @Override
    public void onScrollEnd(PagedView view) {
        if (onPageSwitchListener != null)
            onPageSwitchListener.onScrollEnd(view);
    }

    /**
     * Passes the indicator to the PagedView only; the indicator field is not updated, so
     * getPageIndicatorView still returns the previous one.
     */
    public void setPageIndicatorView(PageIndicatorView pageIndicatorView) {
        pages.setPageIndicatorView(pageIndicatorView);
    }
    
    private class ListItemViewClickListener implements View.OnClickListener, View.OnLongClickListener {
        
        /**
         * Rebuilds the flat list position from the page index and the child index. Example: with
         * 4x4, the child at index 2 on page 1 gives 16 + 2 = 18. This relies on children being in
         * adapter order and on the grid size being unchanged since the fill.
         */
        private int getPosition(View view) {
            ViewGroup page = (ViewGroup)view.getParent();
            return (pages.indexOfChild(page) * numRows * numColumns) + page.indexOfChild(view);
        }
        
        @Override
        public boolean onLongClick(View v) {
            if (onListItemLongClickListener != null)
                onListItemLongClickListener.onItemLongClick(v, getPosition(v));
            // Returning true consumes the long press, so no click follows it.
            return true;
        }
        
        @Override
        public void onClick(View v) {
            if (onListItemClickListener != null)
                onListItemClickListener.onItemClick(v, getPosition(v));
        }
    }
    
    private class PageItemViewClickListener implements View.OnClickListener, View.OnLongClickListener {
        
        /**
         * The page index is the index of the view's parent grid among the PagedView's children;
         * the position is the child index within that grid.
         */
        private int getPage(View view) {
            ViewGroup page = (ViewGroup)view.getParent();
            return pages.indexOfChild(page);
        }

        private int getPosition(View view) {
            ViewGroup page = (ViewGroup)view.getParent();
            return page.indexOfChild(view);
        }
        
        @Override
        public boolean onLongClick(View v) {
            if (onPageItemLongClickListener != null)
                onPageItemLongClickListener.onItemLongClick(v, getPage(v), getPosition(v));
            return true;
        }
        
        @Override
        public void onClick(View v) {
            if (onPageItemClickListener != null)
                onPageItemClickListener.onItemClick(v, getPage(v), getPosition(v));
        }
    }
}
