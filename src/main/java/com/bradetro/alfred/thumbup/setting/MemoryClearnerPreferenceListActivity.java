/*
 * Lets the user choose installed apps to exclude from the memory cleaner. Each onResume loads the
 * installed apps in the background. It then prunes the stored exclusion set to packages that are
 * still installed, saves the pruned set, and hands both the app list and the set to the adapter.
 * Checkbox changes edit the adapter's set in place and update CLEANUP_EXCLUDE_APP_COUNT. onStop
 * writes the set back to the DAO, and a back press returns its size as EXTRA_EXCLUDE_PACKAGE_NUM.
 */
package com.bradetro.alfred.thumbup.setting;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bradetro.alfred.thumbup.util.ImageCache;
import com.bradetro.alfred.thumbup.util.PackageIconFetcher;
import com.bradetro.alfred.thumbup.util.PackageUtils;
import com.quabevik.aqua.launcher.app.settings.AbsSettingsListActivity;
import com.quabevik.aqua.launcher.app.view.CheckableRelativeLayout;
import com.quabevik.aqua.launcher.libcore.R;
import com.quabevik.aqua.launcher.model.dao.sqlite.SQLiteExcludeAppDao;
import com.quabevik.aqua.launcher.util.ThreadPoolManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class MemoryClearnerPreferenceListActivity extends AbsSettingsListActivity {

	private static final String IMAGE_CACHE_DIR = "images";

	public static final String EXTRA_EXCLUDE_PACKAGE_NUM = "EXTRA_EXCLUDE_PACKAGE_NUM";
	private ListView listView;
	private ExcludeAppAdapter excludeAppAdapter;

	private SQLiteExcludeAppDao excludeAppDao;

	private PackageIconFetcher packageIconFetcher;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		// The DAO is created once and reused by the loader and onStop.
		if (excludeAppDao == null)
			excludeAppDao = new SQLiteExcludeAppDao(this);
		
		int iconSize = getResources().getDimensionPixelSize(R.dimen.memory_clean_list_view_icon_size);
		
		ImageCache.ImageCacheParams imageCacheParams = new ImageCache.ImageCacheParams(this, IMAGE_CACHE_DIR);
		// The fetcher loads icons by package name at a fixed square size, with a memory cache set
		// to a quarter of the memory class.
		imageCacheParams.setMemCacheSizePercent(0.25f); // Set memory cache to
														// 25% of mem class
		packageIconFetcher = new PackageIconFetcher(this, iconSize, iconSize);
		packageIconFetcher.addImageCache(imageCacheParams);
		packageIconFetcher.setImageFadeIn(false);
		setupViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The app list reloads on every resume, so apps installed or removed while the screen was
		// away show up on return.
		new ApplicationInfoLoader().executeOnExecutor(ThreadPoolManager.getGeneralExecutor());

	}
	
	@Override
	protected void onStop() {
		// Saves the edits made through the checkboxes, which so far exist only in the adapter's
		// set.
		excludeAppDao.updateExcludingPackageNameList(excludeAppAdapter.getExcludedPackageNameList());
		super.onStop();
	}
	
	

	@Override
	public void onBackPressed() {

		Intent intent = new Intent();
		// The result carries the number of excluded packages, or 0 if the set has not been loaded.
		intent.putExtra(EXTRA_EXCLUDE_PACKAGE_NUM, (excludeAppAdapter.getExcludedPackageNameList() != null) ? excludeAppAdapter.getExcludedPackageNameList().size() : 0);
		setResult(RESULT_OK, intent);
		
		super.onBackPressed();
	}
	
	

	private void setupViews() {
		setContentView(R.layout.memory_cleaner_preference_layout);
		if (excludeAppAdapter == null)
			excludeAppAdapter = new ExcludeAppAdapter();

		listView = (ListView) findViewById(android.R.id.list);
		listView.setAdapter(excludeAppAdapter);
	}

	class ApplicationInfoLoader extends AsyncTask<Void, Void, List<PackageUtils.AppItem>> {

		@Override
		protected List<PackageUtils.AppItem> doInBackground(Void... params) {

			// This part runs off the UI thread; the set of installed apps is copied into a list so
			// rows can be reached by position.
			HashSet<PackageUtils.AppItem> appItemSet = PackageUtils.getApplicationInfoList(MemoryClearnerPreferenceListActivity.this);
			List<PackageUtils.AppItem> appItemList = new ArrayList<PackageUtils.AppItem>();
			appItemList.addAll(appItemSet);
			return appItemList;
		}

		@Override
		protected void onPostExecute(List<PackageUtils.AppItem> appItemList) {
			HashSet<String> excludingPackageNameList = excludeAppDao.getExcludingPackageNameSet();
			if (excludeAppAdapter != null) {
				HashSet<String> updatedPackageList = new HashSet<String>();

				// Keep only excluded packages that are still installed
				for (String packageName : excludingPackageNameList) {
					PackageUtils.AppItem appItem = new PackageUtils.AppItem();
					appItem.packageName = packageName;
					if (appItemList.contains(appItem))
						updatedPackageList.add(packageName);
				}
				excludeAppDao.updateExcludingPackageNameList(updatedPackageList);		
				
				// The adapter keeps references to this list and set, not copies, so checkbox edits
				// change updatedPackageList directly.
				excludeAppAdapter.setAppItemList(appItemList);
				excludeAppAdapter.setExcludedPackageNameList(updatedPackageList);
				excludeAppAdapter.notifyDataSetChanged();
				BuzzupSettingActivity.CLEANUP_EXCLUDE_APP_COUNT.setValue(MemoryClearnerPreferenceListActivity.this, updatedPackageList.size());

			}

		}

	};

	private final class ExcludeAppAdapter extends BaseAdapter implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
		private List<PackageUtils.AppItem> appItemList;
		private HashSet<String> excludedPackageNameList;

		public void setAppItemList(List<PackageUtils.AppItem> appItemList) {
			this.appItemList = appItemList;
		}

		public void setExcludedPackageNameList(HashSet<String> packageNameList) {
			excludedPackageNameList = packageNameList;
		}

		public HashSet<String> getExcludedPackageNameList() {
			return excludedPackageNameList;
		}

		public int getCount() {
			return appItemList != null ? appItemList.size() : 0;
		}

		public PackageUtils.AppItem getItem(int position) {
			return appItemList != null ? appItemList.get(position) : null;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			final PackageUtils.AppItem appData = appItemList.get(position);
			CheckableRelativeLayout layout;
			final ViewHolder vh;
			if (convertView == null) {
				layout = (CheckableRelativeLayout) getLayoutInflater().inflate(R.layout.exclude_list_row, parent, false);
				layout.setOnClickListener(this);

				vh = new ViewHolder();
				vh.appIcon = (ImageView) layout.findViewById(R.id.app_icon);
				vh.appTitle = (TextView) layout.findViewById(R.id.app_title);
				vh.checkBox = (CheckBox) layout.findViewById(R.id.checkbox);
				vh.checkBox.setOnCheckedChangeListener(this);

				layout.setTag(vh);
			} else {
				layout = (CheckableRelativeLayout) convertView;
				vh = (ViewHolder) layout.getTag();
			}
			// The position is set before setChecked. A recycled checkbox then reports the change
			// for the row it now shows, and the listener only re-adds or re-removes that row's
			// package.
			vh.checkBox.setTag(Integer.valueOf(position));

			packageIconFetcher.loadImage(appData.packageName, vh.appIcon);
			vh.appTitle.setText(appData.appLabel);

			String pkgName = appData.packageName;
			if (excludedPackageNameList.contains(pkgName)) {
				vh.checkBox.setChecked(true);
			} else {
				vh.checkBox.setChecked(false);
			}
			

			return layout;
		}

		/**
		 * Tapping the row toggles the checkable row layout, so the whole row responds and not just
		 * the checkbox.
		 */
		public void onClick(View view) {
			if (view instanceof Checkable) {
				Checkable checkable = (Checkable) view;

				if (checkable.isChecked()) {
					checkable.setChecked(false);
				} else {
					checkable.setChecked(true);
				}
			}

		}

		/**
		 * The position comes from the checkbox tag set in getView. The count is saved after each
		 * change, so it matches the set even before onStop.
		 */
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			Integer pos = (Integer) buttonView.getTag();
			PackageUtils.AppItem appItem = getItem(pos);

			if (isChecked) {
				excludedPackageNameList.add(appItem.packageName);
			} else {
				excludedPackageNameList.remove(appItem.packageName);
			}

			BuzzupSettingActivity.CLEANUP_EXCLUDE_APP_COUNT.setValue(MemoryClearnerPreferenceListActivity.this, excludedPackageNameList.size());
		}

	}

	private final class ViewHolder {
		public ImageView appIcon;
		public TextView appTitle;
		public CheckBox checkBox;
	}

}
