/*
 * Starts three independent loads, and each one reports through EventBus instead of returning a
 * value. The Facebook and AdMob native ads are requested through their SDKs and posted as sticky
 * events from the SDK callbacks, so a subscriber that registers later still gets the last ad. The
 * top apps list is fetched on ExecutorController's executor: download reads the body and
 * parseTopApps turns it into AppInfo objects. That list is then posted as a plain event. Ad ids
 * and the list URL come from string resources; ad failures are only logged and post nothing.
 */
package ixnenor.qwerty.com.ads;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import help.qwerty.com.R;
import ixnenor.qwerty.com.util.ExecutorController;
import ixnenor.qwerty.com.util.event.ad.FbAdLoadedEvent;
import ixnenor.qwerty.com.util.event.ad.ListServerAppsEvent;
import ixnenor.qwerty.com.util.event.ad.NativeAppInstallAdEvent;
import ixnenor.qwerty.com.util.event.ad.NativeContentAdEvent;
import ixnenor.qwerty.com.web.model.AppInfo;

/**
 * Loads the app's ads (Facebook and AdMob native ads) and the top apps list from the server;
 * every result is handed on through EventBus.
 */
public class AdManager {

    private static final String LOG_TAG = "AdManager";
    /**
     * Used as both the connect and the read timeout in download, so a silent server ends in an
     * IOException that loadServerTopApps turns into a null list.
     */
    private static final int TIMEOUT_MS = 10000;

    /**
     * Loads a Facebook native ad; once loaded it is posted sticky as FbAdLoadedEvent.
     */
    public static void loadFacebookAd(Context context) {
        // The application context is used so the ad object does not hold on to a possibly
        // short-lived caller context.
        final NativeAd nativeAd = new NativeAd(context.getApplicationContext(),
                context.getString(R.string.facebook_native_placement_id));
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Nothing is posted on error, so subscribers of FbAdLoadedEvent get no failure
                // signal.
                Log.e(LOG_TAG, "Facebook ad error: " + adError.getErrorCode() + " " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The final nativeAd captured above is the loaded ad that the event carries.
                EventBus.getDefault().postSticky(new FbAdLoadedEvent(nativeAd));
            }

            @Override
            public void onAdClicked(Ad ad) {
            }
        });
        nativeAd.loadAd();
    }

    /**
     * Loads AdMob app-install and content native ads; each one is posted sticky as
     * NativeAppInstallAdEvent or NativeContentAdEvent.
     */
    public static void loadAdmobNativeAds(Context context) {
        // One loader serves both formats; the listener that fires matches the format the ad server
        // returns.
        AdLoader adLoader = new AdLoader.Builder(context.getApplicationContext(),
                context.getString(R.string.admob_native_ad_unit_id))
                .forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                    @Override
                    public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                        EventBus.getDefault().postSticky(new NativeAppInstallAdEvent(ad));
                    }
                })
                .forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                    @Override
                    public void onContentAdLoaded(NativeContentAd ad) {
                        EventBus.getDefault().postSticky(new NativeContentAdEvent(ad));
                    }
                })
                .withAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e(LOG_TAG, "AdMob native ad error: " + errorCode);
                    }
                })
                .build();
        // A default request with no extra targeting.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Reads the top apps from the server in the background and posts ListServerAppsEvent with
     * the list, or with null when reading or parsing fails.
     */
    public static void loadServerTopApps(Context context) {
        final String url = context.getString(R.string.top_apps_url);
        // The network work runs off the main thread, and the event below is posted from the worker
        // thread, so subscribers pick their own threadMode.
        ExecutorController.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The list stays null when download or parsing throws, so a null list in
                // ListServerAppsEvent means failure; a reply of "[]" gives an empty list instead.
                List<AppInfo> list = null;
                try {
                    list = parseTopApps(download(url));
                } catch (IOException | JSONException e) {
                    Log.e(LOG_TAG, "Top apps not loaded", e);
                }
                // Not sticky, so only subscribers registered at this moment receive the list.
                EventBus.getDefault().post(new ListServerAppsEvent(list));
            }
        });
    }

    /**
     * Reads the whole body into memory and decodes it as UTF-8; the connection is disconnected in
     * finally whether reading succeeds or throws.
     */
    private static String download(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        try {
            // Any status other than 200 aborts, for example a 404 reply gives IOException "HTTP
            // 404".
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            // read returns -1 at end of stream, and only the first read bytes of the buffer are
            // copied each pass.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    /**
     * The server sends a JSON array of apps: {"name", "description", "icon", "link"}.
     */
    static List<AppInfo> parseTopApps(String json) throws JSONException {
        // A non-array reply, an entry that is not an object, or a missing "name" or "link" throws
        // JSONException and fails the whole list. A missing "description" or "icon" becomes "".
        // Entries keep the server's order.
        JSONArray array = new JSONArray(json);
        List<AppInfo> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            AppInfo info = new AppInfo();
            info.name = object.getString("name");
            info.description = object.optString("description");
            info.icon = object.optString("icon");
            info.link = object.getString("link");
            list.add(info);
        }
        return list;
    }
}
