/*
 * Shows a list of MediaItem documents as RecyclerView cards, each with a selection tick and an
 * open button. The list, the selection count and the selection mode are static, so the separate
 * listener classes read and change them directly, and each new adapter replaces the list of any
 * earlier one. Opening a file on newer SDKs goes from OpenFileClickListener, which sets fileName,
 * to ScanTask: it copies the item's content URI into a docs folder under Download, has the media
 * scanner scan the copy, then openFile picks a MIME type and calls openWithChooser. fileName must
 * therefore be set before the task runs, and filePath is filled only in the scan callback, before
 * openFile reads it.
 */
package app.cleaner.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.gbdownloadapk.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import androidx.fragment.app.FragmentActivity;

import model.MediaItem;

public final class DocumentAdapter extends RecyclerView.Adapter {

    /**
     * Shared with the listeners, which index it by the position captured at bind time; each
     * constructor call replaces it.
     */
    public static ArrayList<MediaItem> documents;
    public Context context;
    /**
     * Number of items whose selected flag is true, kept by ItemClickListener; nothing in this
     * class resets it when the list is replaced.
     */
    public static int selectedCount;
    /**
     * fileName is written by OpenFileClickListener before ScanTask starts; filePath is written in
     * the scan callback just before openFile reads it.
     */
    public String fileName = "", filePath = "";
    /**
     * Set by a long press and cleared by ItemClickListener when the selection count falls to zero.
     */
    public static boolean selectionMode;

    /**
     * The context is later cast to Activity in onBindViewHolder, so it must be an Activity; a
     * FragmentActivity satisfies this.
     */
    public DocumentAdapter(FragmentActivity context, ArrayList docList) {
        this.context = context;
        documents = docList;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new DocumentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.version_layout_document_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final DocumentViewHolder documentViewHolder = (DocumentViewHolder) holder;
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        documentViewHolder.nameText.setText(documents.get(position).name);
        Log.e("documentadp: ", "bind");
        // Bound state follows the item's selected flag, so a recycled view does not keep another
        // item's tick.
        if (documents.get(position).selected) {
            documentViewHolder.checkedIcon.setVisibility(View.VISIBLE);
            documentViewHolder.checkedIcon.setImageResource(R.drawable.version_checked_item);
        } else {
            documentViewHolder.checkedIcon.setVisibility(View.GONE);
        }

        // A selected TextView can run a marquee, so a long name can scroll if the layout asks for
        // marquee ellipsizing.
        documentViewHolder.nameText.setSelected(true);

        // New listeners are made on every bind, so each one captures the holder and position being
        // bound now. The long-click listener returns false, so a long press turns on selection
        // mode and the click that follows toggles that same item.
        documentViewHolder.cardView.setOnLongClickListener(new EnableSelectionListener());
        documentViewHolder.cardView.setOnClickListener(new ItemClickListener(documentViewHolder, position));
        documentViewHolder.openButton.setOnClickListener(new OpenFileClickListener(this, position));

    }

    /**
     * Callers catch the ActivityNotFoundException that startActivity can throw here and show a
     * toast instead.
     */
    public final void openWithChooser(Intent intent) {
        // setFlags replaces any flags already on the intent, and the read grant is then added so
        // the chosen app can read the FileProvider URI.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooserIntent = Intent.createChooser(intent, "Open File");
        context.startActivity(chooserIntent);
    }

    @Override
    public final int getItemCount() {
        return documents.size();
    }

    public static final class DocumentViewHolder extends RecyclerView.ViewHolder {

        public ImageView openButton;
        public TextView nameText;
        public CardView cardView;
        public ImageView checkedIcon;

        public DocumentViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.txtdbName);
            cardView = (CardView) view.findViewById(R.id.cv_itemSelect);
            openButton = (ImageView) view.findViewById(R.id.open);
            checkedIcon = (ImageView) view.findViewById(R.id.checkedOrNot);
        }
    }

    /**
     * Background work copies the file off the main thread; onPostExecute then runs on the main
     * thread and starts the scan and the open.
     */
    public final class ScanTask extends AsyncTask<String, String, String> {

        public ScanTask() {
        }

        @Override
        public final String doInBackground(String... viewPaths) {
            try {

                // This path must match the folder OpenFileClickListener creates with mkdirs, or
                // the FileOutputStream below has no directory to write into.
                String path = "/Download/" + context.getResources().getString(R.string.app_name1) + "/docs/";
                final String dirPath = Environment.getExternalStorageDirectory() + path;
                // viewPaths[0] is the item's content URI as a string; the bytes are read through
                // the content resolver rather than from a file path.
                InputStream in = context.getContentResolver().openInputStream(Uri.parse(viewPaths[0]));
                File file = new File(dirPath + File.separator + fileName);
                file.setWritable(true, false);
                final FileOutputStream fos = new FileOutputStream(file);

                int size;
                byte[] buffer = new byte[1024];

                // Copies in 1024-byte chunks until read returns 0 or -1; for example, 2500 bytes
                // arrive as 1024, 1024 and 452, then -1 ends the loop.
                while ((size = in.read(buffer)) > 0) {
                    fos.write(buffer, 0, size);
                }
                fos.close();
                in.close();
            } catch (IOException e) {
                System.out.println("error in creating a file");
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public final void onProgressUpdate(String... strings) {
        }

        @Override
        public final void onCancelled() {
            super.onCancelled();
        }

        @Override
        public final void onPostExecute(String s) {
            // The directory path is rebuilt here because the local from doInBackground is not
            // kept.
            String path = "/Download/" + context.getResources().getString(R.string.app_name1) + "/docs/";
            final String dirPath = Environment.getExternalStorageDirectory() + path;
            try {
                MediaScannerConnection.scanFile(context, new String[]{new File(dirPath + File.separator + fileName).getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String str, Uri uri) {
                        // uri is null when the file was not added to the media store; the copy is
                        // opened by its path either way.
                        Log.e("TAG", " Mediascanner: " + uri);
                        Log.e("TAG", " Mediascanner: file " + dirPath + fileName);
                        // dirPath already ends in "/docs/", so with fileName "mydoc.pdf" this
                        // gives ".../docs/mydoc.pdf". The scanned path has an extra separator,
                        // which File collapses.
                        filePath = dirPath + fileName;
                        openFile();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void openFile() {
            // The authority must match a FileProvider declared for this package whose paths cover
            // the docs folder; otherwise getUriForFile throws IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(filePath));
            Log.e("TAG", " openRfile: " + uri.getPath());
            try {
                Intent objIntent = new Intent(Intent.ACTION_VIEW);
                // files of an unknown type are not offered in a chooser
                boolean knownType = true;
                // Tests run in order on the whole URI string and the first match wins. "mydoc.pdf"
                // gets application/pdf, a ".docx" name already matches ".doc", ".mp3" gets the WAV
                // type and ".png" gets image/jpeg.
                if (uri.toString().contains(".doc") || uri.toString().contains(".docx")) {
                    // Word document
                    objIntent.setDataAndType(uri, "application/msword");
                } else if (uri.toString().contains(".pdf")) {
                    // PDF file
                    objIntent.setDataAndType(uri, "application/pdf");

                } else if (uri.toString().contains(".ppt") || uri.toString().contains(".pptx")) {
                    // Powerpoint file
                    objIntent.setDataAndType(uri, "application/vnd.ms-powerpoint");
                } else if (uri.toString().contains(".xls") || uri.toString().contains(".xlsx")) {
                    // Excel file
                    objIntent.setDataAndType(uri, "application/vnd.ms-excel");
                } else if (uri.toString().contains(".zip") || uri.toString().contains(".rar")) {
                    // Archive file
                    objIntent.setDataAndType(uri, uri.toString().contains(".zip") ? "application/zip" : "application/vnd.rar");
                } else if (uri.toString().contains(".rtf")) {
                    // RTF file
                    objIntent.setDataAndType(uri, "application/rtf");
                } else if (uri.toString().contains(".wav") || uri.toString().contains(".mp3")) {
                    // WAV audio file
                    objIntent.setDataAndType(uri, "audio/x-wav");
                } else if (uri.toString().contains(".gif")) {
                    // GIF file
                    objIntent.setDataAndType(uri, "image/gif");
                } else if (uri.toString().contains(".jpg") || uri.toString().contains(".jpeg") || uri.toString().contains(".png")) {
                    // Image file
                    objIntent.setDataAndType(uri, "image/jpeg");
                } else if (uri.toString().contains(".txt")) {
                    // Text file
                    objIntent.setDataAndType(uri, "text/plain");
                } else if (uri.toString().contains(".3gp") || uri.toString().contains(".mpg") || uri.toString().contains(".mpeg") || uri.toString().contains(".mpe") || uri.toString().contains(".mp4") || uri.toString().contains(".avi")) {
                    // Video files
                    objIntent.setDataAndType(uri, "video/*");
                } else {
                    // With an unrecognised extension the intent gets a wildcard type, but
                    // knownType is false, so no chooser is shown and nothing opens.
                    objIntent.setDataAndType(uri, "*/*");
                    knownType = false;
                }
                if (knownType) {
                    openWithChooser(objIntent);
                }
                objIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } catch (ActivityNotFoundException e) {
                Log.e("Error: ", e.getMessage());
                Toast.makeText(context, "No Application Found Which Can Open The File", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
