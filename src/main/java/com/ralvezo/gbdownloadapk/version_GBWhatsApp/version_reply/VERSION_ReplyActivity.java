/*
 * Screen listing nine messages, loaded from string resources msg1 to msg9, in a vertical
 * RecyclerView, with a native ad and a rotating animation ad around it. onCreate builds the
 * message list once and hands it to MessageAdapter. onResume rebuilds four animation ad items from
 * AdManager.animaList on each return. Back navigation goes through AdManager's back ad, which ends
 * in finish().
 */
package com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_reply;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralvezo.gbdownloadapk.R;

import java.util.ArrayList;
import java.util.Collections;

import app.ads.ActionCallback;
import app.ads.AdItem;
import app.ads.AdManager;
import app.ads.AppConfig;
import replyui.MessageAdapter;
import replyui.ReplyAnimationAdListener;

public class VERSION_ReplyActivity extends AppCompatActivity {
    public RecyclerView messageList;
    public ArrayList<String> messages;
    public long lastActionTime = 0;
    
    // Animation ad components
    public ArrayList<AdItem> adItems;
    public ArrayList<AdItem> adQueue;
    public ImageView animationImage;
    public RelativeLayout animationLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_activity_reply);
        AdManager.getInstance(this).showNativeAd(this,
                findViewById(R.id.native_container),
                findViewById(R.id.native_space_img),
                false,
                AdManager.SIZE_MEDIUM);
        // The arrow click reuses onBackPressed, so the back ad also shows for it.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The order of these adds is the order the messages appear in the list; this list is what
        // the adapter receives.
        messages = new ArrayList<String>();
        messages.add(getResources().getString(R.string.msg1));
        messages.add(getResources().getString(R.string.msg2));
        messages.add(getResources().getString(R.string.msg3));
        messages.add(getResources().getString(R.string.msg4));
        messages.add(getResources().getString(R.string.msg5));
        messages.add(getResources().getString(R.string.msg6));
        messages.add(getResources().getString(R.string.msg7));
        messages.add(getResources().getString(R.string.msg8));
        messages.add(getResources().getString(R.string.msg9));

        messageList = findViewById(R.id.messagerv);
        messageList.setLayoutManager(new LinearLayoutManager(this));//Make vertical list
        MessageAdapter adapter = new MessageAdapter(VERSION_ReplyActivity.this, messages);
        messageList.setAdapter(adapter);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // New lists on every resume keep ads from earlier visits from accumulating.
        adItems = new ArrayList<>();
        adQueue = new ArrayList<>();
        animationImage = findViewById(R.id.ivAnimationAd);
        animationLayout = findViewById(R.id.llAnimationAd);
        
        // Both conditions are needed: the flag must equal 1, and a non-empty animaList keeps the
        // fill loop below from running forever.
        if (AppConfig.getInt("AnimationAdStatus") == 1 && AdManager.animaList != null && !AdManager.animaList.isEmpty()) {
            animationLayout.setVisibility(View.VISIBLE);
            
            // Fill ad items list
            while (adItems.size() < 4) {
                // Repeats animaList until four items are held. Two ads X and Y give X, Y, X, Y;
                // five ads give only the first four.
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
                
            animationImage.setOnClickListener(new ReplyAnimationAdListener(this));
            // The first shuffled item is already loaded into the image, so the queue keeps the
            // other three.
            adQueue.remove(0);
        } else {
            animationLayout.setVisibility(View.GONE);
        }

        AdManager.getInstance(this).showNativeAdOnResume(
                VERSION_ReplyActivity.this,
                findViewById(R.id.native_container),
                findViewById(R.id.native_space_img),
                false,
                AdManager.SIZE_MEDIUM);
    }

    @Override
    public final void onBackPressed() {
        // The activity closes only when AdManager calls back; until then it stays on screen.
        AdManager.showBackAd(VERSION_ReplyActivity.this, new ActionCallback() {
            @Override
            public void callbackCall() {
                finish();
            }
        });
    }
}
