/*
 * Opens the privacy policy through AdManager for the privacy activity when the settings control is
 * clicked.
 */
package app.onboarding;

import android.view.View;

import app.ads.AdManager;

import com.ralvezo.gbdownloadapk.VERSION_SplashExit.version_Ad_Privacy_Policy_Activity;

public final class SettingsClickListener implements View.OnClickListener {
    public final version_Ad_Privacy_Policy_Activity activity;

    public SettingsClickListener(version_Ad_Privacy_Policy_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AdManager.openPrivacyPolicy(activity);
    }
}
