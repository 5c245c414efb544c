package ixnenor.qwerty.com.util.event.ad;

import com.google.android.gms.ads.formats.NativeContentAd;

/**
 * An AdMob content native ad that has loaded.
 */
public class NativeContentAdEvent {
    public NativeContentAd ad;

    public NativeContentAdEvent(NativeContentAd ad) {
        this.ad = ad;
    }
}
