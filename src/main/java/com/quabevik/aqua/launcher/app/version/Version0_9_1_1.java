/*
 * Migration step for version number 90101 that copies the install elapsed value from Utils into
 * the SurveyView UPDATE_AFTER_FIRST_INSTALL_DATE setting.
 */
package com.quabevik.aqua.launcher.app.version;

import android.content.Context;

import com.bradetro.alfred.thumbup.contents.SurveyView;
import com.bradetro.alfred.thumbup.util.Utils;

public class Version0_9_1_1 implements VersionUpdateData {
    private Context context;
    public final int VERSION_0_9_1_1 = 90101;

    public Version0_9_1_1(Context context) {
        this.context = context;
    }

    @Override
    public void update() {
        int elapsedDate = Utils.getInstallElapsedDate(this.context);
        SurveyView.UPDATE_AFTER_FIRST_INSTALL_DATE.setValue(this.context, Integer.valueOf(elapsedDate));
    }

    @Override
    public int getVersion() {
        // LauncherVersionUpdateHelper compares this value with the old and new version numbers to
        // decide whether update runs.
        return VERSION_0_9_1_1;
    }
}
