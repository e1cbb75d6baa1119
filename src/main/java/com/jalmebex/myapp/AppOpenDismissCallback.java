package com.jalmebex.myapp;

import android.app.Activity;

import fullscreen.DummyAdLoadCallback;

public final class AppOpenDismissCallback extends DummyAdLoadCallback {
    public final MyFileApp.AppOpenListener listener;

    public final Activity activity;

    public AppOpenDismissCallback(EmptyAppOpenListener listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public final void onAdShowed() {
    }

    @Override
    public final void onAdDismissed() {
        // Clearing the ad makes isAdAvailable false so the loadAd below proceeds; clearing
        // isShowing lets showAdIfAvailable run again.
        MyFileApp.appOpenAd = null;
        MyFileApp.AppOpenManager.isShowing = false;
        // Throws NullPointerException if listener is null.
        listener.getClass();
        MyFileApp.AppOpenManager.loadAd(activity);
    }

    @Override
    public final void onAdFailedToShow() {
        MyFileApp.appOpenAd = null;
        MyFileApp.AppOpenManager.isShowing = false;
        listener.getClass();
        MyFileApp.AppOpenManager.loadAd(activity);
    }
}
