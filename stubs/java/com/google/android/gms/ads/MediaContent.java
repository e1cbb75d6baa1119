// Stand-in for the Google Mobile Ads SDK interface com.google.android.gms.ads.MediaContent (not served by any registry here).
package com.google.android.gms.ads;

public interface MediaContent {

    VideoController getVideoController();

    boolean hasVideoContent();
}
