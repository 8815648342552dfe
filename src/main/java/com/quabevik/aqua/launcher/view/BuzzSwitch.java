/*
 * Lets a Switch be styled through the library's own attribute set. The framework constructor
 * applies the usual Switch attributes first. Then, for each BuzzSwitch attribute that is present,
 * the matching Switch setter is called, so anything left unset keeps the framework value.
 */
package com.quabevik.aqua.launcher.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Switch;

import com.quabevik.aqua.launcher.libcore.R;

/**
 * A Switch styled through the library's own attributes, which mirror those of android.widget.Switch.
 * Each attribute that is set replaces the framework value.
 */
public class BuzzSwitch extends Switch {

    public BuzzSwitch(Context context) {
        this(context, null);
    }

    public BuzzSwitch(Context context, AttributeSet attrs) {
        // Defaults to the theme's switchStyle, so that one style can feed both the framework
        // attributes and the BuzzSwitch ones.
        this(context, attrs, android.R.attr.switchStyle);
    }

    public BuzzSwitch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // defStyle is passed again here, so BuzzSwitch attributes can come from the theme style as
        // well as from the layout.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BuzzSwitch, defStyle, 0);
        // Each setter is guarded by hasValue, so a missing attribute never overwrites the
        // framework value with a null or 0 default.
        if (ta.hasValue(R.styleable.BuzzSwitch_thumb))
            setThumbDrawable(ta.getDrawable(R.styleable.BuzzSwitch_thumb));
        if (ta.hasValue(R.styleable.BuzzSwitch_track))
            setTrackDrawable(ta.getDrawable(R.styleable.BuzzSwitch_track));
        if (ta.hasValue(R.styleable.BuzzSwitch_textOn))
            setTextOn(ta.getText(R.styleable.BuzzSwitch_textOn));
        if (ta.hasValue(R.styleable.BuzzSwitch_textOff))
            setTextOff(ta.getText(R.styleable.BuzzSwitch_textOff));
        if (ta.hasValue(R.styleable.BuzzSwitch_thumbTextPadding))
            setThumbTextPadding(ta.getDimensionPixelSize(R.styleable.BuzzSwitch_thumbTextPadding, 0));
        if (ta.hasValue(R.styleable.BuzzSwitch_switchTextAppearance))
            setSwitchTextAppearance(context, ta.getResourceId(R.styleable.BuzzSwitch_switchTextAppearance, 0));
        if (ta.hasValue(R.styleable.BuzzSwitch_switchMinWidth))
            setSwitchMinWidth(ta.getDimensionPixelSize(R.styleable.BuzzSwitch_switchMinWidth, 0));
        if (ta.hasValue(R.styleable.BuzzSwitch_switchPadding))
            setSwitchPadding(ta.getDimensionPixelSize(R.styleable.BuzzSwitch_switchPadding, 0));
        // Recycled only after every read; the TypedArray must not be touched afterwards.
        ta.recycle();
    }
}
