package app.ads;

import com.jalmebex.myapp.MyFileApp;

public class AdLifecycleListener extends c2.d_2 {


    public final AdBridge bridge;


    public AdLifecycleListener(AdBridge adBridge)
    {
        this.bridge = adBridge;
    }


    /**
     * Loads a new AdMob interstitial for the bridge's activity.
     */
    public void h()
    {
        AdManager.loadAdMobInterstitial(this.bridge.activity);
    }


    public void i()
    {
    }


    /**
     * Clears the flag set by InterstitialLoadCallback before the callback and forward timer run.
     */
    public void g()
    {
        MyFileApp.isNativeAdShowing = false;
        AdManager.invokeCallback();
        AdManager.startForwardTimer();
    }
}
