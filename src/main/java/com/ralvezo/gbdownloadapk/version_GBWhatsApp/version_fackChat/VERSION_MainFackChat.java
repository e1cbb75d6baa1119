/*
 * Activity for a chat-list screen with Chat, Status and Calls tabs. Chat is shown as the selected
 * tab, and the other two open their activities after a forward ad, then close this one. Contacts
 * are read from the user_info table into the static users list by loadUsers. loadUsers runs in
 * onCreate and again on every onResume. A tap opens a chat screen for that contact, and a long
 * press opens a delete dialog. onResume also shows an animated-ad image when the config enables
 * it. An empty contact list shows a "no chats" text instead of a native ad.
 */
package com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_fackChat;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.CursorWindow;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import util.DebugLog;

import com.bumptech.glide.Glide;
import com.ralvezo.gbdownloadapk.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.chat.ContactAdapter;
import app.chat.DeleteChatClickListener;
import app.chat.MainChatUrlClickListener;
import app.ads.ActionCallback;
import app.ads.AdItem;
import app.ads.AdManager;
import app.ads.AppConfig;
import app.uri.BaseActivity;

import chatdb.ChatContact;
import chatdb.ChatDatabase;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;

public class VERSION_MainFackChat extends BaseActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    public LinearLayout chatTab;
    public LinearLayout statusTab;
    public LinearLayout callsTab;
    public TextView chatText;
    public TextView statusText;
    public TextView callsText;
    public View chatLine;
    public View statusLine;
    public View callsLine;
    public ChatDatabase dbHelper;
    public Cursor cursor;
    public ListView userList;
    public ContactAdapter userAdapter;
    public FloatingActionButton fab;
    /**
     * Static and replaced by each loadUsers call; the click handlers index into it by list
     * position, so it must match the adapter's rows.
     */
    public static ArrayList<ChatContact> users;

    public TextView noChatsText;

    public ArrayList<AdItem> adAds;
    /**
     * After onResume it holds the shuffled ads minus the one first shown.
     */
    public ArrayList<AdItem> adAdsCopy;
    public RelativeLayout animationAdLayout;
    public ImageView animationAdImage;
    public long lastTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below can find its views.
        setContentView(R.layout.version_activity_main_fack_chat);
        chatTab = findViewById(R.id.chat);
        statusTab = findViewById(R.id.status);
        callsTab = findViewById(R.id.calls);
        chatText = findViewById(R.id.chattext);
        statusText = findViewById(R.id.statustext);
        callsText = findViewById(R.id.callstext);
        chatLine = findViewById(R.id.chatline);
        statusLine = findViewById(R.id.statusline);
        callsLine = findViewById(R.id.callsline);
        // Chat starts as the selected tab, with white text and a visible underline; the other two
        // tabs get the tabunselect color and a hidden underline.
        chatText.setTextColor(getResources().getColor(R.color.white));
        statusText.setTextColor(getResources().getColor(R.color.tabunselect));
        callsText.setTextColor(getResources().getColor(R.color.tabunselect));
        chatLine.setVisibility(View.VISIBLE);
        statusLine.setVisibility(View.INVISIBLE);
        callsLine.setVisibility(View.INVISIBLE);
        // This screen is the chat tab, so tapping it does nothing.
        chatTab.setOnClickListener(new ChatTabClickListener());
        statusTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation runs only inside callbackCall, after the ad flow ends. finish()
                // replaces this screen instead of stacking it, and a zero transition makes the tab
                // switch look instant.
                AdManager.showForwardAd(VERSION_MainFackChat.this, new ActionCallback() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(VERSION_MainFackChat.this, VERSION_StausFragment.class));
                        finish();
                        overridePendingTransition(0, 0);
                    }
                });
            }
        });
        callsTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.showForwardAd(VERSION_MainFackChat.this, new ActionCallback() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(VERSION_MainFackChat.this, VERSION_CallsFragment.class));
                        finish();
                        overridePendingTransition(0, 0);
                    }
                });
            }

        });
        // dbHelper must exist before loadUsers, which opens its database.
        dbHelper = new ChatDatabase(this);
        fab = findViewById(R.id.material_design_android_floating_action_menu);
        userList = findViewById(R.id.userlist);
        noChatsText = findViewById(R.id.nochats);
        // Called after userList is found, because loadUsers sets the adapter on it.
        loadUsers();
        fab.setOnClickListener(new ProfileClickListener());
        findViewById(R.id.camera).setOnClickListener(new CameraClickListener());
        // The native ad is requested only when at least one contact was loaded.
        if (users != null && users.size() > 0) {
            noChatsText.setVisibility(View.GONE);
            AdManager.getInstance(VERSION_MainFackChat.this).showNativeAd(VERSION_MainFackChat.this, findViewById(R.id.native_container), findViewById(R.id.native_space_img), false, AdManager.SIZE_MEDIUM);
        } else {
            noChatsText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both lists are rebuilt on each resume, so they do not grow across resumes.
        adAds = new ArrayList<>();
        adAdsCopy = new ArrayList<>();
        animationAdImage = findViewById(R.id.ivAnimationAd);
        animationAdLayout = findViewById(R.id.llAnimationAd);
        // Both checks are needed: with an empty animaList the while loop below could never reach
        // four entries and would not end.
        if (AppConfig.getInt("AnimationAdStatus") == 1 && (AdManager.animaList != null && !AdManager.animaList.isEmpty())) {
            animationAdLayout.setVisibility(View.VISIBLE);
            // Cycles through animaList until four items are taken. For example, with items A, B
            // and C the first pass adds A, B, C and the second adds A, then breaks at size 4. With
            // five or more items, only the first four are used.
            while (adAds.size() < 4) {
                for (
                        AdItem imageItem :
                        AdManager.animaList) {
                    adAds.add(imageItem);
                    if (adAds.size() >= 4) {
                        break;
                    }
                }
            }
            // Shuffled so a random one of the four is shown; the copy keeps the other three once
            // index 0 is removed.
            Collections.shuffle(adAds);
            adAdsCopy.addAll(adAds);
            Glide.with(VERSION_MainFackChat.this).load(adAds.get(0).appUrl).into(animationAdImage);
            animationAdImage.setOnClickListener(new MainChatUrlClickListener(VERSION_MainFackChat.this));
            adAdsCopy.remove(0);
        } else {
            animationAdLayout.setVisibility(View.GONE);
        }
        // Reloaded on every resume so rows changed while this screen was away show up. On first
        // start it runs twice, in onCreate and here.
        loadUsers();
        if (users != null && users.size() > 0) {
            noChatsText.setVisibility(View.GONE);
            AdManager.getInstance(VERSION_MainFackChat.this).showNativeAdOnResume(VERSION_MainFackChat.this, findViewById(R.id.native_container), findViewById(R.id.native_space_img), false, AdManager.SIZE_MEDIUM);
        } else {
            noChatsText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        AdManager.getInstance(VERSION_MainFackChat.this);
        // finish() runs only from the callback, after the back ad flow.
        AdManager.showBackAd(VERSION_MainFackChat.this, new ActionCallback() {
            @Override
            public void callbackCall() {
                finish();
            }
        });

    }

    /**
     * Handler for the floating button: it opens the profile screen after a forward ad and does not
     * finish this one, so back returns here.
     */
    public final class ProfileClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            AdManager.showForwardAd(VERSION_MainFackChat.this, new ActionCallback() {
                @Override
                public void callbackCall() {
                    startActivity(new Intent(VERSION_MainFackChat.this, VERSION_ChatProfile.class));
                }
            });
        }
    }

    /**
     * The camera button's handler has an empty onClick.
     */
    public final class CameraClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Rebuilds users from every row of user_info in query order, and the list's adapter from it.
     * With no rows the loop body never runs, and users stays empty.
     */
    public final void loadUsers() {
        // The writable database is stored on dbHelper before the raw query is run on it.
        dbHelper.database = dbHelper.getWritableDatabase();
        Cursor result = dbHelper.database.rawQuery("select * from user_info", null);
        Log.d("Datasend", "Data send to user");
        // The field keeps this cursor, but it is closed at the end of the method.
        cursor = result;
        // A new list, not a cleared one, so earlier reads of users see their own snapshot.
        users = new ArrayList<ChatContact>();
        try {
            // Enlarge the cursor window so large profile blobs can be read
            Field field = CursorWindow.class.getDeclaredField("sCursorWindowSize");
            field.setAccessible(true);
            try {
                // Sets 100 * 1024 * 1024 = 104,857,600 bytes on a static field, so it applies to
                // cursor windows made later in the process. It is set before moveToFirst, the
                // first call that reads rows. If either reflection step fails, only a stack trace
                // is printed and reading goes on.
                field.set(null, 100 * 1024 * 1024);
            } catch (IllegalAccessException e) {
                e.printStackTrace();

            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        cursor.moveToFirst();
        // Runs getCount() times, moving one row per pass, so the list order is the query's row
        // order.
        for (int i = 0; i < cursor.getCount(); i++) {
            int id = cursor.getInt(cursor.getColumnIndex("uid"));
            String name = cursor.getString(cursor.getColumnIndex("uname"));
            String status = cursor.getString(cursor.getColumnIndex("ustatus"));
            String typing = cursor.getString(cursor.getColumnIndex("utyping"));
            String online = cursor.getString(cursor.getColumnIndex("uonline"));
            byte[] profile = cursor.getBlob(cursor.getColumnIndex("uprofile"));
            ChatContact contact = new ChatContact();
            contact.id = id;
            contact.name = name;
            contact.online = online;
            contact.typing = typing;
            contact.profile = profile;
            users.add(contact);
            cursor.moveToNext();
        }
        cursor.close();
        // Set after the loop, so an empty table also replaces the rows shown before.
        userAdapter = new ContactAdapter(VERSION_MainFackChat.this, users);
        userList.setAdapter(userAdapter);
        // This activity handles both taps and long presses on the list.
        userList.setOnItemClickListener(this);
        userList.setOnItemLongClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View v, final int position, long id) {
        // The position is final so the ad callback can read users when it finally runs.
        AdManager.showForwardAd(VERSION_MainFackChat.this, new ActionCallback() {
            @Override
            public void callbackCall() {
                Intent intent = new Intent(VERSION_MainFackChat.this, VERSION_UserChat.class);
                ChatContact user = users.get(position);
                Log.i("ContentValues", DebugLog.newBuilder("SEND ID: ").append(user.id).toString());
                intent.putExtra("USER_ID", user.id);
                intent.putExtra("USER_NAME", user.name);
                intent.putExtra("USER_ONLINE", user.online);
                intent.putExtra("USER_TYPING", user.typing);
                // Carries the list position, not the profile bytes.
                intent.putExtra("USER_PROFILE", position);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
            }
        });
    }
    @Override
    public boolean onItemLongClick(AdapterView<?> adapter, View v, final int position, long id) {
        // Read before the dialog opens; the YES handler gets this contact and its position.
        final ChatContact user = users.get(position);
        Log.i("ContentValues", DebugLog.newBuilder("SEND ID: ").append(user.id).toString());
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Delete Conversation.");
        alertDialogBuilder.setMessage("Are you sure you want to delete this conversation?");
        alertDialogBuilder.setPositiveButton("YES", new DeleteChatClickListener(VERSION_MainFackChat.this, user, position));
        alertDialogBuilder.setNegativeButton("NO", new NoClickListener());
        alertDialogBuilder.setNeutralButton("Rate Us", new RateUsClickListener());
        alertDialogBuilder.show();
        // Returning true consumes the long press, so onItemClick does not also fire.
        return true;
    }

    /**
     * The NO button does nothing itself; pressing an AlertDialog button closes the dialog.
     */
    public final class NoClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
        }
    }

    public final class RateUsClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            // Builds the store details URL from this app's own package name and opens it with
            // ACTION_VIEW.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(DebugLog.newBuilder("https://play.google.com/store/apps/details?id=").append(getPackageName()).toString())));
        }
    }

}
