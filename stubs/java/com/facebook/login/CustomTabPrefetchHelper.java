package com.facebook.login;

import android.net.Uri;

/**
 * Stand-in for the Facebook SDK (facebook-core is not served): there is no custom-tab session to prefetch into, so nothing is done.
 */
public final class CustomTabPrefetchHelper {
    public static void mayLaunchUrl(Uri url) {
    }
}
