/*
 * Runs the splash's startup sequence. loadAdConfig asks the settings server for this app's ad
 * settings and, on a good reply, hands them with the launch callback to
 * ConfigFetchCompleteListener once Firebase Remote Config has been fetched. applyRemoteConfig
 * stores the settings in AppConfig, fills AdManager's lists and picks the splash ad. After the
 * first AdMob step, or instead of it when AppConfig.isAdmobEnabled() is false, come the second
 * AdMob id, then a Facebook interstitial, then a house ad, each failed load moving on to the next.
 * The launch callback travels through every step as a parameter, and through the static
 * pendingCallback for AdRedirectActivity.
 */
package com.jalmebex.myapp;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.JsonObject;
import com.ralvezo.gbdownloadapk.R;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ads.AdLaunchCallback;
import app.ads.AdManager;
import app.ads.ApiClientFactory;
import app.ads.ApiResponseHandler;
import app.ads.AppConfig;
import app.ads.AppOpenLoadCallback;
import app.ads.ConfigFetchCompleteListener;
import app.ads.CustomAdModel;
import app.ads.InterstitialLoadCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Splash base: fetches the ad settings, stores them in AppConfig, runs the splash ad and then
 * the subclass's launch callback, once on every path.
 */
public class BaseSplashActivity extends AppCompatActivity {

    /**
     * Settings stored with putString; every other number is stored with putInt.
     */
    public static final List<String> STRING_KEYS = Arrays.asList("AdMob_AppOpen", "AdMob_AppOpen1",
            "AdMob_Banner", "AdMob_Banner1", "AdMob_Interstitial", "AdMob_Interstitial1", "AdMob_Native",
            "AdMob_Native1", "Facebook_Banner", "Facebook_Interstitial", "Facebook_MediumNative",
            "Facebook_Native", "PrivacyPolicy_URL", "App_Screen", "app_spaceBoxColor", "app_nativeBGColor",
            "app_nativeButtonColor", "app_nativeButtonTextColor", "app_nativeTitleColor", "app_nativeDisColor");

    /**
     * The launch callback of the running splash; proceedToMain runs it.
     */
    public static AdLaunchCallback pendingCallback;

    /**
     * Each call replaces pendingCallback, so proceedToMain always runs the callback of the latest
     * call. The request and reply paths run on act's UI thread, and an exception while building
     * the call runs launch on the calling thread.
     */
    public void loadAdConfig(final Activity act, int versionCode, String appId, String fbAppId, final AdLaunchCallback cb) {
        // Every path clears the splash flag before the subclass routes on, so resume App Open ads
        // can run afterwards.
        final AdLaunchCallback launch = new AdLaunchCallback() {
            @Override
            public void onAdLaunch() {
                MyFileApp.isSplashActive = false;
                cb.onAdLaunch();
            }
        };
        // This is stored before the request, so proceedToMain, run later from AdRedirectActivity,
        // reaches this wrapper and also clears the splash flag.
        pendingCallback = launch;
        // If the package cannot be looked up, the request is still sent with an install time of
        // "0".
        long installTime = 0;
        try {
            installTime = getPackageManager().getPackageInfo(getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        try {
            // The endpoint comes from the config_path and config_host string resources. All four
            // query values go as strings; for example, versionCode 12 is sent as "12".
            ApiClientFactory.createClient(getString(R.string.config_path), getString(R.string.config_host))
                    .create(ApiResponseHandler.class)
                    .getAppSettings(appId, getPackageName(), String.valueOf(installTime), String.valueOf(versionCode))
                    .enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, final Response<JsonObject> response) {
                            // The reply is handled on act's UI thread, because it may start ads
                            // and activities.
                            act.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    JSONObject settings = null;
                                    try {
                                        // A null body becomes the text "null", which JSONObject
                                        // rejects, so an empty reply takes the launch path below
                                        // just like a parse error.
                                        settings = new JSONObject(String.valueOf(response.body()));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // A non-2xx status also skips the settings and ads, even if
                                    // its body parsed.
                                    if (!response.isSuccessful() || settings == null) {
                                        launch.onAdLaunch();
                                        return;
                                    }
                                    // The completion listener fires whether the fetch succeeds or
                                    // fails, and it receives the server settings together with
                                    // launch.
                                    FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener(
                                            new ConfigFetchCompleteListener(BaseSplashActivity.this, act, settings, launch));
                                }
                            });
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            act.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    launch.onAdLaunch();
                                }
                            });
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            launch.onAdLaunch();
        }
    }

    /**
     * Stores the settings, fills AdManager's lists and runs the splash ad: AppOpen_Splash_Setting
     * 0 is an App Open, 1 an interstitial, anything else none. App_RedirectStatus 1 with apps to
     * list shows AdRedirectActivity instead, whose skip goes on through proceedToMain.
     * App_UpdateStatus 1 stops at the update dialog, whose button opens App_UpdateLink.
     */
    public static void applyRemoteConfig(BaseSplashActivity splash, Activity act, JSONObject settings, String adType, AdLaunchCallback cb) {
        // Nested arrays and objects are skipped here; the four arrays needed are read separately
        // below.
        Iterator<String> keys = settings.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = settings.opt(key);
            if (value instanceof JSONArray || value instanceof JSONObject) {
                continue;
            }
            // For example, "AdMob_Banner": 123 is kept as the string "123", and
            // "app_adShowStatus": "1" becomes the int 1. A value outside STRING_KEYS such as true
            // or 1.5 fails parseInt and is stored as the string "true" or "1.5".
            if (STRING_KEYS.contains(key)) {
                AppConfig.putString(key, String.valueOf(value));
            } else {
                try {
                    AppConfig.putInt(key, Integer.parseInt(String.valueOf(value)));
                } catch (NumberFormatException e) {
                    AppConfig.putString(key, String.valueOf(value));
                }
            }
        }
        // An empty AD_TYPE (no remote config) or the default provider selects the second ids.
        AppConfig.prefs.edit().putBoolean("isAdmobType", !adType.isEmpty() && !adType.equals(AdManager.defaultAdProvider)).apply();
        // array() turns a missing or non-array entry into an empty JSONArray, so each parser
        // always gets an array.
        AdManager.parseCustomAds(array(settings, "custom_ads"));
        AdManager.parseAnimaList(array(settings, "anima_ads"));
        AdManager.parseMyApps(array(settings, "my_apps"));
        AdManager.parseMyCustomApps(array(settings, "my_cust_apps"));

        // The update check comes before the redirect, so it wins when both are set. Both checks
        // come before any ad, and neither calls cb here.
        if (AppConfig.getInt("App_UpdateStatus") == 1) {
            AdManager.showUpdateDialog(splash, AppConfig.getString("App_UpdateLink", ""));
            return;
        }
        if (AppConfig.getInt("App_RedirectStatus") == 1 && !AdManager.myAppList.isEmpty()) {
            act.startActivity(new Intent(act, AdRedirectActivity.class));
            return;
        }
        // With no network, or with ads switched off by app_adShowStatus 0, the launch runs at once
        // and no ad is loaded.
        if (!AdManager.isNetworkAvailable(act) || AppConfig.getInt("app_adShowStatus") == 0) {
            cb.onAdLaunch();
            return;
        }
        AdRequest request = new AdRequest.Builder().build();
        int splashSetting = AppConfig.getInt("AppOpen_Splash_Setting");
        if (splashSetting == 0) {
            // When isAdmobEnabled is false, the first AdMob id is skipped and the chain starts at
            // the second id.
            if (AppConfig.isAdmobEnabled()) {
                AppOpenAd.load(act, AppConfig.getString("AdMob_AppOpen", ""), request, new AppOpenLoadCallback(act, cb));
            } else {
                showAdMobAppOpen(act, cb);
            }
        } else if (splashSetting == 1) {
            if (AppConfig.isAdmobEnabled()) {
                com.google.android.gms.ads.interstitial.InterstitialAd.load(act, AppConfig.getString("AdMob_Interstitial", ""), request, new InterstitialLoadCallback(act, cb));
            } else {
                showAdMobInterstitial(act, cb);
            }
        } else {
            cb.onAdLaunch();
        }
    }

    private static JSONArray array(JSONObject settings, String name) {
        JSONArray array = settings.optJSONArray(name);
        return array != null ? array : new JSONArray();
    }

    /**
     * Second App Open step, with AdMob_AppOpen1.
     */
    public static void showAdMobAppOpen(Activity act, AdLaunchCallback cb) {
        // Its callback moves a failed load on to the Facebook interstitial.
        AppOpenAd.load(act, AppConfig.getString("AdMob_AppOpen1", ""), new AdRequest.Builder().build(), new SecondAppOpenLoadCallback(act, cb));
    }

    /**
     * Second interstitial step, with AdMob_Interstitial1.
     */
    public static void showAdMobInterstitial(Activity act, AdLaunchCallback cb) {
        com.google.android.gms.ads.interstitial.InterstitialAd.load(act, AppConfig.getString("AdMob_Interstitial1", ""), new AdRequest.Builder().build(), new SecondInterstitialLoadCallback(act, cb));
    }

    /**
     * Last network step; when it fails the house ad of the splash's kind runs, if enabled.
     */
    public static void showFacebookInterstitial(final Activity act, final AdLaunchCallback cb) {
        // The placement id is Facebook_Interstitial, or an empty string if it is unset.
        final InterstitialAd interstitialAd = new InterstitialAd(act, AppConfig.getString("Facebook_Interstitial", ""));
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                showCustomAd(act, cb);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // isAdDisplayed is raised here and lowered on dismissal, which brackets the time
                // the interstitial covers the screen.
                MyFileApp.isAdDisplayed = true;
                interstitialAd.show();
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                MyFileApp.isAdDisplayed = false;
                // Only dismissal continues the launch; the display, click and impression events do
                // nothing.
                cb.onAdLaunch();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        }).build());
    }

    private static void showCustomAd(Activity act, AdLaunchCallback cb) {
        // A house ad is picked only when AdManager has some and App_CustomAdStatus is 1; otherwise
        // ad is null and the last branch runs the launch.
        CustomAdModel ad = AdManager.customAds.size() != 0 && AppConfig.getInt("App_CustomAdStatus") == 1 ? AdManager.randomCustomAd() : null;
        // A setting of 0 selects the App Open house ad. Any other value, such as 1 from the
        // interstitial path, selects the interstitial house ad.
        boolean appOpen = AppConfig.getInt("AppOpen_Splash_Setting") == 0;
        if (ad != null && appOpen && AppConfig.getInt("App_CustomAppOpenStatus") == 1) {
            // The screen's inputs are passed through static fields set before startActivity, and
            // callbackPending is set to true alongside them.
            CustomAppOpenViewActivity.activity = act;
            CustomAppOpenViewActivity.adData = ad;
            CustomAppOpenViewActivity.adCallback = cb;
            CustomAppOpenViewActivity.callbackPending = true;
            act.startActivity(new Intent(act, CustomAppOpenViewActivity.class));
        } else if (ad != null && !appOpen && AppConfig.getInt("App_CustomInterstitialStatus") == 1) {
            CustomIntViewActivity.adData = ad;
            CustomIntViewActivity.splashCallback = cb;
            act.startActivity(new Intent(act, CustomIntViewActivity.class));
        } else {
            // This branch is also reached when the house ad's own kind is switched off, for
            // example App_CustomAdStatus 1 with App_CustomInterstitialStatus 0.
            cb.onAdLaunch();
        }
    }

    /**
     * Runs the splash's launch callback from AdRedirectActivity and closes the caller.
     */
    public static void proceedToMain(Activity act) {
        // The caller finishes first. pendingCallback is the wrapper from loadAdConfig, so this
        // also clears the splash flag.
        act.finish();
        pendingCallback.onAdLaunch();
    }

    /**
     * Load callback of the second App Open step.
     */
    public static final class SecondAppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
        public final Activity activity;
        public final AdLaunchCallback callback;

        public SecondAppOpenLoadCallback(Activity activity, AdLaunchCallback callback) {
            this.activity = activity;
            this.callback = callback;
        }

        @Override
        public void onAdLoaded(AppOpenAd ad) {
            // AppOpenShowCallback is given this step object, and with it the activity and the
            // callback.
            ad.setFullScreenContentCallback(new AppOpenShowCallback(this));
            ad.show(activity);
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            // A failed load moves on to the Facebook interstitial, the last network step.
            showFacebookInterstitial(activity, callback);
        }
    }

    /**
     * Load callback of the second interstitial step.
     */
    public static final class SecondInterstitialLoadCallback extends InterstitialAdLoadCallback {
        public final Activity activity;
        public final AdLaunchCallback callback;

        public SecondInterstitialLoadCallback(Activity activity, AdLaunchCallback callback) {
            this.activity = activity;
            this.callback = callback;
        }

        @Override
        public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd ad) {
            // The flag is raised before show, as in the Facebook step.
            MyFileApp.isAdDisplayed = true;
            ad.setFullScreenContentCallback(new InterstitialShowCallback(this));
            ad.show(activity);
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            // A failed load moves on to the Facebook interstitial, just like the App Open step.
            showFacebookInterstitial(activity, callback);
        }
    }
}
