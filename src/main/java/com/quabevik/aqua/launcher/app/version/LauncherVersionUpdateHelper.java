/*
 * Runs one-off data migrations when the launcher version changes: the constructor registers the
 * VersionUpdateData steps, and updateValues repeatedly takes the first registered step, in list
 * order, whose version lies above the current one and at or below the new one, then runs it.
 */
package com.quabevik.aqua.launcher.app.version;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LauncherVersionUpdateHelper {
    private Context context;
    private final List<VersionUpdateData> versionDataList = new ArrayList<VersionUpdateData>();

    public LauncherVersionUpdateHelper(Context context) {
        this.context = context;
        initVersionData();
    }

    private void initVersionData() {
        // TODO - 업데이트 처리를 위한 buildno를 키값(->int version)으로 가지는 나열 clazz들로 추가한다.
        versionDataList.add(new Version0_9_1_1(context));
    }

    public void updateValues(int oldVersionNo, int newVersionNo) {
        int startVersion = oldVersionNo;
        VersionUpdateData updateData = null;

        // Each pass moves startVersion to the step just run so that step is not picked again; for
        // example, going from 90000 to 90200 runs the 90101 step, after which nothing lies above
        // 90101 and the loop stops.
        do {
            updateData = getNextVersionData(startVersion, newVersionNo);
            if (updateData != null) {
                startVersion = updateData.getVersion();
                updateData.update();
            }
        } while (updateData != null);
    }

    private VersionUpdateData getNextVersionData(int currentVersion, int maxVersion) {
        for (VersionUpdateData updateData : versionDataList) {
            int version = updateData.getVersion();
            if(version > currentVersion && version <= maxVersion)
                return updateData;
        }
        return null;
    }
}
