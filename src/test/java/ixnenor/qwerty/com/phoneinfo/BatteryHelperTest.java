/*
 * Checks that the battery percentage is zero when no battery broadcast exists, and that it becomes
 * the level over the scale as a whole percent once a sticky battery-changed intent carries both
 * values.
 */
package ixnenor.qwerty.com.phoneinfo;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BatteryHelperTest {

    @Test
    public void percentageIsTheLevelOverTheScaleOrZeroWithoutABroadcast() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(0, BatteryHelper.getBatteryPercentage(context));

        // The intent is sent sticky so a later lookup of the battery state can read it back; level
        // 3 of scale 5 is 3/5, which is expected as 60.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 3).putExtra(BatteryManager.EXTRA_SCALE, 5));
        assertEquals(60, BatteryHelper.getBatteryPercentage(context));
    }
}
