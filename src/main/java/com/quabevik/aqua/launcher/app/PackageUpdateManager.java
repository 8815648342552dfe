/*
 * Keeps the launcher's all-apps model and its items in step with package install, update and
 * remove events. Each event becomes a Message holding the package name. The message is queued in
 * messageQueue and packageUpdater is posted to the handler. The runnable drains the queue only
 * while the all-apps manager is not Editing, and the state callback posts it again once the state
 * returns to Idle. For each message the application data cache is refreshed or cleared and the
 * operation is reclassified. The item tree is then walked to rebind, re-icon or remove items, and
 * new components are appended to the last panel, with changes saved through the item DAO and
 * reported to weakly held callbacks.
 */
package com.quabevik.aqua.launcher.app;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.bradetro.alfred.thumbup.search.BuzzupSearchHistoryCache;
import com.quabevik.aqua.launcher.app.AllAppsManager.AllAppsState;
import com.quabevik.aqua.launcher.app.AllAppsManager.AllAppsStateChangedCallback;
import com.quabevik.aqua.launcher.model.AbsItem;
import com.quabevik.aqua.launcher.model.AllApps;
import com.quabevik.aqua.launcher.model.ApplicationData;
import com.quabevik.aqua.launcher.model.ApplicationDataCache;
import com.quabevik.aqua.launcher.model.ApplicationItem;
import com.quabevik.aqua.launcher.model.DecorableItem;
import com.quabevik.aqua.launcher.model.Icon;
import com.quabevik.aqua.launcher.model.Icon.ResourceIcon;
import com.quabevik.aqua.launcher.model.IconDecorLayerData;
import com.quabevik.aqua.launcher.model.ItemContainer;
import com.quabevik.aqua.launcher.model.Panel;
import com.quabevik.aqua.launcher.model.ShortcutItem;
import com.quabevik.aqua.launcher.model.dao.ItemDao;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class PackageUpdateManager implements AppStatusChangeReceiver.PackageUpdateCallback{
	private static final boolean DEBUG = false;
	
	private static final String TAG = PackageUpdateManager.class.getSimpleName();
	
	/**
	 * Held weakly so that registering does not keep a listener alive; cleared references are
	 * skipped when notifying but stay in the list.
	 */
	private List<WeakReference<Callbacks>> mCallbacks = new ArrayList<WeakReference<Callbacks>>();
	
	private AllApps allApps;
	
	private AllAppsManager allAppsManager;
	
	private ItemDao itemDao;
	
	private PackageManager pm;
	
	private ApplicationDataCache applicationDataCache;
	
	private Handler handler;
	
	private Context context;
	
	/**
	 * Pending package events, filled by onAdded, onUpdate and onRemoved and drained by
	 * packageUpdater. The messages are obtained from the handler but never sent through it; only
	 * their what and obj fields are used.
	 */
	private Queue<Message> messageQueue;
	
	/**
	 * Message codes are 100, 101 and 102; handleMessage maps them to Operation values.
	 */
	private static final int MSG_PACKAGE_ADDED = 100;
	private static final int MSG_PACKAGE_UPDATED = MSG_PACKAGE_ADDED + 1;
	private static final int MSG_PACKAGE_REMOVED = MSG_PACKAGE_ADDED + 2;
	
	private Runnable packageUpdater = new Runnable() {
		@Override
		public void run() {
			// Until setModels and setAllAppsManager have both been called, nothing is drained and
			// queued messages wait for a later post.
			if (allApps == null
					|| allAppsManager == null)
				return;
			
			// The edit lock is taken once per message, so the state cannot switch to Editing while
			// a message is being applied. On Editing the loop stops and leaves the remaining
			// messages queued; the Idle transition posts the runnable again.
			while(!messageQueue.isEmpty()) {
				synchronized (allAppsManager.getStateEditLock()) {
					if (allAppsManager.getState() == AllAppsManager.AllAppsState.Editing)
						break;
					
					handleMessage(messageQueue.poll());
				}
			}
			
			// validate app entries in search history
			BuzzupSearchHistoryCache.getInstance().validateAppSearchHistory();
		}
		
		// Codes other than the three package codes leave the operation as None, and the message is
		// dropped without any effect.
		private void handleMessage(Message msg) {
			Operation operation = Operation.None;
			switch (msg.what) {
			case MSG_PACKAGE_ADDED:
				operation = Operation.Added;
				break;
			case MSG_PACKAGE_UPDATED:
				operation = Operation.Updated;
				break;
			case MSG_PACKAGE_REMOVED:
				operation = Operation.Removed;
				break;
			}
			
			if (operation != Operation.None) {
				String packageName = (String)msg.obj;
				
				if (DEBUG)
					Log.d(TAG, "Start application sync for " + packageName + " (" + operation + ")");
				
				// The cache is updated first, so every later lookup for this package in this pass
				// sees the new install state.
				if (operation == Operation.Removed) {
					applicationDataCache.remove(packageName);
				} else {
					applicationDataCache.refresh(packageName);
				}
				
				// if app updated, does it need to remove/add item in all app?
				if (operation == Operation.Updated) {
					final boolean disabledSystemApp;
					// An update that leaves the app disabled is handled as Disabled, which removes
					// its items like an uninstall. An enabled package whose data is cached but
					// which has no entry in all apps, such as a re-enabled app, is treated as
					// Added instead.
					final int enableState = pm.getApplicationEnabledSetting(packageName);
					if (enableState == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
							|| enableState == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER) {
						disabledSystemApp = true;
					} else {
						disabledSystemApp = false;
					}
					
					if (disabledSystemApp) {
						operation = Operation.Disabled;
					} else {
						boolean needToAdd = false;
						List<ApplicationData> appDatas = applicationDataCache.getAppDataListByPackageName(packageName);
						if (appDatas != null) {
							needToAdd = true;
						}
						
						needToAdd = needToAdd && !allApps.hasPackageName(packageName);
						if (needToAdd) {
							operation = Operation.Added;
						}
					}
				}
				
				if (DEBUG)
					Log.d(TAG, "Next step is " + operation);
				
				try {
					// Pairs the components all apps already shows with those now in the cache. The
					// pairs drive component renames and removals in handlePackageUpdated, and the
					// later check for new components.
					List<ComponentPair<ComponentName>> updateComponentList = getUpdateComponentList(packageName);
					
					// update package/remove for allApps
					if (operation != Operation.Added)
						applyPackageOperation(operation, allApps, packageName, updateComponentList);
					
					// add for allApps
					if (operation == Operation.Updated)
						operation = needsToAddApplication(updateComponentList) ? Operation.Added : operation;
					// An Updated package still goes through the add step when some new component
					// had no old one to pair with. A NameNotFoundException, raised when the cache
					// has no data for the package yet, ends this message silently.
					if (operation == Operation.Added)
						addApplicationItems(packageName);
				} catch (NameNotFoundException e) {
				}
				
				if (DEBUG)
					Log.d(TAG, "Finish application sync for " + packageName);
			}
		}
	};
		
	
	/**
	 * Disabled exists only inside handleMessage and is applied like Removed.
	 * notifyUpdateToCallbacks sends nothing for Disabled or None.
	 */
	enum Operation {
		None,
		Added,
		Updated,
		Removed,
		Disabled
	}
	
	public PackageUpdateManager(Context context) {
		this.context = context;
		
		// Handler() binds to the calling thread's Looper, so the constructor must run on a Looper
		// thread, and every pass of packageUpdater runs there.
		handler = new Handler();
		pm = context.getPackageManager();
		itemDao = LauncherApplication.getInstance().getItemDao();
		applicationDataCache = LauncherApplication.getInstance().getApplicationDataCache();
		messageQueue = new LinkedList<Message>();
	}
	
	public void setModels(AllApps apps) {
		this.allApps = apps;
	}
	
	/**
	 * Any state other than Idle cancels pending posts of the updater, so queued messages wait
	 * rather than being dropped. Entering Idle resumes draining.
	 */
	public void setAllAppsManager(AllAppsManager allAppsManager) {
		this.allAppsManager = allAppsManager;
		
		allAppsManager.setAllAppsStateChangedCallback(new AllAppsStateChangedCallback() {
			@Override
			public void onStateChanged(AllAppsState allAppsState) {
				if (allAppsState == AllAppsManager.AllAppsState.Idle) {
					handler.post(packageUpdater);
				} else {
					handler.removeCallbacks(packageUpdater);
				}
			}
		});
	}
	
	/**
	 * Duplicates are not checked; registering the same callback twice makes it notified twice.
	 */
	public void registerCallback(Callbacks callback) {
		WeakReference<Callbacks> weakCallback =  new WeakReference<PackageUpdateManager.Callbacks>(callback);
		mCallbacks.add(weakCallback);
	}
	
	public interface Callbacks {
		public void onItemAdded(AbsItem item);

		public void onItemUpdated(AbsItem item);
		
		public void onItemRemoved(AbsItem item);
	}
	
	/**
	 * Returns null when the package is not installed.
	 */
	public PackageInfo getPackageInfo(String pkgName) {
		PackageInfo pi = null;
		try {
			pi = pm.getPackageInfo(pkgName, 0);
		} catch (NameNotFoundException e) {
		}

		return pi;
	}
	
	public CharSequence getApplicationLabel(ApplicationInfo applicationInfo) {
		return pm.getApplicationLabel(applicationInfo);
	}
	
	/**
	 * The cache may not hold the new package yet when several adds arrive close together, so the
	 * method throws and the message is given up. Components already in all apps are skipped. Each
	 * new item goes into the last panel whatever its size, and nothing is added when there are no
	 * panels. Every added item is saved and reported as Added.
	 */
	private void addApplicationItems(String newPackageName) throws NameNotFoundException {
		List<ApplicationData> applications = applicationDataCache.getAppDataListByPackageName(newPackageName);
		
		if (applications == null) {
			// add 처리가 빠른 시간내에 여러번 호출됐을 시 혹시 앱쪽 처리 시간이 좀더 길어져 아직 cache에 add처리가 안됐을 시에는
			// 처리를 중지하고 종료한다
			throw new PackageManager.NameNotFoundException(newPackageName + ", We can't found application data for new pakcage, try to later");
		}
		
		// update all apps panel
		for (ApplicationData appData : applications) {
			ComponentName componentName = appData.getComponentName();
			if (allApps.hasComponentName(componentName))
				continue;
			
			int panelCount = allApps.getChildCount();
			if (panelCount >= 1) {
				// get last panel
				Panel panel = (Panel) allApps.getChildAt(panelCount - 1);
				
				ApplicationItem item = new ApplicationItem();
				item.setApplicationData(appData);
				item.setAppTitle(appData.getTitle());
				item.setAppTitleEn(appData.getTitleEn());
				
				panel.addChild(item);
				
				itemDao.save(item);
				notifyUpdateToCallbacks(Operation.Added, item);
			}
		}
	}
	
	@Override
	public void onAdded(String pkgName) {
		if (DEBUG)
			Log.d(TAG, "onAdded " + pkgName);
		
		Message msg = handler.obtainMessage(MSG_PACKAGE_ADDED, pkgName);
		messageQueue.add(msg);
		handler.post(packageUpdater);
	}
	
	@Override
	public void onUpdate(String pkgName) {
		if (DEBUG)
			Log.d(TAG, "onUpdate " + pkgName);
		
		Message msg = handler.obtainMessage(MSG_PACKAGE_UPDATED, pkgName);
		messageQueue.add(msg);
		handler.post(packageUpdater);
	}
	
	@Override
	public void onRemoved(String pkgName) {
		if (DEBUG)
			Log.d(TAG, "onRemoved " + pkgName);
		
		Message msg = handler.obtainMessage(MSG_PACKAGE_REMOVED, pkgName);
		messageQueue.add(msg);
		handler.post(packageUpdater);
	}
	
	
	
	
	/**
	 * Depth-first: the item itself is handled before its children, and the same pair list is
	 * passed down to every level.
	 */
	private void applyPackageOperation(Operation operation, AbsItem item, String targetPkgName, List<ComponentPair<ComponentName>> updateComponentList) throws NameNotFoundException {
		if (operation == Operation.Added) {
			handlePackageAdded(item, targetPkgName);
		} else if (operation == Operation.Updated) {
			handlePackageUpdated(item, targetPkgName, updateComponentList);
		} else if (operation == Operation.Removed || operation == Operation.Disabled) {
			handlePackageRemoved(item, targetPkgName);
		}
		
		if (item instanceof ItemContainer) {
			ItemContainer container = (ItemContainer) item;
			for (AbsItem child : container.children()) {
				applyPackageOperation(operation, child, targetPkgName, updateComponentList);
			}
		}
	}

	/**
	 * Only a shortcut whose displayed icon, custom if present and otherwise original, is a
	 * resource of the target package is changed. That icon is replaced with a new instance and the
	 * change is reported, but it is not saved to the DAO.
	 */
	private void handlePackageAdded(AbsItem item, String targetPackageName) throws NameNotFoundException {
		Icon targetIcon = null;
		
		if (item instanceof ShortcutItem) {
			ShortcutItem it = (ShortcutItem)item;
			targetIcon = it.hasCustomIcon() ? it.getCustomIcon() : it.getOriginalIcon();
		}
		
		if (targetIcon != null) {
			String resourceIconPackageName = null;
			if (targetIcon instanceof ResourceIcon) {
				resourceIconPackageName = ((ResourceIcon) targetIcon).getPackageName();
			}
			
			boolean needToUpdate = resourceIconPackageName != null && resourceIconPackageName.equals(targetPackageName);
			
			if (needToUpdate) {
				if (targetIcon instanceof ResourceIcon) {
					ResourceIcon resIcon = (ResourceIcon) targetIcon;
					
					if (item instanceof ShortcutItem) {
						ShortcutItem shortcut = (ShortcutItem) item;
						resIcon = getUpdatedResIcon(resIcon);

						if (shortcut.hasCustomIcon()) {
							shortcut.setCustomIcon(resIcon);
						} else {
							shortcut.setOriginalIcon(resIcon);
						}
					}
				}
				
				notifyUpdateToCallbacks(Operation.Updated, item);
			}
		}
	}
	
	/**
	 * Example with old [A, B, C] in all apps and new [A, D] in the cache. A matches and gives (A,
	 * A); D gives (null, D). Left-over B fills the first null slot, giving (B, D), and C has no
	 * slot, giving (C, null). The result is [(A, A), (B, D), (C, null)]. With no cached data the
	 * list is empty.
	 */
	private List<ComponentPair<ComponentName>> getUpdateComponentList(String packageName) {
		List<ComponentPair<ComponentName>> updateComponentList = new ArrayList<ComponentPair<ComponentName>>();
		
		List<ApplicationData> applications = applicationDataCache.getAppDataListByPackageName(packageName);
		if (applications != null) {
			List<ComponentName> newComponentNameList = new ArrayList<ComponentName>();
			for (ApplicationData appData : applications)
				newComponentNameList.add(appData.getComponentName());
			
			List<ComponentName> oldComponentNameList = allApps.getComponentNameList(packageName);
			
			ArrayList<ComponentName> copyNewComponentNameList = new ArrayList<ComponentName>(newComponentNameList);
			for (ComponentName newComponentName : copyNewComponentNameList) {
				if (oldComponentNameList.contains(newComponentName)) {
					updateComponentList.add(new ComponentPair<ComponentName>(newComponentName, newComponentName));
					oldComponentNameList.remove(newComponentName);
					newComponentNameList.remove(newComponentName);
				} else {
					updateComponentList.add(new ComponentPair<ComponentName>(null, newComponentName));
					newComponentNameList.remove(newComponentName);
				}
			}
			
			ArrayList<ComponentName> copyOldComponentNameList = new ArrayList<ComponentName>(oldComponentNameList);
			for (ComponentName oldComponentName : copyOldComponentNameList) {
				// Each left-over old component takes the first pair still lacking an old side, so
				// old and new components are matched in list order.
				for (ComponentPair<ComponentName> componentPair : updateComponentList) {
					if (componentPair.first == null) {
						componentPair.first = oldComponentName;
						oldComponentNameList.remove(oldComponentName);
						break;
					}
				}
			}
			
			for (ComponentName oldComponentName : oldComponentNameList) {
				updateComponentList.add(new ComponentPair<ComponentName>(oldComponentName, null));
			}
		}
		
		return updateComponentList;
	}
	
	/**
	 * True when some pair has only a new side, meaning the package now has more components than
	 * all apps had. Old [A] with new [A, D] gives (null, D), so the result is true.
	 */
	private boolean needsToAddApplication(List<ComponentPair<ComponentName>> updateComponentList) {
		boolean needToAdd = false;
		
		if (updateComponentList != null) {
			for (ComponentPair<ComponentName> componentPair : updateComponentList) {
				if (componentPair.first == null && componentPair.second != null) {
					needToAdd = true;
					break;
				}
			}
		}
		
		return needToAdd;
	}
	
	/**
	 * Items bound to app data of the target package get the cached data for their component. When
	 * the cache lacks that component, the existing data is refreshed in place and errors are
	 * ignored. Otherwise the pair whose old side is this component decides the next step: a null
	 * new side removes the item and returns without an Updated notice. Any other new side rebinds
	 * the item to that component and renames it in all apps.
	 */
	private void handlePackageUpdated(AbsItem item, String targetPkgName, List<ComponentPair<ComponentName>> updateComponentList) throws NameNotFoundException {
		boolean shortcutItemFlag = (item instanceof ShortcutItem);
		boolean applicationItemFlag = (item instanceof ApplicationItem);
		
		boolean notifyToCallbacks = false;
		
		if (shortcutItemFlag || applicationItemFlag) {
			ApplicationData appData = null;
			
			if (shortcutItemFlag) {
				ShortcutItem shortcut = (ShortcutItem) item;
				appData = shortcut.getApplicationData();
			} else if (applicationItemFlag) {
				ApplicationItem appItem = (ApplicationItem) item;
				appData = appItem.getApplicationData();
			}
			
			if (appData != null) {
				ComponentName orignalComponentName = appData.getComponentName();
				
				boolean needToUpdate = orignalComponentName.getPackageName().equals(targetPkgName);
				if (needToUpdate) {
					// 기존 메모리에 올라와 있던 app data로 ShortcutItem의 app data를 새것으로 교체
					ApplicationData newAppData = applicationDataCache.get(appData.getComponentName());
					
					// Used when the component has no cache entry, so the item keeps its own data
					// object, refreshed from the context.
					if (newAppData == null) {
						newAppData = appData;
						try {
							newAppData.refresh(context);
						} catch(Exception e) {}
					} else {
						// 컴포넌트 이름이 바뀌었으면 새 컴포넌트로 교체하고, 없어졌으면 아이템을 지운다
						for(ComponentPair<ComponentName> componentPair : updateComponentList) {
							ComponentName oldComponentName = componentPair.first;
							ComponentName newComponentName = componentPair.second;
							
							if (orignalComponentName.equals(oldComponentName)) {
								if (newComponentName == null) {
									handlePackageRemoved(item, targetPkgName);
									return;
								}
								
								newAppData = applicationDataCache.get(newComponentName);
								allApps.updateComponentName(oldComponentName, newComponentName);
								break;
							}
						}
					}
					
					if (shortcutItemFlag) {
						ShortcutItem shortcut = (ShortcutItem) item;
						shortcut.setApplicationData(newAppData);
					} else if (applicationItemFlag) {
						ApplicationItem appItem = (ApplicationItem) item;
						appItem.setApplicationData(newAppData);
						
						// Only the changed column is written, so other stored fields of the item
						// are left as they are.
						if (appItem.isUpdateAppTitle()) {
							appItem.setAppTitle(appItem.getTitle());
							itemDao.save(appItem, "appTitle");
						} 
						if (appItem.isUpdateAppTitleEn(newAppData.getTitleEn())) {
							appItem.setAppTitleEn(newAppData.getTitleEn());
							
							itemDao.save(appItem, "appTitleEn");
						}
					}
					
					notifyToCallbacks = true;
				}
			} else if (shortcutItemFlag) {
				ShortcutItem shortcut = (ShortcutItem) item;
				Icon icon = shortcut.getOriginalIcon();
				if (icon instanceof ResourceIcon) {
					ResourceIcon resIcon = (ResourceIcon) icon;
					boolean refreshIcon = resIcon.getPackageName().equals(targetPkgName);
					if (refreshIcon) {
						shortcut.setOriginalIcon(getUpdatedResIcon(resIcon));
						notifyToCallbacks = true;
					}
				}
			}
			
			// The custom icon is checked for every shortcut, including ones already rebound above.
			if (shortcutItemFlag) {
				ShortcutItem shortcut = (ShortcutItem) item;
				Icon icon = shortcut.getCustomIcon();
				if (icon instanceof ResourceIcon) {
					ResourceIcon resIcon = (ResourceIcon) icon;
					boolean refreshIcon = resIcon.getPackageName().equals(targetPkgName);
					if (refreshIcon) {
						shortcut.setCustomIcon(getUpdatedResIcon(resIcon));
						notifyToCallbacks = true;
					}
				}
			}
		}
		
		if (notifyToCallbacks) {
			notifyUpdateToCallbacks(Operation.Updated, item);
		}
	}
	
	/**
	 * Serves both Removed and Disabled. Application items match on their app data's package, and
	 * shortcuts on the explicit component of their intent. A shortcut with no component in its
	 * intent is never removed here.
	 */
	private void handlePackageRemoved(AbsItem item, String targetPkgName) {
		boolean needToRemove = false;
		
		if (item instanceof ApplicationItem) {
			ApplicationItem appItem = (ApplicationItem) item;
			ApplicationData appData = appItem.getApplicationData();
			needToRemove = appData.getComponentName().getPackageName().equals(targetPkgName);
		} else if (item instanceof ShortcutItem) {
			ShortcutItem shortcut = (ShortcutItem) item;
			Intent intent = shortcut.getIntent();
			if (intent != null) {
				ComponentName cmp = intent.getComponent();
				if (cmp != null) {
					needToRemove = cmp.getPackageName().equals(targetPkgName);
				}
			}
		}
		
		if (needToRemove) {
			// Requires the item to have a parent. When an application item leaves its panel empty,
			// the panel is removed, deleted and reported as well.
			ItemContainer parent = removeItemFromParent(item);
			itemDao.delete(item);
			notifyUpdateToCallbacks(Operation.Removed, item);
			
			// application panel이 빈열이 되면 데이터로부터 지워준다
			if (parent instanceof Panel 
					&& item instanceof ApplicationItem
					&& parent.getChildCount() == 0) {
				Panel panel = (Panel) parent;
				removeItemFromParent(panel);
				itemDao.delete(panel);
				notifyUpdateToCallbacks(Operation.Removed, panel);
			}
		} else {
			boolean notifyToCallbacks = false;
			
			// Items not being removed can still point at the package through their icon
			// decoration, which must then be cleared and saved.
			if (item instanceof DecorableItem) {
				DecorableItem decorable = (DecorableItem) item;
				IconDecorLayerData layerData = decorable.getIconDecorLayerData();
				if (layerData != null && layerData.getPackageInfo().getPackageName().equals(targetPkgName)) {
					// 데코가 더이상 깔려 있지 않은 PACKAGE를 가르키고 있어서 반드시 null로 바꿔줘야 한다.
					decorable.setIconDecorLayerData(null);
					itemDao.save((AbsItem) decorable, "iconDecorLayerData");
					notifyToCallbacks = true;
				}
			}
			
			if (item instanceof ShortcutItem) {
				ShortcutItem shortcut = (ShortcutItem) item;
				shortcut.getCustomIcon();
			}
			
			if (notifyToCallbacks) {
				notifyUpdateToCallbacks(Operation.Updated, item);
			}
		}
	}

	/**
	 * Returns a new instance with the same package and resource name, so the item ends up holding
	 * a different icon object than before.
	 */
	private Icon.ResourceIcon getUpdatedResIcon(ResourceIcon resIcon) {
		return new Icon.ResourceIcon(resIcon.getPackageName(), resIcon.getResourceName());
	}
	
	/**
	 * Returns the old parent so callers can check whether it has become empty.
	 */
	private ItemContainer removeItemFromParent(AbsItem item) {
		ItemContainer parent = item.getParent();
		parent.removeChild(item);
		return parent;
	}
	
	/**
	 * Added, Updated and Removed map to the three callback methods. Cleared weak references are
	 * skipped.
	 */
	private void notifyUpdateToCallbacks(Operation o, AbsItem item) {
		for (WeakReference<Callbacks> call : mCallbacks) {
			Callbacks callback = call.get();
			if (callback == null)
				continue;
			if (o == Operation.Added) {
				callback.onItemAdded(item);
			} else if (o == Operation.Updated) {
				callback.onItemUpdated(item);
			} else if (o == Operation.Removed) {
				callback.onItemRemoved(item);
			}
		}
	}
	
	/**
	 * first is a component all apps already showed and second is one now in the cache; null on
	 * either side means that side is missing. first stays assignable so left-over old components
	 * can be paired later.
	 */
	private class ComponentPair<T> {
		public T first;
		public T second;
		
		public ComponentPair(T first, T second) {
			this.first = first;
			this.second = second;
		}
	}
}
