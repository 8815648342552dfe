/*
 * Draws a hue-by-saturation colour field and turns touches on it into colours. onSizeChanged
 * builds the two gradient paints from the size and padding. onDraw paints the hues and then the
 * white overlay inside the padding. onTouchEvent clamps the finger to that same area, stores it as
 * the marker, redraws and passes the colour from getColorAt to the listener. The marker position
 * is the only state that touch handling and drawing share.
 */
package com.bradetro.alfred.thumbup.setting;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A free colour choice: a field with hue from left to right and saturation from full at the top
 * to none at the bottom, at full brightness. Touching or dragging on it picks the colour under
 * the finger and reports it to the listener.
 */
public class ColorPicker extends View {
    /**
     * Size asked for when the parent leaves the choice open, in dp; onMeasure multiplies it by
     * density, so 280 x 160 dp at density 2 is 560 x 320 px.
     */
    private static final int DEFAULT_WIDTH_DIP = 280;
    private static final int DEFAULT_HEIGHT_DIP = 160;
    /**
     * Seven stops spread evenly, because the gradient gets no positions; the first and last are
     * the same colour, so both edges of the field match hue 0 and hue 360.
     */
    private static final int[] HUE_COLORS = {
            0xffff0000, 0xffffff00, 0xff00ff00, 0xff00ffff, 0xff0000ff, 0xffff00ff, 0xffff0000 };

    public interface ColorListener {
        void onColorChanged(int color);
    }

    private ColorListener listener;
    private final Paint huePaint = new Paint();
    private final Paint saturationPaint = new Paint();
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    /**
     * -1 means there has been no touch yet, so onDraw leaves out the marker.
     */
    private float markerX = -1;
    private float markerY = -1;

    public ColorPicker(Context context) {
        this(context, null);
    }

    public ColorPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        density = getResources().getDisplayMetrics().density;
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(2 * density);
        markerPaint.setColor(Color.WHITE);
    }

    public void setListener(ColorListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (DEFAULT_WIDTH_DIP * density), widthMeasureSpec),
                resolveSize((int) (DEFAULT_HEIGHT_DIP * density), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Shaders are fixed to pixel coordinates, so both are rebuilt on every size change: the
        // hues run across the padded width and the overlay down the padded height.
        huePaint.setShader(new LinearGradient(getPaddingLeft(), 0, w - getPaddingRight(), 0,
                HUE_COLORS, null, Shader.TileMode.CLAMP));
        saturationPaint.setShader(new LinearGradient(0, getPaddingTop(), 0, h - getPaddingBottom(),
                0x00ffffff, 0xffffffff, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();

        // White fading in over the hues gives the same colour as lowering the saturation.
        canvas.drawRect(left, top, right, bottom, huePaint);
        canvas.drawRect(left, top, right, bottom, saturationPaint);

        if (markerX >= 0)
            canvas.drawCircle(markerX, markerY, 6 * density, markerPaint);
    }

    /**
     * The colour at a point of the field, e.g. red at the top left, cyan at the top middle and
     * white along the bottom.
     */
    private int getColorAt(float x, float y) {
        // At least 1, so a view squeezed to no content area never divides by zero.
        float width = Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight());
        float height = Math.max(1, getHeight() - getPaddingTop() - getPaddingBottom());
        // With no padding and a 560 px wide field, x = 140 gives hue 90, and y at half the height
        // gives saturation 0.5.
        float hue = 360f * (x - getPaddingLeft()) / width;
        float saturation = 1f - (y - getPaddingTop()) / height;
        // The right edge gives hue 360, which is capped just below the top of the hue range.
        return Color.HSVToColor(new float[] { Math.min(hue, 359.9f), saturation, 1f });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled())
            return false;

        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            // Keeps a surrounding ScrollView from taking the drag.
            if (getParent() != null)
                getParent().requestDisallowInterceptTouchEvent(true);
            // fall through
        case MotionEvent.ACTION_MOVE:
        case MotionEvent.ACTION_UP:
            // Clamping to the drawn field keeps hue within 0 to 360 and saturation within 0 to 1;
            // the stored point is both what is drawn and what is reported.
            markerX = Math.max(getPaddingLeft(), Math.min(event.getX(), getWidth() - getPaddingRight()));
            markerY = Math.max(getPaddingTop(), Math.min(event.getY(), getHeight() - getPaddingBottom()));
            invalidate();
            if (listener != null)
                listener.onColorChanged(getColorAt(markerX, markerY));
            return true;
        // Consumed without picking a colour, so the marker keeps the last point.
        case MotionEvent.ACTION_CANCEL:
            return true;
        }
        return super.onTouchEvent(event);
    }
}
