package com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_staussaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.gbdownloadapk.R;
import com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_staussaver.version_Activity.VERSION_StatusActivity;

import documents.DocumentsStandIn;
import documents.FolderDocumentsProvider;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StatusSaverTest {

    private File statuses;

    @Before
    public void setUp() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        DocumentsStandIn.install();
        statuses = new File(Environment.getExternalStorageDirectory(), "Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
        statuses.mkdirs();
        Files.write(new File(statuses, "a.jpg").toPath(), new byte[]{1, 2, 3});
        Files.write(new File(statuses, "b.mp4").toPath(), new byte[]{4});
        Files.write(new File(statuses, ".nomedia").toPath(), new byte[0]);
        Files.write(new File(statuses, "c.txt").toPath(), new byte[0]);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void grantedFolderIsListedAndSaved() {
        VERSION_StatusActivity activity = Robolectric.buildActivity(VERSION_StatusActivity.class).setup().get();
        activity.findViewById(R.id.tvAllowAccess).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvAllow).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(FolderDocumentsProvider.treeUri("Android/media/com.whatsapp/WhatsApp")));
        idle();
        RecyclerView list = activity.findViewById(R.id.rv_fileList);
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_download).performClick();
        idle();
        File saved = new File(Environment.getExternalStorageDirectory(), "Download/" + activity.getString(R.string.app_name1) + "/status/a.jpg");
        assertTrue(saved.exists());
        assertEquals(activity.getString(R.string.download_complete), ShadowToast.getTextOfLatestToast());
    }
}
