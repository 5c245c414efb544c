package ixnenor.qwerty.com.ui.fragment;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.widget.TextView;

import help.qwerty.com.R;

import ixnenor.qwerty.com.phoneinfo.InfoHelper;

/**
 * Fills the phone-info page that InfoFragment inflates into parent: the device, its screen,
 * cameras and sensors once, and the battery values on every battery() call.
 */
public class PhoneInfoPage {
    private final Activity activity;
    private final TextView tvTemperature;
    private final TextView tvLevel;
    private final TextView tvVoltage;
    private final TextView tvStatus;

    public PhoneInfoPage(ViewGroup parent, Activity activity, int temperature, int level, String voltage, String status) {
        this.activity = activity;
        text(parent, R.id.tv_info_device).setText(InfoHelper.getDeviceName());
        text(parent, R.id.tv_info_android).setText(InfoHelper.getAndroidVer(activity));
        text(parent, R.id.tv_info_resolution).setText(InfoHelper.getResolution(activity));
        text(parent, R.id.tv_info_screen).setText(InfoHelper.getScreenSize(activity));
        text(parent, R.id.tv_info_back_camera).setText(camera(true));
        text(parent, R.id.tv_info_front_camera).setText(camera(false));
        sensor(text(parent, R.id.tv_info_proximity), InfoHelper.checkProximitySensor(activity));
        sensor(text(parent, R.id.tv_info_accelerometer), InfoHelper.checkAccelerometer(activity));
        sensor(text(parent, R.id.tv_info_light), InfoHelper.checkLightSensor(activity));
        sensor(text(parent, R.id.tv_info_gyroscope), InfoHelper.checkGyroscope(activity));
        tvTemperature = text(parent, R.id.tv_info_battery_temperature);
        tvLevel = text(parent, R.id.tv_info_battery_level);
        tvVoltage = text(parent, R.id.tv_info_battery_voltage);
        tvStatus = text(parent, R.id.tv_info_battery_status);
        battery(temperature, level, voltage, status);
    }

    /**
     * Shows a battery reading: temperature in tenths of a degree (0 shows as unknown), level in
     * percent, voltage in volts and the charging status text.
     */
    public void battery(int temperature, int level, String voltage, String status) {
        tvTemperature.setText(temperature == 0 ? activity.getString(R.string.unknown)
                : (temperature / 10.0) + " \u00B0C");
        tvLevel.setText(level + "%");
        tvVoltage.setText(voltage + " V");
        tvStatus.setText(status);
    }

    private static TextView text(ViewGroup parent, int id) {
        return (TextView) parent.findViewById(id);
    }

    /**
     * Megapixels of the back or front camera. A camera that is missing, busy or lists no sizes
     * shows as unknown.
     */
    private String camera(boolean back) {
        String megaPixels = null;
        try {
            megaPixels = back ? InfoHelper.getRearCameraPx() : InfoHelper.getFrontCameraPx();
        } catch (RuntimeException e) {
            // Camera.open throws when there is no such camera or it is in use.
        }
        return megaPixels == null ? activity.getString(R.string.unknown)
                : activity.getString(R.string.info_megapixels, megaPixels);
    }

    private void sensor(TextView textView, boolean present) {
        textView.setText(present ? R.string.info_present : R.string.info_absent);
        textView.setTextColor(ContextCompat.getColor(activity, present ? R.color.info_present : R.color.info_absent));
    }
}
