/*
 * Builds a scrolling grid of event badge tiles, one for each name returned by
 * EventBadge.BadgeType.getValues(), in the order given. Each tile is inflated, filled with its
 * badge's icon, title and condition text, and placed row by row, four to a row. The icon is
 * enabled only when EventBadgeController reports the badge as held, and that is the only per-user
 * state read.
 */
package com.bradetro.alfred.thumbup.setting;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bradetro.alfred.thumbup.event.EventBadge;
import com.bradetro.alfred.thumbup.event.EventBadgeController;
import com.quabevik.aqua.launcher.libcore.R;

public class BuzzUpEventBadgeFragment extends Fragment {

	/**
	 * Tile i goes to row i / 4 and column i % 4; the sixth tile, i = 5, lands in row 1, column 1.
	 */
	private static final int COLUMN_COUNT = 4;

	private ScrollView containerView;
	private GridLayout gridLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		containerView = (ScrollView)inflater.inflate(R.layout.buzz_up_setting_event_badges, container, false);
		gridLayout = (GridLayout)containerView.findViewById(R.id.grid);

		String[] badges = EventBadge.BadgeType.getValues();

		for(int i = 0; i < badges.length; i++) {
			EventBadge badge = EventBadge.getNewInstance(badges[i]);

			LinearLayout layout = createEventBadgeView(inflater, badge);

			gridLayout.addView(
					layout,
					new GridLayout.LayoutParams (
							GridLayout.spec(i/COLUMN_COUNT),
							GridLayout.spec(i%COLUMN_COUNT)));
		}
		
		return containerView;
	}
	
	private LinearLayout createEventBadgeView(LayoutInflater inflater, final EventBadge badge) {
		// Inflated against gridLayout so its root layout attributes resolve, but not attached;
		// onCreateView adds it with its own row and column spec.
		LinearLayout layout = (LinearLayout)inflater.inflate(R.layout.buzz_up_setting_event_badges_grid_item, gridLayout, false);

		ImageView badgeIcon = (ImageView)layout.findViewById(R.id.badge_icon);
		TextView badgeTitle = (TextView)layout.findViewById(R.id.badge_title);
		TextView badgeCondition = (TextView)layout.findViewById(R.id.badge_condition);

		badgeIcon.setBackgroundResource(badge.getBadgeIconResId());
		badgeTitle.setText(badge.getBadgeTitleResId());
		badgeCondition.setText(badge.getBadgeConditionResId());

		boolean isBadgeAchieved = EventBadgeController.getInstance().hasBadge(badge.getBadgeType());
		
		// Only the enabled flag differs between held and missing badges, and no click handling is
		// set on the tile.
		badgeIcon.setEnabled(isBadgeAchieved);
		
		return layout;
	}
}
