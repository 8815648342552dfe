/*
 * Lets the user pick the theme color and shows it on a preview. Two ThemePreviewDrawable instances
 * start from the stored "buzzup_theme_color". The one on original_view keeps that color, while the
 * one in the previewDrawable field is recolored by the five recommended swatches and by the
 * ColorPicker. Every setColor call, including the one in the drawable constructor, repaints part
 * of a mutable bitmap and writes the color straight to preferences, so a choice takes effect with
 * no save step. The ColorPicker replaces the dummy image only when the stored
 * "buzzup_achieved_event_badges" value is at least 10.
 */
package com.bradetro.alfred.thumbup.setting;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bradetro.alfred.thumbup.util.PreferenceUtils;
import com.bradetro.alfred.thumbup.util.Utils;
import com.quabevik.aqua.launcher.libcore.R;

public class BuzzUpThemeSettingFragment extends Fragment {
	
	private ScrollView fragmentContainer;
	private ThemePreviewDrawable previewDrawable;
	private TextView preview;

	/**
	 * Forwards each picked color to the live preview, which also stores it.
	 */
	private ColorPicker.ColorListener colorListener = new ColorPicker.ColorListener() {
		@Override
		public void onColorChanged(int color) {
			previewDrawable.setColor(color);
		}
	};
	
	/**
	 * Maps the tapped swatch's id to its color resource; a click from any other id changes
	 * nothing.
	 */
	private View.OnClickListener recommendColorListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int id = v.getId();
			Resources res = getResources();
			
			if (id == R.id.recommend_color_blue) {
				previewDrawable.setColor(res.getColor(R.color.buzzup_theme_color_blue));
			} else if (id == R.id.recommend_color_green) {
				previewDrawable.setColor(res.getColor(R.color.buzzup_theme_color_green));
			} else if (id == R.id.recommend_color_orange) {
				previewDrawable.setColor(res.getColor(R.color.buzzup_theme_color_orange));
			} else if (id == R.id.recommend_color_pink) {
				previewDrawable.setColor(res.getColor(R.color.buzzup_theme_color_pink));
			} else if (id == R.id.recommend_color_gray) {
				previewDrawable.setColor(res.getColor(R.color.buzzup_theme_color_gray));
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		fragmentContainer = (ScrollView)inflater.inflate(
				R.layout.buzzup_theme_setting, container, false);	
		
		// Must run before the swatches are set up, because it assigns the previewDrawable field
		// that both listeners call into. The inflation above must come first, since it looks up
		// views in fragmentContainer.
		setupPreview();
		setupRecommendColor(R.id.recommend_color_blue, getResources().getColor(R.color.buzzup_theme_color_blue));
		setupRecommendColor(R.id.recommend_color_green, getResources().getColor(R.color.buzzup_theme_color_green));
		setupRecommendColor(R.id.recommend_color_orange, getResources().getColor(R.color.buzzup_theme_color_orange));
		setupRecommendColor(R.id.recommend_color_pink, getResources().getColor(R.color.buzzup_theme_color_pink));
		setupRecommendColor(R.id.recommend_color_gray, getResources().getColor(R.color.buzzup_theme_color_gray));

		// Reads 0 when nothing is stored, so a new user sees the locked state.
		int currentStep = PreferenceUtils.getValue(getActivity(), 
				"buzzup_achieved_event_badges", 
				0);
		
		ColorPicker colorPicker = (ColorPicker)fragmentContainer.findViewById(R.id.color_picker);
		colorPicker.setListener(colorListener);
		TextView lockText = (TextView)fragmentContainer.findViewById(R.id.lock_text);
		ImageView dummyColorPicker = (ImageView)fragmentContainer.findViewById(R.id.color_picker_dummy);
		
		// the free color picker unlocks once enough event badges are achieved
		if (currentStep >= 10) {
			colorPicker.setVisibility(View.VISIBLE);
			dummyColorPicker.setVisibility(View.GONE);
			lockText.setVisibility(View.GONE);
		} else {
			colorPicker.setVisibility(View.GONE);
			dummyColorPicker.setVisibility(View.VISIBLE);
			lockText.setVisibility(View.VISIBLE);
		}
		
		return fragmentContainer;
	}
	
	private void setupPreview() {
		TextView originalView = (TextView)fragmentContainer.findViewById(R.id.original_view);
		// 0xff3ea0dd is the fallback used when no color is stored.
		int defaultColor = PreferenceUtils.getValue(getActivity(), "buzzup_theme_color", 0xff3ea0dd);

		// Kept local, so no listener can reach it and original_view keeps the starting color. Its
		// constructor still writes defaultColor back to preferences.
		ThemePreviewDrawable previewDrawable = new ThemePreviewDrawable(defaultColor);
		// 91 by 150 dp, converted to pixels; draw stretches the whole bitmap into these bounds.
		previewDrawable.setBounds(0, 0, Utils.dpToPx(getActivity(), 91), Utils.dpToPx(getActivity(), 150));
		originalView.setCompoundDrawablePadding(Utils.dpToPx(getActivity(), 10));
		originalView.setCompoundDrawables(null, previewDrawable, null, null);

		preview = (TextView)fragmentContainer.findViewById(R.id.preview);
		// A separate instance with its own decoded bitmap, so recoloring it leaves the original
		// preview untouched.
		this.previewDrawable = new ThemePreviewDrawable(defaultColor);
		this.previewDrawable.setBounds(0, 0, Utils.dpToPx(getActivity(), 91), Utils.dpToPx(getActivity(), 150));
		preview.setCompoundDrawablePadding(Utils.dpToPx(getActivity(), 10));
		preview.setCompoundDrawables(null, this.previewDrawable, null, null);
	}
	
	private void setupRecommendColor(int textViewId, int color) {
		ShapeDrawable shape = new ShapeDrawable(new OvalShape());
		shape.getPaint().setColor(color);
		// A 39 dp circle, drawn above each swatch's text.
		shape.setBounds(0, 0, Utils.dpToPx(getActivity(), 39), Utils.dpToPx(getActivity(), 39));
		
		TextView recommendColor = (TextView)fragmentContainer.findViewById(textViewId);
		recommendColor.setCompoundDrawables(null, shape, null, null);
		recommendColor.setCompoundDrawablePadding(Utils.dpToPx(getActivity(), 10));
		recommendColor.setOnClickListener(recommendColorListener);
	}

	/**
	 * Draws a decoded preview bitmap whose themed areas are painted in the current color at fixed
	 * pixel coordinates.
	 */
	private class ThemePreviewDrawable extends Drawable {

		Bitmap bgBitmap;
		Bitmap magnifierBitmap;
		Paint paint;
		int color;
		Rect bitmapRect;
		
		public ThemePreviewDrawable(int color) {
			BitmapFactory.Options opt = new BitmapFactory.Options();
			// Canvas(Bitmap) throws IllegalStateException for an immutable bitmap, and setColor
			// draws into bgBitmap.
			opt.inMutable = true;
			// Keeps the bitmap at its stored pixel size on every screen density, so the fixed
			// coordinates in setColor always hit the same spots.
			opt.inScaled = false;
			
			bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.buzzup_setting_theme_color_view, opt);
			magnifierBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.buzzup_setting_theme_magnifier, opt);
						
			paint = new Paint();
			bitmapRect = new Rect();
						
			// Paints and stores the initial color through the same path a later change takes.
			setColor(color);
		}
		
		public int getColor() {
			return this.color;
		}
		
		public void setColor(int color) {
			this.color = color;
			
			// paint the themed areas of the background bitmap and redraw the magnifier over them
			paint.setColor(color);
			Canvas canvas = new Canvas(bgBitmap);
			// Each call fills the same two rectangles and fully covers the previous color, so
			// nothing needs clearing first.
			canvas.drawRect(16f, 159f, 166f, 193f, paint);
			canvas.drawRect(145f, 205f, 159f, 219f, paint);
			// Drawn after the fill so it stays visible; its origin at 148,208 sits 3 px inside the
			// square painted from 145,205.
			canvas.drawBitmap(magnifierBitmap, 148f, 208f, null);
			// The source rectangle covers the whole bitmap, which draw then scales into the
			// bounds.
			bitmapRect.set(0, 0, bgBitmap.getWidth(), bgBitmap.getHeight());
			
			// Written on every call, which includes the construction of both previews in
			// setupPreview.
			PreferenceUtils.putValue(getActivity(), "buzzup_theme_color", color);
			
			// invalidateSelf asks the view holding this drawable to redraw it with the repainted
			// bitmap.
			invalidateSelf();
		}
		
		@Override
		public void draw(Canvas canvas) {
			canvas.drawBitmap(bgBitmap, bitmapRect, getBounds(), null);
		}
		
		@Override
		public int getOpacity() {
			return 0;
		}

		@Override
		public void setAlpha(int alpha) {
		}

		@Override
		public void setColorFilter(ColorFilter cf) {
		}		
	}
}
