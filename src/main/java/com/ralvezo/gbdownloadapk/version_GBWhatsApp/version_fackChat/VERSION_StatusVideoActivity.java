/*
 * Lists status video files from external storage in a two-column grid and puts ad hooks around
 * navigation. onCreate wires the tab views and the item listener, then starts StatusLoadTask. The
 * task chooses the folders to scan from the loader's status type and stores the found .mp4 files
 * in the shared static PackageChecker.statusFiles. On the UI thread it then switches between the
 * progress, empty and grid views and attaches a StatusGridAdapter over that list. onResume
 * rebuilds the animated ad slot and requests a native ad each time the screen comes back. Tab and
 * item clicks start their next screen only from inside an AdManager callback.
 */
package com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_fackChat;

import android.annotation.SuppressLint;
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

import com.ralvezo.gbdownloadapk.R;
import com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_staussaver.version_Activity.VERSION_ShowItem;

import app.status.ui.StatusGridAdapter;
import app.ads.ActionCallback;
import app.ads.AdItem;
import app.ads.AdManager;
import app.ads.AppConfig;
import app.uri.BaseActivity;
import app.chat.StatusVideoUrlClickListener;
import callbacks.ItemClickListener;
import status.StatusAdapter;
import util.PackageChecker;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class VERSION_StatusVideoActivity extends BaseActivity {
    public ProgressBar progressBar;
    public static final int defaultPosition = 0;
    public RecyclerView recyclerView;
    public StatusGridAdapter adapter;
    public LayoutAnimationController layoutAnimation;
    public StatusAdapter statusLoader;

    public ItemClickListener itemClickListener;
    public TextView noDataText;
    /**
     * Folder most recently scanned by StatusLoadTask; in the combined case it ends up holding the
     * second folder scanned.
     */
    public String statusPath;

    public RelativeLayout adLayout;
    public ImageView adImage;
    /**
     * adItems holds the four picks for the animated slot; adQueue holds those picks not yet
     * displayed.
     */
    public ArrayList<AdItem> adItems;
    public ArrayList<AdItem> adQueue;

    @Override
    public final void onResume() {
        super.onResume();
        // Both lists are recreated on every resume, so picks from an earlier visit are discarded.
        adItems = new ArrayList<>();
        adQueue = new ArrayList<>();
        adImage = findViewById(R.id.ivAnimationAd);
        adLayout = findViewById(R.id.llAnimationAd);

        // The non-empty check on animaList is also what lets the fill loop below end, since an
        // empty list would never raise adItems to four.
        if (AppConfig.getInt("AnimationAdStatus") == 1 && AdManager.animaList != null && !AdManager.animaList.isEmpty())
        {
            adLayout.setVisibility(View.VISIBLE);

            // Cycles through animaList until four entries are collected, repeating items if
            // needed; with three ads A, B, C the list becomes A, B, C, A before shuffling.
            while (adItems.size() < 4) {
                for (AdItem adItem : AdManager.animaList) {
                    adItems.add(adItem);

                    if (adItems.size() >= 4) {
                        break;
                    }
                }
            }

            Collections.shuffle(adItems);
            adQueue.addAll(adItems);

            // Glide loads the appUrl of the first shuffled pick into the ad image.
            com.bumptech.glide.Glide.with(this).load(adItems.get(0).appUrl).into(adImage);

            adImage.setOnClickListener(new StatusVideoUrlClickListener(this));

            // Drops the entry already shown, so the queue keeps the remaining three picks.
            adQueue.remove(0);
        } else {
            adLayout.setVisibility(View.GONE);
        }

        // The native ad is requested again on every resume, in addition to the request made in
        // onCreate.
        AdManager.getInstance(this)
                .showNativeAdOnResume(this,
                        findViewById(R.id.native_container),
                        findViewById(R.id.native_space_img), false, AdManager.SIZE_MEDIUM);
    }

    // Collects the .mp4 files under the given directory, descending into subdirectories.
    public static ArrayList findVideos(VERSION_StatusVideoActivity messageActivity, File file) {
        // Holds File objects; this partial result is also what is returned when the walk fails.
        ArrayList messages = new ArrayList();
        try {
            LinkedList<File> linkedList = new LinkedList<>();
            // listFiles returns null for a path that is missing or not a readable directory;
            // Arrays.asList then throws, and the catch returns the empty list.
            List asList = Arrays.asList(file.listFiles());
            outer:
            while (true) {
                // When a directory is dequeued, its children become asList and continue outer
                // appends them behind the unvisited siblings, giving a breadth-first walk; root
                // with a.mp4, sub/ holding c.mp4, and b.txt yields a.mp4 then c.mp4.
                linkedList.addAll(asList);
                while (!linkedList.isEmpty()) {
                    File current = linkedList.remove();
                    if (current.isDirectory()) {
                        asList = Arrays.asList(current.listFiles());
                        continue outer;
                    } else if (current.getName().endsWith(".mp4")) {
                        messages.add(current);
                    }
                }
                // Reached once the queue drains; the outer loop only repeats through continue
                // outer.
                return messages;
            }
        } catch (Exception e) {
            // An exception part way through keeps the files collected before it.
            Log.d("error", e.toString());
            return messages;
        }
    }

    @Override
    public final void onBackPressed() {
        AdManager.getInstance(this);
        // Closing is passed as the callback, so the screen finishes only when AdManager invokes
        // it.
        AdManager.showBackAd(this, new ActionCallback() {
            @Override
            public void callbackCall() {
                VERSION_StatusVideoActivity.this.finish();
            }
        });
    }

    @SuppressLint("WrongConstant")
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.version_activity_status_video);

        AdManager.getInstance(this).showNativeAd(this,
                findViewById(R.id.native_container),
                findViewById(R.id.native_space_img), false, AdManager.SIZE_MEDIUM);

        // Given to StatusAdapter; a tapped item opens VERSION_ShowItem with its position and type
        // as extras, again only through the forward-ad callback.
        this.itemClickListener = new ItemClickListener() {
            @Override
            public final void onItemClick(int position, String type) {
                AdManager.showForwardAd(VERSION_StatusVideoActivity.this, new ActionCallback() {
                    @Override
                    public void callbackCall() {
                        Intent intent = new Intent(VERSION_StatusVideoActivity.this, VERSION_ShowItem.class);
                        intent.putExtra("position", position);
                        intent.putExtra("type", type);
                        VERSION_StatusVideoActivity.this.startActivity(intent);
                    }
                });
            }
        };
        this.chatTab =  findViewById(R.id.chat);
        this.statusTab =  findViewById(R.id.status);
        this.callsTab =  findViewById(R.id.calls);
        TextView textView = findViewById(R.id.chattext);
        TextView textView2 =  findViewById(R.id.statustext);
        TextView textView3 =  findViewById(R.id.callstext);
        this.chatLine =  findViewById(R.id.chatline);
        this.statusLine =  findViewById(R.id.statusline);
        this.callsLine =  findViewById(R.id.callsline);
        this.imageTab =  findViewById(R.id.image);
        this.videoTab =  findViewById(R.id.video);
        this.savedTab =  findViewById(R.id.saved);
        this.imageLine =  findViewById(R.id.imageline);
        this.videoLine =  findViewById(R.id.videoline);
        this.savedLine =  findViewById(R.id.savedline);
        // 4 is INVISIBLE and 0 is VISIBLE: only the video underline shows, while the other two
        // keep their layout space.
        this.imageLine.setVisibility(4);
        this.videoLine.setVisibility(0);
        this.savedLine.setVisibility(4);
        // Each tab starts its target inside the ad callback, then finishes this screen and passes
        // 0, 0 to overridePendingTransition to switch without animation.
        this.chatTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.showForwardAd(VERSION_StatusVideoActivity.this, new ActionCallback() {
                    @Override
                    public void callbackCall() {
                        VERSION_StatusVideoActivity statusAudioActivity = VERSION_StatusVideoActivity.this;
                        statusAudioActivity.startActivity(new Intent(statusAudioActivity, VERSION_MainFackChat.class));
                        VERSION_StatusVideoActivity.this.finish();
                        VERSION_StatusVideoActivity.this.overridePendingTransition(0, 0);
                    }
                });
            }
        });
        this.statusTab.setOnClickListener(new StatusTabClickListener());
        this.callsTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.showForwardAd(VERSION_StatusVideoActivity.this, new ActionCallback() {
                    @Override
                    public void callbackCall() {
                        VERSION_StatusVideoActivity statusAudioActivity = VERSION_StatusVideoActivity.this;
                        statusAudioActivity.startActivity(new Intent(statusAudioActivity, VERSION_CallsFragment.class));
                        VERSION_StatusVideoActivity.this.finish();
                        VERSION_StatusVideoActivity.this.overridePendingTransition(0, 0);
                    }
                });
            }
        });
        this.imageTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.showForwardAd(VERSION_StatusVideoActivity.this, new ActionCallback() {
                    @Override
                    public void callbackCall() {
                        VERSION_StatusVideoActivity statusAudioActivity = VERSION_StatusVideoActivity.this;
                        statusAudioActivity.startActivity(new Intent(statusAudioActivity, VERSION_StausFragment.class));
                        VERSION_StatusVideoActivity.this.finish();
                        VERSION_StatusVideoActivity.this.overridePendingTransition(0, 0);
                    }
                });
            }
        });
        this.videoTab.setOnClickListener(new VideoTabClickListener());
        this.savedTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.showForwardAd(VERSION_StatusVideoActivity.this, new ActionCallback() {
                    @Override
                    public void callbackCall() {
                        VERSION_StatusVideoActivity statusAudioActivity = VERSION_StatusVideoActivity.this;
                        statusAudioActivity.startActivity(new Intent(statusAudioActivity, VERSION_StatusDownloadActivity.class));
                        VERSION_StatusVideoActivity.this.finish();
                        VERSION_StatusVideoActivity.this.overridePendingTransition(0, 0);
                    }
                });
            }
        });
        // Built before the task starts, because doInBackground reads its status type.
        this.statusLoader = new StatusAdapter(this, this.itemClickListener);
        this.layoutAnimation = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_from_bottom);
        this.progressBar =  findViewById(R.id.progressbar_fragment);
        this.recyclerView =  findViewById(R.id.recyclerView_fragment);
        this.noDataText =  findViewById(R.id.textView_nodata_fragment);
        // 8 is GONE; the empty-state text stays hidden until loading finishes.
        this.noDataText.setVisibility(8);
        this.recyclerView.setHasFixedSize(true);
        // Two columns per row.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The parameters are empty and doInBackground does not read them.
        new StatusLoadTask().execute(new String [0]);
    }
    public LinearLayout imageTab;
    public LinearLayout videoTab;
    public LinearLayout savedTab;

    public View imageLine;
    public View videoLine;
    public View savedLine;

    public LinearLayout chatTab;
    public LinearLayout statusTab;
    public LinearLayout callsTab;

    public View chatLine;
    public View statusLine;
    public View callsLine;

    /**
     * Hands its results back through the static statusFiles list and the failed flag, not through
     * the return value.
     */
    public final class StatusLoadTask extends AsyncTask {
        /**
         * Set on the background thread and read in onPostExecute to choose the error layout.
         */
        public boolean failed = false;

        @Override
        public Object doInBackground(Object[] objArr) {
            try {
                String appType = statusLoader.getStatusType();
                // 65535 is the largest char value and matches none of the branches, so an unknown
                // type leaves statusFiles unchanged.
                char typeIndex = 65535;
                // Switches on hashCode and then confirms with equals; 119 is the hash of "w" and
                // 3787 is 119 * 31 + 98, the hash of "wb".
                switch (appType.hashCode()) {
                    case 119:
                        if (appType.equals("w")) {
                            typeIndex = 0;
                            break;
                        }
                        break;
                    case 3787:
                        if (appType.equals("wb")) {
                            typeIndex = 1;
                            break;
                        }
                        break;
                    case 112915190:
                        if (appType.equals("wball")) {
                            typeIndex = 2;
                            break;
                        }
                        break;
                }
                if (typeIndex == 0) {
                    VERSION_StatusVideoActivity statusAudioActivity = VERSION_StatusVideoActivity.this;
                    String storageRoot = String.valueOf(Environment.getExternalStorageDirectory());
                    int i = VERSION_StatusVideoActivity.defaultPosition;
                    // Uses the folder under the storage root if it exists, otherwise the one under
                    // Android/media.
                    statusAudioActivity.statusPath = (new File(storageRoot + "/WhatsApp/Media/.Statuses").exists() ? Environment.getExternalStorageDirectory() + "/WhatsApp/Media/.Statuses" : Environment.getExternalStorageDirectory() + "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
                    PackageChecker.statusFiles.clear();
                    PackageChecker.statusFiles = findVideos(VERSION_StatusVideoActivity.this, new File(VERSION_StatusVideoActivity.this.statusPath));
                } else if (typeIndex == 1) {
                    VERSION_StatusVideoActivity statusAudioActivity2 = VERSION_StatusVideoActivity.this;
                    String storageRoot2 = String.valueOf(Environment.getExternalStorageDirectory());
                    int i2 = VERSION_StatusVideoActivity.defaultPosition;
                    statusAudioActivity2.statusPath = (new File(storageRoot2 + "/WhatsApp Business/Media/.Statuses").exists() ? Environment.getExternalStorageDirectory() + "/WhatsApp Business/Media/.Statuses" : Environment.getExternalStorageDirectory() + "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses");
                    PackageChecker.statusFiles.clear();
                    PackageChecker.statusFiles = findVideos(VERSION_StatusVideoActivity.this, new File(VERSION_StatusVideoActivity.this.statusPath));
                } else if (typeIndex == 2) {
                    VERSION_StatusVideoActivity statusAudioActivity3 = VERSION_StatusVideoActivity.this;
                    String storageRoot3 = String.valueOf(Environment.getExternalStorageDirectory());
                    int i3 = VERSION_StatusVideoActivity.defaultPosition;
                    statusAudioActivity3.statusPath = (new File(storageRoot3 + "/WhatsApp/Media/.Statuses").exists() ? Environment.getExternalStorageDirectory() + "/WhatsApp/Media/.Statuses" : Environment.getExternalStorageDirectory() + "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
                    File whatsAppDir = new File(VERSION_StatusVideoActivity.this.statusPath);
                    PackageChecker.statusFiles.clear();
                    PackageChecker.statusFiles = findVideos(VERSION_StatusVideoActivity.this, whatsAppDir);
                    statusAudioActivity3.statusPath = (new File(Environment.getExternalStorageDirectory() + "/WhatsApp Business/Media/.Statuses").exists() ? Environment.getExternalStorageDirectory() + "/WhatsApp Business/Media/.Statuses" : Environment.getExternalStorageDirectory() + "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses");
                    PackageChecker.statusFiles.addAll(findVideos(VERSION_StatusVideoActivity.this, new File(VERSION_StatusVideoActivity.this.statusPath)));
                }
            } catch (Exception e) {
                this.failed = true;
                Log.d("error", e.toString());
            }
            // Always null, so onPostExecute receives null as its result.
            return null;
        }

        @Override
        @SuppressLint("WrongConstant")
        public void onPostExecute(Object result) {
            String text =(String)result;
            VERSION_StatusVideoActivity statusAudioActivity = VERSION_StatusVideoActivity.this;

            if (!this.failed) {
                // An empty scan shows the no-data text and hides the grid.
                if (PackageChecker.statusFiles.size() == 0) {
                    statusAudioActivity.noDataText.setVisibility(0);
                    VERSION_StatusVideoActivity.this.progressBar.setVisibility(8);
                    statusAudioActivity.recyclerView.setVisibility(8);
                } else {
                    statusAudioActivity.noDataText.setVisibility(8);
                    VERSION_StatusVideoActivity.this.progressBar.setVisibility(8);
                    statusAudioActivity.recyclerView.setVisibility(0);
                    VERSION_StatusVideoActivity statusAudioActivity2 = VERSION_StatusVideoActivity.this;
                    // The adapter receives the shared list itself, with the "video" and "vid"
                    // labels and the loader.
                    statusAudioActivity2.adapter = new StatusGridAdapter(statusAudioActivity2, PackageChecker.statusFiles, "video", "vid", statusAudioActivity2.statusLoader);
                    VERSION_StatusVideoActivity.this.recyclerView.setAdapter(VERSION_StatusVideoActivity.this.adapter);
                    VERSION_StatusVideoActivity.this.recyclerView.setLayoutAnimation(VERSION_StatusVideoActivity.this.layoutAnimation);
                }
            } else {
                // A failed scan also ends on the no-data text, with the grid hidden.
                statusAudioActivity.recyclerView.setVisibility(8);
                VERSION_StatusVideoActivity.this.noDataText.setVisibility(0);
            }
            // The progress bar is hidden on every path.
            VERSION_StatusVideoActivity.this.progressBar.setVisibility(8);
            super.onPostExecute(String.valueOf(text));
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the scan: the spinner shows while the grid and empty
            // text stay hidden.
            VERSION_StatusVideoActivity.this.progressBar.setVisibility(0);
            VERSION_StatusVideoActivity.this.recyclerView.setVisibility(8);
            VERSION_StatusVideoActivity.this.noDataText.setVisibility(8);
        }
    }
    public long timestamp = 0L;
}
