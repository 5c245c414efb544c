/*
 * Drives the scan screen against the monitor service that RiskApps.setUp starts, polls until the
 * status line reports its problems, and checks the count shown against the service's cached
 * problem set. It then advances the main looper two seconds so the screen starts the risk list for
 * a result, hands back result code 0, and expects the scan screen to finish.
 */
package ixnenor.qwerty.com.ui.activtiy.pages;

import static ixnenor.qwerty.com.service.RiskApps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import help.qwerty.com.R;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;

import ixnenor.qwerty.com.phoneinfo.model.AppProblem;
import ixnenor.qwerty.com.phoneinfo.model.DebugUSBEnabledProblem;
import ixnenor.qwerty.com.service.MonitorShieldService;
import ixnenor.qwerty.com.service.RiskApps;

@RunWith(RobolectricTestRunner.class)
public class ScanningProgressActivityTest {
    @Test
    public void scanCountsTheProblemsThenOpensTheRiskList() throws Exception {
        ServiceController<MonitorShieldService> service = RiskApps.setUp();
        ActivityController<ScanningProgressActivity> scan = Robolectric.buildActivity(ScanningProgressActivity.class).setup();
        TextView status = scan.get().findViewById(R.id.tv_scan_status);
        // Polls at most 200 times, 20 ms apart, about four seconds of real time, until the status
        // text begins with Problems; if it never does, the next assertion fails.
        for (int i = 0; i < 200 && !status.getText().toString().startsWith("Problems"); i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals("Problems found: 3", status.getText().toString());
        // The three counted are two app problems and one USB debugging problem, compared as a set,
        // so their order does not matter.
        assertEquals(new HashSet<>(Arrays.asList(new AppProblem(A), new AppProblem(B), new DebugUSBEnabledProblem())),
                service.get().getMenacesCacheSet().getSet());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ShadowActivity.IntentForResult next = shadowOf(scan.get()).getNextStartedActivityForResult();
        assertEquals(RiskListActivity.class.getName(), next.intent.getComponent().getClassName());
        shadowOf(scan.get()).receiveResult(next.intent, 0, null);
        assertTrue(scan.get().isFinishing());
        scan.destroy();
        service.destroy();
    }
}
