/*
 * Persists and loads app switcher shortcuts through a SQLite item DAO under container id -98. It
 * can also build a default shortcut list from the installed apps and a regional default-app table.
 * init creates the DAO and an AppSwitcher container that save fills with copies of dirty items.
 * dispose detaches the DAO from the shared transaction manager. getDefaultItems can block the
 * caller until the all-apps model finishes loading, waking through the shared static monitor obj.
 */
package com.bradetro.alfred.thumbup;

import android.content.Context;

import com.bradetro.alfred.thumbup.appswitcher.DefaultAppData;
import com.bradetro.alfred.thumbup.weather.BuzzupWeatherUtil;
import com.quabevik.aqua.launcher.app.AllAppsManager;
import com.quabevik.aqua.launcher.app.LauncherApplication;
import com.quabevik.aqua.launcher.model.AbsItem;
import com.quabevik.aqua.launcher.model.AppSwitcher;
import com.quabevik.aqua.launcher.model.ApplicationItem;
import com.quabevik.aqua.launcher.model.Icon;
import com.quabevik.aqua.launcher.model.ShortcutItem;
import com.quabevik.aqua.launcher.model.dao.sqlite.SQLiteAppSwitcherItemDao;
import com.quabevik.aqua.launcher.model.dao.sqlite.SQLiteTransactionManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class AppSwitcherItemDaoHelper {
    static private final String TAG = "AppSwitcherItemDaoHelper";
    static private final boolean DEBUG = false;

    public static final int MAX_APP_SWITCHER_ITEMS = 10;
    private static final int DISPLAY_TASKS = 20;
    /**
     * Monitor shared by getDefaultItems's wait and the load-complete callback's notify.
     */
    public static Object obj = new Object();

    private Context context;
    private SQLiteAppSwitcherItemDao itemDao;
    private AppSwitcher appSwitcher;

    public AppSwitcherItemDaoHelper(Context context) {
        this.context = context;
        init();
    }

	private void init() {
        if (itemDao == null) {
            itemDao = new SQLiteAppSwitcherItemDao(context, LauncherApplication.getInstance().getApplicationDataCache());
        }
        appSwitcher = new AppSwitcher();
    }
	
    public void dispose() {
        SQLiteTransactionManager trnsactionManager = SQLiteTransactionManager.getInstance(context);
        trnsactionManager.removeTransactionListener(itemDao);
    }

    /**
     * Blank items (no title and no intent) don't count toward the limit. Example: 10 entries with
     * 3 blanks plus 2 more gives 10 + 2 - 3 = 9, which is within MAX_APP_SWITCHER_ITEMS.
     */
    public static boolean canAddUpToSize(AppSwitcherItems appSwitcherItems, int additionalSize) {
        int numOfBlankItems = 0;
        int size = appSwitcherItems.size();
        for (int i = 0 ; i < size ; i++) {
            int key = appSwitcherItems.keyAt(i);
            ShortcutItem shortcutItem = appSwitcherItems.get(key);
            if (shortcutItem.getTitle() == null && shortcutItem.getIntent() == null) {
                numOfBlankItems++;
            }
        }
        return (size + additionalSize - numOfBlankItems <= MAX_APP_SWITCHER_ITEMS);
    }

    public static boolean isEmpty(List<ShortcutItem> itemList) {
        return (itemList == null || !(itemList.size() > 0));
    }

    /**
     * Only dirty entries are written. Each is saved as a copy attached to appSwitcher, and the id
     * the DAO assigns is copied back onto the original. Later puts of that item then keep the id
     * instead of looking new.
     */
    public void save(AppSwitcherItems appSwitcherItems) {
        appSwitcher.removeAllChildren();
        int size = appSwitcherItems.size();
        for (int i = 0 ; i < size ; i++) {
            int key = appSwitcherItems.keyAt(i);
            boolean isDirty = appSwitcherItems.isDirty(key);
            ShortcutItem shortcutItem = appSwitcherItems.get(key);

            if (isDirty) {
                ShortcutItem s = new ShortcutItem();
                s.copyFrom(shortcutItem);

                // The order is read before addChild and set back after it, so the copy keeps its
                // slot order whatever addChild assigns.
                int order = s.getOrder();
                appSwitcher.addChild(s);
                s.setOrder(order);

                itemDao.save(s);
                shortcutItem.setId(s.getId());
            }
        }
    }

    /**
     * Items are keyed by their stored order. If two rows share an order, the later one replaces
     * the earlier in the map.
     */
    public AppSwitcherItems getAllItemsFromDB() {
        if (itemDao == null) return null;
        List<AbsItem> result = itemDao.query().containerId(-98L).list();

        AppSwitcherItems appSwitcherItems = new AppSwitcherItems();

        for (AbsItem item : result) {
            if (item instanceof ShortcutItem) {
                ShortcutItem shortcutItem = (ShortcutItem) item;
                int order = shortcutItem.getOrder();
                appSwitcherItems.put(order, shortcutItem);
            }
        }
        return appSwitcherItems;
    }

    /**
     * A placeholder shortcut with null original title and intent, used for grid slots that no
     * default app fills.
     */
    public ShortcutItem getNewMoreItem() {
        ShortcutItem moreShortcutItem = new ShortcutItem();
        moreShortcutItem.setOriginalTitle(null);
        moreShortcutItem.setOriginalIntent(null);
        return moreShortcutItem;
    }

    public List<ShortcutItem> getDefaultItems() {
        DefaultAppData.DefaultApp[] defaultItems = new DefaultAppData.DefaultApp[MAX_APP_SWITCHER_ITEMS];

        // Blocks the calling thread until the all-apps model is there; onLoadComplete notifies the
        // monitor. An interrupt only logs and then continues.
        if(BuzzupModelCache.getInstance().getAllApps() == null){
            AllAppsManager allAppsManager = BuzzupModelCache.getInstance().getBuzzupAllAppsManager();
            AllAppsManager.AllAppsLoadProgressManager progressManager = allAppsManager.getAllAppsLoadProgressManager();
            AllAppsManager.AllAppsLoadProgressCallback progressCallback = new AllAppsManager.AllAppsLoadProgressCallback() {
                @Override
                public void onLoadStart() {

                }

                @Override
                public void onLoadProgressUpdate(int currentPos, int totalPos) {

                }

                @Override
                public void onLoadComplete() {
                    synchronized (obj){
                        obj.notify();
                    }
                }
            };

            progressManager.registerAllAppsLoadProgressCallback(progressCallback);
            try {
                synchronized (obj) {
                    // The while re-checks the model after every wake-up. This covers spurious
                    // wakeups and a load that finishes before wait is reached.
                    while (BuzzupModelCache.getInstance().getAllApps() == null) {
                        obj.wait();
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        List<ApplicationItem> apps = BuzzupModelCache.getInstance().getAllApps().getAllApplicationItems();
        Map<String, DefaultAppData.DefaultApp> defaultApp;
        // Picks the Korean or US default table by region; entries are matched by package name.
        if (BuzzupWeatherUtil.isKorea()) {
            defaultApp = DefaultAppData.getKRDefaultApps();
        } else {
            defaultApp = DefaultAppData.getUSDefaultApps();
        }

        List<DefaultAppData.DefaultApp> candidates = new ArrayList<DefaultAppData.DefaultApp>();

        for (ApplicationItem app : apps) {
            String packageName = app.getComponentName().getPackageName();
            DefaultAppData.DefaultApp item = defaultApp.containsKey(packageName) ? defaultApp.get(packageName) : null;
            if (item != null) {
                // Grid coordinates map to array slots as 5 * (x - 1) + y. For example, x = 2 and y
                // = 3 gives slot 8. When two apps want the same slot, the lower rank keeps it and
                // the other becomes a candidate.
                int position = 5 * (item.getX() - 1) + item.getY();
                item.setAppData(app.getApplicationData());

                if (defaultItems[position] == null) {
                    defaultItems[position] = item;
                }
                else if (defaultItems[position].getRank() > item.getRank()) {
                    candidates.add(defaultItems[position]);
                    defaultItems[position] = item;
                }
                else {
                    candidates.add(item);
                }
            }
        }

        // Candidates are sorted by DefaultApp's natural ordering, then used in that order to fill
        // empty slots.
        Collections.sort(candidates);
        List<ShortcutItem> defaultApps = new ArrayList<ShortcutItem>();

        // Reads slots 1–4 and 6–9, so the result always holds eight items, with placeholders for
        // any slot still empty.
        for (int i = 0 ; i < 2 ; i++){
            for (int j = 1 ; j < 5 ; j++) {
                int position = i*5 + j;
                if (defaultItems[position] == null) {
                    defaultItems[position] = (candidates.size() > 0) ? candidates.remove(0) : null;
                }
                if (defaultItems[position] != null) {
                    defaultApps.add(new ShortcutItem(defaultItems[position].getAppData()));
                } else {
                    defaultApps.add(getNewMoreItem());
                }
            }
        }

        return defaultApps;
    }

    public class ContactLookupData {
        public String contactId;
        public String displayName;
        public Icon icon;
    }
}
