package com.facebook.internal;

/**
 * Stand-in for the Facebook SDK (facebook-core is not served): there is no SDK to initialise, so the check always passes.
 */
public final class Validate {
    public static void sdkInitialized() {
    }
}
