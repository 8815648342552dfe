/*
 * Base node of the launcher model tree, holding an id, a link to the parent container, a persisted
 * container id and a sort order. Items sort by order through compareTo, copyFrom copies the scalar
 * fields but not the parent link, and getRoot climbs parent links to the top.
 */
package com.quabevik.aqua.launcher.model;

import com.quabevik.aqua.launcher.model.dao.annotation.Column;
import com.quabevik.aqua.launcher.model.dao.annotation.Entity;

@Entity
public abstract class AbsItem implements Comparable<AbsItem> {
    public static final String TAG = "AbsItem";
    public static final boolean DEBUG = true;

    public static final int ID_UNDEFINED = -1;
    public static final int ORDER_UNDEFINED = -1;

    private long id = ID_UNDEFINED;
    private ItemContainer parent;

    @Column
    private long containerId = ID_UNDEFINED;

    @Column
    private int order = ORDER_UNDEFINED;


    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    protected void setParent(ItemContainer parent) {
        this.parent = parent;
    }

    public ItemContainer getParent() {
        return parent;
    }

    /**
     * change containerId. Use this method carefully!
     * this method only changed containerId, so you should implement to adapt to model tree structure.
     */
    public void setContainerId(long containerId) {
        // Only the field changes; the parent link and the parent's child list stay as they were.
        this.containerId = containerId;
    }

    public long getContainerId()
    {
        return containerId;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getOrder() {
        return order;
    }

    public abstract AbsItem newCopy();

    public int compareTo(AbsItem another) {
        // Ascending by order: orders 2 and 5 give -3, so the first item sorts before the second,
        // and ORDER_UNDEFINED (-1) sorts ahead of 0.
        return order - another.order;
    }

    public void copyFrom(AbsItem another) {
        this.id = another.id;
        // parent field is not copied
        this.containerId = another.containerId;
        this.order = another.order;
    }


    public AbsItem findById(long id) {
        // A plain item matches only itself; containers override this to search their children.
        return (this.id != id) ? null : this;
    }


    public AbsItem getRoot() {
        AbsItem item = this;
        while(item.getParent() != null)
            item = (AbsItem) item.getParent();

        return item;
    }
}
