/*
 * Handles the splash screen's App Open ad. Dismissal preloads the next App Open ad and continues
 * the splash flow; a failed show falls back to a Facebook interstitial.
 */
package com.jalmebex.myapp;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AppOpenShowCallback extends FullScreenContentCallback {
    public final BaseSplashActivity.SecondAppOpenLoadCallback splashState;

    public AppOpenShowCallback(BaseSplashActivity.SecondAppOpenLoadCallback splashState) {
        this.splashState = splashState;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // While this flag is set, the manager neither loads nor shows its own App Open ad.
        MyFileApp.isSplashActive = true;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Cleared before loadAd, which skips loading while the splash flag is set.
        MyFileApp.isSplashActive = false;
        MyFileApp.AppOpenManager.loadAd(splashState.activity);
        splashState.callback.onAdLaunch();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        MyFileApp.isSplashActive = false;
        BaseSplashActivity.showFacebookInterstitial(splashState.activity, splashState.callback);
    }
}
