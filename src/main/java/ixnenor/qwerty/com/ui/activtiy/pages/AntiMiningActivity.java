/*
 * Starts a scan through AntimingView and gathers the ScriptEvent reports into a list grouped by
 * app name. When the view calls scanFinished, it slides up a result layout managed by
 * AntiMiningResult. Leaving is blocked while the scan runs, and a rate dialog may also hold the
 * activity open. Uninstall requests from result rows open the system delete dialog, and the row is
 * resolved only if the package is gone afterwards.
 */
package ixnenor.qwerty.com.ui.activtiy.pages;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import help.qwerty.com.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ixnenor.qwerty.com.antiming.AntiMiningResult;
import ixnenor.qwerty.com.antiming.AntimingView;
import ixnenor.qwerty.com.antiming.IAntiming;
import ixnenor.qwerty.com.antiming.model.ScripFound;
import ixnenor.qwerty.com.phoneinfo.InfoHelper;
import ixnenor.qwerty.com.ui.adapter.viewholder.ScriptViewHolder;
import ixnenor.qwerty.com.ui.dialog.DialogHelper;
import ixnenor.qwerty.com.util.Logger;
import ixnenor.qwerty.com.util.Utils;
import ixnenor.qwerty.com.util.animation.AnimationHelper;
import ixnenor.qwerty.com.util.event.ScriptEvent;

/**
 * Anti Mining Activity
 */
public class AntiMiningActivity extends AnimOverrideActivity implements IAntiming, ScriptViewHolder.ScriptViewHolderListener {

    /**
     * Request code for the system uninstall dialog.
     */
    private static final int REQUEST_CODE = 123;

    /**
     * Binding widgets
     */
    @BindView(R.id.parent)
    protected ViewGroup parent;
    @BindView(R.id.view_group_parent)
    protected ViewGroup viewGroupParent;

    /**
     * Antiminning view
     */
    private AntimingView antimingView;

    /**
     * Scanning
     */
    private boolean isScanning = true;

    /**
     * Dialog
     */
    private AlertDialog dialogScaning;

    /**
     * Current time for waiting
     */
    private long lastDialogTime = 0;

    /**
     * List of scriptfound
     */
    private List<ScripFound> list;

    /**
     * Result view for callbacks
     */
    private AntiMiningResult miningResult;

    /**
     * This field and pos hold the uninstall target between uninstall() and onActivityResult.
     */
    private String packageUininstal = "";
    private int pos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anti_mining);
        ButterKnife.bind(this);
        list = new ArrayList<>();
        // Registered in onCreate and unregistered in finish or onDestroy, so script events are
        // collected for the whole scan.
        EventBus.getDefault().register(this);
        Logger.logFacebookEvent("B click antiminer");

        // The view runs the scan and calls back scanFinished through IAntiming.
        antimingView = new AntimingView(viewGroupParent, this);
        antimingView.startScanCoinHaive();
    }

    @OnClick(R.id.btn_back)
    protected void back() {
        finish();
    }

    @Override
    public void scanFinished() {
        if (dialogScaning != null) {
            dialogScaning.cancel();
        }

        // The result layout is added to parent, then parent is moved one display height down and
        // animated up over 550 ms, so it appears to rise from the bottom.
        View resultLayout = LayoutInflater.from(this).inflate(R.layout.activity_anti_mining_result, parent, false);
        parent.addView(resultLayout);
        parent.setTranslationY(Utils.getDisplayHeight(this));
        AnimationHelper.slideUp(parent, Utils.getDisplayHeight(this), 550).start();
        isScanning = false;
        // Gets the same list that onEvent has filled, so all scripts reported before this point
        // are shown.
        miningResult = new AntiMiningResult(this, list, parent, new AntiMiningResult.ResultListener() {
            @Override
            public void back() {
                AntiMiningActivity.this.finish();
            }
        });
    }

    @Override
    public void resolve(int pos) {
        miningResult.resolve(pos);
    }

    @Override
    public void uninstall(int pos, String packageUininstal) {
        // With no package name there is nothing to uninstall, so the row is resolved straight away
        // after a toast.
        if (packageUininstal == null) {
            Toast.makeText(this, getString(R.string.old_connection), Toast.LENGTH_SHORT).show();
            miningResult.resolve(pos);
        } else {
            this.packageUininstal = packageUininstal;
            this.pos = pos;
            Uri packageURI = Uri.fromParts("package", packageUininstal, null);
            Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
            startActivityForResult(uninstallIntent, REQUEST_CODE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScriptEvent event) {
        String nameApp = event.name;
        if (nameApp == null) {
            nameApp = getString(R.string.unknown_app);
        }
        if (list.isEmpty()) {
            HashSet<String> hosts = new HashSet<>();
            hosts.add(event.host);
            list.add(new ScripFound(nameApp, hosts));
        } else {
            boolean isAdded = false;
            for (ScripFound scripFound : list) {
                if (scripFound.name != null && scripFound.name.equals(nameApp)) {
                    isAdded = true;
                    scripFound.hosts.add(event.host);
                }
            }
            if (!isAdded) {
                HashSet<String> hosts = new HashSet<>();
                hosts.add(event.host);
                list.add(new ScripFound(nameApp, hosts));
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE:
                // The result code is ignored. The row is resolved only if the package is really
                // gone, because the user may cancel.
                if (!InfoHelper.appInstalled(packageUininstal, this) && miningResult != null) {
                    miningResult.resolve(pos);
                }
                break;
        }
    }

    @Override
    public void finish() {
        // While scanning, the exit is refused and the activity stays open.
        if (showMsgWhenTryingExit()) {
            return;
        }
        if (miningResult != null) {
            miningResult.unregister();
        }

        // When the rate dialog is shown instead, this returns false and the activity stays open
        // for now.
        boolean finish = Utils.showRateDialog(this);
        if (!finish) {
            return;
        }

        // Unregisters before finishing so that no script events arrive after the activity closes.
        EventBus.getDefault().unregister(this);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (miningResult != null) {
            miningResult.unregister();
        }
        // finish may already have unregistered, so the call is made only if the activity is still
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Returns true to block finish while scanning.
     */
    private boolean showMsgWhenTryingExit() {
        if (isScanning) {
            // The dialog is shown at most once per 1000 ms. lastDialogTime starts at 0, so the
            // first attempt always shows it.
            if (System.currentTimeMillis() - lastDialogTime > 1000) {
                dialogScaning = DialogHelper.showAntiminingScaning(this);
                dialogScaning.show();
                lastDialogTime = System.currentTimeMillis();
            }
            return true;
        }
        return false;
    }
}
