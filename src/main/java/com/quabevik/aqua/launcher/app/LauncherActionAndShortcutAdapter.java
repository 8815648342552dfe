/*
 * Search-list adapter for picking something to place as a shortcut. loadItems or
 * loadAppSwitcherShortcuts builds SearchItems that wrap Item records and passes them to initData,
 * and getView binds each row as an IconLabelView. requestCreateShortcutItem turns a chosen Item
 * into a ShortcutItem and delivers it through CreateItemResultCallback. It does so directly for
 * the memory-cleaner entry, or after another app's shortcut-creation activity returns through art.
 */
package com.quabevik.aqua.launcher.app;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quabevik.aqua.launcher.app.art.ActivityResultCallback;
import com.quabevik.aqua.launcher.app.art.ActivityResultTemplate;
import com.quabevik.aqua.launcher.app.view.addeditview.AddAppSearchAdapter;
import com.quabevik.aqua.launcher.app.view.addeditview.SearchItem;
import com.quabevik.aqua.launcher.libcore.R;
import com.quabevik.aqua.launcher.model.Icon;
import com.quabevik.aqua.launcher.model.ShortcutItem;
import com.quabevik.aqua.launcher.view.IconLabelView;

import java.util.ArrayList;
import java.util.List;

public class LauncherActionAndShortcutAdapter extends AddAppSearchAdapter<LauncherActionAndShortcutAdapter.Item> {
	/**
	 * The type decides how value is read: the load methods store a ResolveInfo for TYPE_SHORTCUT
	 * and null for TYPE_BUZZUP.
	 */
	public static class Item {
		public static final int TYPE_LAUNCHER_ACTION = 1;
		public static final int TYPE_SHORTCUT = 2;
		public static final int TYPE_BUZZUP = 3;
		
		private int type;
		private Object value;
		
		public Item(int type, Object value) {
			this.type = type;
			this.value = value;
		}

		public int getType() {
			return type;
		}

		public Object getValue() {
			return value;
		}
	}
	
	private Context context;
    private int itemLayoutId;
    
    /**
     * Launches shortcut-creation activities and routes their results back to an
     * ActivityResultCallback.
     */
    private ActivityResultTemplate art;
	
	public LauncherActionAndShortcutAdapter(Context context, int itemLayoutId, ActivityResultTemplate art) {
		this.context = context;
		this.art = art;
		this.itemLayoutId = itemLayoutId;
	}
	
	public Context getContext() {
		return context;
	}
	
	public static interface CreateItemResultCallback {
		void onResult(ShortcutItem shortcutItem);
	}
	
	/**
	 * Position indexes the adapter's current items as returned by getItem.
	 */
	public void requestCreateShortcutItem(int position, CreateItemResultCallback callback) {
		SearchItem<Item> searchItem = getItem(position);
		requestCreateShortcutItem(searchItem.getItem(), callback);
	}
	
	public void requestCreateShortcutItem(Item item, CreateItemResultCallback callback) {
		// Checked up front because every answer, including a cancelled or empty result, is
		// delivered by calling it.
		if (callback == null)
			throw new IllegalArgumentException("callback could not be null!!");
		
		if (item.type == Item.TYPE_LAUNCHER_ACTION) {
			
		} else if (item.type == Item.TYPE_BUZZUP) {
			// Built in place and delivered before this method returns.
			ShortcutItem shortcutItem = new ShortcutItem();
			shortcutItem.setOriginalIntent(new Intent("com.quabevik.aqua.buzzup.intent.action.MEMORY_CLEAN"));
			shortcutItem.setOriginalTitle(context.getString(R.string.buzzup_shortcut_memoryclean_title));
			shortcutItem.setOriginalIcon(new Icon.ResourceIcon(context, R.drawable.ic_memory_cleaner));
			
			callback.onResult(shortcutItem);
		} else if (item.type == Item.TYPE_SHORTCUT) {
			ResolveInfo resolveInfo = (ResolveInfo) item.getValue();
	        String packageName = resolveInfo.activityInfo.packageName;
	        String activityName = resolveInfo.activityInfo.name;
			
			// Targets the exact activity from the ResolveInfo instead of letting the system choose
			// among all shortcut providers.
			Intent shortcutIntent = new Intent(Intent.ACTION_CREATE_SHORTCUT).setComponent(new ComponentName(
		        	packageName, activityName));
			// Uses request code 4; the result arrives later in one of the two methods below, so
			// the callback runs asynchronously.
			art.startActivityForResultTemplate(shortcutIntent, 4, new ActivityResultCallback() {
				
				@Override
				public void onResultOK(int requestCode, int resultCode, Intent data) {
					if (data != null) {
						Intent intent = (Intent) data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		                String title = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
		                Intent.ShortcutIconResource iconResource = (Intent.ShortcutIconResource) data.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
		                Bitmap iconBitmap = (Bitmap) data.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON);
		                
			            Icon icon = null;
			            // A resource icon wins over a bitmap when both extras are present; with
			            // neither, the ShortcutItem gets a null icon.
			            if (iconResource != null) {
			            	icon = new Icon.ResourceIcon(iconResource);
			            } else if (iconBitmap != null) {
			            	icon = new Icon.BitmapIcon(iconBitmap);
			            }
			            
			            ShortcutItem shortcutItem = new ShortcutItem();
			            shortcutItem.setOriginalIntent(intent);
			            shortcutItem.setOriginalTitle(title);
			            shortcutItem.setOriginalIcon(icon);

			            callback.onResult(shortcutItem);
					} else {
						// A successful result without data is reported the same way as a
						// cancellation, as null.
						callback.onResult(null);
					}
				}
				
				@Override
				public void onResultCancelled(int requestCode, Intent data) {
					callback.onResult(null);
				}
				
			});
		}
	}
	
	public void loadItems() {
		List<SearchItem<Item>> searchItems = new ArrayList<SearchItem<Item>>();

        Context context = getContext();
		final PackageManager pm = context.getPackageManager();
		Intent shortcutTypeIntent = new Intent(Intent.ACTION_CREATE_SHORTCUT);
		// Lists every activity that can answer ACTION_CREATE_SHORTCUT; each becomes a row whose
		// loaded label is the text the search matches against.
		List<ResolveInfo> shortcutResolveInfo = pm.queryIntentActivities(shortcutTypeIntent, 0);
		if (shortcutResolveInfo != null) {
            for (ResolveInfo resolveInfo : shortcutResolveInfo) {
            	SearchItem<Item> searchItem = new SearchItem<LauncherActionAndShortcutAdapter.Item>
            		(resolveInfo.loadLabel(pm).toString(), new Item(Item.TYPE_SHORTCUT, resolveInfo));

            	searchItems.add(searchItem);
            }
		}

        super.initData(searchItems);
	}
	
	public void loadAppSwitcherShortcuts() {
		List<SearchItem<Item>> searchItems = new ArrayList<SearchItem<Item>>();
		
		// The memory-cleaner entry goes first, ahead of the shortcut providers, and is labelled
		// with the same string used for the created shortcut's title.
		SearchItem<Item> memoryCleanerItem = new SearchItem<Item>(
				getContext().getString(R.string.buzzup_shortcut_memoryclean_title), 
				new Item(Item.TYPE_BUZZUP, null));
		searchItems.add(memoryCleanerItem);
		
        Context context = getContext();
		final PackageManager pm = context.getPackageManager();
		Intent shortcutTypeIntent = new Intent(Intent.ACTION_CREATE_SHORTCUT);
		List<ResolveInfo> shortcutResolveInfo = pm.queryIntentActivities(shortcutTypeIntent, 0);
		if (shortcutResolveInfo != null) {
            for (ResolveInfo resolveInfo : shortcutResolveInfo) {
            	SearchItem<Item> searchItem = new SearchItem<LauncherActionAndShortcutAdapter.Item>
            		(resolveInfo.loadLabel(pm).toString(), new Item(Item.TYPE_SHORTCUT, resolveInfo));

            	searchItems.add(searchItem);
            }
		}

        super.initData(searchItems);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Context context = getContext();
		
		SearchItem<Item> searchItem = getItem(position);
		Item item = searchItem.getItem();
		
		final IconLabelView view;
		
		// Reuses the recycled row when one is given; the layout from itemLayoutId must have an
		// IconLabelView root or the cast fails.
		if (convertView == null) {
			view = (IconLabelView) LayoutInflater.from(getContext()).inflate(itemLayoutId, parent, false);
		} else {
			view = (IconLabelView) convertView;
		}
		
		// Called on every bind, for recycled and new views alike, so each row starts from the same
		// icon size.
		view.setStandardIconSize();
		
		if (item.getType() == Item.TYPE_LAUNCHER_ACTION) {
			
		} else if (item.getType() == Item.TYPE_SHORTCUT) {
			ResolveInfo resolveInfo = (ResolveInfo) item.getValue();
			final PackageManager pm = context.getPackageManager();
			
			// Icon and label are loaded from the PackageManager on each bind rather than stored in
			// the item.
			view.setIcon(resolveInfo.loadIcon(pm));
			view.setText(resolveInfo.loadLabel(pm));
		} else if (item.getType() == Item.TYPE_BUZZUP) {
			Resources res = context.getResources();
			view.setIcon(res.getDrawable(R.drawable.ic_memory_cleaner));
			// Uses the label stored in the SearchItem, which loadAppSwitcherShortcuts set from the
			// memory-clean title string.
			view.setText(searchItem.getAppName());
		}
		
		return view;
	}

}
