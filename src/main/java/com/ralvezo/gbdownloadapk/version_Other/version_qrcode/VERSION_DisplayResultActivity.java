/*
 * Shows one QR result with a timestamp and lets the user open it in a browser or web search, or
 * share it as plain text. The "Status" extra picks the source. "First" shows a new scan from the
 * "QRDetails" extra, stamps it with the current time and stores it in the history table. "Second"
 * shows a saved entry from the "URL" and "TIME" extras. A native ad is requested in onCreate and
 * again in onResume, onResume also sets up the animated ad strip, and back navigation finishes the
 * activity only from an ad callback.
 */
package com.ralvezo.gbdownloadapk.version_Other.version_qrcode;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAdLayout;
import com.ralvezo.gbdownloadapk.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;

import app.ads.ActionCallback;
import app.ads.AdItem;
import app.ads.AdManager;
import app.ads.AppConfig;

import database.HistoryDatabase;

import listeners.DisplayResultAdClickListener;

/**
 * Handles clicks for the open button, the result text and the share layout, which onCreate
 * registers on this activity.
 */
public class VERSION_DisplayResultActivity extends AppCompatActivity implements View.OnClickListener {
    public ArrayList<AdItem> animationAds;
    public ImageView animationAdImage;
    public RelativeLayout animationAdLayout;
    public HistoryDatabase historyDb;
    public long lastClickTime = 0;
    public LinearLayout openButton;
    public String qrDetails;
    public String resultText;
    public TextView resultView;
    public ArrayList<AdItem> remainingAds;
    public LinearLayout shareLayout;
    public String status;
    public TextView textView;
    public String time;
    public String url;

    // Opens the result directly when it starts with "h", otherwise runs a web search for it
    public static void openResultLink(VERSION_DisplayResultActivity version_DisplayResultActivity)
    {
        // The text is read from the view, so the link opened is whatever onCreate displayed,
        // whether it came from a new scan or from a history entry. The first character is read at
        // once, so the result text must not be empty.
        version_DisplayResultActivity.resultText = version_DisplayResultActivity.resultView.getText().toString();
        String firstLetter = String.valueOf(version_DisplayResultActivity.resultText.charAt(0));
        Log.d("MATCH LATTER IS", firstLetter);
        // Only the first character is tested, so any text starting with a lowercase "h" is opened
        // as a URI. For example, "hello" is offered to the apps first and searched only when none
        // takes it.
        if (firstLetter.equals("h")) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(version_DisplayResultActivity.resultText));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Chrome is tried first. If it is not installed, ActivityNotFoundException clears the
            // package so any app handling VIEW can take the intent. If none can, the text is
            // searched below.
            intent.setPackage("com.android.chrome");
            try {
                version_DisplayResultActivity.startActivity(intent);
                return;
            } catch (ActivityNotFoundException unused) {
                intent.setPackage(null);
                try {
                    version_DisplayResultActivity.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException notViewable) {
                    // No app views it, so it is searched like any other text.
                }
            }
        }
        Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse("http://www.google.com/#q=" + Uri.encode(version_DisplayResultActivity.resultText)));
        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent2.setPackage("com.android.chrome");
        try {
            version_DisplayResultActivity.startActivity(intent2);
        } catch (ActivityNotFoundException unused2) {
            intent2.setPackage(null);
            try {
                version_DisplayResultActivity.startActivity(intent2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Both the open button and a tap on the result text show the same confirmation. Only "Yes"
        // calls openResultLink, and "No" has a null listener, so it just dismisses the dialog.
        if (id == R.id.open_qrlink) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Are you sure you want redirect to web?");
            builder.setPositiveButton(Html.fromHtml("<font color='#008000'>Yes</font>"), new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    VERSION_DisplayResultActivity.openResultLink(VERSION_DisplayResultActivity.this);
                }
            });
            builder.setNegativeButton(Html.fromHtml("<font color='#FF0000'>No</font>"), null);
            builder.show();
        } else if (id == R.id.result_web) {
            AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
            builder2.setMessage("Are you sure you want redirect to web?");
            builder2.setPositiveButton(Html.fromHtml("<font color='#008000'>Yes</font>"), new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    VERSION_DisplayResultActivity.openResultLink(VERSION_DisplayResultActivity.this);
                }
            });
            builder2.setNegativeButton(Html.fromHtml("<font color='#FF0000'>No</font>"), null);
            builder2.show();
        } else if (id == R.id.share_qrlink) {
            // The share text is also read from the view, so it matches what is displayed and
            // carries a "QR Result" header line.
            this.resultText = this.resultView.getText().toString();
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            intent.putExtra("android.intent.extra.SUBJECT", "QR Reader Result");
            intent.putExtra("android.intent.extra.TEXT", "QR Result \n" + this.resultText);
            startActivity(Intent.createChooser(intent, "Share link!"));
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.version_activity_display_result);
        AdManager adManager = AdManager.getInstance(this);
        NativeAdLayout nativeAdLayout = (NativeAdLayout) findViewById(R.id.native_container);
        ImageView imageView = (ImageView) findViewById(R.id.native_space_img);
        adManager.showNativeAd(this, nativeAdLayout, imageView, false, AdManager.SIZE_MEDIUM);
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                VERSION_DisplayResultActivity.this.onBackPressed();
            }
        });
        // The helper is created before the mode check because only the "First" branch writes to
        // it.
        this.historyDb = new HistoryDatabase(this);
        this.resultView = (TextView) findViewById(R.id.result_web);
        this.textView = (TextView) findViewById(R.id.date_time);
        this.openButton = (LinearLayout) findViewById(R.id.open_qrlink);
        this.shareLayout = (LinearLayout) findViewById(R.id.share_qrlink);
        this.openButton.setOnClickListener(this);
        this.shareLayout.setOnClickListener(this);
        this.resultView.setOnClickListener(this);
        // Selecting the view lets a long single-line result scroll on its own, if the layout sets
        // marquee ellipsizing.
        this.resultView.setSelected(true);
        // The launching intent must carry extras with a "Status" string, or this line and the
        // equals calls below throw. A value other than "First" or "Second" leaves the views as the
        // layout defines them.
        this.status = getIntent().getExtras().getString("Status");
        if (this.status.equals("First")) {
            // The timestamp uses the default locale's date-time format, and the same string is
            // both shown and stored, so history rows read like the screen.
            String dateTimeInstance = DateFormat.getDateTimeInstance().format(new Date());
            getIntent().getExtras().getString("Type");
            this.qrDetails = getIntent().getExtras().getString("QRDetails");
            SpannableString spannableString = new SpannableString(this.qrDetails);
            spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
            this.resultView.setText(spannableString + "");
            this.textView.setText(dateTimeInstance);
            // Store the new scan in the history table
            HistoryDatabase historyDatabase = this.historyDb;
            String str = this.qrDetails;
            // The writable handle goes into the helper's own field. It is opened, used for at most
            // one insert and closed in this order before onCreate returns.
            historyDatabase.database = historyDatabase.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("web_url", str);
            contentValues.put("search_time", dateTimeInstance);
            // Each visit in "First" mode adds a row, but a recreated activity (one with a saved
            // state) stored its scan already.
            if (bundle == null)
                historyDatabase.database.insert("qr_scanResult", null, contentValues);
            historyDatabase.database.close();
            Log.d("INSERT RECOED", "Successfully Inserted");
        }
        if (this.status.equals("Second")) {
            // History entries pass the stored text and its saved time string, so no new row is
            // written and no new timestamp is made.
            this.url = getIntent().getExtras().getString("URL");
            this.time = getIntent().getExtras().getString("TIME");
            this.resultView.setText(this.url);
            this.textView.setText(this.time);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Both lists are rebuilt on every resume, so ads never pile up across pauses.
        this.animationAds = new ArrayList<>();
        this.remainingAds = new ArrayList<>();
        this.animationAdImage = (ImageView) findViewById(R.id.ivAnimationAd);
        this.animationAdLayout = (RelativeLayout) findViewById(R.id.llAnimationAd);
        // The strip is hidden (8 is View.GONE) unless the "AnimationAdStatus" config value is 1
        // and the shared ad list holds at least one item.
        if (AppConfig.getInt("AnimationAdStatus").intValue() != 1 || AdManager.animaList == null || AdManager.animaList.isEmpty()) {
            this.animationAdLayout.setVisibility(8);
        } else {
            this.animationAdLayout.setVisibility(0);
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
            // remainingAds starts as a copy of all four, and the one shown below is then removed,
            // leaving the three not yet displayed.
            this.remainingAds.addAll(this.animationAds);
            Glide.with(this).load(this.animationAds.get(0).appUrl).into(this.animationAdImage);
            // Click handling goes to a listener that receives this activity, and through it the
            // public ad lists.
            this.animationAdImage.setOnClickListener(new DisplayResultAdClickListener(this));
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
        AdManager.showBackAd(this, new ActionCallback() {
            @Override
            public final void callbackCall() {
                VERSION_DisplayResultActivity.this.finish();
            }
        });
    }
}
