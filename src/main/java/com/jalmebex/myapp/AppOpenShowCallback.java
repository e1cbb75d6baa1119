package com.jalmebex.myapp;

import com.ralvezo.gbdownloadapk.VERSION_SplashExit.version_Ad_SplashActivity$a;

import fullscreen.DummyAdLoadCallback;

public final class AppOpenShowCallback extends DummyAdLoadCallback {
    public final BaseSplashActivity$e splashState;

    public AppOpenShowCallback(BaseSplashActivity$e splashState) {
        this.splashState = splashState;
    }

    @Override
    public final void onAdShowed() {
        MyFileApp.isSplashActive = true;
    }

    @Override
    public final void onAdDismissed() {
        // Cleared before loadAd, which does nothing while isSplashActive is true; onComplete
        // follows once the load is started.
        MyFileApp.isSplashActive = false;
        MyFileApp.AppOpenManager.loadAd(splashState.activity);
        ((version_Ad_SplashActivity$a) splashState.callback).onComplete();
    }

    @Override
    public final void onAdFailedToShow() {
        MyFileApp.isSplashActive = false;
        // On failure, the Facebook interstitial runs with the same callback.
        BaseSplashActivity.showFacebookInterstitial(splashState.activity, splashState.callback);
    }
}
