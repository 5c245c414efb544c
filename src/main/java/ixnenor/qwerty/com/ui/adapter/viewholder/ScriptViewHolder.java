/*
 * Shows one ScripFound entry as a row and routes the row's two buttons to a listener supplied by
 * the caller. bind stores the package name and whether it is a browser, then fills the advice,
 * button label, host list, install date, app name, problem text and icon. The click handlers read
 * that stored state, so bind must run before any click.
 */
package ixnenor.qwerty.com.ui.adapter.viewholder;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import help.qwerty.com.R;

import java.util.Date;

import ixnenor.qwerty.com.antiming.AntimingHelper;
import ixnenor.qwerty.com.antiming.model.ScripFound;
import ixnenor.qwerty.com.ui.dialog.DialogHelper;
import ixnenor.qwerty.com.ui.dialog.IDialogListener;
import ixnenor.qwerty.com.util.Utils;

public class ScriptViewHolder extends RecyclerView.ViewHolder {

    /**
     * Positions come from getAdapterPosition at click time and can be RecyclerView.NO_POSITION if
     * the row is no longer in the adapter.
     */
    public interface ScriptViewHolderListener {


        void resolve(int pos);

        void uninstall(int pos, String packageName);
    }

    @BindView(R.id.img_icon)
    protected ImageView imgIcon;

    @BindView(R.id.tv_name_app)
    protected TextView tvName;

    @BindView(R.id.tv_problem_desc)
    protected TextView tvProblemes;

    @BindView(R.id.tv_containing_scripts)
    protected TextView tvContainingScripts;

    @BindView(R.id.tv_install_date)
    protected TextView tvInstallDate;

    @BindView(R.id.btn_uninstall)
    protected Button btnUninstall;

    @BindView(R.id.tv_advice)
    protected TextView tvAdvice;

    private ScriptViewHolderListener listener;
    private String name;
    /**
     * Reset on every bind, since the holder is reused across rows.
     */
    private boolean isBrowser = false;

    @OnClick(R.id.btn_resolve_script)
    protected void resolve() {
        listener.resolve(getAdapterPosition());

    }

    @OnClick(R.id.btn_uninstall)
    protected void uninstall() {
        // Three outcomes: an app whose name equals the unknown-app string gets a dialog whose ok
        // does nothing. A browser gets a dialog whose ok opens the app and then reports it
        // resolved. Any other app goes to listener.uninstall with its package name.
        if (name.equals(getContext().getString(R.string.unknown_app))) {
            DialogHelper.showDialogSolveScript(getContext(), new IDialogListener() {
                @Override
                public void ok() {

                }
            }, true);

        }else if (isBrowser) {
            DialogHelper.showDialogSolveScript(getContext(), new IDialogListener() {
                @Override
                public void ok() {
                    AntimingHelper.openApp(getContext(), name);
                    listener.resolve(getAdapterPosition());
                }
            }, false);
        } else {
            listener.uninstall(getAdapterPosition(), name);
        }
    }

    public ScriptViewHolder(View itemView, ScriptViewHolderListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
    }

    public void bind(ScripFound script) {
        name = script.name;
        if (AntimingHelper.checkIfBrowser(getContext(), name)) {
            isBrowser = true;
            tvAdvice.setText(getContext().getString(R.string.advice_to_close_all_tubs));
            btnUninstall.setText(getContext().getString(R.string.solve));

        } else {
            isBrowser = false;
            tvAdvice.setText(getContext().getString(R.string.advice_to_uninstall));
            btnUninstall.setText(getContext().getString(R.string.uninstall));
        }
        // Hosts are appended until the text reaches 40 characters
        String hostsString = "";
        for (String host : script.hosts) {
            if (hostsString.length() < 40) {
                hostsString += host + "/";
            }
        }
        tvContainingScripts.setText(hostsString);
        // Kept when getPackageInfo throws NameNotFoundException because no installed package has
        // this name.
        String dateOfInstall = "not found";
        try {
            PackageManager pm = getContext().getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(name, 0);
            long installed = packageInfo.firstInstallTime;
            // firstInstallTime is in milliseconds since the epoch and is shown as year-month-day.
            dateOfInstall = DateFormat.format("yyyy-MM-dd", new Date(installed)).toString();
        }catch (PackageManager.NameNotFoundException e) {
            //ignore
        }
        tvInstallDate.setText( dateOfInstall);
        tvName.setText(Utils.getAppNameFromPackage(getContext(), name));
        tvProblemes.setText(getContext().getString(R.string.coinhive_script_found));
        Drawable icon = Utils.getIconFromPackage(name, getContext());

        // A missing icon hides the view; a recycled row with an icon shows it again.
        if (icon == null) {
            imgIcon.setVisibility(View.GONE);
        }else {
            imgIcon.setImageDrawable(icon);
            imgIcon.setVisibility(View.VISIBLE);
        }
    }

    private Context getContext() {
        return itemView.getContext();
    }
}
