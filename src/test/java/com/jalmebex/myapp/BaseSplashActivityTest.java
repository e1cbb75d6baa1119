/*
 * Runs BaseSplashActivity.loadAdConfig against a local HTTP server and checks what it leaves
 * behind. That means settings stored in AppConfig, lists in AdManager, the splash flag cleared and
 * the launch callback run exactly once. Failed fetches, with no server or a body that is not JSON,
 * each still launch once. With ads on, each network ad fails under Robolectric, so the chain ends
 * in a house app-open or interstitial activity. That activity holds the launch until the user
 * leaves it.
 */
package com.jalmebex.myapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import app.ads.AdManager;
import app.ads.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class BaseSplashActivityTest {

    /**
     * Counts launch callbacks across every loadConfig call in one test.
     */
    private final AtomicInteger launches = new AtomicInteger();
    /**
     * Stays null until a test serves a body; the no-server case relies on tearDown skipping it.
     */
    private HttpServer server;
    private BaseSplashActivity splash;

    @Before
    public void setUp() {
        SplashTestSupport.resetAdState();
        splash = Robolectric.buildActivity(BaseSplashActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** Loads the config until it launches or starts a house ad, then lets late calls arrive. */
    private void loadConfig() throws InterruptedException {
        // The snapshot lets the wait work for a second load in the same test.
        int before = launches.get();
        splash.loadAdConfig(splash, 7, "154", "fb", launches::incrementAndGet);
        // The wait ends on whichever comes first: this load launching, or it starting an activity.
        SplashTestSupport.await(() -> launches.get() > before || shadowOf(splash).peekNextStartedActivity() != null);
        // The pause and a final wait whose condition already holds give late callbacks time to
        // run, so a duplicate launch would show in the counts.
        Thread.sleep(300);
        SplashTestSupport.await(() -> true);
    }

    @Test
    public void fetchStoresTheSettingsAndLaunchesOnce() throws Exception {
        // ForwardClick arrives as the string "3" but reads back as int 3; App_Screen arrives as
        // the number 23 but reads back as the string "23".
        server = SplashTestSupport.serve("{\"app_adShowStatus\":0,\"ForwardClick\":\"3\",\"App_Screen\":23,"
                + "\"app_nativeTitleColor\":\"000000\",\"Redirect_Skip\":1,"
                + "\"my_apps\":[{\"my_appId\":\"1\",\"my_appName\":\"First\",\"my_appPkg\":\"com.example.first\","
                + "\"my_appLogo\":\"\",\"my_appBanner\":\"\",\"my_appShortDesc\":\"\",\"my_appRatting\":\"4.5\"}],"
                + "\"anima_ads\":[{\"anima_id\":\"1\",\"anima_logourl\":\"logo\",\"anima_name\":\"n\",\"anima_url\":\"http://x\"}]}");
        loadConfig();

        // With app_adShowStatus 0 the config leads straight to one launch and starts no activity.
        assertEquals(1, launches.get());
        assertEquals(3, (int) AppConfig.getInt("ForwardClick"));
        assertEquals(1, (int) AppConfig.getInt("Redirect_Skip"));
        assertEquals("23", AppConfig.getString("App_Screen", "0"));
        assertEquals("000000", AppConfig.getString("app_nativeTitleColor", ""));
        assertEquals("com.example.first", AdManager.myAppList.get(0).packageName);
        assertEquals("http://x", AdManager.animaList.get(0).appName);
        // A finished load leaves the splash flag false.
        assertFalse(MyFileApp.isSplashActive);
    }

    @Test
    public void failedFetchesStillLaunchOnce() throws Exception {
        // No server at all.
        loadConfig();
        // An unreachable server still yields exactly one launch.
        assertEquals(1, launches.get());

        // A body that is not JSON.
        server = SplashTestSupport.serve("not json");
        // A second load in the same test moves the count to two, so each failed fetch launches
        // exactly once.
        loadConfig();
        assertEquals(2, launches.get());
    }

    @Test
    public void splashAdChainEndsInTheHouseAppOpenAd() throws Exception {
        // AppOpen_Splash_Setting 0 with App_CustomAppOpenStatus 1 ends in the house app-open; the
        // next test uses setting 1 with the interstitial status.
        server = SplashTestSupport.serve("{\"app_adShowStatus\":1,\"AppOpen_Splash_Setting\":0,"
                + "\"App_CustomAdStatus\":1,\"App_CustomAppOpenStatus\":1,\"custom_ads\":[{\"id\":1,\"name\":\"House\","
                + "\"url\":\"com.example.house\",\"appopen_image\":\"\",\"interstitial_image\":\"\","
                + "\"small_native_image\":\"\",\"native_image\":\"\"}]}");
        loadConfig();

        // Every network ad fails, so the chain reaches the house ad, which holds the launch.
        assertEquals(0, launches.get());
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(CustomAppOpenViewActivity.class.getName(), started.getComponent().getClassName());
        CustomAppOpenViewActivity ad = Robolectric.buildActivity(CustomAppOpenViewActivity.class, started).setup().get();

        ad.findViewById(com.ralvezo.gbdownloadapk.R.id.appOpen_bg).performClick();
        // A url without a scheme is opened as a store details page for that package; the
        // interstitial test shows an http url opened as it is.
        assertEquals("market://details?id=com.example.house", shadowOf(ad).getNextStartedActivity().getDataString());

        ad.findViewById(com.ralvezo.gbdownloadapk.R.id.ll_continue_app).performClick();
        // The second click does not launch again: the count stays at one.
        ad.findViewById(com.ralvezo.gbdownloadapk.R.id.ll_continue_app).performClick();
        assertEquals(1, launches.get());
    }

    @Test
    public void splashAdChainEndsInTheHouseInterstitial() throws Exception {
        server = SplashTestSupport.serve("{\"app_adShowStatus\":1,\"AppOpen_Splash_Setting\":1,"
                + "\"App_CustomAdStatus\":1,\"App_CustomInterstitialStatus\":1,\"custom_ads\":[{\"id\":1,\"name\":\"House\","
                + "\"url\":\"http://127.0.0.1/house\",\"appopen_image\":\"\",\"interstitial_image\":\"\","
                + "\"small_native_image\":\"\",\"native_image\":\"\"}]}");
        loadConfig();

        assertEquals(0, launches.get());
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(CustomIntViewActivity.class.getName(), started.getComponent().getClassName());
        CustomIntViewActivity ad = Robolectric.buildActivity(CustomIntViewActivity.class, started).setup().get();

        ad.findViewById(com.ralvezo.gbdownloadapk.R.id.int_bg).performClick();
        assertEquals("http://127.0.0.1/house", shadowOf(ad).getNextStartedActivity().getDataString());

        // Closing the interstitial runs the held launch once.
        ad.findViewById(com.ralvezo.gbdownloadapk.R.id.ImgClose).performClick();
        assertEquals(1, launches.get());
    }
}
