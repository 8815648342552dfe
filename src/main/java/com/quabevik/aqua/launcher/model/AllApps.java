/*
 * Root container pinned to id -101 that keeps, beside the tree, an index from package name to
 * component name to ApplicationItem. The index follows the tree through notifyDescendantAdded and
 * notifyDescendantRemoved, which walk a whole added or removed subtree and touch only
 * ApplicationItem leaves. Index lookups are synchronized on this object, while the getAll and
 * getDownloaded helpers walk the tree through ModelTreeUtil and do not read the index.
 */
package com.quabevik.aqua.launcher.model;

import android.content.ComponentName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllApps extends AbsItemContainer {
    public static final String TAG = "AllApps";
    public static final long ID = -101;
    /**
     * Two levels: for example "com.example" maps to {ComponentName(com.example/.Main) -> item},
     * and a package key exists only while its inner map holds at least one entry.
     */
    private Map<String, Map<ComponentName, ApplicationItem>> allApplications;

    public AllApps() {
        // Goes through super.setId, because this class's own setId throws.
        super.setId(AllApps.ID);
        allApplications = new HashMap<String, Map<ComponentName, ApplicationItem>>();
    }

    @Override
    public void setId(long id) {
        // Any id change after construction fails, keeping the id fixed at -101.
        throw new IllegalAccessError();
    }

    /**
     * Recurses through nested containers so a whole added subtree is indexed; children that are
     * neither containers nor ApplicationItem are skipped.
     */
    private synchronized void addToAllAppsList(AbsItem child) {

        if (child instanceof AbsItemContainer) {
            AbsItemContainer parentItem = (AbsItemContainer) child;
            int childNum = parentItem.getChildCount();
            for (int i = 0; i < childNum ; i++) {
                addToAllAppsList(parentItem.getChildAt(i));
            }
        }
        else if (child instanceof ApplicationItem) {
            ApplicationItem applicationItem = (ApplicationItem) child;
            addApplicationItemOnMap(applicationItem);
        }
    }

    private synchronized void removeFromAllAppsList(AbsItem child) {

        if (child instanceof AbsItemContainer) {
            AbsItemContainer parentItem = (AbsItemContainer) child;
            int childNum = parentItem.getChildCount();
            for (int i = 0; i < childNum ; i++) {
                removeFromAllAppsList(parentItem.getChildAt(i));
            }
        }
        else if (child instanceof ApplicationItem) {
            ApplicationItem applicationItem = (ApplicationItem) child;
            removeApplicationItemOnMap(applicationItem);
        }
    }

    /**
     * Not synchronized itself, but only reached from synchronized methods. Any exception, such as
     * a null component name, is swallowed and leaves the item out of the index.
     */
    private void addApplicationItemOnMap(ApplicationItem applicationItem) {
        try {
            String packageName = applicationItem.getComponentName().getPackageName();
            Map<ComponentName, ApplicationItem> applicationList = allApplications.get(packageName);
            if (applicationList == null) {
                applicationList = new HashMap<ComponentName, ApplicationItem>();
                allApplications.put(packageName, applicationList);
            }

            // A second item with the same component name replaces the first.
            applicationList.put(applicationItem.getComponentName(), applicationItem);

        } catch(Exception e) {
        }
    }

    private void removeApplicationItemOnMap(ApplicationItem applicationItem) {
        try {
            String packageName = applicationItem.getComponentName().getPackageName();
            Map<ComponentName, ApplicationItem> applicationList = allApplications.get(packageName);

            if (applicationList != null) {
                applicationList.remove(applicationItem.getComponentName());
                // 리스트가 비었으면 제거 한다.
                if (applicationList.isEmpty()) {
                    // After the last component of a package goes, hasPackageName returns false for
                    // it.
                    allApplications.remove(packageName);
                }
            }
        } catch(Exception e) {
        }
    }

    /**
     * A null component name raises inside the try and yields false.
     */
    public synchronized boolean hasComponentName(ComponentName componentName) {
        boolean resultValue = false;

        try {
            String packageName = componentName.getPackageName();
            Map<ComponentName, ApplicationItem> applicationList = allApplications.get(packageName);
            if (applicationList != null) {
                resultValue = applicationList.containsKey(componentName);
            }

        } catch(Exception e) {
        }

        return resultValue;
    }

    public synchronized boolean hasPackageName(String packageName) {
        // Since empty inner maps are dropped, a present key means at least one component is
        // indexed.
        return allApplications.containsKey(packageName);
    }

    // 전역 앱스 맵에서 앱 아이템 반환
    // 이 아이템은 복사본이 아니므로 수정불가
    public synchronized ApplicationItem getApplicationItem(ComponentName componentName){
        // No try block here, so a null componentName throws.
        Map<ComponentName, ApplicationItem> applicationList = allApplications.get(componentName.getPackageName());
        return applicationList != null ? applicationList.get(componentName) : null;
    }

    // 기존 컴포넌트 이름 변경
    public synchronized void updateComponentName(ComponentName oldComponentName, ComponentName newComponentName){
        // Only the map key changes; the item and its own component name stay as they were. The
        // entry stays in the map of the old name's package, while lookups key by the argument's
        // own package.
        String packageName = oldComponentName.getPackageName();
        Map<ComponentName, ApplicationItem> applicationList = allApplications.get(packageName);
        if (applicationList != null) {
            if(applicationList.containsKey(oldComponentName)) {
                ApplicationItem applicationItem = applicationList.get(oldComponentName);
                applicationList.remove(oldComponentName);
                applicationList.put(newComponentName, applicationItem);
            }
        }
    }

    /**
     * Returns a new list holding the keys, empty when the package is unknown, so callers can
     * change it without touching the index.
     */
    public synchronized List<ComponentName> getComponentNameList(String packageName){
        List<ComponentName> names = new ArrayList<ComponentName>();
        Map<ComponentName, ApplicationItem> applicationList = allApplications.get(packageName);
        if (applicationList != null) {
            names.addAll(applicationList.keySet());
        }
        return names;
    }

    @Override
    public void notifyDescendantAdded(AbsItem child) {
        // The base container handles the child first, then the subtree is indexed.
        super.notifyDescendantAdded(child);
        addToAllAppsList(child);
    }

    @Override
    public void notifyDescendantRemoved(AbsItem child) {
        super.notifyDescendantRemoved(child);
        removeFromAllAppsList(child);
    }

    @Override
    public AbsItem newCopy() {
        // Copying the root is not supported.
        throw new UnsupportedOperationException();
    }

    public List<ApplicationItem> getAllApplicationItems() {
        final List<ApplicationItem> applicationItemList = new ArrayList<ApplicationItem>();

        // Walks the tree, not the index, so items skipped by the index still appear here.
        ModelTreeUtil.traverse(this, new ModelTreeUtil.OnTraverseListener() {
            @Override
            public void onTravel(ModelTreeUtil.TraverseContext ctx, AbsItem item) {
                if(item instanceof ApplicationItem) {
                    applicationItemList.add((ApplicationItem) item);
                }
            }
        });

        return applicationItemList;
    }

    public List<ApplicationItem> getDownloadedItems() {
        final List<ApplicationItem> downloadedAppList = new ArrayList<ApplicationItem>();

        ModelTreeUtil.traverse(this, new ModelTreeUtil.OnTraverseListener() {
            @Override
            public void onTravel(ModelTreeUtil.TraverseContext ctx, AbsItem item) {
                if(item instanceof ApplicationItem) {
                    // Keeps only items whose isSystemApplication returns false.
                    if(!((ApplicationItem) item).isSystemApplication()) {
                        downloadedAppList.add((ApplicationItem) item);
                    }
                }
            }
        });

        return downloadedAppList;
    }

    public List<AbsItem> getAllPanelsChildren() {
        final List<AbsItem> allAppsPanelChildrenList = new ArrayList<AbsItem>();
        ModelTreeUtil.traverse(this, new ModelTreeUtil.OnTraverseListener() {
            @Override
            public void onTravel(ModelTreeUtil.TraverseContext ctx, AbsItem item) {
                // Collects the same ApplicationItem leaves as getAllApplicationItems, typed as
                // AbsItem.
                if(item instanceof ApplicationItem) {
                    allAppsPanelChildrenList.add(item);
                }
            }
        });

        return allAppsPanelChildrenList;
    }
}
