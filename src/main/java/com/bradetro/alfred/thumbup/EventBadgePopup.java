/*
 * Popup view that shows one event badge's icon, title and summary. The static factory inflates the
 * layout, fills the three views from the EventBadge created for the given type, and stores the
 * badge and views through the setters. The animation methods work through those stored views, so a
 * popup used for animation must come from the factory. The rotate and translate animations hand
 * their listener to the icon's animator, and cancelAllAnimation stops it.
 */
package com.bradetro.alfred.thumbup;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradetro.alfred.thumbup.event.EventBadge;

/**
 * 이벤트 뱃지(획득, 미획득) 정보를 보여주는 Popup UI
 */
public class EventBadgePopup extends RelativeLayout {

    private EventBadge eventBadge;

    private ImageView badgeIconView;
    private TextView badgeTitleView;
    private TextView badgeSummaryView;

    public EventBadgePopup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public EventBadgePopup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EventBadgePopup(Context context) {
        super(context);
    }

    public ImageView getBadgeIconView() {
        return badgeIconView;
    }

    public void setBadgeIconView(ImageView badgeIconView) {
        this.badgeIconView = badgeIconView;
    }

    public TextView getBadgeTitleView() {
        return badgeTitleView;
    }

    public void setBadgeTitleView(TextView badgeTitleView) {
        this.badgeTitleView = badgeTitleView;
    }

    public TextView getBadgeSummaryView() {
        return badgeSummaryView;
    }

    public void setBadgeSummaryView(TextView badgeSummaryView) {
        this.badgeSummaryView = badgeSummaryView;
    }

    public EventBadge getEventBadge() {
        return eventBadge;
    }

    public void setEventBadge(EventBadge eventBadge) {
        this.eventBadge = eventBadge;
    }

    /**
     * The layout's root must be an EventBadgePopup for the cast to succeed; it is inflated without
     * a parent, so the caller attaches it.
     */
    public static EventBadgePopup getNewBadgePopup(Context context, ViewGroup container, String badgeType) {
        EventBadge eventBadge = EventBadge.getNewInstance(badgeType);
        EventBadgePopup badgePopup = (EventBadgePopup) LayoutInflater.from(context).inflate(com.quabevik.aqua.launcher.libcore.R.layout.buzzup_event_badge_popup, null);
        ImageView badgeIconView = (ImageView) badgePopup.findViewById(com.quabevik.aqua.launcher.libcore.R.id.badgeIcon);
        TextView badgeTitleView = (TextView) badgePopup.findViewById(com.quabevik.aqua.launcher.libcore.R.id.badge_title);
        TextView badgeSummaryView = (TextView) badgePopup.findViewById(com.quabevik.aqua.launcher.libcore.R.id.badge_summary);

        badgeIconView.setImageResource(eventBadge.getBadgeIconResId());
        badgeTitleView.setText(eventBadge.getBadgeTitleResId());
        badgeSummaryView.setText(eventBadge.getBadgeSummaryResId());

        badgePopup.setEventBadge(eventBadge);
        badgePopup.setBadgeIconView(badgeIconView);
        badgePopup.setBadgeTitleView(badgeTitleView);
        badgePopup.setBadgeSummaryView(badgeSummaryView);

        return badgePopup;
    }

    /**
     * rotationY targets an absolute 360 degrees, so a second call after a finished spin does not
     * rotate again unless the rotation was reset; the animation starts on its own.
     */
    public void startRotateAnimation(Animator.AnimatorListener animatorListener) {
        getBadgeIconView().animate()
                .rotationY(360)
                .setListener(animatorListener)
                .setDuration(3000);
    }

    /**
     * Hides the text views first, then shrinks the icon to 56% while moving it over 1.5 seconds;
     * translationX and translationY are absolute offsets from its laid-out position, not
     * increments.
     */
    public void startTranslateAnimation(Animator.AnimatorListener animatorListener, int translationX, int translationY) {
        getBadgeTitleView().setVisibility(INVISIBLE);
        getBadgeSummaryView().setVisibility(INVISIBLE);
        getBadgeIconView().animate()
                .scaleX(0.56f)
                .scaleY(0.56f)
                .translationX(translationX)
                .translationY(translationY)
                .setListener(animatorListener)
                .setDuration(1500);
    }

    /**
     * Stops only the icon's animation; text hidden by startTranslateAnimation stays invisible.
     */
    public void cancelAllAnimation() {
        getBadgeIconView().animate().cancel();
    }
}
