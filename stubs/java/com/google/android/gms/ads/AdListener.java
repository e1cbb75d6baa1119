// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.AdListener (not served by any registry here): every callback does nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }


}
