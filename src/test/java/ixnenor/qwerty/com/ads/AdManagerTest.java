/*
 * Checks that AdManager.loadServerTopApps, given a cut-off JSON body from a local HTTP server,
 * still posts a ListServerAppsEvent, and that its list is null. The test registers with EventBus,
 * starts the load and polls the volatile field written by the subscriber, because the event may be
 * posted from another thread. tearDown unregisters and stops the server after each test.
 */
package ixnenor.qwerty.com.ads;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.net.Uri;

import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import help.qwerty.com.R;
import ixnenor.qwerty.com.util.event.ad.ListServerAppsEvent;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    private HttpServer server;
    private volatile ListServerAppsEvent received;

    /** Serves body as the top-apps list on 127.0.0.1, at the port and path of the app's setting. */
    public static HttpServer serve(final String body) throws IOException {
        // Port and path come from the top_apps_url string resource. A URL without a port gives -1
        // here, and InetSocketAddress rejects that value.
        Uri uri = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.top_apps_url));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", uri.getPort()), 0);
        server.createContext(uri.getPath(), exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The content length is the UTF-8 byte count of the body, not its character count.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    @Subscribe
    public void onEvent(ListServerAppsEvent event) {
        received = event;
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        if (server != null) server.stop(0);
    }

    @Test
    public void malformedJsonPostsNullList() throws Exception {
        server = serve("[{\"name\": \"Notes\", ");
        EventBus.getDefault().register(this);

        AdManager.loadServerTopApps(RuntimeEnvironment.getApplication());

        // Waits up to 10 seconds in 20 ms steps before the asserts decide.
        long deadline = System.currentTimeMillis() + 10000;
        while (received == null && System.currentTimeMillis() < deadline) Thread.sleep(20);
        assertNotNull("no ListServerAppsEvent posted", received);
        assertNull(received.list);
    }
}
