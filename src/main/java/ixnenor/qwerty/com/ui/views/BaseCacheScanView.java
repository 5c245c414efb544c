package ixnenor.qwerty.com.ui.views;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import help.qwerty.com.R;

import java.util.ArrayList;
import java.util.List;

import ixnenor.qwerty.com.phoneinfo.InfoHelper;
import ixnenor.qwerty.com.phoneinfo.storage.CleanCacheTask;
import ixnenor.qwerty.com.phoneinfo.storage.PackageInfo;
import ixnenor.qwerty.com.phoneinfo.storage.PackageInfoListener;
import ixnenor.qwerty.com.phoneinfo.storage.StorageManager;
import ixnenor.qwerty.com.ui.adapter.JunkAdapter;
import ixnenor.qwerty.com.ui.adapter.viewholder.JunkAppViewHolder;

/**
 * Scans the installed apps' caches and lists each app with a cache above zero as it is reported,
 * with the app count and the total size of the selected apps. When the scan is over a Clean
 * button shows; it clears the selected apps' caches and hands them to {@link #onCleaned}.
 */
public abstract class BaseCacheScanView extends FrameLayout implements JunkAppViewHolder.IJunk {

    /**
     * GetPackagesCacheTask sends no end signal and some packages never report, so the scan counts
     * as over once no package has reported for this many ms.
     */
    static final long SCAN_QUIET_TIME = 1500;

    @BindView(R.id.tv_clean_title)
    protected TextView tvTitle;

    @BindView(R.id.tv_clean_count)
    protected TextView tvCount;

    @BindView(R.id.tv_clean_total)
    protected TextView tvTotal;

    @BindView(R.id.pb_clean_scan)
    protected ProgressBar pbScan;

    @BindView(R.id.rv_clean_apps)
    protected RecyclerView rvApps;

    @BindView(R.id.btn_clean)
    protected Button btnClean;

    protected Activity activity;
    protected JunkAdapter adapter;
    protected final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The listener of the running scan; reports of any other (older) scan are dropped.
     */
    private PackageInfoListener scanListener;

    private final Runnable scanFinished = new Runnable() {
        @Override
        public void run() {
            onScanFinished();
        }
    };

    protected BaseCacheScanView(Context context, int titleRes) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_clean_scan, this, true);
        ButterKnife.bind(this);
        tvTitle.setText(titleRes);
        rvApps.setLayoutManager(new LinearLayoutManager(context));
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Starts a new scan with an empty list.
     */
    public void onCreate(Bundle savedInstanceState) {
        adapter = new JunkAdapter(new ArrayList<PackageInfo>(), this);
        rvApps.setAdapter(adapter);
        btnClean.setVisibility(GONE);
        pbScan.setVisibility(VISIBLE);
        showTotals();
        scanListener = new ScanListener();
        handler.postDelayed(scanFinished, SCAN_QUIET_TIME);
        new StorageManager(getContext()).getAppsCache(scanListener);
    }

    /**
     * Nothing to resume: the scan and its rows live as long as the view.
     */
    public void onStart() {
    }

    /**
     * Stops taking reports of the running scan and drops every pending step.
     */
    public void onDestroy() {
        scanListener = null;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onSelectionChanged(PackageInfo info) {
        showTotals();
    }

    /**
     * A package is listed once, selected, and only when its cache is above zero.
     */
    private void onPackageReported(PackageInfo info) {
        handler.removeCallbacks(scanFinished);
        handler.postDelayed(scanFinished, SCAN_QUIET_TIME);
        if (info.cacheSize > 0 && !adapter.getList().contains(info)) {
            info.selected = true;
            adapter.addItem(info);
            showTotals();
        }
    }

    protected void onScanFinished() {
        pbScan.setVisibility(GONE);
        btnClean.setVisibility(VISIBLE);
    }

    protected List<PackageInfo> getSelected() {
        List<PackageInfo> selected = new ArrayList<>();
        for (PackageInfo info : adapter.getList()) {
            if (info.selected) {
                selected.add(info);
            }
        }
        return selected;
    }

    protected static long sizeOf(List<PackageInfo> list) {
        long size = 0;
        for (PackageInfo info : list) {
            size += info.cacheSize;
        }
        return size;
    }

    private void showTotals() {
        tvCount.setText(getContext().getString(R.string.clean_apps_found, adapter.getItemCount()));
        tvTotal.setText(getContext().getString(R.string.clean_total,
                InfoHelper.formatMemSize(sizeOf(getSelected()), 2, " ")));
    }

    @OnClick(R.id.btn_clean)
    protected void clean() {
        onDestroy();
        btnClean.setVisibility(GONE);
        ArrayList<PackageInfo> cleaned = new ArrayList<>(getSelected());
        new CleanCacheTask(getContext(), cleaned);
        onCleaned(cleaned);
    }

    /**
     * Called on the main thread once the caches of these apps are being cleared.
     */
    protected abstract void onCleaned(ArrayList<PackageInfo> cleaned);

    /**
     * Hands each report of the scan's background threads to the main thread.
     */
    private class ScanListener implements PackageInfoListener {
        @Override
        public void onCacheSizeUpdated(final PackageInfo info, int index, int total) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (scanListener == ScanListener.this) {
                        onPackageReported(info);
                    }
                }
            });
        }
    }
}
