/*
 * Edit form for one fake-chat contact stored in the user_info table. onCreate reads the row whose
 * uid is the USER_ID extra and fills the name, status, online and typing switches and photo.
 * onActivityResult scales a picked image, encodes it as JPEG and stores the result in
 * profileImageBytes. Save validates the two text fields, updates that same row with every column,
 * sets RESULT_OK and leaves through the back ad.
 */
package com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_fackChat;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.ralvezo.gbdownloadapk.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import app.ads.ActionCallback;
import app.ads.AdItem;
import app.ads.AdManager;
import app.ads.AppConfig;
import app.chat.EditProfileUrlClickListener;
import chatdb.ChatDatabase;

/**
 * The new-contact form, filled with the user_info row USER_ID; save updates that row.
 */
public class VERSION_EditChatUserProfile extends AppCompatActivity implements View.OnClickListener {
    private static final int IMAGE_PICKER_REQUEST = 101;
    public EditText nameInput, statusInput;
    public CircleImageView profileImage;
    public Switch onlineSwitch, typingSwitch;
    /**
     * Holds the database in its database field, which is set to the readable handle on load and to
     * the writable one on save.
     */
    public ChatDatabase dbHelper;
    /**
     * uid of the row to edit; it is 0 when the USER_ID extra is missing.
     */
    public int userId;
    /**
     * Photo as stored in uprofile: loaded from the row, replaced by a successful pick, and written
     * back on save.
     */
    public byte[] profileImageBytes;
    public ArrayList<AdItem> adItems;
    public ArrayList<AdItem> adQueue;
    public ImageView animationAdImage;
    public RelativeLayout animationAdLayout;
    public long lastTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_activity_chat_profile);
        AdManager.getInstance(this).showNativeAd(this,
                findViewById(R.id.native_container),
                findViewById(R.id.native_space_img), false, AdManager.SIZE_MEDIUM);
        ((TextView) findViewById(R.id.form_title)).setText("Edit contact");
        nameInput = findViewById(R.id.user_name);
        statusInput = findViewById(R.id.user_status);
        profileImage = findViewById(R.id.user_profilepic);
        onlineSwitch = findViewById(R.id.user_onlile);
        typingSwitch = findViewById(R.id.user_typing);
        userId = getIntent().getIntExtra("USER_ID", 0);
        dbHelper = new ChatDatabase(this);
        dbHelper.database = dbHelper.getReadableDatabase();
        Cursor cursor = dbHelper.database.rawQuery("SELECT * FROM user_info WHERE uid = ?", new String[]{String.valueOf(userId)});
        // With no matching row the form stays blank and profileImageBytes stays null.
        if (cursor.moveToFirst()) {
            nameInput.setText(cursor.getString(cursor.getColumnIndex("uname")));
            statusInput.setText(cursor.getString(cursor.getColumnIndex("ustatus")));
            // Only the exact stored strings online and typing check the switches; any other value
            // leaves them off.
            onlineSwitch.setChecked("online".equals(cursor.getString(cursor.getColumnIndex("uonline"))));
            typingSwitch.setChecked("typing".equals(cursor.getString(cursor.getColumnIndex("utyping"))));
            profileImageBytes = cursor.getBlob(cursor.getColumnIndex("uprofile"));
            profileImage.setImageBitmap(BitmapFactory.decodeByteArray(profileImageBytes, 0, profileImageBytes.length));
        }
        cursor.close();
        profileImage.setOnClickListener(this);
        findViewById(R.id.save_userProfile).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == IMAGE_PICKER_REQUEST && data != null) {
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                // Kept small, so the row still fits a cursor window when the list reads it.
                float scale = Math.min(1f, 400f / Math.max(bitmap.getWidth(), bitmap.getHeight()));
                // Math.max(1, ...) keeps a very thin image valid: 8000x3 scales by 0.05 to 400 by
                // round(0.15) = 0, which is raised to 1.
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)), Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // JPEG at quality 90, so any transparency is lost.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
                profileImageBytes = bytes.toByteArray();
                profileImage.setImageBitmap(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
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
            Glide.with(this).load(adItems.get(0).appUrl).into(animationAdImage);
            animationAdImage.setOnClickListener(new EditProfileUrlClickListener(this));
            // remove(0) drops by index, so adQueue keeps the three items not shown.
            adQueue.remove(0);
        } else {
            animationAdLayout.setVisibility(View.GONE);
        }
        AdManager.getInstance(this).showNativeAdOnResume(this,
                findViewById(R.id.native_container),
                findViewById(R.id.native_space_img), false, AdManager.SIZE_MEDIUM);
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

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            onBackPressed();
        } else if (id == R.id.user_profilepic) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), IMAGE_PICKER_REQUEST);
        } else {
            String username = nameInput.getText().toString();
            String statusText = statusInput.getText().toString();
            // The same messages as the new-contact form.
            if (username.isEmpty() && statusText.isEmpty()) {
                // Checked before the single-field cases, so when both fields are empty the user
                // gets one combined message; a field of spaces counts as filled.
                Toast.makeText(this, "Please Enter Details", Toast.LENGTH_SHORT).show();
            } else if (username.isEmpty()) {
                Toast.makeText(this, "Please Enter Username", Toast.LENGTH_SHORT).show();
            } else if (statusText.isEmpty()) {
                Toast.makeText(this, "Please Enter Status", Toast.LENGTH_SHORT).show();
            } else {
                ContentValues values = new ContentValues();
                values.put("uname", username);
                values.put("ustatus", statusText);
                // Written as the same strings the load step tests, so a saved switch reloads in
                // the same state.
                values.put("uonline", onlineSwitch.isChecked() ? "online" : "offline");
                values.put("utyping", typingSwitch.isChecked() ? "typing" : "nottyping");
                // Saves the loaded or picked photo; if neither happened, this puts null.
                values.put("uprofile", profileImageBytes);
                // The writable handle replaces the readable one taken in onCreate.
                dbHelper.database = dbHelper.getWritableDatabase();
                // Updates only the row with this uid; if no row has it, nothing is written and no
                // row is added.
                dbHelper.database.update("user_info", values, "uid = ?", new String[]{String.valueOf(userId)});
                // Set before onBackPressed so the result is in place when the back ad's callback
                // finishes the activity.
                setResult(RESULT_OK);
                onBackPressed();
            }
        }
    }
}
