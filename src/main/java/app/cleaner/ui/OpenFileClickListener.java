/*
 * Opens one document from the list when its open button is pressed, choosing how by SDK level. On
 * API 30 and up it names a copy "mydoc" plus the item's extension and makes sure the docs folder
 * exists. It then hands the item's content URI to the adapter's ScanTask, which copies, scans and
 * opens the file. Below that, it wraps the item's own path in a FileProvider URI, picks a MIME
 * type from the extension and opens the adapter's chooser straight away. Any
 * ActivityNotFoundException from starting the chooser is turned into a toast.
 */
package app.cleaner.ui;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.ralvezo.gbdownloadapk.R;

import java.io.File;

public final class OpenFileClickListener implements View.OnClickListener {
    public final DocumentAdapter adapter;
    public final int position;

    @Override
    @SuppressLint("WrongConstant")
    public final void onClick(View view) {
        try {
            // SDK_INT above 29 means API 30 and later; there the file is copied from its content
            // URI instead of being opened in place by its path.
            if (Build.VERSION.SDK_INT > 29) {
                // The extension runs from the last dot and keeps it, so "/x/report.final.pdf"
                // gives ".pdf". The path must contain a dot, since lastIndexOf then returns -1 and
                // substring(-1) throws an exception that this catch does not handle.
                String extension = DocumentAdapter.documents.get(position).path.substring(DocumentAdapter.documents.get(position).path.lastIndexOf("."));
                // Every copy shares the name "mydoc", so opening a second file with the same
                // extension overwrites the first copy.
                adapter.fileName = "mydoc" + extension;
                String dirPath = Environment.getExternalStorageDirectory().toString() + "/Download/"
                        + adapter.context.getResources().getString(R.string.app_name1) + "/docs/";
                File dir = new File(dirPath);
                if (!dir.exists()) {
                    // The folder is created here because ScanTask writes straight into it and does
                    // not create it.
                    dir.mkdirs();
                }
                // The inner-class instance is bound to this adapter, so the task reads the
                // fileName just set and the adapter's context.
                adapter.new ScanTask().execute(new String[]{DocumentAdapter.documents.get(position).uri.toString()});
            } else {
                // Below API 30 the file is opened where it lies, through a FileProvider URI built
                // on the application context.
                Context applicationContext = adapter.context.getApplicationContext();
                String authority = adapter.context.getApplicationContext().getPackageName() + ".provider";
                Uri uri = FileProvider.getUriForFile(applicationContext, authority, new File(DocumentAdapter.documents.get(position).path));
                Log.e("TAG", " openuri: " + uri.getPath());
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Each known type sets data and type, assigns owner and falls through to the
                // single openWithChooser call at the end. The unknown-type branch calls the
                // chooser itself and breaks out, skipping that call, so the chooser starts once in
                // every case.
                dispatch: {
                    DocumentAdapter owner;
                    // The order of tests and the MIME types match ScanTask.openFile, and the first
                    // match wins: "/sdcard/a.xlsx" already contains ".xls" and gets the Excel
                    // type. Because only ActivityNotFoundException is caught, an
                    // IllegalArgumentException from getUriForFile would still escape.
                    if (!DocumentAdapter.documents.get(position).path.toString().contains(".doc") && !DocumentAdapter.documents.get(position).path.toString().contains(".docx")) {
                        if (DocumentAdapter.documents.get(position).path.toString().contains(".pdf")) {
                            intent.setDataAndType(uri, "application/pdf");
                            owner = adapter;
                        } else if (!DocumentAdapter.documents.get(position).path.toString().contains(".ppt")
                                && !DocumentAdapter.documents.get(position).path.toString().contains(".pptx")) {
                            if (!DocumentAdapter.documents.get(position).path.toString().contains(".xls")
                                    && !DocumentAdapter.documents.get(position).path.toString().contains(".xlsx")) {
                                if (!DocumentAdapter.documents.get(position).path.toString().contains(".zip")
                                        && !DocumentAdapter.documents.get(position).path.toString().contains(".rar")) {
                                    if (DocumentAdapter.documents.get(position).path.toString().contains(".rtf")) {
                                        intent.setDataAndType(uri, "application/rtf");
                                        owner = adapter;
                                    } else if (!DocumentAdapter.documents.get(position).path.toString().contains(".wav")
                                            && !DocumentAdapter.documents.get(position).path.toString().contains(".mp3")) {
                                        if (DocumentAdapter.documents.get(position).path.toString().contains(".gif")) {
                                            intent.setDataAndType(uri, "image/gif");
                                            owner = adapter;
                                        } else if (!DocumentAdapter.documents.get(position).path.toString().contains(".jpg")
                                                && !DocumentAdapter.documents.get(position).path.toString().contains(".jpeg")
                                                && !DocumentAdapter.documents.get(position).path.toString().contains(".png")) {
                                            if (DocumentAdapter.documents.get(position).path.toString().contains(".txt")) {
                                                intent.setDataAndType(uri, "text/plain");
                                                owner = adapter;
                                            } else {
                                                if (!DocumentAdapter.documents.get(position).path.toString().contains(".3gp")
                                                        && !DocumentAdapter.documents.get(position).path.toString().contains(".mpg")
                                                        && !DocumentAdapter.documents.get(position).path.toString().contains(".mpeg")
                                                        && !DocumentAdapter.documents.get(position).path.toString().contains(".mpe")
                                                        && !DocumentAdapter.documents.get(position).path.toString().contains(".mp4")
                                                        && !DocumentAdapter.documents.get(position).path.toString().contains(".avi")) {
                                                    // Unlike ScanTask.openFile, an unrecognised
                                                    // extension here is still offered to apps, with a
                                                    // wildcard type.
                                                    intent.setDataAndType(uri, "*/*");
                                                    // Any other type is offered to every app too.
                                                    adapter.openWithChooser(intent);
                                                    break dispatch;
                                                }
                                                intent.setDataAndType(uri, "video/*");
                                                owner = adapter;
                                            }
                                        } else {
                                            intent.setDataAndType(uri, "image/jpeg");
                                            owner = adapter;
                                        }
                                    } else {
                                        intent.setDataAndType(uri, "audio/x-wav");
                                        owner = adapter;
                                    }
                                } else {
                                    intent.setDataAndType(uri, DocumentAdapter.documents.get(position).path.toString().contains(".zip") ? "application/zip" : "application/vnd.rar");
                                    owner = adapter;
                                }
                            } else {
                                intent.setDataAndType(uri, "application/vnd.ms-excel");
                                owner = adapter;
                            }
                        } else {
                            intent.setDataAndType(uri, "application/vnd.ms-powerpoint");
                            owner = adapter;
                        }
                    } else {
                        intent.setDataAndType(uri, "application/msword");
                        owner = adapter;
                    }
                    owner.openWithChooser(intent);
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        } catch (ActivityNotFoundException e) {
            Log.e("Error: ", e.getMessage());
            Toast.makeText(adapter.context, "No Application Found Which Can Open The File", Toast.LENGTH_SHORT).show();
        }
    }

    public OpenFileClickListener(DocumentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
