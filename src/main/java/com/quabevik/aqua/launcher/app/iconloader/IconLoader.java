/*
 * Contract for icon loaders: a thumbnail-sized bitmap, or one reduced toward a requested display
 * size together with its original dimensions.
 */
package com.quabevik.aqua.launcher.app.iconloader;

import android.graphics.Bitmap;

import java.io.IOException;

public interface IconLoader {
	public Bitmap getThumbnailBitmap(String uri)  throws IOException;
	public IconLoaderBase.MipmapBitmap getBitmap(String uri, int DispWidth, int DispHeight, ImageCacheInterface iconCacheInterface) throws IOException;
}
