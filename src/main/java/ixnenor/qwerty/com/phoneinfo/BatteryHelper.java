package ixnenor.qwerty.com.phoneinfo;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Reads the battery charge from the sticky ACTION_BATTERY_CHANGED broadcast.
 */
public class BatteryHelper {

    /**
     * The charge as a whole percent of the battery's scale, or 0 when no battery broadcast has
     * been sent yet.
     */
    public static int getBatteryPercentage(Context context) {
        // A null receiver only returns the sticky intent, nothing is registered.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return 0;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        return level * 100 / scale;
    }
}
