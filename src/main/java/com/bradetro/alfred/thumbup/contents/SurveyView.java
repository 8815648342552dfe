/*
 * Shows a countdown title and a start button for a survey that is offered in a window of days
 * counted from install. Static helpers decide whether that window is open and which stored survey
 * items apply. The window is install days 14 to 19, or, once the stored update day exceeds 19, up
 * to five days after that update. The survey counts as visible only if its items have been loaded
 * and no answer has been written.
 */
package com.bradetro.alfred.thumbup.contents;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.alfred.thumbup.util.Utils;
import com.bradetro.alfred.thumbup.weather.BuzzupWeatherUtil;
import com.quabevik.aqua.launcher.app.PrefsHelper;
import com.quabevik.aqua.launcher.libcore.R;

public class SurveyView extends AbsBuzzUpContentView implements View.OnClickListener {
	/**
	 * Separator for the stored item strings that getSurveyItems splits.
	 */
	public static final String SURVEY_ITEM_DELIMITER = "@";
	/**
	 * Install-relative day stored on an update. Values above 19 open the extended window.
	 */
	public static final PrefsHelper.IntKey UPDATE_AFTER_FIRST_INSTALL_DATE = new PrefsHelper.IntKey("update_after_first_install_date", 0);
	public static final PrefsHelper.BoolKey SURVEY_ITEM_LOADED = new PrefsHelper.BoolKey("survey_item_loaded", false);
	public static final PrefsHelper.BoolKey SURVEY_ITEM_WROTE = new PrefsHelper.BoolKey("survey_item_wrote", false);
	public static final PrefsHelper.BoolKey SURVEY_FINISHED = new PrefsHelper.BoolKey("survey_finished", false);
	public static final PrefsHelper.StringKey SURVEY_KOREAN_ITEMS = new PrefsHelper.StringKey("survey_korean_items", "");
	public static final PrefsHelper.StringKey SURVEY_GLOBAL_ITEMS = new PrefsHelper.StringKey("survey_global_items", "");
	public static final PrefsHelper.StringKey SURVEY_REVIEW = new PrefsHelper.StringKey("survey_review", "");
	private static final int SURVEY_VIEW_VISIBLE_PERIOD = 5;
	private static final int FIRST_SHOWN_ELAPSED_DATE = 14;
	private static final int LAST_SHOWN_ELAPSED_DATE = 19;

	private TextView titleView;
	private ImageView surveyButton;

	private SurveyViewClickListener surveyViewClickListener;

	public SurveyView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SurveyView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SurveyView(Context context) {
		super(context);
	}

	public interface SurveyViewClickListener {
		public void onClickedStartSurvey();
	}

	public void setSurveyViewClickListener(SurveyViewClickListener surveyViewClickListener) {
		this.surveyViewClickListener = surveyViewClickListener;
	}

	/**
	 * Views are looked up before super is called, so updateTitleText already has its title view.
	 */
	@Override
	protected void onFinishInflate() {
		titleView = (TextView) findViewById(R.id.title);
		surveyButton = (ImageView) findViewById(R.id.survey_button);
		updateTitleText();
		surveyButton.setOnClickListener(this);

		super.onFinishInflate();
	}

	/**
	 * The finish day is the update day plus five when that day exceeds 19, otherwise day 19. For
	 * example, update day 25 and elapsed day 27 give 30 - 27 = 3 days left, and exactly 0 switches
	 * to the last-day string.
	 */
	public void updateTitleText() {
		// Returns without effect when called before inflation has found the title view.
		if (titleView != null) {
			int visibleFinishDate = UPDATE_AFTER_FIRST_INSTALL_DATE.getValue(getContext());

			if (visibleFinishDate > LAST_SHOWN_ELAPSED_DATE) {
				visibleFinishDate += SURVEY_VIEW_VISIBLE_PERIOD;
			} else {
				visibleFinishDate = LAST_SHOWN_ELAPSED_DATE;
			}
			int remainingDate = visibleFinishDate - Utils.getInstallElapsedDate(getContext());
			String titleText = getResources().getString(R.string.buzzup_content_survey_title, remainingDate);
			if (remainingDate == 0) {
				titleText = getResources().getString(R.string.buzzup_content_survey_title_last_day);
			}

			// Text is set only when it differs from what is already shown.
			if (!titleView.getText().equals(titleText)) {
				titleView.setText(titleText);
			}
		}
	}

	@Override
	public void onClick(View view) {
		if (surveyViewClickListener != null) {
			surveyViewClickListener.onClickedStartSurvey();
		}
	}

	/**
	 * For example, update day 22 keeps the survey visible through elapsed day 27. With the default
	 * update day of 0, only days 14 to 19 inclusive qualify.
	 */
	public static boolean isVisible(Context context) {
		int elapsedDate = Utils.getInstallElapsedDate(context);
		int updateDateAfterInstall = UPDATE_AFTER_FIRST_INSTALL_DATE.getValue(context);

		// After an update past the default period, the survey stays visible for a few more days.
		boolean inExtendedPeriod = updateDateAfterInstall > LAST_SHOWN_ELAPSED_DATE
				&& updateDateAfterInstall + SURVEY_VIEW_VISIBLE_PERIOD >= elapsedDate;
		boolean inDefaultPeriod = elapsedDate >= FIRST_SHOWN_ELAPSED_DATE && elapsedDate <= LAST_SHOWN_ELAPSED_DATE;

		return (inExtendedPeriod || inDefaultPeriod)
				&& SURVEY_ITEM_LOADED.getValue(context) && !SURVEY_ITEM_WROTE.getValue(context);
	}

	public static String[] getSurveyItems(Context context) {
		String items;
		if (BuzzupWeatherUtil.isKorea()) {
			items = SURVEY_KOREAN_ITEMS.getValue(context);
		} else {
			items = SURVEY_GLOBAL_ITEMS.getValue(context);
		}
		// TextUtils.split returns an empty array for an empty stored string, so a missing item
		// list yields no items.
		return TextUtils.split(items, SURVEY_ITEM_DELIMITER);
	}
}
