/*
 * Builds a title bar from the actionbar_custom_buzz_settings layout, which every constructor
 * inflates into this view, and keeps references to its title, back button and widget container.
 * Callers then set the title, attach a back handler, show or hide the back button, and add or
 * remove extra views in the container.
 */
package com.quabevik.aqua.launcher.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quabevik.aqua.launcher.libcore.R;

public class BuzzActionBarLayout extends RelativeLayout {
	private TextView titleView;
	private View backButton;
	private ViewGroup widgetContainer;
	
	public BuzzActionBarLayout(Context context) {
		this(context, null);
	}

	public BuzzActionBarLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public BuzzActionBarLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		setupView();
	}

	private void setupView() {
		// Attaching during construction makes the layout's views children of this bar, so the
		// lookups below find them at once.
		LayoutInflater.from(getContext()).inflate(R.layout.actionbar_custom_buzz_settings, this, true);
		
		titleView = (TextView)findViewById(R.id.title);
		backButton = findViewById(R.id.back);
		// The layout must contain title, back and widget_container, because the methods below use
		// these fields without null checks.
		widgetContainer = (ViewGroup)findViewById(R.id.widget_container);
	}
	
	public void setTitle(int resId) {
		titleView.setText(resId);
	}
	
	public void setTitle(CharSequence title) {
		titleView.setText(title);
	}
	
	public void setOnBackButtonListener(View.OnClickListener onClickListener) {
		backButton.setOnClickListener(onClickListener);
	}
	
	public void addWidgetView(View widget) {
		widgetContainer.addView(widget);
	}

	public void addWidgetView(View widget, ViewGroup.LayoutParams layoutParams) {
		widgetContainer.addView(widget, layoutParams);
	}
	
	public void removeWidgetView(View widget) {
		widgetContainer.removeView(widget);
	}
	
	public void setBackButtonVisibility(int visibility) {
		backButton.setVisibility(visibility);
	}
}
