/*
 * Builds a chat link for a typed phone number. The number field may be prefilled from the
 * launching intent's "number" extra. Its digits are joined to the country picker's dialing code
 * and the encoded message, and the link is handed to an installed chat package. The country is
 * preselected once in onCreate from the network ISO code, while onResume rebuilds the animated ad
 * strip each time the screen comes back. Leaving goes through the back ad, and the activity
 * finishes only when that ad's callback fires.
 */
package com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_directChat;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.Selection;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAdLayout;
import com.ralvezo.gbdownloadapk.R;
import com.hbb20.CountryCodePicker;

import java.util.ArrayList;
import java.util.Collections;

import app.ads.ActionCallback;
import app.ads.AdItem;
import app.ads.AdManager;
import app.ads.AppConfig;
import app.uri.BaseActivity;
import chatads.AdClickListener;
import util.PackageChecker;

public class VERSION_ChatDirect extends BaseActivity {

    public EditText messageInput, numberInput;
    public CountryCodePicker countryPicker;
    public SharedPreferences preferences;
    public long lastTime = 0;

    public ArrayList<AdItem> animationAds;
    public ArrayList<AdItem> remainingAds;
    public ImageView animationImage;
    public RelativeLayout animationLayout;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_activity_main_chat_direct);
        // The big native ad is requested here once at creation; onResume asks for it again with
        // the same container and placeholder image.
        AdManager.getInstance(this).showNativeAd(this, (NativeAdLayout) findViewById(R.id.native_container), (ImageView) findViewById(R.id.native_space_img), false, AdManager.SIZE_BIG);

        final ImageView iv_bcak = findViewById(R.id.iv_back);
        iv_bcak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar back icon goes through onBackPressed, so it gets the same back-ad
                // flow as the system back key.
                onBackPressed();
            }
        });

        messageInput = findViewById(R.id.msg);
        numberInput = findViewById(R.id.input_text);
        countryPicker = findViewById(R.id.ccp);
        findViewById(R.id.go).setOnClickListener(new SendClickListener());
        preferences = PreferenceManager.getDefaultSharedPreferences(VERSION_ChatDirect.this);
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // The network country ISO code preselects the dialing code; when the telephony service is
        // absent, null is passed to the picker instead.
        countryPicker.setCountryForNameCode(telephonyManager != null ? telephonyManager.getNetworkCountryIso() : null);
        countryPicker.setOnCountryChangeListener(new CountryChangeListener());

        // Only a non-null "number" extra overwrites the field; the message field is never
        // prefilled.
        if (getIntent().getStringExtra("number") != null){
            numberInput.setText(getIntent().getStringExtra("number"));
        }
    }

    public final class CountryChangeListener implements CountryCodePicker.OnCountryChangeListener {
        public void onCountrySelected() {
            // After a country change, the cursor moves to the end of the number field.
            Selection.setSelection(numberInput.getEditableText(), numberInput.getEditableText().length());
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Both lists are recreated on every resume, so nothing carries over from an earlier visit.
        animationAds = new ArrayList<>();
        remainingAds = new ArrayList<>();

        animationImage = findViewById(R.id.ivAnimationAd);
        animationLayout = findViewById(R.id.llAnimationAd);
        // The strip shows only when the config flag equals 1 and the shared list has at least one
        // entry; the non-empty check also lets the fill loop below reach four and end.
        if (AppConfig.getInt("AnimationAdStatus")==1 && AdManager.animaList != null && !AdManager.animaList.isEmpty()) {
            animationLayout.setVisibility(View.VISIBLE);
            // repeat the available ads until four are collected
            while(animationAds.size() < 4) {
                // The break stops mid-pass once four entries are reached: with three ads A, B, C
                // the first pass gives A, B, C and the second adds A and stops, giving A, B, C, A;
                // a single ad is repeated four times.
                for (AdItem anima : AdManager.animaList) {
                    animationAds.add(anima);
                    if(animationAds.size()>=4)
                        break;
                }
            }

            Collections.shuffle(animationAds);
            remainingAds.addAll(animationAds);

            // After the shuffle, the first entry is drawn into the image and removed from
            // remainingAds, which then holds the other three.
            Glide.with(this).load(animationAds.get(0).appUrl).into(animationImage);
            animationImage.setOnClickListener(new AdClickListener(this));
            remainingAds.remove(0);
        }else {
            animationLayout.setVisibility(View.GONE);
        }

        AdManager.getInstance(this).showNativeAdOnResume(this, (NativeAdLayout) findViewById(R.id.native_container), (ImageView) findViewById(R.id.native_space_img), false, AdManager.SIZE_BIG);
    }

    @Override
    public final void onBackPressed() {
        AdManager.getInstance(this);
        // finish runs only inside the callback, so the screen stays open until the back ad reports
        // back; super.onBackPressed is never called.
        AdManager.showBackAd(this, new ActionCallback() {
            @Override
            public void callbackCall() {
                finish();
            }
        });
    }


    public final class SendClickListener implements View.OnClickListener {
        @Override
        @SuppressLint("WrongConstant")
        public void onClick(View v) {
            String message = messageInput.getText().toString();
            String number = numberInput.getText().toString();
            // The dialing code is prepended with no plus sign or separator, e.g. code 44 and
            // number 7700900123 give 447700900123.
            String cc_number = countryPicker.getSelectedCountryCode() + number;
            if (message.length() == 0) {
                Toast.makeText(VERSION_ChatDirect.this, "Please Enter Message", Toast.LENGTH_SHORT).show();
            } else if (number.length() == 0) {
                Toast.makeText(VERSION_ChatDirect.this, R.string.message_number_empty, Toast.LENGTH_SHORT).show();
            } else if (number.length() < 10 || number.length() > 15) {
                Toast.makeText(VERSION_ChatDirect.this, R.string.message_number_error, Toast.LENGTH_SHORT).show();
            }  else {
                try {
                    PackageManager pm = getPackageManager();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    try {
                        // The package com.whatsapp is tried first, then com.whatsapp.w4b; if
                        // neither is found a toast appears, but the intent still goes out with no
                        // package, so any app handling the link may open it.
                        if (PackageChecker.isInstalled(pm, "com.whatsapp")) {
                            intent.setPackage("com.whatsapp");
                        } else if (PackageChecker.isInstalled(pm, "com.whatsapp.w4b")) {
                            intent.setPackage("com.whatsapp.w4b");
                        } else {
                            Toast.makeText(VERSION_ChatDirect.this, "Whatsapp Is Not Installed In Your Device", Toast.LENGTH_SHORT).show();
                        }
                        // Only the message is percent-encoded; the number goes into the query as
                        // typed.
                        intent.setData(Uri.parse("https://api.whatsapp.com/send?phone=" + cc_number + "&text=" + Uri.encode(message)));
                        // Checking resolveActivity first means startActivity is skipped when
                        // nothing on the device can open the link.
                        if (intent.resolveActivity(pm) != null) {
                            startActivity(intent);
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                } catch (Exception e) {
                    // Exceptions inside the inner block are only printed; this toast is reached
                    // only for exceptions raised before it, such as from getPackageManager or the
                    // intent constructor.
                    Toast.makeText(VERSION_ChatDirect.this, "Error/n" + e, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
