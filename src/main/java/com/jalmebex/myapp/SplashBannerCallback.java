package com.jalmebex.myapp;

import com.ralvezo.gbdownloadapk.VERSION_SplashExit.version_Ad_SplashActivity$a;

import app.ads.InterstitialLoadCallback;

import fullscreen.DummyAdLoadCallback;

public final class SplashBannerCallback extends DummyAdLoadCallback {
    public final InterstitialLoadCallback splashState;

    public SplashBannerCallback(InterstitialLoadCallback splashState) {
        this.splashState = splashState;
    }

    @Override
    public final void onAdDismissed() {
        // isAdDisplayed must be false before loadAd, otherwise the load is skipped.
        MyFileApp.isAdDisplayed = false;
        MyFileApp.AppOpenManager.loadAd(splashState.activity);
        ((version_Ad_SplashActivity$a) splashState.callback).onComplete();
    }

    @Override
    public final void onAdFailedToShow() {
        // On failure, the AdMob interstitial is tried with the same completion callback.
        BaseSplashActivity.showAdMobInterstitial(splashState.activity, splashState.callback);
    }

    @Override
    public final void onAdShowed() {
    }
}
