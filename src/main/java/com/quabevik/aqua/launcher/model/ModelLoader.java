/*
 * Loads stored items from the ItemDao into containers and reconciles the all-apps tree with the
 * launcher activities that PackageManager reports. loadAllAppItems loads the whole all-apps
 * subtree, drops duplicate and uninstalled apps, and refreshes titles. It then appends newly
 * installed apps to the last panel, removes empty panels, and hands each finished panel to the
 * listener. The fields panels (keyed by toString) and parent (the panel of the last item seen)
 * keep their values across calls.
 */
package com.quabevik.aqua.launcher.model;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;

import com.quabevik.aqua.launcher.app.LauncherApplication;
import com.quabevik.aqua.launcher.model.dao.ItemDao;
import com.quabevik.aqua.launcher.util.LauncherUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ModelLoader {
	@SuppressWarnings("unused")
	private static final boolean DEBUG = true;
	@SuppressWarnings("unused")
	private static final String TAG = "ModelLoader";
	
	private static final long QUERY_INTENT_ACTIVITIES_DELAY = 5 * 1000;
	private static final long QUERY_INTENT_ACTIVITIES_TIMEOUT = 15 * 1000;
	
	private static final Intent INTENT_LAUNCHER = new Intent(Intent.ACTION_MAIN)
		.addCategory(Intent.CATEGORY_LAUNCHER);
	
	private ItemDao itemDao;
	private Map<String, Panel> panels = new HashMap<String, Panel>();
	private ItemContainer parent;
	private Handler handler = new Handler(LauncherApplication.getInstance().getMainLooper());
	
	public ModelLoader(ItemDao itemDao) {
		this.itemDao = itemDao;
	}
	
	public ItemDao getItemDao() {
		return itemDao;
	}
	
	/**
	 * Queries the items whose container id matches this container and attaches each one to the
	 * container before passing it to the optional listener, so the listener sees the item already
	 * parented.
	 */
	public <T extends AbsItem> void loadItemChildren(final ItemContainer container, final LoaderListener<T> onLoadListener) {
		itemDao.query()
			.containerId(container.getId())
			.load(new LoaderListener<T>() {
				public void onLoadItem(final LoaderContext ctx, final T item) {
					container.addChild(item);
					
					if (onLoadListener != null)
						onLoadListener.onLoadItem(ctx, item);
				}
			});
	}
	
	/**
	 * Child containers are collected while the load runs and recursed into only after load
	 * returns, so each level is attached before its own children are queried.
	 */
	public void loadItemAllDescendents(final ItemContainer container, final LoaderListener<AbsItem> onLoadListener) {
		final List<ItemContainer> containers = new ArrayList<ItemContainer>();
		
		itemDao.query()
			.containerId(container.getId())
			.load(new LoaderListener<AbsItem>() {
				public void onLoadItem(final LoaderContext ctx, final AbsItem item) {
					container.addChild(item);
					
					if (onLoadListener != null)
						onLoadListener .onLoadItem(ctx, item);
					
					if (item instanceof ItemContainer)
						containers.add((ItemContainer)item);
				}
			});
		
		for (ItemContainer c : containers)
			loadItemAllDescendents(c, onLoadListener);
	}
	
	/**
	 * Returns null when the query throws.
	 */
	private List<ResolveInfo> queryActivities(final Context context) {
		List<ResolveInfo> list = null;
		try {
			PackageManager pm = context.getPackageManager();
			list = pm.queryIntentActivities(INTENT_LAUNCHER, 0);
		}
		catch (Throwable t) { 
			t.printStackTrace();
		}
		return list;
	}
	
	public void loadAllAppItems(final AllApps allApps, 
			Context context, ApplicationDataCache appDataCache, final LoaderListener<AbsItem> onLoadListener) {
		
		List<ResolveInfo> apps = queryActivities(context);
		final PackageManager pm = context.getPackageManager();
		// Sorting by display name sets the order in which new apps are appended later, since the
		// LinkedHashMap keeps insertion order.
		Collections.sort(apps, new ResolveInfo.DisplayNameComparator(pm));
		
		// Serves as the set of installed apps not yet found in the tree. Each loaded
		// ApplicationItem removes its entry, so whatever remains afterwards is newly installed.
		final Map<ComponentName, ResolveInfo> installedApps = new LinkedHashMap<ComponentName, ResolveInfo>();
		for (ResolveInfo info : apps) {
			ComponentName componentName = new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name);
			installedApps.put(componentName, info);
		}

		final LoaderContext loaderContext = new LoaderContext();
		loaderContext.setProgressMax(apps.size());

		final HashSet<ComponentName> allLoadedComponentNames = new HashSet<ComponentName>();
		loadItemAllDescendents(allApps, new LoaderListener<AbsItem>() {
			public void onLoadItem(LoaderContext ctx, AbsItem item) {
				if (item instanceof Panel) {
					panels.put(item.toString(), (Panel) item);
				} else {
					if (item instanceof ApplicationItem) {
						ApplicationItem app = (ApplicationItem) item;
						ComponentName componentName = app.getComponentName();
						// A second item for the same component is removed from its panel and
						// deleted from storage.
						if (allLoadedComponentNames.contains(componentName)) {
							app.getParent().removeChild(app);
							itemDao.delete(app);
							return;
						}
						allLoadedComponentNames.add(componentName);

						ResolveInfo appRemovedResolveInfo = installedApps.remove(componentName);
						// An app missing from the launcher activities is kept only if it sits on
						// external storage; otherwise it is removed and deleted.
						if (appRemovedResolveInfo == null) {
							if (!LauncherUtils.isApplicationInstalledOnExternalStorage(pm, componentName)) {
								app.getParent().removeChild(app);
								itemDao.delete(app);
								return;
							}
						} else if (app.isUpdateAppTitle()) {
							app.setAppTitle(app.getTitle());
							itemDao.save(app, "appTitle");
						}

						if (app.isUpdateAppTitleEn(app.getApplicationData().getTitleEn())) {
							app.setAppTitleEn(app.getApplicationData().getTitleEn());
							itemDao.save(app, "appTitleEn");
						}
						loaderContext.progress(1);
						
					}
					// When an item comes from a different panel than the previous item, the
					// previous panel is finished. It leaves panels, it is reported only while
					// other panels remain tracked, and any cancellation from the listener is
					// copied onto ctx. Items that return early above skip this check.
					if (item.getParent() instanceof Panel) {
						if (parent == null) {
							parent = item.getParent();
						} else if (parent != item.getParent()) {
							if (onLoadListener != null) {
								Panel panel = panels.remove(parent.toString());

								if(panels.size() != 0){
									onLoadListener.onLoadItem(loaderContext, panel);
								}
								
								parent = item.getParent();

								if (loaderContext.isCancelled()) {
									ctx.cancelLoading();
								}
							}
						}
					}
				}
			}
		});

		if (loaderContext.isCancelled()) {
			return;
		}

		Panel lastPanel = null;
		if (allApps.getChildCount() != 0) {
			// Assumes the last child of allApps is a Panel. An empty allApps gets a newly saved
			// panel instead.
			lastPanel = (Panel) allApps.getChildAt(allApps.getChildCount() - 1);
		} else {
			lastPanel = new Panel();
			allApps.addChild(lastPanel);
			itemDao.save(lastPanel);
			panels.put(lastPanel.toString(), lastPanel);
		}
		
		List<ComponentName> sortedApps = new ArrayList<ComponentName>();
		for (ComponentName componentName : installedApps.keySet()) {
			sortedApps.add(componentName);
		}
		for (ComponentName componentName : sortedApps) {
			final ApplicationItem app = new ApplicationItem();
			ApplicationData appData = appDataCache.get(componentName);
			// Apps without cached ApplicationData are skipped and stay out of the tree.
			if (appData != null) {
				app.setApplicationData(appData);
				app.setAppTitle(appData.getTitle());
				app.setAppTitleEn(appData.getTitleEn());
				lastPanel.addChild(app);
				itemDao.save(app);

				loaderContext.progress(1);
				if (onLoadListener != null) {
					onLoadListener.onLoadItem(loaderContext, app);

					if (loaderContext.isCancelled()) {
						return;
					}
				}
			}
		}
		// Empty panels are removed from allApps, from storage and from panels before the final
		// report.
		for (Panel panel : allApps.children(Panel.class)) {
			if (panel.getChildCount() == 0) {
				allApps.removeChild(panel);
				itemDao.delete(panel);
				panels.remove(panel.toString());
			}
		}
		// Reports the panels that were not reported during loading, since each panel reported
		// earlier was removed from panels. HashMap iteration gives no particular order.
		for (final Panel panel : panels.values()) {
			if(onLoadListener != null){
				onLoadListener.onLoadItem(loaderContext, panel);
				if (loaderContext.isCancelled()) {
					return;
				}
			}
		}
	}

}
