/*
 * Finds a removable storage root and reports its free and total bytes through StatFs. On Lollipop
 * and later, getFileDir scans the children of /storage and picks the first one Environment reports
 * as removable, or null if there is none. Earlier systems fall back to the app's external cache
 * dirs or the primary external storage directory. externalMemoryAvailable repeats the same scan as
 * a yes/no test, so callers can check it before asking for sizes.
 */
package ixnenor.qwerty.com.phoneinfo;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class SdMemoryInfo {
    /**
     * getFileDir must return a non-null directory here, because getPath is called on its result
     * directly.
     */
    public static long getAvailableExternalMemorySize(Context context) {
        StatFs stat = new StatFs(getFileDir(context).getPath());
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2){
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            return availableBlocks * blockSize;
        } else {
            long blockSize = stat.getBlockSizeLong();
            long availableBlocks = stat.getAvailableBlocksLong();
            return availableBlocks * blockSize;
        }
    }

    /**
     * Same volume lookup as getAvailableExternalMemorySize, counting all blocks instead of
     * available ones.
     */
    public static long getTotalExternalMemorySize(Context context) {
        StatFs stat = new StatFs(getFileDir(context).getPath());
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2){
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            return totalBlocks * blockSize;
        } else {
            long blockSize = stat.getBlockSizeLong();
            long totalBlocks = stat.getBlockCountLong();
            return totalBlocks * blockSize;
        }
    }

    /**
     * Returns the first removable volume in listFiles order, so with several removable volumes the
     * choice depends on the directory listing.
     */
    public static File getFileDir(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            File baseDir = new File("/storage");
            // When /storage doesn't exist the scan is skipped and null is returned.
            if (baseDir.exists()) {
                File[] sdCards = baseDir.listFiles();
                // listFiles returns null when /storage cannot be read; then no volume is found.
                if (sdCards == null) {
                    return null;
                }
                for (File sdCard : sdCards) {
                    if (sdCard.exists()) {
                        try {
                            boolean isExternalRemovable = Environment.isExternalStorageRemovable(sdCard);
                            if (isExternalRemovable) {
                                return sdCard;
                            }
                        } catch (Exception e) {
                            // not a valid storage volume, try the next one
                        }
                    }
                }
            }
            // Reached when no child of /storage is removable.
            return null;
        } else {
            return getFileDirElse(context);
        }
    }

    private static File getFileDirElse(Context context) {
        // Only called below Lollipop, so this branch serves KitKat alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            File[] dirs = context.getExternalCacheDirs();
            // getExternalCacheDirs lists the primary external volume first and secondary volumes
            // after it, so index 1 selects the first secondary volume.
            if (dirs.length != 0) {
                if (dirs.length == 1) {
                    return context.getExternalCacheDirs()[0];
                } else {
                    return context.getExternalCacheDirs()[1];
                }
            } else {
                // With no cache dirs reported, the primary external storage root is used instead.
                return Environment.getExternalStorageDirectory();
            }
        } else {
            return Environment.getExternalStorageDirectory();
        }
    }

    /**
     * Mirrors the scan in getFileDir: true only when a removable child of /storage exists.
     */
    public static boolean externalMemoryAvailable(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            File baseDir = new File("/storage");
            File sdCard = null;
            if (baseDir.exists()) {
                File[] sdCards = baseDir.listFiles();
                if (sdCards == null) {
                    // An unreadable /storage counts as no external card.
                    return false;
                }
                for (File file : sdCards) {
                    if (file.exists()) {
                        try {
                            boolean isExternalRemovable = Environment.isExternalStorageRemovable(file);
                            if (isExternalRemovable) {
                                sdCard = file;
                                return sdCard != null;
                            }
                        } catch (Exception e) {
                            // not a valid storage volume, try the next one
                        }
                    }
                }
            }
            return sdCard != null;
        } else {
            // Below Lollipop this always reports no card, even though getFileDirElse can still
            // return a directory there.
            return false;
        }
    }
}
