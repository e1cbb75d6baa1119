package com.facebook.internal;

/**
 * Stand-in for the Facebook SDK (facebook-core is not served): names the browser a custom tab opens in (no device probe), and takes every redirect URI as
 * valid.
 */
public final class CustomTabUtils {
    public static String getChromePackage() {
        return "com.android.chrome";
    }

    public static String getValidRedirectURI(String redirectUri) {
        return redirectUri;
    }
}
