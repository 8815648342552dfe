/*
 * A cell item for a shortcut that either wraps ApplicationData or carries its own intent, title
 * and icon. Title and icon getters take a custom value first, then application data when present,
 * then the stored original. appIcon and badgeCount carry no @Column, and appIcon is derived from
 * the application data.
 */
package com.quabevik.aqua.launcher.model;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.quabevik.aqua.launcher.model.dao.annotation.Column;
import com.quabevik.aqua.launcher.model.dao.annotation.Entity;

@Entity
public class ShortcutItem extends CellItem implements BadgeItem, DecorableItem {
	public static final String TAG = "ShortcutItem";
	public static final boolean DEBUG = true;
	/**
	 * Zero means no custom title color, so a chosen color value of 0 reads as unset.
	 */
	public static final int COLOR_UNDEFINED = 0;
	
	@Column
	private ApplicationData applicationData;
	
	/**
	 * Rebuilt from applicationData by setApplicationData instead of being stored itself.
	 */
	private Icon appIcon;
	
	@Column
	private Intent originalIntent;
	
	@Column
	private String originalTitle;
	
	@Column
	private Intent customIntent;
	
	@Column
	private String customTitle;
	
	@Column
	private Icon originalIcon;
	
	@Column
	private Icon customIcon;
	
	@Column
	private int customTitleColor = COLOR_UNDEFINED;
	
	@Column
	private boolean labelShown = true;
	
	@Column
	private String scaleMode = "";
	
	@Column
	private IconDecorLayerData iconDecorLayerData;
	
	private int badgeCount = 0;

	
	public ShortcutItem() {
	}
	
	public ShortcutItem(ApplicationData appData) {
		setApplicationData(appData);
		setOriginalTitle(appData.getTitle());
	}
	
	/**
	 * Takes the title from the app item's getTitle rather than from its ApplicationData.
	 */
	public ShortcutItem(ApplicationItem app) {
		setApplicationData(app.getApplicationData());
		setOriginalTitle(app.getTitle());
	}
	

	public ApplicationData getApplicationData() {
		return applicationData;
	}

	/**
	 * Keeps appIcon in step: a new ApplicationIcon for non-null data, null otherwise.
	 */
	public void setApplicationData(ApplicationData appData) {
		this.applicationData = appData;
		
		if (appData != null)
			appIcon = new Icon.ApplicationIcon(appData);
		else
			appIcon = null;
	}

	public boolean isApplication() {
		return applicationData != null;
	}
	
	/**
	 * Returns the original intent. customIntent is reachable only through getCustomIntent.
	 */
	public Intent getIntent() {
		return getOriginalIntent();
	}
	
	public Intent getOriginalIntent() {
		// Application data, when set, overrides the stored originalIntent.
		return isApplication() ? applicationData.getIntent() : originalIntent;
	}

	public void setOriginalIntent(Intent intent) {
		originalIntent = intent;
	}
	
	public void setCustomIntent(Intent intent) {
		customIntent = intent;
	}
	
	public Intent getCustomIntent() {
		return customIntent;
	}

	public boolean hasCustomIntent() {
		return customIntent != null;
	}
	  
	public String getTitle() {
		// Any non-null custom title wins, even an empty one.
		return hasCustomTitle() ? getCustomTitle() : getOriginalTitle();
	}
	
	public String getOriginalTitle() {
		// Falls back to originalTitle when there is no application data or when its title is null.
		return isApplication() && applicationData.getTitle() != null ? applicationData.getTitle() : originalTitle;
	}

	public void setOriginalTitle(String title) {
		this.originalTitle = title;
	}
	
	public String getCustomTitle() {
		return customTitle;
	}
	
	public void setCustomTitle(String title) {
		customTitle = title;
	}
	
	public boolean hasCustomTitle() {
		return customTitle != null;
	}
	
	/**
	 * Returns the custom icon's drawable if one is set, else the original icon's drawable, else
	 * null.
	 */
	public Drawable getIcon() {
		Drawable iconDrawable = null;
		
		if (hasCustomIcon()) {
			iconDrawable = getCustomIcon().getDrawable();
		} else {
			Icon icon = getOriginalIcon();
			if (icon != null) iconDrawable = icon.getDrawable();
		}
		
		return iconDrawable;
	}
	
	public Icon getOriginalIcon() {
		// For applications this is the icon built from the data, so setOriginalIcon has no visible
		// effect on them.
		return isApplication() ? appIcon : originalIcon;
	}
	
	public void setOriginalIcon(Icon icon) {
		originalIcon = icon;
	}
	
	public Icon getCustomIcon() {
		return customIcon;
	}
	
	public void setCustomIcon(Icon icon) {
		customIcon = icon;
	}
	
	public boolean hasCustomIcon() {
		return customIcon != null;
	}
	
	public int getCustomTitleColor() {
		return customTitleColor;
	}
	
	public void setCustomTitleColor(int color) {
		customTitleColor = color;
	}
	
	public boolean hasCustomTitleColor() {
		return customTitleColor != COLOR_UNDEFINED;
	}
	
	public boolean isLabelShown() {
		return labelShown;
	}
	
	public void setLabelShown(boolean labelShown) {
		this.labelShown = labelShown;
	}
	
	public String getScaleMode() {
		return scaleMode;
	}
	
	public void setScaleMode(String scaleMode) {
		this.scaleMode = scaleMode;
	}
	
	public void copyFrom(AbsItem another) {
		super.copyFrom(another);
		
		if (!(another instanceof ShortcutItem))
			return;
		
		ShortcutItem o = (ShortcutItem)another;
		applicationData = o.applicationData;
		// appIcon is shared with the source rather than rebuilt, as are applicationData and the
		// other object fields.
		appIcon = o.appIcon;
		
		originalIntent = o.originalIntent;
		originalTitle = o.originalTitle;
		
		customIntent = o.customIntent;
		customTitle = o.customTitle;
		originalIcon = o.originalIcon;
		customIcon = o.customIcon;
		customTitleColor = o.customTitleColor;
		labelShown = o.labelShown;
		scaleMode = o.scaleMode;
		
		iconDecorLayerData = o.iconDecorLayerData;
		badgeCount = o.badgeCount;
	}
	
	@Override
	public ShortcutItem newCopy() {
		ShortcutItem o = new ShortcutItem();
		o.copyFrom(this);
		return o;
	}

	public void setBadgeCount(int countValue) {
		badgeCount = countValue;
	}

	public int getBadgeCount() {
		return badgeCount;
	}

	public IconDecorLayerData getIconDecorLayerData() {
		return iconDecorLayerData;
	}

	public void setIconDecorLayerData(IconDecorLayerData data) {
		iconDecorLayerData = data;
	}

	public ComponentName getComponentName() {
		ComponentName componentName = null;
		// Null for shortcuts without application data.
		if(isApplication()){
			componentName = applicationData.getComponentName(); 
		}
		
		return componentName;
	}
	
	public boolean isNonApplicationShortcutItem() {
		// True only for a shortcut without application data whose original intent is set and lacks
		// the LAUNCHER category.
		return !isApplication() && (originalIntent != null && !originalIntent.hasCategory(Intent.CATEGORY_LAUNCHER));
	}
	
	/**
	 * Implemented by items that can produce a ShortcutItem from themselves.
	 */
	public static interface ShortcutConvertable {
		ShortcutItem convertToShortcut();
	}

}
