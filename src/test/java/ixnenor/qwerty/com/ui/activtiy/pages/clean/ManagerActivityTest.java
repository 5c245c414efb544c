/*
 * Checks the app manager screen against a fake package manager and storage stats. Six packages are
 * installed with set code sizes, and the screen builds its list while showing a progress bar. A
 * FinishManagerEvent on the default EventBus marks that the list was posted. Tests wait either for
 * the progress bar to go away or for that event, then read the laid-out rows of the RecyclerView.
 * A latch tripped by the test's own subscriber lets tearDown wait for the posting before it stops
 * the screen and clears sticky events.
 */
package ixnenor.qwerty.com.ui.activtiy.pages.clean;

import android.app.Activity;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import help.qwerty.com.R;
import ixnenor.qwerty.com.util.event.FinishManagerEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ManagerActivityTest {

    private Context context;
    private ActivityController<ManagerActivity> controller;
    private ManagerActivity activity;
    /**
     * Counted down once by onPosted; tearDown and the early-delivery test block on it.
     */
    private final CountDownLatch posted = new CountDownLatch(1);

    @Before
    public void setUp() {
        // The US locale fixes the decimal point in size labels such as 3.00 MB.
        Locale.setDefault(Locale.US);
        context = RuntimeEnvironment.getApplication();
        // A primary volume with no fs UUID, so the stats that install adds under
        // StorageManager.UUID_DEFAULT belong to it.
        shadowOf(context.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder(
                "primary", new File("/sdcard"), "Internal", Process.myUserHandle(), "mounted")
                .setIsPrimary(true).setFsUuid(null).build());
        // Code sizes set the size order: 3145728 bytes is 3 x 1024 x 1024, shown as 3.00 MB; 20480
        // is 20 x 1024, shown as 20.00 KB; 512 stays 512 B.
        install("p.alpha", "Alpha", "1.0", 20480L, 0);
        install("p.beta", "Beta", "2.1", 512L, 0);
        install("p.gamma", "Gamma", "3.2", 3145728L, 0);
        // The system-flagged app, the dreams package and the app with no version name are
        // installed but never appear in the expected rows.
        install("p.system", "System", "9", 1L, ApplicationInfo.FLAG_SYSTEM);
        install("com.android.dreams.basic", "Dreams", "9", 1L, 0);
        install("p.noversion", "No version", null, 1L, 0);
        // Registered before the activity is created, so the list event cannot be posted before
        // this subscriber exists.
        EventBus.getDefault().register(this);
        controller = Robolectric.buildActivity(ManagerActivity.class).create();
        activity = controller.get();
    }

    /**
     * Once the list is posted to every subscriber, the screen stops as it would, so that no
     * delivery to it is left for a later test.
     */
    @After
    public void tearDown() throws InterruptedException {
        assertTrue(posted.await(60, TimeUnit.SECONDS));
        controller.pause().stop().destroy();
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Priority -1 puts this subscriber after default-priority ones for the same event, so the
     * latch opens only once they have been handed the list.
     */
    @Subscribe(priority = -1)
    public void onPosted(FinishManagerEvent event) {
        posted.countDown();
    }

    private void install(String pkg, String label, String version, long bytes, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionName = version;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        // Registers the package with the shadow package manager, and its code size under
        // UUID_DEFAULT for the current user.
        shadowOf(context.getPackageManager()).installPackage(info);
        StorageStats stats = new StorageStats();
        stats.codeBytes = bytes;
        shadowOf(context.getSystemService(StorageStatsManager.class))
                .addStorageStats(StorageManager.UUID_DEFAULT, pkg, Process.myUserHandle(), stats);
    }

    private RecyclerView list() {
        RecyclerView rv = activity.findViewById(R.id.rv_apps);
        // Forces a measure and layout at 1080x1920, so the children that rows() reads match the
        // adapter's current data without waiting for a frame.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private List<String> rows(int id) {
        List<String> texts = new ArrayList<>();
        RecyclerView rv = list();
        for (int i = 0; i < rv.getChildCount(); i++) {
            texts.add(((TextView) rv.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void waitForList() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 60000;
        // The progress bar stays visible until the list arrives. The loop polls every 20 ms,
        // running main-looper work each time, and fails after 60 seconds.
        while (activity.findViewById(R.id.pr_bar).getVisibility() == View.VISIBLE) {
            assertTrue("list never arrived", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void showsUserAppsBySizeAndSortButtonSwitchesToNameAndBack() throws Exception {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pr_bar).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rv_apps).getVisibility());

        controller.start().resume().visible();
        waitForList();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.rv_apps).getVisibility());
        // The default order is by code size, largest first: Gamma 3 MB, Alpha 20 KB, Beta 512 B.
        assertEquals(Arrays.asList("Gamma", "Alpha", "Beta"), rows(R.id.title));
        assertEquals(Arrays.asList("3.2", "1.0", "2.1"), rows(R.id.version));
        assertEquals(Arrays.asList("3.00 MB", "20.00 KB", "512 B"), rows(R.id.size));

        View sort = activity.findViewById(R.id.btn_sort);
        // The first click sorts by name, A to Z; the second restores the size order.
        click(sort);
        assertEquals(Arrays.asList("Alpha", "Beta", "Gamma"), rows(R.id.title));
        assertEquals(Arrays.asList("1.0", "2.1", "3.2"), rows(R.id.version));
        click(sort);
        assertEquals(Arrays.asList("Gamma", "Alpha", "Beta"), rows(R.id.title));
    }

    @Test
    public void listPostedBeforeTheScreenStartsArrivesWhenItStarts() throws Exception {
        // The event is already posted before start, and the rows are read with no waiting, so
        // start and resume alone must show the list.
        assertTrue(posted.await(60, TimeUnit.SECONDS));
        controller.start().resume();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rv_apps).getVisibility());
        assertEquals(Arrays.asList("Gamma", "Alpha", "Beta"), rows(R.id.title));
    }

    @Test
    public void deleteOpensUninstallScreenAndDropsTheRowOnlyWhenTheAppIsGone() throws Exception {
        controller.start().resume().visible();
        waitForList();

        // cancelled in the uninstall screen: the app stays, so does its row
        uninstall(1, false);
        assertEquals(Arrays.asList("Gamma", "Alpha", "Beta"), rows(R.id.title));

        // Row 1 in size order is Alpha, so both calls target p.alpha; this time the package is
        // deleted and its row goes.
        uninstall(1, true);
        assertEquals(Arrays.asList("Gamma", "Beta"), rows(R.id.title));
    }

    private void uninstall(int row, boolean remove) {
        // Taps the delete icon of the given row, which is expected to start the system uninstall
        // intent for a result.
        click(list().getChildAt(row).findViewById(R.id.img_delete));
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_DELETE, started.intent.getAction());
        assertEquals(Uri.parse("package:p.alpha"), started.intent.getData());

        // Stops the screen as leaving for the uninstall screen would, removes the package if
        // asked, then restarts and delivers RESULT_OK or RESULT_CANCELED before resume, the order
        // an activity sees when a result comes back.
        controller.pause().stop();
        if (remove) {
            shadowOf(context.getPackageManager()).deletePackage("p.alpha");
        }
        controller.restart();
        shadowOf(activity).receiveResult(started.intent,
                remove ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
