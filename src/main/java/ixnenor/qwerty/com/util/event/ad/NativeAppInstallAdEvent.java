package ixnenor.qwerty.com.util.event.ad;

import com.google.android.gms.ads.formats.NativeAppInstallAd;

/**
 * An AdMob app-install native ad that has loaded.
 */
public class NativeAppInstallAdEvent {
    public NativeAppInstallAd ad;

    public NativeAppInstallAdEvent(NativeAppInstallAd ad) {
        this.ad = ad;
    }
}
