/*
 * Static helpers for icon URIs and Icon objects. They read the id path segment, build res URIs,
 * detect and parse crop query parameters, and classify URIs as local. Crop data lives in the query
 * as the x, y, width, height and degree keys defined in IconManagerConstants.
 */
package com.quabevik.aqua.launcher.app.myicon;

import android.graphics.Rect;
import android.net.Uri;

import com.quabevik.aqua.launcher.app.LauncherApplication;
import com.quabevik.aqua.launcher.libcore.R;
import com.quabevik.aqua.launcher.model.Icon;
import com.quabevik.aqua.launcher.model.ImageData;

import java.util.Set;

public class IconUtils {
    
    public static String getMyIconIdFromUri(String iconImageUri) {
        return getMyIconIdFromUri(Uri.parse(iconImageUri));
    }

    /**
     * The id is path segment 0; a URI with no path segments throws IndexOutOfBoundsException.
     */
    public static String getMyIconIdFromUri(Uri uri) {
        return uri.getPathSegments().get(0);
    }
    
    public static Icon getDefaultFolderIcon() {
        return new Icon.ResourceIcon(LauncherApplication.getInstance(), R.drawable.ic_folder_bg);
    }
    
    /**
     * Null gives null. A ResourceIcon is rebuilt from its package and resource names, and any
     * other Icon type throws IllegalArgumentException.
     */
    public static Icon cloneIcon(Icon icon) {
        if (icon == null)
            return null;
        
        if (icon instanceof Icon.ResourceIcon) {
            Icon.ResourceIcon resourceIcon = (Icon.ResourceIcon)icon;
            return new Icon.ResourceIcon(resourceIcon.getPackageName(), resourceIcon.getResourceName());
        }
        
        throw new IllegalArgumentException("unsupported icon");
    }
    
    /**
     * Package "pkg" and resource "icon" give a res URI with path segments "pkg" and "icon", which
     * IconManager.getDrawableByUri reads back as segments 0 and 1.
     */
    public static Uri buildResIconUri(String packageName, String resourceName) {
        Uri.Builder resIconUriBuilder = new Uri.Builder();
        resIconUriBuilder.scheme(IconManagerConstants.RESICON_SCHEME);
        resIconUriBuilder.appendPath(packageName);
        resIconUriBuilder.appendPath(resourceName);
        return resIconUriBuilder.build();
    }
    
    /**
     * True whenever any query is present, whether or not it holds crop keys.
     */
    public static boolean hasAppendedQuery(Uri iconImageUri) {
        String query = iconImageUri.getQuery();
        return query != null;
    }
    
    /**
     * Each crop key sets its own bit (0, 4, 8, 12, 16), and the result is true only when all five
     * are set. For example, x, y, width and height without degree give 0x01111, not 0x11111, so
     * the result is false. Extra keys are ignored and values are not checked.
     */
    public static boolean hasCropInfoInUri(Uri iconImageUri) {
        int queryBit = 0;
        Set<String> queryKeySet = iconImageUri.getQueryParameterNames();
        if (queryKeySet != null) {
            for (String key : queryKeySet) {
                if (key.equals(IconManagerConstants.ICON_X_QUERY_KEY)) {
                    queryBit |= (1 << 0);
                } else if (key.equals(IconManagerConstants.ICON_Y_QUERY_KEY)) {
                    queryBit |= (1 << 4);
                } else if (key.equals(IconManagerConstants.ICON_WIDTH_QUERY_KEY)) {
                    queryBit |= (1 << 8);
                } else if (key.equals(IconManagerConstants.ICON_HEIGHT_QUERY_KEY)) {
                    queryBit |= (1 << 12);
                } else if (key.equals(IconManagerConstants.ICON_DEGREE_QUERY_KEY)) {
                    queryBit |= (1 << 16);
                }
            }
        }
        return queryBit == ((1 << 0) | (1 << 4) | (1 << 8) | (1 << 12) | (1 << 16));
    }
    
    /**
     * Right and bottom are offsets from left and top; for example, x=10, y=20, width=100,
     * height=50 give Rect(10, 20, 110, 70). A missing or non-integer key makes parseInt throw, and
     * the catch turns that into a null rect.
     */
    public static Rect getIconRectByUri(Uri iconImageUri) {
        Rect rect = null;
        try {
            rect = new Rect();
            rect.left = Integer.parseInt(iconImageUri.getQueryParameter(IconManagerConstants.ICON_X_QUERY_KEY));
            rect.top = Integer.parseInt(iconImageUri.getQueryParameter(IconManagerConstants.ICON_Y_QUERY_KEY));
            rect.right = rect.left + Integer.parseInt(iconImageUri.getQueryParameter(IconManagerConstants.ICON_WIDTH_QUERY_KEY));
            rect.bottom = rect.top + Integer.parseInt(iconImageUri.getQueryParameter(IconManagerConstants.ICON_HEIGHT_QUERY_KEY));
        } catch (Exception e) {
            // just return null rect
            rect = null;
        }
        
        return rect;
    }
    
    /**
     * A missing or unparsable degree leaves 0; Float.parseFloat(null) throws NullPointerException,
     * which is caught here.
     */
    public static float getIconDegreeByUri(Uri iconImageUri) {
        float degree = 0;
        try {
            degree = Float.parseFloat(iconImageUri.getQueryParameter(IconManagerConstants.ICON_DEGREE_QUERY_KEY));
        } catch (Exception e) {
        }
        return degree;
    }
    
    /**
     * Local means the image or transparent scheme; a URI with no scheme throws
     * NullPointerException here.
     */
    public static boolean isLocalIcon(Uri uri) {
        return uri.getScheme().equals(IconManagerConstants.LOCALICON_SCHEME) || uri.getScheme().equals(IconManagerConstants.TRANSPARENTICON_SCHEME);
    }
    
    /**
     * A null string, or a URI without a scheme, throws NullPointerException, which is turned into
     * false.
     */
    public static boolean isLocalIcon(String uriString) {
        try {
            return isLocalIcon(Uri.parse(uriString));
        } catch (NullPointerException ex) {
            return false;
        }
    }
    
    public static boolean isLocalIcon(ImageData imageData) {
        // Classifies the row by its stored URI string.
        return isLocalIcon(imageData.getUri());
    }
}
