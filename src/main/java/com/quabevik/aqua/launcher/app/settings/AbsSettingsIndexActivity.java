/*
 * Builds a settings menu screen from MenuItem entries: setList wraps them in SettingsMenuAdapter,
 * whose rows show a title and an optional summary and carry their MenuItem as the view tag, and
 * the default click listener reads that tag back to start the item's intent. Failures to launch
 * are swallowed by startActivitySafetely, and the list and custom action bar come from
 * AbsSettingsListActivity.
 */
package com.quabevik.aqua.launcher.app.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quabevik.aqua.launcher.libcore.R;

import java.util.List;

public abstract class AbsSettingsIndexActivity extends AbsSettingsListActivity {
    /**
     * Rows whose tag is not a MenuItem are ignored, and a MenuItem built without an intent passes
     * null to startActivitySafetely.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            Object tag = v.getTag();
            if (tag instanceof MenuItem) {
                MenuItem menu = (MenuItem) tag;
                startActivitySafetely(menu.getIntent());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = getListView();
        list.setOnItemClickListener(itemClickListener);
    }

    /**
     * Replaces the default listener installed in onCreate, so rows stop launching their intents
     * unless the new listener does that itself.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        getListView().setOnItemClickListener(itemClickListener);
    }

    /**
     * One menu row: titleResId 0 means the String title is shown instead, and summaryResId 0 hides
     * the summary line.
     */
    protected class MenuItem {
        private int titleResId;
        private int summaryResId;
        private Intent intent;
        private String title;

        MenuItem(int titleResId) {
            this.titleResId = titleResId;
        }

        MenuItem(int titleResId, Intent intent) {
            this.titleResId = titleResId;
            this.intent = intent;
        }

        MenuItem(int titleResId, int summaryResId, Intent intent) {
            this.titleResId = titleResId;
            this.summaryResId = summaryResId;
            this.intent = intent;
        }

        public MenuItem(int titleResId, int summaryResId) {
            this.titleResId = titleResId;
            this.summaryResId = summaryResId;
        }

        public MenuItem(String title, int summaryResId) {
            this.title = title;
            this.summaryResId = summaryResId;
        }


        Intent getIntent() {
            return intent;
        }

        int getTitleResId() {
            return titleResId;
        }

        int getSummaryId() {
            return summaryResId;
        }

        String getTitle() {
            return title;
        }
    }

    public final void setList(List<MenuItem> items) {
        // The resource id 0 is not used for rows, because getView inflates its own layout.
        SettingsMenuAdapter adapter = new SettingsMenuAdapter(this, 0, items);
        getListView().setAdapter(adapter);
    }

    private class SettingsMenuAdapter extends ArrayAdapter<MenuItem> {
        public SettingsMenuAdapter(Context context, int resource, List<MenuItem> objects) {
            super(context, resource, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            MenuItem menu = getItem(position);

            // Reuses convertView when the list offers one and inflates the title-and-summary row
            // only for a new row.
            if (v == null) {
                LayoutInflater vi = LayoutInflater.from(AbsSettingsIndexActivity.this);
                v = vi.inflate(R.layout.list_row_title_and_summary, null, false);
            }
            TextView title = (TextView) v.findViewById(R.id.title);
            TextView summary = (TextView) v.findViewById(R.id.summary);

            // The title resource wins when it is non-zero; for example MenuItem("Sound", 0) has
            // titleResId 0, so the String title is shown and the summary is hidden.
            int titleId = menu.getTitleResId();
            if (titleId != 0) {
                title.setText(titleId);
            } else {
                String titleText = menu.getTitle();
                title.setText(titleText);
            }

            int summaryId = menu.getSummaryId();
            // Visibility is set in both branches because a recycled row may still have its summary
            // shown or hidden from its previous item.
            if (summaryId != 0) {
                summary.setText(summaryId);
                summary.setVisibility(View.VISIBLE);
            } else {
                summary.setVisibility(View.GONE);
            }

            // The click listener reads this tag to find the item's intent.
            v.setTag(menu);

            return v;
        }
    }

    private void startActivitySafetely(Intent intent) {
        try {
            startActivity(intent);
        } catch (Exception e) {
            // Failures to start the activity are ignored
        }
    }
}
