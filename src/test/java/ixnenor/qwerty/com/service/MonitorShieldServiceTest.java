/*
 * Drives MonitorShieldService through the RiskApps fixture to check how scans, the white list of
 * trusted problems and the cache of found menaces interact. A problem is trusted by posting a
 * TrustAppEvent on the default EventBus and untrusted with removeFromList. Package add and remove
 * broadcasts update both sets. The second test then builds a fresh service to show that both sets
 * are read back from what the first one stored.
 */
package ixnenor.qwerty.com.service;

import static ixnenor.qwerty.com.service.RiskApps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import ixnenor.qwerty.com.phoneinfo.model.AppProblem;
import ixnenor.qwerty.com.phoneinfo.model.DebugUSBEnabledProblem;
import ixnenor.qwerty.com.phoneinfo.model.PermissionData;
import ixnenor.qwerty.com.util.event.TrustAppEvent;

@RunWith(RobolectricTestRunner.class)
public class MonitorShieldServiceTest {
    /**
     * Sends a package broadcast with a package: URI, as the system does, then runs the main looper
     * so the service's receiver has handled it before the next assertion.
     */
    private void broadcast(MonitorShieldService s, String action, String pkg) {
        s.sendBroadcast(new Intent(action, Uri.parse("package:" + pkg)));
        idle();
    }

    /** Trusted problems stay out of scans; untrusted ones come back only while they exist. */
    @Test
    public void trustedStayOutOfScansAndComeBackOnlyWhileTheyExist() throws Exception {
        ServiceController<MonitorShieldService> c = RiskApps.setUp();
        MonitorShieldService s = c.get();
        // The first scan fills the menace cache with A, B and USB debugging; C requests only
        // INTERNET and is not found.
        scan(s);
        EventBus.getDefault().post(new TrustAppEvent(new AppProblem(A)));
        EventBus.getDefault().post(new TrustAppEvent(new DebugUSBEnabledProblem()));
        // With A and USB debugging trusted, a rescan reports only B: three problems minus two
        // trusted gives 1.
        assertEquals(1, scan(s));
        assertTrue(s.getUserWhiteList().getSet().contains(new AppProblem(A)));

        // Untrusting A puts it back because the app is still installed. USB debugging is switched
        // off before it is untrusted, so it no longer exists and does not return.
        s.removeFromList(new AppProblem(A));
        Settings.Global.putInt(s.getContentResolver(), Settings.Global.ADB_ENABLED, 0);
        s.removeFromList(new DebugUSBEnabledProblem());
        assertEquals(0, s.getUserWhiteList().getItemCount());
        // The expected order puts A after B, because A is re-added while B is already present.
        assertEquals(Arrays.asList(new AppProblem(B), new AppProblem(A)), Arrays.asList(s.getMenacesCacheSet().getSet().toArray()));
        c.destroy();
    }

    @Test
    public void packageChangesUpdateBothSetsWhichReloadFromTheirFiles() throws Exception {
        ServiceController<MonitorShieldService> c = RiskApps.setUp();
        MonitorShieldService s = c.get();
        scan(s);
        EventBus.getDefault().post(new TrustAppEvent(new AppProblem(B)));
        // B is trusted and then uninstalled, so it must also leave the white list. com.test.d
        // requests RECORD_AUDIO and joins the cache as a new menace. C's add broadcast brings
        // nothing.
        broadcast(s, Intent.ACTION_PACKAGE_REMOVED, B);
        install("com.test.d", "android.permission.RECORD_AUDIO");
        broadcast(s, Intent.ACTION_PACKAGE_ADDED, "com.test.d");
        broadcast(s, Intent.ACTION_PACKAGE_ADDED, C);
        assertEquals(0, s.getUserWhiteList().getItemCount());
        // USB debugging is still on; trusting it last gives the reloaded white list something to
        // hold.
        EventBus.getDefault().post(new TrustAppEvent(new DebugUSBEnabledProblem()));
        c.destroy();

        // A new service instance, only created and never scanned, must find both sets as the
        // destroyed one left them.
        MonitorShieldService again = Robolectric.buildService(MonitorShieldService.class).create().get();
        assertEquals(Arrays.asList(new AppProblem(A), new AppProblem("com.test.d")),
                Arrays.asList(again.getMenacesCacheSet().getSet().toArray()));
        assertEquals(Arrays.asList(new DebugUSBEnabledProblem()), Arrays.asList(again.getUserWhiteList().getSet().toArray()));
        // The reloaded A still carries its permission and activity details, so those are kept
        // along with the package name.
        AppProblem a = (AppProblem) again.getMenacesCacheSet().getSet().iterator().next();
        assertEquals(Arrays.asList(new PermissionData("CAMERA", 1), new PermissionData("READ_SMS", 1)), a.getPermissionData());
        assertEquals(Arrays.asList("com.google.android.gms.ads.AdActivity"), a.getActivityData());
    }
}
