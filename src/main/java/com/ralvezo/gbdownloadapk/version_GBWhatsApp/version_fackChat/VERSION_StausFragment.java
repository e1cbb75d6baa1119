/*
 * Shows saved status media in a screen styled as a chat app, with chat, status and calls tabs plus
 * image, video, saved and statuses sub-tabs. Each tab that leads away from this screen shows a
 * forward ad through AdManager and, only in the ad callback, starts another activity and finishes
 * this one. Two background tasks fill the lists. LoadStatusTask scans local .Statuses folders by
 * file path into PackageChecker.statusFiles for the image grid. ScanStatusTask walks a persisted
 * document-tree grant into fileUris, which populateStatuses then turns into StatusItem rows on API
 * levels above 29. onResume rebuilds the rotating animation ad and shows a native ad once statuses
 * exist.
 */
package com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_fackChat;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.ads.NativeAdLayout;
import com.ralvezo.gbdownloadapk.R;
import com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_staussaver.version_Activity.VERSION_ShowItem;

import app.chat.StatusRefreshListener;
import app.chat.StoragePermissionClickListener;
import app.chat.StatusFragmentUrlClickListener;

import app.ads.ActionCallback;
import app.ads.AdItem;
import app.ads.AdManager;
import app.ads.AppConfig;

import app.status.ui.StatusGridAdapter;
import app.status.ui.StatusListAdapter;

import app.uri.BaseActivity;

import androidx.documentfile.provider.DocumentFile;
import callbacks.ItemClickListener;
import model.StatusItem;
import status.StatusAdapter;
import util.PackageChecker;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class VERSION_StausFragment extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;
    public LinearLayout imageTab, videoTab, savedTab, statusesTab;
    public View imageLine, videoLine, savedLine, statusesLine;
    public RelativeLayout normalLayout, deviceLayout;
    public LinearLayout chatTab, statusTab, callsTab;
    public View chatLine, statusLine, callsLine;
    public StatusGridAdapter gridAdapter;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public TextView noDataText;
    /**
     * Set in onCreate to a relative path with slashes encoded as %2F; com.whatsapp wins over
     * com.whatsapp.w4b, and the field stays null when neither is installed.
     */
    public String whatsappPath;
    public LayoutAnimationController layoutAnimation;
    public StatusAdapter statusAdapter;
    public String statusPath;
    public LinearLayout allowAccessLayout;
    public RecyclerView fileList;
    /**
     * Document URIs collected by ScanStatusTask on a background thread and read by
     * populateStatuses after the task ends.
     */
    public ArrayList<Uri> fileUris;
    public SwipeRefreshLayout swipeRefresh;
    public ProgressDialog progressDialog;
    /**
     * Self-reference assigned in onCreate; the ProgressDialog and the permission and refresh
     * listeners are built from it, so it must be set before they are created.
     */
    public VERSION_StausFragment activity;
    /**
     * Rows built by populateStatuses; onResume also uses its size to decide whether to show the
     * native ad.
     */
    public ArrayList<StatusItem> statusItems;
    public TextView noResultText;
    public TextView allowText;
    public TextView titleText;
    /**
     * animAds holds up to four shuffled ad entries; animAdsCopy holds the same entries minus the
     * one shown first.
     */
    public ArrayList<AdItem> animAds, animAdsCopy;
    public RelativeLayout animationAdLayout;
    public ImageView animationAdImage;
    public long lastTime = 0L;

    @SuppressLint("WrongConstant")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.version_fragment_status);
        imageTab = (LinearLayout) findViewById(R.id.image);
        videoTab = (LinearLayout) findViewById(R.id.video);
        savedTab = (LinearLayout) findViewById(R.id.saved);
        statusesTab = (LinearLayout) findViewById(R.id.statuses);
        deviceLayout = (RelativeLayout) findViewById(R.id.rl_r_device);
        normalLayout = (RelativeLayout) findViewById(R.id.rl_normal);
        imageLine = findViewById(R.id.imageline);
        videoLine = findViewById(R.id.videoline);
        savedLine = findViewById(R.id.savedline);
        statusesLine = findViewById(R.id.statusesline);
        // Initial underline state: the statuses and image markers are visible, the video and saved
        // markers hidden.
        statusesLine.setVisibility(View.VISIBLE);
        imageLine.setVisibility(View.VISIBLE);
        videoLine.setVisibility(View.INVISIBLE);
        savedLine.setVisibility(View.INVISIBLE);
        PackageManager manager = getPackageManager();
        // Checks com.whatsapp first, so when both packages are installed the regular app's path is
        // used.
        if (PackageChecker.isInstalled(manager, "com.whatsapp")) {
            whatsappPath = "Android%2Fmedia%2Fcom.whatsapp%2FWhatsApp";
        } else if (PackageChecker.isInstalled(manager, "com.whatsapp.w4b")) {
            whatsappPath = "Android%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp Business";
        }
        // On API 30 and above the device layout and statuses tab show and the image and video tabs
        // are hidden; on API 29 and below the normal layout and image and video tabs show instead.
        if (Build.VERSION.SDK_INT > 29) {
            deviceLayout.setVisibility(View.VISIBLE);
            statusesTab.setVisibility(View.VISIBLE);
            imageTab.setVisibility(View.GONE);
            videoTab.setVisibility(View.GONE);
        } else {
            statusesTab.setVisibility(View.GONE);
            normalLayout.setVisibility(View.VISIBLE);
            imageTab.setVisibility(View.VISIBLE);
            videoTab.setVisibility(View.VISIBLE);
        }
        chatTab = (LinearLayout) findViewById(R.id.chat);
        statusTab = (LinearLayout) findViewById(R.id.status);
        callsTab = (LinearLayout) findViewById(R.id.calls);
        TextView chatTabtext = (TextView) findViewById(R.id.chattext);
        TextView statustext = (TextView) findViewById(R.id.statustext);
        TextView callstext = (TextView) findViewById(R.id.callstext);
        chatLine = findViewById(R.id.chatline);
        statusLine = findViewById(R.id.statusline);
        callsLine = findViewById(R.id.callsline);
        // The ad runs first and navigation happens only in its callback; finishing here and
        // passing 0,0 to overridePendingTransition swaps screens without a transition animation.
        chatTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.showForwardAd(activity, new ActionCallback() {
                    @Override()
                    public void callbackCall() {
                        startActivity(new Intent(activity, VERSION_MainFackChat.class));
                        finish();
                        overridePendingTransition(0, 0);
                    }
                });


            }
        });

        // The status tab is this screen, so clicking it does nothing.
        statusTab.setOnClickListener(new NoOpClickListenerC());
        callsTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.showForwardAd(activity, new ActionCallback() {
                    @Override()
                    public void callbackCall() {
                        startActivity(new Intent(activity, VERSION_CallsFragment.class));
                        finish();
                        overridePendingTransition(0, 0);

                    }
                });




            }
        });

        // The image tab is the current sub-tab, so clicking it does nothing.
        imageTab.setOnClickListener(new NoOpClickListenerE());
        videoTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.showForwardAd(activity, new ActionCallback() {
                    @Override()
                    public void callbackCall() {

                        startActivity(new Intent(activity, VERSION_StatusVideoActivity.class));
                        finish();
                        overridePendingTransition(0, 0);

                    }
                });



            }
        });
        savedTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.showForwardAd(activity, new ActionCallback() {
                    @Override()
                    public void callbackCall() {


                        startActivity(new Intent(activity, VERSION_StatusDownloadActivity.class));
                        finish();
                        overridePendingTransition(0, 0);

                    }
                });



            }
        });
        // Opens VERSION_ShowItem after an ad with the tapped position and type as extras; unlike
        // the tabs it does not finish this activity, so Back returns here.
        ItemClickListener statusListener = new ItemClickListener() {
            @Override
            public void onItemClick(int position, String Type) {

                AdManager.showForwardAd(activity, new ActionCallback() {
                    @Override()
                    public void callbackCall() {

                        startActivity(new Intent(activity, VERSION_ShowItem.class).putExtra("position", position).putExtra("type", Type));

                    }
                });


            }
        };
        // Must exist before LoadStatusTask starts, because doInBackground reads its status type.
        statusAdapter = new StatusAdapter(this, statusListener);
        progressBar = (ProgressBar) findViewById(R.id.progressbar_fragment);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView_fragment);

        noDataText = (TextView) findViewById(R.id.textView_nodata_fragment);
        noDataText.setVisibility(View.GONE);


        layoutAnimation = AnimationUtils.loadLayoutAnimation(VERSION_StausFragment.this, R.anim.layout_animation_from_bottom);

        recyclerView.setHasFixedSize(true);
        // Two-column grid for the status thumbnails.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));


        // execute runs onPreExecute at once on this thread, so progressBar, recyclerView and
        // noDataText must already be looked up.
        new LoadStatusTask().execute(new String[0]);
        activity = this;

        try {

            // Creates Download/<app_name1>/ and its status/ subfolder under external storage;
            // mkdirs results are ignored and any exception is only printed.
            String InstaFolder = Environment.getExternalStorageDirectory() + "/Download/" + getResources().getString(R.string.app_name1) + "/";
            File InstaFolderfile = new File(InstaFolder);
            if (!InstaFolderfile.exists()) {
                InstaFolderfile.mkdirs();
            }
            String status = Environment.getExternalStorageDirectory() + "/Download/" + getResources().getString(R.string.app_name1) + "/status/";
            File photo = new File(status);
            if (!photo.exists()) {
                photo.mkdirs();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        allowAccessLayout = findViewById(R.id.tvAllowAccess);
        fileList = findViewById(R.id.rv_fileList);
        swipeRefresh = findViewById(R.id.swiperefresh);
        noResultText = findViewById(R.id.tv_NoResult);
        fileUris = new ArrayList();

        // Indeterminate spinner that can't be dismissed by touching outside; ScanStatusTask
        // dismisses it when it finishes or is cancelled.
        progressDialog = new ProgressDialog(activity, R.style.AppCompatAlertDialogStyle);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("Loading Status. Please wait...");
        progressDialog.setIndeterminate(true);
        progressDialog.setCanceledOnTouchOutside(false);
        statusItems = new ArrayList<>();
        fileUris = new ArrayList<>();
        swipeRefresh.setOnRefreshListener(new StatusRefreshListener(activity));
        // Any persisted URI grant counts as access already given, and the scan uses the first
        // grant; without one the allow-access prompt shows instead, and a new grant arrives
        // through onActivityResult.
        if (this.getContentResolver().getPersistedUriPermissions().size() > 0) {
            progressDialog.show();
            new VERSION_StausFragment.ScanStatusTask().execute(new String[0]);
            allowAccessLayout.setVisibility(View.GONE);
            fileList.setVisibility(View.VISIBLE);
        } else {
            allowAccessLayout.setVisibility(View.VISIBLE);
            fileList.setVisibility(View.GONE);
        }
        allowAccessLayout.setOnClickListener(new StoragePermissionClickListener(activity));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Both lists are rebuilt on every resume, so earlier entries never carry over.
        animAds = new ArrayList<>();

        animAdsCopy = new ArrayList<>();
        animationAdImage = findViewById(R.id.ivAnimationAd);
        animationAdLayout = findViewById(R.id.llAnimationAd);
        // The ad strip shows only when config value AnimationAdStatus is 1 and AdManager.animaList
        // is non-null and non-empty; every other case hides it.
        if (AppConfig.getInt("AnimationAdStatus") == 1) {
            if (AdManager.animaList != null) {
                if (!AdManager.animaList.isEmpty()) {
                    animationAdLayout.setVisibility(View.VISIBLE);
                    // Fill up to four ad entries, repeating the list when it is shorter
                    while (animAds.size() < 4) {
                        for (AdItem ads : AdManager.animaList) {
                            animAds.add(ads);
                            if (animAds.size() >= 4) {
                                break;
                            }
                        }
                    }
                    Collections.shuffle(animAds);
                    animAdsCopy.addAll(animAds);
                    // Shows the first shuffled entry's appUrl image through Glide.
                    com.bumptech.glide.Glide.with(this).load(animAds.get(0).appUrl).into(animationAdImage);
                    animationAdImage.setOnClickListener(new StatusFragmentUrlClickListener(this));
                    // Drops the shown entry, leaving the three not yet shown.
                    animAdsCopy.remove(0);
                } else {
                    animationAdLayout.setVisibility(View.GONE);
                }
            } else {
                animationAdLayout.setVisibility(View.GONE);
            }
        } else {
            animationAdLayout.setVisibility(View.GONE);
        }

        // On the first resume the scan usually hasn't finished and the list is empty, so the
        // native ad is then shown from populateStatuses instead.
        if (statusItems.size() > 0) {
            AdManager.getInstance(VERSION_StausFragment.this).showNativeAdOnResume(VERSION_StausFragment.this, (NativeAdLayout) findViewById(R.id.native_container), (ImageView) findViewById(R.id.native_space_img), false, AdManager.SIZE_MEDIUM);
        }

    }



    // Walks the folder tree breadth-first and collects .png, .jpg and .gif files
    public static ArrayList findImages(VERSION_StausFragment imageFragment, File root) {
        // Holds File objects; the matches are by exact, case-sensitive suffix, so names such as
        // .JPG or .mp4 are not collected.
        ArrayList it = new ArrayList();

        try {
            LinkedList queue = new LinkedList();
            // If root does not exist or is not a directory, listFiles returns null and building
            // the list throws; the catch logs it and an empty list is returned. A null listing
            // deeper in the tree likewise ends the walk, keeping the files found so far.
            List children = Arrays.asList(root.listFiles());
            queue.addAll(children);
            while (!queue.isEmpty()) {
                File top = (File) queue.remove();

                if (top.isDirectory()) {
                    queue.addAll(Arrays.asList(top.listFiles()));
                    continue;
                }
                if (top.getName().endsWith(".png") || top.getName().endsWith(".jpg") || top.getName().endsWith(".gif")) {
                    it.add(top);
                }
            }
        } catch (Exception e) {
            Log.d("error", e.toString());
        }
        return it;
    }

    @SuppressLint("WrongConstant")
    public final void populateStatuses() {

        // Visibility changes on every API level, but the list is filled only above API 29.
        fileList.setVisibility(View.VISIBLE);
        allowAccessLayout.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT > 29) {

            for (int i = 0; i < fileUris.size(); i++) {
                try {

                    Uri x = fileUris.get(i);

                    Log.d("ImageFragmentTAG", "getData: " + String.valueOf(fileUris.get(i)));
                    // The URI string's suffix decides: .png, .jpg and .mp4 are kept and anything
                    // else, such as .gif, is dropped.
                    if (x.toString().endsWith(".png") || x.toString().endsWith(".jpg")) {
                        // The path is the URI string treated as a file name, so it is not a
                        // location on disk.
                        String path = new File(String.valueOf(x)).getAbsolutePath();
                        String fileName = new File(String.valueOf(x)).getName();
                        statusItems.add(new StatusItem(x, path));
                    } else if (x.toString().endsWith(".mp4")) {
                        String path = new File(String.valueOf(x)).getAbsolutePath();
                        String fileName = new File(String.valueOf(x)).getName();
                        statusItems.add(new StatusItem(x, path));
                    }
                } catch (Exception error) {
                    error.printStackTrace();
                    // A failure on one entry ends the whole method, so no adapter is set and the
                    // no-result text is not updated.
                    return;
                }
            }

            // The native ad is requested only when at least one status was kept.
            if (statusItems.size() != 0) {
                noResultText.setVisibility(View.GONE);
                AdManager.getInstance(VERSION_StausFragment.this).showNativeAd(VERSION_StausFragment.this,(NativeAdLayout) findViewById(R.id.native_container), (ImageView) findViewById(R.id.native_space_img), false,AdManager.SIZE_MEDIUM);
            } else {
                noResultText.setVisibility(View.VISIBLE);
            }

            StatusListAdapter myAdapter = new StatusListAdapter(VERSION_StausFragment.this, statusItems);
            fileList.setAdapter(myAdapter);
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Only request code 2001 with RESULT_OK (-1) is handled; anything else returns early.
            if (requestCode != 2001 || resultCode != -1) {
                return;
            }

            // Flags 1 and 2 are the read and write grant flags, persisted so the folder stays
            // readable after restarts; a null data Intent throws here and is caught below.
            activity.getContentResolver().takePersistableUriPermission(data.getData(), 1 | 2);

            if (Build.VERSION.SDK_INT > 29) {

                // The rescan runs only on API 30 and above, and the progress dialog is not shown
                // for it.
                new ScanStatusTask().execute(new String[0]);
            }
        }catch (Exception e){
            e.printStackTrace();

        }
    }


    @Override
    public final void onBackPressed() {
        // The activity closes only after the back ad's callback runs.
        AdManager.getInstance(this).showBackAd(this, new ActionCallback() {
            @Override()
            public void callbackCall() {

                finish();
            }
        });
    }

    /**
     * Loads status images by direct file path and shows them in the two-column grid.
     */
    public final class LoadStatusTask extends AsyncTask<String, Void, String> {
        LoadStatusTask() {
        }

        @SuppressLint("WrongConstant")
        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            noDataText.setVisibility(View.GONE);
        }

        @Override
        public final String doInBackground(String... strings) {
            try {
                File statusDir;
                // The adapter's status type selects which app folders to scan.
                String type = statusAdapter.getStatusType();
                Log.e("ImageFragmentTAG", " type: " + type);
                // "w" = WhatsApp, "wb" = WhatsApp Business, "wball" = both
                switch (type.hashCode()) {
                    case 119:
                        if (type.equals("w")) {

                            StringBuilder sb = new StringBuilder();
                            sb.append(String.valueOf(Environment.getExternalStorageDirectory()));
                            int i = DEFAULT_INDEX;
                            sb.append("/WhatsApp/Media/.Statuses");
                            // Prefers the legacy /WhatsApp/Media/.Statuses folder and otherwise
                            // falls back to the Android/media path without checking that it
                            // exists; a missing folder then yields an empty list from findImages.
                            if (new File(sb.toString()).exists()) {
                                StringBuilder sb2 = new StringBuilder();
                                sb2.append(Environment.getExternalStorageDirectory());
                                sb2.append("/WhatsApp/Media/.Statuses");
                                statusPath = sb2.toString();
                            } else {
                                StringBuilder sb3 = new StringBuilder();
                                sb3.append(Environment.getExternalStorageDirectory());
                                sb3.append("/Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
                                statusPath = sb3.toString();
                            }
                            statusDir = new File(statusPath);
                            // Cleared here and replaced after the switch by the scan of statusDir.
                            PackageChecker.statusFiles.clear();
                            break;
                        }
                        return null;

                    case 3787:
                        if (type.equals("wb")) {
                            StringBuilder sb4 = new StringBuilder();
                            sb4.append(String.valueOf(Environment.getExternalStorageDirectory()));
                            int i2 = DEFAULT_INDEX;
                            sb4.append("/WhatsApp Business/Media/.Statuses");
                            if (new File(sb4.toString()).exists()) {
                                StringBuilder sb5 = new StringBuilder();
                                sb5.append(Environment.getExternalStorageDirectory());
                                sb5.append("/WhatsApp Business/Media/.Statuses");
                                statusPath = sb5.toString();
                            } else {
                                StringBuilder sb6 = new StringBuilder();
                                sb6.append(Environment.getExternalStorageDirectory());
                                sb6.append("/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses");
                                statusPath = sb6.toString();
                            }
                            statusDir = new File(statusPath);
                            PackageChecker.statusFiles.clear();
                            break;
                        }
                        // A type whose hash matches but whose text differs returns without
                        // touching statusFiles.
                        return null;

                    case 112915190:
                        // Scans both apps: the WhatsApp results replace statusFiles, then the
                        // Business results are appended, and the early return skips the
                        // single-folder scan after the switch.
                        if (type.equals("wball")) {
                            StringBuilder sb7 = new StringBuilder();
                            sb7.append(String.valueOf(Environment.getExternalStorageDirectory()));
                            int i3 = DEFAULT_INDEX;
                            sb7.append("/WhatsApp/Media/.Statuses");
                            if (new File(sb7.toString()).exists()) {
                                StringBuilder sb8 = new StringBuilder();
                                sb8.append(Environment.getExternalStorageDirectory());
                                sb8.append("/WhatsApp/Media/.Statuses");
                                statusPath = sb8.toString();
                            } else {
                                StringBuilder sb9 = new StringBuilder();
                                sb9.append(Environment.getExternalStorageDirectory());
                                sb9.append("/Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
                                statusPath = sb9.toString();
                            }
                            File fileWpDir2 = new File(statusPath);
                            PackageChecker.statusFiles.clear();
                            PackageChecker.statusFiles = findImages(VERSION_StausFragment.this,fileWpDir2);
                            StringBuilder sb10 = new StringBuilder();
                            sb10.append(Environment.getExternalStorageDirectory());
                            sb10.append("/WhatsApp Business/Media/.Statuses");
                            if (new File(sb10.toString()).exists()) {
                                StringBuilder sb11 = new StringBuilder();
                                sb11.append(Environment.getExternalStorageDirectory());
                                sb11.append("/WhatsApp Business/Media/.Statuses");
                                statusPath = sb11.toString();
                            } else {
                                StringBuilder sb12 = new StringBuilder();
                                sb12.append(Environment.getExternalStorageDirectory());
                                sb12.append("/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses");
                                statusPath = sb12.toString();
                            }
                            File wpDir = new File(statusPath);
                            ArrayList arrayList = PackageChecker.statusFiles;
                            arrayList.addAll(findImages(VERSION_StausFragment.this,wpDir));
                            return null;
                        }
                        return null;

                    default:
                        // An unknown type leaves statusFiles as it was, so the grid shows the
                        // previous results.
                        return null;
                }

                PackageChecker.statusFiles = findImages(VERSION_StausFragment.this,statusDir);

            } catch (Exception error) {
                // Errors are only logged, and onPostExecute still runs with whatever statusFiles
                // holds.
                Log.e("ImageFragmentTAG", " error: " + error);
            }
            return null;
        }

        @SuppressLint("WrongConstant")
        @Override
        public final void onPostExecute(String s) {
            // An empty list shows the no-data text and hides the grid.
            if (PackageChecker.statusFiles.size() == 0) {
                noDataText.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            } else {
                noDataText.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);

                // Builds the grid from the shared PackageChecker.statusFiles list and plays the
                // bottom-up layout animation.
                gridAdapter = new StatusGridAdapter(VERSION_StausFragment.this, PackageChecker.statusFiles, "image", "img", statusAdapter);
                recyclerView.setAdapter(gridAdapter);
                recyclerView.setLayoutAnimation(layoutAnimation);
            }
            progressBar.setVisibility(View.GONE);
            super.onPostExecute(String.valueOf(s));
        }
    }

    /**
     * Reads status files through the storage access framework for devices where direct file paths
     * can't be used.
     */
    public final class ScanStatusTask extends AsyncTask<String, String, String> {
        ScanStatusTask() {
        }

        @Override
        public final void onProgressUpdate(String... strings) {
        }

        // Collects the files under Media/.Statuses of the granted folder tree
        @Override
        public final String doInBackground(String... strings) {
            // Uses the first persisted grant and expects its tree to contain a Media folder with a
            // .Statuses child; other children are ignored.
            DocumentFile[] mediaFolders = DocumentFile.fromTreeUri(VERSION_StausFragment.this, VERSION_StausFragment.this.getContentResolver().getPersistedUriPermissions().get(0).getUri()).listFiles();
            Log.e("TAG", " list: " + Arrays.toString(mediaFolders));
            for (DocumentFile mediaFolder : mediaFolders) {
                if (mediaFolder.getName().equals("Media")) {
                    for (DocumentFile mediaChild : mediaFolder.listFiles()) {
                        if (mediaChild.getName().equals(".Statuses")) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(" list whatsapp Statuses : ");
                            sb.append(mediaChild.getUri());
                            Log.e("ImageFragmentTAG", sb.toString());

                            for (DocumentFile docFile : mediaChild.listFiles()) {
                                StringBuilder sb2 = new StringBuilder();
                                sb2.append(" Statusesfiles");
                                sb2.append(docFile.getName());
                                Log.e("ImageFragmentTAG", sb2.toString());

                                // Skips subfolders and the .nomedia marker, keeping only plain
                                // files.
                                if (!docFile.isDirectory() && !docFile.getName().equals(".nomedia")) {
                                    // URIs are appended and fileUris is not cleared here, so each
                                    // scan adds to what is already there.
                                    fileUris.add(docFile.getUri());
                                    StringBuilder sb3 = new StringBuilder();
                                    sb3.append(" Statusesmainfiles: ");
                                    sb3.append(fileUris.size());
                                    Log.e("ImageFragmentTAG", sb3.toString());

                                }
                            }
                        }
                    }
                }
            }
            return null;
        }

        @Override
        public final void onPostExecute(String s) {
            // Dismisses the spinner before building the list on the main thread.
            progressDialog.dismiss();
            populateStatuses();
        }

        @Override
        public final void onCancelled() {
            // A cancelled scan only closes the dialog and never calls populateStatuses.
            super.onCancelled();
            progressDialog.dismiss();
        }
    }
}
