/*
 * Loads the first forward interstitial. On success it marks an ad as displayed, hides the progress
 * dialog and shows the ad with AdLifecycleListener attached; on failure the manager's second
 * forward step takes over.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.jalmebex.myapp.MyFileApp;

public class InterstitialAdLoadCallbackForward extends InterstitialAdLoadCallback {


    public final Activity activity;


    public InterstitialAdLoadCallbackForward(Activity activity)
    {
        this.activity = activity;
    }


    /**
     * A load failure hands off to the second AdMob step, loadAdMobInterstitial.
     */
    public void onAdFailedToLoad(LoadAdError loadAdError)
    {
        AdManager.loadAdMobInterstitial(this.activity);
    }


    /**
     * isAdDisplayed stays true until AdLifecycleListener clears it.
     */
    public void onAdLoaded(InterstitialAd interstitialAd)
    {
        MyFileApp.isAdDisplayed = true;
        AdManager.dismissProgressDialog();
        // Attached before show, so a dismissal or a failed show reaches the listener.
        interstitialAd.setFullScreenContentCallback(new AdLifecycleListener(this));
        interstitialAd.show(this.activity);
    }
}
