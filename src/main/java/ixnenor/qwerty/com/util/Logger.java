package ixnenor.qwerty.com.util;

import android.util.Log;

/**
 * Analytics events. The analytics service is not part of this app, so an event goes to the
 * Android log.
 */
public class Logger {
    private static final String TAG = "Logger";

    public static void logFacebookEvent(String event) {
        Log.i(TAG, event);
    }
}
