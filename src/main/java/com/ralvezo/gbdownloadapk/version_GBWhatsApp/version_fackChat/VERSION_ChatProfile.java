/*
 * Collects a name, status, online and typing flags and a picture, then inserts them as one row in
 * the user_info table of chatdb.ChatDatabase. Tapping the picture opens the gallery picker.
 * onActivityResult decodes the chosen image, saves a copy to the media store, shows it, and keeps
 * that copy's bytes in profileImageBytes for the later save. onResume fills a shuffled
 * animation-ad slot from AdManager.animaList when the AnimationAdStatus config is 1, and native
 * ads are requested in both onCreate and onResume.
 */
package com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_fackChat;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvezo.gbdownloadapk.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

import app.ads.ActionCallback;
import app.ads.AdItem;
import app.ads.AdManager;
import app.ads.AppConfig;
import app.chat.ChatProfileUrlClickListener;
import app.uri.BaseActivity;

/**
 * A single onClick dispatches by view id for the back button, the save button and the picture.
 */
public class VERSION_ChatProfile extends BaseActivity implements View.OnClickListener {
    /**
     * Sent with the picker intent and checked in onActivityResult so that only this request's
     * result is handled.
     */
    private static final int IMAGE_PICKER_REQUEST = 101;
    public EditText nameInput, statusInput;
    public CircleImageView profileImage;
    public ImageView backButton;
    public TextView saveButton;
    public Switch onlineSwitch, typingSwitch;
    /**
     * Its writable database is opened only during a save and closed right after the insert.
     */
    public chatdb.ChatDatabase dbHelper;
    public Uri imageUri;
    /**
     * Null until a pick succeeds; the save path substitutes a bundled drawable encoded as PNG.
     */
    public byte[] profileImageBytes;
    public String username, statusText, onlineStatus, typingStatus;
    public ArrayList<AdItem> adItems;
    /**
     * Holds the same shuffled ads as adItems, minus the first one, which is shown immediately.
     */
    public ArrayList<AdItem> adQueue;
    public ImageView animationAdImage;
    public RelativeLayout animationAdLayout;
    public long lastTime = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a different request code leaves the current picture and bytes
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == IMAGE_PICKER_REQUEST) {
            try {
                imageUri = data.getData();
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 10, bytes);
                // insertImage writes a new copy into the media store and returns its content Uri
                // as a string; if it returns null, Uri.parse throws and the outer catch logs the
                // failure.
                String path = MediaStore.Images.Media.insertImage(this.getContentResolver(), bitmap, "Title", null);
                Uri mImageUri = Uri.parse(path);
                profileImage.setImageURI(mImageUri);
                byte[] buff = null;
                try {
                    // The stored bytes come from the inserted copy rather than the picked Uri, so
                    // they are the media store's re-encoded version of the image.
                    InputStream iStream = getContentResolver().openInputStream(mImageUri);
                    ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
                    int bufferSize = 3072;
                    byte[] readBuffer = new byte[bufferSize];
                    int len = 0;
                    // Copies the stream in 3072-byte chunks until read returns -1 at end of
                    // stream.
                    while ((len = iStream.read(readBuffer)) != -1) {
                        byteBuffer.write(readBuffer, 0, len);
                    }
                    buff = byteBuffer.toByteArray();
                } catch (IOException exception) {
                }
                // If reading failed, buff is still null here, so the save falls back to the
                // default picture.
                profileImageBytes = buff;

                String[] proj = {MediaStore.Images.Media.DATA};
                Cursor cursor = managedQuery(mImageUri, proj, null, null, null);
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                String filePath = cursor.getString(column_index);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_activity_chat_profile);

        AdManager.getInstance(this).showNativeAd(this,
                findViewById(R.id.native_container),
                findViewById(R.id.native_space_img), false, AdManager.SIZE_MEDIUM);

        dbHelper = new chatdb.ChatDatabase(this);

        nameInput = findViewById(R.id.user_name);
        statusInput = findViewById(R.id.user_status);
        profileImage = findViewById(R.id.user_profilepic);
        onlineSwitch = findViewById(R.id.user_onlile);
        typingSwitch = findViewById(R.id.user_typing);

        backButton = findViewById(R.id.back);
        saveButton = findViewById(R.id.save_userProfile);

        profileImage.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebuilt on every resume, so the ad selection and its order are redrawn each time the
        // screen returns to the foreground.
        adItems = new ArrayList<>();
        adQueue = new ArrayList<>();
        animationAdImage = findViewById(R.id.ivAnimationAd);
        animationAdLayout = findViewById(R.id.llAnimationAd);

        // The non-empty check also keeps the fill loop below from running forever.
        if (AppConfig.getInt("AnimationAdStatus") == 1 && AdManager.animaList != null && !AdManager.animaList.isEmpty()) {
            animationAdLayout.setVisibility(View.VISIBLE);
            // Cycles through animaList until exactly four entries exist; for example, items A, B
            // and C give A, B, C, A, and a single item is repeated four times.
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
            // The item's appUrl is loaded as the image source for the ad view.
            com.bumptech.glide.Glide.with(this).load(adItems.get(0).appUrl).into(animationAdImage);
            animationAdImage.setOnClickListener(new ChatProfileUrlClickListener(this));
            // Index 0 matches the ad just shown, because adQueue was copied from adItems after the
            // shuffle.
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
        AdManager.getInstance(this).showBackAd(this, new ActionCallback() {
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
        } else if (id == R.id.save_userProfile) {
            username = nameInput.getText().toString();
            statusText = statusInput.getText().toString();
            onlineStatus = onlineSwitch.isChecked() ? "online" : "offline";
            typingStatus = typingSwitch.isChecked() ? "typing" : "nottyping";
            // Runs before validation, so the default bytes stay in place even when the save is
            // then rejected, until a later pick replaces them; PNG is lossless, so the quality
            // argument of 0 has no effect.
            if (profileImageBytes == null) {
                Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.version_user_photo);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bmp.compress(Bitmap.CompressFormat.PNG, 0, stream);
                profileImageBytes = stream.toByteArray();
            }
            // Checked in this order: both fields empty, then name empty, then status empty; each
            // case shows its own message and nothing is stored.
            if (username.isEmpty() && statusText.isEmpty()) {
                Toast.makeText(this, "Please Enter Details", Toast.LENGTH_SHORT).show();
            } else {
                if (username.isEmpty()) {
                    Toast.makeText(this, "Please Enter Username", Toast.LENGTH_SHORT).show();
                } else {
                    if (statusText.isEmpty()) {
                        Toast.makeText(this, "Please Enter Status", Toast.LENGTH_SHORT).show();
                    } else {
                        // Every successful save inserts a new row rather than updating an existing
                        // one.
                        dbHelper.database = dbHelper.getWritableDatabase();
                        ContentValues values = new ContentValues();
                        values.put("uname", username);
                        values.put("ustatus", statusText);
                        values.put("uonline", onlineStatus);
                        values.put("utyping", typingStatus);
                        values.put("uprofile", profileImageBytes);
                        dbHelper.database.insert("user_info", null, values);
                        Log.d("Database", "Record.....]]]]] Created table....");
                        dbHelper.database.close();
                        // After saving, the screen leaves through the same back-ad path as the
                        // back button.
                        this.onBackPressed();
                    }
                }
            }
        } else if (id == R.id.user_profilepic) {
            // Picks from external image storage; the chosen item comes back to onActivityResult
            // under IMAGE_PICKER_REQUEST.
            Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, IMAGE_PICKER_REQUEST);
        }
    }
}
