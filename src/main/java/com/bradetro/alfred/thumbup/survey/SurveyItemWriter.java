/*
 * Posts one survey answer as a form response on a network executor thread, so write() returns at
 * once. The task reads the form id and field id from string resources and builds the base URL +
 * form id + "/formResponse". It sends a single url-encoded field=value body and marks the survey
 * finished only on HTTP 200. Exceptions are printed and dropped, and the stream and connection are
 * closed in finally either way.
 */
package com.bradetro.alfred.thumbup.survey;

import com.bradetro.alfred.thumbup.contents.SurveyView;
import com.quabevik.aqua.launcher.app.LauncherApplication;
import com.quabevik.aqua.launcher.libcore.R;
import com.quabevik.aqua.launcher.util.ThreadPoolManager;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 사용자가 선택한 설문 리스트를 GoogleDocument에 업로드 한다.
 * **/
public class SurveyItemWriter {
	
	/**
	 * The base form URL can be overridden by a system property. The form id from resources and the
	 * postfix are appended to it.
	 */
	private static String REQUEST_URL= System.getProperty("thumbup.survey.form.url", "https://docs.google.com/forms/d/");
	private static String REQUEST_POSTFIX = "/formResponse";
	
	public void write(final String surveyItem) {
		ThreadPoolManager.getNetworkExecutor().submit(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection connection = null;
				DataOutputStream dataOut = null;
				try {
					String surveyId = LauncherApplication.getInstance().getResources().getString(R.string.obt_survey_sheet_id);
					String entryId = LauncherApplication.getInstance().getResources().getString(R.string.obt_survey_entry_id);
					URL url = new URL(REQUEST_URL+surveyId+REQUEST_POSTFIX);
					connection = (HttpURLConnection)url.openConnection();
					connection.setRequestMethod("POST");
					connection.setRequestProperty("content-type", "application/x-www-form-urlencoded");
					connection.setUseCaches(false);
					connection.setDoOutput(true);
					connection.setDoInput(true);
					
					StringBuilder builder = new StringBuilder();
					dataOut = new DataOutputStream(connection.getOutputStream());
					// Both the field id and the answer are URL-encoded as UTF-8, e.g. "a b"
					// becomes "a+b". The body is then plain ASCII, which writeBytes needs because
					// it keeps only the low byte of each char.
					builder.append(URLEncoder.encode(entryId, "UTF-8") + "=" + URLEncoder.encode(surveyItem, "UTF-8"));
					dataOut.writeBytes(builder.toString());
					dataOut.flush();
					
					// getResponseCode completes the request and reads the status. Any status other
					// than 200 leaves the finished flag unchanged.
					if(connection.getResponseCode() == 200){
						SurveyView.SURVEY_FINISHED.setValue(LauncherApplication.getInstance(),true);
					}
				}catch (Exception e) {
					e.printStackTrace();
				}finally {
					if(dataOut != null) {
						try {
							dataOut.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					if(connection != null) {
						connection.disconnect();
					}
				}
			}
		});
	}
	
}
