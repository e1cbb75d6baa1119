/*
 * Robolectric tests that drive the chat-style text screens through their own views. Each test
 * builds one activity, types into its input and checks what its list rows or preview show, then
 * what the copy and share buttons leave in the clipboard or the share intent. Many expected values
 * come from the same code the screens use (WordGenerator, StyleAdapter.buildStyledText,
 * GlitchChars, DecorationAdapter.DECORATIONS), so these tests check how each screen is wired to
 * that code. StyleTestSupport finds list rows and reads the clipboard and shared text, and its
 * reset runs before every test.
 */
package com.ralvezo.gbdownloadapk.ChatStyle;

import static com.ralvezo.gbdownloadapk.ChatStyle.StyleTestSupport.clipboard;
import static com.ralvezo.gbdownloadapk.ChatStyle.StyleTestSupport.row;
import static com.ralvezo.gbdownloadapk.ChatStyle.StyleTestSupport.shared;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Selection;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.gbdownloadapk.ChatStyle.Bio.activities.VERSION_Bio_MainActivity;
import com.ralvezo.gbdownloadapk.ChatStyle.fragments.VERSION_BubbleFraActivity;
import com.ralvezo.gbdownloadapk.ChatStyle.fragments.VERSION_DecorationFragActivity;
import com.ralvezo.gbdownloadapk.ChatStyle.fragments.VERSION_EmojiSheetFragActivity;
import com.ralvezo.gbdownloadapk.ChatStyle.fragments.VERSION_FavouriteFraActivity;
import com.ralvezo.gbdownloadapk.ChatStyle.fragments.VERSION_FontFragActivity;
import com.ralvezo.gbdownloadapk.ChatStyle.fragments.VERSION_GiltchFragActivity;
import com.ralvezo.gbdownloadapk.ChatStyle.fragments.VERSION_HomeFraActivity;
import com.ralvezo.gbdownloadapk.ChatStyle.fragments.VERSION_HomeFraActivity1;
import com.ralvezo.gbdownloadapk.ChatStyle.fragments.VERSION_NumberStyleFragActivity;
import com.ralvezo.gbdownloadapk.ChatStyle.fragments.VERSION_ProNameFraActivity;
import com.ralvezo.gbdownloadapk.ChatStyle.fragments.VERSION_RepeatFragActivity;
import com.ralvezo.gbdownloadapk.ChatStyle.fragments.VERSION_TextDesignFragActivity;
import com.ralvezo.gbdownloadapk.ChatStyle.fragments.VERSION_TextPlayFragActivity;
import com.ralvezo.gbdownloadapk.R;
import com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_emojiText.VERSION_Texttoemoji;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import app.adapter.DecorationAdapter;
import app.adapter.StyleAdapter;
import generators.WordGenerator;
import glitch.GlitchChars;
import style.StyleSource;

@RunWith(RobolectricTestRunner.class)
public class StyleTextScreensTest {

    @Before
    public void setUp() {
        // Each test builds fresh activities, but the support helpers are static, so they are reset
        // here before every test.
        StyleTestSupport.reset();
    }

    @Test
    public void menuButtonsAndHomeTilesOpenTheirScreens() {
        // The main menu, then both home screens, are each checked by clicking every button and
        // reading which activity was started.
        VERSION_MainButtonActivity menu = Robolectric.buildActivity(VERSION_MainButtonActivity.class).setup().get();
        // Ids and expected screens are paired by position, so the two arrays must stay in the same
        // order.
        assertOpens(menu, new int[]{R.id.home, R.id.favourite, R.id.bubble, R.id.bio}, VERSION_HomeFraActivity.class,
                VERSION_FavouriteFraActivity.class, VERSION_BubbleFraActivity.class, VERSION_Bio_MainActivity.class);
        VERSION_HomeFraActivity home = Robolectric.buildActivity(VERSION_HomeFraActivity.class).setup().get();
        // The eleven tiles map one to one onto the eleven classes below; item7, for example, must
        // open the text-to-emoji screen from the other package.
        assertOpens(home, new int[]{R.id.item1, R.id.item2, R.id.item3, R.id.item4, R.id.item5, R.id.item6, R.id.item7,
                        R.id.item8, R.id.item9, R.id.item10, R.id.item11}, VERSION_FontFragActivity.class,
                VERSION_DecorationFragActivity.class, VERSION_EmoticonGridActivity.class, VERSION_EmojiSheetFragActivity.class,
                VERSION_GiltchFragActivity.class, VERSION_RepeatFragActivity.class, VERSION_Texttoemoji.class,
                VERSION_TextDesignFragActivity.class, VERSION_TextPlayFragActivity.class, VERSION_ProNameFraActivity.class,
                VERSION_NumberStyleFragActivity.class);
        VERSION_HomeFraActivity1 home1 = Robolectric.buildActivity(VERSION_HomeFraActivity1.class).setup().get();
        assertOpens(home1, new int[]{R.id.item1, R.id.item2}, VERSION_FontFragActivity.class, VERSION_DecorationFragActivity.class);
    }

    /**
     * Expects at least as many screens as buttons; extra screens are ignored, and too few throw an
     * index error instead of failing the assertion.
     */
    private static void assertOpens(Activity menu, int[] buttons, Class<?>... screens) {
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each check sees only the
            // start caused by its own click; a click that starts nothing returns null and fails
            // here with an exception.
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void fontRowsShowTheTypedTextInEveryStyleAndCopyAndShare() {
        VERSION_FontFragActivity font = Robolectric.buildActivity(VERSION_FontFragActivity.class).setup().get();
        RecyclerView list = font.findViewById(R.id.recycle_view_FF);
        // Before any typing the rows show "Fancy Text"; copying then asks for text.
        row(list, 0).findViewById(R.id.btn_copy).performClick();
        // The toast comes from the copy button on the placeholder row, before any text is typed.
        assertEquals("Enter Some Text", ShadowToast.getTextOfLatestToast());

        ((EditText) font.findViewById(R.id.edit_text_FF)).setText("Hi 9");
        // The expected rows come from the same generator with the same input, so the row count and
        // each row's text must match the adapter exactly.
        ArrayList<String> styles = new WordGenerator(font).generate("Hi 9");
        assertEquals(styles.size(), list.getAdapter().getItemCount());
        assertEquals("\uD835\uDC07\uD835\uDC22 \uD835\uDFD7", styles.get(0)); // bold
        assertEquals("\u210B\uD835\uDCBE 9", styles.get(3)); // script: H is the older letterlike symbol
        // The row is fetched after setText, so it shows the regenerated text and not the
        // placeholder.
        View row = row(list, 0);
        assertEquals(styles.get(0), ((TextView) row.findViewById(R.id.descriptionTV)).getText().toString());
        // Copy and share are checked on the same row, so both must use that row's styled text and
        // not the raw input.
        row.findViewById(R.id.btn_copy).performClick();
        assertEquals(styles.get(0), clipboard());
        row.findViewById(R.id.btn_share).performClick();
        assertEquals(styles.get(0), shared(font));
    }

    @Test
    public void symbolSheetInsertsAtTheCursorAndSwitchesGroups() {
        VERSION_FontFragActivity font = Robolectric.buildActivity(VERSION_FontFragActivity.class).setup().get();
        EditText input = font.findViewById(R.id.edit_text_FF);
        // "ab" with the cursor at index 1 places the cursor between a and b, so the first symbol
        // goes in the middle.
        input.setText("ab");
        input.setSelection(1);
        font.findViewById(R.id.symbols).performClick();
        // The symbol sheet is a dialog, so its list is found through the latest dialog and not
        // through the activity.
        View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerviewSheet);
        RecyclerView symbols = (RecyclerView) sheet;
        row(symbols, 0).performClick();
        assertEquals("a\u2605b", input.getText().toString());

        ((android.widget.RadioGroup) ShadowDialog.getLatestDialog().findViewById(R.id.radio_group_sym)).check(R.id.rd2);
        // The expected count is the SYM2 string resource split on single spaces, one row per
        // piece.
        assertEquals(font.getString(R.string.SYM2).split(" ").length, symbols.getAdapter().getItemCount());
        // With no cursor in the field the symbol goes in front.
        Selection.removeSelection(input.getText());
        row(symbols, 0).performClick();
        assertEquals(font.getString(R.string.SYM2).split(" ")[0] + "a\u2605b", input.getText().toString());
        // The field holds at least four characters here, and one click on delete leaves it empty,
        // so delete clears the whole field and not one character.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        assertEquals("", input.getText().toString());
    }

    @Test
    public void decorationRowsWrapTheTypedTextEachInItsOwnDecoration() {
        VERSION_DecorationFragActivity decoration = Robolectric.buildActivity(VERSION_DecorationFragActivity.class).setup().get();
        RecyclerView list = decoration.findViewById(R.id.recycle_view_DF);
        // Each row uses a pair of entries, a prefix at 2k and a suffix at 2k+1; 99 rows use all
        // 198 entries.
        assertEquals(99, list.getAdapter().getItemCount());
        assertEquals(198, DecorationAdapter.DECORATIONS.length);
        ((EditText) decoration.findViewById(R.id.edit_text_DF)).setText("Hi");
        // Row 98 is the last row, so it takes entries 196 and 197 around the typed text.
        String last = DecorationAdapter.DECORATIONS[196] + "Hi" + DecorationAdapter.DECORATIONS[197];
        View row = row(list, 98);
        assertEquals(last, ((TextView) row.findViewById(R.id.descriptionTV)).getText().toString());
        // Row 0 must differ from the last row, so not every row uses the same decoration.
        assertNotEquals(((TextView) row(list, 0).findViewById(R.id.descriptionTV)).getText(), last);
        row.findViewById(R.id.btn_copy).performClick();
        assertEquals(last, clipboard());
        row.findViewById(R.id.btn_share).performClick();
        assertEquals(last, shared(decoration));
    }

    @Test
    public void glitchFollowsEachCharacterWithMarksOfTheCheckedGroups() {
        VERSION_GiltchFragActivity glitch = Robolectric.buildActivity(VERSION_GiltchFragActivity.class).setup().get();
        TextView preview = glitch.findViewById(R.id.preview_text);
        ((android.widget.SeekBar) glitch.findViewById(R.id.seekBar)).setProgress(8);
        ((EditText) glitch.findViewById(R.id.editText)).setText("\uD83D\uDE00\uD83D\uDE00\uD83D\uDE00");
        // Splitting with limit -1 keeps empty trailing pieces, so three intact emoji give exactly
        // 4 pieces; a mark placed between the two halves of a surrogate pair would break an emoji
        // and lower the count.
        assertEquals("an emoji's two halves stay together", 4, preview.getText().toString().split("\uD83D\uDE00", -1).length);
        ((EditText) glitch.findViewById(R.id.editText)).setText("abc");
        String text = preview.getText().toString();
        // More than three characters shows that progress 8 added at least one mark to "abc".
        assertTrue(text.length() > 3);
        // Removing every character found in the UP or DOWN tables must leave exactly "abc" in
        // order, so the base letters are kept and only those marks are added.
        String up = new String(GlitchChars.UP), down = new String(GlitchChars.DOWN);
        StringBuilder bases = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (up.indexOf(c) < 0 && down.indexOf(c) < 0) {
                bases.append(c);
            }
        }
        assertEquals("only up and down marks are added", "abc", bases.toString());

        ((CheckBox) glitch.findViewById(R.id.upwards)).setChecked(false);
        ((CheckBox) glitch.findViewById(R.id.downwards)).setChecked(false);
        assertEquals("abc", preview.getText().toString());
        glitch.findViewById(R.id.copy).performClick();
        assertEquals("abc", clipboard());
        // The first clear empties the field; the second finds nothing to clear and shows the
        // toast.
        glitch.findViewById(R.id.clear).performClick();
        glitch.findViewById(R.id.clear).performClick();
        assertEquals("Nothing To Delete", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void repeatWritesTheTextTheGivenNumberOfTimes() {
        VERSION_RepeatFragActivity repeat = Robolectric.buildActivity(VERSION_RepeatFragActivity.class).setup().get();
        TextView preview = repeat.findViewById(R.id.preview_text);
        ((EditText) repeat.findViewById(R.id.editText)).setText("ab");
        ((EditText) repeat.findViewById(R.id.number)).setText("3");
        // Count 3 joins three copies with no separator.
        repeat.findViewById(R.id.button).performClick();
        assertEquals("ababab", preview.getText().toString());
        ((SwitchCompat) repeat.findViewById(R.id.nLine)).setChecked(true);
        repeat.findViewById(R.id.button).performClick();
        // With the new-line switch on, every copy is followed by a line break, including the last
        // one, so 3 copies give 3 breaks.
        assertEquals("ab\nab\nab\n", preview.getText().toString());
        repeat.findViewById(R.id.share).performClick();
        assertEquals("ab\nab\nab\n", shared(repeat));

        ((EditText) repeat.findViewById(R.id.editText)).setText("  ");
        repeat.findViewById(R.id.button).performClick();
        assertEquals(repeat.getString(R.string.toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void textDesignListsItsThirteenArtsAndCopiesOne() {
        VERSION_TextDesignFragActivity design = Robolectric.buildActivity(VERSION_TextDesignFragActivity.class).setup().get();
        RecyclerView list = design.findViewById(R.id.textdesignre);
        // The list has a fixed 13 entries, whatever is typed.
        assertEquals(13, list.getAdapter().getItemCount());
        View row = row(list, 12);
        // Row 12 is the last entry, and its copy button is btn_copy6, not btn_copy; the art copied
        // is two lines long.
        row.findViewById(R.id.btn_copy6).performClick();
        assertEquals("\u2588\u2591\u2588\u2003\u2588\n\u2588\u2580\u2588\u2003\u2588", clipboard());
    }

    @Test
    public void numberStylesShowTheTypedDigitsAndThePreviewCopiesThem() {
        VERSION_NumberStyleFragActivity numbers = Robolectric.buildActivity(VERSION_NumberStyleFragActivity.class).setup().get();
        RecyclerView list = numbers.findViewById(R.id.recycler_view);
        // There is one row for each NUMBER_STYLES entry.
        assertEquals(StyleSource.NUMBER_STYLES.length, list.getAdapter().getItemCount());
        ((EditText) numbers.findViewById(R.id.inputtext_stylish)).setText("102");
        View row = row(list, 0);
        // "102" gives three characters, one per digit in the same order, so zero has a styled form
        // too.
        assertEquals("\u2460\u24EA\u2461", ((TextView) row.findViewById(R.id.textView)).getText().toString());
        row.findViewById(R.id.share).performClick();
        assertEquals("\u2460\u24EA\u2461", shared(numbers));
        // The preview sheet copies from this screen without the decoration screen's input.
        row.findViewById(R.id.linearclick).performClick();
        // The copy button in the preview dialog uses this row's text, the same text as the share
        // check above.
        ShadowDialog.getLatestDialog().findViewById(R.id.copybtn).performClick();
        assertEquals("\u2460\u24EA\u2461", clipboard());

        // Characters other than digits are skipped; a single space shows and shares all ten digits.
        ((EditText) numbers.findViewById(R.id.inputtext_stylish)).setText("1:2");
        assertEquals("\u2460\u2461", ((TextView) row(list, 0).findViewById(R.id.textView)).getText().toString());
        // The static builder gives the same result as the row: the colon is dropped and the two
        // digits stay in order.
        assertEquals("\u2460\u2461", StyleAdapter.buildStyledText("1:2".toCharArray(), StyleSource.styles[0]));
        ((EditText) numbers.findViewById(R.id.inputtext_stylish)).setText(" ");
        row = row(list, 0);
        row.findViewById(R.id.share).performClick();
        // The expected value is read back from the row, so this checks that share sends exactly
        // what the row shows, whatever the ten digits look like.
        assertEquals(((TextView) row.findViewById(R.id.textView)).getText().toString(), shared(numbers));
    }

    @Test
    public void profileNameListsTheNameInEveryFontStyle() {
        VERSION_ProNameFraActivity name = Robolectric.buildActivity(VERSION_ProNameFraActivity.class).setup().get();
        RecyclerView list = name.findViewById(R.id.recycle_view_name);
        ((EditText) name.findViewById(R.id.edit_text_name)).setText("Ann");
        // Row 7 must equal the eighth string the generator returns, so this screen keeps the
        // generator's order.
        View row = row(list, 7);
        String styled = new WordGenerator(name).generate("Ann").get(7);
        assertEquals(styled, ((TextView) row.findViewById(R.id.descriptionTV)).getText().toString());
        row.findViewById(R.id.btn_copy).performClick();
        assertEquals(styled, clipboard());
    }

    @Test
    public void textPlayTurnsTheTextAround() {
        VERSION_TextPlayFragActivity play = Robolectric.buildActivity(VERSION_TextPlayFragActivity.class).setup().get();
        RecyclerView list = play.findViewById(R.id.recycle_view_play);
        ((EditText) play.findViewById(R.id.edit_text_play)).setText("Abc");
        // Row 0 reverses the text and keeps each letter's case.
        assertEquals("cbA", ((TextView) row(list, 0).findViewById(R.id.text_designs)).getText().toString());
        // Row 1 also reverses the order and replaces each letter with another character (b becomes
        // q).
        assertEquals("\u0254q\u0250", ((TextView) row(list, 1).findViewById(R.id.text_designs)).getText().toString());
        // Row 2 puts one space between letters, with none at either end.
        assertEquals("A b c", ((TextView) row(list, 2).findViewById(R.id.text_designs)).getText().toString());
        row(list, 3).findViewById(R.id.btn_share6).performClick();
        // Row 3 changes case by position: "Abc" gives "AbC", upper case at 0 and 2 and lower case
        // at 1.
        assertEquals("AbC", shared(play));
    }
}
