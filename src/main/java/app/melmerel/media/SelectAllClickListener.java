/*
 * Toggles select-all for a WhatsDocumentFragment's document list, using static fields on
 * WhatsDocumentFragment and DocumentAdapter as shared state. A click while allSelected is false
 * marks every document selected. A click while it is true clears the selection, but only if
 * DocumentAdapter.selectedCount equals the number of docItems. Above API level 29 the list is
 * rebuilt from the fragment's selectedUris and copied into DocumentAdapter.documents; lower levels
 * rescan the folder through refreshList.
 */
package app.melmerel.media;

import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.ralvezo.gbdownloadapk.R;

import java.io.File;
import java.util.ArrayList;

import app.cleaner.ui.DocumentAdapter;
import model.MediaItem;

public final class SelectAllClickListener implements View.OnClickListener {
    public final WhatsDocumentFragment fragment;

    @Override
    public final void onClick(View view) {
        if (!WhatsDocumentFragment.allSelected) {
            if (Build.VERSION.SDK_INT > 29) {
                // allSelected is set before the loop because each new item copies it into its
                // selected flag, so every rebuilt item comes out selected.
                WhatsDocumentFragment.allSelected = true;
                WhatsDocumentFragment.docItems = new ArrayList<>();
                Log.d("WhatsCleanerDocumentTAG", "onClick: " + fragment.selectedUris.size());

                // Only uris whose string ends in one of the listed extensions become items. For
                // example, a uri ending in .pdf is kept and one ending in .mp4 is skipped.
                // endsWith is case-sensitive, so .PDF is skipped as well.
                for (int i = 0; i < fragment.selectedUris.size(); i++) {
                    Uri uri = fragment.selectedUris.get(i);
                    Log.d("WhatsCleanerDocumentTAG", "getData: " + uri.getPath() + " realpath "
                            + fragment.uriResolver.getPath(fragment.getActivity(), uri));

                    String uriString = uri.toString();
                    if (uriString.endsWith(".xlsx") || uriString.endsWith(".jpeg") || uriString.endsWith(".xls") ||
                            uriString.endsWith(".pdf") || uriString.endsWith(".ppt") || uriString.endsWith(".pptx") ||
                            uriString.endsWith(".docx") || uriString.endsWith(".doc") || uriString.endsWith(".rar") ||
                            uriString.endsWith(".zip") || uriString.endsWith(".txt")) {

                        MediaItem mediaItem = new MediaItem();
                        mediaItem.uri = uri;
                        mediaItem.path = new File(uriString).getAbsolutePath();

                        // The display name is the last segment of the uri's decoded path.
                        String displayName = new File(uri.getPath()).getName();
                        mediaItem.name = displayName;
                        mediaItem.selected = WhatsDocumentFragment.allSelected;
                        mediaItem.isFolder = false;
                        WhatsDocumentFragment.docItems.add(mediaItem);
                    }
                }

                DocumentAdapter adapter = fragment.adapter;
                ArrayList<MediaItem> docList = WhatsDocumentFragment.docItems;
                // The adapter's static documents list is emptied and refilled in place, and the
                // existing adapter is notified rather than replaced.
                DocumentAdapter.documents.clear();
                DocumentAdapter.documents.addAll(docList);
                adapter.notifyDataSetChanged();
            } else {
                // refreshList rescans the folder and builds a new adapter whose items are all
                // marked checked.
                fragment.refreshList("checked");
            }

            DocumentAdapter.selectionMode = true;
            // Setting the count to the number of items makes the equality test below pass, so the
            // next click deselects everything.
            DocumentAdapter.selectedCount = WhatsDocumentFragment.docItems.size();
            WhatsDocumentFragment.selectAllImage.setImageResource(R.drawable.version_checked_item);
            WhatsDocumentFragment.allSelected = true;
        } else if (DocumentAdapter.selectedCount == WhatsDocumentFragment.docItems.size()) {
            if (Build.VERSION.SDK_INT > 29) {
                // allSelected is cleared before the rebuild so that every new item starts
                // unselected.
                WhatsDocumentFragment.docItems = new ArrayList<>();
                WhatsDocumentFragment.allSelected = false;
                Log.d("WhatsCleanerDocumentTAG", "onClick: " + WhatsDocumentFragment.docItems.size());

                for (int i = 0; i < fragment.selectedUris.size(); i++) {
                    Uri uri = fragment.selectedUris.get(i);
                    Log.d("WhatsCleanerDocumentTAG", "getData: " + uri.getPath() + " realpath "
                            + fragment.uriResolver.getPath(fragment.getActivity(), uri));

                    String uriString = uri.toString();
                    if (uriString.endsWith(".xlsx") || uriString.endsWith(".jpeg") || uriString.endsWith(".xls") ||
                            uriString.endsWith(".pdf") || uriString.endsWith(".ppt") || uriString.endsWith(".pptx") ||
                            uriString.endsWith(".docx") || uriString.endsWith(".doc") || uriString.endsWith(".rar") ||
                            uriString.endsWith(".zip") || uriString.endsWith(".txt")) {

                        MediaItem mediaItem = new MediaItem();
                        mediaItem.uri = uri;
                        mediaItem.path = new File(uriString).getAbsolutePath();

                        String displayName = new File(uri.getPath()).getName();
                        mediaItem.name = displayName;
                        mediaItem.selected = WhatsDocumentFragment.allSelected;
                        mediaItem.isFolder = false;
                        WhatsDocumentFragment.docItems.add(mediaItem);
                    }
                }

                DocumentAdapter adapter = fragment.adapter;
                ArrayList<MediaItem> docList = WhatsDocumentFragment.docItems;
                DocumentAdapter.documents.clear();
                DocumentAdapter.documents.addAll(docList);
                adapter.notifyDataSetChanged();
            } else {
                // This rescans the folder and gives every item an unselected flag.
                fragment.refreshList("unChecked");
            }

            // Nothing is checked any more.
            DocumentAdapter.selectionMode = false;
            DocumentAdapter.selectedCount = 0;
            WhatsDocumentFragment.selectAllImage.setImageResource(R.drawable.version_unchecked_item);
            WhatsDocumentFragment.allSelected = false;
        }
    }

    public SelectAllClickListener(WhatsDocumentFragment fragment) {
        this.fragment = fragment;
    }

}
