/*
 * Resets the shared ad state when an interstitial shown by InterstitialAdLoadCallbackBack closes
 * or fails to show, so the waiting action runs.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.jalmebex.myapp.MyFileApp;

public class BackInterstitialContentCallback extends FullScreenContentCallback {


    public final InterstitialAdLoadCallback loadCallback;


    public BackInterstitialContentCallback(InterstitialAdLoadCallback interstitialAdLoadCallback)
    {
        this.loadCallback = interstitialAdLoadCallback;
    }


    /**
     * Nothing to do here, because isAdDisplayed was already set true before show was called.
     */
    public void onAdShowedFullScreenContent()
    {
    }


    /**
     * Clears isAdDisplayed, runs the pending callback and starts the back timer.
     */
    public void onAdDismissedFullScreenContent()
    {
        // Cleared before the callback runs, so any code it starts already sees no ad on screen.
        MyFileApp.isAdDisplayed = false;
        AdManager.invokeCallback();
        AdManager.startBackTimer();
    }


    /**
     * Same as a dismissal, without the timer.
     */
    public void onAdFailedToShowFullScreenContent(AdError adError)
    {
        MyFileApp.isAdDisplayed = false;
        AdManager.invokeCallback();
    }
}
