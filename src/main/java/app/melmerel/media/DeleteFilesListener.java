/*
 * Deletes the selected entries of the shared static docItems list when clicked, then rebuilds that
 * list. A first pass keeps unselected items in liveList and deletes each selected one: on API 30
 * and up through DocumentsContract with its content URI, and below that through java.io.File at
 * its path. If nothing was selected only a toast appears. Otherwise API 30 and up rescans the
 * first persisted tree URI and builds a fresh list and DocumentAdapter, while older levels refill
 * docItems with the survivors and notify the adapter. Selection state in DocumentAdapter is reset
 * at the end of every click.
 */
package app.melmerel.media;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.cleaner.ui.DocumentAdapter;
import model.MediaItem;

import java.io.File;
import java.util.ArrayList;

public final class DeleteFilesListener implements View.OnClickListener {

    /**
     * Owning fragment; its views, flags (useWhatsApp, folderType), selectedUris and adapter are
     * read and replaced here.
     */
    public final WhatsDocumentFragment fragment;

    public DeleteFilesListener(WhatsDocumentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // Survivors of the deletion. Its size is compared with docItems afterwards to tell whether
        // anything was selected: with 5 items and 2 selected it ends at 3, and 3 != 5 starts the
        // refresh.
        ArrayList<MediaItem> liveList = new ArrayList<>();
        for (int i = 0; i < WhatsDocumentFragment.docItems.size(); i++) {
            if (!WhatsDocumentFragment.docItems.get(i).selected) {
                liveList.add(WhatsDocumentFragment.docItems.get(i));
            } else {
                if (Build.VERSION.SDK_INT > 29) {
                    Context context = fragment.getActivity();
                    Uri uri = WhatsDocumentFragment.docItems.get(i).uri;
                    Log.e("WhatsCleanerDocumentTAG", "contentdelete: " + WhatsDocumentFragment.docItems.get(i).uri);
                    // Only documents the provider reports as writable are deleted; others stay on
                    // storage, yet they are still left out of liveList.
                    if (DocumentFile.fromSingleUri(context, uri).canWrite()) {
                        try {
                            DocumentsContract.deleteDocument(context.getContentResolver(), uri);
                        } catch (Exception e) {
                            // a document that cannot be deleted is skipped
                        }
                    }
                } else {
                    MediaItem selectedItem = WhatsDocumentFragment.docItems.get(i);
                    // Below API 30 the item's stored path is used; a missing file is skipped, and
                    // the boolean returned by delete is not examined.
                    File selectedFile = new File(selectedItem.path);
                    if (selectedFile.exists()) {
                        selectedFile.delete();
                    }
                }
            }
        }

        // Equal sizes mean no item had selected set, which includes an empty docItems (0 == 0);
        // nothing was deleted and the list is left as it was.
        if (liveList.size() == WhatsDocumentFragment.docItems.size()) {
            Toast.makeText(fragment.rootView.getContext(), "Please Select Item ", Toast.LENGTH_SHORT).show();
        } else {
            if (Build.VERSION.SDK_INT > 29) {
                // The list is rebuilt from storage rather than from liveList, so deleted items
                // vanish and files added meanwhile appear. selectedUris is reset first because the
                // walk below only appends to it.
                fragment.selectedUris = new ArrayList<>();
                WhatsDocumentFragment.docItems.clear();
                fragment.progressDialog.show();

                // The first persisted tree permission is taken as the root, so at least one must
                // exist. The walk goes from the root to its Media directory, then to the documents
                // folder whose name is picked by useWhatsApp.
                for (DocumentFile documentNode : DocumentFile.fromTreeUri(fragment.getActivity(), fragment.getActivity().getContentResolver().getPersistedUriPermissions().get(0).getUri()).listFiles()) {
                    Log.e("WhatsCleanerDocumentTAG", "for: " + documentNode.getName());
                    if (documentNode.isDirectory()) {
                        Log.e("WhatsCleanerDocumentTAG", " is dir");
                        if (documentNode.getName().equals("Media")) {
                            Log.e("WhatsCleanerDocumentTAG", " media");
                            for (DocumentFile childNode : documentNode.listFiles()) {
                                Log.e("WhatsCleanerDocumentTAG", " list media files :" + childNode.getName());
                                if (childNode.getName().equals(fragment.useWhatsApp ? "WhatsApp Documents" : "WhatsApp Business Documents")) {
                                    Log.e("WhatsCleanerDocumentTAG", " list whatsapp documents : " + childNode.getUri());
                                    for (DocumentFile audioDirNode : childNode.listFiles()) {
                                        Log.e("WhatsCleanerDocumentTAG", " audiofiles" + audioDirNode.getName());
                                        // Sent mode collects the files inside the Sent subfolder,
                                        // skipping names that end in a dot and .nomedia. Any other
                                        // folderType collects the folder's direct entries except
                                        // the Sent and Private folders.
                                        if (fragment.folderType.equals("Sent")) {
                                            if (audioDirNode.getName().equals("Sent")) {
                                                for (DocumentFile audioFileDirNode : audioDirNode.listFiles()) {
                                                    if (!audioFileDirNode.getName().endsWith(".") && !audioFileDirNode.getName().equals(".nomedia")) {
                                                        fragment.selectedUris.add(audioFileDirNode.getUri());
                                                    }
                                                }
                                            }
                                        } else {
                                            if (!audioDirNode.getName().equals("Sent") && !audioDirNode.getName().equals("Private")) {
                                                fragment.selectedUris.add(audioDirNode.getUri());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                fragment.recyclerView.setVisibility(View.VISIBLE);
                fragment.recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getActivity(), LinearLayoutManager.VERTICAL, false));
                fragment.recyclerView.setHasFixedSize(true);
                if (Build.VERSION.SDK_INT > 29) {
                    // A new list object is put into the static field; the adapter built further
                    // down is handed this same object.
                    WhatsDocumentFragment.docItems = new ArrayList<>();
                    // stays false when an entry fails, which leaves the list view untouched
                    boolean loaded = true;
                    for (int i = 0; i < fragment.selectedUris.size(); i++) {
                        try {
                            Uri imageUri = fragment.selectedUris.get(i);
                            Log.d("WhatsCleanerDocumentTAG", "getData: " + fragment.selectedUris.get(i));
                            // Only URIs whose full string ends in one of these document extensions
                            // become items. The match is case-sensitive: a URI ending in
                            // report.pdf is kept, while one ending in report.PDF or photo.png is
                            // skipped.
                            if (!imageUri.toString().endsWith(".xlsx") && !imageUri.toString().endsWith(".jpeg") && !imageUri.toString().endsWith(".xls") && !imageUri.toString().endsWith(".pdf")
                                    && !imageUri.toString().endsWith(".ppt") && !imageUri.toString().endsWith(".pptx") && !imageUri.toString().endsWith(".docx") && !imageUri.toString().endsWith(".doc")
                                    && !imageUri.toString().endsWith(".rar") && !imageUri.toString().endsWith(".zip")
                                    && !imageUri.toString().endsWith(".txt")
                            ) {
                                continue;
                            }
                            MediaItem file = new MediaItem();
                            file.uri = imageUri;
                            // path is built from the URI string rather than a file location, and
                            // name is the last segment of the URI's decoded path.
                            file.path = new File(imageUri.toString()).getAbsolutePath();
                            file.name = new File(imageUri.getPath()).getName();
                            // New items take the fragment-wide allSelected state, so a rebuild
                            // while select-all is on marks every item selected.
                            file.selected = WhatsDocumentFragment.allSelected;
                            WhatsDocumentFragment.docItems.add(file);
                        } catch (Exception e) {
                            e.printStackTrace();
                            loaded = false;
                            break;
                        }
                    }
                    if (loaded) {
                        if (WhatsDocumentFragment.docItems.size() != 0) {
                            fragment.recyclerView.setVisibility(View.VISIBLE);
                            fragment.noDataLayout.setVisibility(View.GONE);
                            fragment.deleteImage.setVisibility(View.VISIBLE);
                            WhatsDocumentFragment.selectAllImage.setVisibility(View.VISIBLE);
                        } else {
                            fragment.recyclerView.setVisibility(View.GONE);
                            fragment.noDataLayout.setVisibility(View.VISIBLE);
                            fragment.deleteImage.setVisibility(View.GONE);
                            WhatsDocumentFragment.selectAllImage.setVisibility(View.INVISIBLE);
                        }

                        // A fresh adapter over the rebuilt list replaces the old one, and the
                        // progress dialog shown before the walk is closed here.
                        fragment.adapter = new DocumentAdapter(fragment.getActivity(), WhatsDocumentFragment.docItems);
                        fragment.progressDialog.dismiss();
                        fragment.recyclerView.setAdapter(fragment.adapter);
                    }
                }
            } else {
                // Below API 30 the list is refilled in place with the survivors, keeping the same
                // object in the static field, so notifying the existing adapter is enough when
                // items remain.
                WhatsDocumentFragment.docItems.clear();
                WhatsDocumentFragment.docItems.addAll(liveList);
                if (WhatsDocumentFragment.docItems.size() == 0) {
                    fragment.noDataLayout.setVisibility(View.VISIBLE);
                    fragment.recyclerView.setVisibility(View.GONE);
                    fragment.deleteImage.setVisibility(View.GONE);
                    WhatsDocumentFragment.selectAllImage.setVisibility(View.INVISIBLE);
                } else {
                    if (fragment.adapter != null) {
                        fragment.adapter.notifyDataSetChanged();
                    }
                }
            }
        }
        // Reset after every click, the toast case included, so the adapter leaves selection mode.
        DocumentAdapter.selectionMode = false;
        DocumentAdapter.selectedCount = 0;
    }
}
