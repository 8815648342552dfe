/*
 * Wraps launcher items for a checkable, searchable grid of apps and shortcuts. The constructor and
 * setItems turn each item into a SearchItem and hand the list to initData in the search layer.
 * ApplicationItem uses its title as the search name. getView binds the icon, title and check state
 * for the row that the search layer places at that position. onItemClick toggles checks only in
 * multi-select mode and then tells the registered listener. getConvertCheckedAbsItem and
 * getConvertAllAbsItem unwrap the SearchItems back into plain items for the caller.
 */
package com.quabevik.aqua.launcher.app.view.addeditview;

import android.content.ComponentName;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.quabevik.aqua.launcher.libcore.R;
import com.quabevik.aqua.launcher.model.AbsItem;
import com.quabevik.aqua.launcher.model.ApplicationData;
import com.quabevik.aqua.launcher.model.ApplicationItem;
import com.quabevik.aqua.launcher.model.ShortcutItem;
import com.quabevik.aqua.launcher.view.FixedGridAdapterView;
import com.quabevik.aqua.launcher.view.IconLabelView;

import java.util.ArrayList;
import java.util.List;

public class AddAppAdapter extends AddAppSearchAdapter<AbsItem> implements FixedGridAdapterView.OnListItemClickListener {
    private Context context;
    /**
     * Set once at construction. It decides both whether checkboxes are visible and whether clicks
     * toggle checks.
     */
    private boolean isMultiSelect;
    /**
     * Called after every check toggle that comes from a click. It may stay null, in which case
     * toggles happen without notice.
     */
    private ItemCheckChangedListener itemCheckChangedListener;

    interface ItemCheckChangedListener {
        void onItemCheckChanged();
    }

    public class ViewHolder {
        public IconLabelView iconLabel;
        public CheckBox checkBox;
    }

    public AddAppAdapter (Context context, List<? extends AbsItem> items, boolean isMultiSelect) {
        this.context = context;
        this.isMultiSelect = isMultiSelect;

        prepared(items);
    }

    /**
     * Builds a fresh SearchItem list on each call, so a null items list gives an empty adapter
     * instead of keeping older entries. Only ApplicationItem gets a search name here; every other
     * item uses the one-argument SearchItem constructor.
     */
    private void prepared(List<? extends AbsItem> items) {
        List<SearchItem<AbsItem>> searchItems = new ArrayList<SearchItem<AbsItem>> ();
        if (items != null) {
            for (AbsItem item : items) {
                SearchItem<AbsItem> searchItem = null;
                if (item instanceof ApplicationItem) {
                    searchItem = new SearchItem<AbsItem> (((ApplicationItem) item).getTitle(), item);
                }
                else {
                    searchItem = new SearchItem<AbsItem> (item);
                }

                searchItems.add (searchItem);
            }
        }

        initData (searchItems);
    }

    private SearchItem<AbsItem> removeIfExistInFolder (List<SearchItem<AbsItem>> searchItems, AbsItem origin) {
        int comparePosition = -1;

        for (int i = 0; i < searchItems.size(); i++) {
            SearchItem<AbsItem> searchItem = searchItems.get (i);
            ApplicationItem appItem = (ApplicationItem) searchItem.getItem();
            ApplicationData appData = appItem.getApplicationData();
            ComponentName cmpName = null;
            if (origin instanceof ShortcutItem) {
                ShortcutItem shortcutItem = (ShortcutItem) origin;
                cmpName = shortcutItem.getComponentName();
            }
            else if (origin instanceof ApplicationItem) {
                ApplicationItem applicationItem = (ApplicationItem) origin;
                cmpName = applicationItem.getComponentName();
            }

            if (cmpName != null && cmpName.equals (appData.getComponentName())) {
                comparePosition = i;
                break;
            }
        }

        if (comparePosition >= 0) {
            return searchItems.remove (comparePosition);
        }
        return null;
    }

    /**
     * Clears checks before rebuilding, so check state from the old list does not stay attached to
     * items that may no longer be shown.
     */
    public void setItems (List<? extends AbsItem> items) {
        this.clearCheckItem();
        prepared(items);
    }

    public void setOnItemCheckChangedListener (ItemCheckChangedListener itemCheckChangedListener) {
        this.itemCheckChangedListener = itemCheckChangedListener;
    }

    /**
     * The order follows getCheckedItems from the check layer. A new list is returned on each call,
     * so the caller may change it without affecting the adapter.
     */
    public List<AbsItem> getConvertCheckedAbsItem () {
        List<SearchItem<AbsItem>> checkItems = getCheckedItems();
        List<AbsItem> absItems = new ArrayList<AbsItem> ();
        for (SearchItem<AbsItem> item : checkItems) {
            absItems.add(item.getItem());
        }

        return absItems;
    }

    /**
     * Walks getAllItem, which holds checked items first and then the rest. The result keeps that
     * order and also includes items that the current search has filtered out.
     */
    public List<AbsItem> getConvertAllAbsItem() {
        List<SearchItem<AbsItem>> searchItems = getAllItem();
        List<AbsItem> allItems = new ArrayList<AbsItem> ();
        for (SearchItem<AbsItem> item : searchItems) {
            allItems.add (item.getItem());
        }

        return allItems;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view already carries its ViewHolder as a tag, so only a new view pays for
        // inflation and findViewById.
        View view = convertView;
        ViewHolder viewHolder;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.add_popup_check_item, parent, false);
            viewHolder = new ViewHolder ();
            viewHolder.iconLabel = (IconLabelView)view.findViewById(R.id.item_icon);
            viewHolder.checkBox = (CheckBox)view.findViewById (R.id.item_checkbox);

            view.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHolder)view.getTag();
        }

        // The position counts only items matched by the current search, and getItem maps it to the
        // underlying entry.
        SearchItem<AbsItem> item = getItem(position);
        AbsItem absItem = item.getItem();
        if(absItem instanceof ApplicationItem) {
            ApplicationItem appItem = (ApplicationItem)absItem;

            viewHolder.iconLabel.setStandardIconSize();
            viewHolder.iconLabel.setIcon(appItem.getIcon());
            viewHolder.iconLabel.setText(appItem.getTitle ());
            // The item is stored on the icon view, so code that holds the view can reach the item
            // it shows.
            viewHolder.iconLabel.setTag(absItem);

        } else if (absItem instanceof ShortcutItem) {
            ShortcutItem shortcutItem = (ShortcutItem)absItem;

            viewHolder.iconLabel.setStandardIconSize();
            viewHolder.iconLabel.setIcon(shortcutItem.getIcon());
            viewHolder.iconLabel.setText(shortcutItem.getTitle ());
            viewHolder.iconLabel.setTag(absItem);
        }

        // Check state is set on every bind because a recycled view keeps the previous row's
        // checkbox state.
        viewHolder.checkBox.setChecked (isChecked (item));
        if (isMultiSelect)
            viewHolder.checkBox.setVisibility (View.VISIBLE);
        else
            viewHolder.checkBox.setVisibility (View.GONE);

        return view;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Clicks are handled here only in multi-select mode; in single-select mode
        // AddEditViewMaker does not register the adapter as the click listener.
        if (isMultiSelect) {
            SearchItem<AbsItem> item = getItem(position);
            // The clicked view must come from getView, because its tag is cast to ViewHolder to
            // reach the checkbox that onItemCheck updates.
            ViewHolder viewHolder = (ViewHolder)view.getTag();
            onItemCheck(viewHolder.checkBox, item);
            if (itemCheckChangedListener != null) {
                itemCheckChangedListener.onItemCheckChanged();
            }
        }
    }
}
