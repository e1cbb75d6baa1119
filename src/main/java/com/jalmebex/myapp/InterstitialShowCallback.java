/*
 * Handles an interstitial shown from the splash screen. Dismissal clears the ad-displayed flag,
 * preloads an App Open ad and continues the splash flow; a failed show falls back to a Facebook
 * interstitial.
 */
package com.jalmebex.myapp;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialShowCallback extends FullScreenContentCallback {
    public final BaseSplashActivity.SecondInterstitialLoadCallback splashState;

    public InterstitialShowCallback(BaseSplashActivity.SecondInterstitialLoadCallback splashState) {
        this.splashState = splashState;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Must be cleared before loadAd, which skips while an ad is displayed.
        MyFileApp.isAdDisplayed = false;
        MyFileApp.AppOpenManager.loadAd(splashState.activity);
        splashState.callback.onAdLaunch();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        BaseSplashActivity.showFacebookInterstitial(splashState.activity, splashState.callback);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }
}
