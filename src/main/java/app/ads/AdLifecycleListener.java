/*
 * Reacts to full-screen events of an interstitial tied to the bridge's activity. If showing fails,
 * a fresh AdMob interstitial is loaded on that same activity. A dismissal clears the shared
 * display flag and then resumes AdManager's flow. A successful show needs no action.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.jalmebex.myapp.MyFileApp;

public class AdLifecycleListener extends FullScreenContentCallback {


    /**
     * Gives access to the activity that the interstitial was loaded for.
     */
    public final InterstitialAdLoadCallbackForward bridge;


    public AdLifecycleListener(InterstitialAdLoadCallbackForward adBridge)
    {
        this.bridge = adBridge;
    }


    public void onAdFailedToShowFullScreenContent(AdError adError)
    {
        // Loads a new interstitial instead of retrying the one that failed to show.
        AdManager.loadAdMobInterstitial(this.bridge.activity);
    }


    public void onAdShowedFullScreenContent()
    {
    }


    /**
     * Clears the flag set by InterstitialAdLoadCallbackForward before the callback and forward
     * timer run.
     */
    public void onAdDismissedFullScreenContent()
    {
        MyFileApp.isAdDisplayed = false;
        AdManager.invokeCallback();
        AdManager.startForwardTimer();
    }
}
