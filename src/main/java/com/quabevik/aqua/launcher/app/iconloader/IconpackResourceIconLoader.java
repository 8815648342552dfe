/*
 * Loads icons from drawables named by a URI whose first two path segments are a package and a
 * resource name. Size and nine-patch type are read once per URI and cached in this instance. The
 * requested or thumbnail size then picks a mipmap level through the base class. The bitmap for
 * that level comes from the shared weak-reference map, or is built from the drawable and stored
 * there. Nine-patch drawables are served only as thumbnails; getBitmap throws for them.
 */
package com.quabevik.aqua.launcher.app.iconloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;

import com.quabevik.aqua.launcher.util.LauncherUtils;
import com.quabevik.aqua.launcher.view.FastBitmapDrawable;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IconpackResourceIconLoader extends IconLoaderBase {

	private Context context;

	/**
	 * Keyed by the full URI string and not synchronized; only resolved drawables are stored, so an
	 * unresolved one is looked up again on each call.
	 */
	private Map<String, DrawableInfo> resourceIconInfoCache = new HashMap<String, DrawableInfo>();
	
	public IconpackResourceIconLoader(Context context) {
		super(context);
		this.context = context;
	}
	
	/**
	 * Checks the requested level first, then the level-1 key, and only then renders the drawable.
	 * At level 1 createMipMapBitmap returns the origin itself, so that object is stored under the
	 * level-1 key. At other levels only the reduced bitmap is stored.
	 */
	private Bitmap getBitmapByMipMapLevelFromResourceDrawable(Uri uri, int mipmapLevel) throws IOException {
		String uriString = uri.toString();
		Bitmap bitmap = null;
		
		IconBitmapKey mipMapKey = new IconBitmapKey(uriString.toString(), mipmapLevel);
		bitmap = getReferedIconBitmap(mipMapKey);
		if (bitmap == null) {
			IconBitmapKey originSizeKey = new IconBitmapKey(uriString, 1);
			Bitmap originSizeBitmap = getReferedIconBitmap(originSizeKey);
			
			if (originSizeBitmap == null) {
				originSizeBitmap = createOriginBitmapOfResourceDrawable(uri);
			}
			
			if (originSizeBitmap != null) {
				bitmap = createMipMapBitmap(originSizeBitmap, mipmapLevel, MIPMAP_RATIO);
				if (bitmap != null) {
					putReferedIconBitmap(mipMapKey, bitmap);
				}
			}
		}
		
		return bitmap;
	}
	


	private Bitmap createOriginBitmapOfResourceDrawable(Uri uri) {
		// Fewer than two path segments make get throw IndexOutOfBoundsException.
		List<String> pathSegs = uri.getPathSegments();
		String pkgName = pathSegs.get(0);
		String iconRes = pathSegs.get(1);

		Drawable drawable = LauncherUtils.getResourceDrawable(context.getApplicationContext(), pkgName, iconRes);
		
		Bitmap bitmap = null;
		// Bitmap-backed drawables hand over their own bitmap object; any other drawable is drawn
		// onto a new ARGB_8888 bitmap at its intrinsic size.
		if (drawable instanceof FastBitmapDrawable) {
			FastBitmapDrawable bitmapDrawable = (FastBitmapDrawable)drawable;
			bitmap = bitmapDrawable.getBitmap();
		}
		else if (drawable instanceof BitmapDrawable) {
			BitmapDrawable bitmapDrawable = (BitmapDrawable)drawable;
			bitmap = bitmapDrawable.getBitmap();
		}
		else {
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();

            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            drawable.draw(canvas);
		}
		return bitmap;
	}
	
	private DrawableInfo getResourceDrawablesSizeAndType(Uri uri) {
		String uriString = uri.toString();
		DrawableInfo info = resourceIconInfoCache.get(uriString); 
		if (info == null) {
			List<String> pathSegs = uri.getPathSegments();
			String pkgName = pathSegs.get(0);
			String iconRes = pathSegs.get(1);

			Drawable drawable = LauncherUtils.getResourceDrawable(context.getApplicationContext(), pkgName, iconRes);
			if (drawable != null) {
				info = new DrawableInfo();
				info.size = new Point(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());	
				if (drawable instanceof NinePatchDrawable) {
					info.type = DrawableInfo.Type.NinePatch;
				}
				else {
					info.type = DrawableInfo.Type.Normal;
				}
			}
			if (info != null) {
				resourceIconInfoCache.put(uriString, info);
			}
		}
		return info;
	}

	/**
	 * Returns the cached Point object itself, or null when the drawable could not be resolved.
	 */
	public Point getImageIntrinsicSize(String uriString) {
		Uri uri = Uri.parse(uriString);
		DrawableInfo info = getResourceDrawablesSizeAndType(uri);
		return (info != null)?info.size:null;
	}


	@Override
	public Bitmap getThumbnailBitmap(String uriString) throws IOException {
		Uri uri = Uri.parse(uriString);
		
		Bitmap bitmap = null;
		DrawableInfo info = getResourceDrawablesSizeAndType(uri);
		if (info == null)
			return null;

		Point imageSize = info.size;
		int width = imageSize.x;
		int height = imageSize.y;
		
		// Nine-patches are sized as 128x128, which against a 128x128 request selects level 1: 128
		// is not larger than 128 and not below 122.
		if (info.type == DrawableInfo.Type.NinePatch) {
			width = THUMBNAIL_SIZE;
			height = THUMBNAIL_SIZE;
		}
		
		int mipmapLevel = getIconMipMapLevel(width, height, THUMBNAIL_SIZE, THUMBNAIL_SIZE);
		bitmap = getBitmapByMipMapLevelFromResourceDrawable(uri, mipmapLevel);
		
		return bitmap;
	}


	@Override
	public MipmapBitmap getBitmap(String uriString, int DispWidth, int DispHeight, ImageCacheInterface iconCacheInterface) throws IOException {
		MipmapBitmap bitmap = null;
		
		Uri uri = Uri.parse(uriString);
		
		DrawableInfo info = getResourceDrawablesSizeAndType(uri);
		
		if (info == null) {
			return null;
		}
		
		// Callers get this unchecked exception instead of a bitmap for nine-patch drawables.
		if (info.type == DrawableInfo.Type.NinePatch) {
			throw new IconLoaderBase.NinepatchDrawbleDetectedException();
		}
		
		Point imageSize = info.size;
		int originWidth = imageSize.x;
		int originHeight = imageSize.y;
		
		int mipmapLevel = getIconMipMapLevel(originWidth, originHeight, DispWidth, DispHeight);
		
		Bitmap mipmapBitmap = getBitmapByMipMapLevelFromResourceDrawable(uri, mipmapLevel);
		
		if (mipmapBitmap != null) {
			// Carries the intrinsic size rather than the reduced bitmap's, so the caller sees what
			// the bitmap was reduced from.
			bitmap = new MipmapBitmap(mipmapBitmap, originWidth, originHeight);
		}
		
		return bitmap;
	}

}
