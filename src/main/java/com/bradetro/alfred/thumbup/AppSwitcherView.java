/*
 * Shows a fixed 2×5 grid of shortcut items that the user can rearrange by dragging, and paints an
 * add-button bitmap under cells. `setData` feeds an `AppSwitcherItems` set into an adapter bound
 * to the inflated grid. A long click starts a drag through the `DragController` that
 * `setDragLayer` creates, so `setDragLayer` must run before any drag or any draw once data is set.
 * While the drag is over this view, the drag callbacks move the adapter's drop position to the
 * cell under the dragged icon. On exit or drop the item is written into that cell and the icon
 * animates into the cell's rectangle; the animation's end clears the adapter's indexes and cancels
 * the drag.
 */
package com.bradetro.alfred.thumbup;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.quabevik.aqua.launcher.model.ShortcutItem;
import com.quabevik.aqua.launcher.view.FixedGridAdapterView;
import com.quabevik.aqua.launcher.view.FixedGridLayout;
import com.quabevik.aqua.launcher.view.IconLabelView;
import com.quabevik.aqua.launcher.view.LayoutChildrenAnimator;
import com.quabevik.aqua.launcher.view.ViewUtils;
import com.quabevik.aqua.launcher.view.drag.DragController;
import com.quabevik.aqua.launcher.view.drag.DragLayer;
import com.quabevik.aqua.launcher.view.drag.DragSource;
import com.quabevik.aqua.launcher.view.drag.DragView;
import com.quabevik.aqua.launcher.view.drag.DropTarget;

/**
 * Acts as both the source and the target of its own drags, and forwards grid clicks and long
 * clicks to an optional `Listener`.
 */
public class AppSwitcherView extends FrameLayout implements DropTarget, DragSource, FixedGridAdapterView.OnListItemClickListener, FixedGridAdapterView.OnListItemLongClickListener {
    private static final String TAG = "AppSwitcherView";

    private final boolean DEBUG=false;

    /**
     * Grid size used both to configure the grid view and to lay out the add-button bitmaps in
     * `onDraw`, so the two always agree.
     */
    public static final int ROWS = 2;
    public static final int COLUMNS = 5;

    private DragController dragController;
    private RelativeLayout progressView;

    private FixedGridAdapterView gridView;
    private Bitmap addButtonBitmap;

    private AppSwitcherItemAdapter appSwitcherItemAdapter;
    /**
     * True from `onDragEnter` until `onDragExit` or `onDrop`; `acceptDrop` refuses a drop outside
     * that window.
     */
    private boolean isValidAppSwitcherItemDrag = false;
    /**
     * Cell index from the latest `onDragOver`, reused on exit so the item lands in the cell last
     * hovered.
     */
    private int lastIndexByDragOverPosition = -1;
    /**
     * Touch-down point captured by the interceptor while a drag runs; stays -1 until the first
     * `ACTION_DOWN` arrives.
     */
    private int downPosXwhenDragging = -1;
    private int downPosYwhenDragging = -1;
    private Listener onAppSwitchListener;

    public interface Listener {
        void onItemClick(IconLabelView iconLabelView, int pos, int type);

        void onItemLongClick(IconLabelView iconLabelView, int pos, int type);
    }

    /**
     * Registered in `startDrag` and removed in `onDropCompleted`; it returns false, so it only
     * records the down point and never consumes the event.
     */
    private final OnTouchListener dragTouchInterceptor = new OnTouchListener() {
        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View v, MotionEvent event) {
            final int action = event.getActionMasked();

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    downPosXwhenDragging = (int) event.getX();
                    downPosYwhenDragging = (int) event.getY();
                    break;
            }

            return false;
        }
    };

    private final Animator.AnimatorListener dropAnimationListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Adapter indexes are cleared before the drag is cancelled, so the grid no longer
            // shows a pending drop once the drag ends.
            alignMoveAnimationFinish();
            dragController.cancelDrag();
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }
    };

    public AppSwitcherView(Context context) {
        this(context, null, 0);
    }

    public AppSwitcherView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppSwitcherView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();

    }

    /**
     * Decodes the add-button bitmap once, then inflates the grid, so `gridView` exists before any
     * `setData` call.
     */
    private void init() {
        if (addButtonBitmap == null) {
            addButtonBitmap = BitmapFactory.decodeResource(getResources(), com.quabevik.aqua.launcher.libcore.R.drawable.app_switcher_add_button_normal);
        }
        setupViews();
    }

    public int getDownPosXwhenDragging() {
        return downPosXwhenDragging;
    }

    public int getDownPosYwhenDragging() {
        return downPosYwhenDragging;
    }

    /**
     * Only the first call builds the controller and registers this view as its drop target; later
     * calls, even with another layer, are ignored.
     */
    public void setDragLayer(DragLayer dragLayer) {
        if(dragController==null) {
            dragController = new DragController(dragLayer);
            dragController.addDropTarget(this);
        }
    }

    public void setOnAppSwitchListener(Listener onAppSwitchListener) {
        this.onAppSwitchListener = onAppSwitchListener;
    }

    @Override
    public void onDragEnter(DragInfo dragInfo) {
        // No cell is marked until the first `onDragOver` computes one.
        isValidAppSwitcherItemDrag = true;
        appSwitcherItemAdapter.setDropPosition(-1);
    }

    @Override
    public void onDragOver(DragInfo dragInfo) {
        // Recomputed on every move, so the marked cell follows the icon's centre.
        int index = getIndexByDropPosition(dragInfo);

        appSwitcherItemAdapter.setDropPosition(index);
        lastIndexByDragOverPosition=index;
    }

    @Override
    public void onDragExit(DragInfo dragInfo) {
        // Leaving the view does not abandon a shortcut drag: the item is placed at the last
        // hovered cell, and the icon animates there and shrinks. The drag is cancelled only when
        // that animation ends.
        isValidAppSwitcherItemDrag = false;

        if(dragInfo.getUserData() instanceof ShortcutItem) {
            appSwitcherItemAdapter.setDropPosition(lastIndexByDragOverPosition);

            setDropRectWithCurrentDropPosition(dragInfo);

            DragView dragView = dragInfo.getDragView();
            dragView.startAlignMoveAnimation(dropAnimationListener);
            dragView.startZoomOutAnimation();
        }

    }

    @Override
    public boolean isDropEnabled(DragInfo dragInfo) {
        return dragInfo.getUserData() instanceof ShortcutItem;
    }

    /**
     * `isDropEnabled` checks only the payload type, while this also requires the drag to be
     * currently inside the view.
     */
    @Override
    public boolean acceptDrop(DragInfo dragInfo) {
        return dragInfo.getUserData() instanceof ShortcutItem && isValidAppSwitcherItemDrag;
    }

    @Override
    public void onDrop(DragInfo dragInfo) {
        isValidAppSwitcherItemDrag = false;

        if(dragInfo.getUserData() instanceof ShortcutItem) {
            setDropRectWithCurrentDropPosition(dragInfo);
        }
    }

    /**
     * Writes the dragged item into the adapter at its drop position, then sets the drag view's
     * landing rectangle to that cell's bounds. The bounds are measured relative to the drag view's
     * parent. For example, with the parent at window y 48 and the cell at window y 300 with height
     * 90, the rectangle spans y 252 to 342; x stays in window coordinates.
     */
    private void setDropRectWithCurrentDropPosition(DragInfo dragInfo) {
        ShortcutItem shortcutItem = (ShortcutItem)dragInfo.getUserData();
        appSwitcherItemAdapter.replaceWithItemAtDropPosition(shortcutItem);

        int currentDropPosition = appSwitcherItemAdapter.getDropPosition();

        FixedGridLayout gridPageView =
                ((FixedGridLayout) gridView.getPagedView().getCurrentPageView());
        // `getChildAt` gives null for an index outside the page, such as -1, and then no landing
        // rectangle is set.
        View child = gridPageView.getChildAt(currentDropPosition);
        if(child!=null) {
            ViewParent parent = dragInfo.getDragView().getParent();

            if(parent instanceof ViewGroup) {
                int[] parentLocationOnScreen = new int[2];
                ViewGroup parentViewGroup = (ViewGroup) parent;
                parentViewGroup.getLocationInWindow(parentLocationOnScreen);

                int statusBarHeight = parentLocationOnScreen[1];

                int[] childLocationOnScreen = new int[2];
                child.getLocationInWindow(childLocationOnScreen);

                childLocationOnScreen[1] = childLocationOnScreen[1] - statusBarHeight;

                Rect dropRect = new Rect(childLocationOnScreen[0],
                        childLocationOnScreen[1],
                        childLocationOnScreen[0] + child.getWidth(),
                        childLocationOnScreen[1] + child.getHeight());

                dragInfo.getDragView().setDropAreaRect(dropRect);
            }
        }

    }

    /**
     * Called once the icon has settled into its cell; resetting both indexes to -1 ends the drag
     * state held in the adapter.
     */
    @Override
    public void alignMoveAnimationFinish() {
        appSwitcherItemAdapter.setDropPosition(-1);
        appSwitcherItemAdapter.setDragOriginIndex(-1);
    }

    @Override
    public View getDropTargetView() {
        return this;
    }

    /**
     * Reused buffer: `getDragViewBitmap` fills it with the offsets that `startDrag` then passes to
     * the controller.
     */
    private final int[] tempPoints = new int[2];
    /**
     * Only views tagged with a `ShortcutItem` can be dragged. The item's current index is stored
     * as the drag origin and the drop position is reset to -1, which later narrows the fallback
     * slot in `getIndexByDropPosition`.
     */
    private void startDrag(View view) {
        Object tag = view.getTag();
        if (tag instanceof ShortcutItem) {
            ShortcutItem shortcutItem = (ShortcutItem)tag;

            dragController.addTouchInterceptor(dragTouchInterceptor);

            Bitmap dragBitmap = dragController.getDragViewBitmap(view, tempPoints);
            int indexByDragPosition = appSwitcherItemAdapter.getItemIndex(shortcutItem);
            appSwitcherItemAdapter.setDragAndDropIndexes(indexByDragPosition, -1);

            dragController.startDrag(dragBitmap, this, shortcutItem, tempPoints[0], tempPoints[1]);
        }
    }

    /**
     * Finds the cell under the centre of the dragged icon, converted from this view's coordinates
     * into the current page. When no cell is hit, it falls back to the first empty slot, capped at
     * the page's last cell. For example, with 10 cells and 4 items, a drag from inside this grid
     * gives 3 and one from outside gives 4; with 12 items it gives 9.
     */
    private int getIndexByDropPosition(DragInfo dragInfo) {
        FixedGridLayout gridPageView =
                ((FixedGridLayout) gridView.getPagedView().getCurrentPageView());
        int[] dragViewXY = {dragInfo.getX()+(dragInfo.getDragView().getWidth()/2),
                dragInfo.getY()+(dragInfo.getDragView().getHeight()/2)};
        ViewUtils.convertLocationCoordinates(this, gridPageView, dragViewXY);

        int rows = gridView.getNumRows();
        int columns = gridView.getNumColumns();
        int itemsPerPage = rows*columns;

        int index = gridPageView.getChildIndexAtPoint(dragViewXY[0], dragViewXY[1]);

        // get last index of data
        if(index==-1) {
            int lastItemIndex = itemsPerPage - 1;
            int maxIndex = appSwitcherItemAdapter.getData().size();

            // one slot less when the drag started from an item of this view
            if(appSwitcherItemAdapter.getDragOriginIndex()!=-1) {
                maxIndex -=1;
            }

            if (lastItemIndex > maxIndex) {
                lastItemIndex = maxIndex;
            }

            index = lastItemIndex;
        }

        return index;
    }

    /**
     * Needs the grid from construction; the adapter is created on the first call and reused
     * afterwards. Setting data hides the loading spinner, then rebinds and refreshes the grid.
     */
    public void setData(AppSwitcherItems appSwitcherItems) {
        if(gridView==null) {
            Log.e(TAG, "GridView should be instantiated before setting data.");
        } else {
            if(appSwitcherItemAdapter == null) {
                appSwitcherItemAdapter = new AppSwitcherItemAdapter(getContext());
            }

            progressView.setVisibility(View.GONE);
            appSwitcherItemAdapter.setData(appSwitcherItems);
            gridView.setListAdapter(appSwitcherItemAdapter);
            appSwitcherItemAdapter.notifyDataSetChanged();
        }
    }

    private void setupViews() {
        int columns = COLUMNS;
        int rows = ROWS;

        // Inflates straight into this view, so the grid becomes a direct or nested child of it.
        LayoutInflater.from(getContext()).inflate(com.quabevik.aqua.launcher.libcore.R.layout.app_switcher_layout, this, true);
        gridView = (FixedGridAdapterView) findViewById(com.quabevik.aqua.launcher.libcore.R.id.gridview);
        gridView.setNumColumns(columns);
        gridView.setNumRows(rows);
        gridView.setOnListItemClickListener(this);
        gridView.setOnListItemLongClickListener(this);
        // Scrolling is turned off, so the current page is the only page the drag code reads.
        gridView.getPagedView().setScrollingEnabled(false);
        gridView.setOnPagedViewCreateListener(new FixedGridAdapterView.OnPagedViewCreateListener() {
            @Override
            public void onPagedViewCreated(FixedGridLayout fixedGridLayout) {
                // Each new page gets a layout-change animator, so reordered children animate when
                // the adapter changes.
                fixedGridLayout.addOnLayoutChangeListener(new LayoutChildrenAnimator());
            }
        });

        // The spinner layer is added after the grid, so it sits on top until `setData` hides it.
        progressView = new RelativeLayout(getContext());

        ProgressBar progress = new ProgressBar(getContext());
        RelativeLayout.LayoutParams lparam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lparam.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressView.addView(progress, lparam);

        addView(progressView);
    }

    /**
     * Splits the padded area into 5×2 cells and centres an add-button bitmap in each qualifying
     * cell. For example, width 500 with no padding gives 100-pixel cells; a 60-pixel bitmap then
     * gets a 20-pixel offset, so column 2 draws at x 220. The bitmap is drawn at full size; its
     * clamped size only drives the centring.
     */
    @Override
    protected void onDraw(Canvas canvas) {

        int widgetPaddingLeft=0;
        int widgetPaddingTop=0;
        int widgetWidth;
        int widgetHeight;

        int rectWidth;
        int rectHeight;

        widgetPaddingLeft= getPaddingLeft();
        widgetPaddingTop= getPaddingTop();

        widgetWidth=this.getWidth()-(getPaddingLeft()+getPaddingRight());
        widgetHeight=this.getHeight()-(getPaddingTop()+getPaddingBottom());

        rectWidth=addButtonBitmap.getWidth();
        rectHeight=addButtonBitmap.getHeight();

        int itemWidth=widgetWidth/COLUMNS;
        int itemHeight=widgetHeight/ROWS;

        rectWidth=Math.min(rectWidth, itemWidth);
        rectHeight=Math.min(rectHeight, itemHeight);

        int currentLeft=0;
        int currentTop=0;

        int columnIndex=0;
        int rowIndex=0;

        for(rowIndex=0; rowIndex < ROWS; rowIndex++) {
            currentTop=0;

            if(rowIndex==0) {
                currentTop=0;
            } else {
                // Row top is the row index times the cell height, and row 0 starts at 0.
                currentTop=(rowIndex*(widgetHeight / ROWS));
            }
            currentTop+=(itemHeight-rectHeight)/2;

            for(columnIndex=0; columnIndex < COLUMNS; columnIndex++) {
                if(appSwitcherItemAdapter!=null) {
                    // Cells are numbered row by row, matching the adapter's positions.
                    int currentIndex = (rowIndex * COLUMNS) + columnIndex;
                    int type = appSwitcherItemAdapter.getType(currentIndex);

                    // draw the add button on empty cells, or on all cells while dragging
                    if (type==AppSwitcherItemAdapter.TYPE_BLANK_ITEM || dragController.isDragging()) {
                        currentLeft = 0;

                        if (columnIndex == 0) {
                            currentLeft = 0;
                        } else {
                            currentLeft = (columnIndex * (widgetWidth / COLUMNS));
                        }

                        currentLeft += (itemWidth - rectWidth) / 2;

                        canvas.drawBitmap(addButtonBitmap, widgetPaddingLeft + currentLeft, widgetPaddingTop/2 + currentTop, null);
                    }
                }
            }
        }

        // Children are drawn later in `dispatchDraw`, so the bitmaps appear beneath the grid
        // items.
        super.onDraw(canvas);
    }

    public FixedGridAdapterView getGridView() {
        return gridView;
    }

    /**
     * Does nothing until `setData` has created the adapter.
     */
    public void refresh() {
        if(appSwitcherItemAdapter!=null) {
            appSwitcherItemAdapter.notifyDataSetChanged();
            invalidate();
        }
    }

    @Override
    public void onDropCompleted(DropTarget target, DragInfo dragInfo, boolean success) {
        // Pairs with the `addTouchInterceptor` call in `startDrag`, whatever the drop outcome.
        dragController.removeTouchInterceptor(dragTouchInterceptor);
    }

    @Override
    public void onItemClick(View itemView, int position) {
        IconLabelView view = (IconLabelView) itemView.findViewById(com.quabevik.aqua.launcher.libcore.R.id.iconLabel);
        // Reports the icon view inside the tapped cell, along with the cell's adapter type.
        onAppSwitchListener.onItemClick(view, position, appSwitcherItemAdapter.getType(position));
    }

    @Override
    public void onItemLongClick(View itemView, int position) {
        IconLabelView view = (IconLabelView) itemView.findViewById(com.quabevik.aqua.launcher.libcore.R.id.iconLabel);
        ShortcutItem item = (ShortcutItem) view.getTag();

        // Only items with an intent can be dragged; the listener is still told of every long
        // click.
        if(item!=null && item.getIntent()!=null) {
            startDrag(view);
        }

        if (onAppSwitchListener != null) {
            onAppSwitchListener.onItemLongClick(view, position, appSwitcherItemAdapter.getType(position));
        }
    }

    public AppSwitcherItemAdapter getAppSwitcherItemAdpater() {
        return appSwitcherItemAdapter;
    }
}
