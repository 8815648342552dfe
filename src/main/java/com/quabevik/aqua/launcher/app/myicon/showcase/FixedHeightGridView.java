/*
 * Lets a GridView declared with wrap_content height take the full height of all its rows instead
 * of the height GridView would otherwise choose; any other height is measured as given.
 */
package com.quabevik.aqua.launcher.app.myicon.showcase;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

public class FixedHeightGridView extends GridView {
    public FixedHeightGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FixedHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedHeightGridView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ViewGroup.LayoutParams params = this.getLayoutParams();
        int newHeightMeasureSpec = heightMeasureSpec;
        if(params.height == LayoutParams.WRAP_CONTENT) {
            // The size is shifted right by two because a MeasureSpec keeps its mode in the top two
            // bits, and AT_MOST makes GridView measure its rows up to this very large limit.
            newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }

        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
    }

}
