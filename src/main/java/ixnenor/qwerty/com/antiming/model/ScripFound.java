/*
 * Holds one found script: its name, the hosts seen for it, and optional native ad objects, all as
 * public mutable fields.
 */
package ixnenor.qwerty.com.antiming.model;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

import java.util.HashSet;

/**
 * Информация о найденном скрипте
 */
public class ScripFound {
    public String name;
    public HashSet<String> hosts;
    public int space = 1;
    public NativeAppInstallAd installAd;
    public NativeContentAd contentAd;

    public ScripFound(String name, HashSet<String> hosts) {
        this.name = name;
        this.hosts = hosts;
    }
}
