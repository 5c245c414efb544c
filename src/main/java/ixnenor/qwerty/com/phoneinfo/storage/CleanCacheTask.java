/*
 * Deletes the files under each listed package's cache directory on external storage and totals the
 * bytes removed. The constructor stores the Context and hands the work to ExecutorController at
 * once, so creating an instance starts the cleanup and there is no separate start call.
 * doInBackground resolves each package's directory through getCacheDir and sums what
 * removeAllChildren reports. The total is returned, but the constructor's Runnable drops it, so
 * callers get no result or completion signal.
 */
package ixnenor.qwerty.com.phoneinfo.storage;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;

import java.io.File;
import java.util.List;

import ixnenor.qwerty.com.util.ExecutorController;

public class CleanCacheTask {

    public static final String LOG_TAG = CleanCacheTask.class.getName();

    private Context mContext;

    public CleanCacheTask(@NonNull Context context, List<PackageInfo> itemsToClean) {
        mContext = context;

        ExecutorController.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                doInBackground(itemsToClean);
            }
        });
    }

    /**
     * Packages whose directory cannot be resolved (null) are skipped and add nothing to the total.
     */
    protected Long doInBackground(List<PackageInfo> itemsToClean) {
        long totalCleared = 0;
        for (PackageInfo info : itemsToClean) {
            File dir = getCacheDir(mContext, info.packageName);
            if (dir != null) {
                totalCleared += removeAllChildren(dir);
            }
        }

        return totalCleared;
    }

    /**
     * Recursively deletes regular files below the given path and returns the sum of their lengths,
     * each read just before its delete. Subdirectories are emptied but left in place.
     */
    private long removeAllChildren(File fileOrDirectory) {
        long result = 0;
        // A zero length returns 0 without listing any children.
        if (fileOrDirectory.length() == 0)
            return result;

        File[] childFiles = fileOrDirectory.listFiles();
        // listFiles returns null when the path is not a readable directory or an I/O error occurs;
        // that case, like a missing path, contributes 0.
        if (childFiles != null && fileOrDirectory.exists()) {
            for (File child : childFiles) {
                if (child.isFile()) {
                    result += child.length();
                    child.delete();
                } else {
                    result += removeAllChildren(child);
                }
            }
        }
        else {
            return 0;
        }

        return result;
    }

    /**
     * Resolves the cache directory in a sibling of this app's external data directory, named by
     * the package, returning null if any step throws.
     */
    private File getCacheDir(Context context, String packageName) {
        Uri uri = null;
        try {
            // Example: if getExternalCacheDir is <ext>/Android/data/<this app>/cache, the two
            // getParentFile calls give <ext>/Android/data, so the result is
            // <ext>/Android/data/<packageName>/cache. getExternalCacheDir returns null when shared
            // storage is unavailable, and the chain then throws NullPointerException.
            uri = Uri.fromFile(context.getExternalCacheDir().getParentFile().getParentFile())
                    .buildUpon()

                    .appendPath(packageName)
                    .appendPath("cache")

                    .build();
        } catch (Exception e) {
            return null;
        }

        return new File(uri.getPath());
    }

    private boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            return true;
        }
        return false;
    }
}
