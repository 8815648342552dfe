/*
 * Alert dialog showing a list of items, with optional icons, check marks and a loading state.
 * Items are collected in listItems. onPreSetupViews inflates the layout, wires click handling, and
 * shows either the progress bar or the list bound to an adapter from createListAdapter.
 * setAsLoading and setLoadingComplete switch between those two states once the views exist; before
 * that, they only record the flag that onPreSetupViews reads. A click toggles the item's check
 * state when check marks are enabled, notifies the listener, and can dismiss the dialog.
 */
package com.quabevik.aqua.launcher.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quabevik.aqua.launcher.app.dialog.BuzzAlertDialog;
import com.quabevik.aqua.launcher.libcore.R;

import java.util.ArrayList;
import java.util.List;

public class PopupListDialog extends BuzzAlertDialog {
	private ListView itemListView;
	private ProgressBar progressBar;
	private boolean enableItemIconView;
	private boolean enableItemCheckView;
	private OnListItemClickListener onListItemClickListener;
	private boolean isLoading = false;
	private boolean enableDismissWhenItemClicked = false;
	
	private final List<ListItem> listItems = new ArrayList<PopupListDialog.ListItem>(); 
	
	/**
	 * Rows are built from a ListItem's text and icon, both resolved through a Context each time a
	 * row is bound.
	 */
	public static abstract class ListItem {
		protected boolean isChecked = false;
		protected Object tag;
		
		public void setChecked(boolean val) { isChecked = val; }
		public boolean isChecked() { return isChecked; }
		
		public void setTag(Object tag) { this.tag = tag; }
		public Object getTag() { return tag; }
		
		abstract String getTextString(Context context);
		abstract Drawable getIconRes(Context context);
	}
	
	public static interface OnListItemClickListener {
		public void onListItemClick(ListItem item);
	}
	
	public static class SimpleListItem extends ListItem {
		String textString;
		Drawable iconDrawable;
		
		public SimpleListItem(String textString, Drawable iconDrawable) {
			this.textString = textString;
			this.iconDrawable = iconDrawable;
		}
		
		@Override
		public String getTextString(Context context) {
			return textString;
		}
		
		@Override
		public Drawable getIconRes(Context context) {
			return iconDrawable;
		}
	}

	/**
	 * Looks up the string and drawable by resource id on every call, so the values follow the
	 * current context's resources.
	 */
	public static class ResListItem extends ListItem {
		int textResId;
		int iconResId;
		
		public ResListItem(int textResId, int iconResId) {
			this.textResId = textResId;
			this.iconResId = iconResId;
			isChecked = false;
		}
		
		@Override
		public String getTextString(Context context) {
			return context.getResources().getString(textResId);
		}
		
		@Override
		public Drawable getIconRes(Context context) {
			return context.getResources().getDrawable(iconResId);
		}
	}
	
	public PopupListDialog(Context context) {
		// Icons and check marks start disabled, and a caller turns them on before the views are
		// built.
		super(context, R.style.Theme_ListDialog);
		setEnableItemIconView(false);
		setEnableItemCheckView(false);
	}
	
	public void setEnableItemIconView(boolean val) {
		enableItemIconView = val;
	}
	
	public void setEnableItemCheckView(boolean val) {
		enableItemCheckView = val;
	}
	
	public void setEnableDismissWhenItemClicked(boolean enable) {
		enableDismissWhenItemClicked = enable;
	}
	
	public void addListItem(ListItem[] itemArray) {
		for (ListItem item : itemArray) {
			addListItem(item);
		}
	}
	
	public void addListItem(ListItem item) {
		listItems.add(item);
	}
	
	public void removeAllListItems() {
		listItems.clear();
	}
	
	public int getListItemCount() {
		return listItems.size();
	}
	
	public ListItem getListItem(int index) {
		return listItems.get(index);
	}

	/**
	 * If the views are not built yet, only the flag is stored, and onPreSetupViews applies it.
	 */
	public void setAsLoading() {
		isLoading = true;
		
		if (progressBar != null) {
			progressBar.setVisibility(View.VISIBLE);
			itemListView.setVisibility(View.INVISIBLE);
			// Alpha is zeroed so the fade in setLoadingComplete starts from fully transparent.
			itemListView.setAlpha(0);
		}
	}

	public boolean isLoading() {
		return isLoading;
	}

	public void setLoadingComplete() {
		setLoadingComplete(true);
	}
	
	/**
	 * Before the views exist, only the flag is cleared. Afterwards, the adapter is rebuilt so
	 * items added while loading appear, and with animatedAlpha the list fades in over 1000 ms.
	 */
	public void setLoadingComplete(boolean animatedAlpha) {
		isLoading = false;
		
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
			itemListView.setVisibility(View.VISIBLE);
			
			if (animatedAlpha)
				itemListView.animate().alpha(1).setDuration(1000).start();
			else
				itemListView.setAlpha(1);
			
			itemListView.setAdapter(createListAdapter());
		}
	}
	
	public void setOnListItemClickListener(OnListItemClickListener listener) {
		this.onListItemClickListener = listener;
	}
	
	protected int getContentViewResId() {
		return R.layout.popup_list_dialog;
	}

	@Override
	protected void onPreSetupViews() {
		// Inflated without a parent, then handed to the dialog through setCustomView at the end of
		// this method.
		View v = getLayoutInflater().inflate(R.layout.popup_list_dialog, null, false);
		itemListView = (ListView)v.findViewById(R.id.list_dialog_listview);
		
		progressBar = (ProgressBar)v.findViewById(R.id.list_dialog_progress);

		itemListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position,
					long id) {
				// Toggles the checked state and updates the clicked row's check mark in place,
				// without rebinding the adapter.
				if (enableItemCheckView) {
					ViewHolder formViewHolder = (ViewHolder)view.getTag();
					ListItem item = (ListItem)adapterView.getItemAtPosition(position);
					item.setChecked(!item.isChecked());
					formViewHolder.checkView.setVisibility(item.isChecked() ? View.VISIBLE : View.INVISIBLE);
				}
				
				// The listener receives the item after any check toggle, so isChecked() reflects
				// the new state.
				ListItem listItem = (ListItem)adapterView.getItemAtPosition(position);
				if (onListItemClickListener != null) 
					onListItemClickListener.onListItemClick(listItem);
				
				if (enableDismissWhenItemClicked) {
					dismiss();
				}
			}
		});

		// Applies whatever loading state was set before the views existed.
		if (isLoading) {
			progressBar.setVisibility(View.VISIBLE);
			itemListView.setVisibility(View.INVISIBLE);
			itemListView.setAlpha(0);
		} else {
			progressBar.setVisibility(View.GONE);
			itemListView.setVisibility(View.VISIBLE);
			itemListView.setAdapter(createListAdapter());
		}
		
		setCustomView(v);
	}

	/**
	 * Views of one row, cached as the row's tag so a recycled row skips findViewById.
	 */
	private class ViewHolder {
		ImageView iconView;
		TextView titleView;
		ImageView checkView;
	}

	private ListAdapter createListAdapter() {
		// The resource id is 0 because getView inflates its own row layout.
		ListAdapter ada = new ArrayAdapter<ListItem>(getContext(), 0, listItems) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View v = null;
				// A new row is inflated and tagged with its holder only when there is no recycled
				// view to reuse.
				if (convertView == null) {
					v = LayoutInflater.from(getContext()).inflate(R.layout.popup_list_dialog_item, parent, false);
					ViewHolder holder = new ViewHolder();
					holder.iconView = (ImageView)v.findViewById(R.id.popup_list_dialog_item_icon);
					holder.titleView = (TextView)v.findViewById(R.id.popup_list_dialog_item_title);
					holder.checkView = (ImageView)v.findViewById(R.id.popup_list_dialog_item_check);
					v.setTag(holder);
				} else {
					v = convertView;
				}
				
				ListItem item = getItem(position);
				ViewHolder holder = (ViewHolder)v.getTag();

				if (enableItemIconView) {
					Drawable icon = item.getIconRes(getContext());
					if (icon != null) {
						holder.iconView.setVisibility(View.VISIBLE);
						holder.iconView.setImageDrawable(icon);
					} else {
						// INVISIBLE keeps the icon slot when an item has no icon, while GONE
						// removes the slot when icons are disabled.
						holder.iconView.setVisibility(View.INVISIBLE);
					}
				} else {
					holder.iconView.setVisibility(View.GONE);
				}

				holder.titleView.setText(item.getTextString(getContext()));

				if (enableItemCheckView) {
					// A recycled row is always reset here, so a check mark cannot carry over from
					// the item it showed before.
					holder.checkView.setVisibility(item.isChecked() ? View.VISIBLE : View.INVISIBLE);
				} else {
					holder.checkView.setVisibility(View.GONE);
				}
				
				return v;
			}
		};
		return ada;
	}
}
