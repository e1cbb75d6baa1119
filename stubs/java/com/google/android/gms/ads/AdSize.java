// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.AdSize (not served by any registry here): a width and height in dp.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** A banner as wide as asked and 50 dp tall. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        // The real SDK derives the height from the width and the screen instead of fixing it.
        return new AdSize(widthDp, 50);
    }
}
