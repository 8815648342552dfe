/*
 * Builds the pager child view used to pick apps, shortcuts or folder items, pairing a
 * FixedGridAdapterView with an adapter and optional OK and Cancel buttons. The createAppView
 * overloads lead into one builder. The list form sorts items by title and wraps them in
 * AddAppAdapter, the adapter form turns search on, and the full form wires the clicks. In
 * multi-select mode an AddAppAdapter handles grid clicks itself and forwards check changes to the
 * container. Otherwise the caller's click listener is used and the buttons are hidden.
 */
package com.quabevik.aqua.launcher.app.view.addeditview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import com.quabevik.aqua.launcher.app.LauncherActionAndShortcutAdapter;
import com.quabevik.aqua.launcher.libcore.R;
import com.quabevik.aqua.launcher.model.AbsItem;
import com.quabevik.aqua.launcher.util.AbsItemTitleComparator;
import com.quabevik.aqua.launcher.view.FixedGridAdapterView;

import java.util.Collections;
import java.util.List;

public class AddEditViewMaker {
    /**
     * These are bit flags: RECOMMEND 0x1, APP 0x2, FOLDER 0x4, SHORTCUT 0x8 and WIDGET 0x10.
     * DEFAULT is 30, which is 2+4+8+16: every type except recommend.
     */
    public static final int CONTENT_VIEW_TYPE_DEFAULT = 30;
    public static final int CONTENT_VIEW_TYPE_RECOMMEND = 0x1;
    /**
     * 15 is 1+2+4+8: recommend, app, folder and shortcut, without widget.
     */
    public static final int CONTENT_VIEW_TYPE_RECOMMEND_DEFAULT = 15;
    public static final int CONTENT_VIEW_TYPE_APP = 0x2;
    public static final int CONTENT_VIEW_TYPE_SHORTCUT = 0x8;
    public static final int CONTENT_VIEW_TYPE_WIDGET = 0x10;
    public static final int CONTENT_VIEW_TYPE_FOLDER = 0x4;

    public interface ButtonClickListener {
        void onClick(View v, boolean isSave);
    }

    private static View createContainerChildView (Context context) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent; the caller attaches the returned view.
        return inflater.inflate (R.layout.pager_container_child_view, null, false);
    }

    public static View createAppView(Context context, List<? extends AbsItem> items, boolean isMultiSelect,
            ButtonClickListener buttonClickListener, FixedGridAdapterView.OnListItemClickListener onListItemClickListener) {
        // Sorts the caller's list in place, so the caller also sees the title order afterwards.
        Collections.sort(items, new AbsItemTitleComparator());
        AddAppAdapter addAppAdapter = new AddAppAdapter(context, items, isMultiSelect);
        return createAppView(context, addAppAdapter, isMultiSelect, buttonClickListener, onListItemClickListener);
    }

    public static View createAppView(Context context, BaseAdapter adapter, boolean isMultiSelect,
            ButtonClickListener buttonClickListener, FixedGridAdapterView.OnListItemClickListener onListItemClickListener) {
        return createAppView(context, adapter, isMultiSelect, true, buttonClickListener, onListItemClickListener);
    }

    public static View createAppView(Context context, BaseAdapter adapter, boolean isMultiSelect, boolean isUsedSearch,
            ButtonClickListener buttonClickListener, FixedGridAdapterView.OnListItemClickListener onListItemClickListener) {
        // The layout root must be a PagerContainerChildView, or this cast fails.
        PagerContainerChildView containerView = (PagerContainerChildView)createContainerChildView(context);
        FixedGridAdapterView fixedGridAdapterView = (FixedGridAdapterView) containerView.findViewById (R.id.grid_adapter_view);
        containerView.setIsSearchVisible(isUsedSearch);
        // Uses the same grid size of 5 and 4 for every view built here.
        fixedGridAdapterView.setGridSize(5, 4);
        fixedGridAdapterView.setListAdapter(adapter);
        if (isMultiSelect) {
            // onListItemClickListener is ignored on this path. Only an AddAppAdapter gets click
            // handling; other adapters get no click listener set here.
            if (adapter instanceof AddAppAdapter) {
                fixedGridAdapterView.setOnListItemClickListener((AddAppAdapter)adapter);
                ((AddAppAdapter) adapter).setOnItemCheckChangedListener(containerView.getOnItemCheckChangedListener());
            }

            containerView.setOnOkButtonVisibility(View.VISIBLE);
            containerView.setOnCancelButtonVisibility(View.VISIBLE);
            containerView.setOnButtonClickListener(buttonClickListener);
        }
        else {
            fixedGridAdapterView.setOnListItemClickListener(onListItemClickListener);

            containerView.setOnOkButtonVisibility(View.GONE);
            containerView.setOnCancelButtonVisibility(View.GONE);
            // The button listener is set in both modes, even though the buttons are hidden in this
            // one.
            containerView.setOnButtonClickListener(buttonClickListener);
        }

        return containerView;
    }

    public static View createShortcutView (Context context, LauncherActionAndShortcutAdapter adapter, FixedGridAdapterView.OnListItemClickListener onListItemClickListener,
                                            ButtonClickListener buttonClickListener) {
        // Items are loaded before the adapter is handed to the grid.
        adapter.loadItems();
        return createAppView(context, adapter, false, true, buttonClickListener, onListItemClickListener);
    }

    public static View createFolderView (Context context, List<? extends AbsItem> items, ButtonClickListener buttonClickListener, FixedGridAdapterView.OnListItemClickListener itemClickListner) {
        // Folder contents use single-select, so clicks go to itemClickListner and no buttons are
        // shown.
        return createAppView(context, items, false, buttonClickListener, itemClickListner);
    }
}
