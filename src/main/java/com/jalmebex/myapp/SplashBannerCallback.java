/*
 * Handles an interstitial loaded through InterstitialLoadCallback. Dismissal clears the
 * ad-displayed flag, preloads an App Open ad and continues the splash flow; a failed show falls
 * back to the AdMob interstitial path.
 */
package com.jalmebex.myapp;

import app.ads.InterstitialLoadCallback;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class SplashBannerCallback extends FullScreenContentCallback {
    public final InterstitialLoadCallback splashState;

    public SplashBannerCallback(InterstitialLoadCallback splashState) {
        this.splashState = splashState;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Cleared first because loadAd skips while an ad is displayed.
        MyFileApp.isAdDisplayed = false;
        MyFileApp.AppOpenManager.loadAd(splashState.activity);
        splashState.callback.onAdLaunch();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        BaseSplashActivity.showAdMobInterstitial(splashState.activity, splashState.callback);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }
}
