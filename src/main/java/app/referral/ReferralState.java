package app.referral;

import b5.k_2;

import p1.c_2;

import r5.d0_2;

public final class ReferralState {

    /**
     * Set on first use; stays null when no package could be found, which makes opening the dialog
     * fail.
     */
    public String chromePackage;
    public c_2 host;
    /**
     * Cleared after one comparison in ReferralDialog.r, so each challenge is checked only once.
     */
    public String challengeState;

    public ReferralState(c_2 fragment) {
        host = fragment;
    }

    // Custom scheme the custom tab redirects back to.
    public static String getRedirectUri() {
        d0_2.g();
        // Sending and matching the returned URL both use this same string.
        return "fb" + k_2.c + "://authorize";
    }

}
