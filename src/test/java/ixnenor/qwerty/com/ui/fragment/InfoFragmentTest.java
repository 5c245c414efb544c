/*
 * Hosts the info fragment in a bare FragmentActivity and feeds it fake inputs. Memory info and a
 * data-partition StatFs are set in setUp, battery state arrives through sticky
 * ACTION_BATTERY_CHANGED broadcasts, and build, feature and camera values are set before start.
 * Each test then reads the formatted texts, switching between the monitor tab and the phone-info
 * tab with clicks, each followed by running the main looper.
 */
package ixnenor.qwerty.com.ui.fragment;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowStatFs;

import java.util.Locale;

import help.qwerty.com.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class InfoFragmentTest {
    /**
     * One binary gigabyte, 1073741824 bytes.
     */
    private static final long GB = 1024L * 1024 * 1024;
    private final Context context = RuntimeEnvironment.getApplication();
    private FragmentActivity activity;

    @Before
    public void setUp() {
        Locale.setDefault(Locale.US);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // 4 GB total with 1 GB available gives 3.00 GB used, 1.00 GB free and a RAM bar at 3/4,
        // which is 75.
        memoryInfo.totalMem = 4 * GB;
        memoryInfo.availMem = GB;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memoryInfo);
        // 8 GB data partition of 4096-byte blocks, 2 GB of it free.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 2097152, 524288, 524288);
    }

    private void battery(int level, int temperature, int millivolts, int plugged) {
        // Sent sticky, so a receiver registered later still gets the latest state. Scale is fixed
        // at 100, so the level is a percentage; temperature is in tenths of a degree C and voltage
        // in millivolts, as BatteryManager defines them.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, millivolts).putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
        // Delivers the broadcast to receivers that are already registered before the test reads
        // the views.
        idle();
    }

    private void start() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        activity.setContentView(container);
        // commitNow attaches the fragment synchronously; the idle that follows runs whatever its
        // creation posted to the main looper.
        activity.getSupportFragmentManager().beginTransaction().add(container.getId(), new InfoFragment()).commitNow();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    @Test
    public void monitorAndPhoneInfoShowTheBatteryMemoryAndDevice() {
        // 315 tenths is 31.5 °C and 4123 mV shows as 4.1 V; the USB plug type gives USB charging.
        battery(57, 315, 4123, BatteryManager.BATTERY_PLUGGED_USB);
        ShadowBuild.setManufacturer("Google");
        ShadowBuild.setModel("Pixel 7");
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_PROXIMITY, true);
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE, false);
        // Back camera (id 0) with 4000x3000 and 4608x2592 pictures; the front one (id 1) lists no sizes.
        Camera.open(0).getParameters().set("picture-size-values", "4000x3000,4608x2592");
        // Camera 1 has no picture-size values at all, which the front camera label turns into
        // Unknown.
        Camera.open(1).getParameters().remove("picture-size-values");
        start();

        assertEquals("57%", text(R.id.tv_battery_level));
        assertEquals("31.5 \u00B0C", text(R.id.tv_battery_temperature));
        assertEquals("3.00 GB", text(R.id.tv_ram_used));
        assertEquals("1.00 GB", text(R.id.tv_ram_free));
        assertEquals(75, (int) ((RoundCornerProgressBar) activity.findViewById(R.id.round_pb_ram)).getProgress());
        // An 8 GB partition minus 2 GB free is 6.00 GB used.
        assertEquals("6.00 GB", text(R.id.tv_rom_used_internal));
        assertEquals("2.00 GB", text(R.id.tv_rom_free_internal));
        // No removable card under /storage here, and no ad has loaded.
        assertEquals(View.GONE, visibility(R.id.ll_sd_card));
        assertEquals(View.GONE, visibility(R.id.card_ad));
        assertEquals(View.GONE, visibility(R.id.card_ad_content));
        assertEquals(View.GONE, visibility(R.id.card_ad_app_install));

        click(R.id.tv_phone_info);
        // The phone-info tab hides the monitor scroll view.
        assertEquals(View.GONE, visibility(R.id.scroll_view));
        assertEquals("Google Pixel 7", text(R.id.tv_info_device));
        assertEquals(Build.VERSION.RELEASE, text(R.id.tv_info_android));
        assertEquals("1280x720", text(R.id.tv_info_resolution));
        // 4000x3000 is 12,000,000 pixels and 4608x2592 is 11,943,936; either rounds to 12 MP.
        assertEquals("12 MP", text(R.id.tv_info_back_camera));
        assertEquals("Unknown", text(R.id.tv_info_front_camera));
        assertEquals("Present", text(R.id.tv_info_proximity));
        assertEquals("Absent", text(R.id.tv_info_gyroscope));
        assertEquals("31.5 \u00B0C", text(R.id.tv_info_battery_temperature));
        assertEquals("57%", text(R.id.tv_info_battery_level));
        assertEquals("4.1 V", text(R.id.tv_info_battery_voltage));
        assertEquals("USB charging", text(R.id.tv_info_battery_status));

        click(R.id.tv_monitor);
        assertEquals(View.VISIBLE, visibility(R.id.scroll_view));
        // Back on the monitor tab, the phone-info views are no longer in the hierarchy, not merely
        // hidden.
        assertNull(activity.findViewById(R.id.tv_info_device));
    }

    @Test
    public void batteryBroadcastsUpdateTheStatusVoltageAndTemperature() {
        start();
        // Before any broadcast: no level, no temperature, the status still loading.
        assertEquals("0%", text(R.id.tv_battery_level));
        assertEquals("Unknown", text(R.id.tv_battery_temperature));
        click(R.id.tv_phone_info);
        assertEquals("Loading…", text(R.id.tv_info_battery_status));
        assertEquals("0 V", text(R.id.tv_info_battery_voltage));

        battery(80, 250, 4200, BatteryManager.BATTERY_PLUGGED_AC);
        // The AC plug type reads as Charging; 4200 mV is 4.2 V and 250 tenths is 25.0 °C.
        assertEquals("Charging", text(R.id.tv_info_battery_status));
        assertEquals("4.2 V", text(R.id.tv_info_battery_voltage));
        assertEquals("80%", text(R.id.tv_battery_level));
        assertEquals("25.0 \u00B0C", text(R.id.tv_battery_temperature));

        battery(79, 0, 3900, BatteryManager.BATTERY_PLUGGED_WIRELESS);
        // The wireless plug type reads as Not charging, and a temperature of 0 shows as Unknown
        // rather than 0.0 °C.
        assertEquals("Not charging", text(R.id.tv_info_battery_status));
        assertEquals("3.9 V", text(R.id.tv_info_battery_voltage));
        assertEquals("Unknown", text(R.id.tv_info_battery_temperature));
    }
}
