/*
 * Shadows ActivityManager so getProcessMemoryInfo returns one fresh MemoryInfo per requested pid,
 * in the same order. Only dalvikPrivateDirty is set; every other field keeps its zero default.
 */
package com.bradetro.alfred.thumbup;

import android.app.ActivityManager;
import android.os.Debug;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

/** The host's answer to getProcessMemoryInfo, which Robolectric does not shadow: 20 MB private dirty per process. */
@Implements(ActivityManager.class)
public class ShadowProcessMemory extends ShadowActivityManager {
    @Implementation
    protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
        Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
        for (int i = 0; i < pids.length; i++) {
            infos[i] = new Debug.MemoryInfo();
            // dalvikPrivateDirty is counted in kilobytes, so 20 * 1024 gives the 20 MB.
            infos[i].dalvikPrivateDirty = 20 * 1024;
        }
        return infos;
    }
}
