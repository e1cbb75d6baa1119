/*
 * Handles a splash App Open ad loaded through AppOpenLoadCallback. While it is shown, the splash
 * flag blocks the manager's own App Open ads; dismissal clears the flag, preloads the next ad and
 * continues the splash flow.
 */
package com.jalmebex.myapp;

import app.ads.AppOpenLoadCallback;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class SplashAdCallback extends FullScreenContentCallback {
    public final AppOpenLoadCallback splashState;

    public SplashAdCallback(AppOpenLoadCallback splashState) {
        this.splashState = splashState;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        MyFileApp.isSplashActive = true;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        MyFileApp.isSplashActive = false;
        MyFileApp.AppOpenManager.loadAd(splashState.activity);
        splashState.callback.onAdLaunch();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failed show hands over to the AdMob App Open path with the same activity and callback.
        BaseSplashActivity.showAdMobAppOpen(splashState.activity, splashState.callback);
    }
}
