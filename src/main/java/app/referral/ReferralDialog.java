/*
 * Runs the Facebook SDK share-referral flow in a fragment. onResume opens a custom tab at the
 * share_referral action with a redirect URI, the app id and a random state value. onActivityResult
 * checks the URL the tab returns and hands its query parameters to the host activity, then
 * finishes that activity. ReferralState carries the custom-tab package, the host fragment and the
 * pending challenge between these two calls. If the tab cannot be started, the host activity is
 * finished with result 0 and an error message.
 */
package app.referral;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.facebook.CustomTabMainActivity;
import com.facebook.FacebookSdk;
import com.facebook.internal.CustomTab;
import com.facebook.internal.CustomTabUtils;
import com.facebook.internal.Utility;
import com.facebook.internal.Validate;
import com.facebook.login.CustomTabPrefetchHelper;

import java.math.BigInteger;
import java.security.SecureRandom;

public class ReferralDialog extends Fragment {

    /**
     * Created in onCreate, so onResume and onActivityResult depend on onCreate having run first.
     */
    public ReferralState referral;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.referral = new ReferralState(this);
    }

    @Override
    public final void onResume() {
        // Set to true once the custom-tab activity has been started; false selects the failure
        // path below.
        boolean dialog;
        super.onResume();
        ReferralState referral = this.referral;
        // Fails with no attached activity, INTERNET not granted, or no
        // package found; the assignment caches the package for later calls.
        if (referral.host.getActivity() == null || referral.host.getActivity().checkCallingOrSelfPermission("android.permission.INTERNET") != PackageManager.PERMISSION_GRANTED || referral.chromePackage == null && (referral.chromePackage = CustomTabUtils.getChromePackage()) == null) {
            dialog = false;
        } else {
            Bundle bundle = new Bundle();
            // Random challenge echoed back in the redirect as "state".
            String challengeCode = new BigInteger(100, new SecureRandom()).toString(32);
            referral.challengeState = challengeCode;
            // The redirect is "fb" plus the app id plus "://authorize", passed through
            // getValidRedirectURI. onActivityResult tests the returned URL against this same
            // value.
            bundle.putString("redirect_uri", CustomTabUtils.getValidRedirectURI(ReferralState.getRedirectUri()));
            Validate.sdkInitialized();
            bundle.putString("app_id", FacebookSdk.getApplicationId());
            bundle.putString("state", referral.challengeState);
            // Prefetching only warms the URL when the SDK flag is on; the launch below does not
            // depend on it.
            if (FacebookSdk.hasCustomTabsPrefetching) {
                CustomTabPrefetchHelper.mayLaunchUrl(CustomTab.getURIForAction("share_referral", bundle));
            }
            Intent action = new Intent(referral.host.getActivity(), CustomTabMainActivity.class);
            action.putExtra("CustomTabMainActivity.extra_action", "share_referral");
            action.putExtra("CustomTabMainActivity.extra_params", bundle);
            if (referral.chromePackage == null) {
                referral.chromePackage = CustomTabUtils.getChromePackage();
            }
            action.putExtra("CustomTabMainActivity.extra_chromePackage", referral.chromePackage);
            // Request code 1 must match the check in onActivityResult().
            referral.host.startActivityForResult(action, 1, null);
            dialog = true;
        }
        // 0 is Activity.RESULT_CANCELED; the error_message extra explains the failure to the
        // caller.
        if (!dialog) {
            Intent i = new Intent();
            i.putExtra("error_message", "Failed to open Referral dialog: Chrome custom tab could not be started. Please make sure internet permission is granted and Chrome is installed");
            Fragment host = referral.host;
            // The result is reported only while the fragment is attached to an activity; otherwise
            // nothing is set.
            if (host.isAdded()) {
                Activity activity = host.getActivity();
                if (activity != null) {
                    activity.setResult(0, i);
                    activity.finish();
                }
            }
        }
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ReferralState referral = this.referral;
        // Only results for the request started in onResume() are handled.
        if (requestCode == 1) {
            // A null data skips parsing and is passed on unchanged with the original result code.
            if (data != null) {
                String url = data.getStringExtra("CustomTabMainActivity.extra_url");
                // A URL that does not start with the redirect URI is passed on without its
                // parameters being copied.
                if (url != null && url.startsWith(CustomTabUtils.getValidRedirectURI(ReferralState.getRedirectUri()))) {
                    // Example: a returned URL ending "?state=abc" with a stored challenge "abc"
                    // matches, and every query parameter is copied onto data as an extra.
                    Bundle bundle = Utility.parseUrlQueryString(Uri.parse(url).getQuery());
                    boolean stateMatches;
                    // With no stored challenge, the state parameter is not compared and the
                    // response is accepted.
                    if (referral.challengeState != null) {
                        String state = bundle.getString("state");
                        stateMatches = referral.challengeState.equals(state);
                        referral.challengeState = null;
                    } else {
                        stateMatches = true;
                    }
                    if (stateMatches) {
                        data.putExtras(bundle);
                    } else {
                        data.putExtra("error_message", "The referral response was missing a valid challenge string.");
                        // A mismatch reports 0 (RESULT_CANCELED) with an error message, and the
                        // parsed parameters are not added.
                        resultCode = 0;
                    }
                }
            }
            Fragment host = referral.host;
            // The activity is finished with the resulting code and data only while the fragment is
            // still attached.
            if (host.isAdded()) {
                Activity activity = host.getActivity();
                if (activity != null) {
                    activity.setResult(resultCode, data);
                    activity.finish();
                }
            }
        }
    }
}
