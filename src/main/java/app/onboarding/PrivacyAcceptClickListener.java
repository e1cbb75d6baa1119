/*
 * Handles the agree button on the privacy screen. With the box ticked, it stores the
 * "isCheckPrivacy" flag and shows a forward ad, whose callback then routes to the next screen.
 * With the box unticked, it only shakes the checkbox area to prompt the user.
 */
package app.onboarding;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.ads.AdManager;
import app.rating.PreferenceStore;

import com.ralvezo.gbdownloadapk.R;
import com.ralvezo.gbdownloadapk.VERSION_SplashExit.version_Ad_Privacy_Policy_Activity;

public final class PrivacyAcceptClickListener implements View.OnClickListener {
    public final version_Ad_Privacy_Policy_Activity activity;

    public PrivacyAcceptClickListener(version_Ad_Privacy_Policy_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        version_Ad_Privacy_Policy_Activity activity = this.activity;
        if (activity.privacyCheckBox.isChecked()) {
            // The flag is written before the ad is shown, so the acceptance is kept even if
            // routing after the ad never happens.
            PreferenceStore.writeFlag("isCheckPrivacy", true);
            AdManager.showForwardAd(activity, new StartupRouteCallback(activity));
        } else {
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.ad_shake);
            activity.checkBoxContainer.startAnimation(animation);
        }
    }
}
