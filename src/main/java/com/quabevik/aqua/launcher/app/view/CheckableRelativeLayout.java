/*
 * Delegates the Checkable state to the first Checkable descendant, found again on every call, and
 * stores its own flag as a fallback. Each setChecked refreshes the drawable state, and
 * onCreateDrawableState adds state_checked when checked, so a background selector can show the row
 * as checked.
 */
package com.quabevik.aqua.launcher.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.RelativeLayout;

/**
 * A list row whose checked state is that of the first Checkable view inside it (e.g. its
 * CheckBox), so checking the row checks the box and fires the box's listener.
 */
public class CheckableRelativeLayout extends RelativeLayout implements Checkable {
    /**
     * Merged into the drawable state when the row is checked.
     */
    private static final int[] CHECKED_STATE_SET = { android.R.attr.state_checked };

    /**
     * Used only when the row holds no Checkable view.
     */
    private boolean checked;

    public CheckableRelativeLayout(Context context) {
        super(context);
    }

    public CheckableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Depth-first in child order, so a Checkable nested in an earlier child wins over a later
     * sibling; the row itself is never returned.
     */
    private static Checkable findCheckable(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Checkable)
                return (Checkable) child;
            if (child instanceof ViewGroup) {
                Checkable checkable = findCheckable((ViewGroup) child);
                if (checkable != null)
                    return checkable;
            }
        }
        return null;
    }

    @Override
    public boolean isChecked() {
        // Searched on each call, so children added or removed later are reflected.
        Checkable checkable = findCheckable(this);
        return checkable != null ? checkable.isChecked() : checked;
    }

    @Override
    public void setChecked(boolean checked) {
        Checkable checkable = findCheckable(this);
        if (checkable != null)
            checkable.setChecked(checked);
        // Stored even when delegating, so the fallback matches if the Checkable child is removed
        // later.
        this.checked = checked;
        // Rebuilds the drawable state so state_checked selectors redraw.
        refreshDrawableState();
    }

    @Override
    public void toggle() {
        setChecked(!isChecked());
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so mergeDrawableStates has room for state_checked.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked())
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        return drawableState;
    }
}
