/*
 * A tab-style version of the indicator that hides the bar. Over the unselected tabs it draws
 * nine-patch backgrounds, and between unselected tabs it draws faint 1-px dividers. Drawing
 * happens only while isChangedFocus is true. That flag is set by PagerListener.onPageSelected, so
 * after the same page is selected again, these extras are not drawn. TapItem pairs a string and an
 * icon resource for each kind of tab.
 */
package com.quabevik.aqua.launcher.app.view.workspaceedit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.quabevik.aqua.launcher.libcore.R;

/*
 * ViewPagerIndicatorを選択されたアイテムにより、TapアイテムをスイッチするTapIndicator
 */
public class ViewPagerTap extends ViewPagerIndicator {
    /**
     * Reused to read drawable padding without allocating on every draw.
     */
    private Rect tmpRect = new Rect();
    private NinePatchDrawable rightDrawable;
    private NinePatchDrawable leftDrawable;
    private Drawable dividerDrawable;

    public enum TapItem {
        APP(R.string.apps, R.drawable.add_popup_tab_icon_apps),
        SHORTCUT(R.string.shortcut, R.drawable.add_popup_tab_icon_shortcut),
        CONTACTS(R.string.contacts, R.drawable.add_popup_tab_icon_contacts);

        private int stringResId;
        private int drawableResId;

        TapItem(int stringResId, int drawableResId){
            this.stringResId = stringResId;
            this.drawableResId = drawableResId;

        }

        public int getStringResId() {
            return this.stringResId;
        }

        public int getDrawableResId() {
            return this.drawableResId;
        }
    }

    public ViewPagerTap(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibilityIndicator(false);
        // rightDrawable is painted to the right of the selected tab and leftDrawable to its left,
        // whatever their resource names say.
        rightDrawable = (NinePatchDrawable)getResources().getDrawable(R.drawable.viewpager_tap_bg_focus_left);
        leftDrawable = (NinePatchDrawable)getResources().getDrawable(R.drawable.viewpager_tap_bg_focus_right);
        dividerDrawable = new ColorDrawable(Color.WHITE);
        // An alpha of 20 out of 255 gives a faint white line.
        dividerDrawable.setAlpha(20);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if(isChangedFocus) {
            final int titleLayoutChildCount = titleLayout.getChildCount();
            // child count >1  and not empty
            if(titleLayoutChildCount > 1) {
                if(viewPager == null) {
                    return;
                }

                View sideView;
                int currentItemIndex = viewPager.getCurrentItem();
                // Example: 3 tabs with current 1. The left piece spans from 0 to tab 0's right
                // edge plus padding. The right piece spans from tab 1's right edge minus padding
                // to the full width.
                if(currentItemIndex == 0) {
                    sideView = titleLayout.getChildAt(currentItemIndex);
                    drawRightBg(canvas, sideView);
                }
                else
                    if(currentItemIndex == titleLayoutChildCount - 1) {
                        sideView = titleLayout.getChildAt(currentItemIndex - 1);
                        drawLeftBg(canvas, sideView);
                    }
                    else {
                        View leftView = titleLayout.getChildAt(currentItemIndex - 1);
                        drawLeftBg(canvas, leftView);

                        View rightView = titleLayout.getChildAt(currentItemIndex);
                        drawRightBg(canvas, rightView);
                    }
            }
            drawDivider(canvas);
        }
    }

    private void drawLeftBg(Canvas canvas, View sideView) {
        leftDrawable.getPadding(tmpRect);
        // The right padding extends the piece past the boundary, so its nine-patch edge overlaps
        // the selected tab.
        leftDrawable.setBounds(0, 0, (sideView.getRight() + tmpRect.right), this.getHeight());
        leftDrawable.draw(canvas);
    }

    private void drawRightBg(Canvas canvas, View sideView) {
        rightDrawable.getPadding(tmpRect);
        rightDrawable.setBounds((sideView.getRight() - tmpRect.left), 0, this.getWidth(), this.getHeight());
        rightDrawable.draw(canvas);
    }

    private void drawDivider(Canvas canvas) {
        canvas.save();
        // The canvas shifts by each child's width, so after child i the origin sits at the sum of
        // widths 0..i, its right edge when children start at x 0. The shift happens even when the
        // divider is skipped, so later dividers stay aligned.
        for(int i = 0; i < titleLayout.getChildCount() - 1; i++) {
            boolean willDraw = true;
            View currentView = titleLayout.getChildAt(i);

            // No divider is drawn on either side of the selected tab.
            if(currentView.isSelected()) {
                willDraw = false;
            }
            else {
                View rightView = titleLayout.getChildAt(i + 1);
                if(rightView.isSelected()) {
                    willDraw = false;
                }
            }

            canvas.translate(currentView.getWidth(), 0);
            if(willDraw) {
                dividerDrawable.setBounds(0, currentView.getTop(), 1, currentView.getBottom());
                dividerDrawable.draw(canvas);
            }
        }
        // Undoes the accumulated translation so later drawing is unaffected.
        canvas.restore();
    }
}
