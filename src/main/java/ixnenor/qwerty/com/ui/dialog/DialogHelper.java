package ixnenor.qwerty.com.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import help.qwerty.com.R;

/**
 * The app's confirmation and information dialogs.
 */
public class DialogHelper {

    public interface DialogWarningListener {
        void ok();
    }

    /**
     * Shows msg with OK and Cancel; only OK calls the listener.
     */
    public static void showWarning(Activity activity, String msg, final DialogWarningListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.ok();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Built but not shown: the caller shows it while the miner scan runs.
     */
    public static AlertDialog showAntiminingScaning(Activity activity) {
        return new AlertDialog.Builder(activity)
                .setMessage(R.string.scan_is_running)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    /**
     * Explains how to stop a mining script: for an app that could not be identified (unknown),
     * or for a browser, whose open tabs are to be closed; OK calls the listener.
     */
    public static void showDialogSolveScript(Context context, final IDialogListener listener, boolean unknown) {
        new AlertDialog.Builder(context)
                .setMessage(unknown ? R.string.solve_script_unknown_app : R.string.solve_script_browser)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.ok();
                    }
                })
                .show();
    }
}
