package com.jalmebex.myapp;

import com.ralvezo.gbdownloadapk.VERSION_SplashExit.version_Ad_SplashActivity$a;

import app.ads.AppOpenLoadCallback;

import fullscreen.DummyAdLoadCallback;

public final class SplashAdCallback extends DummyAdLoadCallback {
    public final AppOpenLoadCallback splashState;

    public SplashAdCallback(AppOpenLoadCallback splashState) {
        this.splashState = splashState;
    }

    @Override
    public final void onAdShowed() {
        // Keeps AppOpenManager from loading or showing while the splash ad is up.
        MyFileApp.isSplashActive = true;
    }

    @Override
    public final void onAdDismissed() {
        // Cleared before loadAd, which does nothing while isSplashActive is true.
        MyFileApp.isSplashActive = false;
        MyFileApp.AppOpenManager.loadAd(splashState.activity);
        ((version_Ad_SplashActivity$a) splashState.callback).onComplete();
    }

    @Override
    public final void onAdFailedToShow() {
        // On failure, the AdMob App Open step runs with the same callback.
        BaseSplashActivity.showAdMobAppOpen(splashState.activity, splashState.callback);
    }
}
