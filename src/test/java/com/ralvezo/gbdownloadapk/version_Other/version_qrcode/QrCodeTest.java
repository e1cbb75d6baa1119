/*
 * Robolectric tests that drive the QR screens end to end: generating and sharing a code image,
 * reporting text too long to encode, scanning a code from camera frames, keeping a history of
 * results, and opening a result as a link or a web search. Each test starts activities through
 * start and passes data between screens itself, taking the intent one activity started and feeding
 * it to the next, as the framework would. Camera input comes from frame as NV21 bytes holding a
 * real QR code, so the app's decoder has to find it. The tests expect what the result screen shows
 * to appear later in the history screen, so the history test checks the empty state before adding
 * rows.
 */
package com.ralvezo.gbdownloadapk.version_Other.version_qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jalmebex.myapp.SplashTestSupport;
import com.ralvezo.gbdownloadapk.R;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import app.permission.PermissionHelper;
import app.rating.PreferenceStore;

import scanner.ScannerView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrCodeTest {

    @Before
    public void setUp() {
        // Runs before each test, so every test begins from the ad state
        // SplashTestSupport.resetAdState sets, not from what an earlier test left.
        SplashTestSupport.resetAdState();
    }

    /**
     * setup() runs create, start, post-create and resume and makes the activity visible, so the
     * returned activity has its views laid out and can take clicks.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent result(String status, String url) {
        // The same text goes under both QRDetails and URL, and TIME is a fixed string so a later
        // check can compare it with what the screen shows.
        return new Intent().putExtra("Status", status).putExtra("QRDetails", url).putExtra("URL", url).putExtra("TIME", "now");
    }

    /** A camera frame (NV21, as the preview gives it) showing the QR code of the text, or nothing. */
    private static byte[] frame(Camera.Size size, String text) throws Exception {
        // NV21 is a full-size luminance (Y) plane followed by interleaved chroma at a quarter of
        // the resolution, width*height*3/2 bytes in all; for 640x480 that is 307200 + 153600 =
        // 460800.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // 128 is neutral chroma, so only the Y plane carries the picture; the Y plane is then set
        // to white, so a null text gives a blank frame with nothing to decode.
        Arrays.fill(frame, (byte) 128);
        Arrays.fill(frame, 0, size.width * size.height, (byte) 255);
        if (text != null) {
            // ZXing fits the code, quiet zone included, into a 300x300 matrix, so the preview must
            // be at least 300 pixels in each dimension or the offsets below go negative.
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            // Centres the code: for a 640x480 preview, left = (640-300)/2 = 170 and top =
            // (480-300)/2 = 90.
            int left = (size.width - 300) / 2;
            int top = (size.height - 300) / 2;
            for (int y = 0; y < 300; y++) {
                for (int x = 0; x < 300; x++) {
                    // Only dark modules are written, as luminance 0; light ones keep the white 255
                    // from the fill.
                    if (code.get(x, y)) frame[(top + y) * size.width + left + x] = 0;
                }
            }
        }
        return frame;
    }

    @Test
    public void generateSavesAndSharesTheCode() throws Exception {
        VERSION_QRGenratorActivity qr = start(VERSION_QRGenratorActivity.class, new Intent());
        ((EditText) qr.findViewById(R.id.etqr)).setText("Hello QR 42");
        qr.findViewById(R.id.btn).performClick();
        // The share button turns visible only after generation, so waiting on it makes savedPath
        // ready to read.
        SplashTestSupport.await(() -> qr.shareButton.getVisibility() == View.VISIBLE);

        byte[] jpeg = Files.readAllBytes(Paths.get(qr.savedPath));
        Bitmap saved = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        int[] pixels = new int[saved.getWidth() * saved.getHeight()];
        saved.getPixels(pixels, 0, saved.getWidth(), 0, 0, saved.getWidth(), saved.getHeight());
        // HybridBinarizer thresholds the JPEG's lossy grey levels back to black and white, so the
        // test passes only if the saved image really holds the typed text.
        String decoded = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(saved.getWidth(), saved.getHeight(), pixels)))).getText();
        assertEquals("Hello QR 42", decoded);
        assertTrue(qr.savedPath.startsWith(qr.getExternalFilesDir(null) + "/QR Code Generator/"));

        qr.shareButton.performClick();
        Intent chooser = shadowOf(qr).getNextStartedActivity();
        Uri stream = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared image must be a content URI of the app's provider, with the saved file's name
        // as its last path segment.
        assertEquals("content", stream.getScheme());
        assertEquals("com.ralvezo.gbdownloadapk.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith(qr.savedPath.substring(qr.savedPath.lastIndexOf('/'))));
    }

    @Test
    public void aTextTooLongForACodeIsReportedAndNotSaved() throws Exception {
        VERSION_QRGenratorActivity qr = start(VERSION_QRGenratorActivity.class, new Intent());
        // 3000 one-byte characters exceed the largest QR code's byte-mode capacity (2953 bytes at
        // version 40, level L), so no code can hold this text.
        char[] text = new char[3000];
        Arrays.fill(text, 'a');
        ((EditText) qr.findViewById(R.id.etqr)).setText(new String(text));
        qr.findViewById(R.id.btn).performClick();
        // The progress dialog closing marks the end of the attempt; only then are the toast and
        // the button state checked.
        SplashTestSupport.await(() -> !qr.progressDialog.isShowing());
        assertEquals("QRCode Not Generated", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, qr.shareButton.getVisibility());
    }

    @Test
    public void scannedFrameShowsTheResultAndStoresIt() throws Exception {
        VERSION_QrMainActivity home = start(VERSION_QrMainActivity.class, new Intent());
        home.findViewById(R.id.start_scan).performClick();
        assertEquals("without the camera permission it is asked for", Manifest.permission.CAMERA,
                shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        // getNextStartedActivityForResult removes the entry it returns, so the call after the
        // second tap sees only what that tap started.
        assertEquals("and the scan waits for the next tap", 1234, shadowOf(home).getNextStartedActivityForResult().requestCode);
        // Granting on the application shadow makes the next permission check pass, so the second
        // tap goes on to the scanner.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home.findViewById(R.id.start_scan).performClick();
        ShadowActivity.IntentForResult toScan = shadowOf(home).getNextStartedActivityForResult();

        VERSION_ScanActivity scan = start(VERSION_ScanActivity.class, toScan.intent);
        ScannerView view = scan.scannerView;
        // The camera holder is set only after start returns, so the test waits for it before
        // reaching the camera.
        SplashTestSupport.await(() -> view.cameraHolder != null);
        // Robolectric's surface never reports a size on its own; emitting surfaceChanged at
        // 640x480 plays the device's part before the preview is used.
        shadowOf(view.cameraManager).getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.OPAQUE, 640, 480);
        Camera camera = view.cameraHolder.camera;
        // Building the frame at the camera's own preview size makes its length match what the
        // preview callback delivers.
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(frame(size, null));
        // Idling runs anything the blank frame posted, so a finish it caused would already show.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("a frame without a code keeps scanning", scan.isFinishing());
        shadowOf(camera).invokePreviewCallback(frame(size, "https://example.com/qr"));
        // The coded frame must make the scanner finish; the wait covers work done off the main
        // thread.
        SplashTestSupport.await(scan::isFinishing);

        // Delivers the scanner's result for the same request intent, as the framework would; home
        // then starts the result screen, whose intent is taken next.
        shadowOf(home).receiveResult(toScan.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        VERSION_DisplayResultActivity display = start(VERSION_DisplayResultActivity.class, shadowOf(home).getNextStartedActivity());
        assertEquals("https://example.com/qr", ((TextView) display.findViewById(R.id.result_web)).getText().toString());
        // Starting the history screen fills its static historyUrls, which must hold just the
        // scanned URL.
        start(VERSION_ViewHistoryActivity.class, new Intent());
        assertEquals(Arrays.asList("https://example.com/qr"), VERSION_ViewHistoryActivity.historyUrls);
    }

    @Test
    public void historyAsksOnceThenListsNewestFirstAndOpensARow() throws Exception {
        VERSION_QrMainActivity home = start(VERSION_QrMainActivity.class, new Intent());
        // Granting every permission PermissionHelper lists leaves only the app's own allow dialog
        // between the tap and the history screen.
        shadowOf(home.getApplication()).grantPermissions(PermissionHelper.getPermissions());
        home.findViewById(R.id.chkSelect).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.leave_tvAllow).performClick();
        assertFalse(ask.isShowing());
        // Waits until the stored isPermissionAllow flag reads true before checking which screen
        // was started.
        SplashTestSupport.await(() -> PreferenceStore.readFlag("isPermissionAllow"));
        Intent toHistory = shadowOf(home.getApplication()).getNextStartedActivity();
        home.findViewById(R.id.chkSelect).performClick();
        // The same dialog object as before means the second tap opened no new dialog.
        assertSame("once allowed, no dialog is asked", ask, ShadowDialog.getLatestDialog());
        assertEquals(toHistory.getComponent(), shadowOf(home).getNextStartedActivity().getComponent());

        // Nothing is stored yet, so the empty layout shows and the list is hidden.
        VERSION_ViewHistoryActivity empty = start(VERSION_ViewHistoryActivity.class, toHistory);
        assertEquals(View.VISIBLE, empty.emptyLayout.getVisibility());
        assertEquals(View.GONE, empty.historyList.getVisibility());

        // The test relies on each opening of the result screen with status First to add an entry;
        // the list then holds two rows, newest first.
        start(VERSION_DisplayResultActivity.class, result("First", "older"));
        start(VERSION_DisplayResultActivity.class, result("First", "newer"));
        VERSION_ViewHistoryActivity history = start(VERSION_ViewHistoryActivity.class, new Intent());
        assertEquals(View.GONE, history.emptyLayout.getVisibility());
        RecyclerView list = history.historyList;
        assertEquals(2, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("newer", ((TextView) row.findViewById(R.id.history_url)).getText().toString());

        // Tapping a row must open the result screen with status Second and the row's TIME, which
        // that screen shows unchanged.
        row.performClick();
        Intent open = shadowOf(history).getNextStartedActivity();
        assertEquals("Second", open.getStringExtra("Status"));
        VERSION_DisplayResultActivity display = start(VERSION_DisplayResultActivity.class, open);
        assertEquals("newer", ((TextView) display.findViewById(R.id.result_web)).getText().toString());
        assertEquals(open.getStringExtra("TIME"), ((TextView) display.findViewById(R.id.date_time)).getText().toString());
    }

    /**
     * Opens the result screen with the text, taps open, confirms with the dialog's positive button
     * and returns the intent the screen then started.
     */
    private static Intent confirmOpen(String text) {
        VERSION_DisplayResultActivity display = start(VERSION_DisplayResultActivity.class, result("Second", text));
        display.findViewById(R.id.open_qrlink).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets work posted by the confirm handler run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(display).getNextStartedActivity();
    }

    @Test
    public void openShowsALinkOrSearchesTheText() throws Exception {
        Intent link = confirmOpen("https://example.com/page");
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse("https://example.com/page"), link.getData());

        Intent search = confirmOpen("QR text & more");
        assertEquals(Intent.ACTION_VIEW, search.getAction());
        // Plain text becomes a Google search URL, with spaces as %20 and & as %26.
        assertEquals("http://www.google.com/#q=QR%20text%20%26%20more", search.getData().toString());

        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
        pm.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        pm.addIntentFilterForActivity(browser, web);
        // With checkActivities(true), Robolectric's startActivity throws ActivityNotFoundException
        // for intents no registered activity resolves; the browser filter above resolves the http
        // search URL.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent text = confirmOpen("hello there");
        assertEquals("a text that no app views is searched", "http://www.google.com/#q=hello%20there", text.getData().toString());
    }
}
