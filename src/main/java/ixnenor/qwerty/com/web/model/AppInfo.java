package ixnenor.qwerty.com.web.model;

import com.facebook.ads.NativeAd;

/**
 * A row of the top apps: an app from the server (name, description, icon URL, link), or a
 * native ad when nativeAd is set.
 */
public class AppInfo {
    public String name;
    public String description;
    public String icon;
    public String link;
    public NativeAd nativeAd;
}
