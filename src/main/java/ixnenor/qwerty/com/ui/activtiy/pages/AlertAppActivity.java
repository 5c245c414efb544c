/*
 * Shows the details of one detected problem: an app problem gets its permission list and an
 * uninstall button, and a system problem gets a warning card and a solve button. onCreate only
 * sets up the empty list and adapter, and it requires a KEY_POSITION extra. The problem itself
 * arrives as a sticky AlertAppClickEvent once onStart registers with EventBus, and initRv fills
 * the views from it. Trust, solve and a confirmed uninstall each end through finishWithResult, so
 * the caller gets back the position it passed in together with a result code.
 */
package ixnenor.qwerty.com.ui.activtiy.pages;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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

import ixnenor.qwerty.com.ads.AdManager;
import ixnenor.qwerty.com.phoneinfo.InfoHelper;
import ixnenor.qwerty.com.phoneinfo.model.AppProblem;
import ixnenor.qwerty.com.phoneinfo.model.DebugUSBEnabledProblem;
import ixnenor.qwerty.com.phoneinfo.model.PermissionData;
import ixnenor.qwerty.com.phoneinfo.model.SystemProblem;
import ixnenor.qwerty.com.phoneinfo.model.UnknownAppEnabledProblem;
import ixnenor.qwerty.com.phoneinfo.model.interfaces.IProblem;
import ixnenor.qwerty.com.ui.adapter.AppPermissionsAdapter;
import ixnenor.qwerty.com.ui.dialog.DialogHelper;
import ixnenor.qwerty.com.util.Utils;
import ixnenor.qwerty.com.util.animation.AnimationHelper;
import ixnenor.qwerty.com.util.event.AlertAppClickEvent;
import ixnenor.qwerty.com.util.event.TrustAppEvent;
import ixnenor.qwerty.com.util.event.ad.FbAdLoadedEvent;

public class AlertAppActivity extends AnimOverrideActivity {
    /**
     * Bind widgets
     */
    @BindView(R.id.img_icon)
    protected ImageView imgIcon;
    @BindView(R.id.tv_som_went_wrong)
    protected TextView tvSomWentWrong;
    @BindView(R.id.btn_uninstall)
    protected Button btnUninstall;
    @BindView(R.id.img_circle_1)
    protected ImageView imgCircle1;
    @BindView(R.id.img_circle_2)
    protected ImageView imgCircle2;
    @BindView(R.id.img_circle_3)
    protected ImageView imgCircle3;
    @BindView(R.id.item_perm)
    protected ViewGroup itemPermission;
    @BindView(R.id.tv_name_application)
    protected TextView tvName;
    @BindView(R.id.rv_permissions)
    protected RecyclerView rvPermissions;
    @BindView(R.id.iv_warning_icon)
    protected ImageView imgWarningIcon;
    @BindView(R.id.tv_warning_title)
    protected TextView tvWarningTitle;
    @BindView(R.id.tv_warning_detail)
    protected TextView tvWarningDetail;

    /**
     * Permission list
     */
    private List<PermissionData> list;

    /**
     * Position of list
     */
    private int position;

    /**
     * Problem of app
     */
    private IProblem iProblem;

    /**
     * Adapter for rv
     */
    private AppPermissionsAdapter adapter;

    /**
     * Keys for data between activities
     */
    public static final String KEY_POSITION = "key_position";

    /**
     * Constant code for activity request code
     */
    public static final int REQUEST_CODE_FOR_APP = 10;

    /**
     * Constant result code for activity
     */
    public static final int RESULT_CODE_TRUST = 900;

    /**
     * Constant result code for activity
     */
    public static final int RESULT_CODE_UNINSTALL = 902;

    /**
     * Constant result code for activity
     */
    public static final int RESULT_CODE_BAD = 901;
    /**
     * Returned after a system problem's doAction runs.
     */
    public static final int RESULT_CODE_SOLVE_PROBLEM = 903;

    /**
     * Request code for the system uninstall dialog. It is checked only in onActivityResult.
     */
    private static final int REQUEST_CODE = 101;

    /**
     * onCreate treats -1 as "no position", so callers must pass some other value.
     */
    public static Intent getAlertAppIntent(Context context, int position) {
        Intent intent = new Intent(context, AlertAppActivity.class);
        intent.putExtra(KEY_POSITION, position);
        return intent;
    }

    @OnClick(R.id.btn_back)
    protected void back() {
        finish();
    }

    @OnClick(R.id.btn_trust)
    protected void trust() {
        // Asks for confirmation first. Only on ok does it post a TrustAppEvent for the current
        // problem and finish with RESULT_CODE_TRUST.
        DialogHelper.showWarning(this, getString(R.string.wan_trust_application), new DialogHelper.DialogWarningListener() {
            @Override
            public void ok() {
                EventBus.getDefault().post(new TrustAppEvent(iProblem));
                finishWithResult(RESULT_CODE_TRUST);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert_app);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // -1 is the missing-extra sentinel. Without a valid position the activity finishes at once
        // with RESULT_CODE_BAD and builds no list or adapter.
        if (intent != null && intent.getIntExtra(KEY_POSITION, -1) != -1) {
            position = intent.getIntExtra(KEY_POSITION, -1);
            list = new ArrayList<>();
            adapter = new AppPermissionsAdapter(list);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            rvPermissions.setLayoutManager(layoutManager);
            rvPermissions.setHasFixedSize(false);
            rvPermissions.setAdapter(adapter);
            AnimationHelper.rotateCircles(this.imgCircle1, this.imgCircle2, this.imgCircle3).start();
        } else {
            setResult(RESULT_CODE_BAD);
            finish();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    /**
     * The event is sticky, so an event posted before this activity started is still delivered when
     * onStart registers. It is handled on the main thread because it changes views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AlertAppClickEvent event) {
        position = event.position;
        iProblem = event.iProblem;
        initRv(event.iProblem);
    }


    /**
     * Any problem whose type is not AppProblem is cast to SystemProblem, so every other type must
     * be a SystemProblem.
     */
    private void initRv(IProblem problem) {
        tvSomWentWrong.setVisibility(View.GONE);
        if (problem.getType() == IProblem.ProblemType.AppProblem) {
            imgIcon.setImageDrawable(Utils.getIconFromPackage(problem.getPackageName(), this));
            initAppProblem((AppProblem) problem);
            btnUninstall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Uri packageURI = Uri.fromParts("package", problem.getPackageName(), null);
                    Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
                    // The outcome is not taken from the result code. onActivityResult checks again
                    // whether the package is still installed.
                    startActivityForResult(uninstallIntent,REQUEST_CODE);
                }
            });
        } else {
            final SystemProblem systemProblem = ((SystemProblem) problem);
            imgIcon.setImageDrawable(systemProblem.getIcon(this));
            btnUninstall.setText(getString(R.string.solve));
            btnUninstall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    systemProblem.doAction(AlertAppActivity.this);
                    // Finishes right after doAction and reports RESULT_CODE_SOLVE_PROBLEM with the
                    // position.
                    finishWithResult(RESULT_CODE_SOLVE_PROBLEM);
                }
            });
            itemPermission.setVisibility(View.VISIBLE);
            rvPermissions.setVisibility(View.GONE);
            tvName.setText(systemProblem.getTitle(this));
            // Only "usb" and "unknownApp" fill the warning card. Each case casts so that the
            // matching initSysProblem overload is chosen, and other strings leave the card as laid
            // out.
            switch (systemProblem.getSerializationTypeString()) {
                case "usb":
                    initSysProblem((DebugUSBEnabledProblem) systemProblem);
                    break;
                case "unknownApp":
                    initSysProblem((UnknownAppEnabledProblem) systemProblem);
                    break;
            }
        }
    }

    private void initSysProblem(DebugUSBEnabledProblem problem) {
        imgWarningIcon.setImageDrawable(problem.getIcon(this));
        tvWarningDetail.setText(problem.getDescription(this));
        tvWarningTitle.setText(problem.getTitle(this));
    }

    private void initSysProblem(UnknownAppEnabledProblem problem) {
        imgWarningIcon.setImageDrawable(problem.getIcon(this));
        tvWarningDetail.setText(problem.getDescription(this));
        tvWarningTitle.setText(problem.getTitle(this));
    }

    /**
     * Copies the problem's permissions, then appends pseudo-entries: "ads" when the app has
     * activity data, and "not_from_gp" when it was not installed through Google Play. For example,
     * 2 permissions plus activity data plus a non-Play install gives 4 rows.
     */
    private void initAppProblem(AppProblem appProblem) {
        rvPermissions.setVisibility(View.VISIBLE);
        tvName.setText(Utils.getAppNameFromPackage(this, appProblem.getPackageName()));
        List<PermissionData> permissions = new ArrayList<>(appProblem.getPermissionData());
        if (appProblem.getActivityData().size() > 0) {
            permissions.add(new PermissionData("ads", 0));
        }
        if (!appProblem.getInstalledThroughGooglePlay()) {
            permissions.add(new PermissionData("not_from_gp", 0));
        }
        // Because the event is sticky, it is delivered again on every onStart. If the list already
        // holds the first new entry, the entries are not appended a second time. This check relies
        // on PermissionData equality.
        if (permissions.size() > 0) {
            if (list.contains(permissions.get(0))) {
                return;
            }
        }
        list.addAll(permissions);
        adapter.setList(list);
    }

    /**
     * Also sticky, so an ad loaded earlier is applied on registration. With no internet the
     * adapter's ad slot is removed instead.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(FbAdLoadedEvent event) {
        if (!Utils.hasInternet(this)) {
            adapter.removeAd();
            return;
        }
        adapter.setAd(event.nativeAd);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE:
                // Runs only for the uninstall request. The package check decides the outcome,
                // because the user may cancel the delete dialog.
                if (!InfoHelper.appInstalled(iProblem.getPackageName(), this) && adapter != null) {
                    finishWithResult(RESULT_CODE_UNINSTALL);
                }
                break;
        }
    }

    /**
     * Puts the position back into the result so the caller can tell which entry the result refers
     * to.
     */
    private void finishWithResult(int result) {
        Intent intent = new Intent();
        intent.putExtra(KEY_POSITION, position);
        setResult(result, intent);
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the register call in onStart. The next onStart then receives the sticky
        // events again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every exit path, including back, trust, solve and uninstall. It requests a new
        // ad after the activity closes.
        AdManager.loadFacebookAd(this);
    }
}
