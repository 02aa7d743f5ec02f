/*
 * Replaces Robolectric's ActivityManager.getProcessMemoryInfo. JobTest's @Config registers it for
 * every job test.
 */
package com.galsaza.app;

import android.app.ActivityManager;
import android.os.Debug;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

/** The phone's part: Robolectric's ActivityManager answers getProcessMemoryInfo (the player page's memory watch) with null. */
@Implements(ActivityManager.class)
public class ProcessMemoryShadow extends ShadowActivityManager {

    @Implementation
    protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
        // The array has one entry for each pid asked for. Each entry is filled from
        // Debug.getMemoryInfo, so every entry gives the test process's own figures whatever the
        // pid.
        Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
        for (int i = 0; i < pids.length; i++) {
            infos[i] = new Debug.MemoryInfo();
            Debug.getMemoryInfo(infos[i]);
        }
        return infos;
    }
}
