/*
 * Draws page marks for a pager. setPageCount changes the wanted width and so requests layout,
 * while setCurrentPage only redraws; PagedView keeps both values up to date. onDraw chooses the
 * window of marks that fits the actual width, centres that window together with any "more"
 * drawables, and draws from left to right.
 */
package com.quabevik.aqua.launcher.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.quabevik.aqua.launcher.libcore.R;

/**
 * One mark per page of a PagedView, the current one highlighted. When not all marks fit the
 * width, a window of marks around the current page is drawn, with the "more" drawables on the
 * sides that have hidden pages. Nothing is drawn for a single page.
 */
public class PageIndicatorView extends View {
    /**
     * These sizes are in dp and are multiplied by the display density in the constructor.
     */
    private static final int DEFAULT_DOT_RADIUS_DIP = 3;
    private static final int DEFAULT_SPACING_DIP = 6;

    private Drawable normalPageDrawable;
    private Drawable currentPageDrawable;
    private Drawable moreLeftDrawable;
    private Drawable moreRightDrawable;
    private int spacingWidth;
    private int dotRadius;
    private Paint paint;

    /**
     * Both start at 0, so nothing is drawn until setPageCount gives more than one page.
     */
    private int pageCount;
    private int currentPage;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        float density = getResources().getDisplayMetrics().density;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PageIndicatorView, defStyle, 0);
        normalPageDrawable = ta.getDrawable(R.styleable.PageIndicatorView_normalPageDrawable);
        currentPageDrawable = ta.getDrawable(R.styleable.PageIndicatorView_currentPageDrawable);
        moreLeftDrawable = ta.getDrawable(R.styleable.PageIndicatorView_moreLeftDrawable);
        moreRightDrawable = ta.getDrawable(R.styleable.PageIndicatorView_moreRightDrawable);
        spacingWidth = ta.getDimensionPixelSize(R.styleable.PageIndicatorView_spacingWidth, (int) (DEFAULT_SPACING_DIP * density));
        ta.recycle();

        // Without drawables the marks are plain dots.
        dotRadius = (int) (DEFAULT_DOT_RADIUS_DIP * density);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public void setPageCount(int pageCount) {
        // Only a real change triggers a new layout and redraw.
        if (this.pageCount != pageCount) {
            this.pageCount = pageCount;
            requestLayout();
            invalidate();
        }
    }

    public void setCurrentPage(int currentPage) {
        // PagedView calls this on every scroll step, so an unchanged page costs no redraw.
        if (this.currentPage != currentPage) {
            this.currentPage = currentPage;
            invalidate();
        }
    }

    /**
     * Every mark gets a cell as wide as the wider page drawable, so the current mark does not
     * shift its neighbours. With neither drawable set the cell is the dot diameter. With only the
     * current drawable set it is at least the dot diameter, because the normal marks are then
     * dots.
     */
    private int getMarkWidth() {
        int width = 2 * dotRadius;
        if (normalPageDrawable != null)
            width = normalPageDrawable.getIntrinsicWidth();
        if (currentPageDrawable != null)
            width = Math.max(width, currentPageDrawable.getIntrinsicWidth());
        // A drawable with no intrinsic size reports -1, which is clamped to 0 here.
        return Math.max(width, 0);
    }

    private int getMarkHeight() {
        int height = 2 * dotRadius;
        if (normalPageDrawable != null)
            height = normalPageDrawable.getIntrinsicHeight();
        if (currentPageDrawable != null)
            height = Math.max(height, currentPageDrawable.getIntrinsicHeight());
        return Math.max(height, 0);
    }

    private static int widthOf(Drawable drawable) {
        return drawable == null ? 0 : Math.max(drawable.getIntrinsicWidth(), 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight();
        if (pageCount > 0)
            width += pageCount * getMarkWidth() + (pageCount - 1) * spacingWidth;
        int height = getPaddingTop() + getPaddingBottom() + getMarkHeight();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pageCount <= 1)
            return;

        final int markWidth = getMarkWidth();
        final int markHeight = getMarkHeight();
        final int step = markWidth + spacingWidth;
        final int available = getWidth() - getPaddingLeft() - getPaddingRight();

        // The window of marks that fits, keeping the current page inside it.
        int first = 0;
        int visible = pageCount;
        // The full row is pageCount steps minus the one trailing spacing.
        if (pageCount * step - spacingWidth > available) {
            // Room is reserved for both "more" drawables and a spacing beside each, even if one
            // side turns out to have no hidden pages.
            int room = available - widthOf(moreLeftDrawable) - widthOf(moreRightDrawable) - 2 * spacingWidth;
            // Adding spacingWidth back counts the last mark without its trailing gap: room 50,
            // mark 6 and spacing 6 give (50 + 6) / 12 = 4 marks. At least one mark is drawn even
            // if it does not fit.
            visible = Math.max(1, (room + spacingWidth) / step);
            // Centres the window on the current page and clamps it to the ends. For example, 10
            // pages, 4 visible and current page 8 give min(6, 6) = 6, so pages 6 to 9 are shown.
            first = Math.max(0, Math.min(currentPage - visible / 2, pageCount - visible));
        }

        // A "more" drawable counts only on a side with hidden pages, matching what is drawn below.
        int contentWidth = visible * step - spacingWidth;
        if (first > 0 && moreLeftDrawable != null)
            contentWidth += widthOf(moreLeftDrawable) + spacingWidth;
        if (first + visible < pageCount && moreRightDrawable != null)
            contentWidth += widthOf(moreRightDrawable) + spacingWidth;

        // Centred in the content area; content wider than the available width starts left of the
        // padding.
        int x = getPaddingLeft() + (available - contentWidth) / 2;
        // The row is centred vertically in the actual height, which may be more than the mark
        // height.
        final int top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - markHeight) / 2;

        if (first > 0 && moreLeftDrawable != null)
            x = drawDrawable(canvas, moreLeftDrawable, x, top, markHeight) + spacingWidth;

        for (int page = first; page < first + visible; page++) {
            boolean current = page == currentPage;
            Drawable drawable = current ? currentPageDrawable : normalPageDrawable;
            if (drawable != null) {
                // Each drawable is centred in the mark cell, so a narrower normal drawable lines
                // up with a wider current one.
                drawDrawable(canvas, drawable, x + (markWidth - widthOf(drawable)) / 2, top, markHeight);
            } else {
                // Fallback dots are opaque white for the current page and half-transparent white
                // for the others.
                paint.setColor(current ? 0xffffffff : 0x80ffffff);
                canvas.drawCircle(x + markWidth / 2f, top + markHeight / 2f, dotRadius, paint);
            }
            x += step;
        }

        if (first + visible < pageCount && moreRightDrawable != null)
            drawDrawable(canvas, moreRightDrawable, x, top, markHeight);
    }

    /**
     * Draws the drawable at its intrinsic size, centred vertically in the marks' row, and returns
     * its right edge.
     */
    private int drawDrawable(Canvas canvas, Drawable drawable, int left, int top, int rowHeight) {
        int width = widthOf(drawable);
        // Heights are clamped like widths, so a drawable with no intrinsic size gets empty bounds.
        int height = Math.max(drawable.getIntrinsicHeight(), 0);
        int y = top + (rowHeight - height) / 2;
        drawable.setBounds(left, y, left + width, y + height);
        drawable.draw(canvas);
        return left + width;
    }
}
