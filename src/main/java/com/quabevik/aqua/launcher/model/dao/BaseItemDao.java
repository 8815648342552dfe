/*
 * Loads and saves launcher items through an AllItemMappers registry, while subclasses supply the
 * record storage through openRecordSet, insert, update, delete and newOutputRecord. A query is
 * built by chaining calls on QueryImpl. Only load, list or count then opens a RecordSet with the
 * collected criteria. Each record becomes an instance of the class its discriminator names, and
 * the mappers fill it in. Saving inserts items whose id is undefined and updates the rest. A weak
 * cache of each item's last known order lets a save of only "order" return early when that value
 * has not changed.
 */
package com.quabevik.aqua.launcher.model.dao;

import android.content.Context;

import com.quabevik.aqua.launcher.model.AbsItem;
import com.quabevik.aqua.launcher.model.ApplicationDataCache;
import com.quabevik.aqua.launcher.model.ApplicationItem;
import com.quabevik.aqua.launcher.model.CellItem;
import com.quabevik.aqua.launcher.model.LoaderContext;
import com.quabevik.aqua.launcher.model.LoaderListener;
import com.quabevik.aqua.launcher.model.Panel;
import com.quabevik.aqua.launcher.model.ShortcutItem;
import com.quabevik.aqua.launcher.model.dao.mapper.AllItemMappers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class BaseItemDao implements ItemDao {
    private final Context context;
    protected final AllItemMappers mappers;

    public BaseItemDao(Context context, ApplicationDataCache appDataCache) {
        this.context = context;
        mappers = new AllItemMappers();
        mappers.setContext(context);
        mappers.setApplicationDataCache(appDataCache);
        // The order of this list matters for any class whose @Entity discriminator is -1. Such a
        // class gets the number after the highest one already registered, so reordering the list
        // could change which stored discriminator maps to which class.
        mappers.addEntityClasses(AbsItem.class, ApplicationItem.class, CellItem.class, Panel.class, ShortcutItem.class);
    }

    public Context getContext() {
        return context;
    }

    @Override
    public final Query query() {
        return new QueryImpl();
    }
    
    /**
     * The setters only record criteria and return this, so nothing touches storage until load,
     * list or count. By default there is no id, no type and no match, and results are ordered by
     * the "order" property ascending.
     */
    private class QueryImpl implements Query {
        private Long id = null;
        private Integer discriminator = null;
        private Map<String, String> matchParams = new HashMap<String, String>();
        private String orderBy = "order";
        private boolean ascending = true;
        
        @Override
        public Query id(long id) {
            this.id = id;
            return this;
        }
        
        @Override
        public Query type(Class<?> clazz) {
            // Lookup is by exact class, so the class must be one of those registered in the
            // constructor.
            this.discriminator = mappers.getDiscriminatorForClass(clazz);
            return this;
        }
        
        @Override
        public Query containerId(long containerId) {
            return matches("containerId", containerId);
        }

        @Override
        public Query matches(String propertyName, Object value) {
            // Values are kept as their toString, so containerId(5) stores "containerId" -> "5".
            // Matching the same property twice keeps only the last value.
            matchParams.put(propertyName, value.toString());
            return this;
        }

        @Override
        public Query orderBy(String propertyName) {
            this.orderBy = propertyName;
            return this;
        }

        @Override
        public Query ascending() {
            this.ascending = true;
            return this;
        }

        @Override
        public Query descending() {
            this.ascending = false;
            return this;
        }

        /**
         * Opens a new record set on every call, using the criteria as they stand at that moment.
         */
        private RecordSet openRecordSet() {
            return BaseItemDao.this.openRecordSet(id, discriminator, matchParams, orderBy, ascending);
        }
        
        @Override
        public <T extends AbsItem> void load(LoaderListener<T> listener, String... propertyNames) {
            LoaderContext ctx = new LoaderContext();
            RecordSet rs = openRecordSet();
            ctx.setProgressMax(rs.getCount());
            
            while (rs.hasNext()) {
                InputRecord record = rs.next();
                ctx.progress(1);

                @SuppressWarnings("unchecked")
                T item = (T)mappers.newItemInstance(rs.getDiscriminator());
                item.setId(rs.getId());
                // An empty propertyNames reads every property.
                mappers.read(item, record, propertyNames);
                // Remembers the order just loaded so that a later save of only "order" can be
                // compared against it.
                updateOrderCaches(item);
                listener.onLoadItem(ctx, item);
                if (ctx.isCancelled()) break;
            }
            rs.close();
        }

        @Override
        public <T extends AbsItem> List<T> list(String... propertyNames) {
            final List<T> items = new ArrayList<T>();
            load(new LoaderListener<T>() {
                @Override
                public void onLoadItem(LoaderContext ctx, T item) {
                    items.add(item);
                }
            }, propertyNames);
            return items;
        }

        @Override
        public int count() {
            RecordSet rs = openRecordSet();
            int count = rs.getCount();
            rs.close();
            return count;
        }
    }
    
    /**
     * An item counts as new while its id is still ID_UNDEFINED. delete sets the id back to that
     * value.
     */
    protected boolean isInsertion(AbsItem item) {
        return item.getId() == AbsItem.ID_UNDEFINED;
    }
    
    @Override
    public final void save(AbsItem item, String... propertyNames) {
        // A null item is silently ignored.
        if (item != null) {
            boolean updateOrderCaches = false;
            
            OutputRecord record = newOutputRecord();
            if (isInsertion(item)) {
                int discriminator = mappers.getDiscriminatorForClass(item.getClass());
                // An insertion writes every property and ignores propertyNames.
                mappers.write(item, record);
                long id = insert(discriminator, record);
                item.setId(id);
                
                updateOrderCaches = true;
            } else {
                // The shortcut applies only when "order" is the single property requested. For
                // example, an item loaded with order 3 and saved with order still 3 returns here
                // without writing. getCachedOrder gives -1 for an item with no cached order.
                if (propertyNames.length == 1 && propertyNames[0].equals("order")) {
                    // value-diff-check-logic for Performance Optimization
                    int prevOrder = getCachedOrder(item);
                    if (item.getOrder() == prevOrder) {
                        return; // stop save() IF the order value of the item is same as previous value.
                    }
                }
                
                long id = item.getId();
                mappers.write(item, record, propertyNames);
                update(id, record);
                
                // if propertyNames include "order", it should try to update 'OrderCaches'.
                if (propertyNames.length != 0) {
                    for (String propertyName : propertyNames) {
                        if (propertyName.equals("order")) {
                            updateOrderCaches = true;
                            break;
                        }
                    }
                } else {
                    updateOrderCaches = true;
                }
            }
            
            if (updateOrderCaches) {
                updateOrderCaches(item);
            }
        }
    }
    
    @Override
    public final void delete(AbsItem item) {
        long id = item.getId();
        // Only items that were stored can be deleted. Resetting the id afterwards makes a later
        // save insert the item as a new record.
        if (id == AbsItem.ID_UNDEFINED) {
            throw new IllegalStateException();
        }
        delete(id);
        item.setId(AbsItem.ID_UNDEFINED);
    }
    
    /**
     * Re-Using the saved orderCachesMap for performance optimization
     */
    private WeakHashMap<AbsItem, Integer> orderCaches = new WeakHashMap<AbsItem, Integer>();
    /**
     * The WeakHashMap holds its keys weakly, so an entry is dropped once its item is no longer
     * otherwise reachable.
     */
    private synchronized void updateOrderCaches(AbsItem item) {
        int order = item.getOrder();
        orderCaches.put(item, order);
    }
    
    /**
     * Returns -1 when the item has no cached order.
     */
    private int getCachedOrder(AbsItem item) {
        Integer cached = orderCaches.get(item);
        return (cached != null) ? cached.intValue() : -1;
    }
    
    /**
     * load reads getId and getDiscriminator after next(), for the record that next() just
     * returned. Callers close the set once they have finished with it.
     */
    public interface RecordSet extends Iterator<InputRecord> {
        int getCount();
        long getId();
        int getDiscriminator();
        void close();
    }
    
    /**
     * id and discriminator are null when the query did not set them. matchParams maps property
     * names to string values.
     */
    protected abstract RecordSet openRecordSet(Long id, Integer discriminator, Map<String,String> matchParams, String orderBy, boolean ascending);

    protected abstract void delete(long id);
    
    /**
     * Returns the new record's id, which save assigns to the item.
     */
    protected abstract long insert(int discriminator, OutputRecord record);
    
    protected abstract OutputRecord newOutputRecord();
    
    protected abstract void update(long id, OutputRecord record);
}
