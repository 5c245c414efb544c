package ixnenor.qwerty.com.util.event;

import java.util.List;

import ixnenor.qwerty.com.phoneinfo.model.AppInfo;

/**
 * The installed apps with their sizes, once the manager's scan is done.
 */
public class FinishManagerEvent {
    public List<AppInfo> list;

    public FinishManagerEvent(List<AppInfo> list) {
        this.list = list;
    }
}
