/*
 * Runs one scan per instance, steered by flags: onStart binds the service, the connection starts
 * the scan once, progress and finish callbacks update the text, and a delayed step marks the scan
 * finished so that step or a later setActivity opens the list. destroyed stops every later bind
 * and UI step once onDestroy has run. The static instance keeps the same view, with its scan
 * state, across getInstance calls until clearInstance drops it.
 */
package ixnenor.qwerty.com.ui.views;

import android.animation.Animator;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import help.qwerty.com.R;

import ixnenor.qwerty.com.service.MonitorShieldService;
import ixnenor.qwerty.com.ui.activtiy.pages.RiskListActivity;
import ixnenor.qwerty.com.util.Utils;
import ixnenor.qwerty.com.util.animation.AnimationHelper;

/**
 * The risk scan screen, one instance at a time: binds MonitorShieldService, runs its scan with the
 * progress on screen, then shows how many problems were found and opens RiskListActivity. The
 * host activity closes when the user comes back from that list.
 */
public class ScanningProgressView extends FrameLayout implements MonitorShieldService.ScanListener {
    /**
     * Matched in onActivityResult to close the host once the risk list returns.
     */
    private static final int REQUEST_RISK_LIST = 20;
    /**
     * How long the found-count text stays up before the list opens, in ms.
     */
    private static final long SHOW_RESULT_DELAY = 1500;

    private static ScanningProgressView instance;

    @BindView(R.id.img_circle_1)
    protected ImageView imgCircle1;
    @BindView(R.id.img_circle_2)
    protected ImageView imgCircle2;
    @BindView(R.id.img_circle_3)
    protected ImageView imgCircle3;
    @BindView(R.id.tv_scan_percent)
    protected TextView tvPercent;
    @BindView(R.id.tv_scan_status)
    protected TextView tvStatus;

    private Activity activity;
    private Animator circles;
    /**
     * True only between a successful bindService and unbindService; it keeps onStart from binding
     * twice and onDestroy from unbinding what was never bound.
     */
    private boolean bound;
    /**
     * Set on the first connection, so a reconnection of the same binding does not start a second
     * scan.
     */
    private boolean scanStarted;
    private boolean scanFinished;
    /**
     * Never reset: after onDestroy this instance neither binds again nor touches its views.
     */
    private boolean destroyed;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            if (scanStarted) return;
            scanStarted = true;
            ((MonitorShieldService.MonitorShieldLocalBinder) binder).getServiceInstance()
                    .scan(ScanningProgressView.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    public static ScanningProgressView getInstance(Context context) {
        if (instance == null) {
            instance = new ScanningProgressView(context);
        }
        return instance;
    }

    public static void clearInstance() {
        instance = null;
    }

    private ScanningProgressView(Context context) {
        super(context);
        inflate(context, R.layout.view_risk_scanning, this);
        ButterKnife.bind(this);
        // Made once here; started on each successful bind in onStart and cancelled when the scan
        // finishes or the view is destroyed.
        circles = AnimationHelper.rotateCircles(imgCircle1, imgCircle2, imgCircle3);
    }

    /**
     * The activity that opens the risk list and closes after it. A scan that ended before this
     * opens the list now.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
        if (scanFinished) {
            openRiskList();
        }
    }

    /**
     * Binds the service (through the context the view was made with) and so starts the scan once.
     */
    public void onStart() {
        if (!bound && !destroyed) {
            // bindService answers false when the service cannot be bound; bound then stays false,
            // so a later onStart tries again and onDestroy skips unbinding, though the circles
            // start either way.
            bound = getContext().bindService(new Intent(getContext(), MonitorShieldService.class),
                    connection, Context.BIND_AUTO_CREATE);
            circles.start();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is ignored: any return from the list, back included, closes the host;
        // with no activity set there is nothing to close.
        if (requestCode == REQUEST_RISK_LIST && activity != null) {
            activity.finish();
        }
    }

    public void onDestroy() {
        destroyed = true;
        circles.cancel();
        if (bound) {
            getContext().unbindService(connection);
            bound = false;
        }
    }

    @Override
    public void onScanProgress(int percent, String packageName) {
        if (destroyed) return;
        tvPercent.setText(getContext().getString(R.string.risk_scan_percent, percent));
        tvStatus.setText(packageName == null ? getContext().getString(R.string.risk_scan_settings)
                : Utils.getAppNameFromPackage(getContext(), packageName));
    }

    @Override
    public void onScanFinished(int problemsFound) {
        if (destroyed) return;
        circles.cancel();
        tvStatus.setText(getContext().getString(R.string.risk_scan_found, problemsFound));
        // postDelayed on the view runs this step on the main thread; with SHOW_RESULT_DELAY at
        // 1500 the list opens 1.5 s after the result shows, if activity is set by then.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Set even when activity is still null, so setActivity can open the list once the
                // host arrives.
                scanFinished = true;
                if (activity != null) openRiskList();
            }
        }, SHOW_RESULT_DELAY);
    }

    private void openRiskList() {
        // Both callers check that activity is set before coming here; this guard covers a destroy
        // that happens first.
        if (destroyed) return;
        activity.startActivityForResult(new Intent(activity, RiskListActivity.class), REQUEST_RISK_LIST);
    }
}
