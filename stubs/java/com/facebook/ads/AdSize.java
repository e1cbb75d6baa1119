// Stand-in for the Facebook Audience Network SDK class com.facebook.ads.AdSize (not served by any registry here): the banner size the app asks for.
package com.facebook.ads;

public class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
