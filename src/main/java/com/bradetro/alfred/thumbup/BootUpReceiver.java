/*
 * Starts the BuzzUp service on the received broadcast, but only when the install-guide-completed
 * preference is true.
 */
package com.bradetro.alfred.thumbup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bradetro.alfred.thumbup.util.PreferenceUtils;

public class BootUpReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String guideCompleted = "buzzup_Install_guide_completed";

        if(PreferenceUtils.getValue(context, guideCompleted, false)) {
            BuzzUpService.startBuzzUpService(context);
        }
    }
}
