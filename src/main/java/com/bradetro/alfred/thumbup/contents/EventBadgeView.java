/*
 * Shows event-badge progress as five slots on one of two pages. updateBadges reads the earned
 * count, the badge types and the current page from the EventBadgeController singleton, then sets
 * each slot's icon and caption. onFinishInflate binds the five slots into badgeViews before
 * calling updateBadges, and dispatchDraw draws a connecting line behind them. The guide button
 * opens EventBadgeGuideActivity.
 */
package com.bradetro.alfred.thumbup.contents;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradetro.alfred.thumbup.EventBadgeGuideActivity;
import com.bradetro.alfred.thumbup.event.EventBadge;
import com.bradetro.alfred.thumbup.event.EventBadgeController;
import com.bradetro.alfred.thumbup.util.Utils;
import com.quabevik.aqua.launcher.libcore.R;

public class EventBadgeView extends AbsBuzzUpContentView {

    /**
     * Slots per page; page p covers badge indices p*5 to p*5+4.
     */
    public static final int FIRST_REWARD_BADGE_COUNT = 5;
    public static final int FINAL_REWARD_BADGE_COUNT = 10;
    
    private LinearLayout badgeParent;
    private TextView titleView;
    private ImageButton eventBadgeDetailView;
    private TextView summaryView;
    /**
     * One TextView per slot, reused for both pages and filled in onFinishInflate.
     */
    private TextView[] badgeViews;

    private Paint paint;

    public EventBadgeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public EventBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EventBadgeView(Context context) {
        super(context);
        init();
    }

    /**
     * Runs from every constructor, so the slot array and paint exist before onFinishInflate and
     * dispatchDraw use them.
     */
    private void init() {
        badgeViews = new TextView[FIRST_REWARD_BADGE_COUNT];
        paint = new Paint();
    }

    /**
     * A slot shows the earned badge's icon and title when its global index is below the earned
     * count. Otherwise it shows an empty placeholder, except the last slot of the page, which
     * shows that page's reward image. For page 1 with 7 earned, indices 5 and 6 are badges, 7 and
     * 8 are placeholders, and 9 is the second reward.
     */
    public void updateBadges() {
        Resources resources = getResources();
        int drawableSize = Utils.dpToPx(getContext(), 36);
        int drawablePadding = Utils.dpToPx(getContext(), 6);
        EventBadgeController eventBadgeController = EventBadgeController.getInstance();
        int currentStep = eventBadgeController.getCurrentExplictNumBadges();
        
        int eventPage = eventBadgeController.getEventViewPage();
        titleView.setText(eventPage == 0 ? R.string.buzzup_content_event_badge_title_step1 : R.string.buzzup_content_event_badge_title_step2);
        summaryView.setText(eventPage == 0 ? R.string.buzzup_content_event_badge_content_step1 : R.string.buzzup_content_event_badge_content_step2);
        
        Drawable badgeDrawable;
        // i % 5 maps the page's global index to its slot, so index 7 lands in slot 2.
        for (int i = eventPage * FIRST_REWARD_BADGE_COUNT; i < (eventPage + 1) * FIRST_REWARD_BADGE_COUNT; ++i) {

            if (i < currentStep) {
                String eventType = eventBadgeController.getBadgeType(i);
                EventBadge badge = EventBadge.getNewInstance(eventType);
                badgeDrawable = resources.getDrawable(badge.getBadgeIconResId());
                badgeViews[i % FIRST_REWARD_BADGE_COUNT].setText(badge.getBadgeTitleResId());
            } else {
                if (i % FIRST_REWARD_BADGE_COUNT == FIRST_REWARD_BADGE_COUNT-1) {
                    if (eventPage == 0)
                        badgeDrawable = resources.getDrawable(R.drawable.buzzup_content_event_badge_reward1);
                    else
                        badgeDrawable = resources.getDrawable(R.drawable.buzzup_content_event_badge_reward2);
                } else {
                    badgeDrawable = resources.getDrawable(R.drawable.buzzup_content_event_badge_none);
                }
                badgeViews[i % FIRST_REWARD_BADGE_COUNT].setText("");
            }
            
            // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to
            // a 36dp square first.
            badgeDrawable.setBounds(0, 0, drawableSize, drawableSize);
            badgeViews[i % FIRST_REWARD_BADGE_COUNT]
                    .setCompoundDrawables(null, badgeDrawable, null, null);
            badgeViews[i % FIRST_REWARD_BADGE_COUNT].setCompoundDrawablePadding(drawablePadding);
        }

        invalidate();
    }

    @Override
    protected void onFinishInflate() {
        badgeParent = (LinearLayout) findViewById(R.id.badge_parent);
        titleView = (TextView) findViewById(R.id.title);
        eventBadgeDetailView = (ImageButton) findViewById(R.id.eventBadgeDetail);
        summaryView = (TextView) findViewById(R.id.summary);
        badgeViews[0] = (TextView) findViewById(R.id.badge1);
        badgeViews[1] = (TextView) findViewById(R.id.badge2);
        badgeViews[2] = (TextView) findViewById(R.id.badge3);
        badgeViews[3] = (TextView) findViewById(R.id.badge4);
        badgeViews[4] = (TextView) findViewById(R.id.badge5);

        eventBadgeDetailView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), EventBadgeGuideActivity.class);
                getContext().startActivity(intent);
            }
        });

        // Needs the slot views bound above, so it comes last.
        updateBadges();
    }
    
    public LinearLayout getBadgeParent() {
        return badgeParent;
    }

    /**
     * Draws the line before super.dispatchDraw, so the badge children paint over it. The line runs
     * from the right edge of the first slot to a fifth of the way into the last slot. Its height
     * is offset by half the gap between the slot height and one text line, so a 100px slot with
     * 20px lines puts it 40px below the top of the badge row.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        float startX = badgeViews[0].getRight();
        float startY = badgeParent.getY() + (badgeViews[0].getHeight() - badgeViews[0].getLineHeight()) / 2.0F;
        float stopX = badgeViews[FIRST_REWARD_BADGE_COUNT-1].getLeft() + badgeViews[FIRST_REWARD_BADGE_COUNT-1].getWidth() / FIRST_REWARD_BADGE_COUNT;
        float stopY = startY;

        paint.setColor(0xFFD9D9D9);
        paint.setStrokeWidth(Utils.dpToPx(getContext(), 2));
        canvas.drawLine(startX, startY, stopX, stopY, paint);
        super.dispatchDraw(canvas);
    }

    /**
     * position is a slot index from 0 to 4, not a badge index.
     */
    public TextView getBadgeView(int position) {
        return badgeViews[position];
    }
}
