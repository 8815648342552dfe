/*
 * Sizes the children that fit the grid to one shared cell size and places them by index. onMeasure
 * stores cellWidth and cellHeight, and onLayout, onDraw and getChildIndexAtPoint all read those
 * values, so their results follow the last measure pass. The grid size comes from attributes or
 * from setGridSize. While either dimension is 0, the view measures like a plain View and every
 * child gets empty bounds.
 */
package com.quabevik.aqua.launcher.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.quabevik.aqua.launcher.libcore.R;

/**
 * Lays children out in a fixed numRows x numColumns grid in child-index order: child i takes row
 * i / numColumns and column i % numColumns. Children past the last cell are not shown. All cells
 * have the same size; without an exact height a cell is as tall as the tallest child.
 */
public class FixedGridLayout extends ViewGroup {
    private int numRows;
    private int numColumns;
    private int horizontalSpacing;
    private int verticalSpacing;
    /**
     * Drawn across the grid in the vertical spacing between two rows.
     */
    private Drawable horizontalDivider;

    /**
     * Written by onMeasure; every child in the grid is measured and laid out to exactly this size.
     */
    private int cellWidth;
    private int cellHeight;

    public FixedGridLayout(Context context) {
        this(context, null);
    }

    public FixedGridLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixedGridLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // An absent size stays 0, so FixedGridAdapterView can apply its own default.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FixedGridLayout, defStyle, 0);
        numRows = ta.getInteger(R.styleable.FixedGridLayout_numRows, 0);
        numColumns = ta.getInteger(R.styleable.FixedGridLayout_numColumns, 0);
        horizontalSpacing = ta.getDimensionPixelSize(R.styleable.FixedGridLayout_horizontalSpacing, 0);
        verticalSpacing = ta.getDimensionPixelSize(R.styleable.FixedGridLayout_verticalSpacing, 0);
        horizontalDivider = ta.getDrawable(R.styleable.FixedGridLayout_horizontalDivider);
        ta.recycle();

        // onDraw does nothing but draw the divider, so drawing is skipped altogether when no
        // divider is set.
        setWillNotDraw(horizontalDivider == null);
    }

    public int getNumRows() {
        return numRows;
    }

    public int getNumColumns() {
        return numColumns;
    }

    public void setGridSize(int numRows, int numColumns) {
        this.numRows = numRows;
        this.numColumns = numColumns;
        // The cell size depends on the grid size, so a new measure and layout pass is requested.
        // cellWidth and cellHeight keep their old values until that pass runs.
        requestLayout();
    }

    private int getCellCount() {
        return numRows * numColumns;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int paddingH = getPaddingLeft() + getPaddingRight();
        final int paddingV = getPaddingTop() + getPaddingBottom();
        // Children past the last cell are never measured.
        final int count = Math.min(getChildCount(), getCellCount());

        if (numRows <= 0 || numColumns <= 0) {
            // With no cells the size comes from the spec and the minimum alone, and the children
            // stay unmeasured.
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                    getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
            return;
        }

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (widthMode == MeasureSpec.UNSPECIFIED) {
            // Cells as wide as the widest child.
            int maxChildWidth = 0;
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                maxChildWidth = Math.max(maxChildWidth, child.getMeasuredWidth());
            }
            // For example, widest child 80, 4 columns, spacing 8 and padding 10 give 320 + 24 + 10
            // = 354.
            width = maxChildWidth * numColumns + horizontalSpacing * (numColumns - 1) + paddingH;
        }
        // Under EXACTLY and AT_MOST the whole spec width is shared out. Pixels left over by the
        // integer division stay unused: a content width of 101 over 3 columns with spacing 5 gives
        // (101 - 10) / 3 = 30, leaving 1 pixel. The max keeps cells from going negative when the
        // spacing exceeds the width.
        cellWidth = Math.max(0, (width - paddingH - horizontalSpacing * (numColumns - 1)) / numColumns);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            // An exact height is split evenly and the children's own heights are ignored. For
            // example, 300 over 3 rows with spacing 6 and no padding gives (300 - 12) / 3 = 96.
            cellHeight = Math.max(0, (height - paddingV - verticalSpacing * (numRows - 1)) / numRows);
        } else {
            int maxChildHeight = 0;
            int childWidthSpec = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);
            // Under AT_MOST each child may take at most an even share of the height; otherwise it
            // is asked for its natural height.
            int childHeightSpec = heightMode == MeasureSpec.AT_MOST
                    ? MeasureSpec.makeMeasureSpec(Math.max(0, (height - paddingV - verticalSpacing * (numRows - 1)) / numRows), MeasureSpec.AT_MOST)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                child.measure(childWidthSpec, childHeightSpec);
                maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
            }
            cellHeight = maxChildHeight;
            // resolveSize keeps the total within an AT_MOST limit. Under UNSPECIFIED the total is
            // the rows plus spacing plus padding.
            height = resolveSize(cellHeight * numRows + verticalSpacing * (numRows - 1) + paddingV, heightMeasureSpec);
        }

        int cellWidthSpec = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);
        int cellHeightSpec = MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY);
        // In this final pass every shown child gets exactly the cell size, whatever it measured
        // before.
        for (int i = 0; i < count; i++)
            getChildAt(i).measure(cellWidthSpec, cellHeightSpec);

        // Under AT_MOST the width stays the whole spec size, not just the space the cells need.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int childCount = getChildCount();
        final int cellCount = getCellCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Children past the last cell get empty bounds, so they occupy no area.
            if (i >= cellCount) {
                child.layout(0, 0, 0, 0);
                continue;
            }
            // For example, child 5 in a 4-column grid with cells 80 wide and spacing 8 lands in
            // column 1, row 1, at left = paddingLeft + 88.
            int left = getPaddingLeft() + (i % numColumns) * (cellWidth + horizontalSpacing);
            int top = getPaddingTop() + (i / numColumns) * (cellHeight + verticalSpacing);
            child.layout(left, top, left + cellWidth, top + cellHeight);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (horizontalDivider == null)
            return;

        // A divider with no intrinsic height fills the spacing, and is at least 1 pixel tall.
        int dividerHeight = horizontalDivider.getIntrinsicHeight();
        if (dividerHeight <= 0)
            dividerHeight = Math.max(1, verticalSpacing);
        for (int row = 1; row < numRows; row++) {
            // This is the top of the gap above the given row; for row 1 it is paddingTop +
            // cellHeight.
            int spacingTop = getPaddingTop() + row * cellHeight + (row - 1) * verticalSpacing;
            // Centred in the gap. A divider taller than the spacing reaches into the rows by half
            // the excess on each side.
            int top = spacingTop + (verticalSpacing - dividerHeight) / 2;
            horizontalDivider.setBounds(getPaddingLeft(), top, getWidth() - getPaddingRight(), top + dividerHeight);
            horizontalDivider.draw(canvas);
        }
    }

    /**
     * The index of the child whose cell holds the point, in this view's coordinates, or -1 when
     * the point is outside the grid or its cell is empty. A cell owns the spacing to its right and
     * below it.
     */
    public int getChildIndexAtPoint(int x, int y) {
        if (numRows <= 0 || numColumns <= 0 || cellWidth <= 0 || cellHeight <= 0)
            return -1;

        int gridX = x - getPaddingLeft();
        int gridY = y - getPaddingTop();
        if (gridX < 0 || gridY < 0)
            return -1;

        // Integer division gives each cell the spacing to its right. With cells 80 and spacing 8,
        // x = 85 is column 0 and x = 88 is column 1.
        int column = gridX / (cellWidth + horizontalSpacing);
        int row = gridY / (cellHeight + verticalSpacing);
        if (column >= numColumns || row >= numRows)
            return -1;

        int index = row * numColumns + column;
        // An index inside the grid with no child, as in a partly filled last row, also gives -1.
        return index < getChildCount() ? index : -1;
    }
}
