/*
 * Runs the app's ad layer from static state. It parses remote lists of house ads and promoted
 * apps, decides on each back or forward action whether an interstitial appears, and fills banner
 * and native containers. Interstitials and natives try sources in a config-driven chain: the first
 * AdMob unit, the second AdMob unit, Facebook Audience Network, then house ads, with one shared
 * progress dialog covering loads. The caller's ActionCallback waits in pendingCallback and runs
 * through invokeCallback once the ad closes or is skipped. Per-slot state strings plus cached ads
 * let a later call reuse an ad that loaded while its activity was finishing, and click counters
 * with countdown timers space out ads.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.ralvezo.gbdownloadapk.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.jalmebex.myapp.BaseSplashActivity;
import com.jalmebex.myapp.CustomIntViewActivity;
import com.jalmebex.myapp.MyFileApp;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdManager {
    /**
     * AdMob banner slot state. It becomes "loading" when a request starts, "showing" once a view
     * is attached and "failed" when the second unit fails. Only "loading" is ever tested, ignoring
     * case. Any other value lets the next call start a fresh request.
     */
    public static String bannerState = "";
    public static String defaultStatus = "1";
    public static String defaultAdProvider = "ADMOB_1";
    /**
     * Facebook banner slot state, set to "Error" on a failed load. While it reads "loading",
     * loadFacebookBanner starts no new request and only attaches a cached view or hides the
     * container.
     */
    public static String facebookBannerState = "";
    public static String facebookNativeBannerState = "";
    /**
     * State of the big Facebook native slot. While it is "loading", loadFacebookNativeBig binds
     * the cached ad or falls back to house ads instead of requesting again.
     */
    public static String facebookNativeState = "";
    /**
     * State of the AdMob native chain, shared by both AdMob native units. While it is "loading",
     * the loaders look for a cached admobNativeAd before requesting.
     */
    public static String nativeState = "";
    public static Activity activity;
    /**
     * Armed when the back click count hits a multiple of BackClick while BackTimer is non-zero.
     * The armed ad then waits until backSecondsLeft is zero, and the count stays frozen meanwhile.
     */
    public static boolean backClickFlag;
    public static boolean backTimerRunning;
    /**
     * Forward counterpart of backClickFlag, armed by ForwardClick and released when
     * forwardSecondsLeft is zero.
     */
    public static boolean forwardClickFlag;
    public static boolean forwardTimerRunning;
    /**
     * Set false on each tick of the native countdown and true again when it finishes.
     * canShowNative returns it.
     */
    public static boolean nativeAllowed = true;
    public static boolean nativeTimerRunning;
    public static int backClickCount;
    public static int forwardClickCount;
    /**
     * Percentage of screen height given to big native views and their placeholders. With 35 on a
     * 2400 px tall screen, 35 * 2400 / 100 gives 840 px.
     */
    public static int nativeHeightPercent = 35;
    /**
     * Shared by nextCustomAd and randomCustomAd. Holding the list size makes the next pick return
     * the first ad.
     */
    public static int rotationIndex;
    /**
     * Whole seconds left on the back countdown, written by its onTick and zeroed by onFinish. It
     * starts at 0, so the first armed back press is not delayed.
     */
    public static long backSecondsLeft;
    public static long forwardSecondsLeft;
    /**
     * elapsedRealtime in milliseconds of the last accepted tap on a promoted-app install button.
     * It is shared by every such button.
     */
    public static long lastClickTime;
    /**
     * Loaded AdMob native ad waiting to be placed while nativeState is "loading". The loaders here
     * set it to null right after placing it, so it is bound once.
     */
    public static com.google.android.gms.ads.nativead.NativeAd admobNativeAd;
    /**
     * Holds a loaded Facebook banner only until it is attached. It stays set when the activity was
     * finishing at load time, so the next loadFacebookBanner call can attach it.
     */
    public static AdView facebookBannerAdView;
    /**
     * Continuation for the current back or forward action. It is set by showBackAd or
     * showForwardAd and cleared by invokeCallback after it runs.
     */
    public static ActionCallback pendingCallback;
    public static AdManager instance;
    /**
     * One loading dialog shared by every interstitial path. showProgressDialog keeps it while it
     * is showing, so chained fallbacks do not stack dialogs.
     */
    public static Dialog progressDialog;
    public static NativeAd facebookNativeAd;
    public static NativeBannerAd facebookNativeBannerAd;
    public static com.google.android.gms.ads.AdView admobBannerView;
    /**
     * Size codes passed as adSize. They are not in size order: SIZE_BANNER is 3 and SIZE_SMALL is
     * 4. The AdMob and promoted-app loaders treat any unmatched code like SIZE_BIG.
     */
    public static int SIZE_BIG = 1;
    public static int SIZE_MEDIUM = 2;
    public static int SIZE_SMALL = 4;
    public static int SIZE_BANNER = 3;
    public static int SIZE_NONE = 0;
    /**
     * Untyped list of CustomAdModel entries filled by parseCustomAds. nextCustomAd and
     * randomCustomAd cast each element back to CustomAdModel.
     */
    public static ArrayList customAds = new ArrayList();
    public static ArrayList<AdItem> animaList = new ArrayList<>();
    public static ArrayList<AppItem> myAppList = new ArrayList<>();
    public static ArrayList<AppItem> myCustAppList = new ArrayList<>();
    public static String privacyUrl = "";

    /**
     * Shows a house interstitial when customAds has entries and both App_CustomAdStatus and
     * App_CustomInterstitialStatus are 1. Otherwise it marks no ad as displayed and runs the
     * pending callback at once. The size check must come first, because nextCustomAd cannot pick
     * from an empty list.
     */
    public static void showCustomInterstitial(Activity act) {
        if (customAds.size() != 0) {
            CustomAdModel random = nextCustomAd();
            if (random != null && AppConfig.getInt("App_CustomAdStatus").intValue() == 1 && AppConfig.getInt("App_CustomInterstitialStatus").intValue() == 1) {
                MyFileApp.isAdDisplayed = true;
                // The pending callback goes to CustomIntViewActivity through static fields and is
                // not cleared here, so pendingCallback still holds it after the activity starts.
                ActionCallback cb = pendingCallback;
                Intent intent = new Intent(act, CustomIntViewActivity.class);
                CustomIntViewActivity.adData = random;
                CustomIntViewActivity.finishCallback = cb;
                act.startActivity(intent);
                return;
            }
        }
        // Reached with an empty list, a null pick or either status off, so the action continues
        // without an ad.
        MyFileApp.isAdDisplayed = false;
        invokeCallback();
    }

    /**
     * Puts a house ad image into container, sized by adSize. It hides container and shows fallback
     * when house ads are off, the list is empty, or adSize is neither SIZE_BIG nor SIZE_MEDIUM.
     * Trace for SIZE_BANNER (3): the medium layout is inflated and the container resized, then the
     * placeholder step reaches its else branch, hides the container and returns.
     */
    public static void showCustomNative(final Activity activity2, final ViewGroup container, ImageView fallback, boolean showSecondBtn, int adSize) {
        if (AppConfig.getInt("App_CustomAdStatus").intValue() == 1 && AppConfig.getInt("App_CustomNativeBannerStatus").intValue() == 1 && customAds.size() != 0) {
            final CustomAdModel random = nextCustomAd();
            if (random != null) {
                FrameLayout.LayoutParams params;
                View adView2;
                FrameLayout shimmer = null;
                // Code 1 and every code except 2 take the medium custom layout and give the
                // container the percentage height. Code 2 takes the small layout and keeps the
                // container's own height.
                if (adSize == 1) {
                    adView2 = activity2.getLayoutInflater().inflate(R.layout.ad_custom_med_native, null);
                    params = new FrameLayout.LayoutParams(-1, (nativeHeightPercent * activity2.getResources().getDisplayMetrics().heightPixels) / 100);
                    container.setLayoutParams(params);
                } else if (adSize == 2) {
                    adView2 = activity2.getLayoutInflater().inflate(R.layout.ad_custom_small_native, null);
                } else {
                    adView2 = activity2.getLayoutInflater().inflate(R.layout.ad_custom_med_native, null);
                    params = new FrameLayout.LayoutParams(-1, (nativeHeightPercent * activity2.getResources().getDisplayMetrics().heightPixels) / 100);
                    container.setLayoutParams(params);
                }
                // The placeholder step also filters sizes: only SIZE_BIG and SIZE_MEDIUM get past
                // it.
                if (adSize == SIZE_BIG) {
                    shimmer = (FrameLayout) activity2.getLayoutInflater().inflate(R.layout.ad_layout_shimmer_big_native, container, false);
                    shimmer.setLayoutParams(new FrameLayout.LayoutParams(-1, (nativeHeightPercent * activity2.getResources().getDisplayMetrics().heightPixels) / 100));
                } else if (adSize == SIZE_MEDIUM) {
                    shimmer = (FrameLayout) activity2.getLayoutInflater().inflate(R.layout.ad_layout_shimmer_medium_native, container, false);
                } else {
                    container.setVisibility(8);
                    if (fallback != null) {
                        fallback.setVisibility(0);
                        return;
                    }
                    return;
                }
                if (shimmer != null) {
                    if (fallback != null) {
                        fallback.setVisibility(8);
                    }
                    // Native_Button_Status 1, or showSecondBtn false, shows the first button
                    // placeholder. Only a status other than 1 together with showSecondBtn true
                    // shows the second.
                    if (AppConfig.getInt("Native_Button_Status").intValue() == 1 || !showSecondBtn) {
                        ((RelativeLayout) shimmer.findViewById(R.id.rlEffectBtn)).setVisibility(0);
                        ((RelativeLayout) shimmer.findViewById(R.id.rlEffectBtn1)).setVisibility(8);
                    } else {
                        ((RelativeLayout) shimmer.findViewById(R.id.rlEffectBtn)).setVisibility(8);
                        ((RelativeLayout) shimmer.findViewById(R.id.rlEffectBtn1)).setVisibility(0);
                    }
                    ((CardView) shimmer.findViewById(R.id.ll_space_card)).setCardBackgroundColor(Color.parseColor("#" + AppConfig.getString("app_spaceBoxColor", "000000")));
                    // The placeholder is attached here and replaced by the ad view later in this
                    // same call, before the image has loaded.
                    container.removeAllViews();
                    container.addView(shimmer);
                    ImageView img = (ImageView) adView2.findViewById(R.id.bannerImg);
                    // The big size gets the larger image.
                    String str = random.smallNativeImage;
                    // With adSize 1, str = random.nativeImage, the larger image. Code 2 keeps
                    // smallNativeImage.
                    if (adSize == 1) {
                        str = random.nativeImage;
                    }
                    // Glide loads the image asynchronously and caches it on disk. The try covers
                    // only errors thrown while building the request, not load failures, which
                    // arrive in onLoadFailed.
                    try {
                        Glide.with(activity2).load(str).diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<Drawable>() {
                            public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Returning false lets Glide place the drawable on the ImageView
                                // as usual.
                                return false;
                            }

                            public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // A failed image empties the whole container. The slot is left
                                // blank, and fallback stays hidden because it was hidden earlier.
                                if (container.getChildCount() > 0) {
                                    container.removeAllViews();
                                }
                                return false;
                            }
                        }).into(img);
                    } catch (Exception e) {
                    }
                    img.setOnClickListener(new View.OnClickListener() {
                        public final void onClick(View v) {
                            // A url containing "http" opens in a Custom Tab; anything else is used
                            // as a Play Store package id.
                            String str = random.url;
                            if (str.contains("http")) {
                                AdManager.openCustomTab(activity2, str);
                            } else {
                                // Any value without "http", such as a package id, becomes the id
                                // parameter of the store details page.
                                activity2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + str)));
                            }
                        }
                    });
                    // Removes the placeholder so only the ad view remains in the container.
                    if (container.getChildCount() > 0) {
                        container.removeAllViews();
                    }
                    container.addView(adView2);
                    return;
                }
                return;
            }
        }
        container.setVisibility(8);
        if (fallback != null) {
            fallback.setVisibility(0);
        }
    }

    /**
     * Loads a 50 dp Facebook banner into container or reuses one. It is the last step of the
     * banner chain and also serves SIZE_SMALL slots when Native_Status is 2. While
     * facebookBannerState is "loading", no request is made: a cached view is attached if the
     * activity is alive, and with none the container is hidden.
     */
    public static void loadFacebookBanner(final Activity activity2, final NativeAdLayout container) {
        if (facebookBannerState.equalsIgnoreCase("loading")) {
            if (facebookBannerAdView != null) {
                if (!activity2.isFinishing()) {
                    container.setVisibility(0);
                    facebookBannerState = "showing";
                    container.removeAllViews();
                    container.addView(facebookBannerAdView);
                    facebookBannerAdView = null;
                    return;
                }
                // A finishing activity leaves both the cached view and the "loading" state as they
                // are, for a later call.
                return;
            }
            // A request is still in flight, so the slot stays hidden instead of getting a second
            // placeholder.
            container.setVisibility(8);
            return;
        }
        FrameLayout shimmer = (FrameLayout) activity2.getLayoutInflater().inflate(R.layout.ad_layout_shimmer_banner, container, false);
        ((CardView) shimmer.findViewById(R.id.ll_space_card)).setCardBackgroundColor(Color.parseColor("#" + AppConfig.getString("app_spaceBoxColor", "000000")));
        container.removeAllViews();
        container.addView(shimmer);
        AdView adView2 = new AdView(activity2, AppConfig.getString("Facebook_Banner", ""), AdSize.BANNER_HEIGHT_50);
        // The state is set before loadAd, so a call that arrives during the request takes the
        // reuse branch.
        facebookBannerState = "loading";
        final AdView finalAdView = adView2;
        adView2.loadAd(adView2.buildLoadAdConfig().withAdListener(new AdListener() {
            public final void onAdClicked(Ad ad) {
            }

            // On failure the slot is hidden. "Error" lets the next call start a fresh request.
            public final void onError(Ad ad, AdError adError) {
                AdManager.facebookBannerState = "Error";
                AdManager.facebookBannerAdView = null;
                container.setVisibility(8);
            }

            // The view is stored first, then attached and released only when the activity is
            // alive. Otherwise it waits in facebookBannerAdView with the state still "loading".
            public final void onAdLoaded(Ad ad) {
                AdManager.facebookBannerAdView = finalAdView;
                if (!activity2.isFinishing()) {
                    container.setVisibility(0);
                    AdManager.facebookBannerState = "showing";
                    container.removeAllViews();
                    container.addView(AdManager.facebookBannerAdView);
                    AdManager.facebookBannerAdView = null;
                }
            }

            public final void onLoggingImpression(Ad ad) {
            }
        }).build());
    }

    /**
     * Second AdMob step for forward interstitials, using AdMob_Interstitial1. When the load fails,
     * the Facebook forward interstitial is tried next. The progress dialog stays up through that
     * step, because showProgressDialog keeps a dialog that is already showing.
     */
    public static void loadAdMobInterstitial(final Activity activity2) {
        AdRequest request = new AdRequest.Builder().build();
        com.google.android.gms.ads.interstitial.InterstitialAd.load(activity2, AppConfig.getString("AdMob_Interstitial1", ""), request, new InterstitialAdLoadCallback() {
            public final void onAdFailedToLoad(LoadAdError error) {
                // Facebook's loader calls showProgressDialog, which keeps the dialog already
                // showing, so the user sees one uninterrupted wait.
                AdManager.showFacebookForwardInterstitial(activity2);
            }

            public final void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                // The progress dialog is dismissed before show, so it does not sit above the ad.
                // The full-screen callback is attached right after show.
                MyFileApp.isAdDisplayed = true;
                AdManager.dismissProgressDialog();
                interstitialAd.show(activity2);
                interstitialAd.setFullScreenContentCallback(new ForwardInterstitialContentCallback(this));
            }
        });
    }

    /**
     * Chooses the forward interstitial source from Forward_Inter_Status. 1 means AdMob: the first
     * unit when isAdmobEnabled is true, else the second unit. 2 means Facebook, and any other
     * value goes to house ads. showForwardAd returns before calling here when the status is 0.
     */
    public static void showForwardInterstitial(Activity activity2) {
        if (AppConfig.getInt("Forward_Inter_Status").intValue() == 1) {
            // Only the AdMob path opens the dialog here. The Facebook path opens its own, and
            // house ads use none.
            showProgressDialog(activity2);
            if (AppConfig.isAdmobEnabled()) {
                AdRequest request = new AdRequest.Builder().build();
                // InterstitialAdLoadCallbackForward receives the result of this first unit.
                com.google.android.gms.ads.interstitial.InterstitialAd.load(activity2, AppConfig.getString("AdMob_Interstitial", ""), request, new InterstitialAdLoadCallbackForward(activity2));
                return;
            }
            loadAdMobInterstitial(activity2);
        } else if (AppConfig.getInt("Forward_Inter_Status").intValue() == 2) {
            showFacebookForwardInterstitial(activity2);
        } else {
            showCustomInterstitial(activity2);
        }
    }

    public static void openPrivacyPolicy(AppCompatActivity activity2) {
        try {
            if (!AppConfig.getString("PrivacyPolicy_URL", "").isEmpty()) {
                if (AppConfig.getString("PrivacyPolicy_URL", "").contains("http")) {
                    openCustomTab(activity2, AppConfig.getString("PrivacyPolicy_URL", ""));
                } else {
                    activity2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + AppConfig.getString("PrivacyPolicy_URL", ""))));
                }
            } else {
                Toast.makeText(activity2, "Privacy policy not frond..!!", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Replaces animaList with one AdItem per array element. appUrl takes anima_logourl and appName
     * takes anima_url. anima_id and anima_name are read only so that their absence throws. A
     * JSONException ends the loop and keeps the entries added before it.
     */
    public static void parseAnimaList(JSONArray array) {
        try {
            ArrayList<AdItem> arrayList = animaList;
            if (arrayList != null) {
                arrayList.clear();
            }
            for (int i = 0; i < array.length(); i++) {
                JSONObject jSONObject = array.getJSONObject(i);
                AdItem item = new AdItem();
                jSONObject.getString("anima_id");
                item.appUrl = jSONObject.getString("anima_logourl");
                jSONObject.getString("anima_name");
                item.appName = jSONObject.getString("anima_url");
                animaList.add(item);
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Clearing first means a new array replaces the old entries. A JSONException (missing key or
     * wrong type) ends parsing, and entries added before it stay, so the list can be partly
     * filled. The id is read only so that a missing id aborts parsing like any other key. Mapping:
     * each field takes the key of its name (appOpenImage takes appopen_image, and so on).
     */
    public static void parseCustomAds(JSONArray array) {
        try {
            ArrayList arrayList = customAds;
            if (arrayList != null) {
                arrayList.clear();
            }
            for (int i = 0; i < array.length(); i++) {
                JSONObject jSONObject = array.getJSONObject(i);
                CustomAdModel customAdModel = new CustomAdModel();
                jSONObject.getInt("id");
                customAdModel.name = jSONObject.getString("name");
                customAdModel.url = jSONObject.getString("url");
                customAdModel.appOpenImage = jSONObject.getString("appopen_image");
                customAdModel.interstitialImage = jSONObject.getString("interstitial_image");
                customAdModel.smallNativeImage = jSONObject.getString("small_native_image");
                customAdModel.nativeImage = jSONObject.getString("native_image");
                customAds.add(customAdModel);
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Same clear-then-fill pattern for myCustAppList, mapping each my_custAd_* key onto AppItem.
     * The rating stays a string and is parsed to a float only when showMoreAppsNative displays the
     * app.
     */
    public static void parseMyCustomApps(JSONArray array) {
        try {
            ArrayList<AppItem> arrayList = myCustAppList;
            if (arrayList != null) {
                arrayList.clear();
            }
            for (int i = 0; i < array.length(); i++) {
                JSONObject jSONObject = array.getJSONObject(i);
                AppItem item = new AppItem();
                // Read only so that a missing id throws and ends parsing.
                jSONObject.getString("my_custAd_appId");
                item.appName = jSONObject.getString("my_custAd_appName");
                item.packageName = jSONObject.getString("my_custAd_appPkg");
                item.logoUrl = jSONObject.getString("my_custAd_appLogo");
                item.bannerUrl = jSONObject.getString("my_custAd_appBanner");
                item.shortDescription = jSONObject.getString("my_custAd_appShortDesc");
                item.rating = jSONObject.getString("my_custAd_appRatting");
                myCustAppList.add(item);
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Fills myAppList from the my_app* keys the same way. A JSONException keeps the entries parsed
     * before it.
     */
    public static void parseMyApps(JSONArray array) {
        try {
            ArrayList<AppItem> arrayList = myAppList;
            if (arrayList != null) {
                arrayList.clear();
            }
            for (int i = 0; i < array.length(); i++) {
                JSONObject jSONObject = array.getJSONObject(i);
                AppItem item = new AppItem();
                jSONObject.getString("my_appId");
                item.appName = jSONObject.getString("my_appName");
                item.packageName = jSONObject.getString("my_appPkg");
                item.logoUrl = jSONObject.getString("my_appLogo");
                item.bannerUrl = jSONObject.getString("my_appBanner");
                item.shortDescription = jSONObject.getString("my_appShortDesc");
                item.rating = jSONObject.getString("my_appRatting");
                myAppList.add(item);
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Width in dp comes from the window's display: 1080 px at density 2.75 is 392 dp. The SDK picks
     * the anchored adaptive height for the current orientation.
     */
    public static com.google.android.gms.ads.AdSize getBannerAdSize(Activity activity2) {
        Display display = activity2.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        int adWidthDp = (int) (outMetrics.widthPixels / outMetrics.density);
        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity2, adWidthDp);
    }

    /**
     * Opens url in a Custom Tab with a fixed toolbar colour. When the package com.android.chrome
     * is installed, the intent is pinned to it. Otherwise the system chooses the handler. Any
     * exception, including no activity to handle the intent, is printed and ignored, so the caller
     * gets no signal of failure.
     */
    public static void openCustomTab(Activity act, String url) {
        boolean isChromeInstalled = false;
        try {
            try {
                // getApplicationInfo throws NameNotFoundException when the package is absent. That
                // exception is what leaves isChromeInstalled false.
                act.getPackageManager().getApplicationInfo("com.android.chrome", 0);
                isChromeInstalled = true;
            } catch (PackageManager.NameNotFoundException e) {
            }
            CustomTabsIntent customTabsIntent;
            Uri uri;
            if (isChromeInstalled) {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(Color.parseColor("#66bb6a"));
                customTabsIntent = builder.build();
                customTabsIntent.intent.setPackage("com.android.chrome");
                // setFlags replaces any flags set earlier.
                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                uri = Uri.parse(url);
            } else {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(Color.parseColor("#66bb6a"));
                customTabsIntent = builder.build();
                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                uri = Uri.parse(url);
            }
            // launchUrl starts the built intent from act, carrying the new-task flag set above.
            customTabsIntent.launchUrl(act, uri);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Binds an AdMob native ad into an inflated NativeAdView. It sets colours from config hex
     * strings, registers the asset views, fills texts and images, and then hands the ad to the
     * view. Any failure, such as a colour string Color.parseColor rejects or a view id missing
     * from the layout, is wrapped in a RuntimeException.
     */
    public static void populateAdMobNative(com.google.android.gms.ads.nativead.NativeAd nativeAd, NativeAdView adView, boolean showSecondBtn) {
        try {
            // Status 1 always shows btnInstall. Otherwise showSecondBtn true shows btnInstall1.
            // The same rule later picks ad_call_to_action or ad_call_to_action2 as the registered
            // call-to-action view, so the registered view is the visible one.
            if (AppConfig.getInt("Native_Button_Status").intValue() == 1) {
                ((LinearLayout) adView.findViewById(R.id.btnInstall1)).setVisibility(8);
                ((LinearLayout) adView.findViewById(R.id.btnInstall)).setVisibility(0);
            } else if (showSecondBtn) {
                ((LinearLayout) adView.findViewById(R.id.btnInstall1)).setVisibility(0);
                ((LinearLayout) adView.findViewById(R.id.btnInstall)).setVisibility(8);
            } else {
                ((LinearLayout) adView.findViewById(R.id.btnInstall1)).setVisibility(8);
                ((LinearLayout) adView.findViewById(R.id.btnInstall)).setVisibility(0);
            }
            ((TextView) adView.findViewById(R.id.ad_call_to_action)).setBackgroundColor(Color.parseColor("#" + AppConfig.getString("app_nativeButtonColor", "000000")));
            ((TextView) adView.findViewById(R.id.ad_call_to_action2)).setBackgroundColor(Color.parseColor("#" + AppConfig.getString("app_nativeButtonColor", "000000")));
            ((TextView) adView.findViewById(R.id.adText)).setBackgroundColor(Color.parseColor("#" + AppConfig.getString("app_nativeButtonColor", "000000")));
            ((TextView) adView.findViewById(R.id.adText)).setTextColor(Color.parseColor("#" + AppConfig.getString("app_nativeButtonTextColor", "FFFFFF")));
            ((TextView) adView.findViewById(R.id.ad_call_to_action)).setTextColor(Color.parseColor("#" + AppConfig.getString("app_nativeButtonTextColor", "FFFFFF")));
            ((TextView) adView.findViewById(R.id.ad_call_to_action2)).setTextColor(Color.parseColor("#" + AppConfig.getString("app_nativeButtonTextColor", "FFFFFF")));
            ((TextView) adView.findViewById(R.id.ad_headline)).setTextColor(Color.parseColor("#" + AppConfig.getString("app_nativeTitleColor", "000000")));
            ((TextView) adView.findViewById(R.id.ad_body)).setTextColor(Color.parseColor("#" + AppConfig.getString("app_nativeDisColor", "000000")));
            ((CardView) adView.findViewById(R.id.adview_card)).setCardBackgroundColor(Color.parseColor("#" + AppConfig.getString("app_nativeBGColor", "FFFFFF")));
            // All asset views are registered on the NativeAdView before setNativeAd, which comes
            // last, so the SDK can attach click and impression handling to them.
            adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            if (AppConfig.getInt("Native_Button_Status").intValue() == 1 || !showSecondBtn) {
                adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            } else {
                adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action2));
            }
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
            adView.setPriceView(adView.findViewById(R.id.ad_price));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            adView.setStoreView(adView.findViewById(R.id.ad_store));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
            adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
            // A missing text asset makes its view INVISIBLE (4) so the layout keeps its space.
            // Only the icon uses GONE (8) and collapses.
            if (nativeAd.getBody() == null) {
                adView.getBodyView().setVisibility(4);
            } else {
                adView.getBodyView().setVisibility(0);
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            }
            if (nativeAd.getCallToAction() == null) {
                adView.getCallToActionView().setVisibility(4);
            } else {
                adView.getCallToActionView().setVisibility(0);
                ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }
            if (nativeAd.getIcon() == null) {
                adView.getIconView().setVisibility(8);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(0);
            }
            if (nativeAd.getPrice() == null) {
                adView.getPriceView().setVisibility(4);
            } else {
                adView.getPriceView().setVisibility(0);
                ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
            }
            if (nativeAd.getStore() == null) {
                adView.getStoreView().setVisibility(4);
            } else {
                adView.getStoreView().setVisibility(0);
                ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
            }
            if (nativeAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(4);
            } else {
                ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(0);
            }
            if (nativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(4);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(0);
            }
            // Runs after every asset view is filled and registered.
            adView.setNativeAd(nativeAd);
            MediaContent mediaContent = nativeAd.getMediaContent();
            // Only ads with video get lifecycle callbacks, from EmptyAdCallback. Image-only ads
            // skip this step.
            if (mediaContent != null && mediaContent.hasVideoContent()) {
                mediaContent.getVideoController().setVideoLifecycleCallbacks(new EmptyAdCallback());
            }
        } catch (Exception e3) {
            throw new RuntimeException(e3);
        }
    }

    /**
     * Shows a dialog with update artwork that cannot be cancelled by back or outside taps. The
     * button's click goes to UpdateClickListener with link. The dialog shows only while op is not
     * finishing, but its window size and transparent background are set either way.
     */
    public static void showUpdateDialog(BaseSplashActivity op, final String link) {
        Dialog dialog = new Dialog(op);
        dialog.setCancelable(false);
        View view = op.getLayoutInflater().inflate(R.layout.ad_installnewapp_dialog, null);
        dialog.setContentView(view);
        ImageView bt = (ImageView) view.findViewById(R.id.update);
        ((ImageView) view.findViewById(R.id.update_redirect_text)).setImageResource(R.drawable.ad_update_text);
        bt.setImageResource(R.drawable.ad_update_now_btn);
        ((ImageView) view.findViewById(R.id.image_dialog)).setImageResource(R.drawable.ad_image_update);
        bt.setOnClickListener(new UpdateClickListener(link, op));
        // Dialog.create() exists from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog.create();
        }
        if (!op.isFinishing()) {
            dialog.show();
        }
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. The transparent drawable lets
        // the layout's own shape show.
        dialog.getWindow().setLayout(-1, -2);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * Runs the stored continuation and then clears the field. A second call, such as a later
     * dismissal event, finds null and does nothing.
     */
    public static void invokeCallback() {
        ActionCallback actionCallback = pendingCallback;
        if (actionCallback != null) {
            actionCallback.callbackCall();
            pendingCallback = null;
        }
    }

    /**
     * Binds a loaded Facebook native banner into container while the activity is alive.
     * unregisterView detaches the ad from any earlier view before the new layout is inflated. The
     * AdChoices view goes at index 0 of its holder. Only the title and call-to-action take clicks,
     * and the icon serves as the media view.
     */
    public static void bindFacebookNativeBanner(final Activity activity2, final NativeBannerAd bannerAd2, final NativeAdLayout container, ImageView fbPreloader) {
        if (!activity2.isFinishing()) {
            if (fbPreloader != null) {
                fbPreloader.setVisibility(8);
            }
            bannerAd2.unregisterView();
            View fbAdView = (LinearLayout) LayoutInflater.from(activity2).inflate(R.layout.ad_mid_facebook_native_layout, container, false);
            container.removeAllViews();
            container.addView(fbAdView);
            LinearLayout adChoicesContainer = (LinearLayout) fbAdView.findViewById(R.id.ad_choices_container);
            AdOptionsView bannerAdOptionsView = new AdOptionsView(activity2, bannerAd2, container);
            if (adChoicesContainer != null) {
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(bannerAdOptionsView, 0);
            }
            TextView nativeAdAdvertiser = (TextView) fbAdView.findViewById(R.id.native_ad_title);
            TextView nativeAdSocialContext = (TextView) fbAdView.findViewById(R.id.native_ad_social_context);
            TextView nativeAdSponsoredLabel = (TextView) fbAdView.findViewById(R.id.native_ad_sponsored_label);
            com.facebook.ads.MediaView nativeAdIcon = (com.facebook.ads.MediaView) fbAdView.findViewById(R.id.native_icon_view);
            Button nativeAdCallToAction = (Button) fbAdView.findViewById(R.id.native_ad_call_to_action);
            nativeAdCallToAction.setText(bannerAd2.getAdCallToAction());
            // The call-to-action is INVISIBLE (4), not GONE, when the ad has none, so the row
            // keeps its width.
            nativeAdCallToAction.setVisibility(bannerAd2.hasCallToAction() ? 0 : 4);
            nativeAdAdvertiser.setText(bannerAd2.getAdvertiserName());
            nativeAdSocialContext.setText(bannerAd2.getAdSocialContext());
            nativeAdSponsoredLabel.setText(bannerAd2.getSponsoredTranslation());
            ArrayList<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdAdvertiser);
            clickableViews.add(nativeAdCallToAction);
            bannerAd2.registerViewForInteraction(fbAdView, nativeAdIcon, clickableViews);
            // The cached ad is cleared once it is bound, so the next medium load requests a new
            // one.
            facebookNativeBannerState = "showing";
            facebookNativeBannerAd = null;
        }
    }

    /**
     * Big-slot version of bindFacebookNativeBanner. The layout height is nativeHeightPercent of
     * the screen, and the media view and body text are separate from the icon. When the activity
     * is finishing nothing is bound, and the cached ad and "loading" state remain for the next
     * call.
     */
    public static void bindFacebookNative(Activity activity2, NativeAd nativeAd2, NativeAdLayout container, ImageView fbPreloader) {
        if (!activity2.isFinishing()) {
            if (fbPreloader != null) {
                fbPreloader.setVisibility(8);
            }
            nativeAd2.unregisterView();
            View fbAdView = (LinearLayout) LayoutInflater.from(activity2).inflate(R.layout.ad_big_facebook_native_layout, container, false);
            fbAdView.setLayoutParams(new FrameLayout.LayoutParams(-1, (nativeHeightPercent * activity2.getResources().getDisplayMetrics().heightPixels) / 100));
            container.removeAllViews();
            container.addView(fbAdView);
            LinearLayout adChoicesContainer = (LinearLayout) fbAdView.findViewById(R.id.ad_choices_container);
            AdOptionsView bannerAdOptionsView = new AdOptionsView(activity2, nativeAd2, container);
            if (adChoicesContainer != null) {
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(bannerAdOptionsView, 0);
            }
            com.facebook.ads.MediaView nativeAdIcon = (com.facebook.ads.MediaView) fbAdView.findViewById(R.id.native_ad_icon);
            TextView nativeAdAdvertiser = (TextView) fbAdView.findViewById(R.id.native_ad_title);
            com.facebook.ads.MediaView nativeAdMedia = (com.facebook.ads.MediaView) fbAdView.findViewById(R.id.native_ad_media);
            TextView nativeAdSocialContext = (TextView) fbAdView.findViewById(R.id.native_ad_social_context);
            TextView nativeAdBody = (TextView) fbAdView.findViewById(R.id.native_ad_body);
            TextView nativeAdSponsoredLabel = (TextView) fbAdView.findViewById(R.id.native_ad_sponsored_label);
            Button nativeAdCallToAction = (Button) fbAdView.findViewById(R.id.native_ad_call_to_action);
            nativeAdAdvertiser.setText(nativeAd2.getAdvertiserName());
            nativeAdBody.setText(nativeAd2.getAdBodyText());
            nativeAdSocialContext.setText(nativeAd2.getAdSocialContext());
            nativeAdCallToAction.setVisibility(nativeAd2.hasCallToAction() ? 0 : 4);
            nativeAdCallToAction.setText(nativeAd2.getAdCallToAction());
            nativeAdSponsoredLabel.setText(nativeAd2.getSponsoredTranslation());
            ArrayList<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdAdvertiser);
            clickableViews.add(nativeAdCallToAction);
            // Media and icon views are passed separately. Clicks are limited to the title and
            // call-to-action.
            nativeAd2.registerViewForInteraction(fbAdView, nativeAdMedia, nativeAdIcon, clickableViews);
            facebookNativeState = "showing";
            facebookNativeAd = null;
        }
    }

    /**
     * Returns one shared AdManager, created on the first call. Every call, including later ones,
     * overwrites the static activity with the one given.
     */
    public static AdManager getInstance(Activity context) {
        activity = context;
        if (instance == null) {
            instance = new AdManager(context);
        }
        return instance;
    }

    /**
     * Picks a house ad and moves the index past it. customAds must not be empty, since
     * Random.nextInt(0) throws. Example with three ads and index 0: a random index, say 2, returns
     * that ad and leaves index 3. The next call sees 3 equal to the size and returns ad 0, leaving
     * index 1. The call after that is random again.
     */
    public static CustomAdModel nextCustomAd() {
        if (rotationIndex == customAds.size()) {
            rotationIndex = 0;
        } else {
            rotationIndex = new Random().nextInt(customAds.size());
        }
        CustomAdModel list = (CustomAdModel) customAds.get(rotationIndex);
        rotationIndex++;
        return list;
    }

    /**
     * Chooses like nextCustomAd but does not advance the index. After nextCustomAd leaves the
     * index at the list size, this returns the first ad and sets the index to 0. Otherwise it
     * stores and returns a random index. The list must not be empty here either.
     */
    public static CustomAdModel randomCustomAd() {
        if (rotationIndex == customAds.size()) {
            rotationIndex = 0;
        } else {
            rotationIndex = new Random().nextInt(customAds.size());
        }
        return (CustomAdModel) customAds.get(rotationIndex);
    }

    /**
     * Starts one back countdown of BackTimer seconds, unless one is running or BackTimer is 0.
     * With BackTimer 10, each tick writes the remaining whole seconds, about 9 down to 0, into
     * backSecondsLeft. onFinish writes 0 and clears the running flag. An armed showBackAd waits
     * for that zero.
     */
    public static void startBackTimer() {
        try {
            if (!backTimerRunning && AppConfig.getInt("BackTimer").intValue() != 0) {
                backTimerRunning = true;
                new CountDownTimer((long) (AppConfig.getInt("BackTimer").intValue() * 1000), 1000) {
                    public final void onFinish() {
                        AdManager.backTimerRunning = false;
                        AdManager.backSecondsLeft = 0;
                    }

                    public final void onTick(long millisUntilFinished) {
                        AdManager.backSecondsLeft = millisUntilFinished / 1000;
                    }
                }.start();
            }
        } catch (Exception e) {
            // Any exception, for example from reading the config value, is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    /**
     * Does nothing when no dialog was ever created or it is already hidden, so every load callback
     * can call it unconditionally.
     */
    public static void dismissProgressDialog() {
        Dialog dialog = progressDialog;
        if (dialog != null && dialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Forward counterpart of startBackTimer, driven by ForwardTimer and writing
     * forwardSecondsLeft, which showForwardAd checks before showing an armed ad.
     */
    public static void startForwardTimer() {
        try {
            if (!forwardTimerRunning && AppConfig.getInt("ForwardTimer").intValue() != 0) {
                forwardTimerRunning = true;
                new CountDownTimer((long) (AppConfig.getInt("ForwardTimer").intValue() * 1000), 1000) {
                    public final void onFinish() {
                        AdManager.forwardTimerRunning = false;
                        AdManager.forwardSecondsLeft = 0;
                    }

                    public final void onTick(long millisUntilFinished) {
                        AdManager.forwardSecondsLeft = millisUntilFinished / 1000;
                    }
                }.start();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Gate for native loads. With no countdown running, a call starts one of Native_Timer seconds
     * and returns nativeAllowed as it stands, true before any tick. Ticks then make later calls
     * return false. onFinish sets the flag true and frees the next call to start a new countdown.
     * So one load passes, then loads are refused until the countdown ends. An exception makes it
     * return false.
     */
    public static boolean canShowNative() {
        boolean allowed = false;
        try {
            if (!nativeTimerRunning) {
                nativeTimerRunning = true;
                new CountDownTimer((long) (AppConfig.getInt("Native_Timer").intValue() * 1000), 1000) {
                    public final void onFinish() {
                        AdManager.nativeAllowed = true;
                        AdManager.nativeTimerRunning = false;
                    }

                    public final void onTick(long millisUntilFinished) {
                        AdManager.nativeAllowed = false;
                    }
                }.start();
            }
            allowed = nativeAllowed;
        } catch (Exception e) {
        }
        return allowed;
    }

    /**
     * True only when there is an active network that reports itself connected. A null manager or
     * no active network gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected = false;
        if (connectivityMgr != null) {
            NetworkInfo networkInfo = connectivityMgr.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                isConnected = true;
            }
        }
        return isConnected;
    }

    /**
     * AppOpen_Splash_Setting 0 or 1 marks the splash active. Any other value clears the flag.
     */
    public static void updateSplashSetting() {
        if (AppConfig.getInt("AppOpen_Splash_Setting").intValue() == 0 || AppConfig.getInt("AppOpen_Splash_Setting").intValue() == 1) {
            MyFileApp.isSplashActive = true;
        } else {
            MyFileApp.isSplashActive = false;
        }
    }

    /**
     * Creates and shows a non-cancelable loading dialog unless one is already showing, which lets
     * chained fallbacks share one dialog. A new dialog is stored even when it is not shown because
     * the activity is finishing or the device is offline. dismissProgressDialog then sees it as
     * not showing.
     */
    public static void showProgressDialog(Activity act) {
        try {
            Dialog dialog = progressDialog;
            if (dialog == null || !dialog.isShowing()) {
                progressDialog = new Dialog(act);
                View progressView = LayoutInflater.from(act).inflate(R.layout.ad_progress_dialog, null);
                progressDialog.setContentView(progressView);
                progressDialog.setCancelable(false);
                progressDialog.getWindow().setLayout(-1, -2);
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                if (!act.isFinishing() && isNetworkAvailable(act)) {
                    progressDialog.show();
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Records the activity in the static field. Instances hold no fields of their own, and all ad
     * state is static.
     */
    public AdManager(Activity context) {
        activity = context;
    }

    /**
     * Loads and shows the Facebook interstitial for a back action behind the progress dialog. A
     * load error hands over to house ads, which run the callback themselves when none apply.
     * Dismissal runs the callback. Either way the back countdown starts, so BackTimer spacing
     * counts from the end of this attempt.
     */
    public static void showFacebookBackInterstitial(final Activity activity2) {
        showProgressDialog(activity2);
        final InterstitialAd interstitialAd = new InterstitialAd(activity2, AppConfig.getString("Facebook_Interstitial", ""));
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            public final void onError(Ad ad, AdError adError) {
                AdManager.dismissProgressDialog();
                AdManager.showCustomInterstitial(activity2);
                AdManager.startBackTimer();
            }

            public final void onAdLoaded(Ad ad) {
                // The dialog is dismissed before show so it does not cover the interstitial.
                MyFileApp.isAdDisplayed = true;
                AdManager.dismissProgressDialog();
                interstitialAd.show();
            }

            public final void onInterstitialDisplayed(Ad ad) {
            }

            public final void onInterstitialDismissed(Ad ad) {
                MyFileApp.isAdDisplayed = false;
                AdManager.invokeCallback();
                AdManager.startBackTimer();
            }

            public final void onAdClicked(Ad ad) {
            }

            public final void onLoggingImpression(Ad ad) {
            }
        }).build());
    }

    /**
     * Forward counterpart of showFacebookBackInterstitial. On error or dismissal it starts the
     * forward countdown instead of the back one.
     */
    public static void showFacebookForwardInterstitial(final Activity activity2) {
        showProgressDialog(activity2);
        final InterstitialAd interstitialAd = new InterstitialAd(activity2, AppConfig.getString("Facebook_Interstitial", ""));
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            public final void onError(Ad ad, AdError adError) {
                AdManager.dismissProgressDialog();
                AdManager.showCustomInterstitial(activity2);
                AdManager.startForwardTimer();
            }

            public final void onAdLoaded(Ad ad) {
                MyFileApp.isAdDisplayed = true;
                AdManager.dismissProgressDialog();
                interstitialAd.show();
            }

            public final void onInterstitialDisplayed(Ad ad) {
            }

            public final void onInterstitialDismissed(Ad ad) {
                MyFileApp.isAdDisplayed = false;
                AdManager.invokeCallback();
                AdManager.startForwardTimer();
            }

            public final void onAdClicked(Ad ad) {
            }

            public final void onLoggingImpression(Ad ad) {
            }
        }).build());
    }

    /**
     * Decides whether a back action gets an interstitial. The callback is stored first so each
     * branch ends by running it, either directly or after the ad. No network, app_adShowStatus 0
     * or Back_Inter_Status 0 skip the ad. BackClick 0 shows on every press, ignoring BackTimer.
     */
    public static void showBackAd(Activity activity2, ActionCallback cb) {
        pendingCallback = cb;
        if (!isNetworkAvailable(activity2)) {
            invokeCallback();
        } else if (AppConfig.getInt("app_adShowStatus").intValue() == 0 || AppConfig.getInt("Back_Inter_Status").intValue() == 0) {
            invokeCallback();
        } else if (AppConfig.getInt("BackClick").intValue() == 0) {
            showBackInterstitial(activity2);
        } else if (AppConfig.getInt("BackTimer").intValue() == 0) {
            // Pacing by clicks only. The count is tested before it is incremented, so with
            // BackClick 3, presses 1, 4 and 7 (counts 0, 3, 6) show an ad.
            if (backClickCount % AppConfig.getInt("BackClick").intValue() == 0) {
                showBackInterstitial(activity2);
            } else {
                invokeCallback();
            }
            backClickCount++;
        } else {
            // With both BackClick and BackTimer set, a multiple arms the flag and freezes the
            // count until the ad shows. Example with BackClick 2: press 1 (count 0) arms and shows
            // when no countdown runs. Press 2 moves the count to 2. Press 3 arms again, and while
            // the countdown runs, it and later presses skip until it ends.
            if (!backClickFlag) {
                if (backClickCount % AppConfig.getInt("BackClick").intValue() == 0) {
                    backClickFlag = true;
                }
                backClickCount++;
            }
            // backSecondsLeft is 0 before any countdown has run, so the first armed press shows at
            // once.
            if (backClickFlag && backSecondsLeft == 0) {
                backClickFlag = false;
                showBackInterstitial(activity2);
                return;
            }
            invokeCallback();
        }
    }

    /**
     * Forward counterpart of showBackAd. It uses ForwardClick, ForwardTimer and
     * Forward_Inter_Status with the forward counter, flag and countdown, so the back traces apply
     * with these names. The two directions keep separate counters, so back presses never advance
     * the forward count.
     */
    public static void showForwardAd(Activity activity2, ActionCallback cb) {
        pendingCallback = cb;
        if (!isNetworkAvailable(activity2)) {
            invokeCallback();
        } else if (AppConfig.getInt("app_adShowStatus").intValue() == 0 || AppConfig.getInt("Forward_Inter_Status").intValue() == 0) {
            invokeCallback();
        } else if (AppConfig.getInt("ForwardClick").intValue() == 0) {
            showForwardInterstitial(activity2);
        } else if (AppConfig.getInt("ForwardTimer").intValue() == 0) {
            if (forwardClickCount % AppConfig.getInt("ForwardClick").intValue() == 0) {
                showForwardInterstitial(activity2);
            } else {
                invokeCallback();
            }
            forwardClickCount++;
        } else {
            if (!forwardClickFlag) {
                if (forwardClickCount % AppConfig.getInt("ForwardClick").intValue() == 0) {
                    forwardClickFlag = true;
                }
                forwardClickCount++;
            }
            if (forwardClickFlag && forwardSecondsLeft == 0) {
                forwardClickFlag = false;
                showForwardInterstitial(activity2);
                return;
            }
            invokeCallback();
        }
    }

    /**
     * Uses AdMob_Interstitial1. When the load fails, the Facebook back interstitial is tried, sharing
     * the progress dialog that is already showing.
     */
    public static void loadAdMobBackInterstitial(final Activity activity2) {
        AdRequest request = new AdRequest.Builder().build();
        com.google.android.gms.ads.interstitial.InterstitialAd.load(activity2, AppConfig.getString("AdMob_Interstitial1", ""), request, new InterstitialAdLoadCallback() {
            public final void onAdFailedToLoad(LoadAdError error) {
                AdManager.showFacebookBackInterstitial(activity2);
            }

            // The dialog is dismissed before show so it does not cover the interstitial.
            public final void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                MyFileApp.isAdDisplayed = true;
                AdManager.dismissProgressDialog();
                interstitialAd.show(activity2);
                interstitialAd.setFullScreenContentCallback(new BackInterstitialContentCallback(this));
            }
        });
    }

    /**
     * Back counterpart of showForwardInterstitial, keyed on Back_Inter_Status. 1 means AdMob, with
     * InterstitialAdLoadCallbackBack for the first unit. 2 means Facebook, and other values go to
     * house ads.
     */
    public static void showBackInterstitial(Activity activity2) {
        if (AppConfig.getInt("Back_Inter_Status").intValue() == 1) {
            showProgressDialog(activity2);
            if (AppConfig.isAdmobEnabled()) {
                AdRequest request = new AdRequest.Builder().build();
                com.google.android.gms.ads.interstitial.InterstitialAd.load(activity2, AppConfig.getString("AdMob_Interstitial", ""), request, new InterstitialAdLoadCallbackBack(activity2));
                return;
            }
            loadAdMobBackInterstitial(activity2);
        } else if (AppConfig.getInt("Back_Inter_Status").intValue() == 2) {
            showFacebookBackInterstitial(activity2);
        } else {
            showCustomInterstitial(activity2);
        }
    }

    /**
     * Fills a native slot at creation time. It does nothing when offline, when app_adShowStatus or
     * Native_Status is 0, or when Native_Banner_OnCreate_Resume_Status is 1. Otherwise
     * Native_Status picks the source: 1 is the AdMob chain, 2 is Facebook by size, 3 is house ads,
     * and any other value is the promoted-app list.
     */
    public final void showNativeAd(Activity act, NativeAdLayout container, ImageView fbPreloader, boolean showSecondBtn, int adSize) {
        try {
            if (isNetworkAvailable(act) && AppConfig.getInt("app_adShowStatus").intValue() != 0 && AppConfig.getInt("Native_Status").intValue() != 0) {
                // Works together with showNativeAdOnResume. Value 0 fills only here, 1 fills only
                // on resume, and any other value, such as 2, fills in both.
                if (AppConfig.getInt("Native_Banner_OnCreate_Resume_Status").intValue() != 1) {
                    if (AppConfig.getInt("Native_Status").intValue() == 1) {
                        loadAdMobNative(act, container, fbPreloader, showSecondBtn, adSize);
                    } else if (AppConfig.getInt("Native_Status").intValue() == 2) {
                        // With Facebook, SIZE_SMALL gets the Facebook banner. SIZE_BANNER and
                        // unmatched codes go to showCustomNative, which hides the slot for codes
                        // other than 1 and 2.
                        if (adSize == SIZE_BIG) {
                            loadFacebookNativeBig(act, container, fbPreloader, showSecondBtn, adSize);
                        } else if (adSize == SIZE_MEDIUM) {
                            loadFacebookNativeMedium(act, container, fbPreloader, showSecondBtn, adSize);
                        } else if (adSize == SIZE_SMALL) {
                            loadFacebookBanner(act, container);
                        } else {
                            showCustomNative(act, container, fbPreloader, showSecondBtn, adSize);
                        }
                    } else if (AppConfig.getInt("Native_Status").intValue() == 3) {
                        showCustomNative(act, container, fbPreloader, showSecondBtn, adSize);
                    } else {
                        showMoreAppsNative(act, container, fbPreloader, showSecondBtn, adSize);
                    }
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same routing as showNativeAd, but it runs unless Native_Banner_OnCreate_Resume_Status is 0,
     * and the value 1 enables only this path.
     */
    public final void showNativeAdOnResume(Activity act, NativeAdLayout container, ImageView fbPreloader, boolean showSecondBtn, int adSize) {
        try {
            if (isNetworkAvailable(act) && AppConfig.getInt("app_adShowStatus").intValue() != 0 && AppConfig.getInt("Native_Status").intValue() != 0) {
                if (AppConfig.getInt("Native_Banner_OnCreate_Resume_Status").intValue() != 0) {
                    if (AppConfig.getInt("Native_Status").intValue() == 1) {
                        loadAdMobNative(act, container, fbPreloader, showSecondBtn, adSize);
                    } else if (AppConfig.getInt("Native_Status").intValue() == 2) {
                        if (adSize == SIZE_BIG) {
                            loadFacebookNativeBig(act, container, fbPreloader, showSecondBtn, adSize);
                        } else if (adSize == SIZE_MEDIUM) {
                            loadFacebookNativeMedium(act, container, fbPreloader, showSecondBtn, adSize);
                        } else if (adSize == SIZE_SMALL) {
                            loadFacebookBanner(act, container);
                        } else {
                            showCustomNative(act, container, fbPreloader, showSecondBtn, adSize);
                        }
                    } else if (AppConfig.getInt("Native_Status").intValue() == 3) {
                        showCustomNative(act, container, fbPreloader, showSecondBtn, adSize);
                    } else {
                        showMoreAppsNative(act, container, fbPreloader, showSecondBtn, adSize);
                    }
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Big Facebook native slot. If a request is already "loading", a cached ad left by a finishing
     * activity is bound, and otherwise house ads fill the slot. If not, canShowNative must allow
     * the load. A placeholder sized to nativeHeightPercent is then shown, the state becomes
     * "loading", and the request starts. Errors fall back to house ads, and success binds the ad.
     */
    public final void loadFacebookNativeBig(final Activity activity2, final NativeAdLayout container, final ImageView fbPreloader, final boolean showSecondBtn, final int adSize) {
        if (!facebookNativeState.equalsIgnoreCase("loading")) {
            if (!canShowNative()) {
                return;
            }
            if (!facebookNativeState.equalsIgnoreCase("loading")) {
                FrameLayout shimmer = (FrameLayout) activity2.getLayoutInflater().inflate(R.layout.ad_layout_shimmer_big_native, container, false);
                shimmer.setLayoutParams(new FrameLayout.LayoutParams(-1, (nativeHeightPercent * activity2.getResources().getDisplayMetrics().heightPixels) / 100));
                // First placeholder button unless status is not 1 and showSecondBtn is true,
                // matching the button the bound ad will show.
                if (AppConfig.getInt("Native_Button_Status").intValue() == 1 || !showSecondBtn) {
                    ((RelativeLayout) shimmer.findViewById(R.id.rlEffectBtn)).setVisibility(0);
                    ((RelativeLayout) shimmer.findViewById(R.id.rlEffectBtn1)).setVisibility(8);
                } else {
                    ((RelativeLayout) shimmer.findViewById(R.id.rlEffectBtn)).setVisibility(8);
                    ((RelativeLayout) shimmer.findViewById(R.id.rlEffectBtn1)).setVisibility(0);
                }
                if (fbPreloader != null) {
                    fbPreloader.setVisibility(8);
                }
                ((CardView) shimmer.findViewById(R.id.ll_space_card)).setCardBackgroundColor(Color.parseColor("#" + AppConfig.getString("app_spaceBoxColor", "000000")));
                container.removeAllViews();
                container.addView(shimmer);
                NativeAd nativeAd2 = new NativeAd(activity2, AppConfig.getString("Facebook_Native", ""));
                // Set before loadAd so overlapping calls take the cached-or-house-ads branch.
                facebookNativeState = "loading";
                final NativeAd finalNativeAd = nativeAd2;
                NativeAdListener listener = new NativeAdListener() {
                    public final void onAdClicked(Ad ad) {
                    }

                    public final void onMediaDownloaded(Ad ad) {
                    }

                    public final void onLoggingImpression(Ad ad) {
                    }

                    public final void onError(Ad ad, AdError adError) {
                        // "Error" lets the next call start a new request, and house ads take over
                        // this slot now.
                        AdManager.facebookNativeState = "Error";
                        AdManager.facebookNativeAd = null;
                        AdManager.this.showCustomNative(activity2, container, fbPreloader, showSecondBtn, adSize);
                    }

                    public final void onAdLoaded(Ad ad) {
                        // The ad is cached before binding. bindFacebookNative clears the cache
                        // only when the activity is alive, so a finishing activity leaves it for
                        // the next call.
                        AdManager.facebookNativeAd = finalNativeAd;
                        AdManager.this.bindFacebookNative(activity2, AdManager.facebookNativeAd, container, fbPreloader);
                    }
                };
                nativeAd2.loadAd(nativeAd2.buildLoadAdConfig().withAdListener(listener).build());
            }
        } else if (facebookNativeAd != null) {
            bindFacebookNative(activity2, facebookNativeAd, container, fbPreloader);
        } else {
            showCustomNative(activity2, container, fbPreloader, showSecondBtn, adSize);
        }
    }

    /**
     * Medium version of loadFacebookNativeBig. It uses a Facebook native banner ad on
     * Facebook_MediumNative, the medium placeholder at its own height, and the separate
     * facebookNativeBannerState and facebookNativeBannerAd. A failure or a busy slot with no
     * cached ad leads to house ads.
     */
    public final void loadFacebookNativeMedium(final Activity activity2, final NativeAdLayout container, final ImageView fbPreloader, final boolean showSecondBtn, final int adSize) {
        if (!facebookNativeBannerState.equalsIgnoreCase("loading")) {
            if (!canShowNative()) {
                return;
            }
            if (!facebookNativeBannerState.equalsIgnoreCase("loading")) {
                FrameLayout shimmer = (FrameLayout) activity2.getLayoutInflater().inflate(R.layout.ad_layout_shimmer_medium_native, container, false);
                if (AppConfig.getInt("Native_Button_Status").intValue() == 1 || !showSecondBtn) {
                    ((RelativeLayout) shimmer.findViewById(R.id.rlEffectBtn)).setVisibility(0);
                    ((RelativeLayout) shimmer.findViewById(R.id.rlEffectBtn1)).setVisibility(8);
                } else {
                    ((RelativeLayout) shimmer.findViewById(R.id.rlEffectBtn)).setVisibility(8);
                    ((RelativeLayout) shimmer.findViewById(R.id.rlEffectBtn1)).setVisibility(0);
                }
                if (fbPreloader != null) {
                    fbPreloader.setVisibility(8);
                }
                ((CardView) shimmer.findViewById(R.id.ll_space_card)).setCardBackgroundColor(Color.parseColor("#" + AppConfig.getString("app_spaceBoxColor", "000000")));
                container.removeAllViews();
                container.addView(shimmer);
                NativeBannerAd bannerAd2 = new NativeBannerAd(activity2, AppConfig.getString("Facebook_MediumNative", ""));
                facebookNativeBannerState = "loading";
                final NativeBannerAd finalBannerAd = bannerAd2;
                NativeAdListener listener = new NativeAdListener() {
                    public final void onAdClicked(Ad ad) {
                    }

                    public final void onMediaDownloaded(Ad ad) {
                    }

                    public final void onLoggingImpression(Ad ad) {
                    }

                    public final void onError(Ad ad, AdError adError) {
                        AdManager.facebookNativeBannerState = "Error";
                        AdManager.facebookNativeBannerAd = null;
                        AdManager.this.showCustomNative(activity2, container, fbPreloader, showSecondBtn, adSize);
                    }

                    public final void onAdLoaded(Ad ad) {
                        AdManager.facebookNativeBannerAd = finalBannerAd;
                        AdManager.this.bindFacebookNativeBanner(activity2, AdManager.facebookNativeBannerAd, container, fbPreloader);
                    }
                };
                bannerAd2.loadAd(bannerAd2.buildLoadAdConfig().withAdListener(listener).build());
            }
        } else if (facebookNativeBannerAd != null) {
            bindFacebookNativeBanner(activity2, facebookNativeBannerAd, container, fbPreloader);
        } else {
            showCustomNative(activity2, container, fbPreloader, showSecondBtn, adSize);
        }
    }

    /**
     * First step of the banner chain: AdMob_Banner, then AdMob_Banner1, then Facebook. When
     * isAdmobEnabled is false, the first unit is skipped. While bannerState is "loading", a cached
     * banner is attached if the activity is alive. With no cached banner the call moves on to the
     * second unit's logic.
     */
    public final void loadAdMobBanner(Activity activity2, NativeAdLayout container) {
        if (AppConfig.isAdmobEnabled()) {
            if (bannerState.equalsIgnoreCase("loading")) {
                if (admobBannerView != null) {
                    if (!activity2.isFinishing()) {
                        container.setVisibility(0);
                        bannerState = "showing";
                        container.removeAllViews();
                        container.addView(admobBannerView);
                        admobBannerView = null;
                        return;
                    }
                    return;
                }
                // The fallback also sees "loading", so it skips its own request and goes straight
                // to Facebook. A call during the first unit's load therefore ends at the Facebook
                // banner.
                loadAdMobBannerFallback(activity2, container);
                return;
            }
            // Set before the request so a second call during the load does not start another one
            // on this unit.
            bannerState = "loading";
            FrameLayout shimmer = (FrameLayout) activity2.getLayoutInflater().inflate(R.layout.ad_layout_shimmer_banner, container, false);
            ((CardView) shimmer.findViewById(R.id.ll_space_card)).setCardBackgroundColor(Color.parseColor("#" + AppConfig.getString("app_spaceBoxColor", "000000")));
            container.removeAllViews();
            container.addView(shimmer);
            com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(activity2);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.setAdUnitId(AppConfig.getString("AdMob_Banner", ""));
            adView.setAdSize(getBannerAdSize(activity2));
            adView.loadAd(adRequest);
            // AdMobBannerListener receives this unit's load result.
            adView.setAdListener(new AdMobBannerListener(this, activity2, container, adView));
            return;
        }
        loadAdMobBannerFallback(activity2, container);
    }

    /**
     * Second AdMob banner unit, AdMob_Banner1. In the "loading" state it attaches a cached banner,
     * or with none goes straight to the Facebook banner without a new AdMob request. Otherwise it
     * shows a placeholder and requests the unit, and a failure moves on to Facebook.
     */
    public final void loadAdMobBannerFallback(final Activity activity2, final NativeAdLayout container) {
        if (bannerState.equalsIgnoreCase("loading")) {
            if (admobBannerView != null) {
                if (!activity2.isFinishing()) {
                    container.setVisibility(0);
                    bannerState = "showing";
                    container.removeAllViews();
                    container.addView(admobBannerView);
                    admobBannerView = null;
                    return;
                }
                return;
            }
            loadFacebookBanner(activity2, container);
            return;
        }
        bannerState = "loading";
        FrameLayout shimmer = (FrameLayout) activity2.getLayoutInflater().inflate(R.layout.ad_layout_shimmer_banner, container, false);
        ((CardView) shimmer.findViewById(R.id.ll_space_card)).setCardBackgroundColor(Color.parseColor("#" + AppConfig.getString("app_spaceBoxColor", "000000")));
        container.removeAllViews();
        container.addView(shimmer);
        final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(activity2);
        AdRequest request = new AdRequest.Builder().build();
        adView.setAdUnitId(AppConfig.getString("AdMob_Banner1", ""));
        adView.setAdSize(getBannerAdSize(activity2));
        adView.loadAd(request);
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            public final void onAdFailedToLoad(LoadAdError error) {
                AdManager.admobBannerView = null;
                // "failed" lets the next loadAdMobBanner start again from the first unit, while
                // Facebook runs with its own state.
                AdManager.bannerState = "failed";
                AdManager.this.loadFacebookBanner(activity2, container);
            }

            public final void onAdLoaded() {
                // The container is made visible before the finishing check. If the activity is
                // finishing, the banner stays cached with the state still "loading".
                container.setVisibility(0);
                AdManager.admobBannerView = adView;
                if (!activity2.isFinishing()) {
                    AdManager.bannerState = "showing";
                    container.removeAllViews();
                    container.addView(adView);
                    AdManager.admobBannerView = null;
                }
            }
        });
    }

    /**
     * AdMob native chain for any size. In the "loading" state, a cached ad is inflated into the
     * layout for adSize and bound through populateAdMobNative, and with none the call moves to
     * loadAdMobNativeFallback. Otherwise, if canShowNative allows, a matching placeholder is shown
     * and AdMob_Native is requested. NativeAdLoadListener and AdMobNativeFailListener receive the
     * outcome. When canShowNative refuses, the container is left unchanged.
     */
    public final void loadAdMobNative(final Activity activity2, final NativeAdLayout container, ImageView fbPreloader, boolean showSecondBtn, int adSize) {
        if (AppConfig.isAdmobEnabled()) {
            if (nativeState.equalsIgnoreCase("loading")) {
                if (admobNativeAd != null) {
                    if (!activity2.isFinishing()) {
                        if (fbPreloader != null) {
                            fbPreloader.setVisibility(8);
                        }
                        NativeAdView adView;
                        // SIZE_SMALL and SIZE_MEDIUM get their own layouts. SIZE_BIG and any other
                        // code, SIZE_BANNER included, take the big layout at nativeHeightPercent
                        // of screen height.
                        if (adSize == SIZE_BIG) {
                            adView = (NativeAdView) activity2.getLayoutInflater().inflate(R.layout.ad_layout_admob_big_native, container, false);
                            adView.setLayoutParams(new FrameLayout.LayoutParams(-1, (nativeHeightPercent * activity2.getResources().getDisplayMetrics().heightPixels) / 100));
                        } else if (adSize == SIZE_MEDIUM) {
                            adView = (NativeAdView) activity2.getLayoutInflater().inflate(R.layout.ad_layout_admob_medium_native, container, false);
                        } else if (adSize == SIZE_SMALL) {
                            adView = (NativeAdView) activity2.getLayoutInflater().inflate(R.layout.ad_layout_admob_small_native, container, false);
                        } else {
                            adView = (NativeAdView) activity2.getLayoutInflater().inflate(R.layout.ad_layout_admob_big_native, container, false);
                            adView.setLayoutParams(new FrameLayout.LayoutParams(-1, (nativeHeightPercent * activity2.getResources().getDisplayMetrics().heightPixels) / 100));
                        }
                        populateAdMobNative(admobNativeAd, adView, showSecondBtn);
                        container.removeAllViews();
                        container.addView(adView);
                        nativeState = "showing";
                        // Cleared after placement so the ad is bound once. "showing" lets the next
                        // call request again.
                        admobNativeAd = null;
                        return;
                    }
                    return;
                }
                // The fallback also sees "loading" and, finding no cached ad, routes to Facebook
                // or house ads without a second AdMob request.
                loadAdMobNativeFallback(activity2, container, fbPreloader, showSecondBtn, adSize);
                return;
            } else if (canShowNative() && !nativeState.equalsIgnoreCase("loading")) {
                FrameLayout shimmer;
                if (adSize == SIZE_BIG) {
                    shimmer = (FrameLayout) activity2.getLayoutInflater().inflate(R.layout.ad_layout_shimmer_big_native, container, false);
                    shimmer.setLayoutParams(new FrameLayout.LayoutParams(-1, (nativeHeightPercent * activity2.getResources().getDisplayMetrics().heightPixels) / 100));
                } else if (adSize == SIZE_MEDIUM) {
                    shimmer = (FrameLayout) activity2.getLayoutInflater().inflate(R.layout.ad_layout_shimmer_medium_native, container, false);
                } else if (adSize == SIZE_SMALL) {
                    // Small slots use the banner placeholder rather than a native one.
                    shimmer = (FrameLayout) activity2.getLayoutInflater().inflate(R.layout.ad_layout_shimmer_banner, container, false);
                } else {
                    shimmer = (FrameLayout) activity2.getLayoutInflater().inflate(R.layout.ad_layout_shimmer_big_native, container, false);
                    shimmer.setLayoutParams(new FrameLayout.LayoutParams(-1, (nativeHeightPercent * activity2.getResources().getDisplayMetrics().heightPixels) / 100));
                }
                if (AppConfig.getInt("Native_Button_Status").intValue() == 1 || !showSecondBtn) {
                    ((RelativeLayout) shimmer.findViewById(R.id.rlEffectBtn)).setVisibility(0);
                    ((RelativeLayout) shimmer.findViewById(R.id.rlEffectBtn1)).setVisibility(8);
                } else {
                    ((RelativeLayout) shimmer.findViewById(R.id.rlEffectBtn)).setVisibility(8);
                    ((RelativeLayout) shimmer.findViewById(R.id.rlEffectBtn1)).setVisibility(0);
                }
                if (fbPreloader != null) {
                    fbPreloader.setVisibility(8);
                }
                ((CardView) shimmer.findViewById(R.id.ll_space_card)).setCardBackgroundColor(Color.parseColor("#" + AppConfig.getString("app_spaceBoxColor", "000000")));
                container.removeAllViews();
                container.addView(shimmer);
                // Set before requesting so a call during the load takes the cached-ad branch.
                nativeState = "loading";
                AdLoader.Builder builder = new AdLoader.Builder(activity2, AppConfig.getString("AdMob_Native", ""));
                NativeAdLoadListener listener = new NativeAdLoadListener(adSize, activity2, fbPreloader, container, this, showSecondBtn);
                builder.forNativeAd(listener);
                VideoOptions options = new VideoOptions.Builder().build();
                builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(options).build());
                builder.withAdListener(new AdMobNativeFailListener(adSize, activity2, fbPreloader, container, this, showSecondBtn));
                AdLoader loader = builder.build();
                loader.loadAd(new AdRequest.Builder().build());
                return;
            } else {
                return;
            }
        }
        loadAdMobNativeFallback(activity2, container, fbPreloader, showSecondBtn, adSize);
    }

    /**
     * Second AdMob native unit, AdMob_Native1. In the "loading" state, a cached ad is bound as in
     * loadAdMobNative. With none, the slot goes to Facebook by size, with the Facebook banner for
     * SIZE_SMALL, or to house ads for other codes, without a new AdMob request. Otherwise, after
     * canShowNative allows it, the unit is requested and NativeAdFailListener handles failure.
     */
    public final void loadAdMobNativeFallback(final Activity activity2, final NativeAdLayout container, ImageView fbPreloader, boolean showSecondBtn, int adSize) {
        if (nativeState.equalsIgnoreCase("loading")) {
            if (admobNativeAd != null) {
                if (!activity2.isFinishing()) {
                    if (fbPreloader != null) {
                        fbPreloader.setVisibility(8);
                    }
                    NativeAdView adView;
                    if (adSize == SIZE_BIG) {
                        adView = (NativeAdView) activity2.getLayoutInflater().inflate(R.layout.ad_layout_admob_big_native, container, false);
                        adView.setLayoutParams(new FrameLayout.LayoutParams(-1, (nativeHeightPercent * activity2.getResources().getDisplayMetrics().heightPixels) / 100));
                    } else if (adSize == SIZE_MEDIUM) {
                        adView = (NativeAdView) activity2.getLayoutInflater().inflate(R.layout.ad_layout_admob_medium_native, container, false);
                    } else if (adSize == SIZE_SMALL) {
                        adView = (NativeAdView) activity2.getLayoutInflater().inflate(R.layout.ad_layout_admob_small_native, container, false);
                    } else {
                        adView = (NativeAdView) activity2.getLayoutInflater().inflate(R.layout.ad_layout_admob_big_native, container, false);
                        adView.setLayoutParams(new FrameLayout.LayoutParams(-1, (nativeHeightPercent * activity2.getResources().getDisplayMetrics().heightPixels) / 100));
                    }
                    populateAdMobNative(admobNativeAd, adView, showSecondBtn);
                    container.removeAllViews();
                    container.addView(adView);
                    nativeState = "showing";
                    admobNativeAd = null;
                    return;
                }
                return;
            } else if (adSize == SIZE_BIG) {
                loadFacebookNativeBig(activity2, container, fbPreloader, showSecondBtn, adSize);
            } else if (adSize == SIZE_MEDIUM) {
                loadFacebookNativeMedium(activity2, container, fbPreloader, showSecondBtn, adSize);
            } else if (adSize == SIZE_SMALL) {
                loadFacebookBanner(activity2, container);
            } else {
                showCustomNative(activity2, container, fbPreloader, showSecondBtn, adSize);
            }
        } else if (canShowNative() && !nativeState.equalsIgnoreCase("loading")) {
            FrameLayout shimmer;
            if (adSize == SIZE_BIG) {
                shimmer = (FrameLayout) activity2.getLayoutInflater().inflate(R.layout.ad_layout_shimmer_big_native, container, false);
                shimmer.setLayoutParams(new FrameLayout.LayoutParams(-1, (nativeHeightPercent * activity2.getResources().getDisplayMetrics().heightPixels) / 100));
            } else if (adSize == SIZE_MEDIUM) {
                shimmer = (FrameLayout) activity2.getLayoutInflater().inflate(R.layout.ad_layout_shimmer_medium_native, container, false);
            } else if (adSize == SIZE_SMALL) {
                shimmer = (FrameLayout) activity2.getLayoutInflater().inflate(R.layout.ad_layout_shimmer_banner, container, false);
            } else {
                shimmer = (FrameLayout) activity2.getLayoutInflater().inflate(R.layout.ad_layout_shimmer_big_native, container, false);
                shimmer.setLayoutParams(new FrameLayout.LayoutParams(-1, (nativeHeightPercent * activity2.getResources().getDisplayMetrics().heightPixels) / 100));
            }
            if (AppConfig.getInt("Native_Button_Status").intValue() == 1 || !showSecondBtn) {
                ((RelativeLayout) shimmer.findViewById(R.id.rlEffectBtn)).setVisibility(0);
                ((RelativeLayout) shimmer.findViewById(R.id.rlEffectBtn1)).setVisibility(8);
            } else {
                ((RelativeLayout) shimmer.findViewById(R.id.rlEffectBtn)).setVisibility(8);
                ((RelativeLayout) shimmer.findViewById(R.id.rlEffectBtn1)).setVisibility(0);
            }
            if (fbPreloader != null) {
                fbPreloader.setVisibility(8);
            }
            ((CardView) shimmer.findViewById(R.id.ll_space_card)).setCardBackgroundColor(Color.parseColor("#" + AppConfig.getString("app_spaceBoxColor", "000000")));
            container.removeAllViews();
            container.addView(shimmer);
            nativeState = "loading";
            AdLoader.Builder builder = new AdLoader.Builder(activity2, AppConfig.getString("AdMob_Native1", ""));
            NativeAdLoadListener listener = new NativeAdLoadListener(adSize, activity2, fbPreloader, container, this, showSecondBtn);
            builder.forNativeAd(listener);
            VideoOptions options = new VideoOptions.Builder().build();
            builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(options).build());
            builder.withAdListener(new NativeAdFailListener(adSize, activity2, fbPreloader, container, this, showSecondBtn));
            AdLoader loader = builder.build();
            loader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Fills the slot with a random promoted app from myCustAppList when App_MyAppCustAdStatus is 1
     * and the list has entries. Otherwise the container is left as it is. Logo and banner load
     * through Glide. The rating string is parsed as a float, so a non-numeric value throws and is
     * rethrown unchecked.
     */
    public static void showMoreAppsNative(final Activity activity2, NativeAdLayout container, ImageView fbPreloader, boolean showSecondBtn, int adSize) {
        try {
            if (AppConfig.getInt("App_MyAppCustAdStatus").intValue() == 1 && myCustAppList != null && !myCustAppList.isEmpty()) {
                if (fbPreloader != null) {
                    fbPreloader.setVisibility(8);
                }
                LinearLayout adView;
                if (adSize == SIZE_BIG) {
                    adView = (LinearLayout) activity2.getLayoutInflater().inflate(R.layout.ad_more_app_big_native_layout, container, false);
                    adView.setLayoutParams(new FrameLayout.LayoutParams(-1, (nativeHeightPercent * activity2.getResources().getDisplayMetrics().heightPixels) / 100));
                } else if (adSize == SIZE_MEDIUM) {
                    adView = (LinearLayout) activity2.getLayoutInflater().inflate(R.layout.ad_more_app_med_native_layout, container, false);
                } else if (adSize == SIZE_SMALL) {
                    adView = (LinearLayout) activity2.getLayoutInflater().inflate(R.layout.ad_more_app_small_native_layout, container, false);
                    ((LinearLayout) adView.findViewById(R.id.btnInstall)).setVisibility(0);
                } else {
                    adView = (LinearLayout) activity2.getLayoutInflater().inflate(R.layout.ad_more_app_big_native_layout, container, false);
                    adView.setLayoutParams(new FrameLayout.LayoutParams(-1, (nativeHeightPercent * activity2.getResources().getDisplayMetrics().heightPixels) / 100));
                }
                if (AppConfig.getInt("Native_Button_Status").intValue() == 1) {
                    ((LinearLayout) adView.findViewById(R.id.btnInstall1)).setVisibility(8);
                    ((LinearLayout) adView.findViewById(R.id.btnInstall)).setVisibility(0);
                } else if (showSecondBtn) {
                    ((LinearLayout) adView.findViewById(R.id.btnInstall1)).setVisibility(0);
                    ((LinearLayout) adView.findViewById(R.id.btnInstall)).setVisibility(8);
                } else {
                    ((LinearLayout) adView.findViewById(R.id.btnInstall1)).setVisibility(8);
                    ((LinearLayout) adView.findViewById(R.id.btnInstall)).setVisibility(0);
                }
                ((TextView) adView.findViewById(R.id.ad_call_to_action)).setBackgroundColor(Color.parseColor("#" + AppConfig.getString("app_nativeButtonColor", "000000")));
                ((TextView) adView.findViewById(R.id.ad_call_to_action)).setTextColor(Color.parseColor("#" + AppConfig.getString("app_nativeButtonTextColor", "FFFFFF")));
                ((TextView) adView.findViewById(R.id.adText)).setBackgroundColor(Color.parseColor("#" + AppConfig.getString("app_nativeButtonColor", "000000")));
                ((TextView) adView.findViewById(R.id.adText)).setTextColor(Color.parseColor("#" + AppConfig.getString("app_nativeButtonTextColor", "FFFFFF")));
                ((TextView) adView.findViewById(R.id.adTitle)).setTextColor(Color.parseColor("#" + AppConfig.getString("app_nativeTitleColor", "000000")));
                ((CardView) adView.findViewById(R.id.adview_card)).setCardBackgroundColor(Color.parseColor("#" + AppConfig.getString("app_nativeBGColor", "FFFFFF")));
                ((TextView) adView.findViewById(R.id.adDic)).setTextColor(Color.parseColor("#" + AppConfig.getString("app_nativeDisColor", "000000")));
                // The list is non-empty here, so nextInt over its size is valid. With 4 apps it
                // picks an index from 0 to 3.
                final AppItem app = myCustAppList.get(new Random().nextInt(myCustAppList.size()));
                Glide.with(activity2).load(app.logoUrl).into((RoundedImageView) adView.findViewById(R.id.adAppLogo));
                Glide.with(activity2).load(app.bannerUrl).into((ImageView) adView.findViewById(R.id.ad_media));
                ((TextView) adView.findViewById(R.id.adTitle)).setText(app.appName);
                ((TextView) adView.findViewById(R.id.adDic)).setText(app.shortDescription);
                float val = Float.parseFloat(app.rating);
                ((RatingBar) adView.findViewById(R.id.rbAppsRating)).setRating(val);
                ((TextView) adView.findViewById(R.id.ad_call_to_action)).setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View view) {
                        // Taps less than 1000 ms after the last accepted one on any promoted-app
                        // button are ignored. elapsedRealtime does not move with wall-clock
                        // changes.
                        if (SystemClock.elapsedRealtime() - AdManager.lastClickTime >= 1000) {
                            AdManager.lastClickTime = SystemClock.elapsedRealtime();
                            try {
                                activity2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + app.packageName)));
                            } catch (ActivityNotFoundException e) {
                            }
                        }
                    }
                });
                ((TextView) adView.findViewById(R.id.ad_call_to_action2)).setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View view) {
                        // Shares lastClickTime with the first button, so tapping both within a
                        // second opens the store once.
                        if (SystemClock.elapsedRealtime() - AdManager.lastClickTime >= 1000) {
                            AdManager.lastClickTime = SystemClock.elapsedRealtime();
                            try {
                                activity2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + app.packageName)));
                            } catch (ActivityNotFoundException e) {
                            }
                        }
                    }
                });
                // Replaces whatever the container held, placeholder or earlier ad, with the filled
                // view.
                container.removeAllViews();
                container.addView(adView);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
