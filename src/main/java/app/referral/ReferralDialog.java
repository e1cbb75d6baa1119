package app.referral;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import b5.k_2;

import com.facebook.CustomTabMainActivity;

import java.math.BigInteger;
import java.security.SecureRandom;

import p1.c_2;

import r5.a0_2;
import r5.d0_2;
import r5.d_2;
import r5.e_2;

/**
 * Opens the referral flow in a custom tab and hands the tab's result back to the host activity.
 */
public class ReferralDialog extends c_2 {

    public ReferralState referral;

    @Override
    public final void t(Bundle bundle) {
        super.t(bundle);
        this.referral = new ReferralState(this);
    }

    @Override
    public final void A() {
        boolean dialog;
        super.A();
        ReferralState referral = this.referral;
        // Fails with no attached activity, INTERNET not granted (0 is PERMISSION_GRANTED), or no
        // package found; the assignment caches the package for later calls.
        if (referral.host.g() == null || referral.host.g().checkCallingOrSelfPermission("android.permission.INTERNET") != 0 || referral.chromePackage == null && (referral.chromePackage = e_2.a()) == null) {
            dialog = false;
        } else {
            Bundle bundle = new Bundle();
            int n2 = a0_2.a;
            // Random challenge echoed back in the redirect as "state".
            String challengeCode = new BigInteger(100, new SecureRandom()).toString(32);
            referral.challengeState = challengeCode;
            bundle.putString("redirect_uri", e_2.c(ReferralState.getRedirectUri()));
            d0_2.g();
            bundle.putString("app_id", k_2.c);
            bundle.putString("state", referral.challengeState);
            if (k_2.m) {
                d_2.a(bundle, "share_referral");
            }
            Intent action = new Intent(referral.host.g(), CustomTabMainActivity.class);
            action.putExtra("CustomTabMainActivity.extra_action", "share_referral");
            action.putExtra("CustomTabMainActivity.extra_params", bundle);
            if (referral.chromePackage == null) {
                referral.chromePackage = e_2.a();
            }
            action.putExtra("CustomTabMainActivity.extra_chromePackage", referral.chromePackage);
            // Request code 1 must match the check in r().
            referral.host.V(action, 1, null);
            dialog = true;
        }
        // The result code 0 is RESULT_CANCELED, so the caller sees a cancel carrying
        // error_message.
        if (!dialog) {
            Intent i = new Intent();
            i.putExtra("error_message", "Failed to open Referral dialog: Chrome custom tab could not be started. Please make sure internet permission is granted and Chrome is installed");
            c_2 host = referral.host;
            if (host.N != null && host.F) {
                Activity activity = host.g();
                if (activity != null) {
                    activity.setResult(0, i);
                    activity.finish();
                }
            }
        }
    }


    @Override
    public final void r(int n, int resultCode, Intent data) {
        super.r(n, resultCode, data);
        ReferralState referral = this.referral;
        // Only results for the request started in A() are handled.
        if (n == 1) {
            if (data != null) {
                String url = data.getStringExtra("CustomTabMainActivity.extra_url");
                // URLs that do not start with the redirect are passed back unchanged.
                if (url != null && url.startsWith(e_2.c(ReferralState.getRedirectUri()))) {
                    Bundle bundle = a0_2.G(Uri.parse(url).getQuery());
                    boolean stateMatches;
                    // With no stored challenge, the response is accepted without comparing state.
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
                        // A state mismatch turns the result into RESULT_CANCELED with an error
                        // message.
                        resultCode = 0;
                    }
                }
            }
            c_2 host = referral.host;
            if (host.N != null && host.F) {
                Activity activity = host.g();
                if (activity != null) {
                    activity.setResult(resultCode, data);
                    activity.finish();
                }
            }
        }
    }
}
