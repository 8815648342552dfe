/*
 * Draws an icon above an optional text label inside a TextView. The TextView itself only measures
 * and renders the text, while this class sizes the whole view, places the icon and clips each
 * part. onMeasure asks TextView for the label's natural height and then adds the icon size,
 * padding and gap. onLayout turns the space above the label into the icon rectangle through
 * calcIconBounds. onDraw paints the icon there and shifts the canvas so the text lands in the
 * bottom strip, and each setter asks for a new layout and redraw.
 */
package com.quabevik.aqua.launcher.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.quabevik.aqua.launcher.libcore.R;

public class IconLabelView extends TextView {
    private static final String TAG = IconLabelView.class.getSimpleName();

    private static final boolean DEBUG_PERFORMANCE = false;

    private boolean isLabelEnabled = true;
    /**
     * How calcIconBounds fits the icon into the space above the label; FIXED is the default and
     * the fallback for unknown names.
     */
    public static enum IconScaleMode {
        MATCH_WIDTH, MATCH_HEIGHT, FILL, FIXED, CENTER_INSIDE, CENTER_CROP
    }
    private IconScaleMode iconScaleMode = IconScaleMode.FIXED;
    private Drawable iconDrawable;
    private int iconWidth, iconHeight;
    /**
     * iconBounds is where the icon is drawn after scaling, and iconClipBounds is the whole area
     * above the label that limits drawing, so an icon that overflows (CENTER_CROP) is cut off;
     * both are refilled on each layout.
     */
    private final Rect iconBounds = new Rect();
    private final Rect iconClipBounds = new Rect();
    private final Rect textClipBounds = new Rect();
    /**
     * Natural text height without vertical padding, set by measureLabelHeight and reused by layout
     * and drawing.
     */
    private int labelHeight;
    private int iconPadding;
    /**
     * Full gravity as given, including the vertical part that TextView never receives.
     */
    private int gravity;
    /**
     * Multiplier on the icon width that gives the wanted view width when the width spec is not
     * exact; defaults to 1.5.
     */
    private float viewWidthWeight;
    /**
     * When true and the icon is not stateful, pressing dims the whole view.
     */
    private boolean isEnableBuiltInDrawableStateChange = true;

    private IconResizeAnimation iconResizeAnimator;

    /**
     * Animates a scale factor between 1 and 0.5 over 150 ms, and each frame only invalidates the
     * view; onDraw reads the value to shrink the icon toward its top-left corner. The value stays
     * at its end point after finishing, so after startIconResizeToHalf the icon remains half size
     * until startIconResizeOriginally runs.
     */
    public class IconResizeAnimation {
        private ValueAnimator animator = new ValueAnimator();

        private final ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                invalidate();
            }
        };

        public void startIconResizeToHalf(){
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addUpdateListener(animatorUpdateListener);
            animator.setDuration(150);
            animator.setFloatValues(1f, 0.5f);
            animator.start();
        }

        public void startIconResizeOriginally(){
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addUpdateListener(animatorUpdateListener);
            animator.setDuration(150);
            animator.setFloatValues(0.5f, 1f);
            animator.start();
        }

        /**
         * Null while the animator has no values, which onDraw treats as no scaling.
         */
        public Float getAnimatedValue(){
            return (Float) animator.getAnimatedValue();
        }
    }

    /**
     * Created lazily; until then onDraw draws the icon at full size.
     */
    public IconResizeAnimation getIconResizeAnimator(){
        if (iconResizeAnimator == null){
            iconResizeAnimator = new IconResizeAnimation();
        }
        return iconResizeAnimator;
    }    

    public IconLabelView(Context context) {
        this(context, null);
    }

    public IconLabelView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.iconLabelStyle);
    }

    public IconLabelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // A missing size attribute leaves the size at 0, which means the drawable's intrinsic size
        // is used; standardIconSize replaces both sizes with the platform app icon size.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.IconLabelView, defStyle, 0);
        iconWidth = ta.getDimensionPixelSize(R.styleable.IconLabelView_iconWidth, 0);
        iconHeight = ta.getDimensionPixelSize(R.styleable.IconLabelView_iconHeight, 0);
        boolean standardIconSize = ta.getBoolean(R.styleable.IconLabelView_standardIconSize, false);
        if (standardIconSize)
            setStandardIconSize();
        iconPadding = ta.getDimensionPixelSize(R.styleable.IconLabelView_iconPadding, 0);
        iconDrawable = ta.getDrawable(R.styleable.IconLabelView_iconDrawable);
        viewWidthWeight = ta.getFloat(R.styleable.IconLabelView_viewWidthWeight, 1.5f);
        ta.recycle();
    }

    @Override
    public void setGravity(int gravity) {
        this.gravity = gravity;
        // Only the horizontal part reaches TextView, so the text is aligned sideways here while
        // onDraw always puts the label at the bottom.
        super.setGravity(gravity & Gravity.HORIZONTAL_GRAVITY_MASK);
    }

    @Override
    public int getGravity() {
        return gravity;
    }

    public void setIcon(Bitmap bitmap) {
        // Wraps the bitmap only when the current icon is not already a FastBitmapDrawable over
        // this same bitmap, so repeated calls with one bitmap cause no relayout.
        if (!(iconDrawable instanceof FastBitmapDrawable) || ((FastBitmapDrawable) iconDrawable).getBitmap() != bitmap)
            setIcon(new FastBitmapDrawable(bitmap));
    }

    public void setIcon(Drawable drawable) {
        // Same drawable: only reattach the callback if something else took it, so
        // invalidateDrawable reaches this view again.
        if (iconDrawable == drawable) {
            if (iconDrawable != null && iconDrawable.getCallback() != this) {
                iconDrawable.setCallback(this);
                requestLayout();
                invalidate();
            }
        }
        else {
            // Detach the old icon only while this view still owns its callback, leaving any other
            // owner untouched.
            if (iconDrawable != null && iconDrawable.getCallback() == this) {
                iconDrawable.setCallback(null);
            }

            iconDrawable = drawable;

            if (iconDrawable != null) {
                iconDrawable.setCallback(this);
            }

            requestLayout();
            invalidate();
        }
    }

    public void setIconScaleMode(IconScaleMode iconScaleMode) {
        this.iconScaleMode = iconScaleMode;
        requestLayout();
        invalidate();
    }

    public void setIconScaleMode(String iconScaleMode) {
        IconScaleMode mode;
        try {
            // valueOf throws on null or on a name that is not a constant, and both cases fall back
            // to FIXED.
            mode = IconScaleMode.valueOf(iconScaleMode);
        } catch (Exception e) {
            mode = IconScaleMode.FIXED;
        }
        setIconScaleMode(mode);
    }

    public IconScaleMode getIconScaleMode() {
        return iconScaleMode;
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // The icon is drawn by this class instead; clearing with all nulls is accepted and does
        // nothing.
        if (left != null || top != null || right != null || bottom != null)
            throw new UnsupportedOperationException();
    }

    public void setIconWidth(int iconWidth) {
        this.iconWidth = iconWidth;
        requestLayout();
        invalidate();
    }

    public void setIconHeight(int iconHeight) {
        this.iconHeight = iconHeight;
        requestLayout();
        invalidate();
    }

    public void setStandardIconSize() {
        int standardIconSize = getContext().getResources().getDimensionPixelSize(
                android.R.dimen.app_icon_size);
        setIconWidth(standardIconSize);
        setIconHeight(standardIconSize);
    }

    /**
     * Without a drawable the configured width is returned as is, possibly 0. With one, a positive
     * configured width wins over the intrinsic width, which can be -1; calcIconBounds then treats
     * a value of 0 or less as the full bounds width.
     */
    private int getIconWidth() {
        return iconDrawable == null ? iconWidth : iconWidth > 0 ? iconWidth
                : iconDrawable.getIntrinsicWidth();
    }

    /**
     * Same rule as getIconWidth, applied to the height.
     */
    private int getIconHeight() {
        return iconDrawable == null ? iconHeight : iconHeight > 0 ? iconHeight
                : iconDrawable.getIntrinsicHeight();
    }

    public Drawable getIconDrawable() {
        return iconDrawable;
    }

    /**
     * Returns the live rectangle, not a copy; changing it changes what onDraw clips to until the
     * next layout.
     */
    public Rect getIconClipBounds() {
        return iconClipBounds;
    }

    public Rect getIconBounds() {
        return iconBounds;
    }

    public void setLabelEnabled(boolean labelEnabled) {
        isLabelEnabled = labelEnabled;
        requestLayout();
        invalidate();
    }

    public boolean isLabelEnabled() {
        return isLabelEnabled;
    }

    public void setIconPadding(int iconPadding) {
        this.iconPadding = iconPadding;
        requestLayout();
        invalidate();
    }

    public int getIconPadding() {
        return iconPadding;
    }

    private boolean shouldLabelShown() {
        // Empty text hides the label even when enabled, so no space is reserved for it.
        return isLabelEnabled && getText().length() > 0;
    }

    @SuppressLint("WrongCall")
    private void measureLabelHeight(int widthMeasureSpec) {
        // TextView measures at unbounded height, so labelHeight covers all wrapped lines. The
        // measured size it sets is temporary and is overwritten by onMeasure, and calling
        // onMeasure directly is why the lint warning is suppressed.
        int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        labelHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int pleft = getPaddingLeft();
        final int ptop = getPaddingTop();
        final int pright = getPaddingRight();
        final int pbottom = getPaddingBottom();

        // First pass at the incoming width, which is enough when that width is exact.
        measureLabelHeight(widthMeasureSpec);

        if (widthMode != MeasureSpec.EXACTLY) {
            final int iconSize = getIconWidth();
            // Example: a 48 px icon, weight 1.5 and 8 px side padding want 72 + 16 = 88 px, and
            // under AT_MOST 80 the width becomes 80; without an icon size the spec size is used.
            int wantWidth;
            if (iconSize > 0)
                wantWidth = (int) (iconSize * viewWidthWeight) + pleft + pright;
            else
                wantWidth = widthSize;

            if (widthMode == MeasureSpec.AT_MOST)
                widthSize = Math.min(wantWidth, widthSize);
            else
                widthSize = wantWidth;

            // Measure the label again at the chosen width so its wrapping, and thus labelHeight,
            // matches the final width.
            measureLabelHeight(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST));
        }

        if (heightMode != MeasureSpec.EXACTLY) {
            final int iconSize = getIconHeight();

            // Icon height plus vertical padding, plus label and gap when shown, e.g. 48 + 8 + 8 +
            // 20 + 4 = 88; without an icon size the spec size is the base.
            int wantHeight;
            if (iconSize > 0)
                wantHeight = iconSize + ptop + pbottom;
            else
                wantHeight = heightSize;

            if (shouldLabelShown())
                wantHeight += labelHeight + iconPadding;

            if (heightMode == MeasureSpec.AT_MOST)
                heightSize = Math.min(wantHeight, heightSize);
            else
                heightSize = wantHeight;
        }

        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * Fits an icon of the given size into inoutIconBounds and writes the result back; a size of 0
     * or less takes that side of the bounds. FILL leaves the bounds unchanged. FIXED centers the
     * icon at its own size when it fits and otherwise scales it like CENTER_INSIDE. MATCH_WIDTH
     * and MATCH_HEIGHT always match that side, keeping the aspect ratio.
     */
    public static void calcIconBounds(IconScaleMode iconScaleMode, int iconWidth,
            int iconHeight, Rect inoutIconBounds) {
        if (iconWidth <= 0)
            iconWidth = inoutIconBounds.width();

        if (iconHeight <= 0)
            iconHeight = inoutIconBounds.height();

        if (iconScaleMode != IconScaleMode.FILL) {
            if (iconScaleMode == IconScaleMode.FIXED
                    && iconWidth <= inoutIconBounds.width()
                    && iconHeight <= inoutIconBounds.height()) {
                // Example: bounds (0,0,100,80) and a 48x48 icon give left 26 and top 16, so the
                // icon sits at (26,16,74,64).
                inoutIconBounds.left += (inoutIconBounds.width() - iconWidth) / 2;
                inoutIconBounds.top += (inoutIconBounds.height() - iconHeight) / 2;
                inoutIconBounds.right = inoutIconBounds.left + iconWidth;
                inoutIconBounds.bottom = inoutIconBounds.top + iconHeight;
            }
            else {
                final float aspectDst = inoutIconBounds.width() / (float) inoutIconBounds.height();
                final float aspectSrc = iconWidth / (float) iconHeight;
                final boolean isDstWider = aspectDst > aspectSrc;

                final int dstWidth, dstHeight;
                // Fitting modes match the side where the bounds are relatively narrower;
                // CENTER_CROP matches the other side so the icon covers the bounds. Example:
                // bounds 100x80 (aspect 1.25) and a 200x100 icon (aspect 2) under FIXED match
                // width, giving 100x50.
                if (iconScaleMode == IconScaleMode.MATCH_WIDTH
                        || (iconScaleMode == IconScaleMode.FIXED && !isDstWider)
                        || (iconScaleMode == IconScaleMode.CENTER_INSIDE && !isDstWider)
                        || (iconScaleMode == IconScaleMode.CENTER_CROP && isDstWider)) {
                    dstWidth = inoutIconBounds.width();
                    dstHeight = (int) (iconHeight * ((float) inoutIconBounds.width() / iconWidth));
                }
                else {
                    dstHeight = inoutIconBounds.height();
                    dstWidth = (int) (iconWidth * ((float) inoutIconBounds.height() / iconHeight));
                }

                // Recenter around the old center; in the example, top becomes 40 - 25 = 15, giving
                // (0,15,100,65).
                inoutIconBounds.left = inoutIconBounds.centerX() - dstWidth / 2;
                inoutIconBounds.right = inoutIconBounds.left + dstWidth;
                inoutIconBounds.top = inoutIconBounds.centerY() - dstHeight / 2;
                inoutIconBounds.bottom = inoutIconBounds.top + dstHeight;
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        int width = r - l;
        int height = b - t;
        int pleft = getPaddingLeft();
        int ptop = getPaddingTop();
        int pright = getPaddingRight();
        int pbottom = getPaddingBottom();

        // Start from the padded content area and cut the label strip and gap off the bottom; the
        // clip keeps this area, while iconBounds is then shrunk or moved by the scale mode.
        iconBounds.set(pleft, ptop, width - pright, height - pbottom);
        if (shouldLabelShown())
            iconBounds.bottom -= labelHeight + iconPadding;
        iconClipBounds.set(iconBounds);

        final int iconWidth = getIconWidth();
        final int iconHeight = getIconHeight();
        calcIconBounds(iconScaleMode, iconWidth, iconHeight, iconBounds);

        invalidate();
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        // The icon's intrinsic size may have changed, so it gets a relayout as well as a redraw;
        // other drawables are not passed on to TextView.
        if (drawable == iconDrawable) {
            requestLayout();
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int scrollX = getScrollX();
        final int scrollY = getScrollY();

        if (iconDrawable != null) {
            canvas.save();
            // Cancels the scroll translation the canvas carries, keeping the icon fixed while the
            // text scrolls.
            canvas.translate(scrollX, scrollY);
            canvas.clipRect(iconClipBounds);
            Float animatedValue = 0f;
            if (iconResizeAnimator != null) {
                animatedValue =  iconResizeAnimator.getAnimatedValue();
            }
            // A running or finished resize shrinks the icon from its top-left corner; at 0.5 an
            // icon at (26,16,74,64) is drawn at (26,16,50,40).
            if (animatedValue != null && animatedValue != 0f) {
                iconDrawable.setBounds(iconBounds.left, iconBounds.top, (int)(iconBounds.left + (iconBounds.width()*animatedValue)), (int)(iconBounds.top + (iconBounds.height()*animatedValue)));
            }else {
                iconDrawable.setBounds(iconBounds);
            }
            iconDrawable.draw(canvas);
            canvas.restore();
        }

        if (shouldLabelShown()) {
            canvas.save();
            // Since TextView gets no vertical gravity, it draws from the top padding, so this
            // shift makes the text end just above the bottom padding.
            final int textTop = getHeight() - getPaddingTop() - getPaddingBottom() - labelHeight;
            canvas.translate(0, textTop);
            textClipBounds.set(getPaddingLeft(), 0, getWidth() - getPaddingRight(), labelHeight);
            // Clip in the same shifted coordinates TextView draws in, adding top padding and
            // scroll so only the label strip shows.
            textClipBounds.offset(scrollX, getPaddingTop() + scrollY);
            canvas.clipRect(textClipBounds);
            super.onDraw(canvas);
            canvas.restore();
        }
    }

    public void setEnableBuiltInDrawableStateChange(boolean enable) {
        if (isEnableBuiltInDrawableStateChange != enable) {
            isEnableBuiltInDrawableStateChange = enable;
            // Reapply state at once so the change shows without waiting for the next press.
            drawableStateChanged();
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // A stateful icon shows pressed and other states itself; otherwise the view is dimmed to
        // half opacity while pressed.
        if (iconDrawable != null && iconDrawable.isStateful()) {
            iconDrawable.setState(getDrawableState());
        }
        else if (isEnableBuiltInDrawableStateChange) {
            setAlpha(isPressed() ? 0.5f : 1.0f);
        }
    }
}
