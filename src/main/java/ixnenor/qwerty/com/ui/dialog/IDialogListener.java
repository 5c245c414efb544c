package ixnenor.qwerty.com.ui.dialog;

/**
 * Called when the user confirms a dialog.
 */
public interface IDialogListener {
    void ok();
}
