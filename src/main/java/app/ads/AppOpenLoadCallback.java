/*
 * Handles the result of an app-open ad load started from a splash screen. On success it shows the
 * ad on the stored activity and then attaches a SplashAdCallback built from this object. On
 * failure it passes the same activity and launch callback to BaseSplashActivity.showAdMobAppOpen.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import com.jalmebex.myapp.BaseSplashActivity;
import com.jalmebex.myapp.SplashAdCallback;

public class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {


    public final Activity activity;


    /**
     * Passed on unchanged on failure, and reachable by SplashAdCallback through this public field
     * on success.
     */
    public final AdLaunchCallback callback;


    public AppOpenLoadCallback(Activity activity, AdLaunchCallback adLaunchCallback)
    {
        this.activity = activity;
        this.callback = adLaunchCallback;
    }


    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError)
    {
        BaseSplashActivity.showAdMobAppOpen(this.activity, this.callback);
    }


    @Override
    public void onAdLoaded(AppOpenAd ad)
    {
        ad.show(this.activity);
        ad.setFullScreenContentCallback(new SplashAdCallback(this));
    }
}
