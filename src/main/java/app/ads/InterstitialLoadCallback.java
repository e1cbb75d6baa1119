package app.ads;

import android.app.Activity;

import com.jalmebex.myapp.BaseSplashActivity;
import com.jalmebex.myapp.MyFileApp;
import com.jalmebex.myapp.SplashBannerCallback;

public class InterstitialLoadCallback extends ma.b_2 {


    public final Activity activity;


    public final AdLaunchCallback callback;


    public InterstitialLoadCallback(Activity activity, AdLaunchCallback adLaunchCallback)
    {
        this.activity = activity;
        this.callback = adLaunchCallback;
    }


    public void c(ca.j_2 loadAdError)
    {
        // A load failure hands off to showAdMobInterstitial with the same callback.
        BaseSplashActivity.showAdMobInterstitial(this.activity, callback);
    }


    public void d(Object obj)
    {
        ma.a_2 ad = (ma.a_2) obj;
        // Set before the ad gets the activity; AdLifecycleListener.g clears it.
        MyFileApp.isNativeAdShowing = true;
        ad.e(this.activity);
        ad.c(new SplashBannerCallback(this));
    }
}
