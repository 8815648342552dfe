/*
 * Wraps an item with an optional name and a mutable match flag that a search updates.
 */
package com.quabevik.aqua.launcher.app.view.addeditview;

/**
 * An item of the add popup's lists with the name a search matches against. Equality is identity,
 * so lists of them can be added to and removed from each other.
 */
public class SearchItem<T> {
    /**
     * Null for items built without a name.
     */
    private final String appName;
    private final T item;
    /**
     * Whether the current search matches. Every item shows until a search is made.
     */
    private boolean find = true;

    /**
     * An item without a name is left out of searches.
     */
    public SearchItem(T item) {
        this(null, item);
    }

    /**
     * The name is stored as given; null is allowed.
     */
    public SearchItem(String appName, T item) {
        this.appName = appName;
        this.item = item;
    }

    public T getItem() {
        return item;
    }

    public String getAppName() {
        return appName;
    }

    public boolean isFind() {
        return find;
    }

    public void setFind(boolean find) {
        this.find = find;
    }
}
