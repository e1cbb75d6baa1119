/*
 * Two-button menu that opens a font screen or a decoration screen, each only after AdManager's
 * forward ad calls back, passing the extra key "Home" with value 1 or 2. onCreate binds the
 * buttons and sends both clicks to this activity's own onClick. onResume rebuilds the animation ad
 * slot from AdManager.animaList and refreshes the medium native ad. The back key finishes the
 * activity only once the back ad's callback runs.
 */
package com.ralvezo.gbdownloadapk.ChatStyle.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAdLayout;
import com.ralvezo.gbdownloadapk.R;

import java.util.ArrayList;
import java.util.Collections;

import listeners.Home1AnimationAdClickListener;

import app.ads.AdItem;
import app.ads.AdManager;
import app.ads.ActionCallback;
import app.ads.AppConfig;

public class VERSION_HomeFraActivity1 extends AppCompatActivity implements View.OnClickListener{
    public ImageView item1Button;
    public ImageView item2Button;
    public Intent intent;

    /**
     * Used as the extra key, so each launched screen gets "Home" mapped to its item number.
     */
    public String screenName = "Home";
    public ArrayList<AdItem> adList;
    public ArrayList<AdItem> shownAdList;
    public ImageView animationAdImage;
    public RelativeLayout animationAdLayout;
    public long lastClickTime = 0;

    @Override
    public void onResume() {
        // Runs on every return to this screen, so the ad slot is rebuilt and reshuffled each time.
        super.onResume();

        {
            adList = new ArrayList<>();
            shownAdList = new ArrayList<>();
            animationAdImage = findViewById(R.id.ivAnimationAd);
            animationAdLayout = findViewById(R.id.llAnimationAd);


            // The slot is shown only when the config value is 1 and AdManager.animaList has
            // entries; otherwise it is hidden.
            if (AppConfig.getInt("AnimationAdStatus").intValue() == 1) {

                if (AdManager.animaList != null && !AdManager.animaList.isEmpty()) {
                    animationAdLayout.setVisibility(View.VISIBLE);

                    // Fills to exactly four by cycling through animaList. A single ad A gives A,
                    // A, A, A, so the same image shows whichever entry comes first. The non-empty
                    // check above lets the loop end.
                    while (adList.size() < 4) {

                        for (AdItem ad : AdManager.animaList) {
                            adList.add(ad);

                            if (adList.size() >= 4)
                                break;
                        }
                    }

                    Collections.shuffle(adList);
                    shownAdList.addAll(adList);

                    // Loads the first shuffled entry's image, then drops that entry from
                    // shownAdList, leaving the other three.
                    Glide.with(this).load(adList.get(0).appUrl).into(animationAdImage);
                    animationAdImage.setOnClickListener(new Home1AnimationAdClickListener(this));
                    shownAdList.remove(0);
                } else {
                    animationAdLayout.setVisibility(View.GONE);

                }


            } else {
                animationAdLayout.setVisibility(View.GONE);

            }
        }



        AdManager.getInstance(VERSION_HomeFraActivity1.this).showNativeAdOnResume(VERSION_HomeFraActivity1.this, (NativeAdLayout) findViewById(R.id.native_container), (ImageView) findViewById(R.id.native_space_img),false, AdManager.SIZE_MEDIUM);

    }

    @Override
    public void onBackPressed() {
        AdManager.getInstance(VERSION_HomeFraActivity1.this).showBackAd(VERSION_HomeFraActivity1.this, new ActionCallback() {
            @Override
            public void callbackCall() {
                // Called only from the back ad's callback, so the screen stays until AdManager
                // invokes it.
                finish();

            }
        });

    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.version_fragment_home1);
        // The layout must be set first so this call and the lookups below find their views.
        AdManager.getInstance(this).showNativeAd(this, (NativeAdLayout) findViewById(R.id.native_container), (ImageView) findViewById(R.id.native_space_img), false, AdManager.SIZE_MEDIUM);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                onBackPressed();
            }
        });


        item1Button = (ImageView)findViewById(R.id.item1);
        item2Button = (ImageView)findViewById(R.id.item2);

        item1Button.setOnClickListener(this);
        item2Button.setOnClickListener(this);



    }

    @Override
    public void onClick(View view) {


        // The two buttons are distinct views, so at most one branch runs per click; each branch
        // starts its screen only from inside the forward ad's callback.
        if(view == item1Button) {

            AdManager.showForwardAd(this, new ActionCallback() {
                @Override
                public void callbackCall() {
                    intent = new Intent(VERSION_HomeFraActivity1.this, VERSION_FontFragActivity.class);
                    intent.putExtra(screenName, 1);
                    startActivity(intent);
                }
            });

        }
        if(view == item2Button) {

            AdManager.showForwardAd(this, new ActionCallback() {
                @Override
                public void callbackCall() {
                    intent = new Intent(VERSION_HomeFraActivity1.this, VERSION_DecorationFragActivity.class);
                    intent.putExtra(screenName, 2);
                    startActivity(intent);
                }
            });
        }

    }
}
