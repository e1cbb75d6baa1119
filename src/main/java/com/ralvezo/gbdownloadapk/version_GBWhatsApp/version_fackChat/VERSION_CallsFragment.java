/*
 * Fake-call setup tab: the user enters a caller name, optionally picks a photo, and starts the
 * call screen. onCreate styles the tab bar with calls selected and routes every click to onClick.
 * The photo pick returns through onActivityResult, which stores the URI that the call-start
 * callback reads later. Chat and status taps replace this screen with the matching tab after the
 * forward ad, and onResume rebuilds the animation-ad strip each time the screen returns.
 */
package com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_fackChat;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.ralvezo.gbdownloadapk.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;

import app.ads.ActionCallback;
import app.ads.AdItem;
import app.ads.AdManager;
import app.ads.AppConfig;
import app.chat.CallsUrlClickListener;

/**
 * The calls tab: a caller's name and photo start the fake call (VERSION_Calls with ID 1).
 * Switching tabs starts the other screen and closes this one, after the forward ad.
 */
public class VERSION_CallsFragment extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request code that ties the gallery pick to onActivityResult; results with any other code are
     * ignored.
     */
    private static final int IMAGE_PICKER_REQUEST = 104;
    public EditText nameInput;
    public CircleImageView profileImage;
    /**
     * The chosen photo stays null until a pick succeeds; until then the call is started without
     * PROFILEPIC.
     */
    public Uri profileUri;
    public ArrayList<AdItem> adItems;
    /**
     * The shuffled four items minus the one on screen, so adItems index 0 is shown and adQueue
     * holds the other three.
     */
    public ArrayList<AdItem> adQueue;
    public ImageView animationAdImage;
    public RelativeLayout animationAdLayout;
    public long lastTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_activity_calls_fragment);
        AdManager.getInstance(this).showNativeAd(this,
                findViewById(R.id.native_container),
                findViewById(R.id.native_space_img), false, AdManager.SIZE_MEDIUM);
        ((TextView) findViewById(R.id.chattext)).setTextColor(getResources().getColor(R.color.tabunselect));
        ((TextView) findViewById(R.id.statustext)).setTextColor(getResources().getColor(R.color.tabunselect));
        ((TextView) findViewById(R.id.callstext)).setTextColor(getResources().getColor(R.color.white));
        // Only the calls underline shows, matching the white calls label.
        findViewById(R.id.chatline).setVisibility(View.INVISIBLE);
        findViewById(R.id.statusline).setVisibility(View.INVISIBLE);
        findViewById(R.id.callsline).setVisibility(View.VISIBLE);
        nameInput = findViewById(R.id.call_name);
        profileImage = findViewById(R.id.call_profile);
        findViewById(R.id.chat).setOnClickListener(this);
        findViewById(R.id.status).setOnClickListener(this);
        profileImage.setOnClickListener(this);
        findViewById(R.id.call_start).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        adItems = new ArrayList<>();
        adQueue = new ArrayList<>();
        animationAdImage = findViewById(R.id.ivAnimationAd);
        animationAdLayout = findViewById(R.id.llAnimationAd);
        // Four items, cycling animaList, as on the other chat screens.
        if (AppConfig.getInt("AnimationAdStatus") == 1 && AdManager.animaList != null && !AdManager.animaList.isEmpty()) {
            animationAdLayout.setVisibility(View.VISIBLE);
            while (adItems.size() < 4) {
                for (AdItem item : AdManager.animaList) {
                    adItems.add(item);
                    if (adItems.size() >= 4) {
                        break;
                    }
                }
            }
            Collections.shuffle(adItems);
            adQueue.addAll(adItems);
            Glide.with(this).load(adItems.get(0).appUrl).into(animationAdImage);
            animationAdImage.setOnClickListener(new CallsUrlClickListener(this));
            // remove(0) drops by index, not by object, so with a shuffled B, A, C, A the image
            // shows B and adQueue keeps A, C, A.
            adQueue.remove(0);
        } else {
            animationAdLayout.setVisibility(View.GONE);
        }
        AdManager.getInstance(this).showNativeAdOnResume(this,
                findViewById(R.id.native_container),
                findViewById(R.id.native_space_img), false, AdManager.SIZE_MEDIUM);
    }

    @Override
    public void onBackPressed() {
        AdManager.showBackAd(this, new ActionCallback() {
            @Override
            public void callbackCall() {
                finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves the earlier photo and URI in place.
        if (resultCode == RESULT_OK && requestCode == IMAGE_PICKER_REQUEST && data != null) {
            profileUri = data.getData();
            profileImage.setImageURI(profileUri);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.call_profile) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), IMAGE_PICKER_REQUEST);
        } else if (id == R.id.call_start) {
            // The name is read at tap time and captured for the callback, while the photo URI is
            // read only when the callback runs after the ad.
            final String name = nameInput.getText().toString();
            // Only an empty string is refused; a name made of spaces passes.
            if (name.isEmpty()) {
                Toast.makeText(this, "Please Enter Name", Toast.LENGTH_SHORT).show();
                return;
            }
            AdManager.showForwardAd(this, new ActionCallback() {
                @Override
                public void callbackCall() {
                    Intent intent = new Intent(VERSION_CallsFragment.this, VERSION_Calls.class);
                    // ID is always 1 from this screen. PROFILEPIC is added only when a photo was
                    // picked, and it is carried as the URI's string form.
                    intent.putExtra("ID", 1);
                    intent.putExtra("NAME", name);
                    if (profileUri != null) {
                        intent.putExtra("PROFILEPIC", profileUri.toString());
                    }
                    startActivity(intent);
                }
            });
        } else {
            // Any other click is a tab: chat opens VERSION_MainFackChat, and everything else, here
            // the status tab, opens VERSION_StausFragment.
            final Class<?> tab = id == R.id.chat ? VERSION_MainFackChat.class : VERSION_StausFragment.class;
            AdManager.showForwardAd(this, new ActionCallback() {
                @Override
                public void callbackCall() {
                    startActivity(new Intent(VERSION_CallsFragment.this, tab));
                    // Finishing after starting the tab makes tabs replace each other rather than
                    // stack, and overridePendingTransition(0, 0) drops the switch animation.
                    finish();
                    overridePendingTransition(0, 0);
                }
            });
        }
    }
}
