/*
 * Shows and builds one contact's made-up conversation stored as chat_info rows keyed by the
 * contact's uid. loadMessages reads those rows in cid order into parallel lists for
 * ChatMessageAdapter and keeps their cids in messageIds, so a tapped list position maps to the row
 * the edit screen opens. Sending text or a picked picture first asks who the sender is through
 * chooseSender; the answer reaches onSenderSelected, which inserts the row and reloads the list.
 * The header comes from the intent extras and profileBitmap, and is reread from user_info when the
 * profile screen returns OK.
 */
package com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_fackChat;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ralvezo.gbdownloadapk.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.ads.ActionCallback;
import app.ads.AdManager;
import app.chat.ChatMessageAdapter;
import app.chat.SenderChoiceListener;
import chatdb.ChatDatabase;

/**
 * One contact's conversation: every message is a chat_info row of the contact's uid, sent as "Me"
 * or "My Friend". Tapping a message edits it; the photo and name edit the contact; call starts
 * the fake call.
 */
public class VERSION_UserChat extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Request codes that onActivityResult uses to tell the picture picker's result from the
     * profile editor's.
     */
    private static final int IMAGE_PICKER_REQUEST = 102;
    private static final int EDIT_PROFILE_REQUEST = 103;
    /**
     * The open contact's photo; VERSION_Calls shows it.
     */
    public static Bitmap profileBitmap;
    /**
     * "yes" when the next message is mine, "no" when it is my friend's (set by SenderChoiceListener).
     */
    public String senderFlag;
    /**
     * The copied picture waiting for its sender, or null for a text message.
     */
    public String pendingImage;
    public ChatDatabase dbHelper;
    /**
     * uid of the open contact, used in every query and insert; 0 when USER_ID is missing.
     */
    public int userId;
    public String userName, userOnline, userTyping;
    public CircleImageView userImage;
    public TextView nameText, statusText;
    public EditText messageInput;
    public ListView chatList;
    /**
     * cid of each shown message at the same index as its list row; cleared and refilled by every
     * load.
     */
    public final ArrayList<Integer> messageIds = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_activity_user_chat);
        dbHelper = new ChatDatabase(this);
        Intent intent = getIntent();
        userId = intent.getIntExtra("USER_ID", 0);
        userName = intent.getStringExtra("USER_NAME");
        userOnline = intent.getStringExtra("USER_ONLINE");
        userTyping = intent.getStringExtra("USER_TYPING");
        // USER_PROFILE is the contact's position in the chat list, which holds the photo bytes.
        byte[] profile = VERSION_MainFackChat.users.get(intent.getIntExtra("USER_PROFILE", 0)).profile;
        // Passing profile.length decodes the whole stored byte array.
        profileBitmap = BitmapFactory.decodeByteArray(profile, 0, profile.length);

        userImage = findViewById(R.id.chat_user_image);
        nameText = findViewById(R.id.chat_user_name);
        statusText = findViewById(R.id.chat_user_status);
        messageInput = findViewById(R.id.chat_message);
        chatList = findViewById(R.id.chat_list);
        // Needs the views found just above, so it must run after them.
        showContact();
        findViewById(R.id.back).setOnClickListener(this);
        userImage.setOnClickListener(this);
        findViewById(R.id.chat_user_info).setOnClickListener(this);
        findViewById(R.id.chat_call).setOnClickListener(this);
        findViewById(R.id.chat_image).setOnClickListener(this);
        findViewById(R.id.chat_send).setOnClickListener(this);
        chatList.setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also picks up a message changed on the edit screen.
        loadMessages();
    }

    @Override
    public void onBackPressed() {
        AdManager.showBackAd(this, new ActionCallback() {
            @Override
            public void callbackCall() {
                finish();
            }
        });
    }

    public final void showContact() {
        nameText.setText(userName);
        // Typing wins: utyping "typing" shows "typing..." whatever uonline holds; otherwise
        // uonline "online" shows "online", and anything else leaves the line blank.
        statusText.setText("typing".equals(userTyping) ? "typing..." : "online".equals(userOnline) ? "online" : "");
        userImage.setImageBitmap(profileBitmap);
    }

    /**
     * Reads the contact again after the profile screen changed it.
     */
    public final void loadContact() {
        dbHelper.database = dbHelper.getReadableDatabase();
        Cursor cursor = dbHelper.database.rawQuery("SELECT * FROM user_info WHERE uid = ?", new String[]{String.valueOf(userId)});
        // Without a matching row the old name, status and photo are kept, but the header is still
        // redrawn.
        if (cursor.moveToFirst()) {
            userName = cursor.getString(cursor.getColumnIndex("uname"));
            userOnline = cursor.getString(cursor.getColumnIndex("uonline"));
            userTyping = cursor.getString(cursor.getColumnIndex("utyping"));
            byte[] profile = cursor.getBlob(cursor.getColumnIndex("uprofile"));
            profileBitmap = BitmapFactory.decodeByteArray(profile, 0, profile.length);
        }
        cursor.close();
        showContact();
    }

    public final void loadMessages() {
        ArrayList<String> messages = new ArrayList<>();
        ArrayList<String> isSent = new ArrayList<>();
        ArrayList<String> times = new ArrayList<>();
        ArrayList<String> delivery = new ArrayList<>();
        ArrayList<String> isText = new ArrayList<>();
        ArrayList<String> imageUris = new ArrayList<>();
        messageIds.clear();
        dbHelper.database = dbHelper.getReadableDatabase();
        // ORDER BY cid fixes the row order, and that order is what makes list positions line up
        // with messageIds.
        Cursor cursor = dbHelper.database.rawQuery("SELECT * FROM chat_info WHERE uid = ? ORDER BY cid", new String[]{String.valueOf(userId)});
        while (cursor.moveToNext()) {
            messageIds.add(cursor.getInt(cursor.getColumnIndex("cid")));
            messages.add(cursor.getString(cursor.getColumnIndex("message")));
            isSent.add(cursor.getString(cursor.getColumnIndex("sender")));
            times.add(cursor.getString(cursor.getColumnIndex("time")));
            delivery.add(cursor.getString(cursor.getColumnIndex("status")));
            isText.add(cursor.getString(cursor.getColumnIndex("istext")));
            imageUris.add(cursor.getString(cursor.getColumnIndex("image")));
        }
        cursor.close();
        // Index i in each of the six lists describes the same row; a fresh adapter is built on
        // every load.
        chatList.setAdapter(new ChatMessageAdapter(this, messages, isSent, times, delivery, isText, imageUris));
    }

    /**
     * Asks who sends the message; the answer comes back through onSenderSelected.
     */
    public final void chooseSender() {
        CharSequence[] options = {"Me", "My Friend"};
        // The options array is handed to the listener as well, so it can read the chosen label.
        new AlertDialog.Builder(this).setTitle("Send as").setItems(options, new SenderChoiceListener(this, options)).show();
    }

    /**
     * Stores the typed text, or the picked picture, as a message from the chosen sender.
     */
    public static void onSenderSelected(VERSION_UserChat chat) {
        ContentValues values = new ContentValues();
        values.put("uid", chat.userId);
        // A picture message stores empty text and its file URI in image; a text message stores the
        // typed text and a null image.
        values.put("message", chat.pendingImage == null ? chat.messageInput.getText().toString() : "");
        values.put("sender", chat.senderFlag);
        // Example: 3:07 in the afternoon is stored as "03:07 PM", on a 12-hour clock with the
        // locale's AM/PM marker.
        values.put("time", new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(new Date()));
        // Every new message starts as "read"; the edit screen can change it.
        values.put("status", "read");
        values.put("istext", chat.pendingImage == null ? "yes" : "no");
        values.put("image", chat.pendingImage);
        chat.dbHelper.database = chat.dbHelper.getWritableDatabase();
        chat.dbHelper.database.insert("chat_info", null, values);
        // Text typed before a picture was picked stays in the field, because the field is cleared
        // only after a text message.
        if (chat.pendingImage == null) {
            chat.messageInput.setText("");
        }
        // Reset so the next send defaults to text.
        chat.pendingImage = null;
        chat.loadMessages();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            onBackPressed();
        } else if (id == R.id.chat_send) {
            // Whitespace-only input is refused just like an empty field.
            if (messageInput.getText().toString().trim().isEmpty()) {
                Toast.makeText(this, "Please Enter Message", Toast.LENGTH_SHORT).show();
            } else {
                // A picture whose sender dialog was dismissed would still be pending, so it is
                // cleared here to keep this send a text message.
                pendingImage = null;
                chooseSender();
            }
        } else if (id == R.id.chat_image) {
            // The pick returns under IMAGE_PICKER_REQUEST, and the picture is copied before any
            // sender is asked.
            startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), IMAGE_PICKER_REQUEST);
        } else if (id == R.id.chat_call) {
            // The call screen opens only from the forward ad's callback.
            AdManager.showForwardAd(this, new ActionCallback() {
                @Override
                public void callbackCall() {
                    // Any ID but 1 makes the call screen show profileBitmap.
                    Intent intent = new Intent(VERSION_UserChat.this, VERSION_Calls.class);
                    intent.putExtra("ID", 0);
                    intent.putExtra("NAME", userName);
                    startActivity(intent);
                }
            });
        } else {
            // The remaining registered views, the contact photo and the chat_user_info header,
            // both open the profile editor.
            Intent intent = new Intent(this, VERSION_EditChatUserProfile.class);
            intent.putExtra("USER_ID", userId);
            startActivityForResult(intent, EDIT_PROFILE_REQUEST);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
        Intent intent = new Intent(this, VERSION_EditMessageActivity.class);
        // Valid only while the list was built by the latest loadMessages, which fills messageIds
        // in the same order.
        intent.putExtra("MESSAGE_ID", messageIds.get(position));
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            // A cancelled pick or profile edit changes nothing.
            return;
        }
        if (requestCode == EDIT_PROFILE_REQUEST) {
            loadContact();
        } else if (requestCode == IMAGE_PICKER_REQUEST && data != null && data.getData() != null) {
            // The picker's grant ends with this screen, so the chat keeps its own copy.
            File file = new File(new File(getFilesDir(), "chat_images"), System.currentTimeMillis() + ".jpg");
            // Creates chat_images on first use; on later calls the folder already exists and the
            // result is ignored.
            file.getParentFile().mkdirs();
            // try-with-resources closes both streams whether the copy finishes or throws.
            try (InputStream in = getContentResolver().openInputStream(data.getData()); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                // Copies in 8192-byte chunks until read returns -1 at the end of the picture.
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } catch (Exception e) {
                Toast.makeText(this, "Could not read the picture", Toast.LENGTH_SHORT).show();
                // On any failure no sender dialog opens, so no message is stored.
                return;
            }
            // The row keeps a file URI string that points at the private copy.
            pendingImage = Uri.fromFile(file).toString();
            chooseSender();
        }
    }
}
