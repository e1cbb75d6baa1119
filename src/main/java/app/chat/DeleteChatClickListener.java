/*
 * Deletes a contact after a dialog button press. It removes the contact's rows from user_info and
 * chat_info, drops the contact from the static users list by its saved position, refreshes the
 * list adapter and toggles the empty-state text.
 */
package app.chat;

import android.content.DialogInterface;
import android.view.View;

import com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_fackChat.VERSION_MainFackChat;

import chatdb.ChatContact;
import chatdb.ChatDatabase;

public final  class DeleteChatClickListener implements DialogInterface.OnClickListener {
    public final VERSION_MainFackChat chat;
    public final ChatContact contact;
    public final int position;

    /**
     * The button index n2 is not checked, so any dialog button wired to this listener performs the
     * delete.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int n2) {
        ChatDatabase chatDatabase = this.chat.dbHelper;
        int uid = this.contact.id;
        // The writable handle is stored on the helper's database field, which the two statements
        // below use.
        chatDatabase.database = chatDatabase.getWritableDatabase();
        // uid is an int, so the concatenated literal contains only digits and possibly a leading
        // minus sign.
        chatDatabase.database.execSQL("DELETE FROM user_info WHERE uid = '" + uid + "'");
        chatDatabase.database.execSQL("DELETE FROM chat_info WHERE uid = '" + uid + "'");
        // Removal is by index, so position must still point at this contact in users.
        VERSION_MainFackChat.users.remove(this.position);
        this.chat.userAdapter.notifyDataSetChanged();
        // The empty-state text becomes visible only when no contacts remain.
        if (VERSION_MainFackChat.users.size() > 0) {
            this.chat.noChatsText.setVisibility(View.GONE);
        } else {
            this.chat.noChatsText.setVisibility(View.VISIBLE);
        }
        return;
    }

    public DeleteChatClickListener(VERSION_MainFackChat mainFackChat, ChatContact contact, int n2) {
        this.chat = mainFackChat;
        this.contact = contact;
        this.position = n2;
    }
}
