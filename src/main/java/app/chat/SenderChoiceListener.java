/*
 * Handles the choice in a sender-picker dialog. "Me" sets the chat's senderFlag to "yes" and "My
 * Friend" sets it to "no"; either then calls VERSION_UserChat.onSenderSelected. Any other label
 * does nothing.
 */
package app.chat;

import android.content.DialogInterface;

import com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_fackChat.VERSION_UserChat;

public final  class SenderChoiceListener implements DialogInterface.OnClickListener {
    public final VERSION_UserChat chat;
    public final CharSequence[] options;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        String str = "";
        // Compares the label text rather than the index, so the options array must contain these
        // exact strings.
        if (this.options[which].equals("Me")) {
            str = "yes";
            this.chat.senderFlag = str;
            VERSION_UserChat.onSenderSelected(this.chat);
            return;
        }
        // Any other label returns without touching senderFlag.
        if (!this.options[which].equals("My Friend")) return;
        str = "no";
        this.chat.senderFlag = str;
        VERSION_UserChat.onSenderSelected(this.chat);
    }

    public SenderChoiceListener(VERSION_UserChat chat2, CharSequence[] charSequenceArray) {
        this.chat = chat2;
        this.options = charSequenceArray;
    }
}
