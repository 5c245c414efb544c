/*
 * Stand-in for the top-apps server that the app reads its "top apps" list from (the real server
 * is not part of this project). A small HTTP server on 127.0.0.1:8765, the address in the app's
 * setting top_apps_url (src/main/res/values/strings_ads.xml):
 *   GET /top_apps       a JSON array of apps: [{"name", "description", "icon", "link"}, ...]
 *   GET /icons/<n>.png  a plain coloured square, the icon of app n
 * Start it with: java stubs/server/TopAppsServer.java   (stop it with Ctrl+C)
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class TopAppsServer {

    static final int PORT = 8765;
    static final String BASE = "http://127.0.0.1:" + PORT;

    /** name, description, package; the link opens the app's store page. */
    static final String[][] APPS = {
            {"Notes", "Write quick notes and lists, kept on your phone.", "org.example.notes"},
            {"Weather", "Today's weather and a seven-day forecast.", "org.example.weather"},
            {"Flashlight", "Turns the camera light on with one tap.", "org.example.flashlight"},
    };
    static final Color[] COLORS = {new Color(0x43A047), new Color(0x1E88E5), new Color(0xFDD835)};

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/top_apps", exchange ->
                send(exchange, "application/json", json().getBytes(StandardCharsets.UTF_8)));
        server.createContext("/icons/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            int n;
            try {
                n = Integer.parseInt(path.substring("/icons/".length(), path.length() - ".png".length()));
            } catch (RuntimeException e) {
                n = -1;
            }
            if (n < 0 || n >= COLORS.length) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            send(exchange, "image/png", icon(COLORS[n]));
        });
        server.start();
        System.out.println("Top apps server on " + BASE + "/top_apps");
    }

    static String json() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < APPS.length; i++) {
            if (i > 0) sb.append(',');
            sb.append("{\"name\":\"").append(APPS[i][0])
                    .append("\",\"description\":\"").append(APPS[i][1])
                    .append("\",\"icon\":\"").append(BASE).append("/icons/").append(i).append(".png")
                    .append("\",\"link\":\"https://play.google.com/store/apps/details?id=").append(APPS[i][2])
                    .append("\"}");
        }
        return sb.append(']').toString();
    }

    static byte[] icon(Color color) throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 96; x++)
            for (int y = 0; y < 96; y++)
                image.setRGB(x, y, color.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }
}
