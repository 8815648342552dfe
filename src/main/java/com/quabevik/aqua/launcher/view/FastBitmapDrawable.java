/*
 * Wraps one bitmap as a Drawable that stretches it over its bounds with bitmap filtering.
 * createOptimized can rasterise any other drawable into such a bitmap once. Alpha and colour
 * filter are kept on the single Paint, so they apply to every later draw.
 */
package com.quabevik.aqua.launcher.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Draws one bitmap scaled to its bounds, with no tiling, gravity or density handling.
 */
public class FastBitmapDrawable extends Drawable {
    private final Bitmap bitmap;
    /**
     * FILTER_BITMAP_FLAG smooths the image whenever the bounds differ from the bitmap size.
     */
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public FastBitmapDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Renders the drawable into a new width x height bitmap. The drawable's bounds are restored
     * afterwards.
     */
    public static FastBitmapDrawable createOptimized(Drawable source, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // getBounds may return the drawable's own Rect, which the setBounds call below changes in
        // place, so a copy is kept.
        Rect oldBounds = new Rect(source.getBounds());
        source.setBounds(0, 0, width, height);
        source.draw(new Canvas(bitmap));
        source.setBounds(oldBounds);
        return new FastBitmapDrawable(bitmap);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public void draw(Canvas canvas) {
        // A missing contact photo arrives as a null bitmap: nothing is drawn.
        if (bitmap != null)
            canvas.drawBitmap(bitmap, null, getBounds(), paint);
    }

    @Override
    public int getIntrinsicWidth() {
        // -1 tells layout code there is no intrinsic size, which is the case for a null bitmap.
        return bitmap != null ? bitmap.getWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap != null ? bitmap.getHeight() : -1;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Always reported as translucent, because the bitmap may carry alpha and setAlpha can
        // lower the paint's alpha.
        return PixelFormat.TRANSLUCENT;
    }
}
