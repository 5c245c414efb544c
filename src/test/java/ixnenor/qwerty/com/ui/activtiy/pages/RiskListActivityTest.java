/*
 * Robolectric tests of RiskListActivity over the RiskApps fixture. Before each test a service is
 * scanned once, so the risk page starts with A, B and USB debugging. A row click starts
 * AlertAppActivity for a result; the helpers build that activity from the started intent, press
 * its buttons and hand its result back to the list. The list then updates its risk and trusted
 * pages. The tall screen qualifier gives the lists room to lay out their rows, and texts and row
 * see only laid-out children.
 */
package ixnenor.qwerty.com.ui.activtiy.pages;

import static ixnenor.qwerty.com.service.RiskApps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.ViewGroup;

import help.qwerty.com.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import ixnenor.qwerty.com.service.MonitorShieldService;
import ixnenor.qwerty.com.service.RiskApps;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class RiskListActivityTest {
    private ServiceController<MonitorShieldService> service;
    private ActivityController<RiskListActivity> controller;
    private RiskListActivity risk;

    @Before
    public void setUp() throws Exception {
        service = RiskApps.setUp();
        // The fixture yields three problems: A, B and USB debugging.
        assertEquals(3, scan(service.get()));
        controller = Robolectric.buildActivity(RiskListActivity.class).setup();
        risk = controller.get();
        idle();
    }

    @After
    public void tearDown() {
        service.destroy();
    }

    private ViewGroup page(int id) {
        return risk.findViewById(id);
    }

    /**
     * Clicks the row showing the text, expects request code 10, and builds the alert screen from
     * the intent that was started.
     */
    private AlertAppActivity open(String text) {
        row(page(R.id.rv_risk), text).performClick();
        idle();
        ShadowActivity.IntentForResult started = shadowOf(risk).getNextStartedActivityForResult();
        assertEquals(10, started.requestCode);
        return Robolectric.buildActivity(AlertAppActivity.class, started.intent).setup().get();
    }

    private void deliver(AlertAppActivity alert) {
        // The alert screen must already have finished. Its result code and data are then delivered
        // to the list together with the intent that started it.
        assertTrue(alert.isFinishing());
        shadowOf(risk).receiveResult(alert.getIntent(), shadowOf(alert).getResultCode(),
                shadowOf(alert).getResultIntent());
        idle();
    }

    private void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void trustUninstallAndUntrustKeepEachPageItsRows() {
        String risks = texts(page(R.id.rv_risk));
        // C is installed but is not a risk, so its package name never appears.
        assertTrue(risks.contains(A) && risks.contains(B) && risks.contains("USB debugging is on") && !risks.contains(C));

        AlertAppActivity alert = open(A);
        String rows = texts(alert.findViewById(R.id.rv_permissions));
        // (?s) lets .* cross line breaks, so this checks that the four row texts appear in this
        // order.
        assertTrue(rows, rows.matches("(?s).*camera.*SMS.*Shows ads.*Not from Google Play.*"));
        // Trusting asks for confirmation; once the result arrives, A moves from the risk page to
        // the trusted page.
        alert.findViewById(R.id.btn_trust).performClick();
        idle();
        confirm();
        deliver(alert);
        assertFalse(texts(page(R.id.rv_risk)).contains(A));
        assertTrue(texts(page(R.id.rv_trusted)).contains(A));

        alert = open(B);
        alert.findViewById(R.id.btn_uninstall).performClick();
        idle();
        // Uninstalling starts the system delete screen for a result. The test removes B itself and
        // returns that result before the alert's own result goes to the list.
        Intent delete = shadowOf(alert).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        shadowOf(alert.getPackageManager()).removePackage(B);
        shadowOf(alert).receiveResult(delete, 0, null);
        deliver(alert);
        assertFalse(texts(page(R.id.rv_risk)).contains(B));
        assertTrue(texts(page(R.id.rv_trusted)).contains(A));

        // Untrusting from the trusted page also asks for confirmation, and A returns to the risks
        // because it is still installed.
        row(page(R.id.rv_trusted), A).findViewById(R.id.btn_untrust).performClick();
        idle();
        confirm();
        assertTrue(texts(page(R.id.rv_risk)).contains(A));
        assertFalse(texts(page(R.id.rv_trusted)).contains(A));
    }

    @Test
    public void solvingUsbDebuggingOpensDeveloperSettingsAndTheRowLeavesOnceOff() {
        AlertAppActivity alert = open("USB debugging is on");
        alert.findViewById(R.id.btn_uninstall).performClick();
        idle();
        // For USB debugging the same button opens developer settings instead of uninstalling.
        assertEquals(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS, shadowOf(alert).getNextStartedActivity().getAction());
        Settings.Global.putInt(risk.getContentResolver(), Settings.Global.ADB_ENABLED, 0);
        deliver(alert);
        assertFalse(texts(page(R.id.rv_risk)).contains("USB debugging"));
        // Once debugging is off, only A and B remain in the service's cache.
        assertEquals(2, service.get().getMenacesCacheSet().getItemCount());

        // B goes while the screen is away; the start right after the result keeps the pages, a
        // later one shows them anew
        shadowOf(risk.getPackageManager()).removePackage(B);
        // Two full pause-to-resume rounds are run, because the first one comes right after the
        // result.
        for (int i = 0; i < 2; i++) {
            controller.pause().stop().restart().resume();
            idle();
        }
        assertFalse(texts(page(R.id.rv_risk)).contains(B));
    }
}
