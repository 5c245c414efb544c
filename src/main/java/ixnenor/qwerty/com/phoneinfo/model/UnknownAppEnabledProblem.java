/*
 * Describes the risk that installing apps from unknown sources is allowed. It takes its icon,
 * title and description from resources. Its action opens the security settings screen. It reports
 * the risk as present whenever Utils.checkIfUnknownAppIsEnabled returns true.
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
 * Installing apps from unknown sources is allowed.
 */
public class UnknownAppEnabledProblem extends SystemProblem {
    /**
     * This string is written to JSON as the type. SystemProblem.equals and hashCode compare only
     * this string, so changing it would stop entries already stored in a file from matching new
     * instances.
     */
    public static final String TYPE = "unknownApp";

    @Override
    public Drawable getIcon(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.risk_unknown_sources_icon);
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.risk_unknown_app_title);
    }

    @Override
    public String getDescription(Context context) {
        return context.getString(R.string.risk_unknown_app_description);
    }

    @Override
    public void doAction(Activity activity) {
        // When no activity handles the security settings action, openSettings opens the main
        // settings screen instead.
        openSettings(activity, Settings.ACTION_SECURITY_SETTINGS);
    }

    @Override
    public String getSerializationTypeString() {
        return TYPE;
    }

    @Override
    public boolean problemExists(Context context) {
        // The result is read fresh on every call, so removeFromList in the service only re-adds
        // this problem while the setting is still on.
        return Utils.checkIfUnknownAppIsEnabled(context);
    }
}
