/*
 * Tests the status saver screens against real files in Robolectric's external storage. setUp
 * writes a statuses folder holding one image, one video, a .nomedia file and a text file.
 * grantedStatusScreen then walks the access dialog and the document tree picker so the listing
 * reads that folder. AsyncTask work runs inline, so listings and saves finish before the
 * assertions. Other tests cover the saved-files tab, the viewer, the video players, the folders
 * read for each installed package and the animation ad.
 */
package com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_staussaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import app.ads.AdItem;
import app.ads.AdManager;
import app.ads.AppConfig;
import app.status.SwipeRefreshListener;
import app.status.ui.StatusGridAdapter;

import com.jalmebex.myapp.SplashTestSupport;
import com.ralvezo.gbdownloadapk.R;
import com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_staussaver.version_Activity.VERSION_DownloadFragment;
import com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_staussaver.version_Activity.VERSION_ShowItem;
import com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_staussaver.version_Activity.VERSION_StatusActivity;
import com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_staussaver.version_Activity.VERSION_VideoFragment;
import com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_staussaver.version_Activity.VERSION_VideoPlayer;

import documents.DocumentsStandIn;
import documents.FolderDocumentsProvider;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import util.PackageChecker;

@RunWith(RobolectricTestRunner.class)
public class StatusSaverTest {

    /**
     * A path relative to external storage; the status files live in its Media/.Statuses subfolder.
     */
    private static final String TREE = "Android/media/com.whatsapp/WhatsApp";
    private final File ext = Environment.getExternalStorageDirectory();
    /**
     * The folder where saved statuses are expected to land, checked by the save tests and read by
     * the saved tab.
     */
    private File saved;

    @Before
    public void setUp() throws Exception {
        SplashTestSupport.resetAdState(); // ads off: each ad step runs its action at once
        // statusFiles is static, so it is replaced with an empty list before each test to keep one
        // test's listing out of the next.
        PackageChecker.statusFiles = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        DocumentsStandIn.install();
        // a.jpg gets three bytes, and .nomedia, b.mp4 and c.txt get one byte each, all in the same
        // folder.
        write(TREE + "/Media/.Statuses/a.jpg", ".nomedia", "b.mp4", "c.txt");
        saved = new File(ext, "Download/GB Version/status");
    }

    /**
     * first is a path relative to ext whose parent folders are created. Each further name is a
     * bare file name written beside it.
     */
    private void write(String first, String... more) throws Exception {
        File file = new File(ext, first);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        for (String name : more) Files.write(new File(file.getParentFile(), name).toPath(), new byte[]{4});
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView list, int position) {
        // RecyclerView creates view holders only during layout, so the list is measured and laid
        // out at 720 by 1280 first. A position outside that area has no holder, and reading
        // itemView from it would throw a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private VERSION_StatusActivity grantedStatusScreen() {
        VERSION_StatusActivity activity = Robolectric.buildActivity(VERSION_StatusActivity.class).setup().get();
        // The access button opens a dialog whose allow button starts the tree picker for a result.
        activity.findViewById(R.id.tvAllowAccess).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvAllow).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        // Hands back the tree URI for TREE, then idles so the listing that follows fills the grid.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(FolderDocumentsProvider.treeUri(TREE)));
        idle();
        return activity;
    }

    @Test
    public void grantedFolderIsListedRefreshedAndSaved() {
        VERSION_StatusActivity activity = grantedStatusScreen();
        RecyclerView list = activity.findViewById(R.id.rv_fileList);
        assertEquals("the image and the video; .nomedia and other files left out", 2, list.getAdapter().getItemCount());
        // Position 1 holds b.mp4, so its play icon shows.
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.iv_play).getVisibility());

        SwipeRefreshLayout refresh = activity.findViewById(R.id.swiperefresh);
        // Set before refreshing so the check below proves that onRefresh turned it off.
        refresh.setRefreshing(true);
        new SwipeRefreshListener(activity).onRefresh();
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rv_fileList)).getAdapter().getItemCount());
        assertTrue(!refresh.isRefreshing());

        list = activity.findViewById(R.id.rv_fileList);
        row(list, 0).findViewById(R.id.tv_download).performClick();
        // Lets the save's completion run before the file and the toast are checked.
        idle();
        assertTrue(new File(saved, "a.jpg").exists());
        assertEquals(activity.getString(R.string.download_complete), ShadowToast.getTextOfLatestToast());
        row(list, 0).findViewById(R.id.tv_download).performClick();
        // A second click on the same row reports the existing copy instead of saving again.
        assertEquals("File Already Exist", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStatusGoneBeforeItsSaveIsReportedAsFailed() {
        VERSION_StatusActivity activity = grantedStatusScreen();
        new File(ext, TREE + "/Media/.Statuses/a.jpg").delete(); // the status expired meanwhile
        row(activity.findViewById(R.id.rv_fileList), 0).findViewById(R.id.tv_download).performClick();
        idle();
        // Nothing is written and the failure toast is shown.
        assertFalse(new File(saved, "a.jpg").exists());
        assertEquals("Download Failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void statusVideoPlaysInTheVideoView() {
        VERSION_StatusActivity activity = grantedStatusScreen();
        row(activity.findViewById(R.id.rv_fileList), 1).findViewById(R.id.iv_play).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), started.getComponent().getClassName());
        // %2F is a percent-encoded slash, so the extra is an encoded URI string ending in
        // /.Statuses/b.mp4 rather than a plain file path.
        assertTrue(started.getStringExtra("PathVideo").endsWith("%2F.Statuses%2Fb.mp4"));

        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, started).setup().get();
        VideoView video = player.findViewById(R.id.videoView);
        // The player passes the extra unchanged to the video view.
        assertEquals(started.getStringExtra("PathVideo"), shadowOf(video).getVideoURIString());
        // Tapping pause swaps the visible icon to play.
        player.findViewById(R.id.pauseicon).performClick();
        assertEquals(View.VISIBLE, player.findViewById(R.id.playicon1).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.pauseicon).getVisibility());
    }

    @Test
    public void savedTabListsSavedFilesAndReloadsOnResume() throws Exception {
        write("Download/GB Version/status/one.png");
        ActivityController<VERSION_DownloadFragment> controller = Robolectric.buildActivity(VERSION_DownloadFragment.class).setup();
        RecyclerView grid = controller.get().findViewById(R.id.recyclerView_fragment);
        assertEquals(1, grid.getAdapter().getItemCount());

        // two.mp4 sits in a subfolder with skip.txt beside it. A count of 2 after resume means the
        // subfolder is searched and the text file is left out.
        write("Download/GB Version/status/sub/two.mp4", "skip.txt");
        controller.pause().resume();
        assertEquals(2, ((RecyclerView) controller.get().findViewById(R.id.recyclerView_fragment)).getAdapter().getItemCount());

        controller.get().findViewById(R.id.status).performClick();
        assertEquals(VERSION_StatusActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        // The status button opens the status screen and finishes this one.
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void aSavedCellReboundFromTheVideoToTheImageHidesThePlayIcon() throws Exception {
        write("Download/GB Version/status/a.png", "b.mp4");
        RecyclerView grid = Robolectric.buildActivity(VERSION_DownloadFragment.class).setup().get().findViewById(R.id.recyclerView_fragment);
        // The adapter's file order is not assumed. If files[0] is b.mp4, the video is at 0 and the
        // image at 1; otherwise it is the reverse.
        int video = ((StatusGridAdapter) grid.getAdapter()).files.get(0).getName().endsWith(".mp4") ? 0 : 1;
        // A single holder of view type 0 is reused for both binds, as a recycled cell would be.
        RecyclerView.ViewHolder cell = grid.getAdapter().createViewHolder(grid, 0);
        grid.getAdapter().bindViewHolder(cell, video);
        assertEquals(View.VISIBLE, cell.itemView.findViewById(R.id.imageView_play).getVisibility());
        grid.getAdapter().bindViewHolder(cell, 1 - video);
        // Binding the image after the video must hide the play icon again.
        assertEquals(View.GONE, cell.itemView.findViewById(R.id.imageView_play).getVisibility());
    }

    @Test
    public void viewerOpensAtTheTappedFileAndPlaysIt() throws Exception {
        write("Download/GB Version/status/a.png", "b.mp4");
        VERSION_DownloadFragment tab = Robolectric.buildActivity(VERSION_DownloadFragment.class).setup().get();
        row(tab.findViewById(R.id.recyclerView_fragment), 1).findViewById(R.id.imageView_view_adapter).performClick();
        Intent open = shadowOf(tab).getNextStartedActivity();
        assertEquals(VERSION_ShowItem.class.getName(), open.getComponent().getClassName());

        VERSION_ShowItem viewer = Robolectric.buildActivity(VERSION_ShowItem.class, open).setup().get();
        ViewPager pager = viewer.findViewById(R.id.viewPager);
        // The viewer opens at the tapped position 1.
        assertEquals(1, pager.getCurrentItem());
        // Pager children need not follow page order, so the child whose play icon is visible is
        // picked.
        View page = pager.getChildAt(0).findViewById(R.id.imageView_play).getVisibility() == View.VISIBLE ? pager.getChildAt(0) : pager.getChildAt(1);
        page.findViewById(R.id.imageView_play).performClick();
        Intent play = shadowOf(viewer).getNextStartedActivity();
        assertEquals(VERSION_VideoPlayer.class.getName(), play.getComponent().getClassName());
        // The player receives the plain file path of the saved video under "link".
        assertEquals(new File(saved, "b.mp4").getPath(), play.getStringExtra("link"));

        ActivityController<VERSION_VideoPlayer> player = Robolectric.buildActivity(VERSION_VideoPlayer.class, play).setup();
        // The media item's URI is the file URI for that path, and playback is set to start when
        // ready.
        assertEquals(Uri.fromFile(new File(saved, "b.mp4")), player.get().player.getCurrentMediaItem().playbackProperties.uri);
        assertTrue(player.get().player.getPlayWhenReady());
        player.get().onBackPressed();
        assertTrue(player.get().isFinishing());
    }

    @Test
    public void statusFoldersFollowTheInstalledApps() throws Exception {
        write("WhatsApp/Media/.Statuses/w.jpg", "w.mp4");
        // This video sits in a subfolder of the folder belonging to the w4b package.
        write("Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses/sub/wb.mp4");
        VERSION_VideoFragment none = Robolectric.buildActivity(VERSION_VideoFragment.class).setup().get();
        assertNull("no app installed: nothing is read", ((RecyclerView) none.findViewById(R.id.recyclerView_fragment)).getAdapter());

        PackageInfo business = new PackageInfo();
        business.packageName = "com.whatsapp.w4b";
        // Installing through this activity's package manager makes the package visible to screens
        // built afterwards, and each new screen reads the folders during setup.
        shadowOf(none.getPackageManager()).installPackage(business);
        VERSION_VideoFragment videos = Robolectric.buildActivity(VERSION_VideoFragment.class).setup().get();
        // Only the w4b package is installed, so only wb.mp4 counts, found in its subfolder.
        assertEquals(1, ((RecyclerView) videos.findViewById(R.id.recyclerView_fragment)).getAdapter().getItemCount());

        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(none.getPackageManager()).installPackage(whatsapp);
        videos = Robolectric.buildActivity(VERSION_VideoFragment.class).setup().get();
        assertEquals("both apps: the two folders together", 2, ((RecyclerView) videos.findViewById(R.id.recyclerView_fragment)).getAdapter().getItemCount());
        VERSION_StatusActivity images = Robolectric.buildActivity(VERSION_StatusActivity.class).setup().get();
        // The image tab reads the same folders and finds only w.jpg.
        assertEquals(1, images.statusGrid.getAdapter().getItemCount());
    }

    @Test
    public void animationAdOpensItsLinkAndBackCloses() throws Exception {
        // Turns the animation ad on so its banner shows.
        AppConfig.putInt("AnimationAdStatus", 1);
        AdItem ad = new AdItem();
        // appUrl points at a local image file, and appName holds the link the tap opens, as the
        // assertions below show.
        ad.appUrl = Uri.fromFile(new File(ext, TREE + "/Media/.Statuses/a.jpg")).toString();
        ad.appName = "https://example.org/app";
        AdManager.animaList.add(ad);
        VERSION_StatusActivity activity = Robolectric.buildActivity(VERSION_StatusActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llAnimationAd).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // taps within a second of boot are ignored
        activity.findViewById(R.id.ivAnimationAd).performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse("https://example.org/app"), link.getData());

        activity.findViewById(R.id.iv_back).performClick();
        // The back button finishes the screen.
        assertTrue(activity.isFinishing());
    }
}
