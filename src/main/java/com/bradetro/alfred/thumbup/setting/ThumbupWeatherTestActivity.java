/*
 * Previews the weather summary view with a chosen test weather ID. The view is inflated once into
 * the preview frame and starts with ID 1. The chooser dialog lists the text for each ID from 1 to
 * 18 and skips any ID whose text is empty. Picking an entry maps its text back to an ID, relabels
 * the button and redraws the preview. The refresh button reapplies the current ID.
 */
package com.bradetro.alfred.thumbup.setting;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.bradetro.alfred.thumbup.contents.WeatherSummaryView;
import com.bradetro.alfred.thumbup.weather.BuzzupWeatherUtil;
import com.quabevik.aqua.launcher.libcore.R;
import com.quabevik.aqua.launcher.view.PopupListDialog;

public class ThumbupWeatherTestActivity extends Activity{
	
	
	private WeatherSummaryView weatherView;
	private FrameLayout preview;
	private Button weatherChooser;
	/**
	 * Current test ID. The dialog sets it, and both the refresh button and the preview read it.
	 */
	private int testWeatherID = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.thumbup_test_weather_setting);
		
		weatherChooser = (Button)findViewById(R.id.weatherChooser);
		weatherChooser.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showRandomWeatherDialog();				
			}
		});
		
		Button refresh = (Button)findViewById(R.id.refresh);
		refresh.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Redraws the preview with the current ID without opening the dialog.
				weatherView.setDummyWeather(testWeatherID);				
			}
		});
		
		
		preview = (FrameLayout) findViewById(R.id.preview);
        weatherView = (WeatherSummaryView) LayoutInflater.from(this).inflate(R.layout.buzz_up_content_weather, null, false);  
        weatherView.setDummyWeather(testWeatherID);
        preview.addView(weatherView);        
	}

	
	private void showRandomWeatherDialog() {	

        final PopupListDialog dialog = new PopupListDialog(this);        
        
        final int[] weathers = new int[]{
        		1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18
        };
        
        for(int weatherID : weathers) {
        	String weatherName = BuzzupWeatherUtil.getWeatherText(this, weatherID);
        	PopupListDialog.ListItem listItem = new PopupListDialog.SimpleListItem(weatherName, null);        	
        	// IDs with empty text get no entry, so the dialog can hold fewer than 18 items.
        	if(!TextUtils.isEmpty(weatherName)) {
        		dialog.addListItem(listItem);
        	}
        }        

        dialog.setOnListItemClickListener(new PopupListDialog.OnListItemClickListener() {

            @Override
            public void onListItemClick(PopupListDialog.ListItem item) {        	            	
            	String targetWeatherName = ((PopupListDialog.SimpleListItem) item).getTextString(ThumbupWeatherTestActivity.this);
            	// The clicked item holds only its text, so the ID is found again by comparing
            	// texts. If two IDs share the same text, the lower one wins because the loop stops
            	// at the first match.
            	for(int weatherID : weathers) {
            		String weatherName = BuzzupWeatherUtil.getWeatherText(ThumbupWeatherTestActivity.this, weatherID);
            		if(weatherName.equals(targetWeatherName)) {
            			ThumbupWeatherTestActivity.this.testWeatherID = weatherID;
            			ThumbupWeatherTestActivity.this.weatherChooser.setText(weatherName);                        
            			ThumbupWeatherTestActivity.this.weatherView.setDummyWeather(testWeatherID);
            			break;
            		}
            	}
            }            
        });

        dialog.setEnableDismissWhenItemClicked(true);
        dialog.show();
	}
}
