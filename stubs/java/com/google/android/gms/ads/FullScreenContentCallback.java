// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.FullScreenContentCallback (not served by any registry here): every callback does nothing unless overridden.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }


    public void onAdClicked() {
    }
}
