/*
 * Splash screen that loads the remote ad configuration and then sends the user to the first screen
 * they still need to see. The base class's loadAdConfig receives the app version code, the banner
 * size and the Facebook app ID. When it calls onAdLaunch, the routing reads the App_Screen config
 * string and two stored flags, starts one activity and finishes the splash.
 */
package com.ralvezo.gbdownloadapk.VERSION_SplashExit;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.WindowManager;

import com.ralvezo.gbdownloadapk.R;
import com.jalmebex.myapp.BaseSplashActivity;

import app.ads.AdLaunchCallback;
import app.ads.AdManager;
import app.ads.AppConfig;

import app.rating.PreferenceStore;

public class version_Ad_SplashActivity extends BaseSplashActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.version_ad3_activity_splash_screen);

        // Set before loadAdConfig, so the same value is passed to it as a string below.
        AdManager.SIZE_BANNER = 154;

        PackageManager packageManager = getPackageManager();
        // Stays 0 if the package lookup fails.
        int versionCode = 0;

        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        loadAdConfig(this, versionCode, String.valueOf(AdManager.SIZE_BANNER), getResources().getString(R.string.facebook_app_id), new AdLaunchCallback() {
            @Override
            public void onAdLaunch() {
                // Fills PreferenceStore.prefs if it is still null, before any flag is read below.
                if (PreferenceStore.prefs == null) {
                    PreferenceStore.prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
                }

                Intent intent;
                // App_Screen is read as a set of digit characters, and 1 forces the privacy screen
                // on every launch, winning over the other digits. For example, "23" with consent
                // given, the overlay permission granted and isAllScreenCheck unset leads to the
                // swipe screen.
                if (AppConfig.getString("App_Screen", "0").contains("1")) {
                    intent = new Intent(version_Ad_SplashActivity.this, version_Ad_Privacy_Policy_Activity.class);
                    startActivity(intent);
                } else {
                    if (PreferenceStore.readFlag("isCheckPrivacy")) {
                        // The permission screen shows only when digit 2 is present and the
                        // draw-over-other-apps permission is missing. Digit 3 shows onboarding
                        // until isAllScreenCheck is stored.
                        if (AppConfig.getString("App_Screen", "0").contains("2") && !Settings.canDrawOverlays(version_Ad_SplashActivity.this)) {
                            intent = new Intent(version_Ad_SplashActivity.this, version_Ad_PermissionActivity.class);
                        } else if (AppConfig.getString("App_Screen", "0").contains("3") && !PreferenceStore.readFlag("isAllScreenCheck")) {
                            intent = new Intent(version_Ad_SplashActivity.this, version_Ad_SwipeScreenActivity.class);
                        } else {
                            intent = new Intent(version_Ad_SplashActivity.this, version_Ad_MainActivity.class);
                        }
                        startActivity(intent);
                    } else {
                        intent = new Intent(version_Ad_SplashActivity.this, version_Ad_Privacy_Policy_Activity.class);
                        startActivity(intent);
                    }
                }
                // Finishing removes the splash from the back stack, so back on the next screen
                // does not land here.
                finish();

            }
        });
    }

    /**
     * Empty, so back is ignored while the configuration loads.
     */
    @Override
    public final void onBackPressed() { }

}
