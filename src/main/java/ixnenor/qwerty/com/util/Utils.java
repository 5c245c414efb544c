/*
 * Answers device questions (network state, labels and icons of installed packages, screen height,
 * two settings flags) and asks once for a rating. A lookup of a package that is not installed
 * returns a fixed label or null instead of throwing. The rating flag lives in its own "rate"
 * preferences file, apart from the quiz answers.
 */
package ixnenor.qwerty.com.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;

import help.qwerty.com.R;

/**
 * Small lookups on the device and the installed packages.
 */
public class Utils {
    private static final String PREFS = "rate";
    private static final String KEY_RATE_SHOWN = "rate_shown";

    public static boolean hasInternet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The label of an installed package, or "Unkown app" (spelled as the callers compare it) when
     * the package is not installed.
     */
    public static String getAppNameFromPackage(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "Unkown app";
        }
    }

    public static Drawable getIconFromPackage(String packageName, Context context) {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            // Null for a package that is not installed, so callers must handle a missing icon.
            return null;
        }
    }

    public static int getDisplayHeight(Context context) {
        // Height in pixels from the current display metrics, which follow the present orientation.
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Asks once for a rating. Returns false while that dialog shows, so the caller stays; either
     * answer finishes the activity again, and from then on this returns true.
     */
    public static boolean showRateDialog(final Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean(KEY_RATE_SHOWN, false)) {
            return true;
        }
        // The flag is set before the dialog shows. A dialog closed by back or an outside touch,
        // which finishes nothing, is therefore never asked again, and the next call returns true.
        prefs.edit().putBoolean(KEY_RATE_SHOWN, true).apply();
        new AlertDialog.Builder(activity)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With no app to handle the market link, startActivity throws
                        // ActivityNotFoundException; that is ignored and the activity still
                        // finishes.
                        try {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + activity.getPackageName())));
                        } catch (ActivityNotFoundException ignore) {
                        }
                        activity.finish();
                    }
                })
                .setNegativeButton(R.string.later, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .show();
        return false;
    }

    public static boolean checkIfUnknownAppIsEnabled(Context context) {
        // Only the value 1 counts as enabled; an absent setting reads as 0, so it counts as
        // disabled, and the same holds for the debug check below.
        return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS, 0) == 1;
    }

    public static boolean checkIfUSBDebugIsEnabled(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1;
    }
}
