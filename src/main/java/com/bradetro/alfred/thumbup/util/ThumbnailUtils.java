/*
 * Turns a contact photo id into a decoded bitmap. A cache hit returns at once; otherwise the photo
 * blob of that data row is queried, decoded and cached. The cache is static and counts entries, so
 * at most 64 photos stay in memory, shared by all callers in the process.
 */
package com.bradetro.alfred.thumbup.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.ContactsContract;
import android.util.LruCache;

/**
 * Contact photos by photo id (the ContactsContract.Data row that holds the PHOTO blob), kept in a
 * small memory cache since the search lists ask for them on every bind.
 */
public final class ThumbnailUtils {

	private static final LruCache<Integer, Bitmap> cache = new LruCache<Integer, Bitmap>(64);

	/**
	 * Returns null when the row or its photo is missing.
	 */
	public static Bitmap fetchContactThumbnail(Context context, int photoId) {
		Bitmap bitmap = cache.get(photoId);
		if (bitmap != null)
			return bitmap;

		Cursor cursor = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI,
				new String[] { ContactsContract.CommonDataKinds.Photo.PHOTO },
				ContactsContract.Data._ID + " = ?", new String[] { String.valueOf(photoId) }, null);
		// The resolver can return null; that case is treated like a missing photo.
		if (cursor == null)
			return null;
		try {
			if (cursor.moveToFirst()) {
				byte[] data = cursor.getBlob(0);
				if (data != null)
					bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			}
		} finally {
			cursor.close();
		}

		// Misses are not cached, so a contact without a photo is queried again on every call.
		if (bitmap != null)
			cache.put(photoId, bitmap);
		return bitmap;
	}
}
