/*
 * Shared string constants for icon URIs: the schemes that mark where an icon comes from, base URIs
 * holding only a scheme, storage folder names, and the query keys that carry a crop rectangle and
 * rotation. IconManager and IconUtils build and parse URIs against these values.
 */
package com.quabevik.aqua.launcher.app.myicon;

import android.net.Uri;

public class IconManagerConstants {
    public static final String FILE_SCHEME = "file";
    public static final String LOCALICON_SCHEME = "image";
    public static final String MYICON_SCHEME = "myicon";
    public static final String ICONPACKICON_SCHEME = "iconpack";
    public static final String TRANSPARENTICON_SCHEME = "transparent";
    public static final String RESICON_SCHEME = "res";
    public static final String HTTP_SCHEME = "http";
    public static final String HTTPS_SCHEME = "https";

    /**
     * These base URIs hold only a scheme; callers append path segments, as createNewLocalIconUri
     * does with a UUID.
     */
    public static final Uri LOCAL_MYICON_URI = new Uri.Builder().scheme(LOCALICON_SCHEME).build();
    public static final Uri MYICON_URI = new Uri.Builder().scheme(MYICON_SCHEME).build();
    public static final Uri TRANSPARENTICON_URI = new Uri.Builder().scheme(TRANSPARENTICON_SCHEME).build();

    public static final String ICON_STORAGE_PATH = "MyIcons";
    /**
     * The folder names equal the matching schemes ("image" and "myicon"), so a URI's scheme and
     * its storage subfolder share one name.
     */
    public static final String CONTENT_TYPE_LOCAL = "image";
    public static final String CONTENT_TYPE_HOMEPACK = "myicon";
    public static final String THUMBNAIL_FILE_POSTFIX = "_thumb";
    
    public static final String ICONPACK_ICON_VERSION_QUERY_KEY = "version";
    
    /***
     * 패널아이템아이콘 정보
     */
    public static final String ICON_WIDTH_QUERY_KEY = "cropwidth";
    /**
     * IconUtils.hasCropInfoInUri needs all five crop keys present, and getIconRectByUri parses x,
     * y, width and height as integers.
     */
    public static final String ICON_HEIGHT_QUERY_KEY = "cropheight";
    public static final String ICON_X_QUERY_KEY = "cropx";
    public static final String ICON_Y_QUERY_KEY = "cropy";
    public static final String ICON_DEGREE_QUERY_KEY = "cropdegree";
    
}
