/*
 * Builds a LinearLayout that is vertical by default. The constructor checks the raw XML attributes
 * and sets the orientation only when the layout left it out, so an explicit horizontal still wins.
 */
package com.bradetro.alfred.thumbup.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The panel of boxes (weather, search, favourites, content cards), stacked from top to bottom.
 * It is vertical unless the layout gives android:orientation.
 */
public class BuzzUpPanelLayout extends LinearLayout {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public BuzzUpPanelLayout(Context context) {
        this(context, null);
    }

    public BuzzUpPanelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BuzzUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Checked by raw attribute name, so only what the XML says counts.
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "orientation") == null)
            setOrientation(VERTICAL);
    }
}
