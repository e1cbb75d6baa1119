// Stand-in for the Facebook Audience Network SDK class com.facebook.ads.AdError (not served by any registry here): NO_FILL is what every load reports.
package com.facebook.ads;

public class AdError {

    public static final AdError NO_FILL = new AdError();
}
