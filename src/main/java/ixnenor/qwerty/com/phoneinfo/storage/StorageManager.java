/*
 * Reports total and free bytes of the internal data partition and of primary external storage from
 * StatFs, and starts the app cache scan. Each call re-reads StatFs, so values are current at call
 * time. getAppsCache only launches a GetPackagesCacheTask, whose results reach the listener later.
 */
package ixnenor.qwerty.com.phoneinfo.storage;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class StorageManager {
    public static final String LOG_TAG = StorageManager.class.getName();

    private Context mContext;

    public StorageManager(Context context) {
        mContext = context;
    }

    /**
     * Only MEDIA_MOUNTED counts. A read-only mount reports false, so the external size methods
     * return -1 for it.
     */
    public boolean externalMemoryAvailable() {
        return android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
    }

    // In bytes
    public long getAvailableInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        // Both values are widened to long before multiplying, so 4096-byte blocks times 1,000,000
        // free blocks gives 4,096,000,000 without int overflow.
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize;
    }

    // In bytes
    public long getTotalInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return totalBlocks * blockSize;
    }

    // In bytes
    public long getAvailableExternalMemorySize() {
        if (externalMemoryAvailable()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            return availableBlocks * blockSize;
        } else {
            // -1 marks unmounted storage, distinct from a real 0 bytes free.
            return -1;
        }
    }

    // In bytes
    public long getTotalExternalMemorySize() {
        if (externalMemoryAvailable()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            return totalBlocks * blockSize;
        } else {
            return -1;
        }
    }

    public void getAppsCache(PackageInfoListener listener) {
        // The task starts itself in its constructor, so the new instance need not be kept.
        new GetPackagesCacheTask(mContext, listener);
    }
}
