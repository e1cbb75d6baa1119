/*
 * Tests MyFileApp's App Open behaviour. Ads, App Open and house ads are switched on in AppConfig,
 * and one house ad is placed in AdManager. A first resume starts nothing, and so does a return
 * from background while the splash is active. Once the splash flag is cleared and a house
 * interstitial has been closed and destroyed, the next return from background starts
 * CustomAppOpenViewActivity.
 */
package com.jalmebex.myapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.ads.AdManager;
import app.ads.AppConfig;
import app.ads.CustomAdModel;

@RunWith(RobolectricTestRunner.class)
public class MyFileAppTest {

    @Before
    public void setUp() {
        // On a device the manifest's lifecycle provider does this before the application starts.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        SplashTestSupport.resetAdState();
        // Switches on ads, App Open and the house app-open ad, so the splash flag and what is
        // showing decide the outcome.
        AppConfig.putInt("app_adShowStatus", 1);
        AppConfig.putInt("AppOpen_Status", 1);
        AppConfig.putInt("App_CustomAdStatus", 1);
        AppConfig.putInt("App_CustomAppOpenStatus", 1);
        // One house ad with an empty image and a package-like url, for the App Open to show.
        CustomAdModel ad = new CustomAdModel();
        ad.name = "House";
        ad.url = "com.example.house";
        ad.appOpenImage = "";
        AdManager.customAds.add(ad);
    }

    @Test
    public void appOpenShowsOnlyOnReturnFromBackgroundAfterTheSplash() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        // Creating and resuming an activity is not a return from background.
        assertNull("a plain resume shows nothing", shadowOf(activity).getNextStartedActivity());

        controller.pause().stop();
        // ProcessLifecycleOwner posts its stop event after a 700 ms delay, so idling a second lets
        // the app see that it went to the background.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        controller.restart().resume();
        assertNull("no App Open while the splash is active", shadowOf(activity).getNextStartedActivity());

        // Clearing the splash flag lets the next return qualify.
        MyFileApp.isSplashActive = false;
        AppConfig.putInt("App_CustomInterstitialStatus", 1);
        AdManager.showCustomInterstitial(activity); // a closed house interstitial no longer counts as showing
        // Builds the interstitial from the intent just started, then closes and destroys it; if it
        // still counted as showing, the App Open below would not start.
        ActivityController<CustomIntViewActivity> ad = Robolectric.buildActivity(CustomIntViewActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        ad.get().findViewById(com.ralvezo.gbdownloadapk.R.id.ImgClose).performClick();
        ad.pause().stop().destroy();
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        controller.restart().resume();
        // This second return, after the splash and with nothing showing, starts the house App
        // Open.
        assertEquals(CustomAppOpenViewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
