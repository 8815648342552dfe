/*
 * Binds the saved search history to list rows, one row per entry, turning each entry's stored
 * reference into a live title and icon. Apps come from the launcher's application cache by
 * component name, shortcuts from the item database by ID, contacts through ContactListCache, and
 * web queries are shown as typed. The adapter holds its own copy of the history and re-reads it
 * through updateSearchAdapter when a row's delete button removes an entry or a missing shortcut
 * triggers validation.
 */
package com.bradetro.alfred.thumbup.search;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.alfred.thumbup.util.ThumbnailUtils;
import com.quabevik.aqua.launcher.app.LauncherApplication;
import com.quabevik.aqua.launcher.libcore.R;
import com.quabevik.aqua.launcher.model.AbsItem;
import com.quabevik.aqua.launcher.model.ApplicationData;
import com.quabevik.aqua.launcher.model.ShortcutItem;
import com.quabevik.aqua.launcher.view.IconLabelView;

import java.util.List;

public class BuzzupSearchHistoryAdapter extends BaseAdapter {
    private Context context;
    /**
     * A snapshot copy from the cache; changes made in the cache show here only after
     * updateSearchAdapter replaces it.
     */
    private List<BuzzupSearchHistoryCache.BuzzupSearchHistoryData> resultList;
    private Drawable defaultContactDrawable;
    private Drawable webIconDrawable;

    public BuzzupSearchHistoryAdapter(Context context) {
        this.context = context;
        this.resultList = BuzzupSearchHistoryCache.getInstance().getSearchHistories();
        defaultContactDrawable = context.getResources().getDrawable(R.drawable.content_menu_photo_normal);
        webIconDrawable = context.getResources().getDrawable(R.drawable.webicon_n);
    }

    @Override
    public int getCount() {
        return resultList.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions yield null, which getView treats by returning the row without
        // binding it.
        return position >= 0 && position < resultList.size() ? resultList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated only when no recycled view is supplied; the holder kept in the tag
        // avoids repeated findViewById calls on reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.buzz_up_search_history_item, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.buzzupSearchHistoryTitle);
            holder.icon  = (IconLabelView) convertView.findViewById(R.id.buzzupSearchHistoryItemIcon);
            holder.delete = (ImageView) convertView.findViewById(R.id.delete);
            convertView.setTag(holder);
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();

        final BuzzupSearchHistoryCache.BuzzupSearchHistoryData searchHistoryData = (BuzzupSearchHistoryCache.BuzzupSearchHistoryData) getItem(position);

        if (searchHistoryData != null) {
            if (searchHistoryData.type == BuzzupSearchHistoryCache.Type.App) {
                // App entries keep a component name flattened by flattenToString, so unflattening
                // gives back the key for the application cache.
                ComponentName cmpName = ComponentName.unflattenFromString(searchHistoryData.referenceID);
                ApplicationData appData = LauncherApplication.getInstance().getApplicationDataCache().get(cmpName);

                viewHolder.title.setText(appData.getTitle());
                ApplicationData.AppIconDrawable appIcon = (ApplicationData.AppIconDrawable) appData.getIcon();
                viewHolder.icon.setIcon(appIcon.getBitmap());
            } else if (searchHistoryData.type == BuzzupSearchHistoryCache.Type.Shortcut) {
                List<AbsItem> result= LauncherApplication.getInstance().getItemDao().query()
                        .id(Long.parseLong(searchHistoryData.referenceID))
                        .list();

                // An empty result means the shortcut row is gone from the database; validation
                // prunes stale app and shortcut entries, and the refresh re-reads the list,
                // leaving this row's views as they were.
                if(result.size() == 0) {
                    BuzzupSearchHistoryCache.getInstance().validateAppSearchHistory();
                    updateSearchAdapter();
                } else {
                    final ShortcutItem shortcutItem = (ShortcutItem) result.get(0);

                    viewHolder.title.setText(shortcutItem.getTitle());
                    viewHolder.icon.setIcon(shortcutItem.getIcon());
                }
            } else if (searchHistoryData.type == BuzzupSearchHistoryCache.Type.Contact) {
                ContactItem contactItem = ContactListCache.getInstance().getByContactID(searchHistoryData.referenceID);
                viewHolder.title.setText(contactItem.getName());
                // A photo ID above zero loads the contact's thumbnail; zero or less falls back to
                // the default contact drawable.
                int contactPhotoID = contactItem.getPhotoID();
                if (contactPhotoID > 0)
                    viewHolder.icon.setIcon(ThumbnailUtils.fetchContactThumbnail(context, contactPhotoID));
                else {
                    viewHolder.icon.setIcon(defaultContactDrawable);
                }
            } else if (searchHistoryData.type == BuzzupSearchHistoryCache.Type.Web) {
                // Web entries store the query text itself as the reference ID, so it doubles as
                // the title.
                viewHolder.title.setText(searchHistoryData.referenceID);
                viewHolder.icon.setIcon(webIconDrawable);
            }

            // The listener is reattached on every bind so a recycled row's delete button acts on
            // the entry it now shows; removal saves the cache and the refresh redraws the list.
            viewHolder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BuzzupSearchHistoryCache.getInstance().removeSearchHistory(searchHistoryData);
                    updateSearchAdapter();
                }
            });
        }

        return convertView;
    }

    /**
     * Replaces the snapshot with a fresh copy and notifies the list so it queries count and rows
     * again.
     */
    public void updateSearchAdapter() {
        resultList = BuzzupSearchHistoryCache.getInstance().getSearchHistories();
        notifyDataSetChanged();
    }

    public class ViewHolder {
        public TextView title;
        public IconLabelView icon;
        public ImageView delete;
    }
}
