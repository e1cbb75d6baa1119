/*
 * Lists statuses as rows with a thumbnail, a play icon for ".mp4" items and a download button.
 * Binding picks the thumbnail source by API level, a content URI above Q and a file path
 * otherwise, and attaches DownloadClickListener and VideoClickListener. On the URI path, the
 * download listener sets fileName and starts SaveStatusTask. The task copies the URI's content
 * into Download/<app_name1>/status on a background thread, then on the main thread reports the
 * result and requests a media scan.
 */
package app.status.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.ralvezo.gbdownloadapk.R;

import model.StatusItem;

import util.DebugLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public final class StatusListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Holds the three views binding needs: the play icon, the thumbnail and the download button.
     */
    public final class StatusItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView playIcon;
        public ImageView thumbnail;
        public TextView downloadButton;

        public StatusItemViewHolder(View itemView) {
            super(itemView);


            RelativeLayout RLM = itemView.findViewById(R.id.RLM);
            this.playIcon = (ImageView) itemView.findViewById(R.id.iv_play);
            this.thumbnail = (ImageView) itemView.findViewById(R.id.pcw);
            RelativeLayout rl_main = itemView.findViewById(R.id.rl_main);

            this.downloadButton = (TextView) itemView.findViewById(R.id.tv_download);
        }
    }
    /**
     * Takes a content URI string as its only parameter. The target name comes from the enclosing
     * adapter's fileName, read in both doInBackground and onPostExecute; if it changes while the
     * task runs, the scan targets a different file than the copy.
     */
    public final class SaveStatusTask extends AsyncTask<String, String, String> {

        @Override
        public final String doInBackground(String... strings) {
            try {
                // The same folder DownloadClickListener checks for an existing file, so the two
                // must stay in step.
                String root = "/Download/" + activity.getResources().getString(R.string.app_name1) + "/status/";
                String path_dir = Environment.getExternalStorageDirectory() + root;

                InputStream input = activity.getContentResolver().openInputStream(Uri.parse(strings[0]));

                File outputFile = new File(path_dir + File.separator + fileName);
                outputFile.setWritable(true, false);
                // Both streams are closed when the copy ends, also when it throws.
                try (input; FileOutputStream output = new FileOutputStream(outputFile)) {

                    // Copies in 1024-byte chunks; read returns -1 at end of stream, which ends the
                    // loop.
                    byte[] data = new byte[1024];

                    int count;

                    while ((count = input.read(data)) > 0) {
                        // writing data to file
                        output.write(data, 0, count);
                    }
                }
                // The written file's path signals success to onPostExecute.
                return outputFile.getPath();

            } catch (IOException e) {
                System.out.println("error in creating a file");
                e.printStackTrace();
            }

            // Null tells onPostExecute that the copy failed.
            return null;
        }

        @Override
        public final void onProgressUpdate(String... values) {
        }

        /**
         * Runs on the main thread after doInBackground returns. A failed copy (a null result) is
         * reported, and nothing is scanned.
         */
        @Override
        public final void onPostExecute(String s) {
            if (s == null) {
                Toast.makeText(activity, R.string.download_failed, Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(activity, DebugLog.newBuilder("").append(activity.getResources().getString(R.string.download_complete)).toString(), Toast.LENGTH_SHORT).show();

            // Recomputes the folder doInBackground wrote to, and scans path_dir plus fileName
            // rather than the returned path s.
            String root = "/Download/" + activity.getResources().getString(R.string.app_name1) + "/status/";
            String path_dir = Environment.getExternalStorageDirectory() + root;

            try {
                // No MIME types are passed. An exception from the scan request is only logged, so
                // the success toast already shown stands.
                MediaScannerConnection.scanFile(activity,
                        new String[]{new File(path_dir + File.separator + fileName).getAbsolutePath()},
                        null, new EmptyScanListener());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void onCancelled() {
            super.onCancelled();
        }
    }
    // region Variables
    public LayoutInflater inflater;
    public Activity activity;
    public ArrayList<StatusItem> items;
    /**
     * Set by DownloadClickListener just before a SaveStatusTask starts; empty until then.
     */
    public String fileName = "";
    public ProgressDialog progressDialog;

    // endregion

    // region Constructors
    public StatusListAdapter(Activity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
        progressDialog = new ProgressDialog(this.activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle("Saving");
        progressDialog.setMessage("Saving. Please wait...");
        progressDialog.setIndeterminate(true);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    // endregion

    // region Override Methods
    @SuppressLint("WrongConstant")
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StatusItemViewHolder statusItem = (StatusItemViewHolder) holder;
        StatusItem item = items.get(position);

        //if file is video and mp4 file show play icon
        statusItem.playIcon.setVisibility(item.uri.toString().endsWith(".mp4") ?
                View.VISIBLE :
                View.GONE);

        RequestBuilder<Drawable> load;
        // Must match DownloadClickListener's branch: above Q items are read through their uri,
        // otherwise through their file path.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            RequestManager requestManager = Glide.with(activity);
            Uri uri = item.uri;
            load = requestManager.load(uri);
        } else {
            load = Glide.with(activity).load(item.path);
        }

        load.into(statusItem.thumbnail);

        // New listeners on every bind, each capturing this row's item, so a recycled holder never
        // acts on its previous item.
        statusItem.downloadButton.setOnClickListener(new DownloadClickListener(this, item));
        statusItem.playIcon.setOnClickListener(new VideoClickListener(this, item));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (null == inflater)
            inflater = LayoutInflater.from(parent.getContext());

        View view = LayoutInflater.from(activity).inflate(R.layout.version_items_whatsapp_view, parent, false);

        return new StatusItemViewHolder(view);

    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty.
        return (null == items) ? 0 : items.size();
    }
    // endregion
}
