package ixnenor.qwerty.com.ui.adapter.listener;

import ixnenor.qwerty.com.web.model.AppInfo;

/**
 * Told when the user taps a top app row.
 */
public interface OnAppClickListener {

    void onAppClicked(AppInfo appInfo);
}
