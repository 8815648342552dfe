/*
 * Runs one image load per ImageView. loadImage answers from the memory cache when it can.
 * Otherwise it puts into the view an AsyncDrawable placeholder that weakly holds a new
 * BitmapWorkerTask, and starts the task on the shared decoding executor. Everything else finds the
 * view's current task through that placeholder: a later load compares its data, and the task
 * checks it before and after decoding, so a recycled view never gets a stale bitmap.
 */
package com.bradetro.alfred.thumbup.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.quabevik.aqua.launcher.util.ThreadPoolManager;

import java.lang.ref.WeakReference;

/**
 * Loads images into ImageViews off the main thread. A subclass turns the data into a bitmap in
 * processBitmap; results are kept in the memory cache given by addImageCache. A view that is
 * recycled for other data cancels its stale load.
 */
public abstract class ImageResizer {
	private static final int FADE_IN_TIME = 200;

	protected int imageWidth;
	protected int imageHeight;
	private final Resources resources;
	private ImageCache imageCache;
	private boolean fadeInBitmap = true;

	public ImageResizer(Context context, int imageWidth, int imageHeight) {
		this.resources = context.getResources();
		this.imageWidth = imageWidth;
		this.imageHeight = imageHeight;
	}

	/**
	 * Runs on a background thread. A null result leaves the view empty.
	 */
	protected abstract Bitmap processBitmap(Object data);

	public void addImageCache(ImageCache.ImageCacheParams cacheParams) {
		imageCache = new ImageCache(cacheParams);
	}

	protected ImageCache getImageCache() {
		return imageCache;
	}

	public void setImageFadeIn(boolean fadeIn) {
		fadeInBitmap = fadeIn;
	}

	public void loadImage(Object data, ImageView imageView) {
		if (data == null)
			return;

		// Keyed by String.valueOf(data), the same key that BitmapWorkerTask stores under.
		Bitmap bitmap = imageCache != null ? imageCache.getBitmapFromMemCache(String.valueOf(data)) : null;
		if (bitmap != null) {
			// Cancels a load still running for earlier data; the bitmap set next also removes the
			// placeholder, so that task could no longer reach the view.
			cancelWork(imageView);
			imageView.setImageBitmap(bitmap);
		} else if (cancelPotentialWork(data, imageView)) {
			BitmapWorkerTask task = new BitmapWorkerTask(data, imageView);
			// The placeholder goes in before the task starts, so the task's own check in
			// doInBackground finds itself attached.
			imageView.setImageDrawable(new AsyncDrawable(task));
			task.executeOnExecutor(ThreadPoolManager.getImageDecodingExecutor());
		}
	}

	/**
	 * Decodes the resource sampled down to about the requested size, then scales it to exactly
	 * that size. A resource BitmapFactory cannot read (a vector or adaptive icon) is drawn into a
	 * bitmap of that size instead. Returns null when the resource does not exist. The cache is not
	 * consulted: decoded bitmaps are not reused.
	 */
	public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight, ImageCache cache) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// The first pass only fills options.outWidth and outHeight; the second pass decodes with
		// the sample size.
		BitmapFactory.decodeResource(res, resId, options);

		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeResource(res, resId, options);

		if (bitmap == null) {
			Drawable drawable;
			try {
				drawable = res.getDrawable(resId);
			} catch (Resources.NotFoundException e) {
				return null;
			}
			bitmap = Bitmap.createBitmap(reqWidth, reqHeight, Bitmap.Config.ARGB_8888);
			drawable.setBounds(0, 0, reqWidth, reqHeight);
			drawable.draw(new Canvas(bitmap));
		} else if (bitmap.getWidth() != reqWidth || bitmap.getHeight() != reqHeight) {
			// Sampling only divides by powers of two, so this step brings the bitmap to the exact
			// size, up or down, and may change its aspect ratio.
			bitmap = Bitmap.createScaledBitmap(bitmap, reqWidth, reqHeight, true);
		}
		return bitmap;
	}

	/**
	 * The largest power of two that keeps both sides at least the requested size.
	 */
	private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// A 1000 x 800 image asked for at 200 x 200: a factor of 2 gives 500 x 400 and 4 gives 250
		// x 200, both large enough, but 8 would give 125 wide, so the result is 4. A source
		// smaller than the request stays at 1.
		int inSampleSize = 1;
		while (options.outWidth / (inSampleSize * 2) >= reqWidth
				&& options.outHeight / (inSampleSize * 2) >= reqHeight) {
			inSampleSize *= 2;
		}
		return inSampleSize;
	}

	private static void cancelWork(ImageView imageView) {
		BitmapWorkerTask task = getBitmapWorkerTask(imageView);
		if (task != null)
			task.cancel(true);
	}

	/**
	 * False when the view is already loading the same data; otherwise cancels its load of other
	 * data.
	 */
	private static boolean cancelPotentialWork(Object data, ImageView imageView) {
		BitmapWorkerTask task = getBitmapWorkerTask(imageView);
		if (task != null) {
			// The same data means the running task already serves this request, so no new task is
			// started.
			if (data.equals(task.data))
				return false;
			task.cancel(true);
		}
		return true;
	}

	private static BitmapWorkerTask getBitmapWorkerTask(ImageView imageView) {
		if (imageView != null) {
			Drawable drawable = imageView.getDrawable();
			if (drawable instanceof AsyncDrawable)
				return ((AsyncDrawable) drawable).getBitmapWorkerTask();
		}
		return null;
	}

	private class BitmapWorkerTask extends AsyncTask<Void, Void, Bitmap> {
		private final Object data;
		private final WeakReference<ImageView> imageViewReference;

		BitmapWorkerTask(Object data, ImageView imageView) {
			this.data = data;
			this.imageViewReference = new WeakReference<ImageView>(imageView);
		}

		@Override
		protected Bitmap doInBackground(Void... params) {
			// Skips the decode when the task was cancelled, or when the view has been collected or
			// given other data.
			if (isCancelled() || getAttachedImageView() == null)
				return null;

			Bitmap bitmap = processBitmap(data);
			// Stored even if the view has moved on in the meantime, so the next request for this
			// data is a cache hit.
			if (bitmap != null && imageCache != null)
				imageCache.addBitmapToCache(String.valueOf(data), bitmap);
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			ImageView imageView = getAttachedImageView();
			// Checked again because the view may have been rebound while the decode ran.
			if (isCancelled() || bitmap == null || imageView == null)
				return;

			if (fadeInBitmap) {
				// Fades in from transparent over FADE_IN_TIME milliseconds.
				TransitionDrawable td = new TransitionDrawable(new Drawable[] {
						new ColorDrawable(Color.TRANSPARENT), new BitmapDrawable(resources, bitmap) });
				imageView.setImageDrawable(td);
				td.startTransition(FADE_IN_TIME);
			} else {
				imageView.setImageBitmap(bitmap);
			}
		}

		/**
		 * The view, while it still shows this task's placeholder.
		 */
		private ImageView getAttachedImageView() {
			ImageView imageView = imageViewReference.get();
			// Null when the view is gone or its drawable no longer points to this task.
			return getBitmapWorkerTask(imageView) == this ? imageView : null;
		}
	}

	/**
	 * Transparent placeholder that ties a view to its running load.
	 */
	private static class AsyncDrawable extends ColorDrawable {
		/**
		 * Weak, so a placeholder left in a view does not keep a finished task alive.
		 */
		private final WeakReference<BitmapWorkerTask> taskReference;

		AsyncDrawable(BitmapWorkerTask task) {
			super(Color.TRANSPARENT);
			taskReference = new WeakReference<BitmapWorkerTask>(task);
		}

		BitmapWorkerTask getBitmapWorkerTask() {
			return taskReference.get();
		}
	}
}
