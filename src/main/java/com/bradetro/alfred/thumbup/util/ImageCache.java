/*
 * Wraps an LruCache of bitmaps whose limit is a byte count. ImageCacheParams fixes that limit,
 * either the 5 MB default or a share of the app's memory class. The constructor reads it once, so
 * later changes to the params have no effect on a cache already built.
 */
package com.bradetro.alfred.thumbup.util;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Memory cache of decoded bitmaps, keyed by the text form of the loaded data, sized in bytes.
 */
public class ImageCache {

	private final LruCache<String, Bitmap> memoryCache;

	public static class ImageCacheParams {
		private final int memoryClassBytes;
		private int memCacheSize = 5 * 1024 * 1024;

		/**
		 * Only a memory cache is kept: the icons are cheap to decode again, so the disk cache
		 * directory name is not used.
		 */
		public ImageCacheParams(Context context, String diskCacheDirectoryName) {
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			memoryClassBytes = am.getMemoryClass() * 1024 * 1024;
		}

		/**
		 * The memory cache gets this share of the app's memory class, e.g. 0.25 for a quarter.
		 */
		public void setMemCacheSizePercent(float percent) {
			// A memory class of 64 MB and 0.25 gives 16 MB.
			memCacheSize = Math.round(percent * memoryClassBytes);
		}
	}

	public ImageCache(ImageCacheParams params) {
		memoryCache = new LruCache<String, Bitmap>(params.memCacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// Each entry counts its pixel bytes, which matches the byte limit given to the
				// cache.
				return bitmap.getByteCount();
			}
		};
	}

	public void addBitmapToCache(String key, Bitmap bitmap) {
		memoryCache.put(key, bitmap);
	}

	public Bitmap getBitmapFromMemCache(String key) {
		return memoryCache.get(key);
	}
}
