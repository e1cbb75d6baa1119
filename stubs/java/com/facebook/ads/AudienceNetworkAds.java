// Stand-in for the Facebook Audience Network SDK class com.facebook.ads.AudienceNetworkAds (not served by any registry here): initialisation only records that it happened.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    private static volatile boolean initialized;

    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
        initialized = true;
    }

}
