/*
 * Receives a loaded AdMob native ad and renders it into a container layout. The ad is first stored
 * in AdManager's shared static field. Only if the activity is not finishing does the listener go
 * on: it hides the placeholder image, inflates a layout picked by size type, has AdManager
 * populate it, and replaces the container's children with it. It then marks the shared native
 * state as showing and clears the stored ad. When the activity is finishing, nothing is drawn and
 * the ad stays in AdManager.admobNativeAd.
 */
package app.ads;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.ads.NativeAdLayout;
import com.ralvezo.gbdownloadapk.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public class NativeAdLoadListener implements NativeAd.OnNativeAdLoadedListener {


    public final AdManager adManager;


    public final Activity activity;


    public final ImageView imageView;


    public final NativeAdLayout layout;


    /**
     * One of AdManager's SIZE_ constants; values other than medium and small get the big layout.
     */
    public final int sizeType;


    public final boolean showSecondBtn;


    public NativeAdLoadListener(int type, Activity activity, ImageView imageView2, NativeAdLayout nativeAdLayout, AdManager adManager2, boolean showSecondBtn)
    {
        this.adManager = adManager2;
        this.activity = activity;
        this.imageView = imageView2;
        this.sizeType = type;
        this.layout = nativeAdLayout;
        this.showSecondBtn = showSecondBtn;
    }


    public void onNativeAdLoaded(NativeAd nativeAd) {
        NativeAdView adView;
        // Stored before the finishing check, so a finishing activity leaves the ad referenced
        // here.
        AdManager.admobNativeAd = nativeAd;
        if (!this.activity.isFinishing()) {
            // The placeholder image is optional; null means there is nothing to hide.
            if (this.imageView != null) {
                this.imageView.setVisibility(View.GONE);
            }
            if (this.sizeType == AdManager.SIZE_BIG) {
                // Inflated with the container as parent for layout params but not attached,
                // because it is added below only after being populated.
                NativeAdView bigView = (NativeAdView) this.activity.getLayoutInflater().inflate(R.layout.ad_layout_admob_big_native, this.layout, false);
                // Width is MATCH_PARENT (-1); height is a percentage of screen height in integer
                // math, e.g. 1920 px at 40 percent gives 1920 * 40 / 100 = 768 px.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, (this.activity.getResources().getDisplayMetrics().heightPixels * AdManager.nativeHeightPercent) / 100);
                bigView.setLayoutParams(layoutParams);
                adView = bigView;
            } else if (this.sizeType == AdManager.SIZE_MEDIUM) {
                NativeAdView mediumView = (NativeAdView) this.activity.getLayoutInflater().inflate(R.layout.ad_layout_admob_medium_native, this.layout, false);
                adView = mediumView;
            } else if (this.sizeType != AdManager.SIZE_SMALL) {
                NativeAdView defaultView = (NativeAdView) this.activity.getLayoutInflater().inflate(R.layout.ad_layout_admob_big_native, this.layout, false);
                FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(-1, (this.activity.getResources().getDisplayMetrics().heightPixels * AdManager.nativeHeightPercent) / 100);
                defaultView.setLayoutParams(layoutParams2);
                adView = defaultView;
            } else {
                NativeAdView smallView = (NativeAdView) this.activity.getLayoutInflater().inflate(R.layout.ad_layout_admob_small_native, this.layout, false);
                adView = smallView;
            }

            // Population happens before attaching, so the view is complete when it enters the
            // container.
            this.adManager.populateAdMobNative(nativeAd, adView, this.showSecondBtn);
            // Removes any existing children so the container holds only this ad view.
            this.layout.removeAllViews();
            this.layout.addView(adView);
            // After the view holds the ad, the shared state reads showing and the shared reference
            // is dropped.
            AdManager.nativeState = "showing";
            AdManager.admobNativeAd = null;
        }
    }
}
