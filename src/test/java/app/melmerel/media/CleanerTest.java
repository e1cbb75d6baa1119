/*
 * Robolectric tests that drive the WhatsApp cleaner through its screens. setUp lays out a media
 * tree on external storage, registers a com.whatsapp package, and persists a read-write grant on
 * that tree. Each test then taps a home tile, waits for the list's progress dialog to close, and
 * checks listing, selection, deletion, audio playback, the viewer, document-opening intents, or
 * the folder-grant flow. Selection state lives in static fields on adapters and fragments, so
 * setUp resets all of it before every test.
 */
package app.melmerel.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmebex.myapp.SplashTestSupport;
import com.ralvezo.gbdownloadapk.R;
import com.ralvezo.gbdownloadapk.version_Other.version_whatsCleaner.VERSION_WhatsCleanerMainActivity;
import com.ralvezo.gbdownloadapk.version_Other.version_whatsCleaner.VERSION_WhatsClearDataLoad;
import com.ralvezo.gbdownloadapk.version_Other.version_whatsCleaner.version_acticity.VERSION_MelmeRelSetupImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.cleaner.ui.DocumentAdapter;
import app.cleaner.ui.FileListAdapter;
import app.cleaner.ui.MediaAdapter;
import documents.DocumentsStandIn;
import documents.FolderDocumentsProvider;
import model.MediaItem;

/** The cleaner's jobs on a granted tree (SDK 35 reads through the folder grant). */
@RunWith(RobolectricTestRunner.class)
public class CleanerTest {

    /**
     * Relative to external storage. It names the files' folder, the tree URI that gets granted,
     * and the path the picker's initial URI must end with.
     */
    private static final String TREE = "Android/media/com.whatsapp/WhatsApp";
    /**
     * Absolute folder of TREE on this test's external storage, rebuilt in each setUp.
     */
    private File root;

    @Before
    public void setUp() throws Exception {
        // Clears ad state kept across tests, so tile taps behave the same in every test.
        SplashTestSupport.resetAdState();
        DocumentsStandIn.install();
        // These statics outlive a test, so each is reset to leave selection mode off with a zero
        // count. Otherwise a delete or select-all in one test would skew the next.
        MediaAdapter.selectionMode = false;
        MediaAdapter.selectedCount = 0;
        DocumentAdapter.selectionMode = false;
        DocumentAdapter.selectedCount = 0;
        FileListAdapter.selectionMode = false;
        FileListAdapter.selectedCount = 0;
        MediaListFragment.isSelected = false;
        WhatsDocumentFragment.allSelected = false;
        WhatsCleanerFragment.selectAll = false;
        // FileProvider keeps the storage root of the first test that used it; each test has its own.
        java.lang.reflect.Field roots = FileProvider.class.getDeclaredField("sCache");
        // The field is private, so reflection must make it readable before the cached roots can be
        // cleared.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // The tree under this test's external storage directory.
        root = new File(Environment.getExternalStorageDirectory(), TREE);
        // Each file's content is its own relative path, which openADocumentWithAChooser reads back
        // from the copy. The Sent subfolders and notes.odt sit beside listed files but, per
        // eachTileListsItsFiles, are not shown in those lists.
        for (String path : new String[]{"Media/WhatsApp Images/a.jpg", "Media/WhatsApp Images/b.png",
                "Media/WhatsApp Images/c.jpg", "Media/WhatsApp Images/Sent/s.jpg", "Media/WhatsApp Video/v.mp4",
                "Media/WhatsApp Animated Gifs/g.gif", "Media/WhatsApp Documents/d.pdf",
                "Media/WhatsApp Documents/e.txt", "Media/WhatsApp Documents/notes.odt",
                "Media/WhatsApp Profile Photos/p.jpg", "Media/.Statuses/st.jpg", "Media/WallPaper/w.jpg",
                "Media/WhatsApp Audio/a1.opus", "Media/WhatsApp Audio/a2.opus", "Media/WhatsApp Audio/Sent/s1.opus",
                "Databases/msgstore.db"}) {
            File file = new File(root, path);
            // Creates the nested folders first, since Files.write does not create missing parents.
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), path.getBytes());
        }
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // Registers com.whatsapp with the shadow package manager, so lookups for that package
        // succeed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsApp);
        // Persists read and write access to the tree, the state that
        // firstTapAsksForTheFolderAndKeepsTheGrant later reaches through the picker. Most tests
        // start from it so their tile taps go straight to the list.
        RuntimeEnvironment.getApplication().getContentResolver().takePersistableUriPermission(
                FolderDocumentsProvider.treeUri(TREE),
                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }

    /** Taps the tile on the cleaner's home and opens the list it starts, once loaded. */
    private VERSION_WhatsClearDataLoad open(int tile) throws Exception {
        VERSION_WhatsCleanerMainActivity main = Robolectric.buildActivity(VERSION_WhatsCleanerMainActivity.class).setup().get();
        // With the grant in place, the tap starts the list activity.
        main.findViewById(tile).performClick();
        // Robolectric records started activities rather than launching them, so the intent is
        // taken and launched by hand.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(VERSION_WhatsClearDataLoad.class.getName(), next.getComponent().getClassName());
        // Built with the tile's intent, so whatever the tap put in it reaches the list.
        VERSION_WhatsClearDataLoad list = Robolectric.buildActivity(VERSION_WhatsClearDataLoad.class, next).setup().get();
        // Loading happens off the main thread behind the progress dialog, so the list is ready
        // only once the dialog hides.
        SplashTestSupport.await(() -> !progress(list).isShowing());
        // Repeated after the wait so a timeout fails here with a clear message instead of in a
        // later assertion.
        assertFalse("the list loaded", progress(list).isShowing());
        return list;
    }

    private static android.app.ProgressDialog progress(VERSION_WhatsClearDataLoad list) {
        // Which fragment type is hosted depends on the tile, and each type keeps its own progress
        // dialog.
        Object f = list.cleanerFragment;
        return f instanceof MediaListFragment ? ((MediaListFragment) f).progressDialog
                : f instanceof WhatsDocumentFragment ? ((WhatsDocumentFragment) f).progressDialog
                : ((WhatsCleanerFragment) f).progressDialog;
    }

    private static List<String> names(List<MediaItem> items) {
        // Sorted so comparisons do not depend on the order the files were listed in.
        List<String> names = new ArrayList<>();
        for (MediaItem item : items) names.add(item.name);
        Collections.sort(names);
        return names;
    }

    private static int position(List<MediaItem> items, String name) {
        // Looks up a row by file name, so tests do not assume a listing order; returns -1 when
        // absent.
        for (int i = 0; i < items.size(); i++) if (items.get(i).name.equals(name)) return i;
        return -1;
    }

    private static View row(VERSION_WhatsClearDataLoad list, int recycler, int position) {
        RecyclerView rv = list.findViewById(recycler);
        // A RecyclerView binds no rows until it is measured and laid out. A 1080 by 1920 pass
        // makes the early rows' view holders available.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void eachTileListsItsFiles() throws Exception {
        // Expected names per tile as a sorted List.toString. Images exclude Sent/s.jpg, documents
        // exclude notes.odt, and audio excludes Sent/s1.opus.
        Object[][] tiles = {
                {R.id.video, "[v.mp4]"}, {R.id.image, "[a.jpg, b.png, c.jpg]"}, {R.id.gif, "[g.gif]"},
                {R.id.profilePhoto, "[p.jpg]"}, {R.id.status, "[st.jpg]"}, {R.id.wallPaper, "[w.jpg]"},
                {R.id.document, "[d.pdf, e.txt]"}, {R.id.audio, "[a1.opus, a2.opus]"}, {R.id.database, "[msgstore.db]"}};
        for (Object[] tile : tiles) {
            VERSION_WhatsClearDataLoad list = open((Integer) tile[0]);
            Object f = list.cleanerFragment;
            // Each fragment type keeps its items in a different static list.
            List<MediaItem> items = f instanceof MediaListFragment ? MediaListFragment.mediaList
                    : f instanceof WhatsDocumentFragment ? WhatsDocumentFragment.docItems : WhatsCleanerFragment.files;
            // The selected category is the failure message, so a mismatch names the tile that
            // broke.
            assertEquals(VERSION_WhatsCleanerMainActivity.selectedCategory, tile[1], names(items).toString());
            // Documents use their own grid, all other categories the image grid.
            int recycler = f instanceof WhatsDocumentFragment ? R.id.docGridRecyclerView : R.id.imgGridRecyclerView;
            // The adapter must show exactly the items the fragment loaded.
            assertEquals(items.size(), ((RecyclerView) list.findViewById(recycler)).getAdapter().getItemCount());
        }
    }

    @Test
    public void selectTwoImagesAndDeleteThem() throws Exception {
        VERSION_WhatsClearDataLoad list = open(R.id.image);
        View first = row(list, R.id.imgGridRecyclerView, 0).findViewById(R.id.img);
        // A long click followed by a click on row 0, then a click on row 1: by the assertions
        // below, this leaves a.jpg and b.png selected.
        first.performLongClick();
        first.performClick();
        row(list, R.id.imgGridRecyclerView, 1).findViewById(R.id.img).performClick();
        // Image deletion completes before the click returns, since the assertions follow without
        // waiting.
        list.findViewById(R.id.delete).performClick();

        assertFalse(new File(root, "Media/WhatsApp Images/a.jpg").exists());
        assertFalse(new File(root, "Media/WhatsApp Images/b.png").exists());
        assertTrue(new File(root, "Media/WhatsApp Images/c.jpg").exists());
        assertEquals("[c.jpg]", names(MediaListFragment.mediaList).toString());
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.imgGridRecyclerView)).getAdapter().getItemCount());
        // After the delete, the adapter leaves selection mode.
        assertFalse(MediaAdapter.selectionMode);
    }

    @Test
    public void sentTabListsTheSentFolder() throws Exception {
        VERSION_WhatsClearDataLoad list = open(R.id.audio);
        list.findViewById(R.id.btnSent).performClick();
        // Each tab switch reloads behind the progress dialog, so the test waits before reading the
        // list.
        SplashTestSupport.await(() -> !progress(list).isShowing());
        // The Sent tab shows only the Sent subfolder's file.
        assertEquals("[s1.opus]", names(WhatsCleanerFragment.files).toString());
        list.findViewById(R.id.btnReceive).performClick();
        SplashTestSupport.await(() -> !progress(list).isShowing());
        // Going back to the received tab lists the two top-level files again.
        assertEquals("[a1.opus, a2.opus]", names(WhatsCleanerFragment.files).toString());
    }

    @Test
    public void selectAllDocumentsAndDeleteThem() throws Exception {
        VERSION_WhatsClearDataLoad list = open(R.id.document);
        // Select-all marks every listed document. Only shown items are affected, so notes.odt is
        // not selected.
        list.findViewById(R.id.chkSelect).performClick();
        assertTrue(WhatsDocumentFragment.docItems.get(0).selected && WhatsDocumentFragment.docItems.get(1).selected);
        list.findViewById(R.id.delete).performClick();

        assertFalse(new File(root, "Media/WhatsApp Documents/d.pdf").exists());
        assertFalse(new File(root, "Media/WhatsApp Documents/e.txt").exists());
        assertTrue("a file the list doesn't show stays", new File(root, "Media/WhatsApp Documents/notes.odt").exists());
        assertTrue(WhatsDocumentFragment.docItems.isEmpty());
        // With the list empty, the no-data view appears.
        assertEquals(View.VISIBLE, list.findViewById(R.id.docnodata).getVisibility());
    }

    @Test
    public void selectAllTwiceClearsTheCount() throws Exception {
        VERSION_WhatsClearDataLoad list = open(R.id.document);
        // A second select-all tap undoes the first, so the count must return to 0 for each of the
        // three adapter types.
        list.findViewById(R.id.chkSelect).performClick();
        list.findViewById(R.id.chkSelect).performClick();
        assertEquals(0, DocumentAdapter.selectedCount);
        list = open(R.id.image);
        list.findViewById(R.id.chkSelect).performClick();
        list.findViewById(R.id.chkSelect).performClick();
        assertEquals(0, MediaAdapter.selectedCount);
        list = open(R.id.audio);
        list.findViewById(R.id.chkSelect).performClick();
        list.findViewById(R.id.chkSelect).performClick();
        assertEquals(0, FileListAdapter.selectedCount);
    }

    @Test
    public void tapSelectedAudioIsDeletedAndSelectAllTogglesBack() throws Exception {
        VERSION_WhatsClearDataLoad list = open(R.id.audio);
        // One select-all tap marks both audio rows, and the next clears both.
        list.findViewById(R.id.chkSelect).performClick();
        assertTrue(WhatsCleanerFragment.files.get(0).selected && WhatsCleanerFragment.files.get(1).selected);
        list.findViewById(R.id.chkSelect).performClick();
        assertFalse("a second tap clears all", WhatsCleanerFragment.files.get(0).selected || WhatsCleanerFragment.files.get(1).selected);

        // Row 1 is a2.opus, as the deletion assertions show.
        View card = row(list, R.id.imgGridRecyclerView, 1).findViewById(R.id.cv_itemSelect);
        card.performLongClick();
        card.performClick();
        list.findViewById(R.id.delete).performClick();
        // Unlike images and documents, audio deletion runs behind the progress dialog, so the test
        // waits before checking the disk.
        SplashTestSupport.await(() -> !progress(list).isShowing());

        assertTrue(new File(root, "Media/WhatsApp Audio/a1.opus").exists());
        assertFalse(new File(root, "Media/WhatsApp Audio/a2.opus").exists());
        assertEquals("[a1.opus]", names(WhatsCleanerFragment.files).toString());
    }

    @Test
    public void playAndPauseAnAudioRow() throws Exception {
        for (String name : new String[]{"a1.opus", "a2.opus"}) {
            String path = new File(root, "Media/WhatsApp Audio/" + name).getPath();
            // Registers a 60 s duration for each path, so the shadow player can load these files.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        VERSION_WhatsClearDataLoad list = open(R.id.audio);
        FileListAdapter adapter = ((WhatsCleanerFragment) list.cleanerFragment).adapter;

        row(list, R.id.imgGridRecyclerView, 0).findViewById(R.id.ply_pause).performClick();
        // The first tap starts playback and marks the row as playing.
        assertTrue(adapter.player.isPlaying());
        assertTrue(FileListAdapter.items.get(0).playing);

        row(list, R.id.imgGridRecyclerView, 0).findViewById(R.id.ply_pause).performClick();
        // A second tap on the same row pauses it and clears the mark.
        assertFalse(adapter.player.isPlaying());
        assertFalse(FileListAdapter.items.get(0).playing);

        MediaPlayer paused = adapter.player;
        row(list, R.id.imgGridRecyclerView, 0).findViewById(R.id.ply_pause).performClick();
        // A third tap does not resume the paused player: the old player reaches END, meaning it
        // was released.
        assertEquals("played again: the paused player is released", ShadowMediaPlayer.State.END, shadowOf(paused).getState());
        MediaPlayer playing = adapter.player;
        row(list, R.id.imgGridRecyclerView, 1).findViewById(R.id.ply_pause).performClick();
        // Playing a different row releases the current player before row 1 starts.
        assertEquals("another row plays: the first player is released", ShadowMediaPlayer.State.END, shadowOf(playing).getState());
        assertTrue(FileListAdapter.items.get(1).playing);
    }

    @Test
    public void anAudioFileThatFailsToLoadIsNotPlayed() throws Exception {
        String path = new File(root, "Media/WhatsApp Audio/a1.opus").getPath();
        // Loading this path throws IOException in the shadow player.
        ShadowMediaPlayer.addException(DataSource.toDataSource(path), new IOException("unreadable"));
        VERSION_WhatsClearDataLoad list = open(R.id.audio);
        int a1 = position(FileListAdapter.items, "a1.opus");
        row(list, R.id.imgGridRecyclerView, a1).findViewById(R.id.ply_pause).performClick();
        // After a load failure, the row is not marked as playing.
        assertFalse(FileListAdapter.items.get(a1).playing);
    }

    @Test
    public void leaveTheAudioListWhileItLoads() throws Exception {
        // Queued background tasks are dropped, so the audio load never finishes.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        VERSION_WhatsCleanerMainActivity.selectedCategory = "Audio";
        // Pauses and stops the list while its load is pending. The test passes if no lifecycle
        // step throws.
        Robolectric.buildActivity(VERSION_WhatsClearDataLoad.class).setup().pause().stop();
    }

    @Test
    public void aListRecreatedAfterTheProcessEndedKeepsItsCategory() throws Exception {
        // The category is handed over through a static field, which a new process would not keep.
        VERSION_WhatsCleanerMainActivity.selectedCategory = "Database";
        ActivityController<VERSION_WhatsClearDataLoad> shown = Robolectric.buildActivity(VERSION_WhatsClearDataLoad.class).setup();
        SplashTestSupport.await(() -> !progress(shown.get()).isShowing());
        Bundle state = new Bundle();
        shown.saveInstanceState(state);
        // Clearing the static imitates a restarted process, so only the saved bundle can carry the
        // category.
        VERSION_WhatsCleanerMainActivity.selectedCategory = "";
        VERSION_WhatsClearDataLoad again = Robolectric.buildActivity(VERSION_WhatsClearDataLoad.class).setup(state).get();
        SplashTestSupport.await(() -> !progress(again).isShowing());
        // The recreated list still loads the Database category.
        assertEquals("[msgstore.db]", names(WhatsCleanerFragment.files).toString());
    }

    @Test
    public void openAnImageAndAVideoInTheViewer() throws Exception {
        VERSION_WhatsClearDataLoad list = open(R.id.image);
        // Row 2 is c.jpg, and its position travels to the viewer in the Position extra.
        row(list, R.id.imgGridRecyclerView, 2).findViewById(R.id.img).performClick();
        Intent viewer = shadowOf(list).getNextStartedActivity();
        assertEquals(2, viewer.getIntExtra("Position", -1));
        Activity image = Robolectric.buildActivity(VERSION_MelmeRelSetupImageActivity.class, viewer).setup().get();
        ImageView shown = image.findViewById(R.id.imgSetSelected);
        // The image loads asynchronously, so the test waits for a drawable.
        SplashTestSupport.await(() -> shown.getDrawable() != null);
        assertNotNull("the image is loaded", shown.getDrawable());
        // For an image, the video view is hidden.
        assertEquals(View.GONE, image.findViewById(R.id.videoView).getVisibility());

        list = open(R.id.video);
        row(list, R.id.imgGridRecyclerView, 0).findViewById(R.id.img).performClick();
        Activity video = Robolectric.buildActivity(VERSION_MelmeRelSetupImageActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, video.findViewById(R.id.videoView).getVisibility());
        // For a video, the viewer swaps visibility: the video view shows and the image view hides.
        assertEquals(View.GONE, video.findViewById(R.id.imgSetSelected).getVisibility());
    }

    @Test
    public void viewAnImageWhoseNameHasNoDot() throws Exception {
        // A one-byte file whose name has no extension.
        Files.write(new File(root, "Media/WhatsApp Images/IMG").toPath(), new byte[]{1});
        open(R.id.image);
        // The viewer is opened directly at IMG's position, bypassing the grid.
        Intent viewer = new Intent(RuntimeEnvironment.getApplication(), VERSION_MelmeRelSetupImageActivity.class)
                .putExtra("Position", position(MediaAdapter.items, "IMG"));
        Activity image = Robolectric.buildActivity(VERSION_MelmeRelSetupImageActivity.class, viewer).setup().get();
        // A name with no extension opens as an image, with the video view hidden.
        assertEquals(View.GONE, image.findViewById(R.id.videoView).getVisibility());
    }

    /** A media scanner that answers at once, as for a copy that it did not index: with no uri. */
    @Implements(MediaScannerConnection.class)
    public static class UnindexingScanner {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes, MediaScannerConnection.OnScanCompletedListener callback) {
            // Answers synchronously with a null uri, so the code under test must build its own.
            callback.onScanCompleted(paths[0], null);
        }
    }

    @Test
    @Config(shadows = UnindexingScanner.class)
    public void openAnArchiveThatTheScannerDidNotIndex() throws Exception {
        // A document with a .zip name whose bytes begin with PK.
        Files.write(new File(root, "Media/WhatsApp Documents/f.zip").toPath(), new byte[]{'P', 'K'});
        VERSION_WhatsClearDataLoad list = open(R.id.document);
        row(list, R.id.docGridRecyclerView, position(WhatsDocumentFragment.docItems, "f.zip")).findViewById(R.id.open).performClick();
        // Opening runs asynchronously, so the test waits until some activity has been started.
        SplashTestSupport.await(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent view = shadowOf(list).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser's inner intent carries the type from the .zip extension even though the scan
        // gave no uri.
        assertEquals("application/zip", view.getType());
    }

    @Test
    public void openADocumentWithAChooser() throws Exception {
        VERSION_WhatsClearDataLoad list = open(R.id.document);
        row(list, R.id.docGridRecyclerView, 0).findViewById(R.id.open).performClick();
        // The copy location and name come from the cleaner itself, not from the source file's
        // name.
        File copy = new File(Environment.getExternalStorageDirectory(), "Download/GB Version/docs/mydoc.pdf");
        // The copy is done once its path has been sent to the media scanner.
        SplashTestSupport.await(() -> ShadowMediaScannerConnection.getSavedPaths().contains(copy.getPath()));
        // The copy holds the source's bytes, which setUp made equal to its relative path.
        assertEquals("Media/WhatsApp Documents/d.pdf", new String(Files.readAllBytes(copy.toPath())));

        // Robolectric's media scanner never answers: do what its answer does.
        DocumentAdapter adapter = ((WhatsDocumentFragment) list.cleanerFragment).adapter;
        adapter.filePath = copy.getPath();
        // Drives the open step directly on a new ScanTask, after the file path is set.
        adapter.new ScanTask().openFile();
        Intent chooser = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", view.getType());
        // A FileProvider content uri under the app's authority. The space in the path is encoded
        // as %20.
        assertEquals("content://com.ralvezo.gbdownloadapk.provider/external/Download/GB%20Version/docs/mydoc.pdf", view.getData().toString());
    }

    @Test
    public void firstTapAsksForTheFolderAndKeepsTheGrant() throws Exception {
        // Drops the grant from setUp so the tile must ask for the folder.
        RuntimeEnvironment.getApplication().getContentResolver().releasePersistableUriPermission(
                FolderDocumentsProvider.treeUri(TREE), Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        VERSION_WhatsCleanerMainActivity main = Robolectric.buildActivity(VERSION_WhatsCleanerMainActivity.class).setup().get();
        main.findViewById(R.id.gif).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Confirms the explanation dialog, which launches the system folder picker for a result.
        dialog.findViewById(R.id.tvAllow).performClick();
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        // The picker opens at the tree, with ':' and '/' URL-encoded in the document id.
        assertTrue(picker.getParcelableExtra(android.provider.DocumentsContract.EXTRA_INITIAL_URI).toString()
                .endsWith("%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp"));

        new File(Environment.getExternalStorageDirectory(), "Download").mkdirs();
        // Picking a different folder must not be persisted.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(FolderDocumentsProvider.treeUri("Download")));
        assertEquals("another folder is not kept", 0, main.getContentResolver().getPersistedUriPermissions().size());
        main.findViewById(R.id.gif).performClick();
        // Because nothing was kept, the next tap asks again.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tvAllow).performClick();
        picker = shadowOf(main).getNextStartedActivityForResult().intent;

        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(FolderDocumentsProvider.treeUri(TREE)));
        // Picking the tree persists exactly one grant.
        assertEquals(1, main.getContentResolver().getPersistedUriPermissions().size());
        main.findViewById(R.id.gif).performClick();
        // With the grant kept, a tap now goes straight to the list.
        assertEquals(VERSION_WhatsClearDataLoad.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
