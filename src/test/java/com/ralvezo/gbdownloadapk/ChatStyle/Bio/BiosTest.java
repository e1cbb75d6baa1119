/*
 * Drives the bio screens through Robolectric: search over the popular list, copying, favourites,
 * the saved-edit list with select and delete, the main and latest tabs with their menu, and the
 * database directly. Each test starts from SplashTestSupport.resetAdState. The helpers build an
 * activity and type into its search view or editor. They then lay out the RecyclerView at a fixed
 * 1080 by 1920 size so that view holders exist before rows are read or clicked. Filtering and
 * asset parsing finish on the looper, so counts are waited for with SplashTestSupport.await rather
 * than read at once.
 */
package com.ralvezo.gbdownloadapk.ChatStyle.Bio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmebex.myapp.SplashTestSupport;
import com.ralvezo.gbdownloadapk.ChatStyle.Bio.activities.VERSION_Bio_EditBioActivity;
import com.ralvezo.gbdownloadapk.ChatStyle.Bio.activities.VERSION_Bio_MainActivity;
import com.ralvezo.gbdownloadapk.ChatStyle.Bio.activities.VERSION_Bio_SaveEditBioActivity;
import com.ralvezo.gbdownloadapk.ChatStyle.Bio.activities.VERSION_Bio_SearchActivity;
import com.ralvezo.gbdownloadapk.ChatStyle.Bio.activities.VERSION_Bio_SearchfavActivity;
import com.ralvezo.gbdownloadapk.ChatStyle.Bio.dataclass.VERSION_Bio_Model;
import com.ralvezo.gbdownloadapk.ChatStyle.Bio.dataclass.VERSION_SQLLightDatabase;
import com.ralvezo.gbdownloadapk.ChatStyle.Bio.fragments.VERSION_Bio_FavoriteBioFragment;
import com.ralvezo.gbdownloadapk.ChatStyle.Bio.fragments.VERSION_Bio_LatestFragment;
import com.ralvezo.gbdownloadapk.ChatStyle.Bio.utils.VERSION_Bio_Util;
import com.ralvezo.gbdownloadapk.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.permission.PermissionHelper;
import app.rating.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class BiosTest {

    /**
     * Text of the one asset bio that the word sunsets matches. Several tests compare rows against
     * it.
     */
    private static final String SUNSETS = "Chasing sunsets and good playlists 🎧";

    @Before
    public void setUp() {
        // Ad fields are static, so resetting them here keeps one test's state out of the next.
        SplashTestSupport.resetAdState();
    }

    @Test
    public void searchFindsABioByAWordAndShowsTheEmptyLayoutForNonsense() throws Exception {
        VERSION_Bio_SearchActivity search = Robolectric.buildActivity(VERSION_Bio_SearchActivity.class).setup().get();
        RecyclerView list = search.findViewById(R.id.searchrecycle);
        // The search screen starts with the whole popular list of five bios.
        assertEquals(5, list.getAdapter().getItemCount());

        // Mixed case and surrounding spaces still match exactly one bio.
        search.searchView.setQuery("  SunSets ", false);
        // Filtering completes on the looper, so the count is awaited.
        SplashTestSupport.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(SUNSETS, text(list, 0));

        // A query that matches nothing empties the list and swaps it for the empty layout.
        search.searchView.setQuery("qwxz", false);
        SplashTestSupport.await(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, search.findViewById(R.id.emptylayout).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void copyPutsTheBioOnTheClipboard() {
        // searchList returns the list filtered to one laid-out row, the sunsets bio.
        RecyclerView list = searchList("sunsets");
        row(list, 0).findViewById(R.id.copy).performClick();

        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(SUNSETS, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Copying also shows a toast.
        assertEquals("Bio Copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFavouriteIsListedAndLeavesTheListWhenUnchecked() {
        RecyclerView list = searchList("sunsets");
        // Checking the heart adds the bio to the favourites that the favourites screen lists.
        row(list, 0).findViewById(R.id.addfav).performClick();

        // The favourites screen is opened with buildActivity like the other screens.
        VERSION_Bio_FavoriteBioFragment favourites = Robolectric.buildActivity(VERSION_Bio_FavoriteBioFragment.class).setup().get();
        RecyclerView favList = favourites.findViewById(R.id.favrecycle);
        // Layout gives the list a size so that row 0 has a view holder.
        layout(favList);
        assertEquals(1, favList.getAdapter().getItemCount());
        assertEquals(SUNSETS, text(favList, 0));

        // Unchecking on the favourites screen drops the row at once, without a reload. With the
        // last row gone, the empty layout shows.
        row(favList, 0).findViewById(R.id.addfav).performClick();
        assertEquals(0, favList.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.emptylayout).getVisibility());
    }

    @Test
    public void anEditedBioIsSavedListedUpdatedAndDeleted() {
        RecyclerView list = searchList("sunsets");
        // Edit starts the editor from the search activity, which is the list's context, so the
        // intent is taken from that activity.
        row(list, 0).findViewById(R.id.edit).performClick();
        // Saving a shorter text stores it as an edited bio, which the saved screen then lists.
        save(shadowOf((android.app.Activity) list.getContext()).getNextStartedActivity(), "Chasing sunsets");

        ActivityController<VERSION_Bio_SaveEditBioActivity> controller = Robolectric.buildActivity(VERSION_Bio_SaveEditBioActivity.class).setup();
        VERSION_Bio_SaveEditBioActivity saved = controller.get();
        RecyclerView savedList = saved.findViewById(R.id.saverecycle);
        layout(savedList);
        assertEquals(1, savedList.getAdapter().getItemCount());
        assertEquals("Chasing sunsets", text(savedList, 0));

        // Editing the saved edit updates its row instead of adding one.
        row(savedList, 0).findViewById(R.id.edit).performClick();
        save(shadowOf(saved).getNextStartedActivity(), "Chasing sunsets daily");
        // Pause and resume make the screen reload the list, so the changed text appears.
        controller.pause().resume();
        layout(savedList);
        assertEquals(1, savedList.getAdapter().getItemCount());
        assertEquals("Chasing sunsets daily", text(savedList, 0));

        // Select marks every saved bio, and the next layout binds the rows with that state.
        saved.findViewById(R.id.select).performClick();
        layout(savedList);
        saved.findViewById(R.id.delete).performClick();
        // Taps the delete button inside the confirm dialog, not the screen's button with the same
        // id name.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        // A confirmed delete starts a new instance of the screen and finishes this one, so the
        // reloaded screen is built from the captured intent.
        Intent restart = shadowOf(saved).getNextStartedActivity();
        assertTrue(saved.isFinishing());
        VERSION_Bio_SaveEditBioActivity reloaded = Robolectric.buildActivity(VERSION_Bio_SaveEditBioActivity.class, restart).setup().get();
        assertEquals(0, ((RecyclerView) reloaded.findViewById(R.id.saverecycle)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, reloaded.findViewById(R.id.emptylayout).getVisibility());
    }

    @Test
    public void theEditorRefusesAnEmptyBioAndOneAlreadySaved() {
        RecyclerView list = searchList("sunsets");
        row(list, 0).findViewById(R.id.edit).performClick();
        Intent edit = shadowOf((android.app.Activity) list.getContext()).getNextStartedActivity();
        // The first save stores the full text as a new edit.
        save(edit, SUNSETS);

        // Reopening the editor with the same intent and the same text is refused with a toast, and
        // the editor stays open.
        VERSION_Bio_EditBioActivity again = save(edit, SUNSETS);
        assertEquals("Bio Already Saved", ShadowToast.getTextOfLatestToast());
        assertTrue(!again.isFinishing());
        // Text of spaces only counts as empty.
        again = save(edit, "  ");
        assertEquals("Please Write A Bio First", ShadowToast.getTextOfLatestToast());
        assertTrue(!again.isFinishing());
    }

    @Test
    public void deleteWithNothingPickedAsksForAnItem() {
        RecyclerView list = searchList("sunsets");
        row(list, 0).findViewById(R.id.edit).performClick();
        save(shadowOf((android.app.Activity) list.getContext()).getNextStartedActivity(), "Chasing sunsets");

        ActivityController<VERSION_Bio_SaveEditBioActivity> controller = Robolectric.buildActivity(VERSION_Bio_SaveEditBioActivity.class).setup();
        VERSION_Bio_SaveEditBioActivity saved = controller.get();
        RecyclerView savedList = saved.findViewById(R.id.saverecycle);
        layout(savedList);
        // A tap picks the row; coming back to the screen reloads the list and drops the pick.
        row(savedList, 0).performClick();
        controller.pause().resume();
        layout(savedList);
        // After the reload no row is picked, so the confirmed delete only shows the toast.
        saved.findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        assertEquals("Please Select An Item First", ShadowToast.getTextOfLatestToast());
        // The row is still there, so nothing was deleted.
        assertEquals(1, savedList.getAdapter().getItemCount());
    }

    @Test
    public void thePopularAndLatestTabsListTheAssetsBiosAndSearchTheirOwnList() throws Exception {
        // openMain waits until the progress bar hides, which marks the asset as parsed.
        VERSION_Bio_MainActivity main = openMain();
        RecyclerView popular = main.findViewById(R.id.popularrecycle);
        assertEquals(5, popular.getAdapter().getItemCount());
        assertEquals("Coffee first, plans later ☕", text(popular, 0));

        // The latest tab is a separate activity. Tapping it starts that activity and finishes
        // main.
        main.findViewById(R.id.latest).performClick();
        assertTrue(main.isFinishing());
        VERSION_Bio_LatestFragment latest = Robolectric.buildActivity(VERSION_Bio_LatestFragment.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView latestList = latest.findViewById(R.id.latestrecycle);
        // The latest tab fills its four bios after it opens, so the count is awaited.
        SplashTestSupport.await(() -> latestList.getAdapter().getItemCount() == 4);
        assertEquals("New chapter, same smile 🙂", text(latestList, 0));

        latest.findViewById(R.id.actionSearch).performClick();
        VERSION_Bio_SearchActivity search = Robolectric.buildActivity(VERSION_Bio_SearchActivity.class, shadowOf(latest).getNextStartedActivity()).setup().get();
        // The search opened from the latest tab lists that tab's four bios, not the five popular
        // ones.
        assertEquals(4, ((RecyclerView) search.findViewById(R.id.searchrecycle)).getAdapter().getItemCount());
    }

    @Test
    public void afterTheFavouritesTheSearchLooksInTheFavourites() throws Exception {
        VERSION_Bio_MainActivity main = openMain();
        RecyclerView popular = main.findViewById(R.id.popularrecycle);
        // Layout so that rows 1 and 3 have holders to click.
        layout(popular);
        row(popular, 1).findViewById(R.id.addfav).performClick();
        // Two favourites, so the favourites search below starts with two rows.
        row(popular, 3).findViewById(R.id.addfav).performClick();

        main.findViewById(R.id.actionmore).performClick();
        // Menu item 1 starts the favourites screen.
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(1);
        assertEquals(VERSION_Bio_FavoriteBioFragment.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.actionSearch).performClick();
        // The search screen is built from the intent that the search button started.
        VERSION_Bio_SearchfavActivity search = Robolectric.buildActivity(VERSION_Bio_SearchfavActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = search.findViewById(R.id.searchfvrecycle);
        assertEquals(2, list.getAdapter().getItemCount());
        search.searchView.setQuery("dreams", false);
        SplashTestSupport.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Quiet mind, loud dreams.", text(list, 0));
        // A popular bio that is no favourite is not found.
        search.searchView.setQuery("sunsets", false);
        SplashTestSupport.await(() -> list.getAdapter().getItemCount() == 0);
        // An empty result here also shows a toast.
        assertEquals("No Result Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSavedBiosItemAsksForThePermissionFirst() throws Exception {
        // Granting the permissions first means that after the dialog's allow, no system prompt is
        // pending.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.getPermissions());
        VERSION_Bio_MainActivity main = openMain();
        main.findViewById(R.id.actionmore).performClick();
        // Menu item 0 leads to the saved bios, but first shows a permission dialog.
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.leave_tvAllow).performClick();
        // The screen starts asynchronously after allow, so the test waits for a started intent.
        SplashTestSupport.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(VERSION_Bio_SaveEditBioActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Allow stores this flag, and later taps read it to skip the dialog.
        assertTrue(PreferenceStore.readFlag("isPermissionAllow"));

        // Once allowed, the item goes on without asking, to the same saved bios screen.
        main.findViewById(R.id.actionmore).performClick();
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(0);
        // This time the start happens without a dialog, so the intent is there at once.
        assertEquals(VERSION_Bio_SaveEditBioActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theShareItemOfBothTabsSharesThisAppsStoreLink() throws Exception {
        VERSION_Bio_MainActivity main = openMain();
        // The latest tab is built directly, without going through main.
        VERSION_Bio_LatestFragment latest = Robolectric.buildActivity(VERSION_Bio_LatestFragment.class).setup().get();
        for (android.app.Activity tab : new android.app.Activity[]{main, latest}) {
            tab.findViewById(R.id.actionmore).performClick();
            // Item 2 is the share item on both tabs' menus.
            ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(2);
            // The started activity is a chooser that carries the share intent in EXTRA_INTENT.
            Intent share = shadowOf(tab).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            // The link must name the running app's package and be followed by a newline.
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + tab.getPackageName() + "\n"));
        }
    }

    @Test
    public void theLatestTabListsItsBiosWhenTheAssetIsParsedAfterItOpened() throws Exception {
        // Clearing the cached parse makes the latest tab parse the asset again.
        VERSION_Bio_Util.response = null;
        List<Runnable> background = new ArrayList<>();
        // Paused AsyncTasks are queued in this list instead of run, so the parse waits until the
        // test runs it.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        VERSION_Bio_LatestFragment latest = Robolectric.buildActivity(VERSION_Bio_LatestFragment.class).setup().get();
        RecyclerView list = latest.findViewById(R.id.latestrecycle);
        // The parse runs only after setup, when the list already exists, so the check covers data
        // that arrives late.
        background.forEach(Runnable::run);
        SplashTestSupport.await(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void favouritesStayCheckedAfterARemovalAndTheSearchSeesTheNewList() throws Exception {
        // Seeds two favourites straight into the database, in a known order.
        VERSION_SQLLightDatabase db = new VERSION_SQLLightDatabase(RuntimeEnvironment.getApplication());
        VERSION_Bio_Model sunsets = new VERSION_Bio_Model(SUNSETS, "5");
        db.addFavBio(new VERSION_Bio_Model("Quiet mind, loud dreams.", "2"));
        db.addFavBio(sunsets);
        VERSION_Bio_FavoriteBioFragment favourites = Robolectric.buildActivity(VERSION_Bio_FavoriteBioFragment.class).setup().get();
        RecyclerView favList = favourites.findViewById(R.id.favrecycle);
        layout(favList);
        // Unchecks the first favourite, the dreams bio, so sunsets moves up to row 0.
        row(favList, 0).findViewById(R.id.addfav).performClick();
        layout(favList);
        assertEquals(SUNSETS, text(favList, 0));
        // After the removal the moved row must still show as checked.
        assertTrue(((CheckBox) row(favList, 0).findViewById(R.id.addfav)).isChecked());

        // The search looks in the list that the adapter was last given.
        VERSION_Bio_SearchfavActivity search = Robolectric.buildActivity(VERSION_Bio_SearchfavActivity.class).setup().get();
        RecyclerView list = search.findViewById(R.id.searchfvrecycle);
        // A third favourite is added to the database only. updateList then hands the new list to
        // the adapter so the search can find it.
        db.addFavBio(new VERSION_Bio_Model("Coffee first, plans later ☕", "1"));
        search.bothBiosAdapter.updateList(db.getfavdata());
        search.searchView.setQuery("coffee", false);
        SplashTestSupport.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Coffee first, plans later ☕", text(list, 0));
        // Once sunsets is deleted and the list handed over again, a search for sunsets finds
        // nothing.
        db.deleteOne(sunsets);
        search.bothBiosAdapter.updateList(db.getfavdata());
        search.searchView.setQuery("sunsets", false);
        SplashTestSupport.await(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void anUpgradeOfTheDatabaseKeepsTheEditedBios() {
        VERSION_SQLLightDatabase db = new VERSION_SQLLightDatabase(RuntimeEnvironment.getApplication());
        // Stores an edit of the sunsets bio with the text "Chasing sunsets".
        db.addeditbio(new VERSION_Bio_Model(SUNSETS, "5"), "Chasing sunsets");
        // Runs onUpgrade from version 1 to 2 directly on the writable database. The edit must
        // survive it.
        db.onUpgrade(db.getWritableDatabase(), 1, 2);
        assertEquals("Chasing sunsets", db.getEditbio().get(0).getBothbio());
    }

    @Test
    public void deleteRemovesThePickedBiosAfterAScrollAndAllBiosAfterSelect() {
        VERSION_SQLLightDatabase db = new VERSION_SQLLightDatabase(RuntimeEnvironment.getApplication());
        // Forty edits with ids 0 to 39 make a list taller than 1920 pixels, so most rows are bound
        // only after a scroll.
        for (int i = 0; i < 40; i++) {
            db.addeditbio(new VERSION_Bio_Model("", String.valueOf(i)), "Saved bio " + i);
        }
        VERSION_Bio_SaveEditBioActivity saved = Robolectric.buildActivity(VERSION_Bio_SaveEditBioActivity.class).setup().get();
        RecyclerView savedList = saved.findViewById(R.id.saverecycle);
        layout(savedList);
        // Taps pick rows 0 and 1.
        row(savedList, 0).performClick();
        row(savedList, 1).performClick();
        // Scrolling to the end recycles the picked rows before the delete.
        savedList.scrollToPosition(39);
        layout(savedList);
        saved = deleteAndReload(saved);
        // 40 bios minus the 2 picked leaves 38, with "Saved bio 2" first.
        assertEquals(38, ((RecyclerView) saved.findViewById(R.id.saverecycle)).getAdapter().getItemCount());
        assertEquals("Saved bio 2", text(saved.findViewById(R.id.saverecycle), 0));

        // Select picks every saved bio, also those never shown.
        saved.findViewById(R.id.select).performClick();
        layout(saved.findViewById(R.id.saverecycle));
        // Every one of the 38 is deleted, including rows never bound, which leaves 0.
        saved = deleteAndReload(saved);
        assertEquals(0, ((RecyclerView) saved.findViewById(R.id.saverecycle)).getAdapter().getItemCount());
    }

    /** Confirms the delete dialog and opens the screen that the delete restarts. */
    private static VERSION_Bio_SaveEditBioActivity deleteAndReload(VERSION_Bio_SaveEditBioActivity saved) {
        saved.findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        // A delete that went through restarts the screen, so a missing intent fails the test.
        Intent restart = shadowOf(saved).getNextStartedActivity();
        assertTrue(restart != null);
        return Robolectric.buildActivity(VERSION_Bio_SaveEditBioActivity.class, restart).setup().get();
    }

    /** The bios main screen once the asset is parsed and listed. */
    private static VERSION_Bio_MainActivity openMain() throws InterruptedException {
        VERSION_Bio_MainActivity main = Robolectric.buildActivity(VERSION_Bio_MainActivity.class).setup().get();
        // A hidden progress bar marks the asset as parsed and listed.
        SplashTestSupport.await(() -> main.progressbar.getVisibility() == View.GONE);
        return main;
    }

    /** The search screen's popular list filtered to the given word, laid out. */
    private static RecyclerView searchList(String word) {
        VERSION_Bio_SearchActivity search = Robolectric.buildActivity(VERSION_Bio_SearchActivity.class).setup().get();
        RecyclerView list = search.findViewById(R.id.searchrecycle);
        // false only filters and does not submit the query.
        search.searchView.setQuery(word, false);
        try {
            // await can throw InterruptedException, so it is wrapped in an AssertionError, and
            // callers need no throws clause.
            SplashTestSupport.await(() -> list.getAdapter().getItemCount() == 1);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        layout(list);
        return list;
    }

    /** Opens the editor with the given intent, types the text and taps save. */
    private static VERSION_Bio_EditBioActivity save(Intent edit, String text) {
        // Fails early if the intent is not for the editor.
        assertEquals(VERSION_Bio_EditBioActivity.class.getName(), edit.getComponent().getClassName());
        // The same intent can open a fresh editor each time.
        VERSION_Bio_EditBioActivity editor = Robolectric.buildActivity(VERSION_Bio_EditBioActivity.class, edit).setup().get();
        editor.editText.setText(text);
        editor.findViewById(R.id.save).performClick();
        return editor;
    }

    private static void layout(RecyclerView list) {
        // Exact 1080 by 1920 specs give the list a size so it lays out and binds its visible rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private static View row(RecyclerView list, int position) {
        // The holder is null for a row that is not laid out, so callers lay out the list first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(RecyclerView list, int position) {
        // Lays out first so the row's holder exists even after the list changed.
        layout(list);
        return ((TextView) row(list, position).findViewById(R.id.biotext)).getText().toString();
    }
}
