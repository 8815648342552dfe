/*
 * Shows the event-badge guide image, choosing the Korean image when the configured locale's
 * language is Korean and the English image for every other language.
 */
package com.bradetro.alfred.thumbup;

import android.app.Activity;
import android.os.Bundle;

import com.bradetro.alfred.thumbup.view.AspectRatioImageView;

import java.util.Locale;

public class EventBadgeGuideActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(com.quabevik.aqua.launcher.libcore.R.layout.event_badge_scroll_layout);

		AspectRatioImageView guideImage = (AspectRatioImageView) findViewById(com.quabevik.aqua.launcher.libcore.R.id.badgeImage);
		Locale defaultLocale = getResources().getConfiguration().locale;
		// Only the language is compared, so any Korean-language locale matches whatever its
		// country.
		if (defaultLocale.getLanguage().equals(Locale.KOREA.getLanguage())) {
			guideImage.setImageResource(com.quabevik.aqua.launcher.libcore.R.drawable.badge_guide_kr);
		} else {
			guideImage.setImageResource(com.quabevik.aqua.launcher.libcore.R.drawable.badge_guide_en);
		}
	}
}
