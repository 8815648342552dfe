/*
 * Resolves icon URIs to bitmaps by letting IconLoadController pick an IconLoader for each URI
 * string. It also creates unique URIs and file names for new icons under the app's external files
 * directory, and reads icon metadata rows through an ImageDataDao keyed by URI string.
 * Asynchronous loads decode on a background executor and post their result to the main thread
 * through a Handler on the main looper. SaveBitmapToFile writes a bitmap as PNG or JPEG, choosing
 * the format from the bitmap's alpha values and its encoded sizes.
 */
package com.quabevik.aqua.launcher.app.myicon;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;

import com.quabevik.aqua.imagecrop.BitmapResizingUtils;
import com.quabevik.aqua.launcher.app.error.CacheLoadException;
import com.quabevik.aqua.launcher.app.iconloader.IconLoadController;
import com.quabevik.aqua.launcher.app.iconloader.IconLoader;
import com.quabevik.aqua.launcher.app.iconloader.IconLoaderBase;
import com.quabevik.aqua.launcher.app.iconloader.ImageCacheInterface;
import com.quabevik.aqua.launcher.model.ImageData;
import com.quabevik.aqua.launcher.model.dao.ImageDataDao;
import com.quabevik.aqua.launcher.util.AsyncTaskExecutor;
import com.quabevik.aqua.launcher.util.LauncherUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.UUID;

public class IconManager {
    private static final String TAG = "IconManager";
    private static final boolean DEBUG = false;
    
    /**
     * Thumbnail pixel budget: 128 × 128 = 16384 pixels in total, not a fixed edge length.
     */
    private static final int THUMBNAIL_SIZE = 128;
    private static final int THUMBNAIL_MAX_AREA = THUMBNAIL_SIZE * THUMBNAIL_SIZE;

    protected Context context;
    /**
     * Bound to the main looper, so getBitmapAsync callbacks reach the UI thread whichever thread
     * built this manager.
     */
    private Handler handler;
    /**
     * Display values are read once in the constructor and keep the metrics of that moment.
     */
    private int densityDpi;
    private int displayWidth;
    private int displayHeight;
    private IconLoadController iconLoadController;
    /**
     * Row lookup keyed by URI string; used for URI uniqueness checks, size metadata and deletion.
     */
    private ImageDataDao imageDataDao;
    
    public IconManager(Context context) {
        this.context = context;
        handler = new Handler(Looper.getMainLooper());
        
        Resources resource = context.getResources();
        DisplayMetrics displayMetrics = resource.getDisplayMetrics();
        densityDpi = displayMetrics.densityDpi;
        displayWidth = displayMetrics.widthPixels;
        displayHeight = displayMetrics.heightPixels;
        
        iconLoadController = new IconLoadController(context);
    }

    public ImageDataDao getImageDataDao() {
        return imageDataDao;
    }
    
    /**
     * Only builds paths and creates no directories: <external files dir>/MyIcons, with subfolders
     * "image" and "myicon".
     */
    public File getIconRootDir() {
        return new File(context.getExternalFilesDir(null), IconManagerConstants.ICON_STORAGE_PATH);
    }

    public File getLocalIconDir() {
        return new File(getIconRootDir(), IconManagerConstants.CONTENT_TYPE_LOCAL);
    }
    
    public File getMyIconDir() {
        return new File(getIconRootDir(), IconManagerConstants.CONTENT_TYPE_HOMEPACK);
    }
    
    /**
     * Draws random UUIDs until the DAO has no row for the result. Each URI has the local image
     * scheme and one path segment holding the UUID, which IconUtils.getMyIconIdFromUri reads back
     * as segment 0.
     */
    public Uri createNewLocalIconUri() {
        Uri newUri = null;
        
        boolean newIdUnique = false;
        while (!newIdUnique) {
            newUri = IconManagerConstants.LOCAL_MYICON_URI.buildUpon().appendPath(UUID.randomUUID().toString()).build();
            newIdUnique = (imageDataDao.findByUri(newUri.toString()) == null);
        }
        
        return newUri;
    }
    
    public File createNewLocalIconFile() {
        return createNewIconFile(getLocalIconDir(), null);
    }
    
    public File createNewMyIconFile() {
        return createNewIconFile(getMyIconDir(), null);
    }
    
    public File createNewLocalIconThumbFile() {
        return createNewIconFile(getLocalIconDir(), IconManagerConstants.THUMBNAIL_FILE_POSTFIX);
    }
    
    public File createNewMyIconThumbFile() {
        return createNewIconFile(getMyIconDir(), IconManagerConstants.THUMBNAIL_FILE_POSTFIX);
    }
    
    /**
     * Retries random UUID names until one does not exist in dir; for example, postFix "_thumb"
     * gives "<uuid>_thumb". The file is not created here, so the name is only known to be free at
     * the moment of the check.
     */
    private File createNewIconFile(File dir, String postFix) {
        boolean fileNameUnique = false;
        File file = null;
        String filename = null;
        while (!fileNameUnique) {
            filename = UUID.randomUUID().toString();
            if (postFix != null)
                filename += postFix;
            
            file = new File(dir, filename);
            fileNameUnique = !file.exists();
        }
        
        return file;
    }

    /**
     * Delegates with both minimum sizes set to -1 and no image cache.
     */
    public IconLoaderBase.MipmapBitmap getBitmap(String uriString) throws IOException, CacheLoadException {
        return getBitmap(uriString, -1, -1);
    }

    public IconLoaderBase.MipmapBitmap getBitmap(String uriString, int minBitmapWidth, int minBitmapHeight) throws IOException, CacheLoadException {
        return getBitmap(uriString, minBitmapWidth, minBitmapHeight, null);
    }

    /**
     * The loader is chosen from the URI string, and that same string is then handed to it.
     */
    public IconLoaderBase.MipmapBitmap getBitmap(String uriString, int minBitmapWidth, int minBitmapHeight, ImageCacheInterface imageCache) throws IOException, CacheLoadException {
        IconLoader iconLoader = iconLoadController.getIconLoader(uriString);
        return iconLoader.getBitmap(uriString, minBitmapWidth, minBitmapHeight, imageCache);
    }
    
    public IconLoaderBase.MipmapBitmap getHttpBitmap(String uriString, int minBitmapWidth, int minBitmapHeight, ImageCacheInterface imageCache) throws IOException, CacheLoadException {
        String newUriString = IconManagerConstants.HTTP_SCHEME + "://" + uriString;
        IconLoader iconLoader = iconLoadController.getIconLoader(newUriString);
        return iconLoader.getBitmap(uriString, minBitmapWidth, minBitmapHeight, imageCache);
    }

    public interface OnLoadingCompleteListsner {
        void onLoadingComplete(IconLoaderBase.MipmapBitmap mipmapBitmap);
        void onLoadingFailed(Throwable e);
    }

    /**
     * Decoding runs on the ImageDecoding executor. Each call posts exactly one of
     * onLoadingComplete or onLoadingFailed to the main thread. Because Throwable is caught, errors
     * such as OutOfMemoryError also arrive as onLoadingFailed.
     */
    public void getBitmapAsync(final String uriString, final int minBitmapWidth, final int minBitmapHeight, final OnLoadingCompleteListsner listener) {
        AsyncTaskExecutor.execute(AsyncTaskExecutor.TaskType.ImageDecoding, new Runnable() {
            @Override
            public void run() {
                try {
                    IconLoader iconLoader = iconLoadController.getIconLoader(uriString);
                    final IconLoaderBase.MipmapBitmap mipmapBitmap = iconLoader.getBitmap(uriString, minBitmapWidth, minBitmapHeight, null);

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onLoadingComplete(mipmapBitmap);
                        }
                    });
                } catch (final Throwable e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onLoadingFailed(e);
                        }
                    });
                }
            }
        });
    }
    
    /**
     * Only iconpack and res URIs resolve to a drawable, using path segment 0 as the package and
     * segment 1 as the resource name; other schemes give null. A URI with no scheme makes scheme
     * null and throws NullPointerException, and fewer than two segments throws
     * IndexOutOfBoundsException.
     */
    public Drawable getDrawableByUri(String iconUri) {
        Uri uri = Uri.parse(iconUri);
        String scheme = uri.getScheme();
        
        Drawable drawable = null;
        if (scheme.equals(IconManagerConstants.ICONPACKICON_SCHEME) || scheme.equals(IconManagerConstants.RESICON_SCHEME)) {
            List<String> segments = uri.getPathSegments();
            String packageName = segments.get(0);
            String resourceName = segments.get(1);
            drawable = LauncherUtils.getResourceDrawable(context.getApplicationContext(), packageName, resourceName);
        }
        
        return drawable;
    }
    
    public Bitmap getThumbnail(String uriString) throws IOException {
        IconLoader iconLoader = iconLoadController.getIconLoader(uriString);
        return iconLoader.getThumbnailBitmap(uriString);
    }
    
    public int getImageDataCount(String type) {
        return imageDataDao.count();
    }
    
    /**
     * The query is stripped before lookup, so a URI carrying crop parameters finds the same row as
     * the bare URI.
     */
    public ImageData getImageData(String uriString) {
        uriString = validateUriString(uriString);
        return imageDataDao.findByUri(uriString);
    }
    
    public Point getImageIntrinsicSize(String uriString) {
        uriString = validateUriString(uriString);
        ImageData imageData = imageDataDao.findByUri(uriString);
        // Returns null when no row exists for the URI.
        return imageData != null ? new Point(imageData.getWidth(), imageData.getHeight()) : null;
    }
    
    /**
     * Looks up the exact string without stripping its query, unlike getImageData. Returns false
     * when no row exists or when the DAO delete reports failure.
     */
    public boolean deleteIcon(String uriString) {
        ImageData imaegData = imageDataDao.findByUri(uriString);
        if (imaegData == null) {
            return false;
        }

        imaegData.getType();
        boolean resultOK = imageDataDao.delete(uriString);
        if (!resultOK) {
            return false;
        }
        
        return true;
    }
    
    public void requestFreeMemory() {
    }

    /**
     * Keeps scheme, authority and path and drops the whole query; for example
     * "<uri>?cropx=10&cropy=0" becomes "<uri>".
     */
    public String validateUriString(String uriString) {
        Uri uri = Uri.parse(uriString);
        return uri.buildUpon().clearQuery().build().toString();
    }

    /**
     * Scales the given bitmap down to fit within the thumbnail area.
     */
    private Bitmap createThumbnailBitmap(Bitmap bitmap) {
        return BitmapResizingUtils.createScaledOrRotatedBitmap(bitmap, 0, THUMBNAIL_MAX_AREA);
    }
    
    public static class SaveBitmapToFile {
        /**
         * PNG is used unless tryJpeg is set, every pixel is fully opaque and the JPEG encoding is
         * no larger than the PNG one. IO failures are logged and return false instead of
         * propagating.
         */
        public static boolean saveBitmapToFile(Context context, File file, Bitmap bitmap, boolean tryJpeg) {
            try {      
                boolean isPng = true;
                if (tryJpeg) {
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();  
                    // A one-row buffer is reused for every row, so memory stays at one row of
                    // pixels, not the whole bitmap.
                    int pixel[] = new int[width];  
                    
                    isPng = false;
                    for (int y = 0; y < height; y++) {  
                        bitmap.getPixels(pixel, 0, width, 0, y, width, 1);  
                        for (int x = 0; x < width; x++) {
                            int alpha = Color.alpha(pixel[x]);
                            // The first pixel with alpha below 255 forces PNG and ends both loops,
                            // since JPEG would lose the transparency.
                            if (alpha != 0xFF) {
                                isPng = true;
                                break;
                            }
                        }
                        
                        if (isPng)
                            break;
                    }
                    
                    // Both formats are encoded to a scratch file to compare their sizes. A tie
                    // goes to JPEG; for example, PNG 40000 bytes against JPEG 12000 bytes picks
                    // JPEG.
                    if (!isPng) {
                        long pngSize = getEncodedSize(context, bitmap, Bitmap.CompressFormat.PNG);
                        long jpegSize = getEncodedSize(context, bitmap, Bitmap.CompressFormat.JPEG);
                        if (jpegSize > pngSize)
                            isPng = true; 
                    }
                }
                
                encodeBitmap(bitmap, file, isPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG);
            } catch (FileNotFoundException e) {
                Log.e(TAG, e.toString());
                return false;
            } catch (IOException e) {
                Log.e(TAG, e.toString());
                return false;
            }
            
            return true;
        }
        
        public static long getEncodedSize(Context context, Bitmap bitmap, Bitmap.CompressFormat compressFormat) throws IOException {
            // A fixed scratch name in the cache directory, overwritten and then deleted on each
            // call.
            File f = new File(context.getCacheDir(), "encoding_test");
            encodeBitmap(bitmap, f, compressFormat);
            long encodedSize = f.length();
            f.delete();
            return encodedSize;
        }
     
        public static void encodeBitmap(Bitmap bitmap, File file, Bitmap.CompressFormat compressFormat) throws IOException {
            FileOutputStream out = new FileOutputStream(file);
            // Quality 90 affects JPEG only; Android's compress ignores quality for lossless PNG.
            int quality = 90;
            bitmap.compress(compressFormat, quality, out);
            out.close();
        }
    }
}
