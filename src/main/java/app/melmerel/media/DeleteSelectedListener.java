/*
 * Deletes the media items the user marked, then refreshes the fragment's grid. A click splits the
 * static mediaList into kept and selected items and deletes each selected one. Above API 29 it
 * deletes through the Storage Access Framework, then rebuilds the list by walking the persisted
 * document tree for the folder that matches the WhatsApp variant, category and mode, and installs
 * a new MediaAdapter. At API 29 or below it deletes through java.io.File and keeps only the
 * unselected items in the existing list. Every path ends by clearing MediaAdapter's static
 * selection mode and count.
 */
package app.melmerel.media;

import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ralvezo.gbdownloadapk.version_Other.version_whatsCleaner.VERSION_WhatsCleanerMainActivity;

import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.FragmentActivity;

import app.cleaner.ui.MediaAdapter;
import model.MediaItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Click handler bound to one MediaListFragment; it reads and writes that fragment's views and
 * fields as well as the static mediaList and isSelected, so the fragment's views must already be
 * set up when it runs.
 */
public final class DeleteSelectedListener implements View.OnClickListener {
    public final MediaListFragment fragment;

    public DeleteSelectedListener(MediaListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        MediaListFragment mediaListFragment = this.fragment;
        // Gathers the items that are not selected; its size later shows whether anything was
        // selected, and at API 29 or below it becomes the new list.
        ArrayList arrayList = new ArrayList();
        // The static list is not changed inside this loop, so the indexes stay valid for the whole
        // pass.
        for (int i = 0; i < MediaListFragment.mediaList.size(); i++) {
            MediaItem mediaItem = MediaListFragment.mediaList.get(i);
            if (!mediaItem.selected) {
                arrayList.add(MediaListFragment.mediaList.get(i));
            } else {
                // Built for every selected item but used only on the API 29-and-below path.
                File file = new File(mediaItem.path);
                // Above API 29 the item is deleted through its content URI instead of its path;
                // canWrite gates the call, and any exception from deleteDocument is caught and
                // dropped, so the loop goes on to the next item.
                if (Build.VERSION.SDK_INT > 29) {
                    FragmentActivity hostActivity = fragment.getActivity();
                    Uri documentUri = mediaItem.uri;
                    if (DocumentFile.fromSingleUri(hostActivity, documentUri).canWrite()) {
                        try {
                            DocumentsContract.deleteDocument(hostActivity.getContentResolver(), documentUri);
                        } catch (Exception ignored) {
                        }
                    }
                } else if (file.exists()) {
                    // At API 29 and below, a file is deleted by path only when it exists; if
                    // delete returns false, one more attempt is made on a File built from the same
                    // path string.
                    if (!file.delete()) {
                        File file2 = new File(file.toString());
                        file2.delete();
                    }
                }
            }
        }
        // Equal sizes mean no item was selected. For example, 5 items with none selected gives 5
        // == 5 and only the toast; 2 selected gives 3 != 5, so the refresh runs. An empty list
        // also gives 0 == 0 and shows the toast.
        if (arrayList.size() == MediaListFragment.mediaList.size()) {
            Toast.makeText(mediaListFragment.rootView.getContext(), "Please Select Item ", Toast.LENGTH_SHORT).show();
        } else if (Build.VERSION.SDK_INT > 29) {
            // Above API 29 the grid is rebuilt from storage, not from the kept items: the URI list
            // is reset and the static list emptied before the walk refills mediaUris.
            mediaListFragment.mediaUris = new ArrayList<>();
            MediaListFragment.mediaList.clear();
            mediaListFragment.progressDialog.show();
            FragmentActivity activity = mediaListFragment.getActivity();
            // Takes the first persisted URI permission as the tree root, so at least one tree
            // grant must be held; only the root's direct child directory named Media is walked.
            DocumentFile rootNode = DocumentFile.fromTreeUri(activity, mediaListFragment.getActivity().getContentResolver().getPersistedUriPermissions().get(0).getUri());
            // Arrays.asList wraps each listing so it can be read by index; the same pattern is
            // used at every level below.
            List rootFiles = Arrays.asList(rootNode.listFiles());
            for (int rootIndex = 0; rootIndex < rootFiles.size(); rootIndex++) {
                DocumentFile documentNode = (DocumentFile) rootFiles.get(rootIndex);
                if (!documentNode.isDirectory() || !documentNode.getName().equals("Media")) {
                    continue;
                } else {
                    // isMainWhatsApp chooses the plain WhatsApp folder names; the else branch runs
                    // the same category logic with WhatsApp Business names, while .Statuses and
                    // WallPaper are matched by the same name in both.
                    if (mediaListFragment.isMainWhatsApp) {
                        List mediaFolders = Arrays.asList(documentNode.listFiles());
                        for (int folderIndex = 0; folderIndex < mediaFolders.size(); folderIndex++) {
                            DocumentFile mediaFolder = (DocumentFile) mediaFolders.get(folderIndex);
                            // selectedCategory is a static field on the cleaner activity, read at
                            // click time; the else-if chain lets at most one category act on each
                            // folder, and a category outside the six listed adds nothing.
                            if (VERSION_WhatsCleanerMainActivity.selectedCategory.equals("Image")) {
                                if (mediaFolder.getName().equals("WhatsApp Images")) {
                                    List folderFiles = Arrays.asList(mediaFolder.listFiles());
                                    for (int fileIndex = 0; fileIndex < folderFiles.size(); fileIndex++) {
                                        DocumentFile folderFile = (DocumentFile) folderFiles.get(fileIndex);
                                        // In Sent mode only files inside the Sent subfolder are
                                        // taken. Otherwise every direct child except the Sent and
                                        // Private entries is taken, with no .nomedia check, so
                                        // other child folders are added as entries too.
                                        if (mediaListFragment.mode.equals("Sent")) {
                                            if (folderFile.getName().equals("Sent")) {
                                                List sentFiles = Arrays.asList(folderFile.listFiles());
                                                for (int sentIndex = 0; sentIndex < sentFiles.size(); sentIndex++) {
                                                    DocumentFile sentFile = (DocumentFile) sentFiles.get(sentIndex);
                                                    // Drops entries whose names end with a period, as
                                                    // well as the .nomedia marker.
                                                    if (!sentFile.getName().endsWith(".") && !sentFile.getName().equals(".nomedia")) {
                                                        mediaListFragment.mediaUris.add(sentFile.getUri());
                                                    }
                                                }
                                            }
                                        } else if (!folderFile.getName().equals("Sent") && !folderFile.getName().equals("Private")) {
                                            mediaListFragment.mediaUris.add(folderFile.getUri());
                                        }
                                    }
                                }
                            } else if (VERSION_WhatsCleanerMainActivity.selectedCategory.equals("Video")) {
                                // Same Sent and non-Sent rule as the image branch, applied to the
                                // video folder.
                                if (mediaFolder.getName().equals("WhatsApp Video")) {
                                    List folderFiles = Arrays.asList(mediaFolder.listFiles());
                                    for (int fileIndex = 0; fileIndex < folderFiles.size(); fileIndex++) {
                                        DocumentFile folderFile = (DocumentFile) folderFiles.get(fileIndex);
                                        if (mediaListFragment.mode.equals("Sent")) {
                                            if (folderFile.getName().equals("Sent")) {
                                                List sentFiles = Arrays.asList(folderFile.listFiles());
                                                for (int sentIndex = 0; sentIndex < sentFiles.size(); sentIndex++) {
                                                    DocumentFile sentFile = (DocumentFile) sentFiles.get(sentIndex);
                                                    if (!sentFile.getName().endsWith(".") && !sentFile.getName().equals(".nomedia")) {
                                                        mediaListFragment.mediaUris.add(sentFile.getUri());
                                                    }
                                                }
                                            }
                                        } else if (!folderFile.getName().equals("Sent") && !folderFile.getName().equals("Private")) {
                                            mediaListFragment.mediaUris.add(folderFile.getUri());
                                        }
                                    }
                                }
                            } else if (VERSION_WhatsCleanerMainActivity.selectedCategory.equals("Gif")) {
                                // Same Sent and non-Sent rule, applied to the animated GIF folder.
                                if (mediaFolder.getName().equals("WhatsApp Animated Gifs")) {
                                    List folderFiles = Arrays.asList(mediaFolder.listFiles());
                                    for (int fileIndex = 0; fileIndex < folderFiles.size(); fileIndex++) {
                                        DocumentFile folderFile = (DocumentFile) folderFiles.get(fileIndex);
                                        if (mediaListFragment.mode.equals("Sent")) {
                                            if (folderFile.getName().equals("Sent")) {
                                                List sentFiles = Arrays.asList(folderFile.listFiles());
                                                for (int sentIndex = 0; sentIndex < sentFiles.size(); sentIndex++) {
                                                    DocumentFile sentFile = (DocumentFile) sentFiles.get(sentIndex);
                                                    if (!sentFile.getName().endsWith(".") && !sentFile.getName().equals(".nomedia")) {
                                                        mediaListFragment.mediaUris.add(sentFile.getUri());
                                                    }
                                                }
                                            }
                                        } else if (!folderFile.getName().equals("Sent") && !folderFile.getName().equals("Private")) {
                                            mediaListFragment.mediaUris.add(folderFile.getUri());
                                        }
                                    }
                                }
                            } else if (VERSION_WhatsCleanerMainActivity.selectedCategory.equals("ProfilePhoto")) {
                                if (mediaFolder.getName().equals("WhatsApp Profile Photos")) {
                                    // Profile photos take every child, with no name, type or mode
                                    // filter.
                                    List folderFiles = Arrays.asList(mediaFolder.listFiles());
                                    for (int fileIndex = 0; fileIndex < folderFiles.size(); fileIndex++) {
                                        mediaListFragment.mediaUris.add(((DocumentFile) folderFiles.get(fileIndex)).getUri());
                                    }
                                }
                            } else if (VERSION_WhatsCleanerMainActivity.selectedCategory.equals("Status")) {
                                // Statuses ignore the mode and take only plain files, skipping
                                // subfolders and .nomedia.
                                if (mediaFolder.getName().equals(".Statuses")) {
                                    List folderFiles = Arrays.asList(mediaFolder.listFiles());
                                    for (int fileIndex = 0; fileIndex < folderFiles.size(); fileIndex++) {
                                        DocumentFile folderFile = (DocumentFile) folderFiles.get(fileIndex);
                                        if (!folderFile.isDirectory()) {
                                            if (!folderFile.getName().equals(".nomedia")) {
                                                mediaListFragment.mediaUris.add(folderFile.getUri());
                                            }
                                        }
                                    }
                                }
                            } else if (VERSION_WhatsCleanerMainActivity.selectedCategory.equals("WallPaper") && mediaFolder.getName().equals("WallPaper")) {
                                // This branch tests category and folder name together, then keeps
                                // plain files other than .nomedia, regardless of mode.
                                List folderFiles = Arrays.asList(mediaFolder.listFiles());
                                for (int fileIndex = 0; fileIndex < folderFiles.size(); fileIndex++) {
                                    DocumentFile folderFile = (DocumentFile) folderFiles.get(fileIndex);
                                    if (!folderFile.isDirectory()) {
                                        if (!folderFile.getName().equals(".nomedia")) {
                                            mediaListFragment.mediaUris.add(folderFile.getUri());
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // WhatsApp Business variant: the same traversal as above, with Business
                        // folder names for images, video, GIFs and profile photos.
                        List mediaFolders = Arrays.asList(documentNode.listFiles());
                        for (int folderIndex = 0; folderIndex < mediaFolders.size(); folderIndex++) {
                            DocumentFile mediaFolder = (DocumentFile) mediaFolders.get(folderIndex);
                            if (VERSION_WhatsCleanerMainActivity.selectedCategory.equals("Image")) {
                                if (mediaFolder.getName().equals("WhatsApp Business Images")) {
                                    List folderFiles = Arrays.asList(mediaFolder.listFiles());
                                    for (int fileIndex = 0; fileIndex < folderFiles.size(); fileIndex++) {
                                        DocumentFile folderFile = (DocumentFile) folderFiles.get(fileIndex);
                                        // Same Sent and non-Sent rule as the main variant's image
                                        // branch.
                                        if (mediaListFragment.mode.equals("Sent")) {
                                            if (folderFile.getName().equals("Sent")) {
                                                List sentFiles = Arrays.asList(folderFile.listFiles());
                                                for (int sentIndex = 0; sentIndex < sentFiles.size(); sentIndex++) {
                                                    DocumentFile sentFile = (DocumentFile) sentFiles.get(sentIndex);
                                                    if (!sentFile.getName().endsWith(".") && !sentFile.getName().equals(".nomedia")) {
                                                        mediaListFragment.mediaUris.add(sentFile.getUri());
                                                    }
                                                }
                                            }
                                        } else if (!folderFile.getName().equals("Sent") && !folderFile.getName().equals("Private")) {
                                            mediaListFragment.mediaUris.add(folderFile.getUri());
                                        }
                                    }
                                }
                            } else if (VERSION_WhatsCleanerMainActivity.selectedCategory.equals("Video")) {
                                if (mediaFolder.getName().equals("WhatsApp Business Video")) {
                                    List folderFiles = Arrays.asList(mediaFolder.listFiles());
                                    for (int fileIndex = 0; fileIndex < folderFiles.size(); fileIndex++) {
                                        DocumentFile folderFile = (DocumentFile) folderFiles.get(fileIndex);
                                        if (mediaListFragment.mode.equals("Sent")) {
                                            if (folderFile.getName().equals("Sent")) {
                                                List sentFiles = Arrays.asList(folderFile.listFiles());
                                                for (int sentIndex = 0; sentIndex < sentFiles.size(); sentIndex++) {
                                                    DocumentFile sentFile = (DocumentFile) sentFiles.get(sentIndex);
                                                    if (!sentFile.getName().endsWith(".") && !sentFile.getName().equals(".nomedia")) {
                                                        mediaListFragment.mediaUris.add(sentFile.getUri());
                                                    }
                                                }
                                            }
                                        } else if (!folderFile.getName().equals("Sent") && !folderFile.getName().equals("Private")) {
                                            mediaListFragment.mediaUris.add(folderFile.getUri());
                                        }
                                    }
                                }
                            } else if (VERSION_WhatsCleanerMainActivity.selectedCategory.equals("Gif")) {
                                if (mediaFolder.getName().equals("WhatsApp Business Animated Gifs")) {
                                    List folderFiles = Arrays.asList(mediaFolder.listFiles());
                                    for (int fileIndex = 0; fileIndex < folderFiles.size(); fileIndex++) {
                                        DocumentFile folderFile = (DocumentFile) folderFiles.get(fileIndex);
                                        if (mediaListFragment.mode.equals("Sent")) {
                                            if (folderFile.getName().equals("Sent")) {
                                                List sentFiles = Arrays.asList(folderFile.listFiles());
                                                for (int sentIndex = 0; sentIndex < sentFiles.size(); sentIndex++) {
                                                    DocumentFile sentFile = (DocumentFile) sentFiles.get(sentIndex);
                                                    if (!sentFile.getName().endsWith(".") && !sentFile.getName().equals(".nomedia")) {
                                                        mediaListFragment.mediaUris.add(sentFile.getUri());
                                                    }
                                                }
                                            }
                                        } else if (!folderFile.getName().equals("Sent") && !folderFile.getName().equals("Private")) {
                                            mediaListFragment.mediaUris.add(folderFile.getUri());
                                        }
                                    }
                                }
                            } else if (VERSION_WhatsCleanerMainActivity.selectedCategory.equals("ProfilePhoto")) {
                                // Business profile photos are also taken unfiltered.
                                if (mediaFolder.getName().equals("WhatsApp Business Profile Photos")) {
                                    List folderFiles = Arrays.asList(mediaFolder.listFiles());
                                    for (int fileIndex = 0; fileIndex < folderFiles.size(); fileIndex++) {
                                        mediaListFragment.mediaUris.add(((DocumentFile) folderFiles.get(fileIndex)).getUri());
                                    }
                                }
                            } else if (VERSION_WhatsCleanerMainActivity.selectedCategory.equals("Status")) {
                                // Statuses use the same .Statuses folder name as the main variant.
                                if (mediaFolder.getName().equals(".Statuses")) {
                                    List folderFiles = Arrays.asList(mediaFolder.listFiles());
                                    for (int fileIndex = 0; fileIndex < folderFiles.size(); fileIndex++) {
                                        DocumentFile folderFile = (DocumentFile) folderFiles.get(fileIndex);
                                        if (!folderFile.isDirectory()) {
                                            if (!folderFile.getName().equals(".nomedia")) {
                                                mediaListFragment.mediaUris.add(folderFile.getUri());
                                            }
                                        }
                                    }
                                }
                            } else if (VERSION_WhatsCleanerMainActivity.selectedCategory.equals("WallPaper") && mediaFolder.getName().equals("WallPaper")) {
                                List folderFiles = Arrays.asList(mediaFolder.listFiles());
                                for (int fileIndex = 0; fileIndex < folderFiles.size(); fileIndex++) {
                                    DocumentFile folderFile = (DocumentFile) folderFiles.get(fileIndex);
                                    if (!folderFile.isDirectory()) {
                                        if (!folderFile.getName().equals(".nomedia")) {
                                            mediaListFragment.mediaUris.add(folderFile.getUri());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Installs a two-column grid before the list is rebuilt; setHasFixedSize tells
            // RecyclerView that item changes don't alter its own size.
            mediaListFragment.recyclerView.setLayoutManager(new GridLayoutManager(mediaListFragment.getActivity(), 2));
            mediaListFragment.recyclerView.setHasFixedSize(true);
            if (Build.VERSION.SDK_INT > 29) {
                // A new list object replaces the one cleared above, and each URI found by the walk
                // becomes one MediaItem.
                MediaListFragment.mediaList = new ArrayList<>();
                int index = 0;
                while (true) {
                    // The exit test sits at the top of the loop, so the view update and adapter
                    // creation run once, after the last URI is converted; with zero URIs they run
                    // on the first pass.
                    if (index >= mediaListFragment.mediaUris.size()) {
                        // The values are View constants: 8 is GONE, 0 is VISIBLE, 4 is INVISIBLE.
                        // An empty result shows the no-data layout and hides the grid and delete
                        // button, while the select icon keeps its space.
                        if (MediaListFragment.mediaList.size() != 0) {
                            mediaListFragment.noDataLayout.setVisibility(8);
                            mediaListFragment.recyclerView.setVisibility(0);
                            mediaListFragment.deleteView.setVisibility(0);
                            mediaListFragment.selectView.setVisibility(0);
                        } else {
                            mediaListFragment.recyclerView.setVisibility(8);
                            mediaListFragment.noDataLayout.setVisibility(0);
                            mediaListFragment.deleteView.setVisibility(8);
                            mediaListFragment.selectView.setVisibility(4);
                        }
                        // The dialog shown before the walk is dismissed here.
                        mediaListFragment.progressDialog.dismiss();
                        FragmentActivity hostActivity = mediaListFragment.getActivity();
                        ArrayList<MediaItem> items = MediaListFragment.mediaList;
                        // A fresh MediaAdapter over the new static list replaces the fragment's
                        // adapter instead of notifying the old one.
                        mediaListFragment.adapter = new MediaAdapter(hostActivity, items);
                        mediaListFragment.recyclerView.setAdapter(mediaListFragment.adapter);
                        break;
                    }
                    // If converting a URI throws, the trace is printed and break leaves the loop
                    // without reaching the view-update branch above.
                    try {
                        Uri uri = mediaListFragment.mediaUris.get(index);
                        MediaItem item = new MediaItem();
                        // path is the URI's whole string wrapped in a File and made absolute, not
                        // a filesystem path; name is the last segment of the URI's path as File
                        // splits it.
                        item.path = new File(uri.toString()).getAbsolutePath();
                        item.name = new File(uri.getPath()).getName();
                        item.uri = uri;
                        // New items copy the static select-all flag, which this listener never
                        // resets, so they come back selected if select-all was on.
                        item.selected = MediaListFragment.isSelected;
                        item.isDeleted = false;
                        MediaListFragment.mediaList.add(item);
                        index++;
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                }
            }
        } else {
            // At API 29 or below, the kept items replace the contents of the same static list
            // object, and the existing adapter is told to redraw.
            MediaListFragment.mediaList.clear();
            MediaListFragment.mediaList.addAll(arrayList);
            // Only the empty case changes visibility here; a non-empty result leaves the views as
            // they were.
            if (MediaListFragment.mediaList.size() == 0) {
                mediaListFragment.noDataLayout.setVisibility(0);
                mediaListFragment.recyclerView.setVisibility(8);
                mediaListFragment.deleteView.setVisibility(8);
                mediaListFragment.selectView.setVisibility(4);
            }
            mediaListFragment.adapter.notifyDataSetChanged();
        }
        // Runs on every path, including the nothing-selected toast, so the adapter's static
        // selection mode and count are cleared after each click.
        MediaAdapter.selectionMode = false;
        MediaAdapter.selectedCount = 0;
    }
}
