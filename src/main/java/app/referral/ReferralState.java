package app.referral;

import androidx.fragment.app.Fragment;

import com.facebook.FacebookSdk;
import com.facebook.internal.Validate;

public final class ReferralState {

    /**
     * Set on first use; stays null when no package could be found, which makes opening the dialog
     * fail.
     */
    public String chromePackage;
    public Fragment host;
    /**
     * Cleared after one comparison in ReferralDialog.onActivityResult, so each challenge is
     * checked only once.
     */
    public String challengeState;

    public ReferralState(Fragment fragment) {
        host = fragment;
    }

    // Custom scheme the custom tab redirects back to.
    public static String getRedirectUri() {
        Validate.sdkInitialized();
        // Sending and matching the returned URL both use this same string.
        return "fb" + FacebookSdk.getApplicationId() + "://authorize";
    }

}
