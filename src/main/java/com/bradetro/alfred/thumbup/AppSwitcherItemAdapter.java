/*
 * A BaseAdapter for an app switcher grid of ShortcutItems, read from an AppSwitcherItems sparse
 * array keyed by slot order. During a drag, dragOriginIndex and dropPosition change the visible
 * count and turn the drop slot into an empty placeholder. Moving the drop position swaps items
 * between slots. Each index setter calls notifyDataSetChanged only when its value changes. setMode
 * switches delete buttons on or off, and the Iterable view yields the icons of the current rows.
 */
package com.bradetro.alfred.thumbup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quabevik.aqua.launcher.libcore.R;
import com.quabevik.aqua.launcher.model.ShortcutItem;
import com.quabevik.aqua.launcher.view.IconLabelView;

import java.util.Iterator;

/**
 * Sentinel -1 in dragOriginIndex and dropPosition means no drag is in progress or no drop target
 * is set.
 */
public class AppSwitcherItemAdapter extends BaseAdapter implements Iterable<Drawable>{
    public static final int STATE_NORMAL = 0;
    public static final int STATE_EDIT = 1;

    public static final int TYPE_SHORTCUT_ITEM = 1;
    public static final int TYPE_BLANK_ITEM = 2;

    private AppSwitcherItems appSwitcherItems;

    private Context context;
    private int dragOriginIndex = -1;
    private int dropPosition = -1;
    private int mode = STATE_NORMAL;

    public AppSwitcherItemAdapter(Context context) {
        this.context = context;
    }

    public void setData(AppSwitcherItems appSwitcherItems) {
        this.appSwitcherItems = appSwitcherItems;
    }

    public AppSwitcherItems getData() {
        return appSwitcherItems;
    }

    public void setMode(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    /**
     * Swaps item with the item at the target slot, which is dropPosition or, when that is -1,
     * dragOriginIndex; both the map keys and the orders swap. Example: item at key 2 and
     * dropPosition 5 gives item order 5 at key 5, and the previous key-5 item takes order 2 at key
     * 2.
     */
    public void replaceWithItemAtDropPosition(ShortcutItem item) {
        if (appSwitcherItems == null) {
            return;
        }

        // Finds the item's current key by value identity, not by its stored order.
        int oldPosition = appSwitcherItems.keyAt(appSwitcherItems.indexOfValue(item));
        int firstPosition = dropPosition == -1 ? dragOriginIndex : dropPosition;
        ShortcutItem itemAtDropPosition = appSwitcherItems.get(firstPosition);

        if (firstPosition != -1) {
            int oldItemOrder = item.getOrder();
            item.setOrder(firstPosition);
            appSwitcherItems.put(firstPosition,item);

            itemAtDropPosition.setOrder(oldItemOrder);
            appSwitcherItems.put(oldPosition,itemAtDropPosition);
        }
    }

    /**
     * Sets both indexes with a single notification, and only when either one differs.
     */
    public void setDragAndDropIndexes(int dragOriginIndex, int dropPosition) {
        if (this.dragOriginIndex != dragOriginIndex || this.dropPosition != dropPosition) {
            this.dragOriginIndex = dragOriginIndex;
            this.dropPosition = dropPosition;
            notifyDataSetChanged();
        }
    }

    public void setDragOriginIndex(int ix) {
        if (dragOriginIndex != ix) {
            dragOriginIndex = ix;
            notifyDataSetChanged();
        }
    }

    public int getDragOriginIndex() {
        return dragOriginIndex;
    }

    /**
     * The swap runs before this.dropPosition is updated, so it uses the old drop slot (or the drag
     * origin). The item now under the new drop position moves back into that old slot.
     */
    public void setDropPosition(int dropPosition) {
        if (this.dropPosition != dropPosition) {

            if (dropPosition != -1) {
                ShortcutItem itemAtDropPosition = appSwitcherItems.get(dropPosition);
                replaceWithItemAtDropPosition(itemAtDropPosition);
            }

            this.dropPosition = dropPosition;
            notifyDataSetChanged();
        }
    }

    public int getDropPosition() {
        return dropPosition;
    }

    @Override
    public int getCount() {
        int count = 0;

        if (appSwitcherItems != null) {
            count = appSwitcherItems.size();

            if (dragOriginIndex != -1) {
                count--;
            }

            if (dropPosition != -1) {
                count++;
            }
        }
        return count;
    }

    @Override
    public ShortcutItem getItem(int position) {
        // The drop slot always reads as null, so getView hides it as a placeholder.
        if (dropPosition == position || appSwitcherItems == null) {
            return null;
        }

        return appSwitcherItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        ShortcutItem item = getItem(position);
        if (item == null)
            return -2;
        return (item.getTitle() != null && item.getId() != -1) ? item.getId() : (-1 - (position + 10));
    }

    public int getItemIndex(ShortcutItem item){
        if (appSwitcherItems != null){
            return appSwitcherItems.keyAt(appSwitcherItems.indexOfValue(item));
        }

        return -1;
    }

    /**
     * Blank means a non-null item with neither title nor intent; a null item counts as a shortcut
     * type.
     */
    public int getType(int position) {
        ShortcutItem shortcutItem = getItem(position);
        return (shortcutItem != null && shortcutItem.getTitle() == null && shortcutItem.getIntent() == null) ? TYPE_BLANK_ITEM : TYPE_SHORTCUT_ITEM;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView =
                    LayoutInflater.from(context).inflate(R.layout.app_switcher_item, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.iconLabelView = (IconLabelView) convertView.findViewById(R.id.iconLabel);
            holder.delete = (ImageView) convertView.findViewById(R.id.delete);
            convertView.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        int itemType = getType(position);
        ShortcutItem item = getItem(position);

        if (item != null) {
            if (itemType == TYPE_SHORTCUT_ITEM) {
                IconLabelView iconLabelView = holder.iconLabelView;
                iconLabelView.setText(item.getTitle());
                iconLabelView.setIcon(item.getIcon());

                iconLabelView.setIconScaleMode(IconLabelView.IconScaleMode.FIXED);
                iconLabelView.setVisibility(View.VISIBLE);
                iconLabelView.setTag(item);
                // The delete badge shows only in STATE_EDIT; blank items never show it.
                if (mode == STATE_EDIT) {
                    holder.delete.setVisibility(View.VISIBLE);
                }
                else {
                    holder.delete.setVisibility(View.INVISIBLE);
                }
            }
            else if (itemType == TYPE_BLANK_ITEM) {
                IconLabelView iconLabelView = holder.iconLabelView;
                iconLabelView.setText(null);
                iconLabelView.setIcon((Drawable) null);
                iconLabelView.setVisibility(View.VISIBLE);
                iconLabelView.setBackgroundColor(Color.TRANSPARENT);
                holder.delete.setVisibility(View.INVISIBLE);
                iconLabelView.setTag(item);
            } else {
                convertView = null;
            }
        }
        else {
            convertView.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    class ViewHolder {
        IconLabelView iconLabelView;
        ImageView delete;
    }

    @Override
    public Iterator<Drawable> iterator() {
        return new Iterator<Drawable>() {
            int i=0;

            @Override
            public boolean hasNext() {
                return i < getCount();
            }

            @Override
            public Drawable next() {
                // Skips null entries, such as the drop placeholder, so only real icons are
                // returned; a trailing placeholder gives null.
                ShortcutItem item = getItem(i++);
                while (item == null && i < getCount()) {
                    item = getItem(i++);
                }

                return item != null ? item.getIcon() : null;
            }

            @Override
            public void remove() {
                // Removal is unsupported and throws an Error.
                throw new Error();
            }
        };
    }
}
