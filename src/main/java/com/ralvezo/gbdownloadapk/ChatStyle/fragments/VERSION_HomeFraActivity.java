/*
 * Menu screen with eleven image buttons, each opening a different text-styling screen once
 * AdManager's forward ad calls back. onCreate binds the buttons and sends every click to this
 * activity's own onClick, which matches the clicked view by identity. onResume rebuilds the
 * animation ad slot from AdManager.animaList and refreshes the large native ad. The back key
 * finishes the activity only after the back ad's callback runs.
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
import com.ralvezo.gbdownloadapk.ChatStyle.VERSION_EmoticonGridActivity;
import com.ralvezo.gbdownloadapk.R;
import com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_emojiText.VERSION_Texttoemoji;

import java.util.ArrayList;
import java.util.Collections;

import listeners.HomeAnimationAdClickListener;

import app.ads.AdItem;
import app.ads.AdManager;
import app.ads.ActionCallback;
import app.ads.AppConfig;

/**
 * Implementing View.OnClickListener itself lets one onClick method serve all eleven buttons.
 */
public class VERSION_HomeFraActivity extends AppCompatActivity implements View.OnClickListener{
    public ImageView item1Button;
    public ImageView item2Button;
    public ImageView item3Button;
    public ImageView item4Button;
    public ImageView item5Button;
    public ImageView item6Button;
    public ImageView item7Button;
    public ImageView item8Button;
    public ImageView item9Button;
    public ImageView item10Button;
    public ImageView item11Button;
    /**
     * Reassigned inside each callback just before startActivity, so it only holds the intent of
     * the most recently launched screen.
     */
    public Intent intent;

    /**
     * Used as the extra's key, not its value: each launched screen receives the key "Home" mapped
     * to its item number.
     */
    public String screenName = "Home";
    /**
     * adList is rebuilt with four entries on each resume; shownAdList holds those entries minus
     * the one currently displayed.
     */
    public ArrayList<AdItem> adList;
    public ArrayList<AdItem> shownAdList;
    public ImageView animationAdImage;
    public RelativeLayout animationAdLayout;
    public long lastClickTime = 0;

    @Override
    public void onResume() {
        // Runs on every return to the menu, so the slot is rebuilt and reshuffled each time.
        super.onResume();

        {
            adList = new ArrayList<>();
            shownAdList = new ArrayList<>();
            animationAdImage = findViewById(R.id.ivAnimationAd);
            animationAdLayout = findViewById(R.id.llAnimationAd);


            // The slot is visible only when the config value is 1 and AdManager.animaList is
            // non-empty; otherwise the layout is hidden.
            if (AppConfig.getInt("AnimationAdStatus").intValue() == 1) {

                if (AdManager.animaList != null && !AdManager.animaList.isEmpty()) {
                    animationAdLayout.setVisibility(View.VISIBLE);

                    // Fills to exactly four by cycling through animaList, repeating items when
                    // there are fewer. With three ads A, B and C the result is A, B, C, A. The
                    // non-empty check above guarantees the loop ends.
                    while (adList.size() < 4) {

                        for (AdItem ad : AdManager.animaList) {
                            adList.add(ad);

                            if (adList.size() >= 4)
                                break;
                        }
                    }

                    Collections.shuffle(adList);
                    shownAdList.addAll(adList);

                    // Shows the first shuffled entry's image, then removes it from shownAdList so
                    // only the three entries not on screen remain there.
                    Glide.with(this).load(adList.get(0).appUrl).into(animationAdImage);
                    animationAdImage.setOnClickListener(new HomeAnimationAdClickListener(this));
                    shownAdList.remove(0);
                } else {
                    animationAdLayout.setVisibility(View.GONE);

                }


            } else {
                animationAdLayout.setVisibility(View.GONE);

            }
        }



        // Refreshes the big native ad in the containers filled during onCreate.
        AdManager.getInstance(VERSION_HomeFraActivity.this).showNativeAdOnResume(VERSION_HomeFraActivity.this, (NativeAdLayout) findViewById(R.id.native_container), (ImageView) findViewById(R.id.native_space_img),false, AdManager.SIZE_BIG);

    }

    @Override
    public void onBackPressed() {
        // finish runs only from the callback, so the menu stays open until AdManager invokes it.
        AdManager.getInstance(VERSION_HomeFraActivity.this).showBackAd(VERSION_HomeFraActivity.this, new ActionCallback() {
            @Override
            public void callbackCall() {
                finish();

            }
        });

    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.version_fragment_home);
        // The layout has to be set first so this call and the lookups below find their views.
        AdManager.getInstance(this).showNativeAd(this, (NativeAdLayout) findViewById(R.id.native_container), (ImageView) findViewById(R.id.native_space_img), false, AdManager.SIZE_BIG);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                onBackPressed();
            }
        });


        item1Button = (ImageView)findViewById(R.id.item1);
        item2Button = (ImageView)findViewById(R.id.item2);
        item3Button = (ImageView)findViewById(R.id.item3);
        item4Button = (ImageView)findViewById(R.id.item4);
        item5Button = (ImageView)findViewById(R.id.item5);
        item6Button = (ImageView)findViewById(R.id.item6);
        item7Button = (ImageView)findViewById(R.id.item7);
        item8Button = (ImageView)findViewById(R.id.item8);
        item9Button = (ImageView)findViewById(R.id.item9);
        item10Button = (ImageView)findViewById(R.id.item10);
        item11Button = (ImageView)findViewById(R.id.item11);

        // All eleven buttons share this activity as their listener, so adding a button also needs
        // a matching branch in onClick.
        item1Button.setOnClickListener(this);
        item2Button.setOnClickListener(this);
        item3Button.setOnClickListener(this);
        item4Button.setOnClickListener(this);
        item5Button.setOnClickListener(this);
        item6Button.setOnClickListener(this);
        item7Button.setOnClickListener(this);
        item8Button.setOnClickListener(this);
        item9Button.setOnClickListener(this);
        item10Button.setOnClickListener(this);
        item11Button.setOnClickListener(this);



    }

    @Override
    public void onClick(View view) {


        // Each branch is a separate if, but the buttons are distinct views, so at most one
        // matches; any other view does nothing.
        if(view == item1Button) {

            // The target screen starts only from inside the callback, so navigation waits until
            // AdManager calls it.
            AdManager.showForwardAd(this, new ActionCallback() {
                @Override
                public void callbackCall() {
                    intent = new Intent(VERSION_HomeFraActivity.this, VERSION_FontFragActivity.class);
                    intent.putExtra(screenName, 1);
                    startActivity(intent);
                }
            });

        }
        if(view == item2Button) {

            AdManager.showForwardAd(this, new ActionCallback() {
                @Override
                public void callbackCall() {
                    intent = new Intent(VERSION_HomeFraActivity.this, VERSION_DecorationFragActivity.class);
                    intent.putExtra(screenName, 2);
                    startActivity(intent);
                }
            });
        }
        if(view == item3Button) {

            AdManager.showForwardAd(this, new ActionCallback() {
                @Override
                public void callbackCall() {
                    // Unlike the other items, this screen is started without the "Home" extra.
                    intent = new Intent(VERSION_HomeFraActivity.this, VERSION_EmoticonGridActivity.class);
                    startActivity(intent);
                }
            });
        }
        if(view == item4Button) {

            AdManager.showForwardAd(this, new ActionCallback() {
                @Override
                public void callbackCall() {
                    intent = new Intent(VERSION_HomeFraActivity.this, VERSION_EmojiSheetFragActivity.class);
                    intent.putExtra(screenName, 4);
                    startActivity(intent);
                }
            });
        }
        if(view == item5Button) {

            AdManager.showForwardAd(this, new ActionCallback() {
                @Override
                public void callbackCall() {
                    intent = new Intent(VERSION_HomeFraActivity.this, VERSION_GiltchFragActivity.class);
                    intent.putExtra(screenName, 5);
                    startActivity(intent);
                }
            });
        }
        if(view == item6Button) {

            AdManager.showForwardAd(this, new ActionCallback() {
                @Override
                public void callbackCall() {
                    intent = new Intent(VERSION_HomeFraActivity.this, VERSION_RepeatFragActivity.class);
                    intent.putExtra(screenName, 6);
                    startActivity(intent);
                }
            });
        }
        if(view == item7Button) {

            AdManager.showForwardAd(this, new ActionCallback() {
                @Override
                public void callbackCall() {
                    intent = new Intent(VERSION_HomeFraActivity.this, VERSION_Texttoemoji.class);
                    intent.putExtra(screenName, 7);
                    startActivity(intent);
                }
            });
        }
        if(view == item8Button) {

            AdManager.showForwardAd(this, new ActionCallback() {
                @Override
                public void callbackCall() {
                    intent = new Intent(VERSION_HomeFraActivity.this, VERSION_TextDesignFragActivity.class);
                    intent.putExtra(screenName, 8);
                    startActivity(intent);
                }
            });
        }
        if(view == item9Button) {

            AdManager.showForwardAd(this, new ActionCallback() {
                @Override
                public void callbackCall() {
                    intent = new Intent(VERSION_HomeFraActivity.this, VERSION_TextPlayFragActivity.class);
                    intent.putExtra(screenName, 9);
                    startActivity(intent);
                }
            });
        }
        if(view == item10Button) {

            AdManager.showForwardAd(this, new ActionCallback() {
                @Override
                public void callbackCall() {
                    intent = new Intent(VERSION_HomeFraActivity.this, VERSION_ProNameFraActivity.class);
                    intent.putExtra(screenName, 10);
                    startActivity(intent);
                }
            });
        }
        if(view == item11Button) {

            // Same pattern as the other branches: after the forward ad calls back, the screen is
            // launched with the extra "Home" set to 11.
            AdManager.showForwardAd(this, new ActionCallback() {
                @Override
                public void callbackCall() {
                    intent = new Intent(VERSION_HomeFraActivity.this, VERSION_NumberStyleFragActivity.class);
                    intent.putExtra(screenName, 11);
                    startActivity(intent);
                }
            });
        }

    }
}
