/*
 * Fetches two columns of survey answers from a spreadsheet query in the background and stores them
 * as preferences. request() submits one runnable to the network executor. The runnable queries
 * column A and then column B, and stores both lists plus the loaded flag only when each query
 * returns exactly four rows; otherwise nothing changes.
 */
package com.bradetro.alfred.thumbup.survey;

import android.text.TextUtils;

import com.bradetro.alfred.thumbup.contents.SurveyView;
import com.bradetro.alfred.thumbup.util.GoogleSpreadSheet;
import com.quabevik.aqua.launcher.app.LauncherApplication;
import com.quabevik.aqua.launcher.util.ThreadPoolManager;

/**
 * GoogleDocument에서 설문 아이템을 읽어 온다. 
 * **/
public class SurveyItemLoader {
	
	/**
	 * The base query URL can be overridden by a system property, and each column query is appended
	 * to it.
	 */
	private static final String SHEET_URL = System.getProperty("thumbup.survey.sheet.url", "https://spreadsheets.google.com/a/google.com/tq?key=YOUR_SPREADSHEET_KEY");
	private static final String KOREAN_QUERY = "&tq=select%20A";
	private static final String GLOBAL_QUERY = "&tq=select%20B";
	
	private Runnable requestItemRunnable = new Runnable() {
		@Override
		public void run() {
			String[] koreanItems = GoogleSpreadSheet.requestStringData(SHEET_URL+KOREAN_QUERY);
			
			String[] globalItems = GoogleSpreadSheet.requestStringData(SHEET_URL+GLOBAL_QUERY);

			// Exactly four rows are required to fill SurveyFragment's four fixed answers. Each
			// list is stored as one "@"-joined string, e.g. {"a","b","c","d"} becomes "a@b@c@d".
			// The loaded flag is set last.
			if(koreanItems != null && koreanItems.length == 4){
				if(globalItems != null && globalItems.length == 4) {
					SurveyView.SURVEY_KOREAN_ITEMS.setValue(LauncherApplication.getInstance(), TextUtils.join("@", koreanItems));
					SurveyView.SURVEY_GLOBAL_ITEMS.setValue(LauncherApplication.getInstance(), TextUtils.join("@", globalItems));
					
					SurveyView.SURVEY_ITEM_LOADED.setValue(LauncherApplication.getInstance(), true);
				}
			}
		}
	};
	
	public void request() {
		ThreadPoolManager.getNetworkExecutor().submit(requestItemRunnable);
	}

}
