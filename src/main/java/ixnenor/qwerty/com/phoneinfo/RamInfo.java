/*
 * Both getters ask ActivityManager afresh on each call and return bytes. A total and an available
 * value read by two calls are therefore separate snapshots.
 */
package ixnenor.qwerty.com.phoneinfo;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Total and available RAM in bytes, from the system's ActivityManager.MemoryInfo.
 */
public class RamInfo {

    public static long getTotalRAM(Context context) {
        return getMemoryInfo(context).totalMem;
    }

    public static long getAvailRAM(Context context) {
        return getMemoryInfo(context).availMem;
    }

    /**
     * A new MemoryInfo is filled by the system on each call, so no value is cached.
     */
    private static ActivityManager.MemoryInfo getMemoryInfo(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo;
    }
}
