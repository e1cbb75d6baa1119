/*
 * Follows the redirect path. A local HTTP server serves the settings JSON, and
 * BaseSplashActivity.loadAdConfig fetches it. With App_RedirectStatus 1, the splash starts
 * AdRedirectActivity instead of running the launch callback. The redirect lists the two my_apps
 * entries and opens a store page when an install button is tapped. Skipping finishes the redirect
 * and runs the held launch once.
 */
package com.jalmebex.myapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.gbdownloadapk.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class AdRedirectActivityTest {

    private HttpServer server;

    @Before
    public void setUp() {
        // Ad state is static and shared between tests, so it is cleared before each one.
        SplashTestSupport.resetAdState();
    }

    @After
    public void tearDown() {
        // stop(0) closes the server without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void listsTheSettingsAppsOpensTheStoreAndSkipsToTheLaunch() throws Exception {
        server = SplashTestSupport.serve("{\"App_RedirectStatus\":1,\"Redirect_Skip\":1,\"my_apps\":["
                + "{\"my_appId\":\"1\",\"my_appName\":\"First\",\"my_appPkg\":\"com.example.first\",\"my_appLogo\":\"\","
                + "\"my_appBanner\":\"\",\"my_appShortDesc\":\"\",\"my_appRatting\":\"4.5\"},"
                + "{\"my_appId\":\"2\",\"my_appName\":\"Second\",\"my_appPkg\":\"com.example.second\",\"my_appLogo\":\"\","
                + "\"my_appBanner\":\"\",\"my_appShortDesc\":\"\",\"my_appRatting\":\"3\"}]}");
        BaseSplashActivity splash = Robolectric.buildActivity(BaseSplashActivity.class).setup().get();
        AtomicInteger launches = new AtomicInteger();
        // launches counts how many times the splash runs its launch callback.
        splash.loadAdConfig(splash, 1, "154", "fb", launches::incrementAndGet);
        // The fetch completes off the calling flow, so the test waits until an activity has been
        // started.
        SplashTestSupport.await(() -> shadowOf(splash).peekNextStartedActivity() != null);

        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(AdRedirectActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("the redirect holds the launch", 0, launches.get());
        AdRedirectActivity redirect = Robolectric.buildActivity(AdRedirectActivity.class, started).setup().get();
        RecyclerView list = redirect.findViewById(R.id.rvRedirectApps);
        // Measuring and laying out in a 1080x1920 box makes the RecyclerView bind view holders;
        // without a layout, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());

        // Taps within a second of the clock's start are dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Position 1 is the second app, so the store URI carries com.example.second.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btnAppInstall).performClick();
        assertEquals("market://details?id=com.example.second", shadowOf(redirect).getNextStartedActivity().getDataString());

        // Skip finishes the redirect and releases the held launch, which brings the count to one.
        redirect.findViewById(R.id.icSkip).performClick();
        assertTrue(redirect.isFinishing());
        assertEquals(1, launches.get());
    }
}
