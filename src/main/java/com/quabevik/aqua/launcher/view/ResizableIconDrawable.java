/*
 * Draws an icon as a bitmap fetched from the icon manager at the drawable's current bounds size.
 * It fetches again when the size changes, when the drawable is marked dirty or when nothing is
 * loaded yet. Each fetch goes through refresh and onImageLoadCompleteListener, which stores the
 * bitmap, switches to a Drawable for nine-patch icons, retries once after freeing memory on
 * OutOfMemoryError, or shows a subclass-supplied error icon. Setting the bitmap or the fallback
 * Drawable clears the other, and draw, size, opacity and padding follow whichever is set. Every
 * newly set image is announced to a process-wide set of weakly held listeners.
 */
package com.quabevik.aqua.launcher.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import com.quabevik.aqua.launcher.app.LauncherApplication;
import com.quabevik.aqua.launcher.app.iconloader.IconLoaderBase;
import com.quabevik.aqua.launcher.app.myicon.IconManager;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

public abstract class ResizableIconDrawable extends Drawable {
    private static final String TAG = ResizableIconDrawable.class.getSimpleName();
    
    /**
     * Filtering smooths the bitmap when draw scales it into the bounds; this paint also carries
     * the color filter and alpha for the bitmap path.
     */
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Drawable drawable;
    private Bitmap bitmap;
    
    private static boolean useAsyncLoading = true;
    
    public static void setUseAsyncLoading(boolean useAsyncLoading) {
        ResizableIconDrawable.useAsyncLoading = useAsyncLoading;
    }
    
    // default value is 'true'.
    private boolean useAsyncLoadingLocalFlag = true;
    
    public void setUseAsyncLoadingLocalFlag(boolean useAsyncLoading) {
        this.useAsyncLoadingLocalFlag = useAsyncLoading;
    }
    
    public boolean getUseAsyncLoadingLocalFlag() {
        return useAsyncLoadingLocalFlag;
    }
    
    public static boolean getUseAsyncLoadingFlag() {
        return useAsyncLoading;
    }
    
    /**
     * Intrinsic size reported while no fallback Drawable is set.
     */
    private int width;
    private int height;
    /**
     * Size at the last refresh triggered from onBoundsChange, compared with new bounds to skip
     * repeated fetches.
     */
    private int lastBoundWidth = 0;
    private int lastBoundHeight = 0;
    
    private boolean errorFlag = false;
    
    private String iconUri; 
    private IconManager iconManager;
    
    public static interface OnRefreshCompleteListener {
        void onRefreshComplete(ResizableIconDrawable resizableImageLoader);
    }
    
    /**
     * WeakReference does not override equals, so entries compare by identity: adding the same
     * listener twice stores two entries, and listeners held only here can be collected and are
     * later pruned.
     */
    private static final Set<WeakReference<OnRefreshCompleteListener>> refreshListeners = new HashSet<WeakReference<OnRefreshCompleteListener>>();
    
    public static void addRefreshCompleteListener(OnRefreshCompleteListener onRefreshCompleteListener) {
        refreshListeners.add(new WeakReference<OnRefreshCompleteListener>(onRefreshCompleteListener));
    }
    
    public static void removeRefreshCompleteListener(OnRefreshCompleteListener onRefreshCompleteListener) {
        for (WeakReference<OnRefreshCompleteListener> l : refreshListeners) {
            OnRefreshCompleteListener listener = l.get();
            // Only the first matching entry is removed, and the break ends the loop before the
            // modified set's iterator is used again.
            if (listener == onRefreshCompleteListener) {
                refreshListeners.remove(l);
                break;
            }
        }
        validateRefreshListeners();         
    }
    
    private static void notifyRefreshComplete(ResizableIconDrawable resizableImageLoader) {
        // Iterates a copy, so a listener may add or remove listeners from its callback without a
        // ConcurrentModificationException on the shared set.
        Set<WeakReference<OnRefreshCompleteListener>> refreshListenersClone = new HashSet<WeakReference<OnRefreshCompleteListener>>(refreshListeners);
        for (WeakReference<OnRefreshCompleteListener> l : refreshListenersClone) {
            OnRefreshCompleteListener listener = l.get();
            if (listener != null)
                listener.onRefreshComplete(resizableImageLoader);
        }
        validateRefreshListeners();     
    }

    private static void validateRefreshListeners() {
        Set<WeakReference<OnRefreshCompleteListener>> deadListeners = new HashSet<WeakReference<OnRefreshCompleteListener>>();
        for (WeakReference<OnRefreshCompleteListener> l : refreshListeners) {
            if (l.get() == null) {
                deadListeners.add(l);
            }
        }
        refreshListeners.removeAll(deadListeners);      
    }
    
    public ResizableIconDrawable(String iconUri, boolean useAsyncLoadingLocalFlag) {
        this.iconUri = iconUri;
        this.iconManager = LauncherApplication.getInstance().getIconManager();
        
        refreshInfo();      
        setUseAsyncLoadingLocalFlag(useAsyncLoadingLocalFlag);
    }
    
    public ResizableIconDrawable(String iconUri) {
        this(iconUri, true);
    }
    
    protected abstract void onErrorOccurred(Throwable th);
    protected abstract int getErrorDrawableResId();
    protected abstract Throwable handleNoResult(Throwable errorCause);
    
    public String getIconUri() {
        return iconUri;
    }
    
    public void refresh() {
        refresh(true);
    }
    
    public boolean hasError() {
        return errorFlag;
    }
    
    public boolean isReady() {
        return bitmap != null || drawable != null;
    }

    protected void setErrorFlag(boolean errorFlag) {
        this.errorFlag = errorFlag;
    }
    
    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        
        // True when nothing is loaded yet or the size differs from the last refresh. Example: the
        // first 48x48 bounds trigger a fetch, the same 48x48 after loading do not, and 96x96
        // fetches again at the new size.
        boolean isBoundsChanged = !(isReady() && lastBoundWidth == bounds.width() && lastBoundHeight == bounds.height());
        if (isDirty() || isBoundsChanged) {
            lastBoundWidth = bounds.width();
            lastBoundHeight = bounds.height();
            refresh();
        }
    }
    
    private boolean isDirty;
    protected boolean isDirty() {
        return isDirty;
    }
    protected void setDirty(boolean isDirty) {
        this.isDirty = isDirty;
    }
    
    protected void refreshInfo() {
        setIntrinsicWidth(0);
        setIntrinsicHeight(0);
        bitmap = null;
    }
    
    public void refresh(boolean retry) {
        setDirty(false);
        
        IconLoaderBase.MipmapBitmap bitmapResult = null;
        Throwable errorCause = null;
        
        Rect bound = getBounds();
        // Catches Throwable rather than Exception, so an OutOfMemoryError from the fetch reaches
        // the retry logic below.
        try {
            bitmapResult = iconManager.getBitmap(iconUri, bound.width(), bound.height());
        } catch (Throwable t) {
            errorCause = t;
        }
        
        onImageLoadCompleteListener(bitmapResult, errorCause, retry);
    }
    
    protected void onImageLoadCompleteListener(IconLoaderBase.MipmapBitmap result, Throwable errorCause, boolean retry) {
        // The subclass decides what an empty result means and may keep, replace or clear the
        // cause; a null return here leads to the final else, which shows the error icon without
        // setting the error flag.
        if (result == null)
            errorCause = handleNoResult(errorCause);
        
        if (errorCause != null) {
            // The loader signals this case by exception; the icon is then loaded as a Drawable
            // from its URI and drawn through it instead of through a scaled bitmap.
            if (errorCause instanceof IconLoaderBase.NinepatchDrawbleDetectedException) {
                setDrawable(iconManager.getDrawableByUri(getIconUri()));
            } else {
                errorCause.printStackTrace();
                // Retries once: the nested call passes retry=false, so a second OutOfMemoryError
                // falls through to the error path instead of recursing.
                if (errorCause instanceof OutOfMemoryError && retry == true) {
                    iconManager.requestFreeMemory();
                    System.gc();
                    refresh(false);
                }
                else {
                    setErrorFlag(true);
                    onErrorOccurred(errorCause);
                    setDefaultErrorIcon();
                }
            }
        } else if (result != null) {
            setMipmapIconBitmap(result);
        } else {
            setDefaultErrorIcon();
        }
    }

    protected void setDefaultErrorIcon() {
        setDrawable(getErrorDrawableResId());
    }
    
    protected void setDrawable(int drawableResId) {
        setDrawable(LauncherApplication.getInstance().getResources().getDrawable(drawableResId));
    }
    
    protected void setDrawable(Drawable drawable) {
        setIntrinsicWidth(0);
        setIntrinsicHeight(0);
        // Clearing the bitmap and zeroing the stored size makes draw and the size getters follow
        // the new Drawable.
        bitmap = null;
        this.drawable = drawable;
        notifyRefreshComplete(this);
        invalidateSelf();
    }
    
    public Drawable getDrawable() {
        return drawable;
    }
    
    private void setMipmapIconBitmap(IconLoaderBase.MipmapBitmap result) {
        bitmap = result.getBitmap();
        // Intrinsic size is the image's original size, while the bitmap was requested at the
        // bounds size and is stretched into the bounds when drawn.
        setIntrinsicWidth(result.getOriginWidth());
        setIntrinsicHeight(result.getOriginHeight());
        drawable = null;
        notifyRefreshComplete(this);
        invalidateSelf();
    }
    
    /* Drawable Overrides */
    @Override
    public void draw(Canvas canvas) {
        Rect r = getBounds();
        // A fallback Drawable takes precedence and is given the current bounds on every draw.
        if (drawable != null) {
            drawable.setBounds(r);
            drawable.draw(canvas);
        } else if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, r, paint);
        }
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        if (drawable != null)
            drawable.setColorFilter(cf);
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        // The bitmap path and the empty state both report TRANSLUCENT.
        return drawable != null ? drawable.getOpacity() : PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        if (drawable != null)
            drawable.setAlpha(alpha);
        paint.setAlpha(alpha);
    }
    
    /* Drawable Size */
    @Override
    public int getIntrinsicWidth() {
        return drawable != null ? drawable.getIntrinsicWidth() : width;
    }
    
    @Override
    public int getIntrinsicHeight() {
        return drawable != null ? drawable.getIntrinsicHeight() : height;
    }
    
    protected void setIntrinsicWidth(int width) {
        this.width = width;
    }
    
    protected void setIntrinsicHeight(int height) {
        this.height = height;
    }
    
    public Paint getPaint() {
        // Returns null when the fallback Drawable is neither a BitmapDrawable nor a
        // NinePatchDrawable, so callers must check before using the result.
        Paint result = null;
        if (drawable != null) {
            if (drawable instanceof BitmapDrawable) {
                result = ((BitmapDrawable)drawable).getPaint();
            } else if (drawable instanceof NinePatchDrawable) {
                result = ((NinePatchDrawable)drawable).getPaint();
            }
        } else {
            result = paint;
        }
        return result;
    }
    
    @Override
    public boolean getPadding(Rect padding) {
        return drawable != null ? drawable.getPadding(padding) : super.getPadding(padding);
    }
    
    protected IconManager getIconManager() {
        return iconManager;
    }
}
