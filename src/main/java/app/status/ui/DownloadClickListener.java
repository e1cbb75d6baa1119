/*
 * Saves the tapped status into the Download/<app_name1>/status folder on external storage. Above
 * API level Q it derives a file name from the item's encoded path, stores it in the adapter's
 * fileName and runs the adapter's SaveStatusTask on the item's content URI, unless that file
 * already exists. At Q and below it copies the file directly, requests a media scan, renames the
 * copy and reports the outcome with a toast.
 */
package app.status.ui;

import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.ralvezo.gbdownloadapk.R;

import org.apache.commons.io.FileUtils;

import model.StatusItem;

import text.StringUtil;

import util.DebugLog;

import java.io.File;
import java.io.IOException;

public final class DownloadClickListener implements View.OnClickListener {

    // region Variables
    public final StatusListAdapter adapter;
    /**
     * The row this listener was created for in onBindViewHolder; its uri and path drive both
     * branches.
     */
    public final StatusItem item;
    // endregion

    // region Constructors
    public DownloadClickListener(StatusListAdapter adapter, StatusItem item) {
        this.adapter = adapter;
        this.item = item;
    }
    // endregion

    // region Override Methods
    @Override
    public final void onClick(View view) {
        //if save layout is clicked
        StatusListAdapter adapter = this.adapter;
        StatusItem item = this.item;

        String relativePath;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            // the file name follows the last encoded slash (%2F)
            int lastIndex = item.path.lastIndexOf("%2F");

            String savePath = item.path
                    .substring(lastIndex + 1, item.path.length());

            // The text after lastIndex + 1 still starts with "2F", so two more characters are
            // dropped: for a path ending "%2Fabc.jpg", savePath is "2Fabc.jpg" and fileName
            // becomes "abc.jpg". SaveStatusTask reads fileName from the adapter when it runs, so
            // it must be set before execute.
            adapter.fileName = savePath.substring(2);

            relativePath = DebugLog.newBuilder("/Download/")
                    .append(adapter.activity.getResources().getString(R.string.app_name1))
                    .append("/status/")
                    .append(adapter.fileName)
                    .toString();

            File app_path = new File(Environment.getExternalStorageDirectory() + relativePath);
            // Only a missing target starts the copy, because the task writes to this same folder
            // and fileName.
            if (!app_path.exists()) {
                adapter.new SaveStatusTask().execute(item.uri.toString());
            } else {
                Toast.makeText(adapter.activity,
                        "File Already Exist",
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            String path = item.path;
            String name = path.substring(path.lastIndexOf("/") + 1);
            relativePath = DebugLog.newBuilder("/Download/")
                    .append(adapter.activity.getResources().getString(R.string.app_name1))
                    .append("/status/")
                    .toString();
            String desnation = Environment.getExternalStorageDirectory() + relativePath;

            try {
                FileUtils.copyFileToDirectory(new File(path), new File(desnation));
            } catch (IOException e) {
                // A failed copy is reported, and nothing is scanned or renamed.
                e.printStackTrace();
                Toast.makeText(adapter.activity, R.string.download_failed, Toast.LENGTH_SHORT).show();
                return;
            }

            // The copy keeps the source name, and newName drops its first 12 characters, so name
            // must be at least 12 characters long. The scan is requested for newName, with the
            // MIME type chosen by whether the item's uri ends in ".mp4".
            String newName = name.substring(12);
            MediaScannerConnection.scanFile(adapter.activity,
                    new String[]{(new File(StringUtil.concat(desnation, newName))).getAbsolutePath()},
                    new String[]{item.uri.toString().endsWith(".mp4") ?
                            "video/*" :
                            "image/*"},
                    new EmptyScanClientListener());

            (new File(desnation, name)).renameTo(new File(desnation, newName));
            Toast.makeText(adapter.activity, "Download Completed", Toast.LENGTH_SHORT).show();
        }
    }
    // endregion

}
