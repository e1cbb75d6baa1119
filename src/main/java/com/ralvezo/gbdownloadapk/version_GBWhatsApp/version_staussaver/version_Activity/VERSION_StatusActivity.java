/*
 * Activity that lists the status images and videos kept by WhatsApp or WhatsApp Business. onCreate
 * picks the layout by API level and always starts LoadStatusesTask, which walks the status folders
 * on the file system into the shared PackageChecker.statusFiles list and shows them in a
 * two-column grid. On API 30 and later it also shows a list fed through a persisted document-tree
 * grant: ScanSafStatusesTask collects file URIs into safUris, then populateStatusList turns them
 * into statusItems for StatusListAdapter. Tab switches, item opening and back all go through
 * AdManager, and the real action runs only inside the ad callback. onActivityResult takes a new
 * grant for request 2001 and rescans.
 */
package com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_staussaver.version_Activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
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

import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.ActionCallback;
import app.ads.AdItem;
import app.ads.AdManager;
import app.ads.AppConfig;
import app.status.ui.StatusGridAdapter;
import app.status.ui.StatusListAdapter;
import app.uri.BaseActivity;
import callbacks.ItemClickListener;
import util.PackageChecker;
import status.StatusAdapter;
import app.status.StatusClickListener;
import app.status.StoragePermissionListener;
import app.status.SwipeRefreshListener;
import model.StatusItem;

import com.bumptech.glide.Glide;
import com.ralvezo.gbdownloadapk.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class VERSION_StatusActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;
    public RelativeLayout normalLayout;
    public TextView noDataText;
    public RecyclerView statusGrid;
    public StatusAdapter statusTypeHelper;
    public StatusGridAdapter statusAdapter;
    public LayoutAnimationController layoutAnimation;
    public ProgressBar progressBar;
    public RecyclerView fileListView;


    /**
     * Built from safUris by populateStatusList and never cleared there, so each call appends to
     * what earlier calls added.
     */
    public ArrayList<StatusItem> statusItems;
    /**
     * Written on the background thread by LoadStatusesTask; after the "wball" case it holds the
     * Business folder, the last one scanned.
     */
    public String statusPath;
    /**
     * URL-encoded relative path of the installed messenger's media folder; stays null when neither
     * package is installed.
     */
    public String selectedPath;
    public long timestamp = 0;
    public SwipeRefreshLayout swipeRefresh;




    public TextView noResultText;
    public TextView emptyText;
    public ArrayList<AdItem> animationAds;
    public ArrayList<AdItem> remainingAds;
    public ImageView animationAdImage;
    public RelativeLayout animationAdLayout;


    public LinearLayout allowAccessLayout;
    /**
     * Document URIs of status files found by ScanSafStatusesTask; it appends without clearing, so
     * a second scan adds the same URIs again.
     */
    public ArrayList<Uri> safUris;
    public ProgressDialog loadingDialog;
    /**
     * Self reference set in onCreate and used by onActivityResult to reach the content resolver.
     */
    public VERSION_StatusActivity currentActivity;
    public LinearLayout statusTab;
    public LinearLayout imageTab;
    public LinearLayout videoTab;
    public LinearLayout savedTab;
    public RelativeLayout deviceLayout;

    @SuppressLint("WrongConstant")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_activity_status);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });
        imageTab = findViewById(R.id.image);

        videoTab = findViewById(R.id.video);


        savedTab = findViewById(R.id.saved);
        statusTab = findViewById(R.id.status);

        deviceLayout = (RelativeLayout) findViewById(R.id.rl_r_device);
        normalLayout = (RelativeLayout) findViewById(R.id.rl_normal);

        // The consumer package is checked first, so with both apps installed the WhatsApp path
        // wins over the Business one.
        if (PackageChecker.isInstalled(this.getPackageManager(), "com.whatsapp")) {
            selectedPath = "Android%2Fmedia%2Fcom.whatsapp%2FWhatsApp";
        } else if (PackageChecker.isInstalled(this.getPackageManager(), "com.whatsapp.w4b")) {
            selectedPath = "Android%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp Business";
        }

        // API 30 and later use the status tab and tree-grant list; older versions show the image
        // and video tabs over the file-system grid.
        if (android.os.Build.VERSION.SDK_INT > 29) {
            deviceLayout.setVisibility(View.VISIBLE);
            statusTab.setVisibility(View.VISIBLE);

            imageTab.setVisibility(View.GONE);
            videoTab.setVisibility(View.GONE);

        } else {
            statusTab.setVisibility(View.GONE);
            normalLayout.setVisibility(View.VISIBLE);
            imageTab.setVisibility(View.VISIBLE);
            videoTab.setVisibility(View.VISIBLE);
        }
        // Both status and image tabs get the selected background; only one of them is visible in
        // either branch, so the visible one reads as the current tab.
        statusTab.setBackground(getResources().getDrawable(R.drawable.version_btnselected));
        imageTab.setBackground(getResources().getDrawable(R.drawable.version_btnselected));
        videoTab.setBackground(getResources().getDrawable(R.drawable.version_btnunselected));
        savedTab.setBackground(getResources().getDrawable(R.drawable.version_btnunselected));
        // The image tab is this screen, so tapping it does nothing.
        imageTab.setOnClickListener(new EmptyClickListener());
        // Switching to video waits for the forward ad callback, then starts that screen and
        // finishes this one; the zero transitions suppress the swap animation.
        videoTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.getInstance(VERSION_StatusActivity.this);
                AdManager.showForwardAd(VERSION_StatusActivity.this, new ActionCallback() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(VERSION_StatusActivity.this, VERSION_VideoFragment.class));
                        finish();
                        overridePendingTransition(0, 0);
                    }
                });

            }
        });
        savedTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.getInstance(VERSION_StatusActivity.this);
                AdManager.showForwardAd(VERSION_StatusActivity.this, new ActionCallback() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(VERSION_StatusActivity.this, VERSION_DownloadFragment.class));
                        finish();
                        overridePendingTransition(0, 0);
                    }
                });

            }
        });
        // Passed into StatusAdapter; it opens the viewer with the tapped position and type after
        // the ad callback, and does not finish this activity, so back returns here.
        ItemClickListener itemClickListener = new ItemClickListener() {
            @Override
            public void onItemClick(final int position, final String type) {
                AdManager.getInstance(VERSION_StatusActivity.this);

                AdManager.showForwardAd(VERSION_StatusActivity.this, new ActionCallback() {
                    @Override
                    public void callbackCall() {

                        Intent showItem = new Intent(VERSION_StatusActivity.this, VERSION_ShowItem.class);
                        showItem.putExtra("position", position);
                        showItem.putExtra("type", type);
                        startActivity(showItem);

                    }
                });
            }
        };

        // Must be created before LoadStatusesTask runs, because its doInBackground reads the
        // status type from this object.
        statusTypeHelper = new StatusAdapter(this, itemClickListener);

        this.progressBar = (ProgressBar) findViewById(R.id.progressbar_fragment);
        this.statusGrid = (RecyclerView) findViewById(R.id.recyclerView_fragment);
        this.noDataText = (TextView) findViewById(R.id.textView_nodata_fragment);
        this.noDataText.setVisibility(View.GONE);
        this.layoutAnimation = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_from_bottom);
        this.statusGrid.setHasFixedSize(true);
        this.statusGrid.setLayoutManager(new GridLayoutManager(this, 2));

        // The task ignores its parameters, so an empty array is passed.
        new LoadStatusesTask().execute(new String[0]);
        currentActivity = VERSION_StatusActivity.this;
        try {
            // Creates Download/<app name>/ and its status/ subfolder under external storage; any
            // failure is only printed and the screen still loads.
            String downloadPath = Environment.getExternalStorageDirectory() + "/Download/" + getResources().getString(R.string.app_name1) + "/";
            File file = new File(downloadPath);
            if (!file.exists()) {
                file.mkdirs();
            }

            String statusDownloadPath = Environment.getExternalStorageDirectory() + "/Download/" + getResources().getString(R.string.app_name1) + "/" + "status/";
            File file1 = new File(statusDownloadPath);
            if (!file1.exists()) {
                file1.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        allowAccessLayout = findViewById(R.id.tvAllowAccess);
        fileListView = findViewById(R.id.rv_fileList);
        swipeRefresh = findViewById(R.id.swiperefresh);
        noResultText = findViewById(R.id.tv_NoResult);
        safUris = new ArrayList<>();

        loadingDialog = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.setTitle("Loading");
        loadingDialog.setMessage("Loading Status. Please wait...");
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        // Both lists must exist before ScanSafStatusesTask is started below, since its background
        // work appends to safUris.
        statusItems = new ArrayList<>();
        safUris = new ArrayList<>();


        swipeRefresh.setOnRefreshListener(new SwipeRefreshListener(VERSION_StatusActivity.this));

        // Any persisted grant counts as access, and the scan reads the first grant in the list;
        // the dialog shown here is dismissed when the scan ends or is cancelled.
        if ((getContentResolver().getPersistedUriPermissions()).size() > 0) {
            loadingDialog.show();
            new ScanSafStatusesTask().execute();
            allowAccessLayout.setVisibility(View.GONE);
            fileListView.setVisibility(View.VISIBLE);
        } else {
            allowAccessLayout.setVisibility(View.VISIBLE);
            fileListView.setVisibility(View.GONE);
        }

        // Without a grant, the visible allow-access prompt hands the request to
        // StoragePermissionListener.
        allowAccessLayout.setOnClickListener(new StoragePermissionListener(VERSION_StatusActivity.this));

        // The native ad is requested only when statusItems is non-empty; onResume repeats the same
        // check.
        if (statusItems.size() > 0) {
            AdManager.getInstance(this).showNativeAd(
                    this,
                    findViewById(R.id.native_container),
                    findViewById(R.id.native_space_img),
                    false,
                    AdManager.SIZE_MEDIUM
            );
        }
    }

    /**
     * Rebuilds the animation ad lists on every resume, so they never carry state over from a
     * previous visit.
     */
    @Override
    public final void onResume() {
        super.onResume();
        animationAds = new ArrayList<>();
        remainingAds = new ArrayList<>();
        animationAdImage = (ImageView) findViewById(R.id.ivAnimationAd);
        animationAdLayout = (RelativeLayout) findViewById(R.id.llAnimationAd);
        // Shown only when the remote flag equals 1 and the ad list is non-empty; the non-empty
        // check also keeps the fill loop below from spinning forever.
        if ((AppConfig.getInt("AnimationAdStatus").intValue() == 1) && (AdManager.animaList != null && !AdManager.animaList.isEmpty())) {
            animationAdLayout.setVisibility(View.VISIBLE);

            // Cycles through animaList until exactly four entries exist; three ads a, b, c give a,
            // b, c, a, while six ads give just the first four.
            while (animationAds.size() < 4) {
                for (AdItem adItem : AdManager.animaList) {
                    animationAds.add(adItem);
                    if (animationAds.size() >= 4) break;
                }
            }
            Collections.shuffle(animationAds);

            // After the shuffle the first ad is displayed and removed from remainingAds, leaving
            // the other three there.
            remainingAds.addAll(animationAds);
            Glide.with(this).load(animationAds.get(0).appUrl).into(animationAdImage);
            animationAdImage.setOnClickListener(new StatusClickListener(VERSION_StatusActivity.this));
            remainingAds.remove(0);

        } else {
            animationAdLayout.setVisibility(View.GONE);
        }


        if (statusItems.size() > 0) {
            AdManager.getInstance(this).showNativeAdOnResume(
                    this,
                    findViewById(R.id.native_container),
                    findViewById(R.id.native_space_img),
                    false,
                    AdManager.SIZE_MEDIUM
            );
        }
    }

    /**
     * Walks parentFolder breadth-first and returns every file whose name ends in ".png", ".jpg" or
     * ".gif"; the match is case-sensitive, so ".JPG" or ".mp4" files are skipped.
     */
    public static ArrayList collectImageFiles(VERSION_StatusActivity status, File parentFolder) {
        ArrayList allFiles = new ArrayList();

        try {
            LinkedList<File> foldersToSearch = new LinkedList();
            // A missing or unreadable folder makes listFiles return null, and the resulting
            // exception is caught, so the caller gets whatever had been collected, possibly an
            // empty list.
            List<File> foldersToAdd = Arrays.asList(parentFolder.listFiles());
            searchLoop:
            while (true) {
                foldersToSearch.addAll(foldersToAdd);
                while (!foldersToSearch.isEmpty()) {
                    File removeFirst = foldersToSearch.remove();
                    if (removeFirst.isDirectory()) {
                        foldersToAdd = Arrays.asList(removeFirst.listFiles());
                        // Restarting the outer loop appends the directory's children to the queue
                        // end and keeps earlier entries; a.jpg, sub/ holding b.png, and c.txt
                        // yield a.jpg then b.png.
                        continue searchLoop;
                    }
                    if (removeFirst.getName().endsWith(".png") || removeFirst.getName().endsWith(".jpg") || removeFirst.getName().endsWith(".gif")) {
                        allFiles.add(removeFirst);
                    }
                }
                // Reached only when the queue is empty, that is after every nested folder has been
                // visited.
                return allFiles;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return allFiles;
    }


    @SuppressLint("WrongConstant")
    public final void populateStatusList() {
        fileListView.setVisibility(View.VISIBLE);
        allowAccessLayout.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT > 29) {
            for (int i3 = 0; i3 < safUris.size(); i3++) {
                try {
                    Uri uri = safUris.get(i3);
                    Log.d("ImageFragmentTAG", "getData: " + safUris.get(i3));
                    // Only ".png", ".jpg" and ".mp4" URIs become items, so ".gif" files found by
                    // the scan are left out; the second argument is built from the URI's string
                    // form, not from a resolved file.
                    if (uri.toString().endsWith(".png") || uri.toString().endsWith(".jpg")) {
                        statusItems.add(new StatusItem(uri, new File(uri.toString()).getAbsolutePath()));
                    } else if (uri.toString().endsWith(".mp4")) {
                        statusItems.add(new StatusItem(uri, new File(uri.toString()).getAbsolutePath()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // An exception ends the method at once, leaving the adapter unset and the
                    // no-results text unchanged.
                    return;
                }
            }

            if (statusItems.size() != 0) {
                noResultText.setVisibility(View.GONE);
            } else {
                noResultText.setVisibility(View.VISIBLE);
            }
            // A new adapter over the whole statusItems list replaces any earlier one on each call.
            StatusListAdapter statusListAdapter = new StatusListAdapter(VERSION_StatusActivity.this, statusItems);
            fileListView.setAdapter(statusListAdapter);
        }
    }


    @SuppressLint("WrongConstant")
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            super.onActivityResult(requestCode, resultCode, intent);
            // Accepts only request code 2001 with RESULT_OK.
            if (requestCode == 2001 && resultCode == RESULT_OK) {
                // A null result intent throws here and is caught below, so nothing is persisted or
                // scanned.
                Uri data = intent.getData();
                // Persisting the read and write grant lets it survive restarts, which the check in
                // onCreate relies on.
                currentActivity.getContentResolver().takePersistableUriPermission(data, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                // Unlike onCreate, the loading dialog is not shown before this scan, though the
                // scan still dismisses it when done.
                if (Build.VERSION.SDK_INT > 29) {
                    new ScanSafStatusesTask().execute();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public final void onBackPressed() {
        AdManager.getInstance(this);
        AdManager.showBackAd(VERSION_StatusActivity.this, new ActionCallback() {
            @Override
            public void callbackCall() {
                finish();
            }
        });
    }


    public final class LoadStatusesTask extends AsyncTask<String, String, String> {

        @SuppressLint("WrongConstant")
        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            // The spinner stays visible while the folders are walked, and onPostExecute hides it
            // in both branches.
            progressBar.setVisibility(View.VISIBLE);
            statusGrid.setVisibility(View.GONE);
            noDataText.setVisibility(View.GONE);
        }

        @SuppressLint("WrongConstant")
        @Override
        public final void onPostExecute(String str) {
            // Reads the shared list that doInBackground filled on the background thread; an empty
            // list shows the no-data text instead of the grid.
            if (PackageChecker.statusFiles.size() == 0) {
                noDataText.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                statusGrid.setVisibility(View.GONE);
            } else {
                noDataText.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                statusGrid.setVisibility(View.VISIBLE);
                // Each file is decoded once and the bitmap discarded; the adapter gets the File
                // list, not these bitmaps.
                for (int i = 0; i < PackageChecker.statusFiles.size(); i++) {

                    BitmapFactory.decodeFile(((File) PackageChecker.statusFiles.get(i)).getAbsolutePath());
                }
                VERSION_StatusActivity mainActivity = VERSION_StatusActivity.this;
                statusAdapter = new StatusGridAdapter(mainActivity, PackageChecker.statusFiles, "image", "img", statusTypeHelper);
                statusGrid.setAdapter(statusAdapter);
                statusGrid.setLayoutAnimation(layoutAnimation);
            }
            progressBar.setVisibility(View.GONE);
            super.onPostExecute(String.valueOf(str));
        }

        @Override
        public final String doInBackground(String... strArr) {
            try {

                String statusType = statusTypeHelper.getStatusType();
                Log.e("ImageFragmentTAG", " type: " + statusType);
                switch (statusType) {
                    case "w":
                        if (new File(Environment.getExternalStorageDirectory() + "/WhatsApp/Media/.Statuses").exists()) {
                            statusPath = Environment.getExternalStorageDirectory() + "/WhatsApp/Media/.Statuses";
                        } else {
                            statusPath = Environment.getExternalStorageDirectory() + "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
                        }

                        // Clearing before replacing empties the old list object too, so anything
                        // still holding it sees no stale files.
                        PackageChecker.statusFiles.clear();
                        PackageChecker.statusFiles = VERSION_StatusActivity.collectImageFiles(VERSION_StatusActivity.this, new File(statusPath));
                        break;
                    case "wb":
                        if (new File(Environment.getExternalStorageDirectory() + "/WhatsApp Business/Media/.Statuses").exists()) {
                            statusPath = Environment.getExternalStorageDirectory() + "/WhatsApp Business/Media/.Statuses";
                        } else {
                            statusPath = Environment.getExternalStorageDirectory() + "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses";
                        }

                        PackageChecker.statusFiles.clear();
                        PackageChecker.statusFiles = VERSION_StatusActivity.collectImageFiles(VERSION_StatusActivity.this, new File(statusPath));
                        break;
                    case "wball":
                        if (new File(Environment.getExternalStorageDirectory() + "/WhatsApp/Media/.Statuses").exists()) {
                            statusPath = Environment.getExternalStorageDirectory() + "/WhatsApp/Media/.Statuses";
                        } else {
                            statusPath = Environment.getExternalStorageDirectory() + "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
                        }

                        PackageChecker.statusFiles.clear();
                        PackageChecker.statusFiles = VERSION_StatusActivity.collectImageFiles(VERSION_StatusActivity.this, new File(statusPath));

                        if (new File(Environment.getExternalStorageDirectory() + "/WhatsApp Business/Media/.Statuses").exists()) {
                            statusPath = Environment.getExternalStorageDirectory() + "/WhatsApp Business/Media/.Statuses";
                        } else {
                            statusPath = Environment.getExternalStorageDirectory() + "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses";
                        }
                        PackageChecker.statusFiles.addAll(VERSION_StatusActivity.collectImageFiles(VERSION_StatusActivity.this, new File(statusPath)));
                        break;
                }


            } catch (Exception e) {
            }
            return null;
        }
    }


    /**
     * Runs only when at least one grant exists, because doInBackground reads the first persisted
     * grant without checking the list size.
     */
    public final class ScanSafStatusesTask extends AsyncTask<String, String, String> {

        @Override
        public final String doInBackground(String... strArr) {

            // Expects the granted tree to contain a "Media" child holding ".Statuses"; any other
            // tree layout adds nothing to safUris.
            DocumentFile[] list = DocumentFile.fromTreeUri(VERSION_StatusActivity.this, getContentResolver().getPersistedUriPermissions().get(0).getUri()).listFiles();
            Log.e("TAG", " list: " + Arrays.toString(list));

            for (int k3 = 0; k3 < list.length; k3++) {
                if (list[k3].getName().equals("Media")) {
                    DocumentFile[] mediaChildren = list[k3].listFiles();
                    for (int j3 = 0; j3 < mediaChildren.length; j3++) {
                        if (mediaChildren[j3].getName().equals(".Statuses")) {
                            Log.e("ImageFragmentTAG", " list whatsapp Statuses : " + mediaChildren[j3].getUri());
                            DocumentFile[] list2 = mediaChildren[j3].listFiles();
                            for (int j2 = 0; j2 < list2.length; j2++) {
                                Log.e("ImageFragmentTAG", " Statusesfiles" + list2[j2].getName());
                                // Subfolders and the ".nomedia" marker file are skipped, so only
                                // the status files themselves become URIs.
                                if (!list2[j2].isDirectory() && !list2[j2].getName().equals(".nomedia")) {

                                    safUris.add(list2[j2].getUri());
                                    Log.e("ImageFragmentTAG", " Statusesmainfiles: " + safUris.size());
                                }
                            }
                        }
                    }
                }
            }
            return null;
        }

        @Override
        public final void onCancelled() {
            super.onCancelled();
            loadingDialog.dismiss();
        }

        @Override
        public final void onPostExecute(String str) {
            loadingDialog.dismiss();
            populateStatusList();
        }

        @Override
        public final void onProgressUpdate(String... strArr) {
        }
    }
}
