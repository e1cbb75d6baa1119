/*
 * Activity for a saved-status screen that lists image and video files under
 * Download/<app_name1>/status/ on external storage in a two-column grid. loadStatusFiles walks
 * that folder tree, stores matching files in the static PackageChecker.statusFiles and builds the
 * grid adapter from them. It runs in onCreate and again on every onResume. The Chat and Calls
 * tabs, and the Statuses, Image and Video sub-tabs, open other activities after a forward ad and
 * close this one. Tapping a grid item opens VERSION_ShowItem. A "no data" text replaces the grid
 * when no files are found.
 */
package com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_fackChat;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import util.DebugLog;

import com.bumptech.glide.Glide;
import com.ralvezo.gbdownloadapk.R;
import com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_staussaver.version_Activity.VERSION_ShowItem;

import app.chat.StatusDownloadUrlClickListener;
import app.ads.ActionCallback;
import app.ads.AdItem;
import app.ads.AdManager;
import app.ads.AppConfig;
import app.status.ui.StatusGridAdapter;

import callbacks.ItemClickListener;
import status.StatusAdapter;
import util.PackageChecker;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class VERSION_StatusDownloadActivity extends AppCompatActivity {
    public LinearLayout chatTab;
    public LinearLayout statusTab;
    public LinearLayout callsTab;
    public View chatLine;
    public View statusLine;
    public View callsLine;
    public RecyclerView statusGrid;
    /**
     * Appended after the app-name folder to form filePath.
     */
    public String statusFolder = "/status/";
    public String filePath;
    public File statusDir;
    public ProgressBar progressBar;
    /**
     * Built by loadStatusFiles; it is null until loadStatusFiles first runs.
     */
    public StatusGridAdapter statusAdapter;
    public TextView noDataText;
    public StatusAdapter statusAdapterHelper;
    public ItemClickListener itemClickListener;
    public LinearLayout statusesTab;
    public LinearLayout imageTab;
    public LinearLayout videoTab;
    public LinearLayout savedTab;
    public View statusesLine;
    public View imageLine;
    public View videoLine;
    public View savedLine;
    public long lastTime = 0;
    public RelativeLayout animationAdLayout;
    public ImageView animationAdImage;
    public ArrayList<AdItem> animAds;
    public ArrayList<AdItem> animAdsCopy;

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_activity_status_download);
        // With app_name1 set to "Name", this gives "/Download/Name/status/", which is then put
        // after the external storage path.
        String a = DebugLog.newBuilder("/Download/").append(getResources().getString(R.string.app_name1)).append(this.statusFolder).toString();
        String str = Environment.getExternalStorageDirectory() + a;
        this.filePath = str;
        Log.e("value2", str);
        // Fixed once here; every loadStatusFiles call reads this folder.
        this.statusDir = new File(this.filePath);
        LayoutAnimationController animationController = AnimationUtils.loadLayoutAnimation(VERSION_StatusDownloadActivity.this, R.anim.layout_animation_from_bottom);
        progressBar = findViewById(R.id.progressbar_fragment);
        statusGrid = findViewById(R.id.recyclerView_fragment);
        noDataText = findViewById(R.id.textView_nodata_fragment);
        // All three views start hidden until the file count decides which ones to show.
        noDataText.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        statusGrid.setVisibility(View.GONE);
        statusGrid.setHasFixedSize(true);
        // Two grid columns.
        statusGrid.setLayoutManager(new GridLayoutManager(this, 2));
        statusGrid.setLayoutAnimation(animationController);
        chatTab = findViewById(R.id.chat);
        statusTab = findViewById(R.id.status);
        callsTab = findViewById(R.id.calls);
        TextView chatText = findViewById(R.id.chattext);
        TextView statusText = findViewById(R.id.statustext);
        TextView callsText = findViewById(R.id.callstext);
        chatLine = findViewById(R.id.chatline);
        statusLine = findViewById(R.id.statusline);
        callsLine = findViewById(R.id.callsline);
        // Looked up here because the sub-tab underlines are set below.
        statusesLine = findViewById(R.id.statusesline);
        chatTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.showForwardAd(VERSION_StatusDownloadActivity.this, new ActionCallback() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(VERSION_StatusDownloadActivity.this, VERSION_MainFackChat.class));
                        finish();
                        overridePendingTransition(0, 0);
                    }
                });
            }
        });
        // This screen belongs to the Status tab, so tapping it does nothing.
        statusTab.setOnClickListener(new StatusTabClickListener());

        callsTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.showForwardAd(VERSION_StatusDownloadActivity.this, new ActionCallback() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(VERSION_StatusDownloadActivity.this, VERSION_CallsFragment.class));
                        finish();
                        overridePendingTransition(0, 0);
                    }
                });
            }
        });
        imageTab = findViewById(R.id.image);
        videoTab = findViewById(R.id.video);
        savedTab = findViewById(R.id.saved);
        statusesTab = findViewById(R.id.statuses);
        imageLine = findViewById(R.id.imageline);
        videoLine = findViewById(R.id.videoline);
        savedLine = findViewById(R.id.savedline);
        // Saved is the current sub-tab, so only its underline is shown.
        statusesLine.setVisibility(View.INVISIBLE);
        imageLine.setVisibility(View.INVISIBLE);
        videoLine.setVisibility(View.INVISIBLE);
        savedLine.setVisibility(View.VISIBLE);
        // On API 30 and up, one Statuses tab replaces the separate Image and Video tabs.
        if (Build.VERSION.SDK_INT > 29) {
            statusesTab.setVisibility(View.VISIBLE);
            imageTab.setVisibility(View.GONE);
            videoTab.setVisibility(View.GONE);
        } else {
            statusesTab.setVisibility(View.GONE);
            imageTab.setVisibility(View.VISIBLE);
            videoTab.setVisibility(View.VISIBLE);
        }
        // Handed to StatusAdapter below. It sends the tapped position and the list string as
        // "type" to VERSION_ShowItem, with "from" set to "fromdownload".
        itemClickListener = new ItemClickListener() {
            @Override
            public void onItemClick(final int position, final String list) {
                AdManager.showForwardAd(VERSION_StatusDownloadActivity.this, new ActionCallback() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(VERSION_StatusDownloadActivity.this, VERSION_ShowItem.class)
                                .putExtra("position", position)
                                .putExtra("type", list)
                                .putExtra("from", "fromdownload"));
                    }
                });
            }
        };
        statusesTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.showForwardAd(VERSION_StatusDownloadActivity.this, new ActionCallback() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(VERSION_StatusDownloadActivity.this, VERSION_StausFragment.class));
                        finish();
                        overridePendingTransition(0, 0);
                    }
                });
            }
        });
        // The Image tab opens the same activity as the Statuses tab.
        imageTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.showForwardAd(VERSION_StatusDownloadActivity.this, new ActionCallback() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(VERSION_StatusDownloadActivity.this, VERSION_StausFragment.class));
                        finish();
                        overridePendingTransition(0, 0);
                    }
                });
            }
        });
        videoTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.showForwardAd(VERSION_StatusDownloadActivity.this, new ActionCallback() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(VERSION_StatusDownloadActivity.this, VERSION_StatusVideoActivity.class));
                        finish();
                        overridePendingTransition(0, 0);
                    }
                });
            }
        });
        // Saved is this screen, so tapping it does nothing.
        savedTab.setOnClickListener(new SavedClickListener());
        // Built before loadStatusFiles, whose adapter constructor takes it.
        statusAdapterHelper = new StatusAdapter(VERSION_StatusDownloadActivity.this, itemClickListener);
        loadStatusFiles();
        // statusAdapter was just set by loadStatusFiles; the grid gets it, and a native ad is
        // shown, only when at least one file was found.
        if (PackageChecker.statusFiles.size() == 0) {
            noDataText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            statusGrid.setVisibility(View.GONE);
        } else {
            noDataText.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            statusGrid.setVisibility(View.VISIBLE);
            statusGrid.setAdapter(statusAdapter);
            AdManager.getInstance(VERSION_StatusDownloadActivity.this).showNativeAd(VERSION_StatusDownloadActivity.this, findViewById(R.id.native_container), findViewById(R.id.native_space_img), false, AdManager.SIZE_MEDIUM);
        }
    }

    @SuppressLint("WrongConstant")
    public final void loadStatusFiles() {
        // The shared list is emptied first, then replaced by the newly built list at the end.
        PackageChecker.statusFiles.clear();
        ArrayList<File> fileArrayList = new ArrayList<>();
        // A FIFO queue makes this a breadth-first walk: top-level entries come first, then each
        // subfolder's entries are added to the back.
        Queue<File> dirs = new LinkedList<>();
        try {
            // Walk the folder tree and collect image and video files
            List<File> files1 = Arrays.asList(statusDir.listFiles());
            dirs.addAll(files1);
            while(!dirs.isEmpty()) {
                File dir = dirs.remove();
                if (dir.isDirectory()) {
                    files1 = Arrays.asList(dir.listFiles());
                    dirs.addAll(files1);
                }else if (dir.getName().endsWith(".png") || dir.getName().endsWith(".jpg") || dir.getName().endsWith(".gif") || dir.getName().endsWith(".mp4")) {
                    fileArrayList.add(dir);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        PackageChecker.statusFiles = fileArrayList;
        // A new adapter is built on every call from the new list and the shared helper.
        statusAdapter = new StatusGridAdapter(VERSION_StatusDownloadActivity.this, PackageChecker.statusFiles, "all", "down", statusAdapterHelper);
    }

    @Override
    public void onResume() {
        super.onResume();
        animAds = new ArrayList<>();
        animAdsCopy = new ArrayList<>();
        animationAdImage = findViewById(R.id.ivAnimationAd);
        animationAdLayout = findViewById(R.id.llAnimationAd);
        // As on the chat screen, an empty animaList would keep the while loop below from ever
        // ending.
        if (AppConfig.getInt("AnimationAdStatus") == 1 && (AdManager.animaList != null && !AdManager.animaList.isEmpty())) {
            animationAdLayout.setVisibility(View.VISIBLE);
            // Repeats animaList until four items are taken. For example, with A and B the list
            // becomes A, B, A, B before shuffling.
            while (animAds.size() < 4) {
                for (
                        AdItem imageItem :
                        AdManager.animaList) {
                    animAds.add(imageItem);
                    if (animAds.size() >= 4) {
                        break;
                    }
                }
            }
            // Shuffled so a random item is shown; the copy drops that first item and keeps the
            // other three.
            Collections.shuffle(animAds);
            animAdsCopy.addAll(animAds);
            Glide.with(VERSION_StatusDownloadActivity.this).load(animAds.get(0).appUrl).into(animationAdImage);
            animationAdImage.setOnClickListener(new StatusDownloadUrlClickListener(VERSION_StatusDownloadActivity.this));
            animAdsCopy.remove(0);
        } else {
            animationAdLayout.setVisibility(View.GONE);
        }
        // Rescanned on each resume so files saved while away appear. On first start the scan runs
        // twice, in onCreate and here.
        loadStatusFiles();
        if (PackageChecker.statusFiles.size() == 0) {
            noDataText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            statusGrid.setVisibility(View.GONE);
        } else {
            noDataText.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            statusGrid.setVisibility(View.VISIBLE);
            statusGrid.setAdapter(statusAdapter);
            AdManager.getInstance(VERSION_StatusDownloadActivity.this).showNativeAdOnResume(VERSION_StatusDownloadActivity.this, findViewById(R.id.native_container), findViewById(R.id.native_space_img), false, AdManager.SIZE_MEDIUM);
        }
    }

    @Override
    public void onBackPressed() {
        AdManager.getInstance(VERSION_StatusDownloadActivity.this);
        // finish() runs only from the callback, after the back ad flow.
        AdManager.showBackAd(VERSION_StatusDownloadActivity.this, new ActionCallback() {
            @Override
            public void callbackCall() {
                finish();
            }
        });

    }
}
