/*
 * Callback receiving a package's updated cache size with its index and the total count.
 */
package ixnenor.qwerty.com.phoneinfo.storage;

public interface PackageInfoListener {
    void onCacheSizeUpdated(PackageInfo info, int index, int total);
}
