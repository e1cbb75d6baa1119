/*
 * Scan history screen. onCreate reads every row of the qr_scanResult table into the static
 * historyUrls and historyTimes lists, highest id first. It then binds them to a HistoryAdapter and
 * switches between the list and the empty-state layout. onResume builds the same four-entry
 * animated ad rotation as the QR main screen. The native ad is shown, on creation and again on
 * resume, only when there is at least one history entry. Back navigation runs a back ad and then
 * finishes.
 */
package com.ralvezo.gbdownloadapk.version_Other.version_qrcode;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import util.DebugLog;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAdLayout;
import com.ralvezo.gbdownloadapk.R;

import java.util.ArrayList;
import java.util.Collections;

import app.ads.ActionCallback;
import app.ads.AdItem;
import app.ads.AdManager;
import app.ads.AppConfig;

import qrcode.HistoryAdClickListener;
import qrcode.HistoryAdapter;

import database.HistoryDatabase;

public class VERSION_ViewHistoryActivity extends AppCompatActivity {
    public RecyclerView historyList;
    public LinearLayout emptyLayout;

    public HistoryDatabase historyDb;
    public long lastPressTime;
    /**
     * These static fields are shared by all instances and are replaced on each onCreate. onResume
     * reads historyUrls and relies on onCreate having set it first.
     */
    public static int historyCount;
    public static ArrayList<String> historyUrls;
    public static ArrayList<String> historyTimes;


    public ArrayList<AdItem> adList;
    /**
     * Holds the shuffled adList minus the displayed first entry.
     */
    public ArrayList<AdItem> shuffledAdList;
    public ImageView adImage;
    public RelativeLayout adLayout;

    public VERSION_ViewHistoryActivity() {
        this.lastPressTime = 0L;

    }

    @Override
    @SuppressLint({"WrongConstant"})
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.version_activity_view_history);
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(v -> onBackPressed());

        this.historyDb = new HistoryDatabase(this);
        emptyLayout = findViewById(R.id.nofound);
        historyList = findViewById(R.id.scan_history);
        historyList.setLayoutManager(new LinearLayoutManager(this));
        final HistoryDatabase historyDatabase = this.historyDb;
        historyUrls = new ArrayList<>();
        historyTimes = new ArrayList<>();
        // The count is reset before the query so a failed read does not leave an older value.
        VERSION_ViewHistoryActivity.historyCount = 0;
        final SQLiteDatabase database = historyDatabase.getWritableDatabase();
        // The handle is stored on the helper's own database field. It is closed at the end of the
        // read, after the cursor.
        historyDatabase.database = database;
        // Rows come back ordered by id descending, so the highest id is first in both lists. The
        // URL and time lists stay index-aligned.
        final Cursor rawQuery = database.rawQuery("select *from qr_scanResult order by id desc", null);
        VERSION_ViewHistoryActivity.historyCount = rawQuery.getCount();
        if (rawQuery.moveToFirst()) {
            do {
                final String string = rawQuery.getString(rawQuery.getColumnIndex("web_url"));
                final String string2 = rawQuery.getString(rawQuery.getColumnIndex("search_time"));
                VERSION_ViewHistoryActivity.historyUrls.add(string);
                VERSION_ViewHistoryActivity.historyTimes.add(string2);
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        database.close();
        Log.d("Datasend", DebugLog.newBuilder("Data send to userURL IS").append(VERSION_ViewHistoryActivity.historyUrls).toString());
        historyList.setAdapter(new HistoryAdapter(this, VERSION_ViewHistoryActivity.historyUrls, VERSION_ViewHistoryActivity.historyTimes));
        // With zero rows, this block shows the list, but the size check below then hides it and
        // shows the empty layout. So the later block decides what is visible.
        if (VERSION_ViewHistoryActivity.historyCount == 0) {
            historyList.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
        // Both lists were just created above, so they are non-null here, and only the size
        // decides.
        if (VERSION_ViewHistoryActivity.historyUrls != null) {
            if (VERSION_ViewHistoryActivity.historyUrls.size() < 1) {
                historyList.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                historyList.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            }
        }
        // The native ad is skipped when the history is empty, leaving the empty-state layout on
        // its own.
        if (VERSION_ViewHistoryActivity.historyUrls.size() > 0) {
            NativeAdLayout native_container = findViewById(R.id.native_container);
            ImageView native_space = findViewById(R.id.native_space_img);
            AdManager.getInstance(this).showNativeAd(this, native_container, native_space, false, AdManager.SIZE_MEDIUM);

        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        this.adList = new ArrayList<>();
        this.shuffledAdList = new ArrayList<>();
        this.adImage = findViewById(R.id.ivAnimationAd);
        this.adLayout = findViewById(R.id.llAnimationAd);
        if (AppConfig.getInt("AnimationAdStatus") == 1 && AdManager.animaList != null && !AdManager.animaList.isEmpty()) {
            this.adLayout.setVisibility(View.VISIBLE);
            // repeat the available ads until there are four of them
            while (this.adList.size() < 4) {
                for (final AdItem adItem : AdManager.animaList) {
                    this.adList.add(adItem);
                    if (this.adList.size() >= 4) {
                        break;
                    }
                }
            }
            Collections.shuffle(this.adList);
            this.shuffledAdList.addAll(this.adList);
            Glide.with(this).load(this.adList.get(0).appUrl).into(this.adImage);
            // Only the first shuffled ad is loaded and made clickable.
            this.adImage.setOnClickListener(new HistoryAdClickListener(this));
            this.shuffledAdList.remove(0);
        } else {
            this.adLayout.setVisibility(View.GONE);
        }
        // Same empty-history rule as onCreate, using the list that onCreate built.
        if (VERSION_ViewHistoryActivity.historyUrls.size() > 0) {
            NativeAdLayout native_container = findViewById(R.id.native_container);
            ImageView native_space = findViewById(R.id.native_space_img);
            AdManager.getInstance(this).showNativeAdOnResume(this, native_container, native_space, false, AdManager.SIZE_MEDIUM);

        }

    }

    @Override
    public final void onBackPressed() {
        AdManager.getInstance(this);
        // The screen closes only when AdManager invokes this callback.
        AdManager.showBackAd(this, new ActionCallback() {
            @Override
            public void callbackCall() {
                VERSION_ViewHistoryActivity.this.finish();
            }
        });
    }

}
