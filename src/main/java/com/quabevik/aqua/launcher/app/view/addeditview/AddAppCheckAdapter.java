/*
 * Subclass adapters call onItemCheck from their row views; it flips an item in or out of the
 * checked list and sets the box to match.
 */
package com.quabevik.aqua.launcher.app.view.addeditview;

import android.widget.BaseAdapter;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the add popup's adapters. It keeps the checked items in the order they were checked.
 */
public abstract class AddAppCheckAdapter<T> extends BaseAdapter {
    /**
     * Membership uses the items' equals, so an item is in the list at most once.
     */
    private final List<T> checkedItems = new ArrayList<T>();

    /**
     * The checked items, first checked first.
     */
    public List<T> getCheckedItems() {
        // Returns the list itself, so changes made by the caller change the adapter's state.
        return checkedItems;
    }

    public void clearCheckItem() {
        checkedItems.clear();
    }

    public boolean isChecked(T item) {
        return checkedItems.contains(item);
    }

    /**
     * Toggles the item's check state and shows the new state in the check box.
     */
    public void onItemCheck(CheckBox checkBox, T item) {
        // remove returns true only when the item was checked, which tells which way to toggle.
        if (checkedItems.remove(item)) {
            checkBox.setChecked(false);
        } else {
            checkedItems.add(item);
            checkBox.setChecked(true);
        }
    }
}
