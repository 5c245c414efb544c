/*
 * Walks PackageManager's installed packages and keeps those that have both a version name and a
 * package name, don't start with "com.android", lack FLAG_SYSTEM and aren't this app. For each one
 * kept it builds an AppInfo with label, icon, install time and version, then adds code and cache
 * sizes. On Android O and later the sizes come from StorageStatsManager. Earlier systems use the
 * hidden getPackageSizeInfo through reflection, with a CheckPackageState observer whose latch the
 * loop awaits. Everything runs on the calling thread, so the call can block up to five seconds per
 * package on pre-O systems.
 */
package ixnenor.qwerty.com.phoneinfo;

import android.annotation.TargetApi;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Build;
import android.os.Process;
import android.os.RemoteException;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import ixnenor.qwerty.com.phoneinfo.model.AppInfo;
import ixnenor.qwerty.com.util.event.FinishManagerEvent;

/**
 * Builds the list of user-installed apps with their code and cache sizes, and posts it on the
 * default EventBus as a sticky FinishManagerEvent before returning it.
 */
public class GetPackagesCacheTask {

    /**
     * Returns the same list instance that goes into the sticky event, so later changes to it are
     * visible to event subscribers too.
     */
    public static List<AppInfo> getListAppInfos(Context context) {
        final PackageManager pm = context.getPackageManager();
        List<PackageInfo> installedPackages = pm.getInstalledPackages(0);

        List<AppInfo> appList = new ArrayList<>(installedPackages.size());
        for (int i = 0; i < installedPackages.size(); ++i) {
            PackageInfo packageInfo = installedPackages.get(i);
            if (packageInfo.versionName == null) {
                continue;
            }
            if (packageInfo.packageName == null) {
                continue;
            }

            //com.android.dreams.basic
            if (packageInfo.packageName.startsWith("com.android")) {
                continue;
            }

            // isSystemPackage tests ApplicationInfo.FLAG_SYSTEM, so preinstalled apps are dropped
            // even when their package name doesn't start with "com.android".
            if (InfoHelper.isSystemPackage(packageInfo)) {
                continue;
            }

            // Excludes the running app itself by comparing against the Context's own package name.
            if (packageInfo.packageName.equals(context.getPackageName())) {
                continue;
            }

            AppInfo appInfo = new AppInfo();
            // Label is resolved through the PackageManager, which may return a localized name
            // rather than the package name.
            appInfo.appName = packageInfo.applicationInfo.loadLabel(pm).toString();
            appInfo.packageName = packageInfo.packageName;
            appInfo.dateInstalled = packageInfo.firstInstallTime;
            appInfo.versionName = packageInfo.versionName;
            appInfo.versionCode = packageInfo.versionCode;

            try {
                appInfo.icon = packageInfo.applicationInfo.loadIcon(pm);
            } catch (OutOfMemoryError memoryError) {
                // A package whose icon can't be loaded for lack of memory is dropped from the list
                // entirely, not added without an icon.
                continue;
            }
            // Both paths wait for the size lookup, so each entry has its sizes when the list is
            // posted and returned.
            try {
                // The O branch queries storage stats directly, because the reflected
                // getPackageSizeInfo method is only used below O.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    getInfoSizeForAndroidO(context, appInfo.packageName, appInfo);
                } else {
                    // Hidden API before Android O, reached through reflection
                    Method getPackageSizeInfo = pm.getClass().getMethod(
                            "getPackageSizeInfo", String.class, IPackageStatsObserver.class);

                    // The observer writes into this same AppInfo on a binder callback, which is
                    // awaited here.
                    CheckPackageState observer = new CheckPackageState(appInfo);
                    getPackageSizeInfo.invoke(pm, appInfo.packageName, observer);
                    // await returns false after five seconds without a callback; that result is
                    // ignored, so such an entry keeps whatever size values the AppInfo already
                    // had.
                    observer.done.await(5, TimeUnit.SECONDS);
                }
            } catch (Exception ex) {
                // A missing reflected method, a failed invoke, an interrupt or a storage error is
                // printed, and the app is still added to the list.
                ex.printStackTrace();
            }

            appList.add(appInfo);
        }
        // postSticky makes EventBus keep this event, so subscribers that register after this call
        // still receive the finished list.
        EventBus.getDefault().postSticky(new FinishManagerEvent(appList));
        return appList;
    }

    /**
     * Fills in pInfo's size and cache size from StorageStatsManager on the calling thread.
     */
    private static void getInfoSizeForAndroidO(final Context context, final String pkg, final AppInfo pInfo) {
        // The anonymous Runnable is run at once with run(), not started on a thread, so the sizes
        // are set before this method returns.
        new Runnable() {
            @Override
            @TargetApi(Build.VERSION_CODES.O)
            public void run() {

                StorageStatsManager storageStatsManager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
                StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
                // Each storage volume is queried, because an app's data can live on any of them.
                List<StorageVolume> storageVolumes = storageManager.getStorageVolumes();
                UserHandle userHandle = Process.myUserHandle();
                for (StorageVolume volume : storageVolumes) {
                    long cacheSize;
                    long appSize;
                    // A null UUID string marks the primary shared volume, which
                    // StorageStatsManager addresses with StorageManager.UUID_DEFAULT.
                    String uuidStr = volume.getUuid();
                    UUID uuid = null;
                    if (uuidStr == null) {
                        uuid = StorageManager.UUID_DEFAULT;
                    } else {
                        try {
                            uuid = UUID.fromString(uuidStr);
                        } catch (IllegalArgumentException e) {
                            // Volume ids that don't parse as a UUID can't be passed to
                            // queryStatsForPackage, so that volume is skipped.
                            continue;
                        }
                    }
                    try {
                        StorageStats storageStats =
                                storageStatsManager.queryStatsForPackage(uuid, pkg, userHandle);
                        appSize = storageStats.getAppBytes();
                        cacheSize = storageStats.getCacheBytes();

                        // Each successful volume overwrites both fields, so the values from the
                        // last volume queried without an exception are the ones kept.
                        pInfo.size = appSize;
                        pInfo.cacheSize = cacheSize;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        }.run();

    }

    /**
     * Binder callback object that writes the reported sizes into one AppInfo and releases a
     * one-shot latch for the waiting caller.
     */
    private static class CheckPackageState extends IPackageStatsObserver.Stub {
        private AppInfo mInfo;
        /**
         * Count of one: a single completed callback opens it, and the latch also makes the field
         * writes visible to the thread that awaits it.
         */
        final CountDownLatch done = new CountDownLatch(1);

        public CheckPackageState(AppInfo appInfo) {
            this.mInfo = appInfo;
        }

        @Override
        public void onGetStatsCompleted(PackageStats stats, boolean succeeded) throws RemoteException {
            // Size adds internal and external code and data, e.g. 10 MB code plus 4 MB data plus 0
            // external gives 14 MB; cache adds internal and external cache.
            mInfo.size = stats.codeSize + stats.dataSize + stats.externalCodeSize + stats.externalDataSize;
            mInfo.cacheSize = stats.externalCacheSize + stats.cacheSize;
            // Counted down only after both fields are written, so the awaiting loop never reads a
            // half-filled AppInfo.
            done.countDown();
        }
    }

}
