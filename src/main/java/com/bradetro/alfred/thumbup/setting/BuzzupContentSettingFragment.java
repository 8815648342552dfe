/*
 * Shows and edits one BuzzUpContentViewSetting taken from the fragment arguments. The screen has a
 * preview of the content, a display on/off toggle placed in the activity's custom action bar, a
 * radio group for notification method 0, 1 or 2, and rows for a notification condition and a
 * notification time. Every listener writes the user's choice straight into the shared setting
 * object and then refreshes the views it affects, so that object carries all changes.
 * updateViewState derives visibility and alpha from the setting. onDestroyView removes the toggle
 * that onCreateView added, so the two stay paired.
 */
package com.bradetro.alfred.thumbup.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import com.bradetro.alfred.thumbup.util.Utils;
import com.quabevik.aqua.launcher.app.view.BuzzActionBarLayout;
import com.quabevik.aqua.launcher.libcore.R;
import com.quabevik.aqua.launcher.view.PopupListDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BuzzupContentSettingFragment extends Fragment {

	/**
	 * Held as a field so onDestroyView can remove the very instance that onCreateView added to the
	 * action bar.
	 */
	private ToggleButton toggleButton;

	/**
	 * Every listener mutates this one object in place; nothing here copies it back to the
	 * arguments.
	 */
	private BuzzUpContentViewSetting contentViewSetting;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The arguments must carry a serializable under ARGUMENT_KEY; without it this field stays
		// null and onCreateView fails on its first use.
		contentViewSetting = (BuzzUpContentViewSetting) getArguments()
				.getSerializable(BuzzUpContentViewSetting.ARGUMENT_KEY);
		
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The cloned inflater carries Theme_Activity_Buzz, so both the main layout and the preview
		// layout inflated later through it get this theme.
		ContextThemeWrapper themeWrapper = new ContextThemeWrapper(getActivity(), R.style.Theme_Activity_Buzz);
		LayoutInflater newInflater = inflater.cloneInContext(themeWrapper);
		
		View view = newInflater.inflate(R.layout.buzzup_content_setting, container, false);

		// custom action bar
		toggleButton = new ToggleButton(getActivity());
		// The state is set before the listener is attached at the end of this block, so this
		// initial setChecked does not write back into the setting.
		toggleButton.setChecked(contentViewSetting.isDisplayed());
		toggleButton.setBackgroundResource(R.drawable.buzzup_content_setting_toggle);
		// Clearing the on and off texts leaves only the drawable background, so the button shows
		// as an image switch with no label.
		toggleButton.setTextOn(null);
		toggleButton.setTextOff(null);
		toggleButton.setText(null);
		toggleButton.setOnCheckedChangeListener(toggleCheckChangedListener);

		BuzzActionBarLayout actionBar = (BuzzActionBarLayout) getActivity().getActionBar().getCustomView();
		// The toggle is sized 49 by 21 dp and is vertically centred at the right of the action
		// bar's widget area.
		actionBar.addWidgetView(toggleButton, new FrameLayout.LayoutParams(
				Utils.dpToPx(getActivity(), 49),
				Utils.dpToPx(getActivity(), 21),
				Gravity.CENTER_VERTICAL | Gravity.RIGHT));

		// preview
		previewPart = (LinearLayout) view.findViewById(R.id.preview_part);
		
		FrameLayout preview = (FrameLayout) view.findViewById(R.id.preview);
		newInflater.inflate(contentViewSetting.getPreviewResLayoutId(), preview);
		// This clickable view is added last to the FrameLayout, so it lies above the inflated
		// preview and takes its touches; the sample content cannot be used.
		View touchInterceptView = new View(getActivity());
		touchInterceptView.setClickable(true);
		FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		preview.addView(touchInterceptView, layoutParam);

		TextView description = (TextView) view.findViewById(R.id.description);
		description.setText(contentViewSetting.getPreviewDescriptionId());

		// noti method
		notiPart = (LinearLayout) view.findViewById(R.id.noti_part);
		notiSetting = (LinearLayout) notiPart.findViewById(R.id.noti_setting);
		
		// method
		RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.buzzup_content_setting_notify_method_group);
		// The method values are 0 for above, 1 for below and 2 for none; any other value leaves no
		// button checked. The listener is set only afterwards, so this setChecked does not call
		// setNotiMethod.
		int notiMethod = contentViewSetting.getNotiMethod();
		if (notiMethod == 0) {
			RadioButton tickerAbove = (RadioButton) radioGroup.findViewById(R.id.buzzup_content_setting_notify_above);
			tickerAbove.setChecked(true);
		} else if (notiMethod == 1) {
			RadioButton tickerBelow = (RadioButton) radioGroup.findViewById(R.id.buzzup_content_setting_notify_below);
			tickerBelow.setChecked(true);
		} else if (notiMethod == 2) {
			RadioButton tickerNone = (RadioButton) radioGroup.findViewById(R.id.buzzup_content_setting_notify_none);
			tickerNone.setChecked(true);
		}
		radioGroup.setOnCheckedChangeListener(radioCheckedChangedListener);
		
		// condition
		RelativeLayout notiConditionLayout = (RelativeLayout) view.findViewById(R.id.notify_condition);
		TextView notiConditionTitleView = (TextView) notiConditionLayout.findViewById(R.id.title);
		notiConditionTitleView.setText(R.string.buzzup_content_setting_noti_condition);
		View notConditionPreferenceBtn = notiConditionLayout.findViewById(R.id.preference_btn);
		notConditionPreferenceBtn.setVisibility(View.GONE);
		notiConditionView = (TextView) notiConditionLayout.findViewById(R.id.summary);

		View notConditionBelowDivider = view.findViewById(R.id.notify_condition_below_divider);
		
		// The condition row is shown, and made clickable, only for NOTI_EXCLUDE_TYPE; otherwise it
		// and its divider are hidden and get no click listener.
		if(contentViewSetting.getNotiTimeType() == BuzzUpContentViewSetting.NOTI_EXCLUDE_TYPE) {
			notiConditionView.setText(contentViewSetting.getNotiConditionForShown());
			notiConditionLayout.setOnClickListener(notiConditionListener);
			notiConditionLayout.setVisibility(View.VISIBLE);
			notConditionBelowDivider.setVisibility(View.VISIBLE);
		} else {
			notiConditionLayout.setVisibility(View.GONE);
			notConditionBelowDivider.setVisibility(View.GONE);
		}
		
		//time
		RelativeLayout notiTimeLayout = (RelativeLayout) view.findViewById(R.id.notify_time);
		TextView notiTimeTitle = (TextView) notiTimeLayout.findViewById(R.id.title);
		
		View notTimePreferenceBtn = notiTimeLayout.findViewById(R.id.preference_btn);
		notTimePreferenceBtn.setVisibility(View.GONE);
		
		// -1 means there is no time row. In that case notiTimeView stays null, but
		// timeChangeListener is attached only in the else branch, so the dialogs that write to
		// notiTimeView can't be opened.
		if(contentViewSetting.getNotiTimeResId() == -1) {
			notiTimeLayout.setVisibility(View.GONE);
		} else {
			notiTimeLayout.setVisibility(View.VISIBLE);
			notiTimeTitle.setText(contentViewSetting.getNotiTimeResId());
			notiTimeView = (TextView) notiTimeLayout.findViewById(R.id.summary);
			notiTimeView.setText(contentViewSetting.getNotiTimeForShown());
			notiTimeLayout.setOnClickListener(timeChangeListener);
		}
		
		// initial state
		updateViewState();

		return view;
	}

	/**
	 * Example: displayed false gives a half-transparent preview and hides the whole notification
	 * part, whatever the method. Displayed true with method 2 shows the part but hides its inner
	 * settings. It runs after each toggle or radio change.
	 */
	private void updateViewState() {
		if (contentViewSetting.isDisplayed()) {
			previewPart.setAlpha(1.0f);
			notiPart.setVisibility(View.VISIBLE);
		} else {
			previewPart.setAlpha(0.5f);
			notiPart.setVisibility(View.GONE);
		}
		if (contentViewSetting.getNotiMethod() == 2) {
			notiSetting.setVisibility(View.GONE);
		} else {
			notiSetting.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * These views are assigned in onCreateView and read by the listeners and dialogs below.
	 */
	private TextView notiTimeView;
	private TextView notiConditionView;
	private LinearLayout notiPart;
	private LinearLayout notiSetting;
	private LinearLayout previewPart;
	
	/**
	 * The listener fields are initialised when the fragment is built, so they exist before
	 * onCreateView hands them to views.
	 */
	private CompoundButton.OnCheckedChangeListener toggleCheckChangedListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			contentViewSetting.setDisplayed(isChecked);
			updateViewState();
		}
	};

	private RadioGroup.OnCheckedChangeListener radioCheckedChangedListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// The default is 0 when checkedId matches none of the three ids. The mapping mirrors
			// the one in onCreateView, so a round trip keeps the same number.
			int notiMethod = 0;
			if (checkedId == R.id.buzzup_content_setting_notify_above) {
				notiMethod = 0;
			} else if (checkedId == R.id.buzzup_content_setting_notify_below) {
				notiMethod = 1;
			} else if (checkedId == R.id.buzzup_content_setting_notify_none) {
				notiMethod = 2;
			}
			
			contentViewSetting.setNotiMethod(notiMethod);
			updateViewState();
		}
	};

	private View.OnClickListener timeChangeListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The time type picks the dialog; for any other type a click does nothing.
			if(contentViewSetting.getNotiTimeType() == BuzzUpContentViewSetting.NOTI_TIME_TYPE) {
				showTimePickerDialog();
			} else if(contentViewSetting.getNotiTimeType() == BuzzUpContentViewSetting.NOTI_EXCLUDE_TYPE) {
				showTimebandPickerDialog();
			}
		}
	};
	
	private void showTimePickerDialog() {
		// savedTime must be "HH:mm" with two-digit fields. For "07:30", substring(0,2) gives hour
		// 7 and substring(3,5) gives minute 30; a shorter string throws.
		String savedTime = contentViewSetting.getNotiTime();
		
		TimePicker timePicker = new TimePicker(getActivity());
		timePicker.setCurrentHour(Integer.parseInt(savedTime.substring(0, 2)));
		timePicker.setCurrentMinute(Integer.parseInt(savedTime.substring(3, 5)));
		Utils.setTimePickerTextColor(timePicker,
				getResources().getColor(R.color.buzzup_theme_color_skyblue));
		// The 12-hour view changes only the picker display; getCurrentHour still returns 0 to 23,
		// so the stored value stays 24-hour.
		timePicker.setIs24HourView(false);
		final TimePicker finalTimePicker = timePicker;

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(getString(R.string.buzzup_setting_alarm_weather_daily_time_title));
		builder.setView(timePicker);
		builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Locale.US keeps ASCII digits and %02d pads them, so hour 9 and minute 5 become
				// "09:05". That is the same form parsed when the dialog opens.
				final String hour = String.format(Locale.US, "%02d",
						finalTimePicker.getCurrentHour());
				final String minute = String.format(Locale.US, "%02d",
						finalTimePicker.getCurrentMinute());
				contentViewSetting.setNotiTime(hour + ":" + minute);
				notiTimeView.setText(contentViewSetting.getNotiTimeForShown());
			}
		});

		Resources.getSystem().getIdentifier("hor", "id", "android");
		builder.show();
	}
	
	private void showTimebandPickerDialog() {
		// In this mode notiTime holds timeband indices separated by ", ", so "0, 3, 6" gives [0,
		// 3, 6]. A piece that is not an integer makes parseInt throw.
		String[] timeband = TextUtils.split(contentViewSetting.getNotiTime(), ", ");
		List<Integer> savedNotiExactIds = new ArrayList<Integer>();
		for (String time : timeband) {
			savedNotiExactIds.add(Integer.parseInt(time));
		}
		
		PopupListDialog popupListDialog = new PopupListDialog(getActivity());
		popupListDialog.setTitle(R.string.buzzup_content_setting_exclude_noti_time_title);

		// Indexed in parallel with NOTI_TIMEBAND_STRING_IDS. The loop below runs over that array's
		// length, so it must not be longer than this one.
		int[] notiOptionSubText = new int[] {
				R.string.buzzup_timeband_early_morning_band,
				R.string.buzzup_timeband_morning1_band,
				R.string.buzzup_timeband_morning2_band,
				R.string.buzzup_timeband_noon_band,
				R.string.buzzup_timeband_afternoon_band,
				R.string.buzzup_timeband_evening_band,
				R.string.buzzup_timeband_night_band
		};

		Context context = getActivity();
		for(int i=0; i<BuzzUpContentViewSetting.NOTI_TIMEBAND_STRING_IDS.length; i++) {
			PopupListDialog.ListItem li = new PopupListDialog.SimpleListItem(context.getString(BuzzUpContentViewSetting.NOTI_TIMEBAND_STRING_IDS[i]) + context.getString(notiOptionSubText[i]), null);
			// The tag is the index i, the same number stored in notiTime and matched against the
			// saved ids.
			li.setTag(i);
			li.setChecked(savedNotiExactIds.contains(i));
			popupListDialog.addListItem(li);
		}
		
		// Dismiss-on-click is turned off below, so the choice is committed when the dialog closes.
		// Every checked tag is joined back with ", ", so checked items 1 and 4 store "1, 4".
		popupListDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// The dismissed dialog is the PopupListDialog built above, so the cast reads its
				// own items.
				PopupListDialog popupListDialog = (PopupListDialog) dialog;
				List<String> timebandList = new ArrayList<String>();
				for(int i=0; i<popupListDialog.getListItemCount(); i++) {
					PopupListDialog.ListItem li = popupListDialog.getListItem(i);
					if(li.isChecked()) {
						timebandList.add(String.valueOf((Integer)li.getTag()));
					}
				}
				
				contentViewSetting.setNotiTime(TextUtils.join(", ", timebandList.toArray()));
				notiTimeView.setText(contentViewSetting.getNotiTimeForShown());
			}
		});
		
		popupListDialog.setEnableDismissWhenItemClicked(false);
		popupListDialog.setEnableItemCheckView(true);
		popupListDialog.show();
	}

	//noticondition
	private View.OnClickListener notiConditionListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			showNotiConditionChangeDialog();
		}
	};

	protected void showNotiConditionChangeDialog() {
		// Single choice: only the item whose index equals the current condition starts checked. A
		// click stores that index, updates the summary and dismisses the dialog, since
		// dismiss-on-click is enabled.
		int currentType = contentViewSetting.getNotiCondition();

		PopupListDialog popupListDialog = new PopupListDialog(getActivity());
		popupListDialog.setTitle(R.string.buzzup_content_setting_noti_condition);

		Context context = getActivity();
		for (int i = 0; i < BuzzUpContentViewSetting.NOTI_CONDITION_STRING_IDS.length; i++) {
			PopupListDialog.ListItem li = new PopupListDialog.SimpleListItem(
					context.getString(BuzzUpContentViewSetting.NOTI_CONDITION_STRING_IDS[i]),
					null);
			li.setTag(i);
			li.setChecked(i == currentType);
			popupListDialog.addListItem(li);
		}

		popupListDialog.setOnListItemClickListener(new PopupListDialog.OnListItemClickListener() {
			@Override
			public void onListItemClick(PopupListDialog.ListItem listItem) {
				final int notiConditionIndex = (Integer) listItem.getTag();
				contentViewSetting.setNotiCondition(notiConditionIndex);
				notiConditionView.setText(contentViewSetting.getNotiConditionForShown());

			}
		});
		popupListDialog.setEnableDismissWhenItemClicked(true);
		popupListDialog.setEnableItemCheckView(true);
		popupListDialog.show();
	}

	@Override
	public void onDestroyView() {
		// The toggle is removed from the shared action bar before the view is destroyed. It must
		// be the same instance stored in toggleButton.
		BuzzActionBarLayout actionBar = (BuzzActionBarLayout) getActivity().getActionBar().getCustomView();
		actionBar.removeWidgetView(toggleButton);
		
		super.onDestroyView();
	}
}
