// Stand-in for the Facebook Audience Network SDK class com.facebook.ads.NativeBannerAd (not served by any registry here): never loads; registering views does nothing.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeBannerAd extends NativeAdBase {

    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void registerViewForInteraction(View view, MediaView adIconView, List<View> clickableViews) {
    }
}
