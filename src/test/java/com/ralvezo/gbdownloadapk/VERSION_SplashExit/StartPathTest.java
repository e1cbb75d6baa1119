/*
 * Robolectric tests of the start path: the splash routing, the privacy and swipe screens, the main
 * hub's buttons, the rating dialog and the back-press exit sheet. The splash loads its settings
 * JSON from a local HttpServer that SplashTestSupport.serve starts, and it routes using that JSON
 * together with the isCheckPrivacy and isAllScreenCheck flags in PreferenceStore. Before every
 * test the ad state is reset and the preferences are cleared, and tearDown stops any server still
 * running.
 */
package com.ralvezo.gbdownloadapk.VERSION_SplashExit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jalmebex.myapp.SplashTestSupport;
import com.ralvezo.gbdownloadapk.ChatStyle.VERSION_MainButtonActivity;
import com.ralvezo.gbdownloadapk.ChatStyle.fragments.VERSION_BubbleFraActivity;
import com.ralvezo.gbdownloadapk.R;
import com.ralvezo.gbdownloadapk.version_GBWhatsApp.VERSION_MainActivity1;
import com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_directChat.VERSION_ChatDirect;
import com.ralvezo.gbdownloadapk.version_Other.VERSION_MainActivity2;
import com.ralvezo.gbdownloadapk.version_Other.version_qrcode.VERSION_QrMainActivity;
import com.ralvezo.gbdownloadapk.version_Other.version_whatsCleaner.VERSION_WhatsCleanerMainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.ads.AppConfig;
import app.rating.PreferenceStore;
import app.rating.RatingDialog;

@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    /**
     * Kept in a field so that splashRoute can replace it and tearDown can stop whichever one is
     * still running.
     */
    private HttpServer server;

    @Before
    public void setUp() {
        SplashTestSupport.resetAdState();
        // commit writes at once, so the flags are cleared before any activity reads them.
        PreferenceStore.prefs.edit().clear().commit();
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** Runs the splash against the given settings and returns where it went. */
    private Intent splashRoute(String settings) throws Exception {
        // Stopping the old server and resetting ad state before serving new settings lets one test
        // route the splash several times.
        if (server != null) {
            server.stop(0);
        }
        SplashTestSupport.resetAdState();
        server = SplashTestSupport.serve(settings);
        Activity splash = Robolectric.buildActivity(version_Ad_SplashActivity.class).setup().get();
        // The splash finishes only after its settings load, so the test waits for isFinishing
        // before reading where it went.
        SplashTestSupport.await(splash::isFinishing);
        return shadowOf(splash).getNextStartedActivity();
    }

    private static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Returns null when nothing was started, so tests can use assertNull on a blocked path.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void splashRoutesByPrivacyAndAppScreen() throws Exception {
        // With App_Screen "3" the route depends on the flags: no privacy flag goes to privacy,
        // privacy alone goes to the swipe screen, and both go to the main screen.
        String settings = "{\"app_adShowStatus\":0,\"App_Screen\":\"3\"}";
        assertEquals(version_Ad_Privacy_Policy_Activity.class.getName(), splashRoute(settings).getComponent().getClassName());

        PreferenceStore.writeFlag("isCheckPrivacy", true);
        assertEquals(version_Ad_SwipeScreenActivity.class.getName(), splashRoute(settings).getComponent().getClassName());

        PreferenceStore.writeFlag("isAllScreenCheck", true);
        assertEquals(version_Ad_MainActivity.class.getName(), splashRoute(settings).getComponent().getClassName());
        // With both flags still set, App_Screen "1" sends the splash to the privacy screen, so the
        // flag steps above are only shown for "3".
        assertEquals(version_Ad_Privacy_Policy_Activity.class.getName(),
                splashRoute("{\"app_adShowStatus\":0,\"App_Screen\":\"1\"}").getComponent().getClassName());
    }

    @Test
    public void splashStopsAtTheUpdateDialogWhenAsked() throws Exception {
        // An update status of 1 makes the splash show the update dialog and stay open instead of
        // routing.
        server = SplashTestSupport.serve("{\"app_adShowStatus\":0,\"App_UpdateStatus\":1,\"App_UpdateLink\":\"com.example.next\"}");
        Activity splash = Robolectric.buildActivity(version_Ad_SplashActivity.class).setup().get();
        SplashTestSupport.await(() -> ShadowDialog.getLatestDialog() != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(splash.isFinishing());
        dialog.findViewById(R.id.update).performClick();
        // The update button opens the store details page for the package named in App_UpdateLink.
        assertEquals("market://details?id=com.example.next", shadowOf(splash).getNextStartedActivity().getDataString());
    }

    @Test
    public void privacyGoesOnOnlyWhenTicked() {
        version_Ad_Privacy_Policy_Activity privacy = Robolectric.buildActivity(version_Ad_Privacy_Policy_Activity.class).setup().get();

        // Agreeing before ticking starts nothing, animates the checkbox container and leaves the
        // flag unset.
        privacy.agreeButton.performClick();
        assertNull(started(privacy));
        assertNotNull(privacy.checkBoxContainer.getAnimation());
        assertFalse(PreferenceStore.readFlag("isCheckPrivacy"));

        privacy.privacyCheckBox.performClick();
        // Once ticked, the box is disabled, so it cannot be unticked before agreeing.
        assertFalse(privacy.privacyCheckBox.isEnabled());
        privacy.agreeButton.performClick();
        assertTrue(PreferenceStore.readFlag("isCheckPrivacy"));
        assertEquals(version_Ad_MainActivity.class.getName(), started(privacy));
        // Agreeing after the tick saves the flag, opens the main screen and finishes the privacy
        // screen.
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void swipeScreenPagesThenStartsTheMainScreen() {
        version_Ad_SwipeScreenActivity swipe = Robolectric.buildActivity(version_Ad_SwipeScreenActivity.class).setup().get();
        // Two continue clicks move the pager from page 0 to page 2, where the start button is
        // shown.
        swipe.continueButton.performClick();
        swipe.continueButton.performClick();
        assertEquals(2, swipe.pager.getCurrentItem());
        assertEquals(View.VISIBLE, swipe.startAppButton.getVisibility());

        swipe.startAppButton.performClick();
        // Starting the app saves isAllScreenCheck, the flag that later lets the splash go straight
        // to the main screen.
        assertTrue(PreferenceStore.readFlag("isAllScreenCheck"));
        assertEquals(version_Ad_MainActivity.class.getName(), started(swipe));
    }

    @Test
    public void mainButtonsOpenTheirScreens() {
        version_Ad_MainActivity main = Robolectric.buildActivity(version_Ad_MainActivity.class).setup().get();
        // Ids and targets are paired by index; qrcode and qr_code both open the same QR screen.
        int[] ids = {R.id.iv_start, R.id.directChat, R.id.bubbleChat, R.id.whatscleaner, R.id.whatsscanner, R.id.qrcode, R.id.chatstyle, R.id.qr_code};
        Class<?>[] targets = {VERSION_MainActivity1.class, VERSION_ChatDirect.class, VERSION_BubbleFraActivity.class,
                VERSION_WhatsCleanerMainActivity.class, VERSION_MainActivity2.class, VERSION_QrMainActivity.class,
                VERSION_MainButtonActivity.class, VERSION_QrMainActivity.class};
        for (int i = 0; i < ids.length; i++) {
            main.findViewById(ids[i]).performClick();
            assertEquals(targets[i].getName(), started(main));
        }
        main.findViewById(R.id.iv_share).performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        // Share wraps its send intent in a chooser, so the text is read from the inner intent in
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + main.getPackageName()));
        main.findViewById(R.id.iv_rate).performClick();
        // Rate opens the store details page for this app's own package.
        assertEquals("market://details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void ratingDialogStarPaths() {
        Activity main = Robolectric.buildActivity(version_Ad_MainActivity.class).setup().get();
        RatingDialog.showRatingDialog(main);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View feedbackBlock = dialog.findViewById(R.id.llRatingFeedBack);
        TextView submit = dialog.findViewById(R.id.btnSubmit);

        // One star keeps the feedback block hidden.
        dialog.findViewById(R.id.llRating1).performClick();
        assertEquals(View.GONE, feedbackBlock.getVisibility());

        // Three stars show it, and submit then needs a comment: with an empty field the dialog
        // stays open and the flag stays unset.
        dialog.findViewById(R.id.llRating3).performClick();
        assertEquals(View.VISIBLE, feedbackBlock.getVisibility());
        submit.performClick();
        assertEquals("Please Write Your Comment", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertFalse(PreferenceStore.readFlag("isRateDialogCheck"));
        ((EditText) dialog.findViewById(R.id.etFeedBack)).setText("More fonts");
        // With a comment, submit closes the dialog and saves isRateDialogCheck.
        submit.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(PreferenceStore.readFlag("isRateDialogCheck"));

        // The flag is cleared before the dialog is opened again for the five-star path.
        PreferenceStore.writeFlag("isRateDialogCheck", false);
        RatingDialog.showRatingDialog(main);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.llRating5).performClick();
        submit = dialog.findViewById(R.id.btnSubmit);
        // Five stars change the submit label to "Rate us", and submitting saves the flag and opens
        // the store page.
        assertEquals("Rate us", submit.getText().toString());
        submit.performClick();
        assertTrue(PreferenceStore.readFlag("isRateDialogCheck"));
        assertEquals("market://details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void backShowsTheExitSheetAfterTheReviewRequest() {
        version_Ad_MainActivity main = Robolectric.buildActivity(version_Ad_MainActivity.class).setup().get();
        // The first back press sets isPlayStoreRateDialogCheck; idling the main looper runs the
        // work it posted, and no exit sheet is shown yet.
        main.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(PreferenceStore.readFlag("isPlayStoreRateDialogCheck"));
        assertFalse(ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);

        // The second back press opens the exit sheet with llExit1 shown and llExit hidden; "no"
        // closes it.
        main.onBackPressed();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomSheetDialog);
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.llExit1).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.llExit).getVisibility());
        sheet.findViewById(R.id.no).performClick();
        assertFalse(sheet.isShowing());

        // With RatingDialog_Count at 1 and rateDialogShown cleared before each press, two more
        // back presses end with the rating dialog, whose five-star view is then found.
        AppConfig.putInt("RatingDialog_Count", 1);
        main.rateDialogShown = false;
        main.onBackPressed();
        main.rateDialogShown = false;
        main.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.llRating5) != null);
    }
}
