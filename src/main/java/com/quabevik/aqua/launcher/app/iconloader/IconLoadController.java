/*
 * Chooses an IconLoader for an icon URI by its scheme, using a map filled once in the constructor.
 * A scheme with no entry, including a URI with no scheme at all, falls back to whatever is stored
 * under "myicon".
 */
package com.quabevik.aqua.launcher.app.iconloader;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class IconLoadController {
    
	private Context context;
	private Map<String, IconLoader> iconLoaders;
	
	public IconLoadController(Context context) {
		this.context = context;
		this.iconLoaders = new HashMap<String, IconLoader>();
		this.iconLoaders.put("iconpack", new IconpackResourceIconLoader(context));
		// "res" shares the same iconpack loader instance instead of creating a second one.
		this.iconLoaders.put("res", this.iconLoaders.get("iconpack"));
		// These aliases copy the values stored under "http" and "myicon" at this moment, so they
		// only reflect entries put earlier in the constructor.
		this.iconLoaders.put("https", this.iconLoaders.get("http"));
		this.iconLoaders.put("image", this.iconLoaders.get("myicon"));
	}
	
	public IconLoader getIconLoader(String uriString) {
		Uri uri = Uri.parse(uriString);
		String scheme = uri.getScheme();
		IconLoader iconLoader = iconLoaders.get(scheme);
		if (iconLoader == null)
			iconLoader = iconLoaders.get("myicon");
		return iconLoader;
	}
	
}
