/*
 * A SystemProblem whose state is only the live setting. It gives resource icon, title and
 * description, opens the development settings as its action, and is stored under type "usb", which
 * ProblemFactory maps back. It exists while Utils.checkIfUSBDebugIsEnabled reports the setting on.
 */
package ixnenor.qwerty.com.phoneinfo.model;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import help.qwerty.com.R;

import ixnenor.qwerty.com.util.Utils;

/**
 * USB debugging is on.
 */
public class DebugUSBEnabledProblem extends SystemProblem {
    public static final String TYPE = "usb";

    @Override
    public Drawable getIcon(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.usb_debugging_icon);
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.risk_usb_title);
    }

    @Override
    public String getDescription(Context context) {
        return context.getString(R.string.risk_usb_description);
    }

    @Override
    public void doAction(Activity activity) {
        // The user turns the setting off there; problemExists reads it again later.
        openSettings(activity, Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
    }

    @Override
    public String getSerializationTypeString() {
        return TYPE;
    }

    @Override
    public boolean problemExists(Context context) {
        return Utils.checkIfUSBDebugIsEnabled(context);
    }
}
