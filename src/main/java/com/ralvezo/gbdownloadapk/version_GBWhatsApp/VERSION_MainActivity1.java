/*
 * Builds a menu screen of feature tiles, a native ad and an optional rotating image ad. Each tile
 * launches another screen only after an interstitial ad callback fires. onCreate inflates the
 * layout, finds the tiles and wires their click listeners. onResume runs after onCreate and on
 * every return to the screen; it rebuilds the image-ad queue from AdManager.animaList and
 * refreshes the native ad. Back navigation, from the system button or the on-screen back icon,
 * passes through a back ad and finishes the activity from its callback, and the status saver tile
 * shows only when remote config enables it.
 */
package com.ralvezo.gbdownloadapk.version_GBWhatsApp;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.ralvezo.gbdownloadapk.R;
import com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_captionStatusShare.VERSION_Captionitem;
import com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_directChat.VERSION_ChatDirect;
import com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_emojiText.VERSION_Texttoemoji;
import com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_fackChat.VERSION_MainFackChat;
import com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_profilesearch.VERSION_SearchProfileActivity;
import com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_reply.VERSION_ReplyActivity;
import com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_shakeShortcut.VERSION_ShakeMain;
import com.ralvezo.gbdownloadapk.ChatStyle.fragments.VERSION_RepeatFragActivity;

import java.util.ArrayList;
import java.util.Collections;

import app.ads.ActionCallback;
import app.ads.AdItem;
import app.ads.AdManager;
import app.ads.AppConfig;
import app.onboarding.DismissClickListener;
import app.rating.PreferenceStore;
import app.uri.BaseActivity;
import home.AdClickListener;
import home.AllowClickListener;
import home.OpenStatusSaverCallback;

public class VERSION_MainActivity1 extends BaseActivity {

    /**
     * After a resume with ads enabled, holds exactly four animation ads in shuffled order; index 0
     * is the one displayed. Otherwise it stays empty.
     */
    public ArrayList<AdItem> adList;
    public long lastTapTime = 0L;

    /**
     * The same four ads minus the displayed one, so it starts with the three not yet shown;
     * rebuilt from scratch on every resume.
     */
    public ArrayList<AdItem> adCopyList;
    public RelativeLayout animationAdContainer;
    public ImageView animationAdImage;
    public static final int CODE = 0;

    @Override
    public final void onResume() {
        super.onResume();

        // Fresh lists on each resume keep ads from an earlier visit from piling up in the queue.
        adList = new ArrayList<>();
        adCopyList = new ArrayList<>();

        animationAdImage = findViewById(R.id.ivAnimationAd);
        animationAdContainer = findViewById(R.id.llAnimationAd);

        // All three checks matter: the filling loop below could never reach four on an empty
        // animaList, and get(0) needs at least one queued ad.
        if (AppConfig.getInt("AnimationAdStatus") == 1 && AdManager.animaList != null&& !AdManager.animaList.isEmpty()) {
            animationAdContainer.setVisibility(View.VISIBLE);
            // Repeat the available animation ads until four are queued
            while (adList.size()<4){

                // Cycles through the available ads until four are queued. With three ads A, B, C,
                // one pass adds A, B, C and a second pass adds A, giving A, B, C, A; with six ads
                // the break stops after the first four.
                for (AdItem item : AdManager.animaList) {
                    adList.add(item);
                    if (adList.size()>=4){
                        break;
                    }
                }


            }
            // Shuffling after the list is filled lets repeated entries land anywhere, so the first
            // image shown can differ between visits.
            Collections.shuffle(adList);

            adCopyList.addAll(adList);

            // Only the first queued ad's image is loaded, by Glide from its appUrl, into the ad
            // image view.
            Glide.with(this)
                    .load(adList.get(0).appUrl)
                    .into(animationAdImage);

            animationAdImage.setOnClickListener(new AdClickListener(this));
            // Removed after copying, so adCopyList keeps the three entries queued behind the
            // displayed one.
            adCopyList.remove(0);

        } else {
            // Hidden when the remote AnimationAdStatus value is not 1 or no animation ads are
            // loaded.
            animationAdContainer.setVisibility(View.GONE);
        }

        // Runs on every resume, including right after onCreate, which made its own showNativeAd
        // call into the same containers.
        AdManager.getInstance(this).showNativeAdOnResume(this, findViewById(R.id.native_container), findViewById(R.id.native_space_img), false, AdManager.SIZE_BIG);
    }

    @Override
    public final void onBackPressed() {
        // finish runs only inside the ad callback, so the activity stays open until AdManager
        // invokes it.
        AdManager.showBackAd(this, new ActionCallback() {
            @Override
            public final void callbackCall() {
                finish();
            }
        });
    }

    /**
     * Tiles looked up in onCreate; each id must exist in the layout, since a null result would
     * fail when its listener is set.
     */
    public LinearLayout shortcutLayout,directChatLayout, statusSaverLayout,textEmojiLayout,captionLayout,repeatTextLayout,fackChatLayout,replyLayout,searchLayout;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before any findViewById below, which would otherwise find
        // nothing.
        setContentView((int) R.layout.version_gb_activity_main);
        AdManager.getInstance(this).showNativeAd(this, findViewById(R.id.native_container), findViewById(R.id.native_space_img), false, AdManager.SIZE_BIG);
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // Sends the on-screen back icon through the same back-ad path as the system back
                // button.
                onBackPressed();
            }
        });

        shortcutLayout=findViewById(R.id.shortcut);
        directChatLayout=findViewById(R.id.directChat);
        statusSaverLayout=findViewById(R.id.StatusSaver);
        textEmojiLayout=findViewById(R.id.Textemoji);
        captionLayout=findViewById(R.id.caption);
        repeatTextLayout=findViewById(R.id.RepeatText);
        fackChatLayout=findViewById(R.id.FackChat);

        // The tile is visible only when the remote DownloadStatus value is exactly 1; any other
        // value hides it, though its click listener is still attached below.
        statusSaverLayout.setVisibility(AppConfig.getInt("DownloadStatus")==1 ? View.VISIBLE : View.GONE);
        replyLayout=findViewById(R.id.reply);
        searchLayout=findViewById(R.id.search);

        shortcutLayout.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // Every tile follows this order: the forward ad is shown first, and the target
                // screen starts only from its callback.
                AdManager.showForwardAd(VERSION_MainActivity1.this, new ActionCallback() {
                    public final void callbackCall() {
                        startActivity(new Intent(VERSION_MainActivity1.this, VERSION_ShakeMain.class));
                    }
                });
            }
        });

        directChatLayout.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                AdManager.showForwardAd(VERSION_MainActivity1.this, new ActionCallback() {
                    public final void callbackCall() {
                        startActivity(new Intent(VERSION_MainActivity1.this, VERSION_ChatDirect.class));
                    }
                });
            }
        });

        statusSaverLayout.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                VERSION_MainActivity1 activity = VERSION_MainActivity1.this;
                // Ask for permission first unless it was already granted
                if (!PreferenceStore.readFlag("isPermissionAllow")) {
                    // A title-less dialog asks for permission. Allow hands the activity and the
                    // dialog to AllowClickListener, and the close icon goes to
                    // DismissClickListener. Being cancelable, the dialog can also be closed with
                    // the back key.
                    Dialog dialog = new Dialog(activity, R.style.MyAlertDialogTheme);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.version_leave_layout_dialog_ask_permisstion);
                    dialog.setCancelable(true);
                    dialog.show();
                    dialog.findViewById(R.id.leave_tvAllow).setOnClickListener(new AllowClickListener(activity, dialog, activity));
                    dialog.findViewById(R.id.close_dialog).setOnClickListener(new DismissClickListener(dialog));
                } else {
                    // Once permission is recorded as granted, the interstitial runs and
                    // OpenStatusSaverCallback carries on from there.
                    AdManager.showForwardAd(activity, new OpenStatusSaverCallback(activity));
                }
            }
        });


        textEmojiLayout.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                AdManager.showForwardAd(VERSION_MainActivity1.this, new ActionCallback() {
                    public final void callbackCall() {
                        startActivity(new Intent(VERSION_MainActivity1.this, VERSION_Texttoemoji.class));
                    }


                });
            }
        });

        captionLayout.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                AdManager.showForwardAd(VERSION_MainActivity1.this, new ActionCallback() {
                    public final void callbackCall() {
                        startActivity(new Intent(VERSION_MainActivity1.this, VERSION_Captionitem.class));
                    }
                });
            }
        });

        repeatTextLayout.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                AdManager.showForwardAd(VERSION_MainActivity1.this, new ActionCallback() {
                    public final void callbackCall() {
                        startActivity(new Intent(VERSION_MainActivity1.this, VERSION_RepeatFragActivity.class));
                    }
                });
            }
        });

        fackChatLayout.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                AdManager.showForwardAd(VERSION_MainActivity1.this, new ActionCallback() {
                    public final void callbackCall() {
                        startActivity(new Intent(VERSION_MainActivity1.this, VERSION_MainFackChat.class));
                    }
                });
            }
        });

        replyLayout.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                AdManager.showForwardAd(VERSION_MainActivity1.this, new ActionCallback() {
                    public final void callbackCall() {
                        startActivity(new Intent(VERSION_MainActivity1.this, VERSION_ReplyActivity.class));
                    }
                });
            }
        });

        // The last tile, profile search, keeps the same ad-then-start order as the others.
        searchLayout.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                AdManager.showForwardAd(VERSION_MainActivity1.this, new ActionCallback() {
                    public final void callbackCall() {
                        startActivity(new Intent(VERSION_MainActivity1.this, VERSION_SearchProfileActivity.class));
                    }
                });
            }
        });
    }
}
