/*
 * Lists the bio entries saved as favorites in a vertical RecyclerView and shows an empty-state
 * layout instead when the database returns none. onCreate wires the views and builds the list, and
 * onResume builds it again from a new query, so on first launch the list is built twice. onResume
 * also refreshes a native ad and a promo image. The adapter reports a removal through a callback;
 * the activity then deletes that row and hands a freshly queried list to the same adapter. A back
 * press goes through a back ad, and that ad's callback finishes the activity.
 */
package com.ralvezo.gbdownloadapk.ChatStyle.Bio.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAdLayout;
import com.ralvezo.gbdownloadapk.ChatStyle.Bio.adapters.VERSION_Bio_FavoritesbioAdapter;
import com.ralvezo.gbdownloadapk.ChatStyle.Bio.dataclass.VERSION_Bio_Model;
import com.ralvezo.gbdownloadapk.ChatStyle.Bio.dataclass.VERSION_SQLLightDatabase;
import com.ralvezo.gbdownloadapk.ChatStyle.Bio.extraclass.VERSION_Bio_SpacesItemDecoration;
import com.ralvezo.gbdownloadapk.ChatStyle.Bio.interfaces.VERSION_Bio_OnRemoveFromFav;
import com.ralvezo.gbdownloadapk.R;
import com.ralvezo.gbdownloadapk.VERSION_activity.VERSION_WebApplication;

import java.util.ArrayList;
import java.util.Collections;

import app.ads.ActionCallback;
import app.ads.AdItem;
import app.ads.AdManager;
import app.ads.AppConfig;

@SuppressLint("WrongConstant")
public class VERSION_Bio_FavoriteBioFragment extends AppCompatActivity {
    public LinearLayout recyclelayout;
    public RecyclerView recyclerView ;
    /**
     * Replaced on each database read rather than changed in place, so it always refers to the
     * latest query result.
     */
    public ArrayList<VERSION_Bio_Model> arrayList = new ArrayList<>();
    public VERSION_Bio_FavoritesbioAdapter favoritesbioAdapter;
    public VERSION_SQLLightDatabase sqlLightDatabase;
    public LinearLayout emptylayout;
    public Context context;
    private ImageView iv_back;
    private ImageView ivAnimationAd;
    private RelativeLayout llAnimationAd;
    private ArrayList<AdItem> repeatedList,repeatedList2;
    /**
     * Time of the last accepted promo-image tap on the elapsedRealtime clock; starting at 0 lets
     * the first tap through unless the device booted less than a second ago.
     */
    private long mLastClickTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_bio_showfavlist_layout);

        int adpostion = VERSION_WebApplication.counter;
        AdManager.getInstance(this).showNativeAd(this,
                findViewById(R.id.native_container),
                findViewById(R.id.native_space_img), false, AdManager.SIZE_MEDIUM);

        iv_back = findViewById(R.id.iv_back);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        sqlLightDatabase = new VERSION_SQLLightDatabase(this);

        emptylayout = findViewById(R.id.emptylayout);
        recyclelayout = findViewById(R.id.fragmentlayout);
        recyclerView = findViewById(R.id.favrecycle);
       Log.e("getdata", "..." + sqlLightDatabase.getfavdata() + context);
        new LinearLayoutManager(this).setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each item gets 25 px on the left, right and top; only views with no adapter position get
        // bottom spacing.
        recyclerView.addItemDecoration(new VERSION_Bio_SpacesItemDecoration(25));
        recyclerView.setNestedScrollingEnabled(false);

        displaymyFavorites();
    }


    /**
     * Creates a new adapter each time it runs, from onCreate and again from onResume, so each run
     * replaces the earlier adapter with one built from a fresh query.
     */
    private void displaymyFavorites() {
        arrayList = sqlLightDatabase.getfavdata();
        // An empty result hides the list and shows emptylayout, but the adapter below is still
        // created and attached.
        if (arrayList.size() == 0) {
            emptylayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptylayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
         favoritesbioAdapter = new VERSION_Bio_FavoritesbioAdapter(this, arrayList);
        // The adapter's remove action calls back into this activity, which handles the database
        // deletion.
        favoritesbioAdapter.onItemClickListener(new VERSION_Bio_OnRemoveFromFav() {
            @Override
            public void removeitem(VERSION_Bio_Model contactModel) {
                remove(contactModel);
            }
        });
        recyclerView.setAdapter(favoritesbioAdapter);

    }

    @Override
    public void onBackPressed() {
        // finish runs only inside the ad callback, so the activity stays open until AdManager
        // invokes it.
        AdManager.getInstance(this).showBackAd(this, new ActionCallback() {
            @Override
            public void callbackCall() {
                finish();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // 4 is the number of entries the promo list is filled to before shuffling.
        setCustomAnimLogo(this, 4);
        displaymyFavorites();
        AdManager.getInstance(this).showNativeAdOnResume(this, findViewById(R.id.native_container),
                findViewById(R.id.native_space_img), false, AdManager.SIZE_MEDIUM);

    }


    /**
     * Deletes the entry and then refreshes the list. updateNewData needs favoritesbioAdapter,
     * which displaymyFavorites has already created.
     */
    public void remove(VERSION_Bio_Model bioModel)
    {
        sqlLightDatabase.deleteOne(bioModel);
        updateNewData();
    }


    @SuppressLint("WrongConstant")
    public void updateNewData() {
        // Applies the same visibility switch as displaymyFavorites, but passes the new list to the
        // existing adapter instead of replacing the adapter.
        arrayList = sqlLightDatabase.getfavdata();
        if (arrayList.size() == 0) {
            emptylayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptylayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        favoritesbioAdapter.updateList(arrayList);
    }

    /**
     * Fills repeatedList to repeatCount entries by cycling through AdManager.animaList, shuffles
     * it, and loads the first entry's appUrl image; a tap opens the first entry's appName as a
     * link.
     */
    private void setCustomAnimLogo(Activity activity, final int repeatCount) {
        repeatedList = new ArrayList<>();
        repeatedList2 = new ArrayList<>();
        ivAnimationAd = (ImageView) findViewById(R.id.ivAnimationAd);
        llAnimationAd = (RelativeLayout) findViewById(R.id.llAnimationAd);
        // The image is shown only when AnimationAdStatus is 1 and animaList has items; the
        // non-empty check also stops the fill loop below from running forever.
        if (AppConfig.getInt("AnimationAdStatus") == 1
                && AdManager.animaList != null && !AdManager.animaList.isEmpty()) {
            llAnimationAd.setVisibility(View.VISIBLE);
            // For example, with ads A, B, C and repeatCount 4, the first pass adds A, B and C, the
            // second adds A and breaks, giving A, B, C, A before the shuffle.
            while (repeatedList.size() < repeatCount) {
                for (AdItem item : AdManager.animaList) {
                    repeatedList.add(item);
                    if (repeatedList.size() >= repeatCount) {
                        break;
                    }
                }
            }

            Collections.shuffle(repeatedList);
            // repeatedList2 copies the shuffled order, then drops its first entry after the click
            // handler is set.
            repeatedList2.addAll(repeatedList);
            Glide.with(activity).load(repeatedList.get(0).appUrl).into(ivAnimationAd);
            ivAnimationAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mis-clicking prevention, using threshold of 1000 ms
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    // The listener reads the field at tap time, so the entry opened is the head of
                    // whichever list the latest setCustomAnimLogo call built.
                    Uri uri = Uri.parse(repeatedList.get(0).appName);
                    Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uri);
                    // If no app can handle the link, the exception is caught and the tap does
                    // nothing instead of crashing.
                    try {
                        startActivity(launchBrowser);
                    } catch (ActivityNotFoundException e) {
                        // No activity can open the link
                    }
                }
            });
            repeatedList2.remove(0);
        } else {
            // The promo area is hidden when the config flag is off or the ad list is null or
            // empty.
            llAnimationAd.setVisibility(View.GONE);
        }
    }
}
