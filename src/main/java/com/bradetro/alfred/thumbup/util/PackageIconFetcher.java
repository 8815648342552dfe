/*
 * Turns a package name into that application's icon as a bitmap at the width and height given to
 * the constructor, by resolving the app through the PackageManager kept at construction, opening
 * its own Resources to reach the icon resource id, and passing both to the inherited decoder with
 * the image cache.
 */
package com.bradetro.alfred.thumbup.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.Log;

public class PackageIconFetcher extends ImageResizer {
    private static final String TAG = "PackageIconFetcher";
    private PackageManager packageManager;

    public PackageIconFetcher(Context context, int imageWidth, int imageHeight) {
        super(context, imageWidth, imageHeight);
        packageManager = context.getPackageManager();
    }

    @Override
    protected Bitmap processBitmap(Object data) {
        final String packageName = String.valueOf(data);
        Bitmap bitmap = null;
        try {
            ApplicationInfo applicationInfo = packageManager
                    .getApplicationInfo(packageName,
                            PackageManager.GET_META_DATA);
            Resources res = packageManager
                    .getResourcesForApplication(applicationInfo);
            bitmap = decodeSampledBitmapFromResource(res, applicationInfo.icon,
                    imageWidth, imageHeight, getImageCache());
        } catch (NameNotFoundException e) {
            // An unknown or uninstalled package is only logged, so the method returns null instead
            // of a bitmap.
            Log.e(TAG, e.toString());
        }
        return bitmap;
    }
}
