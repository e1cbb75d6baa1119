/*
 * Runs ReferralDialog inside a Robolectric FragmentActivity. Adding the dialog starts a custom-tab
 * activity for result, carrying an action and a params bundle that includes a state value.
 * onActivityResult reads the redirect URL's query and compares its state with the dialog's
 * challenge. A match sets the host's result to OK with the codes, while a mismatch cancels with an
 * error message; either way the host finishes. Without INTERNET permission the dialog cancels with
 * an error as soon as it is added.
 */
package app.referral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ReferralDialogTest {

    private static ReferralDialog open(FragmentActivity activity) {
        ReferralDialog dialog = new ReferralDialog();
        // commitNow runs the dialog's creation, and so the activity it starts, before open
        // returns, which lets the test read the started intent at once.
        activity.getSupportFragmentManager().beginTransaction().add(dialog, "referral").commitNow();
        return dialog;
    }

    /**
     * Builds the result intent a custom tab would return: the redirect URI from ReferralState plus
     * the given query, under the extra key the dialog reads.
     */
    private static Intent redirect(String query) {
        return new Intent().putExtra("CustomTabMainActivity.extra_url", ReferralState.getRedirectUri() + "?" + query);
    }

    @Test
    public void aMatchingStateHandsTheParametersBackAndAWrongOneCancels() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Granting the permission lets the dialog launch the tab instead of taking the error path
        // shown in the second test.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        ReferralDialog dialog = open(activity);

        ShadowActivity shadow = shadowOf(activity);
        Intent started = shadow.getNextStartedActivityForResult().intent;
        assertEquals("share_referral", started.getStringExtra("CustomTabMainActivity.extra_action"));
        Bundle params = started.getBundleExtra("CustomTabMainActivity.extra_params");
        // This is the challenge the dialog generated; echoing it back in the redirect is what
        // makes the first result match.
        String state = params.getString("state");

        // %5B%22abc%22%5D is the URL-encoded form of ["abc"], so the result extra asserted next
        // holds the decoded JSON array text.
        dialog.onActivityResult(1, Activity.RESULT_OK, redirect("state=" + state + "&fb_referral_codes=%5B%22abc%22%5D"));
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("[\"abc\"]", shadow.getResultIntent().getStringExtra("fb_referral_codes"));
        assertTrue(activity.isFinishing());

        // Restores the challenge before the second call, so the cancel that follows can come only
        // from the forged state not matching.
        dialog.referral.challengeState = state;
        dialog.onActivityResult(1, Activity.RESULT_OK, redirect("state=forged"));
        assertEquals(Activity.RESULT_CANCELED, shadow.getResultCode());
        assertEquals("The referral response was missing a valid challenge string.",
                shadow.getResultIntent().getStringExtra("error_message"));
    }

    @Test
    public void withoutInternetTheDialogCancelsWithAnError() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.INTERNET);
        open(activity);
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_CANCELED, shadow.getResultCode());
        assertTrue(shadow.getResultIntent().getStringExtra("error_message").startsWith("Failed to open Referral dialog"));
        assertTrue(activity.isFinishing());
    }
}
