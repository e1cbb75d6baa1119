/*
 * Cleans up after an App Open ad shown by the app-wide manager. Whether the ad is dismissed or
 * fails to show, it clears the cached ad and the showing flag, then asks the manager to load the
 * next ad for the same activity.
 */
package com.jalmebex.myapp;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AppOpenDismissCallback extends FullScreenContentCallback {
    public final MyFileApp.AppOpenListener listener;

    public final Activity activity;

    public AppOpenDismissCallback(EmptyAppOpenListener listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Clearing the cached ad first matters because loadAd skips while a usable ad is still
        // held.
        MyFileApp.appOpenAd = null;
        MyFileApp.AppOpenManager.isShowing = false;
        listener.getClass();
        MyFileApp.AppOpenManager.loadAd(activity);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        MyFileApp.appOpenAd = null;
        MyFileApp.AppOpenManager.isShowing = false;
        listener.getClass();
        MyFileApp.AppOpenManager.loadAd(activity);
    }
}
