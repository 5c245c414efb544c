package ixnenor.qwerty.com.phoneinfo.model;

import android.graphics.drawable.Drawable;

/**
 * An installed app as the manager lists it. Sizes and the install date are objects, since the
 * size of a package may not be known yet.
 */
public class AppInfo {
    public String appName;
    public String packageName;
    public String versionName;
    public int versionCode;
    public Drawable icon;
    public Long size;
    public Long cacheSize;
    public Long dateInstalled;
    public boolean selected;

    public AppInfo() {
    }

    public AppInfo(String appName, String packageName, String versionName, int versionCode,
                   Drawable icon, Long size, Long dateInstalled, boolean selected) {
        this.appName = appName;
        this.packageName = packageName;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.icon = icon;
        this.size = size;
        this.dateInstalled = dateInstalled;
        this.selected = selected;
    }

    public Long getSize() {
        return size;
    }

    public String getAppName() {
        return appName;
    }

    public Long getDateInstalled() {
        return dateInstalled;
    }
}
