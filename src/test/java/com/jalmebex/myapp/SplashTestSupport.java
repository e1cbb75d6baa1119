/*
 * Resets the static ad and app state that tests share, serves a JSON settings file over a local
 * HTTP server, and runs the Robolectric main looper until a condition holds. Tests call
 * resetAdState before each case because every field it touches is static and would otherwise carry
 * over from one test to the next in the same JVM.
 */
package com.jalmebex.myapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import app.ads.AdManager;
import app.ads.AppConfig;
import configserver.ConfigServer;

/** Shared steps of the ad tests: a fresh ad state, the stand-in server, and waiting on the main looper. */
public final class SplashTestSupport {

    /**
     * Every serve call listens on this same port.
     */
    public static final int PORT = 8754;

    /**
     * Clears the ad preferences and puts every static ad list, callback, counter and flag back to
     * its start value. isSplashActive goes back to true rather than false, so each test begins as
     * if the splash screen were showing.
     */
    public static void resetAdState() {
        // commit writes synchronously, so the cleared preferences are in place before the test
        // reads them.
        AppConfig.prefs.edit().clear().commit();
        AdManager.customAds.clear();
        AdManager.animaList.clear();
        AdManager.myAppList.clear();
        AdManager.myCustAppList.clear();
        AdManager.pendingCallback = null;
        AdManager.progressDialog = null;
        AdManager.forwardClickCount = 0;
        AdManager.backClickCount = 0;
        AdManager.forwardClickFlag = false;
        AdManager.backClickFlag = false;
        AdManager.forwardSecondsLeft = 0;
        AdManager.backSecondsLeft = 0;
        MyFileApp.isSplashActive = true;
        MyFileApp.isAdDisplayed = false;
        MyFileApp.isNativeAdShowing = false;
        MyFileApp.adsDisabled = false;
        MyFileApp.isAppInBackground = false;
        CustomIntViewActivity.finishCallback = null;
        CustomIntViewActivity.splashCallback = null;
        CustomAppOpenViewActivity.callbackPending = false;
    }

    /**
     * Writes the JSON to a new temp file and starts the server on PORT to serve it. The caller
     * holds the returned server.
     */
    public static HttpServer serve(String json) throws Exception {
        Path file = Files.createTempFile("app_setting", ".json");
        Files.writeString(file, json);
        return ConfigServer.start(PORT, file);
    }

    /** Runs the main looper until the condition holds or five seconds pass. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // 250 rounds with a 20 ms sleep each give about five seconds at most. The condition is
        // checked before each round, so the loop stops as soon as it holds.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A last idle runs tasks posted during the final sleep. No exception is thrown on timeout,
        // so the caller's own assertion reports the failure.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
