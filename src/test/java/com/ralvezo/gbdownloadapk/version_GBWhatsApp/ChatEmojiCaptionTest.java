/*
 * Robolectric tests of three messenger tools: direct chat, the text-to-emoji drawer and the
 * caption categories with their copy rows. ToolsTestSupport.installMessenger makes a messenger
 * package look installed before the screens that need one are opened. Each test drives the screen
 * by clicking its buttons and checks the toast, clipboard or started intent.
 */
package com.ralvezo.gbdownloadapk.version_GBWhatsApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvezo.gbdownloadapk.R;
import com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_captionStatusShare.VERSION_Captionitem;
import com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_captionStatusShare.VERSION_Captionstatus;
import com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_directChat.VERSION_ChatDirect;
import com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_emojiText.VERSION_Texttoemoji;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChatEmojiCaptionTest {

    @Test
    public void directChatOpensTheSendLinkAfterItsChecks() {
        // The messenger package is installed first, so the only checks that can stop the send are
        // the message and the number.
        ToolsTestSupport.installMessenger("com.whatsapp");
        // The number passed as an intent extra fills the number field on start.
        Intent start = new Intent().putExtra("number", "98765");
        VERSION_ChatDirect screen = Robolectric.buildActivity(VERSION_ChatDirect.class, start).setup().get();
        // Country code 91 is put in front of the number in the link.
        screen.countryPicker.setCountryForPhoneCode(91);
        EditText number = screen.findViewById(R.id.input_text);
        assertEquals("98765", number.getText().toString());

        // The message is checked before the number, so an empty message gives its toast first.
        screen.findViewById(R.id.go).performClick();
        assertEquals("Please Enter Message", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.msg)).setText("hi there");
        // A five-digit number is rejected with message_number_error, and nothing is started.
        screen.findViewById(R.id.go).performClick();
        assertEquals(screen.getString(R.string.message_number_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        number.setText("9876543210");
        screen.findViewById(R.id.go).performClick();
        // A ten-digit number passes: the intent is pinned to the installed package, phone is 91
        // followed by the number, and the space in the message is encoded as %20.
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.whatsapp", opened.getPackage());
        assertEquals("https://api.whatsapp.com/send?phone=919876543210&text=hi%20there", opened.getDataString());
    }

    @Test
    public void textToEmojiDrawsEachCharacterWithTheEmoji() {
        VERSION_Texttoemoji screen = Robolectric.buildActivity(VERSION_Texttoemoji.class).setup().get();
        EditText text = screen.findViewById(R.id.inputText);
        TextView output = screen.findViewById(R.id.convertedEmojeeTxt);
        text.setText("hi");
        // The input field turns typed text to upper case, "hi" to "HI".
        assertEquals("HI", text.getText().toString());
        screen.findViewById(R.id.convertEmojeeBtn).performClick();
        // Converting without an emoji shows a toast instead of drawing.
        assertEquals("Enter Emoji", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.emojeeTxt)).setText("\uD83D\uDE00");
        screen.findViewById(R.id.convertEmojeeBtn).performClick();
        String e = "\uD83D\uDE00";
        String h = e + "      " + e + "\n" + e + "      " + e + "\n" + e + e + e + e + e + "\n" + e + "      " + e + "\n" + e + "      " + e;
        String i = e + e + e + e + e + "\n    " + e + "\n    " + e + "\n    " + e + "\n" + e + e + e + e + e;
        // The output starts with ".\n", and each letter block is followed by a blank line.
        assertEquals(".\n" + h + "\n\n" + i + "\n\n", output.getText().toString());
        ((EditText) screen.findViewById(R.id.emojeeTxt)).setText("\u2605$");
        screen.findViewById(R.id.convertEmojeeBtn).performClick();
        // A two-character string fills every cell in the same way, so the emoji input is not
        // limited to one character.
        assertEquals(".\n" + h.replace(e, "\u2605$") + "\n\n" + i.replace(e, "\u2605$") + "\n\n", output.getText().toString());

        screen.findViewById(R.id.copyTxtBtn).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(output.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        screen.findViewById(R.id.clearTxtBtn).performClick();
        assertEquals("", output.getText().toString());
    }

    @Test
    public void aCategoryOpensItsCaptionsAndARowIsCopied() {
        VERSION_Captionitem categories = Robolectric.buildActivity(VERSION_Captionitem.class).setup().get();
        GridView grid = categories.findViewById(R.id.simpleGridView);
        // There are 13 categories, and clicking position 7 passes 7 in the "P" extra.
        assertEquals(13, grid.getAdapter().getCount());
        grid.performItemClick(null, 7, 0);
        Intent started = shadowOf(categories).getNextStartedActivity();
        assertEquals(7, started.getIntExtra("P", -1));

        // Opening the captions screen with that intent shows the s_love array for category 7.
        VERSION_Captionstatus captions = Robolectric.buildActivity(VERSION_Captionstatus.class, started).setup().get();
        ListView list = captions.findViewById(R.id.simpleListView);
        String second = captions.getResources().getStringArray(R.array.s_love)[1];
        // The row is built straight from the adapter, with no layout, and its copy button copies
        // the second caption and shows a toast.
        list.getAdapter().getView(1, null, list).findViewById(R.id.copy_button).performClick();
        ClipboardManager clipboard = (ClipboardManager) captions.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(second, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied To Clipboard", ShadowToast.getTextOfLatestToast());
    }
}
