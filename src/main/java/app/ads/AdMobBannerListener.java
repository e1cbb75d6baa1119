package app.ads;

import android.app.Activity;
import android.view.View;

import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * Banner listener for a NativeAdLayout. It writes AdManager's static banner state and view, which
 * every screen shares.
 */
public class AdMobBannerListener extends AdListener {


    public final AdManager adManager;

    public final Activity activity;

    public final NativeAdLayout layout;

    public final AdView adView;


    public AdMobBannerListener(AdManager adManager2, Activity activity, NativeAdLayout layout2, AdView adView)
    {
        this.adManager = adManager2;
        this.activity = activity;
        this.layout = layout2;
        this.adView = adView;
    }


    /**
     * "failed" is not "loading", so loadAdMobBannerFallback starts the second AdMob banner step
     * with AdMob_Banner1.
     */
    public void onAdFailedToLoad(LoadAdError loadAdError)
    {
        AdManager.admobBannerView = null;
        AdManager.bannerState = "failed";
        adManager.loadAdMobBannerFallback(this.activity, this.layout);
    }


    /**
     * The view is stored before the finishing check. If the activity is finishing, it stays in
     * admobBannerView with the state "loading", and the next call attaches it.
     */
    public void onAdLoaded()
    {
        // The layout is made visible even when the activity is finishing.
        this.layout.setVisibility(View.VISIBLE);
        AdManager.admobBannerView = this.adView;
        if (!this.activity.isFinishing()) {
            AdManager.bannerState = "showing";
            this.layout.removeAllViews();
            this.layout.addView(this.adView);
            // Cleared once attached, so a non-null admobBannerView marks a loaded banner not yet
            // placed.
            AdManager.admobBannerView = null;
        }
    }
}
