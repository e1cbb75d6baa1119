/*
 * Lets the user change one stored chat message. onCreate reads the chat_info row whose cid arrived
 * as MESSAGE_ID and fills the text field, the time field and the tick radio group from it. Save
 * writes those three values back into the same row. The dbHelper opened in onCreate is reused by
 * onClick, and both buttons leave through the back-ad path, which finishes the screen.
 */
package com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_fackChat;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.ralvezo.gbdownloadapk.R;

import java.util.ArrayList;
import java.util.Collections;

import app.ads.ActionCallback;
import app.ads.AdItem;
import app.ads.AdManager;
import app.ads.AppConfig;
import app.chat.EditMessageUrlClickListener;
import chatdb.ChatDatabase;

/**
 * Edits one chat_info row (MESSAGE_ID = its cid): the text, the time and the ticks.
 */
public class VERSION_EditMessageActivity extends AppCompatActivity implements View.OnClickListener {
    public ChatDatabase dbHelper;
    /**
     * Row key for both the read and the update; 0 when the intent carries no MESSAGE_ID.
     */
    public int messageId;
    public EditText messageInput, timeInput;
    public RadioGroup ticks;
    public ArrayList<AdItem> adItems;
    public ArrayList<AdItem> adQueue;
    public ImageView animationAdImage;
    public RelativeLayout animationAdLayout;
    public long lastTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_activity_edit_message);
        AdManager.getInstance(this).showNativeAd(this,
                findViewById(R.id.native_container),
                findViewById(R.id.native_space_img), false, AdManager.SIZE_MEDIUM);
        ((TextView) findViewById(R.id.form_title)).setText("Edit message");
        messageInput = findViewById(R.id.edit_message_text);
        timeInput = findViewById(R.id.edit_message_time);
        ticks = findViewById(R.id.edit_message_ticks);
        messageId = getIntent().getIntExtra("MESSAGE_ID", 0);
        dbHelper = new ChatDatabase(this);
        // dbHelper.database is a shared handle: it holds this readable one until onClick swaps in
        // a writable one.
        dbHelper.database = dbHelper.getReadableDatabase();
        Cursor cursor = dbHelper.database.rawQuery("SELECT * FROM chat_info WHERE cid = ?", new String[]{String.valueOf(messageId)});
        // With no matching row the fields stay empty and no tick is checked, yet save still runs
        // an update that matches nothing.
        if (cursor.moveToFirst()) {
            messageInput.setText(cursor.getString(cursor.getColumnIndex("message")));
            timeInput.setText(cursor.getString(cursor.getColumnIndex("time")));
            String status = cursor.getString(cursor.getColumnIndex("status"));
            // A status of "send" or "receive" picks its own button; any other value, including
            // null, falls to the read button.
            ticks.check("send".equals(status) ? R.id.edit_tick_send : "receive".equals(status) ? R.id.edit_tick_receive : R.id.edit_tick_read);
            // A picture has no text to edit.
            if (!"yes".equals(cursor.getString(cursor.getColumnIndex("istext")))) {
                // The hidden field still holds the row's message, so saving writes that text back
                // unchanged.
                messageInput.setVisibility(View.GONE);
            }
        }
        cursor.close();
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.save_userProfile).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        adItems = new ArrayList<>();
        adQueue = new ArrayList<>();
        animationAdImage = findViewById(R.id.ivAnimationAd);
        animationAdLayout = findViewById(R.id.llAnimationAd);
        // Four items, cycling animaList, as on the other chat screens.
        if (AppConfig.getInt("AnimationAdStatus") == 1 && AdManager.animaList != null && !AdManager.animaList.isEmpty()) {
            animationAdLayout.setVisibility(View.VISIBLE);
            // The non-empty check above keeps this loop finite. With 3 ads the first pass adds 3
            // and the second adds 1 and stops at 4; with 5 ads the first pass stops after 4.
            while (adItems.size() < 4) {
                for (AdItem item : AdManager.animaList) {
                    adItems.add(item);
                    if (adItems.size() >= 4) {
                        break;
                    }
                }
            }
            Collections.shuffle(adItems);
            adQueue.addAll(adItems);
            // The first shuffled item is shown, and removing index 0 from the copy leaves adQueue
            // with the three not yet shown.
            Glide.with(this).load(adItems.get(0).appUrl).into(animationAdImage);
            animationAdImage.setOnClickListener(new EditMessageUrlClickListener(this));
            adQueue.remove(0);
        } else {
            animationAdLayout.setVisibility(View.GONE);
        }
        // Runs whether or not the animation ad is shown.
        AdManager.getInstance(this).showNativeAdOnResume(this,
                findViewById(R.id.native_container),
                findViewById(R.id.native_space_img), false, AdManager.SIZE_MEDIUM);
    }

    @Override
    public void onBackPressed() {
        // finish runs only from the ad's callback, so the screen closes once the back-ad flow
        // calls it.
        AdManager.showBackAd(this, new ActionCallback() {
            @Override
            public void callbackCall() {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.save_userProfile) {
            // getCheckedRadioButtonId gives -1 when nothing is checked, which the mapping below
            // saves as "read".
            int checked = ticks.getCheckedRadioButtonId();
            ContentValues values = new ContentValues();
            values.put("message", messageInput.getText().toString());
            values.put("time", timeInput.getText().toString());
            values.put("status", checked == R.id.edit_tick_send ? "send" : checked == R.id.edit_tick_receive ? "receive" : "read");
            dbHelper.database = dbHelper.getWritableDatabase();
            // Only message, time and status change; the row's other columns keep their values.
            dbHelper.database.update("chat_info", values, "cid = ?", new String[]{String.valueOf(messageId)});
        }
        // Both back and save leave through here; for save the update has already run.
        onBackPressed();
    }
}
