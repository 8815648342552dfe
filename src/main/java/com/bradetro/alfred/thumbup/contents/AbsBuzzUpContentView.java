/*
 * Abstract FrameLayout base for content views whose constructors all funnel into the
 * three-argument form, passing null attributes and default style 0.
 */
package com.bradetro.alfred.thumbup.contents;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class AbsBuzzUpContentView extends FrameLayout {

    public AbsBuzzUpContentView(Context context) {
        this(context, null);
    }

    public AbsBuzzUpContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsBuzzUpContentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
