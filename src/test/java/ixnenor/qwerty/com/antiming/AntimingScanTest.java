/*
 * Drives the mining scan with real loopback sockets of this JVM. The process's uid is mapped to a
 * fake package, the loopback host name is put in AntimingHelper.domains, and the test waits for
 * ScriptEvent posts naming that package and host. One test follows AntiMiningActivity from
 * scanning through a result row and its buttons, and another shows the empty result. Two tests
 * read parsed table rows through ScriptScan's private apps map and feed AppNetInfo rows by hand.
 * The event list is copy-on-write because posts arrive on background threads while the test thread
 * reads it.
 */
package ixnenor.qwerty.com.antiming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import help.qwerty.com.R;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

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
import org.robolectric.shadows.ShadowAlertDialog;

import ixnenor.qwerty.com.antiming.model.AppNetInfo;
import ixnenor.qwerty.com.antiming.model.ScripFound;
import ixnenor.qwerty.com.ui.activtiy.pages.AntiMiningActivity;
import ixnenor.qwerty.com.ui.adapter.ScriptsAdapter;
import ixnenor.qwerty.com.ui.adapter.viewholder.ScriptViewHolder;
import ixnenor.qwerty.com.util.event.ScriptEvent;

@RunWith(RobolectricTestRunner.class)
public class AntimingScanTest {
    private static final String PKG = "com.example.miner";

    private final List<ScriptEvent> events = new CopyOnWriteArrayList<>();
    private Application app;
    private InetAddress loopback;
    private String host;
    private int uid;
    private AntiMiningActivity activity;

    @Subscribe
    public void onEvent(ScriptEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        loopback = InetAddress.getByName("127.0.0.1");
        host = loopback.getHostName();
        // the owner of this process's sockets in the kernel's tables
        uid = (Integer) Files.getAttribute(Paths.get("/proc/self"), "unix:uid");
        // Connections owned by this process are then attributed to PKG.
        shadowOf(app.getPackageManager()).setNameForUid(uid, PKG);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // The domains are static, so they are reset here; otherwise a set from one test would
        // remain for the next.
        AntimingHelper.domains = null;
        EventBus.getDefault().unregister(this);
        // The activity registers itself on the bus and may still be registered when a test ends
        // before destroying it.
        if (activity != null && EventBus.getDefault().isRegistered(activity)) {
            EventBus.getDefault().unregister(activity);
        }
    }

    @Test
    public void liveConnectionToListedHostEndsInAResultRow() throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = PKG;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PKG;
        info.applicationInfo.nonLocalizedLabel = "Miner";
        // Months in GregorianCalendar are zero-based, so 4 is May; the row later shows 2020-05-17.
        info.firstInstallTime = new GregorianCalendar(2020, 4, 17, 12, 0).getTimeInMillis();
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app.getPackageManager()).setApplicationIcon(PKG, new ColorDrawable(Color.RED));
        // The only mining domain is the loopback host name.
        AntimingHelper.domains = Collections.singleton(host);
        ActivityController<AntiMiningActivity> controller = Robolectric.buildActivity(AntiMiningActivity.class);
        // The server, a client connected to it and the accepted peer give a LISTEN row and
        // ESTABLISHED rows in the kernel's tables, and they stay open until the event has been
        // awaited.
        try (ServerSocket server = new ServerSocket(0, 1, loopback);
             Socket client = new Socket(loopback, server.getLocalPort());
             Socket peer = server.accept()) {
            // Only create runs here, so the scan starts while the activity is not yet started or
            // visible.
            activity = controller.create().get();
            awaitEvent(PKG);
        }
        // still scanning: back shows the dialog and the screen stays
        activity.findViewById(R.id.btn_back).performClick();
        assertFalse(activity.isFinishing());
        assertEquals(app.getString(R.string.scan_is_running),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // the looper delivers the found connection, then runs the scan's time out
        controller.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        RecyclerView rv = activity.findViewById(R.id.rv_scripts);
        View row = null;
        // The row is picked by its label Miner rather than by its position in the list.
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView name = rv.getChildAt(i).findViewById(R.id.tv_name_app);
            if (name != null && "Miner".equals(name.getText().toString())) row = rv.getChildAt(i);
        }
        // The scripts text holds the matched host followed by a slash.
        assertTrue(((TextView) row.findViewById(R.id.tv_containing_scripts)).getText().toString().contains(host + "/"));
        assertEquals("2020-05-17", ((TextView) row.findViewById(R.id.tv_install_date)).getText().toString());
        assertEquals(app.getString(R.string.advice_to_uninstall), ((TextView) row.findViewById(R.id.tv_advice)).getText().toString());
        // the row's holder, bound again as when recycled: an app with no icon, then the miner
        ScriptViewHolder holder = (ScriptViewHolder) rv.getChildViewHolder(row);
        ScripFound miner = ((ScriptsAdapter) rv.getAdapter()).getList().get(holder.getAdapterPosition());
        // A package that is not installed gets no icon, so the view is gone; binding the miner
        // again must make it visible, which shows the holder resets recycled state.
        holder.bind(new ScripFound("com.example.gone", miner.hosts));
        assertEquals(View.GONE, row.findViewById(R.id.img_icon).getVisibility());
        holder.bind(miner);
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_icon).getVisibility());

        // Uninstall starts ACTION_DELETE with the data package:PKG.
        row.findViewById(R.id.btn_uninstall).performClick();
        idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, started.getAction());
        assertEquals("package:" + PKG, started.getDataString());

        // Resolving removes the miner's entry from the adapter list; the check skips null entries.
        row.findViewById(R.id.btn_resolve_script).performClick();
        idle();
        for (ScripFound item : ((ScriptsAdapter) rv.getAdapter()).getList()) {
            assertFalse(item != null && PKG.equals(item.name));
        }

        // destroyed without finishing, as on a rotation: no longer on the bus
        controller.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(activity));
    }

    @Test
    public void nothingFoundShowsTheMessageAndBackClosesTheScreen() {
        // setup runs create through resume. This test sets no domains, so after the time out the
        // empty message is shown.
        activity = Robolectric.buildActivity(AntiMiningActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        ViewGroup result = activity.findViewById(R.id.parent);
        assertEquals(View.VISIBLE, result.findViewById(R.id.tv_empty).getVisibility());

        // Back from the result screen still shows the dialog; only its negative button finishes
        // the activity.
        result.findViewById(R.id.btn_back).performClick();
        idle();
        assertFalse(activity.isFinishing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tableRowsGiveAddressPortStateAndTheMatchedHost() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, loopback);
             Socket client = new Socket(loopback, server.getLocalPort());
             Socket peer = server.accept()) {
            // Each parsed row has the form "number number local:port foreign:port STATE " with a
            // trailing space, and lines from tcp and tcp6 are searched together.
            AppNetInfo mine = scanMine();
            List<String> lines = new ArrayList<>(mine.getTcp());
            lines.addAll(mine.getTcp6());
            // The prefix \S* lets a mapped address such as one beginning ::FFFF: match as well as
            // a plain 127.0.0.1.
            String ip = "\\S*127\\.0\\.0\\.1:";
            assertTrue(lines.stream().anyMatch(l -> l.matches("\\d+ \\d+ " + ip + client.getLocalPort()
                    + " " + ip + server.getLocalPort() + " ESTABLISHED ")));
            // A listening socket has a foreign port of 0.
            assertTrue(lines.stream().anyMatch(l -> l.matches("\\d+ \\d+ " + ip + server.getLocalPort() + " \\S*:0 LISTEN ")));
            awaitEvent(PKG);
        }
        // a mapped IPv4 foreign address of udp6 resolves like that of tcp6
        AppNetInfo six = new AppNetInfo(4242, "com.example.six");
        six.addUdp6("0 0 ::::FFFF:10.0.0.2:5000 ::::FFFF:127.0.0.1:3333 CLOSE ");
        six.printDomain(Collections.singleton(host));
        awaitEvent("com.example.six");

        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);
        // A package counts as a browser when one of its activities filters VIEW with BROWSABLE and
        // DEFAULT on http; the miner has no such activity.
        assertTrue(AntimingHelper.checkIfBrowser(app, "com.example.browser"));
        assertFalse(AntimingHelper.checkIfBrowser(app, PKG));
    }

    @Test
    public void ipv6PeerIsReadInWordByteOrderAndLookedUp() throws Exception {
        InetAddress six = InetAddress.getByName("::1");
        // The awaited host becomes the reverse-looked-up name of ::1.
        host = six.getHostName();
        try (ServerSocket server = new ServerSocket(0, 1, six);
             Socket client = new Socket(six, server.getLocalPort());
             Socket peer = server.accept()) {
            // ::1 appears as eight groups, the last one zero-padded to four digits as 0001.
            String ip = "0:0:0:0:0:0:0:0001:";
            assertTrue(scanMine().getTcp6().stream().anyMatch(l -> l.matches("\\d+ \\d+ " + ip + client.getLocalPort()
                    + " " + ip + server.getLocalPort() + " ESTABLISHED ")));
            awaitEvent(PKG);
        }
        // a foreign IPv6 address that ends in F is looked up as it is
        AppNetInfo f = new AppNetInfo(4243, "com.example.f");
        f.addTcp6("0 0 0:0:0:0:0:0:0:0001:5000 0:0:0:0:0:0:0:00FF:443 ESTABLISHED ");
        // No event is awaited here; the call only has to finish without throwing.
        f.printDomain(Collections.singleton(host));
    }

    @SuppressWarnings("unchecked")
    private AppNetInfo scanMine() throws Exception {
        // The map is read right after construction, so the table rows must already be parsed when
        // the constructor returns.
        ScriptScan scan = new ScriptScan(app, Collections.singleton(host));
        Field apps = ScriptScan.class.getDeclaredField("apps");
        apps.setAccessible(true);
        // Null when no row for this process's uid was read.
        return ((Map<Integer, AppNetInfo>) apps.get(scan)).get(uid);
    }

    private void awaitEvent(String name) throws InterruptedException {
        // Polls every 50 ms for up to 60 seconds and fails, naming the package, once the deadline
        // passes.
        long deadline = System.currentTimeMillis() + 60_000;
        while (events.stream().noneMatch(e -> name.equals(e.name) && host.equals(e.host))) {
            assertTrue("no ScriptEvent for " + name, System.currentTimeMillis() < deadline);
            Thread.sleep(50);
        }
    }

    /**
     * Runs the pending main-looper work, such as posts from a click handler, without advancing the
     * clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
