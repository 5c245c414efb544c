package ixnenor.qwerty.com.util.event.ad;

import com.facebook.ads.NativeAd;

/**
 * A Facebook native ad that has loaded.
 */
public class FbAdLoadedEvent {
    public NativeAd nativeAd;

    public FbAdLoadedEvent(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
