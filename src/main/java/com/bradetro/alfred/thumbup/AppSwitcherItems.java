/*
 * A sparse array of shortcuts keyed by slot order, with a dirty flag per key that marks the
 * entries save needs to write.
 */
package com.bradetro.alfred.thumbup;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.quabevik.aqua.launcher.model.AbsItem;
import com.quabevik.aqua.launcher.model.ShortcutItem;

public class AppSwitcherItems extends SparseArray<ShortcutItem> {
    private SparseBooleanArray dirtyArray;

    public AppSwitcherItems() {
        super();
        dirtyArray = new SparseBooleanArray();

        int size = dirtyArray.size();
        for (int i = 0 ; i < size ; i++) {
            int key = dirtyArray.keyAt(i);
            dirtyArray.put(key, false);
        }
    }

    public boolean isDirty(int key) {
        // Keys never flagged read as false.
        return dirtyArray.get(key);
    }

    @Override
    public void put(int key, ShortcutItem value) {
        ShortcutItem prevItem = get(key);
        if (value.getId() == AbsItem.ID_UNDEFINED){
            dirtyArray.put(key, true);
            if (prevItem != null) {
                long prevItemId = prevItem.getId();
                if (prevItemId != AbsItem.ID_UNDEFINED) {
                    value.setId(prevItemId);
                }
            }
        }

        // if the given key already exists and the new value's id differs from the previous one
        if (prevItem != null) {
            long prevItemId = prevItem.getId();
            if (value.getId() != prevItemId) {
                dirtyArray.put(key, true);
            }
        }

        super.put(key, value);
    }
}
