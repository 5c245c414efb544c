/*
 * Reports free and total bytes of the data partition from StatFs as block count times block size.
 * On API levels up to JELLY_BEAN_MR2 it uses the int getters, and above that the long ones.
 * Storing the int results in long locals makes the product a long, so large partitions don't
 * overflow int.
 */
package ixnenor.qwerty.com.phoneinfo;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

public class InternalMemoryInfo {

    public static long getAvailableInternalMemorySize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2){
            long blockSize = stat.getBlockSize();
            // Available blocks are the ones usable by apps, so this can be less than the raw free
            // space.
            long availableBlocks = stat.getAvailableBlocks();
            return availableBlocks * blockSize;
        } else {
            long blockSize = stat.getBlockSizeLong();
            long availableBlocks = stat.getAvailableBlocksLong();
            return availableBlocks * blockSize;
        }
    }

    public static long getTotalInternalMemorySize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2){
            long blockSize = stat.getBlockSize();
            // Total blocks count the whole filesystem, including space already in use.
            long totalBlocks = stat.getBlockCount();
            return totalBlocks * blockSize;
        } else {
            long blockSize = stat.getBlockSizeLong();
            long totalBlocks = stat.getBlockCountLong();
            return totalBlocks * blockSize;
        }
    }

}
