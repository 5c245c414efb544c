package ixnenor.qwerty.com.util.event.ad;

import java.util.List;

import ixnenor.qwerty.com.web.model.AppInfo;

/**
 * The top apps read from the server, or null when they could not be read.
 */
public class ListServerAppsEvent {
    public List<AppInfo> list;

    public ListServerAppsEvent(List<AppInfo> list) {
        this.list = list;
    }
}
