/*
 * Drives the junk-files and cache-files screens, then the clean animation and result screens they
 * start, against fake storage stats. Each screen first scans, which the scan helper waits out. A
 * clean then deletes cache files, which the test sees only through the file system, so it polls
 * with waitFor and sleeps a little more before checking the files that must survive. Intents
 * started by one screen are passed to Robolectric to build the next, and the shown texts are
 * gathered from the whole view tree.
 */
package ixnenor.qwerty.com.ui.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.StorageVolumeBuilder;

import help.qwerty.com.R;
import ixnenor.qwerty.com.ui.activtiy.pages.clean.CacheFilesActivity;
import ixnenor.qwerty.com.ui.activtiy.pages.clean.CleanAnimationActivity;
import ixnenor.qwerty.com.ui.activtiy.pages.clean.JunkFilesActivity;
import ixnenor.qwerty.com.ui.activtiy.pages.clean.ResultCleanActivity;

/**
 * The junk and cache screens with three apps whose caches the system reports as 10 KB, 2 MB and
 * 0 bytes on each of two volumes, and real files under each app's external data folder.
 */
@RunWith(RobolectricTestRunner.class)
public class CleanViewsTest {
    /**
     * fs UUID of the second volume; install registers the same stats under it and under
     * UUID_DEFAULT.
     */
    private static final UUID SECOND = UUID.fromString("11111111-2222-3333-4444-555555555555");
    private final Context context = RuntimeEnvironment.getApplication();
    private File fileA;
    private File fileB;

    @Before
    public void setUp() throws Exception {
        StorageManager sm = context.getSystemService(StorageManager.class);
        File root = Environment.getExternalStorageDirectory();
        // Both volumes point at the same external storage root, so the apps' files exist only once
        // on disk.
        shadowOf(sm).addStorageVolume(new StorageVolumeBuilder("primary", root, "Internal",
                Process.myUserHandle(), Environment.MEDIA_MOUNTED).setFsUuid(null).build());
        shadowOf(sm).addStorageVolume(new StorageVolumeBuilder("sd", root, "SD",
                Process.myUserHandle(), Environment.MEDIA_MOUNTED).setFsUuid(SECOND.toString()).build());
        // 10 x 1024 is 10.00 KB and 2 x 1024 x 1024 is 2.00 MB; their sum, 2107392 bytes, is
        // 2.0098 MB, shown as 2.01 MB. App C, with 0 bytes, is not listed.
        fileA = install("com.example.a", "App A", 10 * 1024);
        fileB = install("com.example.b", "App B", 2 * 1024 * 1024);
        install("com.example.c", "App C", 0);
    }

    @After
    public void tearDown() {
        // Clears sticky EventBus events so state from one screen does not reach the next test.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void junkScreenCleansOnlyTheSelectedApps() throws Exception {
        ActivityController<JunkFilesActivity> controller =
                Robolectric.buildActivity(JunkFilesActivity.class).setup();
        Activity activity = controller.get();
        RecyclerView rv = scan(activity);
        // Checked as substrings of all visible text, so the layout order does not matter.
        String screen = text(activity.getWindow().getDecorView());
        for (String s : new String[]{"App A", "10.00 KB", "App B", "2.00 MB", "Apps with cache: 2", "Total: 2.01 MB"}) {
            assertTrue(screen, screen.contains(s));
        }
        assertFalse(screen.contains("App C"));

        // Tapping App A's row leaves only App B selected, so the total drops to 2.00 MB.
        row(rv, "App A").performClick();
        idle(0);
        assertTrue(text(activity.getWindow().getDecorView()).contains("Total: 2.00 MB"));
        activity.findViewById(R.id.btn_clean).performClick();
        // Advances the main looper one second so the cleaning step and the start of the result
        // screen run.
        idle(1000);
        assertEquals(0, rv.getAdapter().getItemCount());

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultCleanActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2 * 1024 * 1024, next.getLongExtra(ResultCleanActivity.SIZE_JUNK_FILES, 0));
        // B's cache file must be deleted; the extra 200 ms then gives any stray delete of A's file
        // time to show before A is checked.
        waitFor(() -> !fileB.exists());
        Thread.sleep(200);
        assertTrue(fileA.exists());
        assertResult(next, "Cache junk", "2.0", "MB");
        controller.destroy();
    }

    @Test
    public void cacheScreenCleansAllAndShowsTheSum() throws Exception {
        ActivityController<CacheFilesActivity> controller =
                Robolectric.buildActivity(CacheFilesActivity.class).setup();
        Activity activity = controller.get();
        scan(activity);
        String screen = text(activity.getWindow().getDecorView());
        assertTrue(screen, screen.contains("Apps with cache: 2") && screen.contains("Total: 2.01 MB"));
        assertFalse(screen.contains("App C"));

        // a data file beside the cache folder is no cache
        File data = new File(fileB.getParentFile().getParentFile(), "files/d.dat");
        data.getParentFile().mkdirs();
        data.createNewFile();
        activity.findViewById(R.id.btn_clean).performClick();
        idle(0);
        Intent anim = shadowOf(activity).getNextStartedActivity();
        assertEquals(CleanAnimationActivity.class.getName(), anim.getComponent().getClassName());
        waitFor(() -> !fileA.exists() && !fileB.exists());
        Thread.sleep(200);
        assertTrue(data.exists());
        controller.destroy();

        Activity animation = Robolectric.buildActivity(CleanAnimationActivity.class, anim).setup().get();
        // Advances 3 x 700 = 2100 ms of looper time so the animation can finish and start the
        // result screen.
        idle(3 * 700);
        String shown = text(animation.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Files removed: 2/2") && shown.contains("2.01 MB"));
        assertNotNull(((ImageView) animation.findViewById(R.id.img_icon)).getDrawable());
        Intent result = shadowOf(animation).getNextStartedActivity();
        // The cache result carries both apps: 10240 + 2097152 = 2107392 bytes.
        assertEquals(10 * 1024 + 2 * 1024 * 1024, result.getLongExtra(ResultCleanActivity.SIZE_CACHE_FILES, 0));
        // 2107392 bytes is 2.0098 MB, which the result screen shows with one decimal as 2.0.
        assertResult(result, "Cache files", "2.0", "MB");
    }

    private File install(String pkg, String label, long cache) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionName = "1";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(context.getPackageManager()).installPackage(info);
        StorageStats stats = new StorageStats();
        stats.cacheBytes = cache;
        StorageStatsManager ssm = context.getSystemService(StorageStatsManager.class);
        for (UUID uuid : new UUID[]{StorageManager.UUID_DEFAULT, SECOND}) {
            shadowOf(ssm).addStorageStats(uuid, pkg, Process.myUserHandle(), stats);
        }
        // The external cache dir is .../Android/data/<this app>/cache, so two parents up is
        // Android/data, and each fake app gets a 100-byte file in its own cache folder.
        File file = new File(context.getExternalCacheDir().getParentFile().getParentFile(), pkg + "/cache/c.tmp");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[100]);
        }
        return file;
    }

    /**
     * Waits for the two apps with a cache, for the rest of the reports, then for the quiet time.
     */
    private RecyclerView scan(Activity activity) throws Exception {
        RecyclerView rv = activity.findViewById(R.id.rv_clean_apps);
        // Waits for exactly the two apps with a cache; App C should never get a row.
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        Thread.sleep(300);
        // Runs the scan's quiet time on the looper clock, after which the clean button must be
        // visible.
        idle(BaseCacheScanView.SCAN_QUIET_TIME);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_clean).getVisibility());
        return rv;
    }

    private void assertResult(Intent intent, String name, String size, String unit) {
        Activity result = Robolectric.buildActivity(ResultCleanActivity.class, intent).setup().get();
        assertEquals(name, ((TextView) result.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(size, ((TextView) result.findViewById(R.id.tv_size)).getText().toString());
        assertEquals(unit, ((TextView) result.findViewById(R.id.tv_mb)).getText().toString());
    }

    private static View row(RecyclerView rv, String name) {
        // Returns the first laid-out child whose text contains the name; a missing row fails as an
        // assertion.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (text(rv.getChildAt(i)).contains(name)) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static String text(View view) {
        // A TextView adds its text and a newline even when it is hidden; only hidden ViewGroups
        // are skipped, with all their children, and other views add nothing.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    private static void idle(long ms) {
        // Runs main-looper tasks due within ms of fake time; 0 runs only those due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Runs main-looper tasks and sleeps 20 ms between checks; fails after 10 seconds of real
        // time.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
