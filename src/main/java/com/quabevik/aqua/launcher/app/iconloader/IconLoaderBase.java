/*
 * Shared machinery for icon loaders. It picks a mipmap level from an image's size and a requested
 * display size, and shrinks bitmaps to that level by repeated 1.5 divisions. A process-wide map of
 * weak references, keyed by URI and level, lets a bitmap already in use be handed out again.
 * Subclasses resolve the original image, call getIconMipMapLevel, then look up or create that
 * level's bitmap through getReferedIconBitmap and putReferedIconBitmap. File images go through
 * decodeImageFile, which caps them at the display size read in the constructor.
 */
package com.quabevik.aqua.launcher.app.iconloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public abstract class IconLoaderBase implements IconLoader {
	
	private static final String TAG = "IconLoaderBase";
	private static final boolean DEBUG = false;
	/**
	 * Cache key pairing a URI string with a mipmap level; uri must be non-null because hashCode
	 * and equals dereference it.
	 */
	protected class IconBitmapKey {
		String uri;
		int mipmapLevel;
		
		public IconBitmapKey(String uri, int mipmapLevel) {
			this.uri = uri;
			this.mipmapLevel = mipmapLevel;
		}
		@Override
		public int hashCode() {
			// Keys that are equal have equal URIs and levels, so this sum stays consistent with
			// equals.
			return uri.hashCode() + mipmapLevel;
		}
		@Override
		public boolean equals(Object o) {
	        boolean res = o == this;
	        if (!res) {
	            res = (o instanceof IconBitmapKey);
	            if (res) {
	                IconBitmapKey element = (IconBitmapKey) o;
	                res = uri.equals(element.uri) && (element.mipmapLevel == mipmapLevel);
	            }
	        }
	        return res;
		}
	}
	/**
	 * Intrinsic size and kind of a drawable, read without rendering it so that a level can be
	 * chosen first.
	 */
	public static class DrawableInfo {
		Point size;
		enum Type {
			Normal,
			NinePatch;
		}
		Type type;
	}
	
	/**
	 * A bitmap at some mipmap level, carrying the width and height of the image it was reduced
	 * from.
	 */
	public static class MipmapBitmap {
		private Bitmap bitmap;
		private int originWidth;
		private int originHeight;
		
		public MipmapBitmap(Bitmap bitmap, int originWidth, int originHeight) {
			this.bitmap = bitmap;
			this.originWidth = originWidth;
			this.originHeight = originHeight;
		}
		public Bitmap getBitmap() {
			return bitmap;
		}
		public int getOriginWidth() {
			return originWidth;
		}
		public int getOriginHeight() {
			return originHeight;
		}
	}
	
    public static class NinepatchDrawbleDetectedException extends RuntimeException {
		private static final long serialVersionUID = 1L;
    }
	
	protected static final int THUMBNAIL_SIZE = 128;
	protected static final int THUMBNAIL_MAX_AREA = THUMBNAIL_SIZE * THUMBNAIL_SIZE;
	/**
	 * Each level past 1 divides both sides by 1.5, so level 7 is about 1/11.4 of the original side
	 * (1.5 to the sixth power).
	 */
	protected static final float MIPMAP_RATIO = 1.5f;
	protected static final int MAX_MIPMAP_LEVEL = 7;
	/**
	 * A level is still accepted when its side falls short of the request by at most 5 percent,
	 * truncated to whole pixels.
	 */
	protected static final float ACCEPTABLE_ERROR_RATE = 0.05f;
	
	private int displayWidth;
	private int displayHeight;
	protected int densityDpi;
	
	/**
	 * Static, so all loader instances share it. Its values are weak, so cached bitmaps can be
	 * collected once no caller holds them; entries left empty are purged later.
	 */
	private static final Map<IconBitmapKey, WeakReference<Bitmap>> iconReferMap = new HashMap<IconBitmapKey, WeakReference<Bitmap>>();
	private Context context;
	
	public IconLoaderBase(Context context) {
		this.context = context;
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		displayWidth = dm.widthPixels;
		displayHeight = dm.heightPixels;
		densityDpi = dm.densityDpi;
	}
	
	protected final String validateUriString(final String uriString) {

		Uri uri = Uri.parse(uriString);
		Uri.Builder uriBuilder = uri.buildUpon().clearQuery();
		return uriBuilder.build().toString();
		
	}
	
	/**
	 * Level 1 returns the same bitmap object. Otherwise both sides are divided by the ratio
	 * level-1 times, truncating at each step; e.g. 512 at level 3 gives 512, then 341, then 227.
	 */
	protected Bitmap createMipMapBitmap(Bitmap originBitmap, int mipMapLevel, float mipmapRatio) {
		if (mipMapLevel != 1) {
			int width = originBitmap.getWidth();
			int height = originBitmap.getHeight();
			for (int i = 1; i < mipMapLevel; i++) {
				width = (int)((float)width / mipmapRatio);
				height = (int)((float)height / mipmapRatio);
			}
			originBitmap = Bitmap.createScaledBitmap(originBitmap, width, height, true);
		}
		return originBitmap;
	}
	/**
	 * Finds the deepest level whose size still reaches the request within ACCEPTABLE_ERROR_RATE.
	 * E.g. 512x512 requested at 128x128 on a larger display shrinks through 512, 341, 227, 151 and
	 * 100. At level 5, 100 is below 128 - 6 = 122, so level 4 (151 px) is returned.
	 */
	protected int getIconMipMapLevel(final int originWidth, final int originHeight, 
			final int requestWidth, final int requestHeight) {
		final int MIN_MIPMAPLEVEL = 1;
		
		
		int dispWidth = requestWidth;
		int dispHeight = requestHeight;
				
		// maximum of display size
		if ((dispWidth > 0) && (dispHeight > 0)) {
			int width = originWidth;
			int height = originHeight;
			
			// The image is first fitted inside the display with its aspect ratio kept, matching
			// the cap that decodeImageFile applies.
			if ((width > displayWidth) || (height > displayHeight)) {
				float w = (float)displayWidth / width;
				float h = (float)displayHeight / height;
				float ratio = Math.min(w, h);
				width = (int)(width * ratio);
				height = (int)(height * ratio);
			}
			
			int i;
			for (i = MIN_MIPMAPLEVEL ; i <= MAX_MIPMAP_LEVEL; i++) {
				// A side truncated to zero stops the descent at the previous level, never below 1.
				if ((width == 0) || (height == 0))
					return ((i - 1) == 0)?1:(i - 1);
				
				// still larger than requested in both dimensions: go one level down
				if ((dispWidth < width) && (dispHeight < height)) {
					width = (int)(width / MIPMAP_RATIO);
					height = (int)(height / MIPMAP_RATIO);
					continue;
				}

				int dispWidth2 = dispWidth - (int)(dispWidth * ACCEPTABLE_ERROR_RATE);
				int dispHeight2 = dispHeight - (int)(dispHeight * ACCEPTABLE_ERROR_RATE);
				
				if ((dispWidth2 > width) || (dispHeight2 > height)) {
					return ((i - 1) == 0)?1:(i - 1);
				}
				
				// This level is within tolerance, so it is the answer.
				break;
			}
			// If the loop runs out, i is 8 and this clamps it to 7.
			return Math.min(i, MAX_MIPMAP_LEVEL);
		}
		// A non-positive requested side means no reduction: level 1.
		return 1;
	}	
	/**
	 * Keys are copied first so removal does not disturb iteration. The shared map is locked here.
	 */
	protected void evitUnusedBitmapEntriesLocked() {
		Map<IconBitmapKey, WeakReference<Bitmap>> map = iconReferMap;
		synchronized (map) {
			IconBitmapKey[] copyKey = new IconBitmapKey[map.keySet().size()];
			copyKey = map.keySet().toArray(copyKey);
			for (IconBitmapKey key : copyKey) {
				WeakReference<Bitmap> reference = map.get(key);
				Bitmap bitmap = reference.get();
				if (bitmap == null) {
					map.remove(key);
				}
			}
		}
	}
	
	/**
	 * Takes both this instance's lock and the map's lock, because the static map is shared with
	 * other instances that hold different instance locks. Returns null when the key is absent or
	 * its bitmap was collected.
	 */
	protected synchronized Bitmap getReferedIconBitmap(IconBitmapKey iconKey) {
		evitUnusedBitmapEntriesLocked();
		Bitmap refBitmap = null;
		Map<IconBitmapKey, WeakReference<Bitmap>> map = iconReferMap;
		synchronized (map) {
			WeakReference<Bitmap> refer = map.get(iconKey);
			if (refer != null) {
				refBitmap = refer.get();
			}
		}
		return refBitmap;
	}
	protected synchronized void putReferedIconBitmap(IconBitmapKey iconKey, Bitmap bitmap) {
		Map<IconBitmapKey, WeakReference<Bitmap>> map = iconReferMap;
		synchronized (map) {
			map.put(iconKey, new WeakReference<Bitmap>(bitmap));
		}
	}

	/**
	 * Debug dump of the live cached bitmaps and their summed byte count; collected entries are
	 * skipped but not removed.
	 */
	public synchronized void logUsedBitmaps() {
		Map<IconBitmapKey, WeakReference<Bitmap>> map = iconReferMap;
		Log.d(TAG, "# start of log used bitmaps ");
		int totalBytes = 0;
		synchronized (map) {
			for (IconBitmapKey key : map.keySet()) {
				String keyString = key.uri + ", " + key.mipmapLevel;
				WeakReference<Bitmap> reference = map.get(key);
				Bitmap bitmap = reference.get();
				if (bitmap == null)
					continue;
				int bmpBytes = bitmap.getByteCount(); 
				totalBytes += bmpBytes;
				Log.d(TAG, "  element : " + keyString + " (" + Formatter.formatFileSize(context, bmpBytes) + ")");
			}
		}
		Log.d(TAG, "# end of log used bitmaps , " + Formatter.formatFileSize(context, totalBytes));
	}	
	
	/**
	 * Decodes to RGB_565 (two bytes per pixel, no alpha) with dithering. When isDrm is true
	 * nothing is decoded and null is returned; uriString is not read.
	 */
	protected Bitmap decodeImageFile(String uriString, File imageFile, boolean isDrm) throws IOException{
		Bitmap bitmap = null;
		
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inDither = true;
		if (!isDrm) {
		    try (FileInputStream inputStream = new FileInputStream(imageFile)) {
		        bitmap = BitmapFactory.decodeStream(inputStream, null, options);
		    }
		}

		if (bitmap != null) {
            // maximum display size
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            
            // Fits the bitmap inside the display with its aspect ratio kept; e.g. 2160x3840 on a
            // 1080x1920 display uses ratio 0.5 and yields 1080x1920.
            if ((w > displayWidth) || (h > displayHeight)) {
                float rw = (float)displayWidth / w;
                float rh = (float)displayHeight / h;
                float ratio = Math.min(rw, rh);
                
                int nw = (int)(w * ratio);
                int nh = (int)(h * ratio);
                
                Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, nw, nh, true);
                if (resizedBitmap != null) {
                    // The source is recycled only when a different bitmap came back, so the bitmap
                    // returned is never one that was recycled.
                    if (resizedBitmap != bitmap) {
                        bitmap.recycle();
                        bitmap = resizedBitmap;
                    }
                }
                
            }
		}

		return bitmap;
	}
	
}
