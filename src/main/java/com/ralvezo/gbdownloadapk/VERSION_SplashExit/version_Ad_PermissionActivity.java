/*
 * Screen that asks for the draw-over-other-apps permission and then moves on through a forward ad.
 * permissionGranted drives a two-step button: the first tap requests the permission if it is
 * missing, and the next tap calls AdManager.showForwardAd with a NextScreenCallback. onResume
 * checks Settings.canDrawOverlays again after the user returns from the settings screen, updates
 * the status row and relabels the button.
 */
package com.ralvezo.gbdownloadapk.VERSION_SplashExit;

import android.app.Activity;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads.AdManager;
import app.onboarding.NextScreenCallback;
import app.permission.PermissionHelper;

import com.facebook.ads.NativeAdLayout;
import com.ralvezo.gbdownloadapk.R;
import com.jalmebex.myapp.MyFileApp;

public class version_Ad_PermissionActivity extends Activity {
    public TextView allowPermissionText ;
    /**
     * Set from canDrawOverlays on create and on resume. The first button tap also sets it before
     * requesting the permission, so the following tap goes forward whether or not the permission
     * was granted.
     */
    public boolean permissionGranted=false;
    public ImageView checkImage;
    public LinearLayout overlayLayout;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.version_ad_activity_permission);
        AdManager.getInstance(this)

                        .showNativeAd(this,
                                (NativeAdLayout) findViewById(R.id.native_container),
                                (ImageView) findViewById(R.id.native_space_img), false, AdManager.SIZE_MEDIUM);

        checkImage = findViewById(R.id.ivCheck3);
        overlayLayout=findViewById(R.id.llOverlay);
        allowPermissionText = findViewById(R.id.tv_allow_permission);
        // If the permission is already held, the tappable overlay row is hidden and the check mark
        // is shown with the text Permitted.
        if (Settings.canDrawOverlays(version_Ad_PermissionActivity.this)) {
            permissionGranted=true;
            ((TextView) findViewById(R.id.txtSystemOverlay)).setText("Permitted");
            checkImage.setVisibility(View.VISIBLE);
            overlayLayout.setVisibility(View.GONE);
        } else {
            permissionGranted=false;
            checkImage.setVisibility(View.GONE);
            overlayLayout.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.llOverlay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the overlay row requests the permission only while it is still missing,
                // calling updateSplashSetting just before each request.
                if (!Settings.canDrawOverlays(version_Ad_PermissionActivity.this)) {
                    AdManager.updateSplashSetting();
                    PermissionHelper.requestOverlayPermission(version_Ad_PermissionActivity.this);
                }
            }
        });
        findViewById(R.id.tv_allow_permission).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isAdDisplayed is cleared before each button action, and again in onResume.
                MyFileApp.isAdDisplayed = false;
                if (!permissionGranted) {
                    permissionGranted=true;
                    if (!Settings.canDrawOverlays(version_Ad_PermissionActivity.this)) {
                        AdManager.updateSplashSetting();
                        PermissionHelper.requestOverlayPermission(version_Ad_PermissionActivity.this);
                    }
                }else {
                    AdManager.showForwardAd(version_Ad_PermissionActivity.this, new NextScreenCallback(version_Ad_PermissionActivity.this));
                }
            }
        });
    }

    @Override
    public final void onResume() {
        super.onResume();
        AdManager.getInstance(this).showNativeAdOnResume(this,
                        (NativeAdLayout) findViewById(R.id.native_container),
                        (ImageView) findViewById(R.id.native_space_img), false, AdManager.SIZE_MEDIUM);
        MyFileApp.isAdDisplayed=false;
        // This check only moves the state to granted: a revoked permission does not reset
        // permissionGranted here, and the overlay row is not hidden on resume.
        if (Settings.canDrawOverlays(this)) {
            permissionGranted=true;
            ((TextView) findViewById(R.id.txtSystemOverlay)).setText("Permitted");
            checkImage.setVisibility(View.VISIBLE);
        }
        if(permissionGranted) {
            allowPermissionText.setText("Next");
        }else {
            allowPermissionText.setText("Allow Permission");
        }
    }

    @Override
    public final void onBackPressed() {
        // Back ends the whole flow: every activity in the task affinity finishes and the process
        // exits.
        finishAffinity();
        System.exit(0);
    }
}
