/*
 * Handles the result of an AdMob interstitial load started from a splash screen. On success it
 * raises MyFileApp.isAdDisplayed and shows the ad on the stored activity. It then attaches a
 * SplashBannerCallback that wraps this object. On failure it passes the same activity and launch
 * callback to BaseSplashActivity.showAdMobInterstitial.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.jalmebex.myapp.BaseSplashActivity;
import com.jalmebex.myapp.MyFileApp;
import com.jalmebex.myapp.SplashBannerCallback;

public class InterstitialLoadCallback extends InterstitialAdLoadCallback {


    public final Activity activity;


    /**
     * Passed on unchanged on failure, and reachable by SplashBannerCallback through this public
     * field on success.
     */
    public final AdLaunchCallback callback;


    public InterstitialLoadCallback(Activity activity, AdLaunchCallback adLaunchCallback)
    {
        this.activity = activity;
        this.callback = adLaunchCallback;
    }


    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError)
    {
        BaseSplashActivity.showAdMobInterstitial(this.activity, callback);
    }


    @Override
    public void onAdLoaded(InterstitialAd ad)
    {
        // Set before the ad gets the activity; SplashBannerCallback clears it.
        MyFileApp.isAdDisplayed = true;
        ad.show(this.activity);
        ad.setFullScreenContentCallback(new SplashBannerCallback(this));
    }
}
