/*
 * Exercises the fake chat feature through its screens and the ChatDatabase tables user_info and
 * chat_info. Helpers seed a contact row straight into user_info and open screens with full setup.
 * They follow a launch by draining the app's started-activity queue and building the last matching
 * intent as a new activity. Tests then assert on views, toasts and table row counts, idling the
 * main looper where results or deletions are posted. Each test begins from the ad state reset in
 * setUp.
 */
package com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_fackChat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmebex.myapp.SplashTestSupport;
import com.ralvezo.gbdownloadapk.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import androidx.recyclerview.widget.RecyclerView;

import chatdb.ChatDatabase;
import documents.DocumentsStandIn;
import documents.FolderDocumentsProvider;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FakeChatTest {

    @Before
    public void setUp() {
        SplashTestSupport.resetAdState();
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() runs create, start, post-create, resume and visible, so the returned activity
        // has its views inflated and sits in the resumed state.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The screen of this class that the app started last, opened as it would be. */
    private static <T extends Activity> T follow(Class<T> cls) {
        // Fails through started when no launch of that class is queued.
        return open(cls, started(cls));
    }

    private static Intent started(Class<?> cls) {
        Intent next, found = null;
        // Drains the whole queue, so later calls see only launches made after this one. When the
        // class was launched more than once, the last intent wins because found is overwritten.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (cls.getName().equals(next.getComponent().getClassName())) {
                found = next;
            }
        }
        // On failure the message reads, for example, "VERSION_UserChat was started".
        assertTrue(cls.getSimpleName() + " was started", found != null);
        return found;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static View row(ListView list, int i) {
        // A null convertView makes the adapter build a fresh row, so rows can be read without
        // laying out the list.
        return list.getAdapter().getView(i, null, list);
    }

    private static long count(String table) {
        // Each call opens and closes its own helper, so the count reflects writes the screens made
        // in between.
        ChatDatabase db = new ChatDatabase(RuntimeEnvironment.getApplication());
        long n = DatabaseUtils.queryNumEntries(db.getReadableDatabase(), table);
        db.close();
        return n;
    }

    private static void addContact(String name, String typing) {
        ContentValues values = new ContentValues();
        values.put("uname", name);
        values.put("ustatus", "Hey there");
        values.put("uonline", "online");
        values.put("utyping", typing);
        // A three-byte blob fills the profile column.
        values.put("uprofile", new byte[]{1, 2, 3});
        ChatDatabase db = new ChatDatabase(RuntimeEnvironment.getApplication());
        db.getWritableDatabase().insert("user_info", null, values);
        db.close();
    }

    private static VERSION_UserChat openChat() {
        VERSION_MainFackChat list = open(VERSION_MainFackChat.class, new Intent());
        ListView users = list.findViewById(R.id.userlist);
        // Position 0 is the contact the calling test inserted.
        users.performItemClick(users.getChildAt(0), 0, 0);
        return follow(VERSION_UserChat.class);
    }

    private static void send(VERSION_UserChat chat, String message, int sender) {
        ((EditText) chat.findViewById(R.id.chat_message)).setText(message);
        chat.findViewById(R.id.chat_send).performClick();
        // Sending opens a dialog to choose the sender. Index 0 shows on the user's side and index
        // 1 on the contact's, as chatSendsAsEachSenderAndEditsAMessage checks.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(sender);
    }

    @Test
    public void newContactIsListedAndEmptyNameIsRefused() {
        VERSION_MainFackChat list = open(VERSION_MainFackChat.class, new Intent());
        // With an empty user_info table, the no-chats view is visible.
        assertEquals(View.VISIBLE, list.findViewById(R.id.nochats).getVisibility());
        list.findViewById(R.id.material_design_android_floating_action_menu).performClick();
        VERSION_ChatProfile profile = follow(VERSION_ChatProfile.class);

        ((EditText) profile.findViewById(R.id.user_status)).setText("At work");
        // Only the status is filled in, so the save must be refused with a toast and must insert
        // nothing.
        profile.findViewById(R.id.save_userProfile).performClick();
        assertEquals("Please Enter Username", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count("user_info"));

        ((EditText) profile.findViewById(R.id.user_name)).setText("Alice");
        // Turns typing on, which the list later shows as "typing...".
        profile.findViewById(R.id.user_typing).performClick();
        profile.findViewById(R.id.save_userProfile).performClick();
        assertTrue(profile.isFinishing());

        // A fresh list screen is opened so it reads the table after the insert.
        list = open(VERSION_MainFackChat.class, new Intent());
        ListView users = list.findViewById(R.id.userlist);
        assertEquals(1, users.getAdapter().getCount());
        View first = row(users, 0);
        assertEquals("Alice", ((TextView) first.findViewById(R.id.username)).getText().toString());
        assertEquals("typing...", ((TextView) first.findViewById(R.id.visibilitystatus)).getText().toString());
        assertEquals(View.GONE, list.findViewById(R.id.nochats).getVisibility());
    }

    @Test
    public void chatSendsAsEachSenderAndEditsAMessage() {
        addContact("Bob", "nottyping");
        VERSION_UserChat chat = openChat();
        assertEquals("Bob", text(chat, R.id.chat_user_name));
        assertEquals("online", text(chat, R.id.chat_user_status));

        send(chat, "Hi Bob", 0);
        send(chat, "Hello you", 1);
        ListView messages = chat.findViewById(R.id.chat_list);
        assertEquals(2, messages.getAdapter().getCount());
        View mine = row(messages, 0);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.senderLayout).getVisibility());
        assertEquals("Hi Bob", ((TextView) mine.findViewById(R.id.send)).getText().toString());
        // A message sent as sender 0 starts with the read tick visible.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.msgread).getVisibility());
        View friends = row(messages, 1);
        assertEquals(View.VISIBLE, friends.findViewById(R.id.receiverLayout).getVisibility());
        assertEquals(View.GONE, friends.findViewById(R.id.senderLayout).getVisibility());
        assertEquals("Hello you", ((TextView) friends.findViewById(R.id.receive)).getText().toString());

        // Clicking position 0 opens the editor for the first message.
        messages.performItemClick(null, 0, 0);
        VERSION_EditMessageActivity edit = follow(VERSION_EditMessageActivity.class);
        assertEquals("Hi Bob", text(edit, R.id.edit_message_text));
        ((EditText) edit.findViewById(R.id.edit_message_text)).setText("Hi there");
        ((EditText) edit.findViewById(R.id.edit_message_time)).setText("09:15 AM");
        // Toggling the tick moves the message from read to sent, as the checks after the reload
        // show.
        edit.findViewById(R.id.edit_tick_send).performClick();
        edit.findViewById(R.id.save_userProfile).performClick();
        assertTrue(edit.isFinishing());

        // Calling onResume directly makes the chat reload its messages after the editor saved.
        chat.onResume();
        mine = row(messages, 0);
        assertEquals("Hi there", ((TextView) mine.findViewById(R.id.send)).getText().toString());
        assertEquals("09:15 AM", ((TextView) mine.findViewById(R.id.sendtime)).getText().toString());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.msgsend).getVisibility());
        assertEquals(View.INVISIBLE, mine.findViewById(R.id.msgread).getVisibility());
    }

    @Test
    public void editedContactShowsInTheChat() {
        addContact("Carol", "typing");
        VERSION_UserChat chat = openChat();
        assertEquals("typing...", text(chat, R.id.chat_user_status));
        chat.findViewById(R.id.chat_user_info).performClick();
        // The intent is kept rather than using follow because the same intent is handed back in
        // receiveResult below.
        Intent next = started(VERSION_EditChatUserProfile.class);
        VERSION_EditChatUserProfile edit = open(VERSION_EditChatUserProfile.class, next);
        assertEquals("Carol", text(edit, R.id.user_name));

        ((EditText) edit.findViewById(R.id.user_name)).setText("");
        edit.findViewById(R.id.save_userProfile).performClick();
        assertEquals("Please Enter Username", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.user_name)).setText("Caroline");
        // The contact was inserted as "typing", so this click turns typing off and the chat later
        // shows the online value instead.
        edit.findViewById(R.id.user_typing).performClick();
        edit.findViewById(R.id.save_userProfile).performClick();
        assertTrue(edit.isFinishing());

        shadowOf(chat).receiveResult(next, Activity.RESULT_OK, null);
        // Runs work posted to the main looper before the chat header is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Caroline", text(chat, R.id.chat_user_name));
        assertEquals("online", text(chat, R.id.chat_user_status));
    }

    @Test
    public void longPressDeletesTheContactAndItsChat() {
        addContact("Dan", "nottyping");
        // One message is sent so the test can show the delete also removes chat rows.
        send(openChat(), "Bye", 0);
        assertEquals(1, count("chat_info"));

        VERSION_MainFackChat list = open(VERSION_MainFackChat.class, new Intent());
        ListView users = list.findViewById(R.id.userlist);
        // The listener is called directly, with a null view, for the first row.
        users.getOnItemLongClickListener().onItemLongClick(users, null, 0, 0);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper before the tables and the list are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, count("user_info"));
        assertEquals(0, count("chat_info"));
        assertEquals(0, users.getAdapter().getCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.nochats).getVisibility());
    }

    @Test
    public void listFollowsTheTableOnReturnAndClosesItsCursor() {
        addContact("Gus", "nottyping");
        ActivityController<VERSION_MainFackChat> screen = Robolectric.buildActivity(VERSION_MainFackChat.class).setup();
        ListView users = screen.get().findViewById(R.id.userlist);
        assertEquals(1, users.getAdapter().getCount());
        // The screen's cursor must already be closed after setup, even though the adapter still
        // reports its row.
        assertTrue(screen.get().cursor.isClosed());

        ChatDatabase db = new ChatDatabase(RuntimeEnvironment.getApplication());
        // Rows are deleted behind the screen's back, so only a reload on resume can bring the
        // count to 0.
        db.getWritableDatabase().delete("user_info", null, null);
        db.close();
        screen.pause().resume();
        assertEquals(0, users.getAdapter().getCount());
    }

    @Test
    public void callsTabStartsACallWhoseTimerRuns() {
        VERSION_MainFackChat list = open(VERSION_MainFackChat.class, new Intent());
        list.findViewById(R.id.calls).performClick();
        // Opening the calls tab finishes the list screen.
        assertTrue(list.isFinishing());
        VERSION_CallsFragment calls = follow(VERSION_CallsFragment.class);

        ((EditText) calls.findViewById(R.id.call_name)).setText("Eve");
        calls.findViewById(R.id.call_start).performClick();
        VERSION_Calls call = follow(VERSION_Calls.class);
        assertEquals("Eve", text(call, R.id.txtname));
        assertEquals("00 : 00", text(call, R.id.txtTime));
        // Advances 65 seconds of main looper time, which reads as "01 : 05". The prefix check
        // tolerates a tick more or less in the last digit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        assertTrue(text(call, R.id.txtTime).startsWith("01 : 0"));

        call.findViewById(R.id.imEndCall).performClick();
        assertTrue(call.isFinishing());
    }

    @Test
    public void chatCallShowsTheContact() {
        addContact("Fay", "nottyping");
        VERSION_UserChat chat = openChat();
        chat.findViewById(R.id.chat_call).performClick();
        VERSION_Calls call = follow(VERSION_Calls.class);
        assertEquals("Fay", text(call, R.id.txtname));
    }

    @Test
    public void statusTabListsTheGrantedFolder() throws Exception {
        // Runs AsyncTask work inline on the calling thread, so the folder listing finishes inside
        // the click and result calls.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        DocumentsStandIn.install();
        File statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        statuses.mkdirs();
        Files.write(new File(statuses, "a.jpg").toPath(), new byte[]{1, 2, 3});
        Files.write(new File(statuses, "b.mp4").toPath(), new byte[]{4});
        // Three files are written, and .nomedia is expected to be left out, giving the two items
        // checked below.
        Files.write(new File(statuses, ".nomedia").toPath(), new byte[0]);

        VERSION_MainFackChat list = open(VERSION_MainFackChat.class, new Intent());
        list.findViewById(R.id.status).performClick();
        VERSION_StausFragment status = follow(VERSION_StausFragment.class);
        status.findViewById(R.id.tvAllowAccess).performClick();
        // Accepting the dialog starts the folder picker that is read next.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvAllow).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(status).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        // The picker result carries the tree URI that FolderDocumentsProvider builds for the
        // folder named in the call.
        shadowOf(status).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(FolderDocumentsProvider.treeUri("WhatsApp")));
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView files = status.findViewById(R.id.rv_fileList);
        assertEquals(2, files.getAdapter().getItemCount());
        assertEquals(View.GONE, status.findViewById(R.id.tv_NoResult).getVisibility());
    }
}
