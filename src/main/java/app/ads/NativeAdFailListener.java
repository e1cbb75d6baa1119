/*
 * Listens for an AdMob native ad load and acts only when it fails. On failure it resets
 * AdManager's shared static native state. It then hands the stored activity, container layout,
 * placeholder image and button flag to an AdManager fallback chosen by size type. The fields hold
 * everything the fallback needs because this listener runs later, when the request completes, not
 * when it is created.
 */
package app.ads;

import android.app.Activity;
import android.widget.ImageView;

import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class NativeAdFailListener extends AdListener {


    public final AdManager adManager;

    /**
     * One of AdManager's SIZE_ constants; any other value sends the failure to the custom native
     * fallback.
     */
    public final int sizeType;

    public final Activity activity;

    public final NativeAdLayout layout;

    public final ImageView imageView;

    /**
     * Forwarded unchanged to the big, medium and custom fallbacks.
     */
    public final boolean showSecondBtn;


    public NativeAdFailListener(int type, Activity activity, ImageView imageView2, NativeAdLayout layout2, AdManager adManager2, boolean showSecondBtn)
    {
        this.adManager = adManager2;
        this.sizeType = type;
        this.activity = activity;
        this.layout = layout2;
        this.imageView = imageView2;
        this.showSecondBtn = showSecondBtn;
    }


    /**
     * Marks the native slot failed, then falls back by size: Facebook native for big and medium, a
     * Facebook banner for small, custom native otherwise. The small path does not pass imageView
     * or showSecondBtn.
     */
    public void onAdFailedToLoad(LoadAdError loadAdError)
    {
        // Both fields are static, so this reset is seen by every native slot that reads them, not
        // only this one.
        AdManager.nativeState = "failed";
        AdManager.admobNativeAd = null;
        if (this.sizeType == AdManager.SIZE_BIG) {
            adManager.loadFacebookNativeBig(this.activity, this.layout, this.imageView, this.showSecondBtn, this.sizeType);
        } else if (this.sizeType == AdManager.SIZE_MEDIUM) {
            adManager.loadFacebookNativeMedium(this.activity, this.layout, this.imageView, this.showSecondBtn, this.sizeType);
        } else if (this.sizeType == AdManager.SIZE_SMALL) {
            adManager.loadFacebookBanner(this.activity, this.layout);
        } else {
            adManager.showCustomNative(this.activity, this.layout, this.imageView, this.showSecondBtn, this.sizeType);
        }
    }
}
