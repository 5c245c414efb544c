/*
 * Hosts the top-apps fragment in a bare FragmentActivity and checks what it shows in three cases:
 * a served JSON list of two apps, no server, and a Facebook native ad posted sticky on the default
 * EventBus before the fragment exists. The list arrives some time after the fragment is added, so
 * each test polls with waitUntil, which sleeps in real time and runs the main looper until a view
 * condition holds. tearDown destroys the activity, stops any server and clears sticky events, so
 * no state reaches the next test.
 */
package ixnenor.qwerty.com.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import help.qwerty.com.R;
import ixnenor.qwerty.com.ads.AdManagerTest;
import ixnenor.qwerty.com.ui.adapter.TopAppsAdapter;
import ixnenor.qwerty.com.util.event.ad.FbAdLoadedEvent;

@RunWith(RobolectricTestRunner.class)
public class TopAppsFragmentTest {

    /**
     * Used both in the served JSON and in the resolvable view intent, so the tap can be matched to
     * the second app.
     */
    private static final String WEATHER_LINK = "https://example.org/apps/weather";

    private HttpServer server;
    private ActivityController<FragmentActivity> controller;

    @After
    public void tearDown() {
        // Either may still be null when a test failed before setting it.
        if (controller != null) controller.pause().stop().destroy();
        if (server != null) server.stop(0);
        // Clears the ad event that adLoadedEarlierGetsTopRow posts sticky, so later tests start
        // without it.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** Hosts the fragment in a plain activity, as the app's start screen will. */
    private FragmentActivity show() {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        activity.setContentView(container);
        activity.getSupportFragmentManager().beginTransaction()
                .add(container.getId(), new TopAppsFragment()).commitNow();
        return activity;
    }

    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        // Polls every 20 ms for at most 10 seconds of real time, running main-looper tasks between
        // checks; a timeout fails the test.
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String text(RecyclerView rv, int position, int id) {
        // findViewHolderForAdapterPosition returns null for a row not yet bound, which is why the
        // first test waits for position 1 before reading.
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id))
                .getText().toString();
    }

    @Test
    public void showsServerAppsAndTapOpensLink() throws Exception {
        // AdManagerTest.serve supplies this JSON array of two apps with empty icons; rows 0 and 1
        // are expected in array order.
        server = AdManagerTest.serve("[{\"name\":\"Notes\",\"description\":\"Quick notes\","
                + "\"icon\":\"\",\"link\":\"https://example.org/apps/notes\"},"
                + "{\"name\":\"Weather\",\"description\":\"Forecast\",\"icon\":\"\","
                + "\"link\":\"" + WEATHER_LINK + "\"}]");
        FragmentActivity activity = show();
        final RecyclerView rv = activity.findViewById(R.id.tv_top_apps);
        waitUntil(() -> rv.getVisibility() == View.VISIBLE
                && rv.findViewHolderForAdapterPosition(1) != null);

        // Once rows are bound, the spinner is gone.
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
        assertEquals("Notes", text(rv, 0, R.id.tv_top_app_name));
        assertEquals("Quick notes", text(rv, 0, R.id.tv_top_app_description));
        assertEquals("Weather", text(rv, 1, R.id.tv_top_app_name));
        assertEquals("Forecast", text(rv, 1, R.id.tv_top_app_description));

        // A browser that opens only the second app's link.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(WEATHER_LINK)), browser);

        // Clicking the bound row's item view, then running the main looper, is what starts the
        // view intent checked below.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(WEATHER_LINK, started.getDataString());
    }

    @Test
    public void withoutServerShowsNoInternet() throws Exception {
        final FragmentActivity activity = show();
        // No server is started here; the test expects the no-internet text, with the spinner and
        // the list both hidden.
        waitUntil(() -> activity.findViewById(R.id.tv_no_internet).getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_top_apps).getVisibility());
    }

    @Test
    public void adLoadedEarlierGetsTopRow() throws Exception {
        // Posted sticky before show(), so the fragment can only receive it as a sticky event when
        // it registers.
        EventBus.getDefault().postSticky(new FbAdLoadedEvent(
                new NativeAd(RuntimeEnvironment.getApplication(), "placement")));
        final FragmentActivity activity = show();
        waitUntil(() -> activity.findViewById(R.id.tv_no_internet).getVisibility() == View.VISIBLE);

        RecyclerView rv = activity.findViewById(R.id.tv_top_apps);

        // Even with no app list loaded, the adapter holds two items, the first of the Facebook ad
        // type.
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals(TopAppsAdapter.FACEBOOK_AD, rv.getAdapter().getItemViewType(0));
    }
}
