/*
 * Shows the outcome of a scan inside parent. The constructor binds the views, builds the adapter
 * rows (a null spacer, then the found apps) and registers with EventBus. Sticky AdMob events then
 * append at most one ad after another null spacer. resolve drops a row the user has dealt with,
 * and showEmpty re-checks whether any found app is left. unregister must be called when the result
 * goes away, since the constructor registers this object. The activity must implement
 * ScriptViewHolderListener, or the cast in the constructor throws ClassCastException.
 */
package ixnenor.qwerty.com.antiming;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import help.qwerty.com.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ixnenor.qwerty.com.antiming.model.ScripFound;
import ixnenor.qwerty.com.ui.adapter.ScriptsAdapter;
import ixnenor.qwerty.com.ui.adapter.viewholder.ScriptViewHolder;
import ixnenor.qwerty.com.util.event.ad.NativeAppInstallAdEvent;
import ixnenor.qwerty.com.util.event.ad.NativeContentAdEvent;

/**
 * Result of the miner-connection scan, shown in the result layout inside parent: a row per found
 * app (its buttons go to the activity, which is a ScriptViewHolderListener), or a message when
 * nothing was found.
 */
public class AntiMiningResult {

    /**
     * Told when the back button is clicked, through back.
     */
    public interface ResultListener {
        void back();
    }

    @BindView(R.id.rv_scripts)
    protected RecyclerView rvScripts;

    @BindView(R.id.tv_empty)
    protected TextView tvEmpty;

    private ResultListener listener;
    private ScriptsAdapter adapter;
    /**
     * Set by the first ad event, so an install ad and a content ad arriving together still add
     * only one ad.
     */
    private boolean isAdmobAdded = false;

    public AntiMiningResult(Activity activity, List<ScripFound> list, ViewGroup parent, ResultListener listener) {
        this.listener = listener;
        ButterKnife.bind(this, parent);

        // A space row heads the list, above the found apps.
        List<ScripFound> rows = new ArrayList<>();
        // The null row is the spacer at the top; showEmpty skips null rows.
        rows.add(null);
        rows.addAll(list);
        adapter = new ScriptsAdapter((ScriptViewHolder.ScriptViewHolderListener) activity);
        adapter.setList(rows);
        rvScripts.setLayoutManager(new LinearLayoutManager(activity));
        rvScripts.setAdapter(adapter);
        showEmpty();

        // Registered last, because sticky ad events may be delivered during register and addAd
        // needs the adapter already set.
        EventBus.getDefault().register(this);
    }

    @OnClick(R.id.btn_back)
    protected void back() {
        listener.back();
    }

    /**
     * Takes the row at the adapter position out.
     */
    public void resolve(int pos) {
        // Out-of-range positions are ignored, for example a stale position for a row that was
        // already removed.
        if (pos < 0 || pos >= adapter.getItemCount()) {
            return;
        }
        // The adapter's own list is edited, then notifyItemRemoved keeps the RecyclerView in step.
        adapter.getList().remove(pos);
        adapter.notifyItemRemoved(pos);
        showEmpty();
    }

    public void unregister() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(NativeAppInstallAdEvent event) {
        // A ScripFound with null fields only carries the ad; showEmpty does not count it as a
        // found app.
        ScripFound ad = new ScripFound(null, null);
        ad.installAd = event.ad;
        addAd(ad);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(NativeContentAdEvent event) {
        ScripFound ad = new ScripFound(null, null);
        ad.contentAd = event.ad;
        addAd(ad);
    }

    /**
     * One ad at most, below the found apps after a space row.
     */
    private void addAd(ScripFound ad) {
        if (isAdmobAdded) {
            return;
        }
        isAdmobAdded = true;
        adapter.addItem(null);
        adapter.addItem(ad);
    }

    private void showEmpty() {
        boolean empty = true;
        // A found app is a non-null row with neither ad set. For example, rows [null, app] hide
        // the message, and [null, null, ad] show it.
        for (ScripFound item : adapter.getList()) {
            if (item != null && item.installAd == null && item.contentAd == null) {
                empty = false;
            }
        }
        tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
