/*
 * Shows the status video grid. onCreate wires up the ad slots, the three tab bars and a two-column
 * RecyclerView, then starts LoadStatusesTask. The task picks one or two status folders from the
 * type the StatusAdapter reports, walks them with collectVideoFiles, and stores the .mp4 files it
 * finds in the shared PackageChecker.statusFiles list. onPostExecute hands that list to a
 * StatusGridAdapter. Every navigation (opening an item, switching tabs, going back) runs inside an
 * ActionCallback given to AdManager, so it happens only when that callback is invoked.
 */
package com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_staussaver.version_Activity;

import android.content.Intent;
import android.os.AsyncTask;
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.ActionCallback;
import app.ads.AdItem;
import app.ads.AdManager;
import app.ads.AppConfig;
import app.status.ui.StatusGridAdapter;
import app.uri.BaseActivity;
import callbacks.ItemClickListener;
import app.status.VideoClickListener;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAdLayout;
import com.ralvezo.gbdownloadapk.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import util.PackageChecker;
import status.StatusAdapter;

public class VERSION_VideoFragment extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public RecyclerView recyclerView;
    public TextView noDataText;
    public StatusGridAdapter adapter;
    public ProgressBar progressBar;
    /**
     * Set by the background task to the last folder it scanned; after a "wball" scan it holds the
     * business folder, not the personal one.
     */
    public String statusPath;
    public ItemClickListener itemClickListener;
    public LayoutAnimationController layoutAnimation;
    public StatusAdapter statusSource;
    public LinearLayout imageTab;
    public LinearLayout videoTab;
    public LinearLayout savedTab;
    /**
     * Filled on each resume with exactly four animation ads, repeating entries when fewer than
     * four exist.
     */
    public ArrayList<AdItem> adList;
    /**
     * Copy of adList minus the ad shown first, so it holds three entries after onResume.
     */
    public ArrayList<AdItem> remainingAdList;
    public ImageView adImage;
    public RelativeLayout adLayout;
    public long startTime = 0L;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_fragment);

        // The native ad goes into the native_container slot at creation, and onResume refreshes it
        // through showNativeAdOnResume.
        AdManager.getInstance(this).showNativeAd(
                VERSION_VideoFragment.this,
                (NativeAdLayout) findViewById(R.id.native_container),
                (ImageView) findViewById(R.id.native_space_img),
                false,
                AdManager.SIZE_MEDIUM);


        ImageView back = findViewById(R.id.iv_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        // The click does not open the viewer directly: VERSION_ShowItem starts, with the clicked
        // position and type as extras, only when AdManager invokes the callback.
        itemClickListener = new ItemClickListener() {
            @Override
            public void onItemClick(int position, String type) {
                AdManager.getInstance(VERSION_VideoFragment.this).showForwardAd(
                        VERSION_VideoFragment.this,
                        new ActionCallback() {
                            @Override
                            public void callbackCall() {
                                startActivity(new Intent(VERSION_VideoFragment.this, VERSION_ShowItem.class).putExtra("position", position).putExtra("type", type));
                            }
                        });

            }
        };
        imageTab = findViewById(R.id.image);
        videoTab = findViewById(R.id.video);
        savedTab = findViewById(R.id.saved);
        // Marks the video tab as selected and the other two as unselected.
        imageTab.setBackground(getResources().getDrawable(R.drawable.version_btnunselected));
        videoTab.setBackground(getResources().getDrawable(R.drawable.version_btnselected));
        savedTab.setBackground(getResources().getDrawable(R.drawable.version_btnunselected));
        imageTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance(VERSION_VideoFragment.this).showForwardAd(
                        VERSION_VideoFragment.this,
                        new ActionCallback() {
                            @Override
                            public void callbackCall() {
                                Intent intent = new Intent(VERSION_VideoFragment.this, VERSION_StatusActivity.class);
                                startActivity(intent);
                                // finish plus a zero-duration transition makes the switch act like
                                // a tab change: the new screen replaces this one instead of
                                // stacking on it, with no animation.
                                finish();
                                overridePendingTransition(0, 0);
                            }
                        });

            }
        });
        // This is already the video screen, so its own tab ignores clicks.
        videoTab.setOnClickListener(new NoOpClickListener());
        savedTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance(VERSION_VideoFragment.this).showForwardAd(
                        VERSION_VideoFragment.this,
                        new ActionCallback() {
                            @Override
                            public void callbackCall() {
                                Intent intent = new Intent(VERSION_VideoFragment.this, VERSION_DownloadFragment.class);
                                startActivity(intent);
                                finish();
                                overridePendingTransition(0, 0);
                            }
                        });

            }
        });
        // Must exist before the task runs, because doInBackground reads its status type to choose
        // the folders.
        statusSource = new StatusAdapter(this, itemClickListener);
        layoutAnimation = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_from_bottom);
        progressBar = findViewById(R.id.progressbar_fragment);
        recyclerView = findViewById(R.id.recyclerView_fragment);
        noDataText = findViewById(R.id.textView_nodata_fragment);
        noDataText.setVisibility(View.GONE);
        recyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);

        // Started last because onPreExecute touches progressBar, recyclerView and noDataText,
        // which are only assigned above.
        new LoadStatusesTask().execute();
    }


    // Walks the directory tree below root and collects every .mp4 file found.
    public static ArrayList collectVideoFiles(VERSION_VideoFragment fragment, File root) {
        ArrayList<File> vids = new ArrayList<File>();
        try {
            // Queue for a breadth-first walk: remove takes the head and each directory's children
            // go to the tail, so files directly in root are reached before anything in their
            // subfolders.
            LinkedList<File> vidsDir = new LinkedList<File>();
            // If root is missing or unreadable, listFiles yields null, Arrays.asList throws, and
            // the catch returns the empty list; the same at a deeper folder returns whatever was
            // collected so far.
            List<File> files = Arrays.asList(root.listFiles());
            vidsDir.addAll(files);
            while (!vidsDir.isEmpty()) {
                File file = vidsDir.remove();
                if (file.isDirectory()) {
                    files = Arrays.asList(file.listFiles());
                    vidsDir.addAll(files);
                } else {
                    // The match is case-sensitive: clip.mp4 is kept, clip.MP4 is skipped.
                    if (file.getName().endsWith(".mp4")) {
                        vids.add(file);
                    }
                }
            }
        } catch (Exception e) {
            Log.d("error", e.toString());
        }
        return vids;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Both lists are recreated on every resume, so entries never pile up across visits.
        adList = new ArrayList<>();
        remainingAdList = new ArrayList<>();
        adImage = findViewById(R.id.ivAnimationAd);
        adLayout = findViewById(R.id.llAnimationAd);

        // The strip appears only when the config flag is 1 and the list has entries; the non-empty
        // check also keeps the loop below from running forever.
        if (AppConfig.getInt("AnimationAdStatus") == 1 && AdManager.animaList != null && !AdManager.animaList.isEmpty()) {
            adLayout.setVisibility(View.VISIBLE);
            // Cycles through animaList until four ads are taken: with three ads, the first pass
            // adds all three, and the second adds the first one again and stops at four.
            while (adList.size() < 4) {
                for (AdItem ad : AdManager.animaList) {
                    adList.add(ad);
                    if (adList.size() >= 4) {
                        break;
                    }
                }
            }

            Collections.shuffle(adList);
            remainingAdList.addAll(adList);
            // Shows the first shuffled ad; removing index 0 from the copy leaves the three not yet
            // shown, in the same shuffled order.
            Glide.with(this).load(adList.get(0).appUrl).into(adImage);
            adImage.setOnClickListener(new VideoClickListener(this));
            remainingAdList.remove(0);

        } else {
            adLayout.setVisibility(View.GONE);
        }

        AdManager.getInstance(this).showNativeAdOnResume( this,
                (NativeAdLayout) findViewById(R.id.native_container),
                (ImageView) findViewById(R.id.native_space_img),false, AdManager.SIZE_MEDIUM );
    }

    @Override
    public final void onBackPressed() {
        // finish runs only inside the callback, so the screen stays open until AdManager invokes
        // it.
        AdManager.getInstance(VERSION_VideoFragment.this).showBackAd(this, new ActionCallback() {
            @Override
            public void callbackCall() {
                finish();
            }
        });
    }

    /**
     * Raw AsyncTask: onPreExecute and onPostExecute run on the main thread and doInBackground on a
     * worker thread, and AsyncTask makes the failed flag set in the background visible to
     * onPostExecute.
     */
    public final class LoadStatusesTask extends AsyncTask {
        public boolean failed = false;

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            noDataText.setVisibility(View.GONE);
        }

        @Override
        public final Object doInBackground(Object[] objects) {
            try {
                // The source type selects which WhatsApp status folders are scanned.
                switch (statusSource.getStatusType()){
                    case "w":
                        String whatsAppPath = String.valueOf(Environment.getExternalStorageDirectory())+"/WhatsApp/Media/.Statuses";
                        // Prefers the status folder directly under the external storage root when
                        // it exists; otherwise it uses the one under Android/media.
                        statusPath = new File(whatsAppPath).exists() ?  Environment.getExternalStorageDirectory()+"/WhatsApp/Media/.Statuses" : Environment.getExternalStorageDirectory()+"/Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
                        File statusDir = new File(statusPath);
                        PackageChecker.statusFiles.clear();
                        // The shared list is replaced by the new result rather than refilled.
                        PackageChecker.statusFiles = collectVideoFiles(VERSION_VideoFragment.this, statusDir);
                        break;
                    case "wb":
                        String businessPath = String.valueOf(Environment.getExternalStorageDirectory())+"/WhatsApp Business/Media/.Statuses";
                        statusPath = new File(businessPath).exists() ? Environment.getExternalStorageDirectory()+"/WhatsApp Business/Media/.Statuses" : Environment.getExternalStorageDirectory()+"/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses";
                        File statusDir2 = new File(statusPath);
                        PackageChecker.statusFiles.clear();
                        PackageChecker.statusFiles = collectVideoFiles(VERSION_VideoFragment.this, statusDir2);
                        break;
                    case "wball":
                        String allWhatsAppPath = String.valueOf(Environment.getExternalStorageDirectory())+"/WhatsApp/Media/.Statuses";
                        statusPath = new File(allWhatsAppPath).exists() ? Environment.getExternalStorageDirectory()+"/WhatsApp/Media/.Statuses" : Environment.getExternalStorageDirectory()+"/Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
                        File statusDir3 = new File(statusPath);
                        PackageChecker.statusFiles.clear();
                        PackageChecker.statusFiles = collectVideoFiles(VERSION_VideoFragment.this, statusDir3);
                        String allBusinessPath = Environment.getExternalStorageDirectory()+"/WhatsApp Business/Media/.Statuses";
                        statusPath = new File(allBusinessPath).exists() ? Environment.getExternalStorageDirectory()+"/WhatsApp Business/Media/.Statuses" : Environment.getExternalStorageDirectory()+"/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses";
                        // Business videos are appended after the personal ones in the same list.
                        PackageChecker.statusFiles.addAll(collectVideoFiles(VERSION_VideoFragment.this, new File(statusPath)));
                        break;
                }
            } catch (Exception e) {
                // Reached only by errors outside collectVideoFiles, which catches its own; a
                // missing folder therefore gives an empty list and the no-data text, not this
                // branch.
                failed = true;
                Log.d("error", e.toString());
            }
            return null;
        }

        @Override
        public final void onPostExecute(Object s) {
            if (!failed) {

                // An empty result shows the no-data text instead of the grid.
                if (PackageChecker.statusFiles.size() == 0) {
                    noDataText.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    noDataText.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // The adapter gets the shared list itself, plus the "video" and "vid" labels
                    // and the status source.
                    adapter = new StatusGridAdapter(VERSION_VideoFragment.this, PackageChecker.statusFiles, "video", "vid", statusSource);
                    recyclerView.setAdapter(adapter);
                    recyclerView.setLayoutAnimation(layoutAnimation);
                }
            } else {
                // Failure shows the same no-data text as an empty result.
                recyclerView.setVisibility(View.GONE);
                noDataText.setVisibility(View.VISIBLE);
            }
            // Hides the spinner on every path, including failure.
            progressBar.setVisibility(View.GONE);

            // doInBackground always returns null, so this passes the text "null".
            super.onPostExecute(String.valueOf(s));
        }

    }
}
