/*
 * Lists installed packages, builds a PackageInfo for each, and asks the platform for each one's
 * cache size, reporting every size through PackageInfoListener.onCacheSizeUpdated. Work starts
 * from the constructor via ExecutorController, so creating an instance runs it. On Android O and
 * later, the size comes from StorageStatsManager in a further queued Runnable per package. Earlier
 * versions invoke PackageManager's hidden getPackageSizeInfo through reflection and receive the
 * answer in a CheckPackageState binder callback. Sizes therefore arrive asynchronously and in no
 * fixed order, and the list doInBackground returns is discarded, so the listener is the only
 * output.
 */
package ixnenor.qwerty.com.phoneinfo.storage;

import android.annotation.TargetApi;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Build;
import android.os.RemoteException;
import android.os.UserHandle;
import android.os.storage.StorageVolume;
import android.text.format.Formatter;
import android.util.Log;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import ixnenor.qwerty.com.util.ExecutorController;

public class GetPackagesCacheTask {
    public static final String LOG_TAG = GetPackagesCacheTask.class.getName();

    PackageManager packageManager;
    private PackageInfoListener mListener;
    private Context context;

    public GetPackagesCacheTask(Context context, PackageInfoListener listener) {
        packageManager = context.getPackageManager();
        mListener = listener;
        this.context = context;

        ExecutorController.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                doInBackground();
            }
        });
    }

    /**
     * Only packages with a non-null versionName get a PackageInfo. The index passed on is the
     * position in the full installed list, and total is that list's size. So with 10 installed
     * packages where entry 3 is skipped, reports carry indices 0–2 and 4–9 with total 10, and
     * index 3 never appears.
     */
    protected List<PackageInfo> doInBackground() {
        List<android.content.pm.PackageInfo> packages =
                packageManager.getInstalledPackages(0);

        List<PackageInfo> result = new ArrayList<PackageInfo>(packages.size());
        android.content.pm.PackageInfo installedPackage = null;
        PackageInfo pkgInfo = null;

        for (int i = 0; i < packages.size(); i++) {
            installedPackage = packages.get(i);
            if (installedPackage.versionName != null) {
                pkgInfo = new PackageInfo();
                pkgInfo.appName = installedPackage.applicationInfo.loadLabel(packageManager).toString();
                pkgInfo.packageName = installedPackage.packageName;
                pkgInfo.dataDir = installedPackage.applicationInfo.dataDir;
                pkgInfo.versionName = installedPackage.versionName;
                pkgInfo.versionCode = installedPackage.versionCode;

                // An OutOfMemoryError while loading the icon drops the package entirely: it is
                // neither size-queried nor added to the result.
                try {
                    pkgInfo.icon = (installedPackage.applicationInfo.loadIcon(packageManager));
                }
                catch (OutOfMemoryError e){
                    continue;
                }

                // Any exception while starting the size query, including reflection errors, is
                // printed, and the package is still added to the result.
                try {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        getInfoSizeForAndroidO(pkgInfo.packageName, pkgInfo, i, packages.size());
                    } else {
                        // getPackageSizeInfo is looked up by name because it is not in the public
                        // SDK. Its result comes back later through the CheckPackageState observer,
                        // not from invoke.
                        Method method = packageManager.getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
                        method.invoke(packageManager, pkgInfo.packageName, new CheckPackageState(mListener, pkgInfo, packages.size(), i));
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                result.add(pkgInfo);
            }
        }

        return result;
    }

    /**
     * Queries the package's stats on every storage volume for the calling process's user. The
     * listener fires once per volume whose query succeeds, so one package can be reported several
     * times, each report overwriting cacheSize with that volume's cache bytes.
     */
    private void getInfoSizeForAndroidO(String packageName, PackageInfo pInfo, int index, int total) {
        ExecutorController.getInstance().execute(new Runnable() {
            @Override
            @TargetApi(Build.VERSION_CODES.O)
            public void run() {
                StorageStatsManager storageStatsManager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);

                // Fully qualified because this package has its own StorageManager class.
                android.os.storage.StorageManager storageManager = (android.os.storage.StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
                List<StorageVolume> storageVolumes = storageManager.getStorageVolumes();

                UserHandle appUser = android.os.Process.myUserHandle();

                for (StorageVolume storageVolume : storageVolumes) {
                    String uuidStr = storageVolume.getUuid();
                    UUID uuid;
                    try {
                        // A null volume UUID is queried as UUID_DEFAULT. A UUID string that
                        // UUID.fromString rejects makes the loop skip that volume.
                        uuid = uuidStr == null ? android.os.storage.StorageManager.UUID_DEFAULT : UUID.fromString(uuidStr);
                    } catch (IllegalArgumentException e) {
                        continue;
                    }

                    StorageStats storageStats = null;
                    try {
                        storageStats = storageStatsManager.queryStatsForPackage(uuid, packageName, appUser);

                        pInfo.cacheSize = storageStats.getCacheBytes();
                        // stats is only filled on the reflection path, so it is cleared here.
                        pInfo.stats = null;
                        mListener.onCacheSizeUpdated(pInfo, index, total);
                        Log.e("AppLog", "getAppBytes:" + Formatter.formatShortFileSize(context, storageStats.getAppBytes()) +
                                " getCacheBytes:" + Formatter.formatShortFileSize(context, storageStats.getCacheBytes()) +
                                " getDataBytes:" + Formatter.formatShortFileSize(context, storageStats.getDataBytes()));
                        Log.e("AppLog", "=======================================================================================");
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    /**
     * Binder observer for the pre-O reflection path. It carries the PackageInfo, index and total
     * so that its callback reports the right item.
     */
    private class CheckPackageState extends IPackageStatsObserver.Stub {
        private PackageInfoListener mListener;
        private PackageInfo mInfo;
        private int mIndex;
        private int mTotal;

        /**
         * The argument order is total before index, the reverse of onCacheSizeUpdated.
         */
        public CheckPackageState(PackageInfoListener listener, PackageInfo info, int total, int index) {
            mListener = listener;
            mInfo = info;

            mIndex = index;
            mTotal = total;
        }

        @Override
        public void onGetStatsCompleted(PackageStats pStats, boolean succeeded)
                throws RemoteException {
            // Runs on a binder thread. It stores the full PackageStats and takes only
            // externalCacheSize as the cache size.
            mInfo.stats = pStats;
            mInfo.cacheSize =  pStats.externalCacheSize;
            mListener.onCacheSizeUpdated(mInfo, mIndex, mTotal);
        }
    }
}
