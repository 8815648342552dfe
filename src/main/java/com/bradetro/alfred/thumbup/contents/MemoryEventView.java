/*
 * Shows how much memory is in use as a percentage, a progress bar, a figure divided by 1024 twice
 * and a summary line chosen by usage band, and offers a clean button. The first press of the
 * button asks the callback to show a guide. Later presses are counted, and from the tenth on a
 * badge is attempted, which shows an event instead of cleaning when it is granted. The owner must
 * call updateMemoryView to refresh the numbers.
 */
package com.bradetro.alfred.thumbup.contents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bradetro.alfred.thumbup.event.EventBadgeController;
import com.bradetro.alfred.thumbup.util.MemoryUtils;
import com.bradetro.alfred.thumbup.util.PreferenceUtils;
import com.quabevik.aqua.launcher.app.PrefsHelper;
import com.quabevik.aqua.launcher.ga.GAEasyTracker;
import com.quabevik.aqua.launcher.libcore.R;

import java.util.ArrayList;
import java.util.Arrays;

public class MemoryEventView extends AbsBuzzUpContentView {

    public interface MemoryCleanerCallback {
        public void requestMemoryClean();
        public void requestEventShown();
        public void requestGuideShown();
    }

    /**
     * Counts clean presses made after the guide has been shown. The count is stored in preferences
     * and is never reset here.
     */
    private static final PrefsHelper.IntKey MEMORY_CLEAN_COUNT = new PrefsHelper.IntKey("memory_clean_count", 0);

    private TextView availableMemoryContent;
    private ProgressBar memoryProgress;
    private TextView memoryProgressText;
    private TextView memorySummary;
    private TextView memoryClean;

    private MemoryCleanerCallback memoryCleanerCallback;

    public MemoryEventView(Context context) {
        super(context, null, 0);
    }

    public MemoryEventView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public MemoryEventView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        availableMemoryContent = (TextView) findViewById(R.id.availableMemoryContent);
        memoryProgress = (ProgressBar) findViewById(R.id.memoryProgress);
        memoryProgressText = (TextView) findViewById(R.id.memoryProgressText);
        memorySummary = (TextView) findViewById(R.id.memorySummary);
        memoryClean = (TextView) findViewById(R.id.memoryClean);
        memoryClean.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guide flag is set only when a callback exists, so without one the guide
                // stays pending and the press is handled as a clean press.
                final boolean isCleanupBuzzUpPrivateShown = (Boolean) PreferenceUtils.getValue(getContext(),
                        "buzzup_cleanup_guide_shown", false);
                if (!isCleanupBuzzUpPrivateShown && memoryCleanerCallback != null) {
                    memoryCleanerCallback.requestGuideShown();
                    PreferenceUtils.putValue(getContext(), "buzzup_cleanup_guide_shown", true);
                } else {
                    String badgeType = null;
                    // The count grows on every press that does not show the guide. For example, a
                    // stored 9 becomes 10, which is the first press to ask for the badge, and
                    // every later press asks again.
                    int clickCount = MEMORY_CLEAN_COUNT.getValue(getContext()) + 1;
                    if (clickCount >= 10) {
                        badgeType = "memory_clean_badge";
                    }
                    MEMORY_CLEAN_COUNT.setValue(getContext(), clickCount);

                    // The badge path wins only when addBadge returns true and a callback exists.
                    // Otherwise the press falls through to a regular clean plus an analytics
                    // event, so a denied badge still cleans.
                    if (badgeType != null && EventBadgeController.getInstance().addBadge("memory_clean_badge")
                            && memoryCleanerCallback != null) {
                        memoryCleanerCallback.requestEventShown();
                    } else {
                        if (memoryCleanerCallback != null) {
                            memoryCleanerCallback.requestMemoryClean();
                        }

                        GAEasyTracker.sendEvent("Content", "Cleanup_RunClean", "");
                    }
                }
            }
        });
    }

    /**
     * A recent cleaning takes precedence over the usage bands. Below that, usage under 40, under
     * 60 and under 80 percent gets a fixed string, and 80 or more picks a random line from an
     * array.
     */
    public void updateMemoryView() {
        int usedMemoryPercent = MemoryUtils.getUsedMemoryByPercent(getContext());
        if (MemoryUtils.hasCleanedSoon()) {
            ArrayList<String> summary = new ArrayList<String>();
            String[] messages = getContext().getResources().getStringArray(R.array.buzzup_content_memory_cleaned_before);
            summary.addAll(Arrays.asList(messages));
            // Math.random() lies in [0,1), so multiplying by the size and truncating gives an
            // index from 0 to size - 1.
            memorySummary.setText(summary.get((int) (Math.random() * summary.size())));
        } else if (usedMemoryPercent < 40) {
            memorySummary.setText(R.string.buzzup_content_memory_summary_less40);
        } else if (usedMemoryPercent < 60) {
            memorySummary.setText(R.string.buzzup_content_memory_summary_less60);
        } else if (usedMemoryPercent < 80) {
            memorySummary.setText(R.string.buzzup_content_memory_summary_less80);
        } else {
            ArrayList<String> summary = new ArrayList<String>();
            String[] messages = getContext().getResources().getStringArray(R.array.buzzup_content_memory_summary_more80);
            summary.addAll(Arrays.asList(messages));
            memorySummary.setText(summary.get((int) (Math.random() * summary.size())));
        }
        availableMemoryContent.setText(getContext().getString(R.string.buzzup_content_memory_available_content, usedMemoryPercent));
        memoryProgress.setProgress(usedMemoryPercent);
        // The used amount is divided by 1024 twice before formatting, so 2147483648 becomes 2048.
        memoryProgressText.setText(getContext().getString(R.string.buzzup_content_memory_available_progress_text, MemoryUtils.getUsedMem(getContext()) / 1024L / 1024L));
        invalidate();
    }

    public void setMemoryCleanerCallback(MemoryCleanerCallback memoryCleanerCallback) {
        this.memoryCleanerCallback = memoryCleanerCallback;
    }
}
