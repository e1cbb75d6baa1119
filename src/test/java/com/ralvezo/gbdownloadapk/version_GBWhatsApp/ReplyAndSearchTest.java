/*
 * Robolectric tests of the reply list and the profile search. ToolsTestSupport.installMessenger
 * decides which messenger package looks installed, and that controls whether send starts anything
 * and which package it targets.
 */
package com.ralvezo.gbdownloadapk.version_GBWhatsApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.gbdownloadapk.R;
import com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_profilesearch.VERSION_SearchProfileActivity;
import com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_reply.VERSION_ReplyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReplyAndSearchTest {

    @Test
    public void aReplyRowCopiesOrSendsItsMessage() {
        VERSION_ReplyActivity screen = Robolectric.buildActivity(VERSION_ReplyActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.messagerv);
        // findViewHolderForAdapterPosition returns null before layout, so the list is measured and
        // laid out tall enough to create the rows used here.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        // There are nine canned messages; row 1 holds R.string.msg2.
        assertEquals(9, list.getAdapter().getItemCount());
        String message = screen.getString(R.string.msg2);

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(message, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Without the messaging app nothing is sent.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.send).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("Whatsapp Is Not Installed In Your Device", ShadowToast.getTextOfLatestToast());

        // Installing only the w4b package is enough: send now starts ACTION_SEND pinned to that
        // package with the message as EXTRA_TEXT.
        ToolsTestSupport.installMessenger("com.whatsapp.w4b");
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.send).performClick();
        Intent sent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp.w4b", sent.getPackage());
        assertEquals(message, sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aProfileSearchConfirmsThenOpensTheLinkAndRejectsShortNumbers() {
        ToolsTestSupport.installMessenger("com.whatsapp");
        VERSION_SearchProfileActivity screen = Robolectric.buildActivity(VERSION_SearchProfileActivity.class).setup().get();
        EditText number = screen.findViewById(R.id.etNum);
        screen.countryCodePicker.setCountryForPhoneCode(91);

        // Five digits set an error on the field and show no dialog.
        number.setText("98765");
        screen.findViewById(R.id.btn_Chat).performClick();
        assertEquals("Please enter valid number!", number.getError().toString());
        assertNull(ShadowDialog.getLatestDialog());

        // Ten digits open a confirm dialog first; nothing starts until its positive button is
        // clicked.
        number.setText("9876543210");
        screen.findViewById(R.id.btn_Chat).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any work the click posted, so the started intent can then be
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The link carries 91 in front of the number and has no text parameter.
        assertEquals("https://api.whatsapp.com/send?phone=919876543210", opened.getDataString());
    }
}
