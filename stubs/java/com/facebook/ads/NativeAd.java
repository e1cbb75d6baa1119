// Stand-in for the Facebook Audience Network SDK class com.facebook.ads.NativeAd (not served by any registry here): never loads; registering views does nothing.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {

    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    /**
     * Always null here; the real SDK returns the loaded ad's body text.
     */
    public String getAdBodyText() {
        return null;
    }

    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView, List<View> clickableViews) {
    }
}
