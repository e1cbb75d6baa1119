/*
 * Robolectric tests of AdManager's gating. Forward ads are gated by a global status and a click
 * count, back ads by a click count and a timer, and a stored AppConfig value must survive a
 * simulated restart. In this environment the ad never shows, so a gated action runs only after its
 * failure is delivered on the main looper. Each assertion counts how often the action has run.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;

import com.jalmebex.myapp.SplashTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    /**
     * Passed as each call's action through calls::incrementAndGet, so its value is the number of
     * actions that have run so far.
     */
    private final AtomicInteger calls = new AtomicInteger();
    private Activity activity;

    @Before
    public void setUp() {
        // Resets ad counters and timers that live beyond one test, so each test starts from the
        // same first click.
        SplashTestSupport.resetAdState();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void idle() {
        // Runs the tasks already queued on the main looper. The tests show that this is where a
        // waiting action finally runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void forwardAdGatesByStatusAndClickCount() {
        // Status 0 switches ads off, so the action runs synchronously without touching the looper.
        AppConfig.putInt("app_adShowStatus", 0);
        AdManager.showForwardAd(activity, calls::incrementAndGet);
        assertEquals("ads off: the action runs at once", 1, calls.get());

        AppConfig.putInt("app_adShowStatus", 1);
        AppConfig.putInt("Forward_Inter_Status", 2);
        // With ForwardClick 2, the assertions show click 1 waits for the ad, click 2 runs at once,
        // and click 3 waits again: the ad is tried on every second click.
        AppConfig.putInt("ForwardClick", 2);
        AdManager.showForwardAd(activity, calls::incrementAndGet);
        assertEquals("first click waits for the ad", 1, calls.get());
        idle();
        assertEquals("the failed ad still runs the action", 2, calls.get());

        AdManager.showForwardAd(activity, calls::incrementAndGet);
        assertEquals("second click skips the ad", 3, calls.get());

        AdManager.showForwardAd(activity, calls::incrementAndGet);
        assertEquals("third click waits for the ad again", 3, calls.get());
        idle();
        assertEquals(4, calls.get());
    }

    @Test
    public void backAdTimerSpacesTheAds() {
        AppConfig.putInt("app_adShowStatus", 1);
        AppConfig.putInt("Back_Inter_Status", 2);
        AppConfig.putInt("BackClick", 1);
        // BackClick 1 makes every click eligible, and BackTimer 5 spaces tried ads at least 5
        // seconds apart.
        AppConfig.putInt("BackTimer", 5);

        AdManager.showBackAd(activity, calls::incrementAndGet);
        assertEquals(0, calls.get());
        idle();
        assertEquals(1, calls.get());

        AdManager.showBackAd(activity, calls::incrementAndGet);
        assertEquals("within the timer the action runs at once", 2, calls.get());

        // Advancing the looper clock by 6 s moves past the 5 s timer, so the next click tries an
        // ad again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        AdManager.showBackAd(activity, calls::incrementAndGet);
        assertEquals("after the timer the ad is tried again", 2, calls.get());
        idle();
        assertEquals(3, calls.get());
    }

    @Test
    public void storedSettingsAreReadAgainAfterARestart() throws InterruptedException {
        SharedPreferences before = AppConfig.prefs;
        try {
            // Clearing the cached prefs makes init load them again, as a fresh process would.
            AppConfig.prefs = null;
            AppConfig.init(activity.getApplication());
            AppConfig.putInt("ForwardClick", 3);
            // A new process starts with no prefs, a second or more later.
            AppConfig.prefs = null;
            Thread.sleep(1000);
            AppConfig.init(activity.getApplication());
            assertEquals(3, AppConfig.getInt("ForwardClick").intValue());
        } finally {
            // Restores the prefs instance setUp left, so later tests in the same JVM see it.
            AppConfig.prefs = before;
        }
    }
}
