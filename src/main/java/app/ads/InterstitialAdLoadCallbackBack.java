/*
 * Loads the first back-navigation interstitial. On success it marks an ad as displayed, hides the
 * progress dialog and shows the ad with BackInterstitialContentCallback attached; on failure the
 * manager's next back step takes over.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.jalmebex.myapp.MyFileApp;

public class InterstitialAdLoadCallbackBack extends InterstitialAdLoadCallback {


    public final Activity activity;


    public InterstitialAdLoadCallbackBack(Activity activity)
    {
        this.activity = activity;
    }


    /**
     * A load failure hands off to the second AdMob step, loadAdMobBackInterstitial.
     */
    public void onAdFailedToLoad(LoadAdError loadAdError)
    {
        AdManager.loadAdMobBackInterstitial(this.activity);
    }


    /**
     * isAdDisplayed stays true until BackInterstitialContentCallback clears it.
     */
    public void onAdLoaded(InterstitialAd interstitialAd)
    {
        MyFileApp.isAdDisplayed = true;
        AdManager.dismissProgressDialog();
        // The content callback is attached before show, so a dismissal or a failed show reaches
        // it.
        interstitialAd.setFullScreenContentCallback(new BackInterstitialContentCallback(this));
        interstitialAd.show(this.activity);
    }
}
