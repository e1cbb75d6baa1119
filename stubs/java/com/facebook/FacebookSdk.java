package com.facebook;

/**
 * Stand-in for the Facebook SDK (facebook-core is not served): the SDK settings the referral code reads. No app id is set, and custom-tab prefetching is
 * off.
 */
public final class FacebookSdk {
    public static boolean hasCustomTabsPrefetching;
    private static String applicationId;

    /**
     * Always null here, unlike the real SDK, which returns the configured app id.
     */
    public static String getApplicationId() {
        return applicationId;
    }
}
