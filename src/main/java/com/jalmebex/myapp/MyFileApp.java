package com.jalmebex.myapp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import app.ads.AdManager;
import app.ads.AppConfig;
import app.ads.CustomAdModel;


/**
 * Process-wide ad state lives in these static flags; AppOpenManager reads them to decide whether
 * an App Open ad may load or show.
 */
public class MyFileApp extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    public static boolean isSplashActive = true;
    public static boolean isNativeAdShowing = false;
    public static boolean adsDisabled = false;
    /**
     * True only between a process ON_STOP and the next activity create or pause; showAdIfAvailable
     * does nothing unless it is true.
     */
    public static boolean isAppInBackground = false;
    public static AppOpenAd appOpenAd = null;
    public static boolean isAdDisplayed = false;

    public AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.init(this);

        // Register activity lifecycle callbacks to track foreground/background transitions
        registerActivityLifecycleCallbacks(this);

        MobileAds.initialize(this, new MobileAdsInitListener());

        // Initialize Facebook Audience Network SDK
        AudienceNetworkAds.initialize(this);

        // Register lifecycle observer for app open ads
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        // Initialize App Open ad manager
        appOpenManager = new AppOpenManager();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Activity created – set background flag to false (app is in foreground)
        isAppInBackground = false;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // App is in the foreground; attempt to show App Open ad
        AppOpenManager.showAdIfAvailable(appOpenManager, activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Mark app as not in background
        isAppInBackground = false;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /**
     * Called when the entire app moves to background (via lifecycle).
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        // A resume that follows this will try to show the App Open ad.
        isAppInBackground = true;
    }

    /**
     * Marker interface handed to the App Open dismiss callback.
     */
    public interface AppOpenListener {
    }

    /**
     * Helper class to manage App Open ad loading and display.
     */
    public static final class AppOpenManager {
        /**
         * Wall-clock milliseconds of the last successful load; 0 until the first one.
         */
        public static long loadTime = 0;
        /**
         * Guards against showing a second ad while one is on screen.
         */
        public static boolean isShowing = false;
        /**
         * Prevents overlapping requests; both load callbacks clear it.
         */
        public static boolean isLoading = false;

        /**
         * Loads an App Open ad when none is usable and no other ad is on screen.
         */
        public static void loadAd(Context context) {
            // Do not load if no network
            if (!AdManager.isNetworkAvailable(context)) {
                return;
            }
            // Skip if already loaded or config disallows ads
            if ((appOpenAd == null || AppConfig.getInt("app_adShowStatus") != 0)
                    && AppConfig.getInt("AppOpen_Status") != 0
                    && AppConfig.getInt("AppOpen_Status") != 2
                    && !isSplashActive
                    && !isNativeAdShowing
                    && !isAdDisplayed
                    && !isLoading
                    && !isAdAvailable()) {

                // The ad unit key depends on which AdMob config is enabled; a missing key yields
                // an empty id.
                String appOpenId = AppConfig.getString(AppConfig.isAdmobEnabled() ? "AdMob_AppOpen" : "AdMob_AppOpen1", "");

                // Set before the request so repeated calls, for example from several dismiss
                // callbacks, don't start a second load.
                isLoading = true;
                AdRequest req = new AdRequest.Builder().build();
                AppOpenAd.load(context, appOpenId, req,
                        new AppOpenAd.AppOpenAdLoadCallback() {
                            @Override
                            public final void onAdLoaded(AppOpenAd ad) {
                                appOpenAd = ad;
                                isLoading = false;
                                // Starts the 4-hour validity window that isAdAvailable checks.
                                loadTime = new Date().getTime();
                            }

                            @Override
                            public final void onAdFailedToLoad(LoadAdError loadAdError) {
                                isLoading = false;
                            }
                        });
            }
        }

        /**
         * Shows the ad if conditions are met. If an AdMob ad is available and
         * requirements satisfied, sets the full content callback and displays it.
         * Otherwise loads one and attempts to show a custom fallback ad if enabled.
         */
        public static void showAdIfAvailable(AppOpenManager manager, final Activity activity) {
            // Plain switches between activities leave isAppInBackground false, so only a return
            // from background gets here.
            if (adsDisabled || !isAppInBackground) {
                return;
            }

            // Empty listener handed to the dismiss callback
            final EmptyAppOpenListener listener = new EmptyAppOpenListener();

            // General gating conditions before attempting to show any ad
            if (!AdManager.isNetworkAvailable(activity)
                    || AppConfig.getInt("app_adShowStatus") == 0
                    || AppConfig.getInt("AppOpen_Status") == 0
                    || isSplashActive
                    || isAdDisplayed
                    || isNativeAdShowing
                    || isShowing) {
                return;
            }

            // If no AdMob App Open ad loaded, try to load one and show custom fallback
            if (!isAdAvailable()) {
                // This load serves a later resume; this resume can show at most the custom ad.
                loadAd(activity);

                // Fallback to custom ad (if enabled and configured)
                if (AppConfig.getInt("app_adShowStatus") == 1
                        && AppConfig.getInt("App_CustomAdStatus") == 1
                        && AppConfig.getInt("App_CustomAppOpenStatus") == 1
                        && AdManager.customAds.size() != 0
                        && !adsDisabled) {

                    CustomAdModel customAd = AdManager.randomCustomAd();
                    if (customAd != null) {
                        // Static handoff: the intent is built from this field, so it must be set
                        // before startActivity.
                        CustomAppOpenViewActivity.activity = activity;
                        CustomAppOpenViewActivity.adData = customAd;
                        activity.startActivity(new Intent(CustomAppOpenViewActivity.activity,
                                CustomAppOpenViewActivity.class));
                    }
                }
                // Returning here keeps the AdMob path from running with a null or expired ad.
                return;
            }

            // AdMob App Open ad is available – set callback and show it
            appOpenAd.setFullScreenContentCallback(new AppOpenDismissCallback(listener, activity));
            // Set before show so a resume while the ad is up stops at the isShowing check.
            isShowing = true;
            appOpenAd.show(activity);
        }

        /**
         * Returns true if an AdMob App Open ad is loaded and not expired (within 4 hours).
         */
        public static boolean isAdAvailable() {
            // 4 * 60 * 60 * 1000 = 14,400,000 ms, which fits in an int. An ad stays usable for
            // under 4 hours after loadTime.
            return appOpenAd != null
                    && new Date().getTime() - loadTime < 4 * 60 * 60 * 1000;
        }
    }
}
