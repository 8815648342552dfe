/*
 * Keeps a most-recent-first list of up to 20 picked search results (apps, shortcuts, contacts and
 * web queries) in memory and mirrors it to a JSON file. The single instance reads the file once
 * when created, and each method that changes the list rewrites the whole array through saveData.
 * Entries are identified by type and reference ID only, so adding one already present moves it to
 * the front. The validation methods drop entries whose app, shortcut or contact no longer exists
 * and refresh stored contact names.
 */
package com.bradetro.alfred.thumbup.search;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.bradetro.alfred.thumbup.util.AbsJSONFileStorage;
import com.quabevik.aqua.launcher.app.LauncherApplication;
import com.quabevik.aqua.launcher.model.AbsItem;
import com.quabevik.aqua.launcher.model.ApplicationItem;
import com.quabevik.aqua.launcher.model.ShortcutItem;
import com.quabevik.aqua.launcher.util.LauncherUtils;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BuzzupSearchHistoryCache extends AbsJSONFileStorage {
    private final static String FILE_NAME = "buzzup_search_history.json";
    private static final String ARRAY_ROOT = "array_root";
    private static final String KEY_TYPE = "type";
    private static final String KEY_REFERENCE_ITEM_ID = "reference_item_id";
    private static final String KEY_EXTRA = "extra";
    /**
     * Capacity of the list; adding a new entry when the list is full first drops the last, oldest
     * one.
     */
    private static final int MAX_ENTRIES = 20;

    /**
     * Created lazily on the first getInstance call, using the application object as context.
     */
    private static BuzzupSearchHistoryCache searchHistoryCache;

    private Context context;
    private List<BuzzupSearchHistoryData> searchHistories;

    private BuzzupSearchHistoryCache(Context context) {
        super(context, FILE_NAME);
        this.context = context;

        searchHistories = readData();
    }

    public static BuzzupSearchHistoryCache getInstance() {
        if (searchHistoryCache == null) {
            synchronized (BuzzupSearchHistoryCache.class) {
                if (searchHistoryCache == null)
                    searchHistoryCache = new BuzzupSearchHistoryCache(LauncherApplication.getInstance());
            }
        }
        return searchHistoryCache;
    }

    public List<BuzzupSearchHistoryData> getSearchHistories() {
        // Returns a copy so callers such as the adapter can hold and iterate it while this list
        // changes.
        return new ArrayList(searchHistories);
    }

    public void removeSearchHistory(BuzzupSearchHistoryData buzzupSearchHistoryData) {
        // remove goes by equals, so a matching type and reference ID is enough; the file is
        // rewritten only when something was removed.
        if(searchHistories.remove(buzzupSearchHistoryData)) {
            saveData();
        }
    }

    public void addSearchWebHistory(String key) {
        // Web queries use the query text as both the reference ID and the extra.
        addSearchHistory(Type.Web, key, key);
    }

    public void addSearchHistory(BuzzupSearchItem buzzupSearchItem) {
        // Contacts store their ID with the name as extra. Apps and application shortcuts both
        // become App entries keyed by flattened component name, so the same app picked either way
        // is one entry. Other shortcuts keep their database ID plus their intent as a URI string,
        // which validation later parses. Items of any other kind are ignored.
        if (buzzupSearchItem.category == BuzzupSearchItem.SearchCategory.Contact) {
            addSearchHistory(Type.Contact, ((ContactItem) buzzupSearchItem.item).getID(), ((ContactItem) buzzupSearchItem.item).getName());
        } else if (buzzupSearchItem.item instanceof ApplicationItem) {
            ApplicationItem appItem = (ApplicationItem) buzzupSearchItem.item;
            addSearchHistory(Type.App, appItem.getComponentName().flattenToString());
        } else if (buzzupSearchItem.item instanceof ShortcutItem){
            ShortcutItem shortcutItem = (ShortcutItem) buzzupSearchItem.item;
            if (shortcutItem.isApplication())
                addSearchHistory(Type.App, shortcutItem.getComponentName().flattenToString());
            else {
                addSearchHistory(Type.Shortcut, "" + shortcutItem.getId(), shortcutItem.getIntent().toUri(0));
            }
        }
    }

    private void addSearchHistory(Type type, String referenceID) {
        addSearchHistory(type, referenceID, "");
    }

    private synchronized void addSearchHistory(Type type, String referenceID, String extra) {
        // A null reference ID adds and saves nothing.
        if (referenceID != null) {
            BuzzupSearchHistoryData buzzupSearchHistoryData = new BuzzupSearchHistoryData(type, referenceID, extra);
            // For a duplicate, the new object replaces the old one at the front, so its extra,
            // such as a changed contact name, is refreshed too.
            if (searchHistories.contains(buzzupSearchHistoryData)) {
                searchHistories.remove(buzzupSearchHistoryData);
                searchHistories.add(0, buzzupSearchHistoryData);
            } else {
                // With 20 entries, index 19 is removed and the new entry goes in at 0, keeping the
                // size at 20.
                if (searchHistories.size() >= MAX_ENTRIES)
                    searchHistories.remove(MAX_ENTRIES - 1);
                searchHistories.add(0, buzzupSearchHistoryData);
            }
            saveData();
        }
    }

    /**
     * Does nothing, and skips saving, when the entry is not in the list.
     */
    public synchronized void moveToFirst(BuzzupSearchHistoryData buzzupSearchHistoryData) {
        if (searchHistories.remove(buzzupSearchHistoryData)) {
            searchHistories.add(0, buzzupSearchHistoryData);
            saveData();
        }
    }

    public synchronized void validateAppSearchHistory() {
        boolean hasChanged = false;
        // Iterating a copy lets entries be removed from the live list inside the loop without a
        // ConcurrentModificationException.
        List<BuzzupSearchHistoryData> copyOfSearchHistories = new ArrayList(searchHistories);
        for (BuzzupSearchHistoryData buzzupSearchHistoryData : copyOfSearchHistories) {
            if (buzzupSearchHistoryData.type == Type.App) {
                ComponentName cmpName = ComponentName.unflattenFromString(buzzupSearchHistoryData.referenceID);
                if (!LauncherUtils.isApplicationInstalled(context.getPackageManager(), cmpName)) {
                    searchHistories.remove(buzzupSearchHistoryData);
                    hasChanged = true;
                }
            } else if (buzzupSearchHistoryData.type == Type.Shortcut) {
                try {
                    List<AbsItem> result = LauncherApplication.getInstance().getItemDao().query()
                            .id(Long.parseLong(buzzupSearchHistoryData.referenceID))
                            .list();
                    Intent intent = Intent.parseUri(buzzupSearchHistoryData.extra, 0);
                    // A shortcut is dropped when its database row is gone or its stored intent
                    // resolves to no activity; an intent that fails to parse leaves the entry in
                    // place.
                    if(result.size() == 0 || intent.resolveActivity(context.getPackageManager()) == null) {
                        searchHistories.remove(buzzupSearchHistoryData);
                        hasChanged = true;
                    }
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
        }
        // Saves once at the end, and only if at least one entry was removed.
        if (hasChanged) {
            saveData();
        }
    }

    public synchronized void validateContactSearchHistory() {
        boolean hasChanged = false;
        List<BuzzupSearchHistoryData> copyOfSearchHistories = new ArrayList(searchHistories);
        for (BuzzupSearchHistoryData buzzupSearchHistoryData : copyOfSearchHistories) {
            if (buzzupSearchHistoryData.type == Type.Contact) {
                // When the contact list is not loaded, getByContactID queries the provider
                // directly, so this check still works during a reload.
                ContactItem contactItem = ContactListCache.getInstance().getByContactID(buzzupSearchHistoryData.referenceID);
                if (contactItem == null) {
                    searchHistories.remove(buzzupSearchHistoryData);
                    hasChanged = true;
                } else {
                    // A renamed contact keeps its entry; only the extra is updated in place.
                    if (!buzzupSearchHistoryData.extra.equals(contactItem.getName())) {
                        buzzupSearchHistoryData.extra = contactItem.getName();
                        hasChanged = true;
                    }
                }
            }
        }
        if (hasChanged) {
            saveData();
        }
    }

    @Override
    public String dump() {
        StringBuilder sb = new StringBuilder();
        sb.append("BuzzupSearchHistory" + "\n");
        sb.append("===========" + "\n");

        try {
            JSONArray arrayRoot = getRootJsonObject().getJSONArray(ARRAY_ROOT);
            for (int i = 0; i < arrayRoot.length(); i++) {
                JSONObject js = arrayRoot.getJSONObject(i);
                String type = js.getString(KEY_TYPE);
                String referenceID = js.getString(KEY_REFERENCE_ITEM_ID);
                String extra = js.getString(KEY_EXTRA);
                sb.append("type : " + type + ", referenceID : " + referenceID + ", extra : " + extra + "\n");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Replaces only the array under ARRAY_ROOT on the existing root object, keeping any other
     * keys; a JSON or I/O failure is dropped, and the in-memory list still holds the change.
     */
    private final void saveData() {
        try {
            JSONObject parent = getRootJsonObject();
            if (parent == null)
                parent = new JSONObject();

            parent.remove(ARRAY_ROOT);
            JSONArray arrayRoot = new JSONArray();
            parent.put(ARRAY_ROOT, arrayRoot);
            for (BuzzupSearchHistoryData buzzupSearchHistoryData : searchHistories) {
                JSONObject json = new JSONObject();
                // The enum is serialized by its name, which strToType matches when the file is
                // read back.
                json.put(KEY_TYPE, buzzupSearchHistoryData.type);
                json.put(KEY_REFERENCE_ITEM_ID, buzzupSearchHistoryData.referenceID);
                json.put(KEY_EXTRA, buzzupSearchHistoryData.extra);
                arrayRoot.put(json);
            }

            saveObject(parent);
        } catch (JSONException e) {

        } catch (IOException e) {

        }
    }

    /**
     * Returns whatever entries were parsed before a JSON or I/O error, so a partly broken file
     * gives a shorter list rather than a failure.
     */
    private List<BuzzupSearchHistoryData> readData() {
        List<BuzzupSearchHistoryData> result = new ArrayList<>();

        try {
            JSONArray arrayRoot = getRootJsonObject().getJSONArray(ARRAY_ROOT);
            for (int i = 0; i < arrayRoot.length(); i++) {
                JSONObject js = arrayRoot.getJSONObject(i);
                String type = js.getString(KEY_TYPE);
                String referenceID = js.getString(KEY_REFERENCE_ITEM_ID);
                String extra = js.getString(KEY_EXTRA);
                result.add(new BuzzupSearchHistoryData(type, referenceID, extra));
            }
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static class BuzzupSearchHistoryData {
        Type type;
        String referenceID;
        String extra;

        public BuzzupSearchHistoryData(String type, String referenceID, String extra) {
            this(strToType(type), referenceID, extra);
        }

        public BuzzupSearchHistoryData(Type type, String referenceID, String extra) {
            this.type = type;
            this.referenceID = referenceID;
            this.extra = extra;
        }

        public Type getType() {
            return type;
        }

        public String getReferenceID() {
            return referenceID;
        }

        public String getExtra() {
            return extra;
        }

        @Override
        public String toString() {
            return "type : " + type + ", referenceID : " + referenceID + ", extra : " + extra + "\n";
        }

        @Override
        public boolean equals(Object o) {
            // Equality ignores extra, so two entries for the same item with different names or
            // intents count as equal.
            return o instanceof BuzzupSearchHistoryData ? (this.type.equals(((BuzzupSearchHistoryData) o).type) && this.referenceID.equals(((BuzzupSearchHistoryData) o).referenceID)) : super.equals(o);
        }

        private static Type strToType(String str) {
            // Any string other than App, Shortcut or Contact, including an unknown name, maps to
            // Web.
            return str.equals(Type.App.name()) ? Type.App : str.equals(Type.Shortcut.name()) ? Type.Shortcut : str.equals(Type.Contact.name()) ? Type.Contact : Type.Web;
        }
    }

    public enum Type {
        App,
        Shortcut,
        Contact,
        Web;
    }
}
