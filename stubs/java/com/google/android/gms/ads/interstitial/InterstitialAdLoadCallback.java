// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback (not served by any registry here).
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
