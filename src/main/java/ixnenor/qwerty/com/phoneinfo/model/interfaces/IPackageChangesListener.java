/*
 * Callbacks that receive the Intent for a package being added or removed.
 */
package ixnenor.qwerty.com.phoneinfo.model.interfaces;

import android.content.Intent;

public interface IPackageChangesListener {
    public void OnPackageAdded(Intent intent);
    public void OnPackageRemoved(Intent intent);
}
