/*
 * Builds the settings screen for the Buzzup feature as one ListView of typed rows. Each tap is
 * routed by the row's type constant to a detail fragment, a picker dialog or another activity.
 * Rows are SettingItem subclasses that inflate a fresh view on every bind and read their summary
 * live from preferences through getSummaryText, so any preference write followed by
 * adapter.notifyDataSetChanged redraws current values. Detail fragments are added over the list in
 * R.id.container and pushed on the back stack. The back-stack listener, registered only between
 * onStart and onStop, restores the activity title once the stack empties and refreshes the list.
 */
package com.bradetro.alfred.thumbup.setting;

import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bradetro.alfred.thumbup.util.PreferenceUtils;
import com.bradetro.alfred.thumbup.weather.BuzzupWeatherUtil;
import com.quabevik.aqua.launcher.app.PrefsHelper;
import com.quabevik.aqua.launcher.app.art.ActivityResultCallback;
import com.quabevik.aqua.launcher.app.settings.AbsSettingsFragmentActivity;
import com.quabevik.aqua.launcher.libcore.R;
import com.quabevik.aqua.launcher.view.PopupListDialog;

import java.util.ArrayList;
import java.util.List;

public class BuzzupSettingActivity extends AbsSettingsFragmentActivity {
	/**
	 * Intent extra key read by handleIntent; only the value BUZZUP_FUNCTIONAL_THEME_COLOR triggers
	 * an action.
	 */
	public static final String CONTENT_TYPE = "content_type";
	
	/**
	 * Row type ids. Types 0, 7 and 11 are section header rows with no click action, and 1 to 5
	 * open a content detail fragment. The ids from 8 on each map to a dialog, fragment or activity
	 * in onItemClick. Type 6 is never added to the list by setListView.
	 */
	private static final int BUZZUP_CONTENT_DISPLAY = 0;
	public static final int BUZZUP_CONTENT_WEATHER_TODAY = 1;
	public static final int BUZZUP_CONTENT_WEATHER_TOMORROW = 2;
	public static final int BUZZUP_CONTENT_CALENDAR = 3;
	public static final int BUZZUP_CONTENT_CLEANUP = 4;
	public static final int BUZZUP_CONTENT_HOT_ISSUE = 5;
	public static final int BUZZUP_CONTENT_EVENT_BADGE = 6;
	
	private static final int BUZZUP_CONNECT_APP_DISPLAY = 7;
	private static final int BUZZUP_CONNECT_APP_SEARCH_ENGINE = 8;
	private static final int BUZZUP_CONNECT_APP_CALENDAR = 9;
	private static final int BUZZUP_CONNECT_APP_WEATHER = 10;
	private static final int BUZZUP_FUNCTIONAL_DISPLAY = 11;
	private static final int BUZZUP_FUNCTIONAL_CLEANUP_WHITELIST = 12;
	public static final int BUZZUP_FUNCTIONAL_WEATHER_METRIC = 13;
    public static final int BUZZUP_FUNCTIONAL_THEME_COLOR = 14;
    public static final int BUZZUP_FUNCTIONAL_EVENT_BADGE = 15;
    private static final int BUZZUP_TEST_SETTINGS = 16;

	/**
	 * Number of apps excluded from cleanup, defaulting to 0; getSummaryText shows it as the
	 * whitelist row's summary text.
	 */
	public static final PrefsHelper.IntKey CLEANUP_EXCLUDE_APP_COUNT = new PrefsHelper.IntKey("cleanup_exclude_app_count", 0);

	/**
	 * Row for the test-settings entry, drawn like a preference row with the side button hidden;
	 * its summary comes from getSummaryText, which has no branch for this type and so returns an
	 * empty string.
	 */
	private class TestSettingItem extends SettingItem {
        private int summaryResId;

        public TestSettingItem(int type, int titleResId, int summaryResId) {
            super(type, titleResId);
            this.summaryResId = summaryResId;
        }

        @Override
        protected View getContentView(Context context) {
            // Inflated without a parent, so the inflater does not apply the row root's layout
            // params; the list view sizes the row itself.
            View contentView = LayoutInflater.from(context).inflate(R.layout.preference_single_line_list_row_with_btn, null);
            TextView titleTextView = (TextView)contentView.findViewById(R.id.title);
            TextView summaryTextView = (TextView)contentView.findViewById(R.id.summary);
            ImageView iconView = (ImageView)contentView.findViewById(R.id.preference_btn);

            titleTextView.setText(context.getString(titleResId));
            summaryTextView.setText(getSummaryText(type));
            iconView.setVisibility(View.GONE);

            return contentView;
        }
    }
	
	/**
	 * Header or information row with a title and an optional summary; a summaryResId of 0 hides
	 * the summary view instead of setting text, as the functional section header does.
	 */
	private class SettingInformationItem extends SettingItem {
		private int summaryResId;
		
		public SettingInformationItem(int type, int titleResId, int summaryResId) {
			super(type, titleResId);
			this.summaryResId = summaryResId;
		}

		@Override
		protected View getContentView(Context context) {
			View contentView = LayoutInflater.from(context).inflate(R.layout.list_row_title_and_summary, null);
			TextView titleTextView = (TextView)contentView.findViewById(R.id.title);
			TextView summaryTextView = (TextView)contentView.findViewById(R.id.summary);
			
			titleTextView.setText(context.getString(titleResId));
			
			if (summaryResId != 0)
				summaryTextView.setText(context.getString(summaryResId));
			else
				summaryTextView.setVisibility(View.GONE);
			
			return contentView;
		}
	}
	
	/**
	 * Row whose summary mirrors a stored preference: the text is recomputed by
	 * getSummaryText(type) each time the view is built, and the side icon is hidden.
	 */
	private class SettingPreferenceSummaryItem extends SettingItem {
		public SettingPreferenceSummaryItem(int type, int titleResId) {
			super(type, titleResId);
		}

		@Override
		protected View getContentView(Context context) {
			View contentView = LayoutInflater.from(context).inflate(R.layout.preference_single_line_list_row_with_btn, null);
			TextView titleTextView = (TextView)contentView.findViewById(R.id.title);
			TextView summaryTextView = (TextView)contentView.findViewById(R.id.summary);
			ImageView iconView = (ImageView)contentView.findViewById(R.id.preference_btn);

			titleTextView.setText(context.getString(titleResId));
			summaryTextView.setText(getSummaryText(type));
			iconView.setVisibility(View.GONE);
			
			return contentView;
		}
	}
	
	/**
	 * Row for one content type, backed by a BuzzUpContentViewSetting created from that type in
	 * setListView; both summary and icon depend on whether the content is displayed and on its
	 * notification method.
	 */
	private class SettingContentItem extends SettingItem {
		private BuzzUpContentViewSetting contentViewSetting;
		
		public SettingContentItem(int type, int titleResId, BuzzUpContentViewSetting contentViewSetting) {
			super(type, titleResId);
			this.contentViewSetting = contentViewSetting;
		}

		@Override
		protected View getContentView(Context context) {
			View contentView = LayoutInflater.from(context).inflate(R.layout.preference_single_line_list_row_with_btn, null);
			TextView titleTextView = (TextView)contentView.findViewById(R.id.title);
			TextView summaryTextView = (TextView)contentView.findViewById(R.id.summary);
			ImageView iconView = (ImageView)contentView.findViewById(R.id.preference_btn);
			
			titleTextView.setText(context.getString(titleResId));
			updateSummary(summaryTextView);
			updateIconView(iconView);
			
			return contentView;
		}
		
		public BuzzUpContentViewSetting getContentViewSetting() {
			return contentViewSetting;
		}
		
		/**
		 * Hidden content shows the not-displayed text; notification method 2 shows the
		 * no-notification text; otherwise the exclude time type shows the condition text and any
		 * other time type shows the time text.
		 */
		private void updateSummary(TextView summaryTextView) {
			if (contentViewSetting.isDisplayed()) {
				if (contentViewSetting.getNotiMethod() == 2) {
					summaryTextView.setText(R.string.buzzup_content_setting_summary_no_noti);
				} else {
					if (contentViewSetting.getNotiTimeType() == BuzzUpContentViewSetting.NOTI_EXCLUDE_TYPE)
						summaryTextView.setText(contentViewSetting.getNotiConditionForShown());
					else 
						summaryTextView.setText(contentViewSetting.getNotiTimeForShown());
				}
			} else {
				summaryTextView.setText(R.string.buzzup_content_setting_summary_not_display);
			}
		}
		
		/**
		 * Methods 0, 1 and 2 pick the above, below and none icons; any other value keeps the
		 * layout's own image. INVISIBLE rather than GONE keeps the icon's space when the content
		 * is hidden.
		 */
		private void updateIconView(ImageView iconView) {
			if (contentViewSetting.isDisplayed()) {
				iconView.setVisibility(View.VISIBLE);
				int notiMethod = contentViewSetting.getNotiMethod();
				if (notiMethod == 0) {
					iconView.setImageResource(R.drawable.buzzup_content_setting_notify_above_icon);
				} else if (notiMethod == 1) {
					iconView.setImageResource(R.drawable.buzzup_content_setting_notify_below_icon);
				} else if (notiMethod == 2) {
					iconView.setImageResource(R.drawable.buzzup_content_setting_notify_none_icon);
				}
			} else {
				iconView.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	/**
	 * Base for all rows: type decides both the click action and the summary source, and getView
	 * delegates to the subclass so each call returns a newly inflated view.
	 */
	abstract class SettingItem {
		public final int type;
		public int titleResId;
		
		SettingItem(int type, int titleResId) {
			this.type = type;
			this.titleResId = titleResId;
		}
		
		public View getView(Context context) {
			return getContentView(context);
		}
		
		protected abstract View getContentView(Context context);
	}
	
	/**
	 * When the last fragment is popped, the title set by the click handler is replaced with the
	 * activity title; the list is refreshed on every back-stack change so values edited in a
	 * fragment show on return.
	 */
	private FragmentManager.OnBackStackChangedListener backStackChangedListener = new FragmentManager.OnBackStackChangedListener() {
		@Override
		public void onBackStackChanged() {
            if(getSupportFragmentManager().getBackStackEntryCount() == 0) {
                setActionBarTitle(getTitle());
            }

            if(adapter != null)
        	    adapter.notifyDataSetChanged();
		}
	};
	
	/**
	 * list holds the rows in display order and backs adapter; both are built only by setListView,
	 * called from onCreate.
	 */
	private List<SettingItem> list;
	private ArrayAdapter<SettingItem> adapter;
	private ListView listView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buzzup_settings_activity);

		listView = (ListView) findViewById(android.R.id.list);
		// Dispatches on the tapped row's type; header rows and unlisted types fall to the default
		// and do nothing.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Used only as the packaging context for the whitelist activity intent.
				final Context context = getBaseContext();
				SettingItem settingItem = adapter.getItem(position);
				switch (settingItem.type) {
				case BUZZUP_CONTENT_WEATHER_TODAY:
				case BUZZUP_CONTENT_WEATHER_TOMORROW:
				case BUZZUP_CONTENT_CALENDAR:
				case BUZZUP_CONTENT_CLEANUP:
				case BUZZUP_CONTENT_HOT_ISSUE:
					// The title is set before the fragment is pushed; the back-stack listener
					// restores it when the stack empties again.
					setActionBarTitle(settingItem.titleResId);
					
					FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
					BuzzupContentSettingFragment fragment = new BuzzupContentSettingFragment();
					
					// The row's content setting travels as a Serializable argument under
					// BuzzUpContentViewSetting.ARGUMENT_KEY for the fragment to read.
					if (settingItem instanceof SettingContentItem) {
						Bundle bundle = new Bundle();
						bundle.putSerializable(BuzzUpContentViewSetting.ARGUMENT_KEY, ((SettingContentItem)settingItem).getContentViewSetting());
						fragment.setArguments(bundle);
					}

					// add, not replace: the list stays beneath the fragment, and addToBackStack
					// lets Back pop it and fire the listener.
					fragmentTransaction.add(R.id.container, fragment);
					fragmentTransaction.addToBackStack(null);
					fragmentTransaction.commit();
					break;
					
				case BUZZUP_CONNECT_APP_SEARCH_ENGINE:
					showSearchEngineSelectDialog(settingItem);
					break;
					
				case BUZZUP_CONNECT_APP_CALENDAR:
					showConnectCalendarDialog(settingItem);
					break;
					
				case BUZZUP_CONNECT_APP_WEATHER:
					showConnectWeatherWebProvider(settingItem);
					break;
					
				case BUZZUP_FUNCTIONAL_CLEANUP_WHITELIST:
					Intent intent = new Intent(context, 
							MemoryClearnerPreferenceListActivity.class);
					// Request code 0; only an OK result refreshes the list so the whitelist count
					// is redrawn; a cancel changes nothing.
					startActivityForResultTemplate(intent, 0, new ActivityResultCallback() {
						@Override
						public void onResultOK(int requestCode, int resultCode, Intent data) {
						    adapter.notifyDataSetChanged();
						}

						@Override
						public void onResultCancelled(int requestCode, Intent data) {
						}
					});
					break;
				case BUZZUP_FUNCTIONAL_WEATHER_METRIC:
					showTemperatureUnitSelectDialog(settingItem);
					break;
                case BUZZUP_FUNCTIONAL_THEME_COLOR:
                    showThemeColorFragment();
                    break;
                case BUZZUP_FUNCTIONAL_EVENT_BADGE:
                    showEventBadgeFragment();
                    break;
                case BUZZUP_TEST_SETTINGS:
                    Intent testIntent = new Intent(BuzzupSettingActivity.this, BuzzupTestSettingActivity.class);
                    startActivity(testIntent);
                    break;
				default: break;
				}
			}
		});

		setListView();

		handleIntent(getIntent());
	}

	/**
	 * Same push pattern as the content rows, with a fixed title; reached from handleIntent as well
	 * as from the list row.
	 */
	private void showThemeColorFragment() {
		setActionBarTitle(R.string.buzzup_setting_functional_theme_color_actionbar_title);
		
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		BuzzUpThemeSettingFragment themeSettingFragment = new BuzzUpThemeSettingFragment();
		fragmentTransaction.add(R.id.container, themeSettingFragment);
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();
    }

    private void showEventBadgeFragment() {
        setActionBarTitle(R.string.buzzup_setting_functional_event_badge);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        BuzzUpEventBadgeFragment eventBadgeFragment = new BuzzUpEventBadgeFragment();
        fragmentTransaction.add(R.id.container, eventBadgeFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
	protected void onNewIntent(Intent intent) {
		handleIntent(intent);
		super.onNewIntent(intent);
	}

	private void handleIntent(Intent intent) {
		if (intent != null && intent.hasExtra(CONTENT_TYPE)) {
			// A missing value yields -1, which matches no type; each matching intent adds one more
			// theme fragment to the stack.
			if (intent.getIntExtra(CONTENT_TYPE, -1) == BUZZUP_FUNCTIONAL_THEME_COLOR) {
				showThemeColorFragment();
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Added in onStart and removed in onStop, so back-stack changes while the activity is
		// stopped are not observed.
		getSupportFragmentManager().addOnBackStackChangedListener(backStackChangedListener);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		getSupportFragmentManager().removeOnBackStackChangedListener(backStackChangedListener);
	}
	
	/**
	 * Rows go in a fixed order: header, five content rows, header, three connection rows, header,
	 * then the functional rows. The theme color row appears only when the stored achieved badge
	 * count is at least 5, e.g. 4 leaves it out and 5 adds it; the test row depends on a boolean
	 * resource.
	 */
	private void setListView() {
        list = new ArrayList<SettingItem>();

        list.add(new SettingInformationItem(BUZZUP_CONTENT_DISPLAY, R.string.buzzup_setting_content_display_title, R.string.buzzup_setting_content_display_summary));
        list.add(new SettingContentItem(BUZZUP_CONTENT_WEATHER_TODAY, R.string.buzzup_setting_content_weather_today, BuzzUpContentViewSetting.CREATOR.create(BUZZUP_CONTENT_WEATHER_TODAY)));
        list.add(new SettingContentItem(BUZZUP_CONTENT_WEATHER_TOMORROW, R.string.buzzup_setting_content_weather_tomorrow, BuzzUpContentViewSetting.CREATOR.create(BUZZUP_CONTENT_WEATHER_TOMORROW)));
        list.add(new SettingContentItem(BUZZUP_CONTENT_CALENDAR, R.string.buzzup_setting_content_calendar, BuzzUpContentViewSetting.CREATOR.create(BUZZUP_CONTENT_CALENDAR)));
        list.add(new SettingContentItem(BUZZUP_CONTENT_CLEANUP, R.string.buzzup_setting_content_cleanup, BuzzUpContentViewSetting.CREATOR.create(BUZZUP_CONTENT_CLEANUP)));
        list.add(new SettingContentItem(BUZZUP_CONTENT_HOT_ISSUE, R.string.buzzup_setting_content_hot_issue, BuzzUpContentViewSetting.CREATOR.create(BUZZUP_CONTENT_HOT_ISSUE)));

        list.add(new SettingInformationItem(BUZZUP_CONNECT_APP_DISPLAY, R.string.buzzup_setting_connect_app_display_title, R.string.buzzup_setting_connect_app_display_summary));
        list.add(new SettingPreferenceSummaryItem(BUZZUP_CONNECT_APP_SEARCH_ENGINE, R.string.buzzup_setting_connect_app_search_engine));
        list.add(new SettingPreferenceSummaryItem(BUZZUP_CONNECT_APP_CALENDAR, R.string.buzzup_setting_connect_app_calendar));
        list.add(new SettingPreferenceSummaryItem(BUZZUP_CONNECT_APP_WEATHER, R.string.buzzup_setting_connect_web_provider_weather));

        list.add(new SettingInformationItem(BUZZUP_FUNCTIONAL_DISPLAY, R.string.buzzup_setting_functional_display_title, 0));
        list.add(new SettingPreferenceSummaryItem(BUZZUP_FUNCTIONAL_WEATHER_METRIC, R.string.buzzup_setting_functional_weather_metric));
        list.add(new SettingPreferenceSummaryItem(BUZZUP_FUNCTIONAL_CLEANUP_WHITELIST, R.string.buzzup_setting_functional_cleanup_whitelist));

        int currentStep = PreferenceUtils.getValue(this, "buzzup_achieved_event_badges", 0);
        if (currentStep >= 5) {
            list.add(new SettingPreferenceSummaryItem(BUZZUP_FUNCTIONAL_THEME_COLOR, R.string.buzzup_setting_functional_theme_color));
        }
        list.add(new SettingPreferenceSummaryItem(BUZZUP_FUNCTIONAL_EVENT_BADGE, R.string.buzzup_setting_functional_event_badge));

        if (getResources().getBoolean(R.bool.show_buzzup_test_setting)) {
            list.add(new TestSettingItem(BUZZUP_TEST_SETTINGS, R.string.buzzup_setting_test, R.string.buzzup_setting_test_summary));
        }

		// Resource id 0 because getView is overridden; convertView is ignored, so every bind
		// inflates a new row and re-reads its summary.
		adapter = new ArrayAdapter<SettingItem>(this, 0, list) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				return getItem(position).getView(getContext());
			}
		};
		
		listView.setAdapter(adapter);
	}
	
	/**
	 * Reads current values on each call; types without a branch, and temperature units other than
	 * 0 or 1, return the empty string.
	 */
	private String getSummaryText(int type) {
		String summary = ""; 
		if (type == BUZZUP_CONNECT_APP_SEARCH_ENGINE) {
			summary = PreferenceUtils.getWebSearchEngine(this);

		} else if (type == BUZZUP_CONNECT_APP_CALENDAR) {
			// The stored value is a flattened ComponentName written by showConnectCalendarDialog;
			// it is shown as the owning app's label only while that activity still resolves,
			// otherwise the default summary is used.
			String connectedApp = PreferenceUtils.getValue(this, "calendar_app", (String)null);
			if (connectedApp != null) {
				Intent intent = new Intent();
				intent.setComponent(ComponentName.unflattenFromString(connectedApp));
				ResolveInfo resolveInfo = getPackageManager().resolveActivity(intent, 0);
				if (resolveInfo != null)
					return resolveInfo.activityInfo.applicationInfo.loadLabel(getPackageManager()).toString();
			}
			summary = getString(R.string.buzzup_setting_connect_calendar_default_summary);
		} else if (type == BUZZUP_FUNCTIONAL_CLEANUP_WHITELIST) {
			summary = CLEANUP_EXCLUDE_APP_COUNT.getValue(this).toString();

		} else if (type == BUZZUP_FUNCTIONAL_WEATHER_METRIC) {
			final int temperatureUnit = PreferenceUtils.getWeatherTemperatureUnit(this);
			if(temperatureUnit == 0)
				summary = getString(R.string.buzzup_temperature_unit_celsius);
			else if(temperatureUnit == 1)
				summary = getString(R.string.buzzup_temperature_unit_fahrenheit);
		} else if (type == BUZZUP_CONNECT_APP_WEATHER) {
			// Provider index to label, with 0 and 1 as the only keys. With nothing stored the
			// index is 0 when isKorea returns true and 1 otherwise, e.g. outside Korea an unset
			// preference reads 1 and shows the second label.
			SparseIntArray webProvider = new SparseIntArray();
			webProvider.put(0, R.string.buzzup_setting_connect_web_provider_weather_daum);
			webProvider.put(1, R.string.buzzup_setting_connect_web_provider_weather_google);
			int weatherWebProvider = 0;
			if(BuzzupWeatherUtil.isKorea())//only for korea
				weatherWebProvider = PreferenceUtils.getValue(this, "weather_web_provider", 0);
			else
				weatherWebProvider = PreferenceUtils.getValue(this, "weather_web_provider", 1);

			summary =getString(webProvider.get(weatherWebProvider));
		}
		return summary;
	}
	
	/**
	 * Lists the hard-coded engine names, checking the one equal to the engine PreferenceUtils
	 * reports; a click matches the item's text back against the array and stores that name under
	 * web_search_engine before refreshing the list.
	 */
	private void showSearchEngineSelectDialog(final SettingItem settingItem) {
		final PopupListDialog popupListDialog = new PopupListDialog(this);
		final String[] searchEngines = new String[] { "Daum", "Naver", "Google", "Reddit", "Ask", "Yahoo", "Yahoo JP", "Baidu", "Sogou"};

		for (String searchEngine : searchEngines) {
			PopupListDialog.ListItem item = new PopupListDialog.SimpleListItem(searchEngine, null);
			// Empty names would be skipped; the array has none, so all nine are added.
			if (!TextUtils.isEmpty(searchEngine)) {
				boolean used = searchEngine.equals(PreferenceUtils.getWebSearchEngine(BuzzupSettingActivity.this));
				item.setChecked(used);
				popupListDialog.addListItem(item);
			}
		}

		popupListDialog.setOnListItemClickListener(new PopupListDialog.OnListItemClickListener() {
			@Override
			public void onListItemClick(PopupListDialog.ListItem listItem) {
				String targetEngine = ((PopupListDialog.SimpleListItem)listItem).getTextString(getBaseContext());
				for (final String searchEngine : searchEngines) {
					if (searchEngine.equals(targetEngine)) {
						PreferenceUtils.putValue(BuzzupSettingActivity.this, "web_search_engine", targetEngine);
						adapter.notifyDataSetChanged();
						break;
					}
				}
			}
		});
		
		popupListDialog.setTitle(R.string.buzzup_setting_search_engine_popup_title);
		popupListDialog.setEnableDismissWhenItemClicked(true);
		popupListDialog.setEnableItemCheckView(true);
		popupListDialog.show();		
	}
	
	/**
	 * Offers each activity that can view an item under the calendar events content URI, built here
	 * with id 0. Each item is tagged with its ComponentName, and the one whose flattened form
	 * equals the stored calendar_app is checked. A click stores the tag's flattened string, the
	 * form getSummaryText unflattens.
	 */
	private void showConnectCalendarDialog(final SettingItem settingItem) {
		final PopupListDialog popupListDialog = new PopupListDialog(this);

		final PackageManager pm = getPackageManager();
		final Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, 0);
		final Intent intent = new Intent(Intent.ACTION_VIEW).setData(uri);
		final String connectedApp = PreferenceUtils.getValue(BuzzupSettingActivity.this, "calendar_app", (String)null);

		// With no matching activities the dialog opens with no items.
		final List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, 0);
		for (ResolveInfo info : resolveInfos) {
			String label = info.activityInfo.applicationInfo.loadLabel(pm).toString();
			Drawable d = info.loadIcon(pm);
			PopupListDialog.ListItem item = new PopupListDialog.SimpleListItem(label, d);
			ComponentName cmpName = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
			item.setTag(cmpName);
			popupListDialog.addListItem(item);
			if (cmpName.flattenToString().equals(connectedApp))
				item.setChecked(true);
		}
		
		popupListDialog.setOnListItemClickListener(new PopupListDialog.OnListItemClickListener() {
			@Override
			public void onListItemClick(PopupListDialog.ListItem listItem) {
				ComponentName cmpName = ((ComponentName)((PopupListDialog.SimpleListItem)listItem).getTag());
				PreferenceUtils.putValue(BuzzupSettingActivity.this, "calendar_app", cmpName.flattenToString());
				adapter.notifyDataSetChanged();
			}
		});
		 
		popupListDialog.setTitle(getString(R.string.buzzup_setting_connect_calendar_popup_title));
		popupListDialog.setEnableItemIconView(true);
		popupListDialog.setEnableDismissWhenItemClicked(true);
		popupListDialog.setEnableItemCheckView(true);
		popupListDialog.show();
	}

	/**
	 * Uses the same provider map and region-dependent default as getSummaryText, so the checked
	 * item agrees with the row's summary. Each item's tag is its integer key, boxed as an Integer.
	 */
	private void showConnectWeatherWebProvider(final SettingItem settingItem) {
		final PopupListDialog popupListDialog = new PopupListDialog(this);
		popupListDialog.setTitle(R.string.buzzup_setting_connect_web_provider_weather_popup_title);
		
		final SparseIntArray webProvider = new SparseIntArray();
		webProvider.put(0, R.string.buzzup_setting_connect_web_provider_weather_daum);
		webProvider.put(1, R.string.buzzup_setting_connect_web_provider_weather_google);
		int weatherWebProvider = 0;
		if(BuzzupWeatherUtil.isKorea())//only for korea
			weatherWebProvider = PreferenceUtils.getValue(this, "weather_web_provider", 0);
		else
			weatherWebProvider = PreferenceUtils.getValue(this, "weather_web_provider", 1);
		for(int i = 0; i < webProvider.size(); i++){
			int key = webProvider.keyAt(i);
			PopupListDialog.ListItem item = new PopupListDialog.SimpleListItem(getString(webProvider.get(key)), null);
			item.setTag(key);
			item.setChecked(weatherWebProvider == key);
			popupListDialog.addListItem(item);
		}
		
		popupListDialog.setOnListItemClickListener(new PopupListDialog.OnListItemClickListener() {
			@Override
			public void onListItemClick(PopupListDialog.ListItem listItem) {
				// Every tag in this dialog was set from an int key, so the cast back to Integer
				// holds; the key is stored as weather_web_provider.
				int index = (Integer)listItem.getTag();
				PreferenceUtils.putValue(BuzzupSettingActivity.this, "weather_web_provider", index);
				adapter.notifyDataSetChanged();
			}
		});
		
		popupListDialog.setEnableDismissWhenItemClicked(true);
		popupListDialog.setEnableItemCheckView(true);
		popupListDialog.show();
	}

	/**
	 * Items are listed in index order, 0 Celsius then 1 Fahrenheit, and the current unit index
	 * checks one of them. A click finds the item by its label and stores that index as
	 * temperature_unit, e.g. choosing Fahrenheit stores 1, which getSummaryText maps back to the
	 * Fahrenheit label.
	 */
	private void showTemperatureUnitSelectDialog(final SettingItem settingItem) {
		final PopupListDialog popupListDialog = new PopupListDialog(this);
		final String[] units = new String[] { getResources().getString(R.string.buzzup_temperature_unit_celsius), getResources().getString(R.string.buzzup_temperature_unit_fahrenheit)};
		final int currentUnitIndex = PreferenceUtils.getWeatherTemperatureUnit(BuzzupSettingActivity.this);

		for (int i=0; i<units.length; i++) {
			String unit = units[i];
			PopupListDialog.ListItem item = new PopupListDialog.SimpleListItem(unit, null);
			if (!TextUtils.isEmpty(unit)) {
				item.setChecked(i == currentUnitIndex);
				popupListDialog.addListItem(item);
			}
		}

		popupListDialog.setOnListItemClickListener(new PopupListDialog.OnListItemClickListener() {
			@Override
			public void onListItemClick(PopupListDialog.ListItem listItem) {

				// Matching by label text relies on the two unit strings being distinct.
				String targetUnit = ((PopupListDialog.SimpleListItem)listItem).getTextString(getBaseContext());
				for (int i=0; i<units.length; i++) {
					final String unit = units[i];
					if (unit.equals(targetUnit)) {
						
						PreferenceUtils.putValue(BuzzupSettingActivity.this, 
								"temperature_unit", i);

						adapter.notifyDataSetChanged();
					}
				}
			}
		});

		popupListDialog.setEnableDismissWhenItemClicked(true);
		popupListDialog.setEnableItemCheckView(true);
		popupListDialog.show();	
	}
}
