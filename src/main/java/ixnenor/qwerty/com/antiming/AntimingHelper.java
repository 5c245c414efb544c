package ixnenor.qwerty.com.antiming;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import help.qwerty.com.R;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Package checks for the rows of the miner-connection scan.
 */
public class AntimingHelper {

    /**
     * The mining domains that the scan matches, read once from R.array.antiming_domains.
     */
    static Set<String> domains;

    public static Set<String> getDomains(Context context) {
        if (domains == null) {
            domains = new HashSet<>(Arrays.asList(context.getResources().getStringArray(R.array.antiming_domains)));
        }
        return domains;
    }

    /**
     * Whether the package has an activity that opens web links, i.e. it is a browser.
     */
    public static boolean checkIfBrowser(Context context, String pkg) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        for (ResolveInfo info : context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_ALL)) {
            if (info.activityInfo.packageName.equals(pkg)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts the package's launcher activity, if it has one.
     */
    public static void openApp(Context context, String pkg) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
