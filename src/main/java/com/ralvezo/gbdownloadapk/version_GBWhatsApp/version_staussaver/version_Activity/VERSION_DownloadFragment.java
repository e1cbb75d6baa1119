/*
 * Activity that lists the media saved under Download/<app name>/status/ in a two-column grid.
 * loadFiles scans that folder tree, stores the result in the static PackageChecker.statusFiles and
 * builds a StatusGridAdapter over it. onCreate and onResume use that list to show either the empty
 * message or the grid together with a native ad. Item and tab clicks pass through a forward ad
 * before they open VERSION_ShowItem or another screen. When the AnimationAdStatus setting is 1,
 * onResume also shows one of four shuffled animation ads.
 */
package com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_staussaver.version_Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdItem;
import app.ads.AdManager;
import app.ads.ActionCallback;
import app.ads.AppConfig;
import app.status.DownloadClickListener;
import app.status.ui.StatusGridAdapter;
import app.uri.BaseActivity;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAdLayout;
import com.ralvezo.gbdownloadapk.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;

import callbacks.ItemClickListener;
import util.PackageChecker;
import status.StatusAdapter;

public class VERSION_DownloadFragment extends BaseActivity {

    public StatusAdapter statusAdapter;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public String statusPath;
    public TextView noDataText;
    public File statusDir;
    public ItemClickListener itemClickListener;
    public String statusFolder = "/status/";
    public StatusGridAdapter gridAdapter;
    public LinearLayout imageTab, videoTab, savedTab, statusTab;
    /**
     * animationAds holds the four ads picked on each resume; remainingAds holds the same ads minus
     * the one shown.
     */
    public ArrayList<AdItem> animationAds, remainingAds;
    public ImageView animationAdImage;
    public RelativeLayout animationAdLayout;
    public long lastLoadTime = 0;

    /**
     * The activity closes only through the showBackAd callback.
     */
    public void onBackPressed() {
        AdManager.getInstance(VERSION_DownloadFragment.this);
        AdManager.showBackAd(VERSION_DownloadFragment.this, new ActionCallback() {
            @Override
            public void callbackCall() {
                finish();
            }
        });
    }

    @SuppressLint("WrongConstant")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.version_fragment);

        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });

        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        // For storage root /storage/emulated/0 and an app name N, this gives
        // /storage/emulated/0/Download/N/status/.
        statusPath = externalStorageDirectory + "/Download/" + getResources().getString(R.string.app_name1) + statusFolder;
        this.statusDir = new File(this.statusPath);
        this.progressBar = (ProgressBar) findViewById(R.id.progressbar_fragment);
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerView_fragment);
        this.noDataText = (TextView) findViewById(R.id.textView_nodata_fragment);
        // All three views start hidden until the list check below picks the one to show.
        this.noDataText.setVisibility(View.GONE);
        this.progressBar.setVisibility(View.GONE);
        this.recyclerView.setVisibility(View.GONE);


        imageTab = findViewById(R.id.image);
        videoTab = findViewById(R.id.video);
        savedTab = findViewById(R.id.saved);
        statusTab = findViewById(R.id.status);

        int buildSdk = Build.VERSION.SDK_INT;

        // Above API 29, a single status tab replaces the separate image and video tabs.
        if (buildSdk > 29) {
            statusTab.setVisibility(View.VISIBLE);
            imageTab.setVisibility(View.GONE);
            videoTab.setVisibility(View.GONE);
        } else {
            statusTab.setVisibility(View.GONE);
            imageTab.setVisibility(View.VISIBLE);
            videoTab.setVisibility(View.VISIBLE);
        }

        statusTab.setBackground(getResources().getDrawable(R.drawable.version_btnunselected));
        imageTab.setBackground(getResources().getDrawable(R.drawable.version_btnunselected));
        videoTab.setBackground(getResources().getDrawable(R.drawable.version_btnunselected));
        // The saved tab gets the selected background because this screen is the saved list.
        savedTab.setBackground(getResources().getDrawable(R.drawable.version_btnselected));

        // Must be assigned before loadFiles runs, since loadFiles passes this.itemClickListener to
        // each new StatusAdapter; VERSION_ShowItem receives the position, the type and from =
        // fromdownload.
        this.itemClickListener = new ItemClickListener() {
            @Override
            public void onItemClick(int position, String type) {

                AdManager.getInstance(VERSION_DownloadFragment.this);
                AdManager.showForwardAd(VERSION_DownloadFragment.this, new ActionCallback() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(VERSION_DownloadFragment.this, VERSION_ShowItem.class).putExtra("position", position).putExtra("type", type).putExtra("from", "fromdownload"));
                    }
                });
            }
        };
        // The status and image tabs both open VERSION_StatusActivity; each tab finishes this
        // screen and passes 0, 0 to overridePendingTransition so the switch is not animated.
        statusTab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AdManager.getInstance(VERSION_DownloadFragment.this);
                AdManager.showForwardAd(VERSION_DownloadFragment.this, new ActionCallback() {
                    @Override
                    public void callbackCall() {
                        VERSION_DownloadFragment.this.startActivity(new Intent(VERSION_DownloadFragment.this, VERSION_StatusActivity.class));
                        VERSION_DownloadFragment.this.finish();
                        VERSION_DownloadFragment.this.overridePendingTransition(0, 0);
                    }
                });
            }
        });

        imageTab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AdManager.getInstance(VERSION_DownloadFragment.this);
                AdManager.showForwardAd(VERSION_DownloadFragment.this, new ActionCallback() {
                    @Override
                    public void callbackCall() {
                        VERSION_DownloadFragment.this.startActivity(new Intent(VERSION_DownloadFragment.this, VERSION_StatusActivity.class));
                        VERSION_DownloadFragment.this.finish();
                        VERSION_DownloadFragment.this.overridePendingTransition(0, 0);
                    }
                });
            }
        });

        videoTab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AdManager.getInstance(VERSION_DownloadFragment.this);
                AdManager.showForwardAd(VERSION_DownloadFragment.this, new ActionCallback() {
                    @Override
                    public void callbackCall() {
                        // The video tab opens VERSION_VideoFragment instead.
                        VERSION_DownloadFragment.this.startActivity(new Intent(VERSION_DownloadFragment.this, VERSION_VideoFragment.class));
                        VERSION_DownloadFragment.this.finish();
                        VERSION_DownloadFragment.this.overridePendingTransition(0, 0);
                    }
                });
            }
        });

        // Tapping the current tab does nothing.
        savedTab.setOnClickListener(new NoOpClickListener());
        this.statusAdapter = new StatusAdapter(this, this.itemClickListener);

        loadFiles();
        // An empty list shows the no-data text; otherwise the grid built by loadFiles is attached
        // and a medium native ad is requested.
        if (PackageChecker.statusFiles.size() == 0) {
            this.noDataText.setVisibility(View.VISIBLE);
            this.progressBar.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.GONE);
        } else {
            this.noDataText.setVisibility(View.GONE);
            this.progressBar.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.VISIBLE);
            this.recyclerView.setAdapter(gridAdapter);

            AdManager.getInstance(VERSION_DownloadFragment.this).showNativeAd(VERSION_DownloadFragment.this, (NativeAdLayout) findViewById(R.id.native_container), (ImageView) findViewById(R.id.native_space_img), false, AdManager.SIZE_MEDIUM);
        }

    }

    public void onResume() {
        super.onResume();
        animationAds = new ArrayList<>();
        remainingAds = new ArrayList<>();
        animationAdImage = findViewById(R.id.ivAnimationAd);
        animationAdLayout = findViewById(R.id.llAnimationAd);
        // The non-empty check is needed by the fill loop below: with an empty list, its while loop
        // would never end.
        if (AppConfig.getInt("AnimationAdStatus").intValue() == 1 && AdManager.animaList != null && !AdManager.animaList.isEmpty()) {
            animationAdLayout.setVisibility(View.VISIBLE);
            // Cycles through animaList until exactly four entries are taken; with ads A, B and C,
            // the first pass adds A, B, C and the second adds A, then stops.
            while (animationAds.size() < 4) {
                for (AdItem item : AdManager.animaList) {
                    animationAds.add(item);
                    if (animationAds.size() >= 4) {
                        break;
                    }
                }
            }
            Collections.shuffle(animationAds);
            remainingAds.addAll(animationAds);
            // Shows the first shuffled ad; removing index 0 afterwards leaves remainingAds with
            // the other three.
            Glide.with(this).load(animationAds.get(0).appUrl).into(animationAdImage);
            animationAdImage.setOnClickListener(new DownloadClickListener(this));
            remainingAds.remove(0);
        } else {
            animationAdLayout.setVisibility(View.GONE);
        }

        // Scanning on each resume lets files saved or deleted elsewhere appear when the user
        // returns.
        loadFiles();
        if (PackageChecker.statusFiles.size() == 0) {
            this.noDataText.setVisibility(View.VISIBLE);
            this.progressBar.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.GONE);
        } else {
            this.noDataText.setVisibility(View.GONE);
            this.progressBar.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.VISIBLE);
            this.recyclerView.setAdapter(gridAdapter);

            AdManager.getInstance(VERSION_DownloadFragment.this).showNativeAdOnResume(VERSION_DownloadFragment.this, (NativeAdLayout) findViewById(R.id.native_container), (ImageView) findViewById(R.id.native_space_img), false, AdManager.SIZE_MEDIUM);
        }
    }

    @SuppressLint("WrongConstant")
    public void loadFiles() {
        // Each call replaces the adapter, layout manager and layout animation, so it can run from
        // both onCreate and onResume.
        this.statusAdapter = new StatusAdapter(this, this.itemClickListener);
        LayoutAnimationController loadLayoutAnimation = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_from_bottom);
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        this.recyclerView.setLayoutAnimation(loadLayoutAnimation);
        // The static list is emptied first and swapped for the new list once the scan ends.
        PackageChecker.statusFiles.clear();
        ArrayList<File> files = new ArrayList<>();
        // If the folder is missing, listFiles yields null and the resulting exception is caught,
        // so no files are listed and the no-data text shows; a failure partway keeps the files
        // found up to that point.
        try {
            // Walks the saved folder and its subfolders for images, gifs and videos.
            LinkedList<File> queue = new LinkedList<>(Arrays.asList(this.statusDir.listFiles()));
            // Breadth-first: folders are expanded into the queue, and a file is kept only if its
            // name ends in .png, .jpg, .gif or .mp4, matched case-sensitively, so photo.JPG is
            // skipped.
            while (!queue.isEmpty()) {
                File file = queue.remove();
                if (file.isDirectory()) {
                    queue.addAll(Arrays.asList(file.listFiles()));
                    continue;
                }
                String name = file.getName();
                if (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".gif") || name.endsWith(".mp4")) {
                    files.add(file);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        PackageChecker.statusFiles = files;
        // The adapter gets the same list object that is stored in PackageChecker.statusFiles.
        this.gridAdapter = new StatusGridAdapter(this, files, "all", "down", this.statusAdapter);
    }

}
