package ixnenor.qwerty.com.antiming;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import help.qwerty.com.R;

import java.util.Set;

import ixnenor.qwerty.com.util.ExecutorController;
import ixnenor.qwerty.com.util.animation.AnimationHelper;

/**
 * Scanning screen of the miner-connection scan: it runs ScriptScan over the device's connection
 * tables while it shows the mining domains being checked, and reports the end of the scan.
 */
public class AntimingView {

    /**
     * How long the scan screen runs; the host lookups of ScriptScan report within it.
     */
    private static final long SCAN_DURATION = 10_000;

    @BindView(R.id.antiming_tv_domain)
    protected TextView tvDomain;

    private ViewGroup parent;
    private IAntiming listener;

    public AntimingView(ViewGroup parent, IAntiming listener) {
        this.parent = parent;
        this.listener = listener;
        ButterKnife.bind(this, LayoutInflater.from(parent.getContext())
                .inflate(R.layout.antiming_view_scan, parent, true));
    }

    public void startScanCoinHaive() {
        final Context context = parent.getContext().getApplicationContext();
        final Set<String> domains = AntimingHelper.getDomains(context);
        // ScriptScan reads the tables in its constructor, so it is built off the main thread.
        ExecutorController.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                new ScriptScan(context, domains);
            }
        });
        AnimationHelper.animatingTvDomains(domains, tvDomain, SCAN_DURATION, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                listener.scanFinished();
            }
        });
    }
}
