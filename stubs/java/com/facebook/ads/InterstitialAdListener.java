// Stand-in for the Facebook Audience Network SDK interface com.facebook.ads.InterstitialAdListener (not served by any registry here).
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
