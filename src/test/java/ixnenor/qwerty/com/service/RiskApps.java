/*
 * Shared Robolectric fixture for the service and risk-list tests. setUp clears sticky EventBus
 * events, installs the three fake packages, turns USB debugging on and creates the service. It
 * also registers the service's binder so that bindService calls from activities reach this same
 * instance. The tests then use scan to run a scan to completion, and texts and row to find list
 * rows by their visible text.
 */
package ixnenor.qwerty.com.service;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** Test fixture: apps A (CAMERA, READ_SMS, an ad activity), B (fine location), C (none), USB debugging on. */
public class RiskApps {
    public static final String A = "com.test.a", B = "com.test.b", C = "com.test.c";

    /**
     * Installs a fake package whose label is its package name, so rows show the package name as
     * text. A alone gets an activity named like the ads activity; every other package gets a plain
     * Main activity.
     */
    public static void install(String pkg, String... permissions) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.requestedPermissions = permissions;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = pkg;
        ActivityInfo activity = new ActivityInfo();
        activity.name = A.equals(pkg) ? "com.google.android.gms.ads.AdActivity" : pkg + ".Main";
        info.activities = new ActivityInfo[]{activity};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Installs A, B and C, turns USB debugging on and serves the bound service. */
    public static ServiceController<MonitorShieldService> setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // The default bus is process-wide, so sticky events left by an earlier test are removed
        // before a new service can see them.
        EventBus.getDefault().removeAllStickyEvents();
        install(A, "android.permission.CAMERA", "android.permission.READ_SMS");
        install(B, "android.permission.ACCESS_FINE_LOCATION");
        install(C, "android.permission.INTERNET");
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        // Any bind to the ad identifier service action returns false in the test, so no such
        // binding stays pending.
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        ServiceController<MonitorShieldService> controller = Robolectric.buildService(MonitorShieldService.class).create();
        // Binding to the service component now yields this instance's binder, so activities
        // started later talk to the same service the test scans with.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MonitorShieldService.class), controller.get().onBind(null));
        return controller;
    }

    public static void idle() {
        // Advances the main looper clock by 100 ms, running posted and delayed tasks that fall due
        // in that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    public static int scan(MonitorShieldService service) throws InterruptedException {
        // -1 means the scan has not finished; a one-element array lets the anonymous listener
        // write the count.
        final int[] found = {-1};
        service.scan(new MonitorShieldService.ScanListener() {
            public void onScanProgress(int percent, String packageName) {
            }

            public void onScanFinished(int problemsFound) {
                found[0] = problemsFound;
            }
        });
        // Each round sleeps to give any background work time, then idles to run callbacks posted
        // to the main looper. The loop stops once the count is set or after 200 rounds of 20 ms
        // (about 4 s); in the second case -1 is returned.
        for (int i = 0; i < 200 && found[0] < 0; i++) {
            Thread.sleep(20);
            idle();
        }
        return found[0];
    }

    /**
     * Collects the text of every visible TextView under a view, one per line, in child order. A
     * hidden view hides its whole subtree, a TextView is not looked into further, and any other
     * leaf adds nothing.
     */
    public static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    /**
     * Returns the first direct child whose visible text contains the string, or fails with that
     * string as the message. Because this is substring matching, a shorter name can match a row
     * for a longer one.
     */
    public static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError(text);
    }
}
