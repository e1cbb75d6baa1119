/*
 * Handles a failed load of the first AdMob native ad for a slot, clearing the shared native state
 * and passing the same slot views and options on to the manager's next native step.
 */
package app.ads;

import android.app.Activity;
import android.widget.ImageView;

import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class AdMobNativeFailListener extends AdListener {


    public final AdManager adManager;

    public final int sizeType;

    public final Activity activity;

    public final NativeAdLayout layout;

    public final ImageView imageView;

    public final boolean showSecondBtn;


    /**
     * The constructor takes its arguments in a different order from the fallback call, with the
     * type first and the manager fifth, so keep that order when creating it.
     */
    public AdMobNativeFailListener(int type, Activity activity, ImageView imageView, NativeAdLayout layout, AdManager adManager, boolean showSecondBtn)
    {
        this.adManager = adManager;
        this.sizeType = type;
        this.activity = activity;
        this.layout = layout;
        this.imageView = imageView;
        this.showSecondBtn = showSecondBtn;
    }


    /**
     * Marks the native slot failed, then moves on to the second AdMob native step
     * (loadAdMobNativeFallback, AdMob_Native1), whose failure goes to NativeAdFailListener.
     */
    public void onAdFailedToLoad(LoadAdError loadAdError)
    {
        AdManager.nativeState = "failed";
        AdManager.admobNativeAd = null;
        adManager.loadAdMobNativeFallback(this.activity, this.layout, this.imageView, this.showSecondBtn, this.sizeType);
    }
}
