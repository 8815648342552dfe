/*
 * Builds affine matrices that carry points from a view's content coordinates up to an ancestor,
 * and combines two of them to move a point between any two views that share a root.
 * getMatrixToParent is the building block. convertLocationCoordinates runs it for both views up to
 * the root, inverts the destination's chain, and applies source-to-root followed by
 * root-to-destination to one point. getViewBitmap stands apart and snapshots a view into a bitmap.
 */
package com.quabevik.aqua.launcher.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

/**
 * Coordinate helpers between views. A view's coordinates here are those of its drawing rect (its
 * content, scroll included), the space DragController hit-tests in.
 */
public class ViewUtils {

    /**
     * Builds in outMatrix the transform from view's coordinates to ancestor's: for each view on
     * the way up its scroll, its own matrix (translation, scale, rotation) and its position in the
     * parent. Stops at the root when ancestor is not above view. Returns whether the result is the
     * identity.
     */
    public static boolean getMatrixToParent(View view, View ancestor, Matrix outMatrix) {
        // Starts from the identity so that a reused outMatrix carries nothing over from an earlier
        // call.
        outMatrix.reset();
        View v = view;
        while (v != null && v != ancestor) {
            // Each step is post-applied, so the nearest view's transform acts first. For example,
            // with an identity view matrix, a view scrolled by 30 and placed at left 100 maps
            // content x 50 to 50 - 30 + 100 = 120 in its parent.
            outMatrix.postTranslate(-v.getScrollX(), -v.getScrollY());
            Matrix m = v.getMatrix();
            // Skipping an identity matrix saves a concat and leaves the result unchanged.
            if (!m.isIdentity())
                outMatrix.postConcat(m);
            outMatrix.postTranslate(v.getLeft(), v.getTop());

            ViewParent parent = v.getParent();
            // A parent that is not a View ends the walk, which is how an ancestor that is not
            // above view stops at the root.
            v = parent instanceof View ? (View) parent : null;
        }
        return outMatrix.isIdentity();
    }

    /**
     * Maps the points in place, or leaves them when the matrix is the identity.
     */
    public static void matrixMapPoints(Matrix matrix, boolean isIdentity, float[] pts) {
        if (!isIdentity)
            matrix.mapPoints(pts);
    }

    /**
     * Converts the point xy in place from from's coordinates to to's, through their root view.
     */
    public static void convertLocationCoordinates(View from, View to, int[] xy) {
        View root = from.getRootView();
        Matrix fromMatrix = new Matrix();
        Matrix toMatrix = new Matrix();
        getMatrixToParent(from, root, fromMatrix);
        getMatrixToParent(to, root, toMatrix);
        // Inverting the destination chain turns root coordinates into to's coordinates, and
        // postConcat then applies from-to-root first and root-to-to second.
        toMatrix.invert(toMatrix);
        fromMatrix.postConcat(toMatrix);

        float[] pts = { xy[0], xy[1] };
        fromMatrix.mapPoints(pts);
        // Rounds back to int pixels, so a mapped 12.5 becomes 13.
        xy[0] = Math.round(pts[0]);
        xy[1] = Math.round(pts[1]);
    }

    /**
     * Renders the view into a new bitmap of its own size. Throws when the view has no size yet.
     */
    public static Bitmap getViewBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // View.draw paints content at its unscrolled position, so shifting by the scroll puts the
        // visible part at the bitmap's origin.
        canvas.translate(-view.getScrollX(), -view.getScrollY());
        view.draw(canvas);
        return bitmap;
    }
}
