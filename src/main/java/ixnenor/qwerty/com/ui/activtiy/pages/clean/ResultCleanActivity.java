/*
 * Shows one size figure with its label and a list that may receive one native ad. onCreate reads
 * the size from the launch intent, splits it into number and unit, and fills the label according
 * to which extra is present. The list starts empty, and ads arrive as sticky EventBus events while
 * the activity is between onStart and onStop. A shared flag lets only the first ad, of either
 * kind, be inserted.
 */
package ixnenor.qwerty.com.ui.activtiy.pages.clean;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import help.qwerty.com.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ixnenor.qwerty.com.antiming.model.ScripFound;
import ixnenor.qwerty.com.phoneinfo.InfoHelper;
import ixnenor.qwerty.com.ui.activtiy.pages.AnimOverrideActivity;
import ixnenor.qwerty.com.ui.adapter.ScriptsAdapter;
import ixnenor.qwerty.com.ui.adapter.viewholder.ScriptViewHolder;
import ixnenor.qwerty.com.util.event.ad.NativeAppInstallAdEvent;
import ixnenor.qwerty.com.util.event.ad.NativeContentAdEvent;

public class ResultCleanActivity extends AnimOverrideActivity {

    @BindView(R.id.tv_size)
    protected TextView tvSize;

    @BindView(R.id.tv_mb)
    protected TextView tvMb;

    @BindView(R.id.rv_scripts)
    protected RecyclerView rvScripts;

    @BindView(R.id.tv_name)
    protected TextView tvName;

    /**
     * Intent extra keys. If both are present, the cache one wins because it is checked second.
     */
    public static final String SIZE_CACHE_FILES = "size_cache";
    public static final String SIZE_JUNK_FILES = "size";

    private ScriptsAdapter adapter;

    /**
     * Shared by both ad handlers. Sticky events are never removed here, so every onStart delivers
     * them again, and this flag stops the same ad being inserted twice.
     */
    private boolean isAdmobAdded = false;

    @OnClick(R.id.btn_back)
    protected void back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        ButterKnife.bind(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        rvScripts.setLayoutManager(layoutManager);
        rvScripts.setHasFixedSize(false);

        adapter = new ScriptsAdapter(new ScriptViewHolder.ScriptViewHolderListener() {
            @Override
            public void resolve(int position) {

            }

            @Override
            public void uninstall(int position, String strPackage) {

            }
        });
        // Starts with an empty list so that the ad handlers have something to add to.
        adapter.setList(new ArrayList<ScripFound>());

        rvScripts.setAdapter(adapter);

        if (getIntent() == null){
            Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
            return;
        }

        // Stays 0 when neither extra is present, and is then shown as a formatted zero.
        long size = 0;

        if (getIntent().hasExtra(SIZE_JUNK_FILES)) {
            size = getIntent().getLongExtra(SIZE_JUNK_FILES, 0);
            tvName.setText(getString(R.string.cache_junk));
        }

        if (getIntent().hasExtra(SIZE_CACHE_FILES)) {
            size = getIntent().getLongExtra(SIZE_CACHE_FILES, 0);
            tvName.setText(getString(R.string.cache_files));
        }

        // Element 0 holds the number and element 1 holds the unit text.
        String[] sizeAndUnit = InfoHelper.formatMemSizeParts(size, 1);

        tvMb.setText(sizeAndUnit[1]);
        tvSize.setText(sizeAndUnit[0]);

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(NativeAppInstallAdEvent event) {

        if (isAdmobAdded) {
            return;
        } else {
            Log.d("SDADWQEQW", "event install");
            isAdmobAdded = true;
        }

        // A placeholder entry with no script data that only carries the ad.
        final ScripFound scripFound = new ScripFound(null, null);
        scripFound.installAd = event.ad;

        adapter.addItem(scripFound);
        // The one-argument call adds the ad entry, and this call passes index 0. The scroll then
        // targets the second row rather than the first.
        adapter.addItem(null, 0);
        rvScripts.scrollToPosition(1);

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(NativeContentAdEvent event) {

        if (isAdmobAdded) {
            return;
        } else {
            Log.d("SDADWQEQW", "event content");
            isAdmobAdded = true;
        }

        // Same insertion as the install ad, but the entry carries a content ad.
        final ScripFound scripFound = new ScripFound(null, null);
        scripFound.contentAd = event.ad;

        adapter.addItem(scripFound);
        adapter.addItem(null, 0);
        rvScripts.scrollToPosition(1);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration also delivers any ad event posted before this screen started.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

}
