/*
 * The constructor reads a PackageInfo and records three things: which RISKY_PERMISSIONS the app
 * requests, which of its activities match ad SDK prefixes from resources, and whether Google Play
 * installed it. hasProblems and isDangerous are read from those lists. buildJSONObject and
 * loadFromJSON use the same keys, so ProblemFactory plus loadFromJSON restores what was stored.
 * problemExists rebuilds a fresh instance from the current package, not from stored lists. equals
 * and hashCode use only packageName, so a set keeps one problem per package.
 */
package ixnenor.qwerty.com.phoneinfo.model;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import help.qwerty.com.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ixnenor.qwerty.com.phoneinfo.model.interfaces.IProblem;

/**
 * An installed app that asks for private-data permissions or carries activities of ad networks.
 * Two problems are equal when they name the same package.
 */
public class AppProblem implements IProblem {
    public static final String TYPE = "app";
    /**
     * Compared with the installer package name reported for the app.
     */
    private static final String GOOGLE_PLAY = "com.android.vending";

    /**
     * The permissions PermissionViewHolder has a warning for.
     */
    private static final String[] RISKY_PERMISSIONS = {"READ_PHONE_STATE", "ACCESS_FINE_LOCATION",
            "READ_SMS", "WRITE_SMS", "SEND_SMS", "READ_HISTORY_BOOKMARKS", "WRITE_HISTORY_BOOKMARKS",
            "CALL_PHONE", "PROCESS_OUTGOING_CALLS", "RECORD_AUDIO", "CAMERA"};

    private String packageName;
    private List<PermissionData> permissionData = new ArrayList<>();
    private List<String> activityData = new ArrayList<>();
    private boolean installedThroughGooglePlay;

    /**
     * An empty problem, filled by loadFromJSON.
     */
    public AppProblem() {
    }

    /**
     * Only the package, enough to find the stored problem of that package.
     */
    public AppProblem(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Reads the app's requested permissions, its activities and its installer. The info must have
     * been got with GET_PERMISSIONS and GET_ACTIVITIES.
     */
    public AppProblem(Context context, PackageInfo info) {
        packageName = info.packageName;
        if (info.requestedPermissions != null) {
            for (String requested : info.requestedPermissions) {
                for (String risky : RISKY_PERMISSIONS) {
                    // The dot keeps the match to a whole last segment: "android.permission.CAMERA"
                    // matches CAMERA. contains compares by name, so a permission requested twice
                    // is added once, always with count 1.
                    if (requested.endsWith("." + risky) && !permissionData.contains(new PermissionData(risky, 1))) {
                        permissionData.add(new PermissionData(risky, 1));
                    }
                }
            }
        }
        if (info.activities != null) {
            // The prefixes are read only when the app declares activities.
            String[] adPrefixes = context.getResources().getStringArray(R.array.risk_ad_sdk_prefixes);
            for (ActivityInfo activity : info.activities) {
                for (String prefix : adPrefixes) {
                    // break stops at the first matching prefix, so an activity is listed once even
                    // if several prefixes match it.
                    if (activity.name.startsWith(prefix)) {
                        activityData.add(activity.name);
                        break;
                    }
                }
            }
        }
        // Calling equals on the constant makes a null installer give false instead of throwing.
        installedThroughGooglePlay = GOOGLE_PLAY.equals(
                context.getPackageManager().getInstallerPackageName(packageName));
    }

    /**
     * The app is a problem when it has a listed permission or an ad network's activity.
     */
    public boolean hasProblems() {
        return !permissionData.isEmpty() || !activityData.isEmpty();
    }

    public List<PermissionData> getPermissionData() {
        return permissionData;
    }

    public List<String> getActivityData() {
        return activityData;
    }

    public boolean getInstalledThroughGooglePlay() {
        return installedThroughGooglePlay;
    }

    @Override
    public ProblemType getType() {
        return ProblemType.AppProblem;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    /**
     * Access to private data is dangerous; ads alone are not.
     */
    @Override
    public boolean isDangerous() {
        return !permissionData.isEmpty();
    }

    /**
     * True while the app is installed and still a problem.
     */
    @Override
    public boolean problemExists(Context context) {
        // The same flags the constructor needs; an uninstalled package throws
        // NameNotFoundException, and that counts as no problem.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_PERMISSIONS | PackageManager.GET_ACTIVITIES);
            return new AppProblem(context, info).hasProblems();
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void writeToJSON(String path) {
        try {
            // Writes only this problem, as one object, replacing the file at path.
            JSONFile.write(path, buildJSONObject().toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void loadFromJSON(JSONObject obj) {
        // A missing "package" leaves packageName null, so this problem then equals no other and
        // hashes to 0.
        packageName = obj.optString("package", null);
        permissionData.clear();
        JSONArray permissions = obj.optJSONArray("permissions");
        for (int i = 0; permissions != null && i < permissions.length(); i++) {
            JSONObject permission = permissions.optJSONObject(i);
            permissionData.add(new PermissionData(permission.optString("name"), permission.optInt("count")));
        }
        activityData.clear();
        JSONArray activities = obj.optJSONArray("activities");
        for (int i = 0; activities != null && i < activities.length(); i++) {
            activityData.add(activities.optString(i));
        }
        // A missing "googlePlay" reads as false.
        installedThroughGooglePlay = obj.optBoolean("googlePlay");
    }

    @Override
    public JSONObject buildJSONObject() throws JSONException {
        // Each permission is written as {"name", "count"}, the shape loadFromJSON reads back.
        JSONArray permissions = new JSONArray();
        for (PermissionData data : permissionData) {
            permissions.put(new JSONObject().put("name", data.getPermissionName()).put("count", data.getCount()));
        }
        return new JSONObject()
                .put("type", TYPE)
                .put("package", packageName)
                .put("permissions", permissions)
                .put("activities", new JSONArray(activityData))
                .put("googlePlay", installedThroughGooglePlay);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AppProblem && packageName != null
                && packageName.equals(((AppProblem) o).packageName);
    }

    @Override
    public int hashCode() {
        return packageName == null ? 0 : packageName.hashCode();
    }
}
