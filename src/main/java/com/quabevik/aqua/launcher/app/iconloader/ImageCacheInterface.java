package com.quabevik.aqua.launcher.app.iconloader;

/**
 * A cache an icon loader may use for the bitmaps it decodes. Callers pass null for none.
 */
public interface ImageCacheInterface {
}
