/*
 * Screen with an on/off switch for the shake detection service, whose state is kept in the default
 * shared preference "WPS". onCreate reads that flag, sets the switch image and starts or stops
 * VERSION_ShakeService to match. Reopening the screen therefore brings the service back in line
 * with the saved choice. ShakeToggleListener flips the flag, the image and the service together on
 * each tap. onResume rebuilds a rotating animation ad from AdManager.animaList, and back
 * navigation shows AdManager's back ad before finishing.
 */
package com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_shakeShortcut;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.ralvezo.gbdownloadapk.R;
import com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_shake_Detector.VERSION_ShakeService;

import java.util.ArrayList;
import java.util.Collections;

import app.ads.ActionCallback;
import app.ads.AdItem;
import app.ads.AdManager;
import app.ads.AppConfig;
import shakeads.ShakeAnimationAdListener;

public class VERSION_ShakeMain extends AppCompatActivity {

    public long lastActionTime = 0;
    /**
     * Switch image whose drawable mirrors the WPS flag: switch_on for true and switch_off for
     * false.
     */
    public ImageView shakeButton;
    
    // Animation ad components
    public ArrayList<AdItem> adItems;
    public ArrayList<AdItem> adQueue;
    public ImageView animationImage;
    public RelativeLayout animationLayout;

    @Override
    public final void onResume() {
        super.onResume();
        // Recreates both lists on every resume so earlier visits leave nothing behind.
        adItems = new ArrayList<>();
        adQueue = new ArrayList<>();
        animationImage = findViewById(R.id.ivAnimationAd);
        animationLayout = findViewById(R.id.llAnimationAd);
        
        // Guarded by the flag being 1 and a non-empty animaList; an empty list would trap the fill
        // loop below.
        if (AppConfig.getInt("AnimationAdStatus") == 1 && AdManager.animaList != null && !AdManager.animaList.isEmpty()) {
            animationLayout.setVisibility(View.VISIBLE);
            
            // Fill ad items list
            while (adItems.size() < 4) {
                // Adds from animaList repeatedly until four items exist; a single ad Z yields Z,
                // Z, Z, Z.
                for (AdItem item : AdManager.animaList) {
                    adItems.add(item);
                    if (adItems.size() >= 4) {
                        break;
                    }
                }
            }
            
            // Shuffle and prepare animation
            Collections.shuffle(adItems);
            adQueue.addAll(adItems);
            
            // Load first ad
            Glide.with(this)
                .load(adItems.get(0).appUrl)
                .into(animationImage);
                
            animationImage.setOnClickListener(new ShakeAnimationAdListener(this));
            // Drops the item already shown, leaving three in the queue.
            adQueue.remove(0);
        } else {
            animationLayout.setVisibility(View.GONE);
        }
        
        AdManager.getInstance(this).showNativeAdOnResume(
                VERSION_ShakeMain.this,
                findViewById(R.id.native_container),
                findViewById(R.id.native_space_img),
                false,
                AdManager.SIZE_MEDIUM);
    }

    @Override
    public final void onBackPressed() {
        // finish() waits for callbackCall, so closing depends on AdManager invoking it.
        AdManager.showBackAd(VERSION_ShakeMain.this, new ActionCallback() {
            @Override
            public void callbackCall() {
                finish();
            }
        });
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_activity_main_shake);
        AdManager.getInstance(this).showNativeAd(this,
                findViewById(R.id.native_container),
                findViewById(R.id.native_space_img),
                false,
                AdManager.SIZE_MEDIUM);

        // The arrow shares onBackPressed and therefore the back ad.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        shakeButton = findViewById(R.id.btnShake);
        ImageView shake = findViewById(R.id.shake);

        //Toggle the shake service on click
        shakeButton.setOnClickListener(new ShakeToggleListener());

        // Read whether the shake service is enabled

        boolean activatedPreference = PreferenceManager.getDefaultSharedPreferences(VERSION_ShakeMain.this).getBoolean("WPS", false);
        // We reset the button image accordingly

        if (!activatedPreference) {
            // A missing WPS key reads as false, so on first launch the switch shows off and
            // stopService is called. stopService simply returns if the service is not running.
            shakeButton.setImageResource(R.drawable.version_ic_switch_off);
            stopService(new Intent(this, VERSION_ShakeService.class));
        } else {
            shakeButton.setImageResource(R.drawable.version_ic_switch_on);

            // From Android 8.0 (API 26), startForegroundService is used because background start
            // limits apply there. The platform then expects the service to call startForeground.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(new Intent(this, VERSION_ShakeService.class));
            } else {
                startService(new Intent(this, VERSION_ShakeService.class));
            }
        }

    }

    // Listener for click on the button
    public final class ShakeToggleListener implements View.OnClickListener {
        /**
         * Reads the current WPS value fresh on each tap rather than caching it, so it matches what
         * onCreate saw and what any earlier tap wrote.
         */
        @Override
        public final void onClick(View v) {
            // Get the value from the preferences

            boolean activated = PreferenceManager.getDefaultSharedPreferences(VERSION_ShakeMain.this).getBoolean("WPS", false);

            // We'll update this value
            if (!activated) {
                // commit() writes synchronously, so the flag is stored before the service is
                // started.
                PreferenceManager.getDefaultSharedPreferences(VERSION_ShakeMain.this).edit().putBoolean("WPS", true).commit();
                shakeButton.setImageResource(R.drawable.version_ic_switch_on);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(new Intent(VERSION_ShakeMain.this, VERSION_ShakeService.class));
                } else {
                    startService(new Intent(VERSION_ShakeMain.this, VERSION_ShakeService.class));
                }

            } else {

                // Saved as false before stopService, so onCreate on the next visit also keeps the
                // service stopped.
                PreferenceManager.getDefaultSharedPreferences(VERSION_ShakeMain.this).edit().putBoolean("WPS", false).commit();
                shakeButton.setImageResource(R.drawable.version_ic_switch_off);

                stopService(new Intent(VERSION_ShakeMain.this, VERSION_ShakeService.class));
            }


        }
    }
}
