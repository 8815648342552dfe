/*
 * A debug screen lists fixed test actions and runs the chosen one when its row is tapped.
 * setListView builds one SettingItem per action, and updateSummaryText fills in each summary once,
 * when the list is built. The click listener switches on the item's type. Depending on the type,
 * it fires a notification, changes the badge and page state in EventBadgeController, opens
 * ThumbupWeatherTestActivity, or shows a reset dialog. The adapter can render switch rows backed
 * by preferences, but every item added here uses the title-and-summary layout.
 */
package com.bradetro.alfred.thumbup.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.bradetro.alfred.thumbup.BuzzUpService;
import com.bradetro.alfred.thumbup.BuzzUpTriggerActivity;
import com.bradetro.alfred.thumbup.alarm.CalendarEventNotification;
import com.bradetro.alfred.thumbup.alarm.DailyWeatherNotification;
import com.bradetro.alfred.thumbup.alarm.HotIssueNotification;
import com.bradetro.alfred.thumbup.alarm.MemoryCleanerNotification;
import com.bradetro.alfred.thumbup.event.EventBadgeController;
import com.bradetro.alfred.thumbup.util.PreferenceUtils;
import com.quabevik.aqua.launcher.app.dialog.BuzzAlertDialog;
import com.quabevik.aqua.launcher.app.settings.AbsSettingsListActivity;
import com.quabevik.aqua.launcher.libcore.R;
import com.quabevik.aqua.launcher.view.BuzzSwitch;
import com.quabevik.aqua.launcher.view.PopupLayerView;

import java.util.ArrayList;
import java.util.List;

public class BuzzupTestSettingActivity extends AbsSettingsListActivity {

    /**
     * Row type codes. Both onItemClick and updateSummaryText branch on these values, so a new row
     * needs a case in each.
     */
    private static final int BUZZUP_RESET_SETTINGS = 0;
    private static final int BUZZUP_USAGE_STATISTICS = 1;
    private static final int BUZZUP_CONTENT_WEATHER_TODAY_FIRE = 2;
    private static final int BUZZUP_CONTENT_WEATHER_TOMORROW_FIRE = 3;
    private static final int BUZZUP_CONTENT_CALENDAR_FIRE = 4;
    private static final int BUZZUP_CONTENT_CLEANER_FIRE = 5;
    private static final int BUZZUP_CONTENT_HOTISSUE_FIRE = 6;
    private static final int BUZZUP_CONTENT_REWARD_PAGE_ADD = 7;
    private static final int BUZZUP_CONTENT_REWARD_CLEAR = 8;
    private static final int BUZZUP_WEATHER_RANDOM_TEXT = 9;

    /**
     * Layout codes read by the adapter's getView to choose which row layout to inflate.
     */
    private final int LAYOUT_TYPE_SWITCH = 0;
    private final int LAYOUT_TYPE_SWITCH_SUMMARY_TEXT = 1;
    private final int LAYOUT_TYPE_TITLE_SUMMARY = 2;
    private final int LAYOUT_TYPE_SINGLELINE_TEXT = 3;

    private ListView listView;
    private List<SettingItem> list;
    private ArrayAdapter<SettingItem> adapter;
    public static final String EXTRA_OPEN_POPUP = "openPopup";
    private PopupLayerView popupLayerView;

    /**
     * One row of the list. The type chooses the click action and the summary text. The preference
     * key and its default are used only by the switch layouts.
     */
    private class SettingItem {
        public final int type;
        public final String title;
        /**
         * Placeholder that stays visible only for a type that updateSummaryText does not handle.
         */
        public String summary = "Default Summary";
        public final int layoutType;
        public String preferenceKey;
        public boolean preferenceDefaultValue;

        /**
         * The key and default are read and written through PreferenceUtils when the row is drawn
         * as a switch.
         */
        SettingItem(int type, String title, int layoutType, String key, boolean defaultValue) {
            this.type = type;
            this.title = title;
            this.layoutType = layoutType;
            this.preferenceKey = key;
            this.preferenceDefaultValue = defaultValue;
        }

        SettingItem(int type, String title, int layoutType) {
            // Leaves the preference key null, so rows built this way must not use a switch layout.
            this(type, title, layoutType, null, false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.buzzup_settings_activity);
        listView = (ListView) findViewById(android.R.id.list);
        // Reads the adapter field at click time; setListView assigns it before any row can be
        // tapped.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Most actions take the base context, but the delayed today-weather action and the
                // launched activity use the activity itself.
                final Context context = getBaseContext();
                SettingItem item = adapter.getItem(position);
                ToggleButton btn = (ToggleButton) view.findViewById(R.id.switchWidget);

                switch (item.type) {
                case BUZZUP_RESET_SETTINGS:
                    // The badge list, the badge count and the event page are cleared at once,
                    // before the dialog appears. Cancelling the dialog does not restore them.
                    EventBadgeController.getInstance().setAchievedBadges(new ArrayList<>());
                    EventBadgeController.getInstance().setCurrentExplictNumBadges(0);
                    EventBadgeController.getInstance().setEventViewPage(0);
                    showResetDialog();
                    
                    break;
                case BUZZUP_CONTENT_WEATHER_TODAY_FIRE:
                    // Fire today's weather notification after a short delay
                    Handler h = new Handler();
                    // The Handler belongs to the UI thread that runs this listener, so the
                    // notification fires on that thread 5000 ms after the tap.
                    h.postDelayed(new Runnable(){
                        @Override
                        public void run() {
                        	DailyWeatherNotification.notifyEvent(BuzzupTestSettingActivity.this, DailyWeatherNotification.TYPE_TODAY);
                        }
                    }, 5000);
                    break;
                case BUZZUP_CONTENT_WEATHER_TOMORROW_FIRE:
                	// Unlike the today case, the tomorrow notification fires at once.
                	DailyWeatherNotification.notifyEvent(context, DailyWeatherNotification.TYPE_TOMORROW);
                    break;
                case BUZZUP_CONTENT_CALENDAR_FIRE:               	
                   CalendarEventNotification.makeCalendarNotification(context);  
                    break;
                case BUZZUP_CONTENT_CLEANER_FIRE:
                	MemoryCleanerNotification.makeMemoryCleanerNotification(context);   
                    break;
                case BUZZUP_CONTENT_HOTISSUE_FIRE:
                    HotIssueNotification.makeHotIssueNotification(context);
                    break;
                case BUZZUP_CONTENT_REWARD_CLEAR:
                    EventBadgeController.getInstance().setAchievedBadges(new ArrayList<>());
                    EventBadgeController.getInstance().setCurrentExplictNumBadges(0);
                    EventBadgeController.getInstance().setEventViewPage(0);  
                    Toast.makeText(context, "뱃지 카운트가 초기화 되었습니다", Toast.LENGTH_SHORT).show();
                	break;
                case BUZZUP_CONTENT_REWARD_PAGE_ADD:
                    // Read, increment, then write back. A stored page of 2 becomes 3, and the
                    // toast reads the value back and shows 3.
                    int viewPage = EventBadgeController.getInstance().getEventViewPage();
                    viewPage++;
                    EventBadgeController.getInstance().setEventViewPage(viewPage);
                    Toast.makeText(context, "이벤트 페이지가 "+ EventBadgeController.getInstance().getEventViewPage() + "이 되었습니다.", Toast.LENGTH_SHORT).show();
                    break;
                case BUZZUP_WEATHER_RANDOM_TEXT:
                	// Opens the weather preview screen, where a test weather ID can be picked.
                	Intent intent = new Intent(BuzzupTestSettingActivity.this, ThumbupWeatherTestActivity.class);	
                	startActivity(intent);
                	break;
                // Has no action; the row only displays the counts from updateSummaryText.
                case BUZZUP_USAGE_STATISTICS:
                    break;
                }
            }
        });

        popupLayerView = (PopupLayerView) findViewById(R.id.popup_layer);
        // Must run after listView has been found, because setListView attaches the adapter to it.
        setListView();
    }

    private void setListView() {

        list = new ArrayList<SettingItem>();
        list.add(new SettingItem(BUZZUP_RESET_SETTINGS, getString(R.string.buzzup_setting_reset), LAYOUT_TYPE_TITLE_SUMMARY));
        list.add(new SettingItem(BUZZUP_USAGE_STATISTICS, getString(R.string.buzzup_setting_usage_statistics_title), LAYOUT_TYPE_TITLE_SUMMARY));
        list.add(new SettingItem(BUZZUP_CONTENT_WEATHER_TODAY_FIRE, getString(R.string.buzzup_setting_daily_alarm_today_fire_title), LAYOUT_TYPE_TITLE_SUMMARY));
        list.add(new SettingItem(BUZZUP_CONTENT_WEATHER_TOMORROW_FIRE, getString(R.string.buzzup_setting_daily_alarm_tomorrow_fire_title), LAYOUT_TYPE_TITLE_SUMMARY));
        list.add(new SettingItem(BUZZUP_CONTENT_CALENDAR_FIRE, getString(R.string.buzzup_setting_calendar_alarm_fire_title), LAYOUT_TYPE_TITLE_SUMMARY));
        list.add(new SettingItem(BUZZUP_CONTENT_CLEANER_FIRE, getString(R.string.buzzup_setting_cleaner_alarm_fire_title), LAYOUT_TYPE_TITLE_SUMMARY));
        list.add(new SettingItem(BUZZUP_CONTENT_HOTISSUE_FIRE, getString(R.string.buzzup_setting_hotissue_alarm_fire_title), LAYOUT_TYPE_TITLE_SUMMARY));
        list.add(new SettingItem(BUZZUP_CONTENT_REWARD_PAGE_ADD, getString(R.string.buzzup_setting_event_page_add_title), LAYOUT_TYPE_TITLE_SUMMARY));
        list.add(new SettingItem(BUZZUP_CONTENT_REWARD_CLEAR, getString(R.string.buzzup_setting_event_badge_clear_title), LAYOUT_TYPE_TITLE_SUMMARY));
        list.add(new SettingItem(BUZZUP_WEATHER_RANDOM_TEXT, getString(R.string.buzzup_setting_random_weather), LAYOUT_TYPE_TITLE_SUMMARY));
        // Summaries are computed once, here. The usage counts therefore stay as they were when the
        // activity was created.
        for (SettingItem item : list) {
            updateSummaryText(item);
        }

        // The resource id 0 is never inflated, because getView is overridden and inflates its own
        // layouts.
        adapter = new ArrayAdapter<SettingItem>(this, 0, list) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                Context context = getContext();
                View view;
                final SettingItem item = getItem(position);

                if (item.layoutType == LAYOUT_TYPE_SINGLELINE_TEXT) {
                    // Each call inflates a fresh row and ignores convertView. This is affordable
                    // only because the list is short and fixed.
                    view = LayoutInflater.from(context).inflate(R.layout.preference_single_line_list_row_with_btn, null, false);
                } else if (item.layoutType == LAYOUT_TYPE_TITLE_SUMMARY) {
                    view
                    = LayoutInflater.from(context).inflate(R.layout.list_row_title_and_summary, null, false);
                } else {
                    view = LayoutInflater.from(context).inflate(R.layout.preference_header_switch_item, null, false);

                    BuzzSwitch buttonView = (BuzzSwitch) view.findViewById(R.id.switchWidget);

                    if (item.layoutType == LAYOUT_TYPE_SWITCH || item.layoutType == LAYOUT_TYPE_SWITCH_SUMMARY_TEXT) {
                        // Shows the stored preference value, falling back to the item's default
                        // when nothing has been saved.
                        boolean value = PreferenceUtils.getValue(BuzzupTestSettingActivity.this, item.preferenceKey, item.preferenceDefaultValue);
                        buttonView.setChecked(value);

                        buttonView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // Each toggle writes straight to preferences, so the stored value
                                // changes without any separate save step.
                                PreferenceUtils.putValue(context, item.preferenceKey, isChecked);
                            }
                        });
                    }

                    TextView summaryView = (TextView)view.findViewById(R.id.summary);
		    summaryView.setSingleLine();
                    summaryView.setEllipsize(TextUtils.TruncateAt.END);
                    // A plain switch row hides its summary. The summary text is still set below,
                    // but it is not shown.
                    if (item.layoutType == LAYOUT_TYPE_SWITCH) {
                        summaryView.setVisibility(View.GONE);
                        summaryView.setOnClickListener(null);
                    }
                }

                TextView titleView = (TextView) view.findViewById(R.id.title);
                titleView.setText(item.title);

                // The summary view is looked up again so this step covers every layout, not just
                // the switch branch.
                TextView summaryView = (TextView) view.findViewById(R.id.summary);
                summaryView.setText(item.summary);

                return view;
            }
        };

        listView.setAdapter(adapter);
    }

    private void updateSummaryText(SettingItem item) {
        if (item.type == BUZZUP_RESET_SETTINGS) {
            item.summary = getString(R.string.buzzup_setting_reset_summary);
        } else if (item.type == BUZZUP_CONTENT_WEATHER_TODAY_FIRE) {
            item.summary = getString(R.string.buzzup_setting_daily_alarm_today_fire_summary);
        } else if (item.type == BUZZUP_CONTENT_WEATHER_TOMORROW_FIRE) {
            item.summary = getString(R.string.buzzup_setting_daily_alarm_tomorrow_fire_summary);
        } else if (item.type == BUZZUP_CONTENT_CALENDAR_FIRE) {
            item.summary = getString(R.string.buzzup_setting_calendar_alarm_fire_summary);
        } else if (item.type == BUZZUP_CONTENT_CLEANER_FIRE) {
            item.summary = getString(R.string.buzzup_setting_cleaner_alarm_fire_summary);
        } else if (item.type == BUZZUP_CONTENT_HOTISSUE_FIRE) {
            item.summary = getString(R.string.buzzup_setting_hotissue_alarm_fire_summary);
        } else if (item.type == BUZZUP_USAGE_STATISTICS) {
            // The today and total counters are read from BuzzUpTriggerActivity's stored values and
            // formatted into the summary string.
            int today = BuzzUpTriggerActivity.BUZZUP_TODAY_COUNT.getValue(BuzzupTestSettingActivity.this);
            int total = BuzzUpTriggerActivity.BUZZUP_TOTAL_COUNT.getValue(BuzzupTestSettingActivity.this);
            item.summary = getString(R.string.buzzup_setting_usage_statistics_summary, today, total);
        } else if (item.type == BUZZUP_CONTENT_REWARD_PAGE_ADD) {            
            item.summary = getString(R.string.buzzup_setting_event_page_add_summary);
        } else if (item.type == BUZZUP_CONTENT_REWARD_CLEAR) {            
            item.summary = getString(R.string.buzzup_setting_event_badge_clear_summary);
        } else if (item.type == BUZZUP_WEATHER_RANDOM_TEXT) {            
            item.summary = getString(R.string.buzzup_setting_random_weather_summary);
        }
    }

    private void showResetDialog() {

        final BuzzAlertDialog dialog = new BuzzAlertDialog(this);
        dialog.setMessage(getString(R.string.buzzup_setting_reset_message));

        // The cancel button has no listener, so it only closes the dialog; badge state was already
        // cleared when the row was tapped.
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), null);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.confirm), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Preferences are reset first, then the service is stopped, and the screen closes
                // only after both.
                PreferenceUtils.reset(getApplicationContext());
                BuzzUpService.stopBuzzUpService(getBaseContext());
                BuzzupTestSettingActivity.this.finish();
            }
        });

        dialog.show();
    }

}
