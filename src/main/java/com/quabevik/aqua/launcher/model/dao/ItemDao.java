/*
 * API for storing launcher items: save and delete single items, clear them all, and build queries
 * whose chained filters narrow the result before load, list or count runs them.
 */
package com.quabevik.aqua.launcher.model.dao;

import com.quabevik.aqua.launcher.model.AbsItem;
import com.quabevik.aqua.launcher.model.LoaderListener;

import java.util.List;

/**
 * Stores AbsItems. An item with id -1 is not stored yet: save inserts it, otherwise save updates
 * only the named properties (all of them when none are named).
 */
public interface ItemDao {
    /**
     * Each Query method returns a Query, so filters chain, e.g.
     * query().containerId(id).orderBy(name).list().
     */
    Query query();

    /**
     * With no property names, every property of the item is written.
     */
    void save(AbsItem item, String... propertyNames);

    /**
     * Throws IllegalStateException for an item that was never stored, and resets the id to -1.
     */
    void delete(AbsItem item);

    void clear();

    /**
     * Filters are combined with AND. Results are ordered by "order", ascending, unless told
     * otherwise.
     */
    public interface Query {
        Query id(long id);
        Query type(Class<?> clazz);
        Query containerId(long containerId);
        Query matches(String propertyName, Object value);
        Query orderBy(String propertyName);
        Query ascending();
        Query descending();

        /**
         * Reads only the named properties (all when none are named) and hands each item to the
         * listener as it is read.
         */
        <T extends AbsItem> void load(LoaderListener<T> listener, String... propertyNames);
        <T extends AbsItem> List<T> list(String... propertyNames);
        int count();
    }
}
