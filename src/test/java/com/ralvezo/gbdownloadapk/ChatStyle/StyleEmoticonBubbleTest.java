/*
 * Covers the emoticon grid and a category list with favourites, the emoji sheet's tabs and input
 * field, and the floating bubble from the overlay permission to the service's list. Rows are read
 * with StyleTestSupport.row, which binds a holder directly, so no list needs a layout pass. Each
 * test starts with the ad preferences and the PRODUCT_APP preferences cleared, so favourites from
 * one test do not show in another.
 */
package com.ralvezo.gbdownloadapk.ChatStyle;

import static com.ralvezo.gbdownloadapk.ChatStyle.StyleTestSupport.clipboard;
import static com.ralvezo.gbdownloadapk.ChatStyle.StyleTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ralvezo.gbdownloadapk.ChatStyle.fragments.VERSION_BubbleFraActivity;
import com.ralvezo.gbdownloadapk.ChatStyle.fragments.VERSION_EmojiSheetFragActivity;
import com.ralvezo.gbdownloadapk.ChatStyle.fragments.VERSION_FavouriteFraActivity;
import com.ralvezo.gbdownloadapk.ChatStyle.version_floating.version_stylish.VERSION_FloatingStylishOpenShortCutActivity;
import com.ralvezo.gbdownloadapk.ChatStyle.version_floating.version_stylish.VERSION_FloatingStylishService;
import com.ralvezo.gbdownloadapk.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.util.Collections;

import app.symbols.FavoritesStore;
import generators.WordGenerator;
import model.EmoticonItem;

@RunWith(RobolectricTestRunner.class)
public class StyleEmoticonBubbleTest {

    @Before
    public void setUp() {
        // Clears both preference stores, so no favourite is stored when a test begins.
        StyleTestSupport.reset();
    }

    @Test
    public void gridOpensTheCategoryAndTheHeartAddsAndRemovesFavourites() {
        VERSION_EmoticonGridActivity grid = Robolectric.buildActivity(VERSION_EmoticonGridActivity.class).setup().get();
        GridView cells = grid.findViewById(R.id.simpleGridView);
        // Cell 1 opens the Happy category, which is passed in the "image" extra.
        cells.performItemClick(null, 1, 1);
        Intent opened = shadowOf(grid).getNextStartedActivity();
        assertEquals("Happy", opened.getStringExtra("image"));

        VERSION_EmoticonsActivity happy = Robolectric.buildActivity(VERSION_EmoticonsActivity.class, opened).setup().get();
        assertEquals("Happy", ((TextView) happy.findViewById(R.id.title)).getText().toString());
        RecyclerView list = happy.findViewById(R.id.recyclerView);
        // The row count matches EMOTICONS[1], the set at the Happy index.
        assertEquals(VERSION_EmoticonsActivity.EMOTICONS[1].length, list.getAdapter().getItemCount());
        // With nothing stored yet, the load gives null rather than an empty list.
        assertNull(FavoritesStore.loadFavorites(happy));
        row(list, 2).findViewById(R.id.favBtn).performClick();
        EmoticonItem third = new EmoticonItem(VERSION_EmoticonsActivity.EMOTICONS[1][2]);
        assertEquals(Collections.singletonList(third), FavoritesStore.loadFavorites(happy));
        // A freshly bound row shows a stored favourite with the tag "red".
        assertEquals("a stored favourite shows as one", "red", row(list, 2).findViewById(R.id.favBtn).getTag());

        VERSION_FavouriteFraActivity favourites = Robolectric.buildActivity(VERSION_FavouriteFraActivity.class).setup().get();
        RecyclerView saved = favourites.findViewById(R.id.recyclerView);
        assertEquals(1, saved.getAdapter().getItemCount());
        View favourite = row(saved, 0);
        favourite.findViewById(R.id.copy).performClick();
        // Copy puts the favourite's own text on the clipboard.
        assertEquals(third.text, clipboard());
        // The heart on the favourites screen removes the item from the list and from the store,
        // and shows the no-favourites text.
        favourite.findViewById(R.id.favBtn).performClick();
        assertEquals(0, saved.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.nofavtext).getVisibility());
        // After a removal the store loads an empty list, where before it loaded null.
        assertEquals(0, FavoritesStore.loadFavorites(favourites).size());
    }

    @Test
    public void emojiSheetTabsAppendTheTappedEmoji() {
        VERSION_EmojiSheetFragActivity sheet = Robolectric.buildActivity(VERSION_EmojiSheetFragActivity.class).setup().get();
        TabLayout tabs = sheet.findViewById(R.id.tabScrollable);
        RecyclerView grid = sheet.findViewById(R.id.rv_styles);
        EditText field = sheet.findViewById(R.id.edittx);
        String[] flags = sheet.getResources().getStringArray(R.array.emoji_flag);
        // Tab 8 lists the emoji_flag array.
        tabs.getTabAt(8).select();
        assertEquals(flags.length, grid.getAdapter().getItemCount());
        // Taps append in order, so tapping 4 and then 0 gives flags[4] followed by flags[0].
        row(grid, 4).performClick();
        row(grid, 0).performClick();
        assertEquals(flags[4] + flags[0], field.getText().toString());
        sheet.findViewById(R.id.copy).performClick();
        assertEquals(flags[4] + flags[0], clipboard());
        // Close empties the field.
        sheet.findViewById(R.id.close22).performClick();
        assertEquals("", field.getText().toString());
    }

    @Test
    public void bubbleAsksForTheOverlayThenOpensTheFloatingList() {
        VERSION_BubbleFraActivity bubble = Robolectric.buildActivity(VERSION_BubbleFraActivity.class).setup().get();
        // Without overlay permission, the button starts the system settings screen for a result.
        ShadowSettings.setCanDrawOverlays(false);
        bubble.findViewById(R.id.floatingbutton).performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(bubble).getNextStartedActivityForResult().intent.getAction());
        // Once the permission is granted, the waiting task opens the bubble.
        ShadowSettings.setCanDrawOverlays(true);
        // One second of looper time lets the waiting task see the granted permission and start the
        // opener.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent opener = shadowOf(bubble).getNextStartedActivity();
        assertEquals(VERSION_FloatingStylishOpenShortCutActivity.class.getName(), opener.getComponent().getClassName());

        VERSION_FloatingStylishOpenShortCutActivity shortcut = Robolectric.buildActivity(VERSION_FloatingStylishOpenShortCutActivity.class, opener).setup().get();
        // The shortcut activity starts the floating service.
        assertEquals(VERSION_FloatingStylishService.class.getName(), shadowOf(shortcut).getNextStartedService().getComponent().getClassName());

        // create runs only onCreate, which builds the floating view.
        VERSION_FloatingStylishService service = Robolectric.buildService(VERSION_FloatingStylishService.class).create().get();
        // inputEditText is static, so the test sets it without going through the view.
        VERSION_FloatingStylishService.inputEditText.setText("Go");
        RecyclerView list = service.floatingView.findViewById(R.id.recyclerViewFloating);
        // Row 5 holds the sixth generated style, and its number label shows 6.
        String styled = new WordGenerator(service).generate("Go").get(5);
        View row = row(list, 5);
        assertEquals("6", ((TextView) row.findViewById(R.id.numflo)).getText().toString());
        assertEquals(styled, ((TextView) row.findViewById(R.id.txt_result)).getText().toString());
        row.findViewById(R.id.btn_copy).performClick();
        assertEquals(styled, clipboard());
    }
}
