package com.jalmebex.myapp;

import com.ralvezo.gbdownloadapk.VERSION_SplashExit.version_Ad_SplashActivity$a;

import fullscreen.DummyAdLoadCallback;

public final class InterstitialShowCallback extends DummyAdLoadCallback {
    public final BaseSplashActivity$f splashState;

    public InterstitialShowCallback(BaseSplashActivity$f splashState) {
        this.splashState = splashState;
    }

    @Override
    public final void onAdDismissed() {
        // Cleared before loadAd, which skips loading while isAdDisplayed is true.
        MyFileApp.isAdDisplayed = false;
        MyFileApp.AppOpenManager.loadAd(splashState.activity);
        ((version_Ad_SplashActivity$a) splashState.callback).onComplete();
    }

    @Override
    public final void onAdFailedToShow() {
        // On failure, the Facebook interstitial runs with the same callback.
        BaseSplashActivity.showFacebookInterstitial(splashState.activity, splashState.callback);
    }

    @Override
    public final void onAdShowed() {
    }
}
