/*
 * Turns typed text into a 500×500 QR code, shows it, saves it as a JPEG in the app's external
 * files folder and offers it for sharing. The generate button checks for non-blank text and starts
 * a fresh QrGenerateTask. The task's onPreExecute shows a spinner, doInBackground encodes the text
 * into the shared qrBitmap field, and onPostExecute displays the bitmap, writes the file and
 * records savedPath. The share button appears only after a successful save and sends the file in
 * savedPath through a FileProvider URI. The ad setup in onResume and the ad-gated back navigation
 * match the result screen.
 */
package com.ralvezo.gbdownloadapk.version_Other.version_qrcode;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAdLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.ralvezo.gbdownloadapk.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;

import app.ads.ActionCallback;
import app.ads.AdItem;
import app.ads.AdManager;
import app.ads.AppConfig;

import listeners.QrGeneratorAdClickListener;

public class VERSION_QRGenratorActivity extends AppCompatActivity {
    public ArrayList<AdItem> animationAds;
    public ImageView animationAdImage;
    public RelativeLayout animationAdLayout;
    public ImageView generateButton;
    public EditText inputText;
    public long lastClickTime = 0;
    public ProgressDialog progressDialog;
    public Bitmap qrBitmap;
    public ImageView qrImageView;
    public ArrayList<AdItem> remainingAds;
    public String savedPath;
    public ImageView shareButton;

    /**
     * An AsyncTask instance can run only once, so each click creates a new one. onPreExecute and
     * onPostExecute run on the main thread, and doInBackground runs on a worker thread. The task
     * talks to the activity only through its qrBitmap, progressDialog, qrImageView, shareButton
     * and savedPath fields.
     */
    public final class QrGenerateTask extends AsyncTask<Void, Void, Void> {
        @Override
        public final Void doInBackground(Void[] voidArr) {
            try {
                VERSION_QRGenratorActivity version_QRGenratorActivity = VERSION_QRGenratorActivity.this;
                // The bitmap is left in the activity field rather than returned, because the
                // task's result type is Void and onPostExecute reads the field.
                version_QRGenratorActivity.qrBitmap = VERSION_QRGenratorActivity.generateQrBitmap(version_QRGenratorActivity, version_QRGenratorActivity.inputText.getText().toString());
                return null;
            } catch (WriterException e) {
                e.printStackTrace();
                // No bitmap, so the code of an earlier text is not saved for this one.
                VERSION_QRGenratorActivity.this.qrBitmap = null;
                return null;
            }
        }

        // Shows the generated code and saves it as a JPEG on external storage
        @Override
        @SuppressLint({"WrongConstant"})
        public final void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The spinner is dismissed before any result handling, so it also closes on the
            // failure paths below.
            VERSION_QRGenratorActivity.this.progressDialog.dismiss();
            VERSION_QRGenratorActivity version_QRGenratorActivity = VERSION_QRGenratorActivity.this;
            // On failure this sets a null bitmap, which clears the image of any earlier code.
            version_QRGenratorActivity.qrImageView.setImageBitmap(version_QRGenratorActivity.qrBitmap);
            VERSION_QRGenratorActivity version_QRGenratorActivity2 = VERSION_QRGenratorActivity.this;
            // A null qrBitmap (the text does not fit a QR code) is reported, and nothing is saved
            // or offered for sharing.
            Bitmap bitmap = version_QRGenratorActivity2.qrBitmap;
            if (bitmap == null) {
                VERSION_QRGenratorActivity.this.shareButton.setVisibility(View.GONE);
                Toast.makeText(VERSION_QRGenratorActivity.this, "QRCode Not Generated", Toast.LENGTH_SHORT).show();
                return;
            }
            // The bitmap is JPEG-compressed at quality 90 into memory first, and the whole byte
            // array is then written in one call.
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream);
            // The folder sits in the app's own external files folder, which needs no storage
            // permission on any platform version.
            File file = new File(String.valueOf(version_QRGenratorActivity2.getExternalFilesDir(null)) + "/QR Code Generator");
            String str = "";
            if (!file.exists()) {
                Log.d("dirrrrrr", file.mkdirs() + "");
                file.mkdirs();
            }
            try {
                // The file is named by the current time in milliseconds, so each save makes a new
                // file next to earlier codes rather than replacing them.
                File file2 = new File(file, Calendar.getInstance().getTimeInMillis() + ".jpg");
                file2.createNewFile();
                FileOutputStream fileOutputStream = new FileOutputStream(file2);
                fileOutputStream.write(byteArrayOutputStream.toByteArray());
                // The media scanner is asked to index the new file as image/jpeg so galleries can
                // list it, and no completion callback is used.
                MediaScannerConnection.scanFile(version_QRGenratorActivity2, new String[]{file2.getPath()}, new String[]{"image/jpeg"}, null);
                fileOutputStream.close();
                Log.d("TAG", "File Saved::--->" + file2.getAbsolutePath());
                str = file2.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
                // A failed write is reported, and nothing is offered for sharing.
                VERSION_QRGenratorActivity.this.shareButton.setVisibility(View.GONE);
                Toast.makeText(VERSION_QRGenratorActivity.this, "QRCode Not Saved", Toast.LENGTH_SHORT).show();
                return;
            }
            // savedPath is assigned only after a successful write, which lets the share button
            // rely on it.
            version_QRGenratorActivity2.savedPath = str;
            VERSION_QRGenratorActivity.this.shareButton.setVisibility(View.VISIBLE);
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(VERSION_QRGenratorActivity.this, "QRCode Saved To -> " + VERSION_QRGenratorActivity.this.savedPath, 0).show();
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            VERSION_QRGenratorActivity.this.progressDialog.setMessage("QR Code Generating ...");
            VERSION_QRGenratorActivity.this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // A cancelable dialog can be dismissed with back, but that only hides the spinner,
            // because nothing cancels the task.
            VERSION_QRGenratorActivity.this.progressDialog.setCancelable(true);
            VERSION_QRGenratorActivity.this.progressDialog.show();
        }
    }

    // Renders the text as a 500x500 black-and-white QR code bitmap
    public static Bitmap generateQrBitmap(VERSION_QRGenratorActivity activity, String text) throws WriterException {
        // IllegalArgumentException from encoding or bitmap creation yields null. WriterException,
        // raised for example when the text is too long for a QR code, is passed to the caller,
        // which also stores null.
        Bitmap bitmap = null;
        try {
            // The hints argument is null, so the encoder's defaults apply to error correction,
            // margin and character set.
            BitMatrix matrix = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, 500, 500, null);
            int[] pixels = new int[matrix.getHeight() * matrix.getWidth()];
            for (int y = 0; y < matrix.getHeight(); y++) {
                // Pixels are stored row by row, so on a 500-wide matrix point (x=3, y=2) lands at
                // index 2×500+3 = 1003.
                int rowStart = y * matrix.getWidth();
                for (int x = 0; x < matrix.getWidth(); x++) {
                    // Set modules become the black color resource and unset ones white, looked up
                    // for every pixel from the activity's resources.
                    pixels[rowStart + x] = matrix.get(x, y) ? activity.getResources().getColor(R.color.black) : activity.getResources().getColor(R.color.white);
                }
            }
            // ARGB_4444 uses two bytes per pixel, half the memory of ARGB_8888, which is enough
            // for two colors.
            bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_4444);
            // The stride of 500 is the row length, the width requested from the encoder.
            bitmap.setPixels(pixels, 0, 500, 0, 0, matrix.getWidth(), matrix.getHeight());
            return bitmap;
        } catch (IllegalArgumentException unused) {
            return null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.animationAds = new ArrayList<>();
        this.remainingAds = new ArrayList<>();
        this.animationAdImage = (ImageView) findViewById(R.id.ivAnimationAd);
        this.animationAdLayout = (RelativeLayout) findViewById(R.id.llAnimationAd);
        // The strip is hidden (8 is View.GONE) unless the "AnimationAdStatus" config value is 1
        // and the shared ad list holds at least one item.
        if (AppConfig.getInt("AnimationAdStatus").intValue() != 1 || AdManager.animaList == null || AdManager.animaList.isEmpty()) {
            this.animationAdLayout.setVisibility(8);
        } else {
            this.animationAdLayout.setVisibility(View.VISIBLE);
            // Fill up to four ads, repeating the list when it is shorter
            while (this.animationAds.size() < 4) {
                Iterator<AdItem> it = AdManager.animaList.iterator();
                while (it.hasNext()) {
                    this.animationAds.add(it.next());
                    if (this.animationAds.size() >= 4) {
                        break;
                    }
                }
            }
            Collections.shuffle(this.animationAds);
            // remainingAds starts as a copy of all four, and the shown one is removed below,
            // leaving the three not yet displayed.
            this.remainingAds.addAll(this.animationAds);
            Glide.with(this).load(this.animationAds.get(0).appUrl).into(this.animationAdImage);
            this.animationAdImage.setOnClickListener(new QrGeneratorAdClickListener(this));
            this.remainingAds.remove(0);
        }
        // The native ad is refreshed on every resume, in addition to the request made in onCreate.
        AdManager.getInstance(this).showNativeAdOnResume(this, findViewById(R.id.native_container), findViewById(R.id.native_space_img), false, AdManager.SIZE_MEDIUM);
    }

    @Override
    public final void onBackPressed() {
        AdManager.getInstance(this);
        // The activity finishes only when the ad manager calls callbackCall, so back does not
        // close it until then.
        AdManager.showForwardAd(this, new ActionCallback() {
            @Override
            public final void callbackCall() {
                VERSION_QRGenratorActivity.this.finish();
            }
        });
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.version_activity_qrgenrator);
        AdManager adManager = AdManager.getInstance(this);
        NativeAdLayout nativeAdLayout = (NativeAdLayout) findViewById(R.id.native_container);
        ImageView imageView = (ImageView) findViewById(R.id.native_space_img);
        adManager.showNativeAd(this, nativeAdLayout, imageView, false, AdManager.SIZE_MEDIUM);
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                VERSION_QRGenratorActivity.this.onBackPressed();
            }
        });
        // The dialog is created here once and reused by every task's onPreExecute, so it must
        // exist before the first click.
        this.progressDialog = new ProgressDialog(this);
        this.qrImageView = (ImageView) findViewById(R.id.iv);
        this.inputText = (EditText) findViewById(R.id.etqr);
        // The share button is not shown here; onPostExecute makes it visible or gone after each
        // attempt.
        this.generateButton = (ImageView) findViewById(R.id.btn);
        this.shareButton = (ImageView) findViewById(R.id.share);
        this.generateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint({"WrongConstant"})
            public final void onClick(View view) {
                ((InputMethodManager) VERSION_QRGenratorActivity.this.getSystemService("input_method")).hideSoftInputFromWindow(VERSION_QRGenratorActivity.this.generateButton.getWindowToken(), 0);
                // Trimmed text is checked, so input of only spaces such as "   " gets the prompt.
                // The untrimmed text is what the task encodes.
                if (VERSION_QRGenratorActivity.this.inputText.getText().toString().trim().length() == 0) {
                    Toast.makeText(VERSION_QRGenratorActivity.this, "Please Enter Text", 0).show();
                } else {
                    new QrGenerateTask().execute(new Void[0]);
                }
            }
        });
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint({"WrongConstant"})
            public final void onClick(View view) {
                // The shared image goes as a content URI stream typed image/jpeg, not as a raw
                // file path.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                intent.setType("image/jpeg");
                Log.e("AA", "QR Path = " + Uri.parse(VERSION_QRGenratorActivity.this.savedPath));
                // The authority must match a FileProvider declared in the manifest. The button
                // shows only after a save, so savedPath names the saved file.
                intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(VERSION_QRGenratorActivity.this, "com.ralvezo.gbdownloadapk.provider", new File(VERSION_QRGenratorActivity.this.savedPath)));
                // A chooser is always shown, even when only one app can receive the image.
                VERSION_QRGenratorActivity.this.startActivity(Intent.createChooser(intent, "Share Image Using"));
            }
        });
    }
}
