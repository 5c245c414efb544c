/*
 * Callback with no arguments, invoked when a data set changes.
 */
package ixnenor.qwerty.com.phoneinfo.model.interfaces;

public interface IDataSetChangesListener {
    void onSetChanged();
}
