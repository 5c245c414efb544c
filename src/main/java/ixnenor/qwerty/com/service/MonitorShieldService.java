package ixnenor.qwerty.com.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ixnenor.qwerty.com.phoneinfo.InfoHelper;
import ixnenor.qwerty.com.phoneinfo.model.AppProblem;
import ixnenor.qwerty.com.phoneinfo.model.DebugUSBEnabledProblem;
import ixnenor.qwerty.com.phoneinfo.model.ProblemFactory;
import ixnenor.qwerty.com.phoneinfo.model.ProblemSet;
import ixnenor.qwerty.com.phoneinfo.model.UnknownAppEnabledProblem;
import ixnenor.qwerty.com.phoneinfo.model.interfaces.IPackageChangesListener;
import ixnenor.qwerty.com.phoneinfo.model.interfaces.IProblem;
import ixnenor.qwerty.com.util.ExecutorController;
import ixnenor.qwerty.com.util.Utils;
import ixnenor.qwerty.com.util.event.TrustAppEvent;

/**
 * Keeps the risks found and the user's trusted list, scans the installed apps and the two risky
 * settings, and follows package installs and removals while it runs. The sets change on the main
 * thread only.
 */
public class MonitorShieldService extends Service implements IPackageChangesListener {
    private static final String MENACES_FILE = "menaces.json";
    private static final String WHITE_LIST_FILE = "user_white_list.json";

    /**
     * Progress and end of a scan, called on the main thread.
     */
    public interface ScanListener {
        void onScanProgress(int percent, String packageName);

        void onScanFinished(int problemsFound);
    }

    /**
     * Binder of a local bind: hands out the service itself.
     */
    public class MonitorShieldLocalBinder extends Binder {
        public MonitorShieldService getServiceInstance() {
            return MonitorShieldService.this;
        }
    }

    private final IBinder binder = new MonitorShieldLocalBinder();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ProblemSet menacesCacheSet;
    private ProblemSet userWhiteList;

    private final BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An update sends a removal and an addition with EXTRA_REPLACING; the app stays.
            if (intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) return;
            if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
                OnPackageAdded(intent);
            } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
                OnPackageRemoved(intent);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        ProblemFactory factory = new ProblemFactory();
        menacesCacheSet = new ProblemSet(this, MENACES_FILE, factory);
        userWhiteList = new ProblemSet(this, WHITE_LIST_FILE, factory);
        EventBus.getDefault().register(this);
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        registerReceiver(packageReceiver, filter);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(packageReceiver);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public ProblemSet getMenacesCacheSet() {
        return menacesCacheSet;
    }

    public ProblemSet getUserWhiteList() {
        return userWhiteList;
    }

    /**
     * The user trusts the problem: it moves from the risks to the trusted list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTrustApp(TrustAppEvent event) {
        menacesCacheSet.removeItem(event.problem);
        userWhiteList.addItem(event.problem);
        menacesCacheSet.writeToJSON();
        userWhiteList.writeToJSON();
    }

    /**
     * Untrusts the problem: it leaves the trusted list and, while it still exists, is a risk again.
     */
    public void removeFromList(IProblem problem) {
        userWhiteList.removeItem(problem);
        if (problem.problemExists(this)) {
            menacesCacheSet.addItem(problem);
        }
        userWhiteList.writeToJSON();
        menacesCacheSet.writeToJSON();
    }

    /**
     * Scans every installed app that is neither a system app nor this one, then the two settings,
     * on a background thread. The risks found, less the trusted ones, replace the risk set.
     */
    public void scan(final ScanListener listener) {
        ExecutorController.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final List<IProblem> found = new ArrayList<>();
                List<PackageInfo> packages = getPackageManager().getInstalledPackages(
                        PackageManager.GET_PERMISSIONS | PackageManager.GET_ACTIVITIES);
                List<PackageInfo> apps = new ArrayList<>();
                for (PackageInfo info : packages) {
                    if (!InfoHelper.isSystemPackage(info) && !info.packageName.equals(getPackageName())) {
                        apps.add(info);
                    }
                }
                for (int i = 0; i < apps.size(); i++) {
                    AppProblem problem = new AppProblem(MonitorShieldService.this, apps.get(i));
                    if (problem.hasProblems()) {
                        found.add(problem);
                    }
                    reportProgress(listener, (i + 1) * 100 / (apps.size() + 1), apps.get(i).packageName);
                }
                if (Utils.checkIfUSBDebugIsEnabled(MonitorShieldService.this)) {
                    found.add(new DebugUSBEnabledProblem());
                }
                if (Utils.checkIfUnknownAppIsEnabled(MonitorShieldService.this)) {
                    found.add(new UnknownAppEnabledProblem());
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        found.removeAll(userWhiteList.getSet());
                        menacesCacheSet.getSet().clear();
                        menacesCacheSet.addItems(found);
                        menacesCacheSet.writeToJSON();
                        listener.onScanProgress(100, null);
                        listener.onScanFinished(menacesCacheSet.getItemCount());
                    }
                });
            }
        });
    }

    private void reportProgress(final ScanListener listener, final int percent, final String packageName) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onScanProgress(percent, packageName);
            }
        });
    }

    /**
     * An installed app that is a problem, and not trusted, joins the risks.
     */
    @Override
    public void OnPackageAdded(Intent intent) {
        String packageName = intent.getData().getSchemeSpecificPart();
        try {
            PackageInfo info = getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_PERMISSIONS | PackageManager.GET_ACTIVITIES);
            AppProblem problem = new AppProblem(this, info);
            if (problem.hasProblems() && !userWhiteList.getSet().contains(problem)) {
                menacesCacheSet.addItem(problem);
                menacesCacheSet.writeToJSON();
            }
        } catch (PackageManager.NameNotFoundException ignore) {
            // Removed again before the broadcast came.
        }
    }

    /**
     * A removed package leaves both sets.
     */
    @Override
    public void OnPackageRemoved(Intent intent) {
        AppProblem problem = new AppProblem(intent.getData().getSchemeSpecificPart());
        if (menacesCacheSet.removeItem(problem)) menacesCacheSet.writeToJSON();
        if (userWhiteList.removeItem(problem)) userWhiteList.writeToJSON();
    }
}
