/*
 * Scales and rotates a bitmap with one matrix, in a single createBitmap call.
 */
package com.quabevik.aqua.imagecrop;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapResizingUtils {

    /**
     * Scales the bitmap down, keeping its aspect ratio, until width * height is at most maxArea,
     * and rotates it by rotationDegrees. The source is returned as is when neither is needed; it
     * is never recycled.
     */
    public static Bitmap createScaledOrRotatedBitmap(Bitmap source, int rotationDegrees, int maxArea) {
        int width = source.getWidth();
        int height = source.getHeight();
        // A long, so width * height cannot overflow an int for large images.
        long area = (long)width * height;

        float scale = 1f;
        if (area > maxArea)
            scale = (float)Math.sqrt((double)maxArea / area);

        if (scale == 1f && rotationDegrees % 360 == 0)
            return source;

        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postRotate(rotationDegrees);
        return Bitmap.createBitmap(source, 0, 0, width, height, matrix, true);
    }
}
