/*
 * Persists an Icon as a fixed six-field group: an int type tag, package name, resource name, PNG
 * bytes, a URI string and a version code. write picks the tag from the Icon subtype and fills only
 * the fields that type needs, leaving the rest null or 0. read rebuilds a ResourceIcon from the
 * names or a BitmapIcon from the bytes. All six fields are written and read for every icon, so
 * skip can advance over the group without knowing its type.
 */
package com.quabevik.aqua.launcher.model.dao.mapper.types;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.quabevik.aqua.launcher.model.ApplicationData;
import com.quabevik.aqua.launcher.model.Icon;
import com.quabevik.aqua.launcher.model.dao.InputRecord;
import com.quabevik.aqua.launcher.model.dao.OutputRecord;
import com.quabevik.aqua.launcher.model.dao.SkippableRecord;
import com.quabevik.aqua.launcher.model.dao.mapper.PropertyMapper;
import com.quabevik.aqua.launcher.view.FastBitmapDrawable;

public class IconMapper extends PropertyMapper<Icon> {
	/**
	 * Tags stored in the first int of the group; changing these values would misread icons saved
	 * earlier.
	 */
	public static final int ICON_TYPE_BITMAP = 2;
	public static final int ICON_TYPE_RESOURCE = 1;
	public static final int ICON_TYPE_NULL = -1;
	
	public IconMapper(String propertyName, Context context) {
		super(Icon.class, propertyName);
	}

	@Override
	public void skip(SkippableRecord record) {
		record.skipInt();
		record.skipString();
		record.skipString();
		record.skipBytes();
		record.skipString();
		record.skipInt();
	}

	@Override
	protected Icon read(InputRecord record) {
        Icon icon;
        
		int iconType = record.readInt();
		String packageName = record.readString();
		String resName = record.readString();
		byte[] iconBytes = record.readBytes();
		// icon uri and version code are stored but not used
		record.readString();
		record.readInt();
		
		if (iconType == ICON_TYPE_NULL) {
			icon = null;
		} else if (iconType == ICON_TYPE_RESOURCE) {
			icon = new Icon.ResourceIcon(packageName, resName);
		} else if (iconType == ICON_TYPE_BITMAP) {
			// A bitmap tag with no bytes, as write produces when the drawable is null, loads as a
			// null icon.
			if (iconBytes == null)
				icon = null;
			else {
				Bitmap bitmap = BitmapMapper.unmarshall(iconBytes);
		        icon = new Icon.BitmapIcon(bitmap);
			}
		} else {
			// Any other tag, including 0, aborts the load.
			throw new RuntimeException("Unexpected iconType!!");
		}
		
		return icon;
	}

	@Override
	protected void write(OutputRecord record, Icon value) {
		int iconType = 0;
		String packageName = null;
		String resourceName = null;
		byte[] iconBytes = null;
		String iconUri = null;
		int versionCode = 0;
		
		// A null icon keeps every other field at its default, so only the tag carries information.
		if (value == null) {
			iconType = ICON_TYPE_NULL;
		} else if (value instanceof Icon.ResourceIcon) {
			iconType = ICON_TYPE_RESOURCE;
			Icon.ResourceIcon resourceIcon = (Icon.ResourceIcon)value;
			packageName = resourceIcon.getPackageName();
			resourceName = resourceIcon.getResourceName();
		} else {
			// Anything that is not a ResourceIcon is saved as a bitmap by pulling the Bitmap out
			// of its drawable.
			iconType = ICON_TYPE_BITMAP;
			Drawable drawable = value.getDrawable();
			Bitmap bitmap = null;
			// Only these three drawable types expose a bitmap. A null drawable leaves bitmap null,
			// so the bytes field is written as null.
			if (drawable instanceof FastBitmapDrawable)
				bitmap = ((FastBitmapDrawable)drawable).getBitmap();
			else if (drawable instanceof BitmapDrawable)
				bitmap = ((BitmapDrawable)drawable).getBitmap();
            else if (drawable instanceof ApplicationData.AppIconDrawable)
                bitmap = ((ApplicationData.AppIconDrawable)drawable).getBitmap();
            else if (drawable != null)
				throw new RuntimeException("Unexpected Drawable!!");
			if (bitmap != null)
				iconBytes = BitmapMapper.marshall(bitmap);
		}

		// Fields go out in the same order read consumes them, and all six are written whatever the
		// icon type.
		record.writeInt(iconType);
        record.writeString(packageName);
        record.writeString(resourceName);
        record.writeBytes(iconBytes);
        // iconUri and versionCode are always written here as null and 0.
        record.writeString(iconUri);
        record.writeInt(versionCode);
	}

}
