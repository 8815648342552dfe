/*
 * Keeps one shared list of earned badge keys, mirrored into numbered preference slots, plus two
 * persisted counters. The constructor loads the slots once. addBadge writes a key to the next slot
 * and appends it to the list. hasNewEvent compares the list size with the count stored by
 * setCurrentExplictNumBadges. eventViewPage counts guide screens already shown and decides whether
 * the guide view is still offered.
 */
package com.bradetro.alfred.thumbup.event;

import android.content.Context;

import com.bradetro.alfred.thumbup.util.PreferenceUtils;
import com.quabevik.aqua.launcher.app.LauncherApplication;

import java.util.ArrayList;
import java.util.List;

public class EventBadgeController {
	
	/**
	 * Created on the first getInstance call and reused by every later call.
	 */
	private static EventBadgeController instance;
	
	private static final int MAX_EVENT_BADGE_ITEMS = 18;
	
	private List<String> achievedBadges = new ArrayList<String>();
	
	private int currentExplictNumBadges;
	
	private int eventViewPage;
	
	private EventBadgeController() {
		Context context = LauncherApplication.getInstance();
		
		// An empty string marks an unused slot and is skipped, so only filled slots enter the
		// list, in slot order.
		for(int i = 0 ; i < MAX_EVENT_BADGE_ITEMS ; i++){
			String type = PreferenceUtils.getValue(context,
					PreferenceUtils.Key.BUZZUP_EVENT_BADGES[i],"");
			if(!"".equals(type)){
				achievedBadges.add(type);
			}
		}
		
		currentExplictNumBadges = PreferenceUtils.getValue(context, "buzzup_achieved_event_badges", 0);
        eventViewPage = PreferenceUtils.getValue(context, "buzzup_content_event_badge_page", 0);
	}
	
	public static EventBadgeController getInstance(){
		if(instance == null){
			instance = new EventBadgeController();
		}
		return instance;
	}
	
	/**
	 * True only while fewer than 18 badges are held and the key is not already present, which
	 * keeps the keys unique.
	 */
	public boolean isAddable(String type){
		return achievedBadges.size() < MAX_EVENT_BADGE_ITEMS && !achievedBadges.contains( type );
	}
	
	public boolean hasBadge(String type){
		return achievedBadges.contains(type);
	}
	
	public String getBadgeType(int position){
		return achievedBadges.get(position);
	}
	
	/**
	 * Writes the key into the slot indexed by the current size before appending. With three badges
	 * held, the new key goes to slot 3 and list position 3.
	 */
	public boolean addBadge(String type){
		boolean added = false;
		if(isAddable(type)){
			Context context = LauncherApplication.getInstance();
			PreferenceUtils.putValue(context,
					PreferenceUtils.Key.BUZZUP_EVENT_BADGES[achievedBadges.size()],type);
			added = true;
			achievedBadges.add(type);
		}
		return added;
	}

	/**
	 * Replaces the list in memory only. No preference slot is rewritten.
	 */
	public void setAchievedBadges(List<String> achievedBadges) {
		this.achievedBadges = achievedBadges;
	}

	public int getEventViewPage() {
		return eventViewPage;
	}
	
	/**
	 * True for pages 0 and 1. Once the page reaches 2, this stays false.
	 */
	public boolean IsShownEventBadgeView(){
		return eventViewPage < 2 ? true : false;
	}

	public void setEventViewPage(int eventViewPage) {
		this.eventViewPage = eventViewPage;
		PreferenceUtils.putValue(LauncherApplication.getInstance(), "buzzup_content_event_badge_page", eventViewPage);
	}

	public int getCurrentExplictNumBadges() {
		return currentExplictNumBadges;
	}

	public void setCurrentExplictNumBadges(int currentExplictNumBadges) {
		// A value above the list size is ignored, so the stored count never exceeds the badges
		// held at the time it is set.
		if(currentExplictNumBadges <= achievedBadges.size()){
			this.currentExplictNumBadges = currentExplictNumBadges;
			PreferenceUtils.putValue(LauncherApplication.getInstance(), "buzzup_achieved_event_badges", currentExplictNumBadges);
		}
	}
	
	/**
	 * True whenever the stored count differs from the list size, for example 2 stored while 3
	 * badges are held.
	 */
	public boolean hasNewEvent(){
		return this.currentExplictNumBadges == achievedBadges.size() ? false : true;
	}

}
