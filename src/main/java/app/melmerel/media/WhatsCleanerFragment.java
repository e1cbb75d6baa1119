/*
 * Lists the files of one storage folder, audio or databases as chosen by
 * VERSION_WhatsCleanerMainActivity.selectedCategory, into the static files list shown through a
 * FileListAdapter. Below API 30, onViewCreated calls showFiles, which runs loadFiles to build a
 * folder path from category, mode and isNormalWhatsapp and read it with java.io.File. From API 30,
 * onViewCreated starts LoadFilesTask. Its background step walks the first persisted tree URI into
 * selectedUris, and its onPostExecute turns those URIs into items on the main thread. onStop
 * clears playback flags, releases the adapter's player and resets the static selection state.
 */
package app.melmerel.media;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.ralvezo.gbdownloadapk.R;
import com.ralvezo.gbdownloadapk.version_Other.version_whatsCleaner.VERSION_WhatsCleanerMainActivity;

import app.ads.AdManager;
import app.cleaner.ui.FileListAdapter;
import app.uri.PathResolver;
import model.MediaItem;
import util.PackageChecker;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public class WhatsCleanerFragment extends Fragment {
    /**
     * Selection given to items built by LoadFilesTask; reset to FALSE in onStop.
     */
    public static Boolean selectAll = Boolean.FALSE;
    /**
     * Static and shared. onViewCreated, loadFiles and onPostExecute each assign a new list, so a
     * reference taken earlier keeps the older contents.
     */
    public static ArrayList<MediaItem> files;
    public View rootView;
    /**
     * Only compared against "Sent"; any other value, this default included, selects the received
     * folder.
     */
    public String mode = "Receive";
    public File storageDir = new File(Environment.getExternalStorageDirectory() + "/Whatsapp/Databases/");
    /**
     * Picks the standard or business folder names. onViewCreated sets it true when the standard
     * package is installed, even if both are; otherwise it stays false.
     */
    public boolean isNormalWhatsapp = false;
    /**
     * Scratch values from the loadFiles loop; afterwards they hold the last listed entry.
     */
    public String name, path;
    public File[] fileList;
    public File currentDir;
    public RecyclerView recyclerView;
    public FileListAdapter adapter;
    public ImageView deleteImage, selectAllImage;
    public Button sentButton, receiveButton;
    public RelativeLayout noDataLayout;
    public LinearLayout receiveSentLayout;
    public PathResolver pathHelper;
    public ProgressDialog progressDialog;
    /**
     * Appended to by LoadFilesTask on its background thread and read in onPostExecute, so it must
     * be non-null before the task starts.
     */
    public ArrayList<Uri> selectedUris;


    @Override
    public final void onResume() {
        super.onResume();
        // files was assigned in onViewCreated, which runs before onResume; the ad is shown only
        // when the list already has entries.
        if (files.size() > 0) {
            AdManager adManager = AdManager.getInstance(requireActivity());
            adManager.showNativeAdOnResume(requireActivity(), (NativeAdLayout) rootView.findViewById(R.id.native_container),
                    (ImageView) rootView.findViewById(R.id.native_space_img), false, AdManager.SIZE_MEDIUM);
        }
    }

    @SuppressLint("WrongConstant")
    public final void loadFiles(boolean check) {

        String directory = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            // Audio picks the audio folder or its Sent subfolder by mode. Every other category
            // uses the Databases folder and hides the receive/sent tabs.
            if (VERSION_WhatsCleanerMainActivity.selectedCategory.equals("Audio")) {
                if (mode.equals("Sent")) {
                    if (isNormalWhatsapp) {
                        directory = "/Whatsapp/Media/Whatsapp Audio/Sent/";
                    } else {
                        directory = "/WhatsApp Business/Media/WhatsApp Business Audio/Sent/";
                    }
                } else {
                    if (isNormalWhatsapp) {
                        directory = "/Whatsapp/Media/Whatsapp Audio/";
                    } else {
                        directory = "/WhatsApp Business/Media/WhatsApp Business Audio/";
                    }
                }
            } else {
                receiveSentLayout.setVisibility(View.GONE);
                if (isNormalWhatsapp) {
                    directory = "/Whatsapp/Databases/";
                } else {
                    directory = "/WhatsApp Business/Databases/";
                }
            }
            folderName = directory;
            // Only API level 30 exactly puts the folder under Android/media/<package> on external
            // storage; other levels place it directly under the storage root.
            if (Build.VERSION.SDK_INT == 30) {
                storageDir = new File(Environment.getExternalStorageDirectory() + "/Android/media/com.whatsapp" + directory);
            } else {
                storageDir = new File(Environment.getExternalStorageDirectory() + directory);
            }
            // java.io.File drops the trailing separator, so currentDir names the same folder as
            // storageDir.
            currentDir = new File(storageDir + File.separator);

        } else {
            // With no mounted storage currentDir keeps its previous value, which is null on the
            // first call; the list then comes out empty.
            Toast.makeText(getActivity(), "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
        }

        // Emptied first, so a missing folder or a failed listing shows no files rather than the
        // previous folder's.
        files = new ArrayList<>();
        if (currentDir != null && currentDir.isDirectory()) {
            fileList = currentDir.listFiles();
            // listFiles returns null on an I/O error.
            if (fileList != null) {
                for (int i = 0; i < fileList.length; i++) {
                    path = fileList[i].getAbsolutePath();
                    name = fileList[i].getName();
                    // The Sent and Private subfolders and the .nomedia marker never become items;
                    // each other entry gets selected = check and playing = false.
                    if (!name.toString().equals("Sent") && !name.toString().equals("Private") && !name.toString().equals(".nomedia")) {
                        MediaItem file = new MediaItem();
                        file.path = path;
                        file.name = name;
                        file.selected = check;
                        file.playing = false;
                        files.add(file);
                    }
                }
            }

        }
    }


    @SuppressLint("WrongConstant")
    public final void showFiles(String value, boolean check) {

        // Only the value "checked" loads items pre-selected; "onCreate" or any other string loads
        // them unselected.
        if (value.equals("checked")) {
            loadFiles(true);
        } else {
            loadFiles(false);
        }
        ImageView textView = rootView.findViewById(R.id.text);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The view cache is sized to the item count, so no row view is recycled while scrolling.
        recyclerView.setItemViewCacheSize(files.size());
        adapter = new FileListAdapter(getActivity(), files);
        recyclerView.setAdapter(adapter);
        // Visibility follows the adapter's item count: either the rows with the delete and
        // select-all controls, or the no-data layout.
        if (adapter.getItemCount() > 0) {
            noDataLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            deleteImage.setVisibility(View.VISIBLE);
            selectAllImage.setVisibility(View.VISIBLE);
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            deleteImage.setVisibility(View.GONE);
            selectAllImage.setVisibility(View.INVISIBLE);
        }
    }

    public String folderName = "";

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pathHelper = new PathResolver();
        // rootView was set in onCreateView, which the fragment lifecycle runs before
        // onViewCreated.
        ImageView goBack = rootView.findViewById(R.id.iv_back);
        goBack.setVisibility(View.GONE);

        noDataLayout = rootView.findViewById(R.id.nodata);
        ImageView textView = rootView.findViewById(R.id.text);
        recyclerView = rootView.findViewById(R.id.imgGridRecyclerView);
        deleteImage = rootView.findViewById(R.id.delete);
        selectAllImage = rootView.findViewById(R.id.chkSelect);
        sentButton = rootView.findViewById(R.id.btnSent);
        receiveButton = rootView.findViewById(R.id.btnReceive);
        receiveSentLayout = rootView.findViewById(R.id.llReceiveSent);

        deleteImage.setImageResource(R.drawable.version_delete);

        final Handler handler = new Handler();
        // The updater's first run comes one second after view creation, and it is also handed the
        // handler.
        handler.postDelayed(new CleanerCheckIconUpdater(this, handler), 1000);
        files = new ArrayList<>();
        PackageManager packageManager = getActivity().getPackageManager();
        // The standard package is checked first, so it wins when both are installed.
        if (PackageChecker.isInstalled(packageManager, "com.whatsapp")) {
            isNormalWhatsapp = true;
        } else if (PackageChecker.isInstalled(packageManager, "com.whatsapp.w4b")) {
            isNormalWhatsapp = false;
        }

        if (VERSION_WhatsCleanerMainActivity.selectedCategory.equals("Database")) {
            receiveSentLayout.setVisibility(View.GONE);
        }

        // API 30 and up loads through the storage access framework off the main thread. A spinner
        // that outside touches cannot close stays up until onPostExecute or onCancelled dismisses
        // it.
        if (Build.VERSION.SDK_INT > 29) {

            progressDialog = new ProgressDialog(getActivity(), R.style.AppCompatAlertDialogStyle);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setTitle("Loading");
            progressDialog.setMessage("Loading Files. Please wait...");
            progressDialog.setIndeterminate(true);
            progressDialog.setCanceledOnTouchOutside(false);
            noDataLayout.setVisibility(View.GONE);
            // selectedUris and files are emptied before the task starts because the background
            // walk only appends.
            selectedUris = new ArrayList<>();
            files.clear();
            progressDialog.show();

            new LoadFilesTask().execute();
        } else {
            // Below API 30 the folder is read synchronously, with unselected items.
            showFiles("onCreate", false);

        }
        sentButton.setOnClickListener(new CleanerSentClickListener(this));
        receiveButton.setOnClickListener(new CleanerReceiveClickListener(this));
        deleteImage.setOnClickListener(new CleanerDeleteClickListener(this));
        selectAllImage.setOnClickListener(new CleanerSelectAllClickListener(this));
        // On API 30 and up files was just cleared and the task cannot have delivered yet, so the
        // ad is shown here only on older levels with a non-empty folder.
        if (files.size() > 0) {
            AdManager adManager = AdManager.getInstance(requireActivity());
            adManager.showNativeAd(requireActivity(), (NativeAdLayout) rootView.findViewById(R.id.native_container),
                    (ImageView) rootView.findViewById(R.id.native_space_img), false, AdManager.SIZE_MEDIUM);
        }
    }

    @Override
    public final void onStop() {
        // Playback flags are cleared before the player is released, and notifyDataSetChanged
        // redraws the rows with them off.
        for (int i = 0; i < files.size(); i++) {
            files.get(i).playing = false;
        }
        // adapter is still null while LoadFilesTask has not finished.
        if (adapter != null) {
            adapter.releasePlayer();
            adapter.notifyDataSetChanged();
        }
        super.onStop();
        // Static selection state is reset so the next view of the list starts with nothing
        // selected.
        FileListAdapter.selectionMode = false;
        FileListAdapter.selectedCount = 0;
        selectAll = Boolean.FALSE;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without attaching, since the fragment manager attaches it; kept in rootView for
        // onViewCreated and onResume.
        View view = layoutInflater.inflate(R.layout.version_fragment_whats_cleaner_database, viewGroup, false);
        this.rootView = view;
        return view;
    }

    /**
     * Inner class, so it reads and writes the fragment's fields. doInBackground runs on a worker
     * thread and onPostExecute on the main thread.
     */
    public final class LoadFilesTask extends AsyncTask<String, String, String> {

        @Override
        public final String doInBackground(String... strings) {

            // The first persisted tree permission is the root, so one must exist, and getActivity
            // must still return the activity while this runs.
            for (DocumentFile documentNode : DocumentFile.fromTreeUri(getActivity(), getActivity().getContentResolver().getPersistedUriPermissions().get(0).getUri()).listFiles()) {
                // Audio walks from the root to its Media directory, then to the audio folder
                // matching isNormalWhatsapp. Sent mode takes the files inside the Sent subfolder,
                // skipping names ending in a dot and .nomedia. Other modes take the folder's
                // direct entries except Sent, Private and .nomedia.
                if (VERSION_WhatsCleanerMainActivity.selectedCategory.equals("Audio")) {
                    if (documentNode.isDirectory()) {
                        if (documentNode.getName().equals("Media")) {
                            if (isNormalWhatsapp) {
                                for (DocumentFile childNode : documentNode.listFiles()) {
                                    if (childNode.getName().equals("WhatsApp Audio")) {
                                        for (DocumentFile audioDirNode : childNode.listFiles()) {
                                            if (mode.equals("Sent")){
                                                if (audioDirNode.getName().equals("Sent")) {
                                                    for (DocumentFile audioFileDirNode : audioDirNode.listFiles()) {
                                                        if (!audioFileDirNode.getName().endsWith(".") && !audioFileDirNode.getName().equals(".nomedia")) {
                                                            selectedUris.add(audioFileDirNode.getUri());
                                                        }
                                                    }
                                                }
                                            } else  if (!audioDirNode.getName().equals("Sent") && !audioDirNode.getName().equals("Private") && !audioDirNode.getName().equals(".nomedia")) {
                                                selectedUris.add(audioDirNode.getUri());
                                            }
                                        }
                                    }
                                }
                            } else {
                                for (DocumentFile childNode : documentNode.listFiles()) {
                                    if (childNode.getName().equals("WhatsApp Business Audio")) {
                                        for (DocumentFile audioDirNode : childNode.listFiles()) {
                                            if (mode.equals("Sent")){
                                                if (audioDirNode.getName().equals("Sent")) {
                                                    for (DocumentFile audioFileDirNode : audioDirNode.listFiles()) {
                                                        if (!audioFileDirNode.getName().endsWith(".") && !audioFileDirNode.getName().equals(".nomedia")) {
                                                            selectedUris.add(audioFileDirNode.getUri());
                                                        }
                                                    }
                                                }
                                            } else  if (!audioDirNode.getName().equals("Sent") && !audioDirNode.getName().equals("Private") && !audioDirNode.getName().equals(".nomedia")) {
                                                selectedUris.add(audioDirNode.getUri());
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }
                } else {
                    // Any other category takes every entry of a root-level Databases folder
                    // without name filtering; Objects.equals tolerates a null name.
                    if (Objects.equals(documentNode.getName(), "Databases")) {
                        for (DocumentFile childNode : documentNode.listFiles()) {
                            selectedUris.add(childNode.getUri());
                        }
                    }
                }
            }
            // No result is needed, because onPostExecute reads selectedUris.
            return null;
        }



        @Override
        public final void onPostExecute(String aVoid) {
            // The dialog closes before the list is built from the URIs collected in the
            // background.
            progressDialog.dismiss();

            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            if (Build.VERSION.SDK_INT > 29) {
                files = new ArrayList<>();
                for (int i = 0; i < selectedUris.size(); i++) {
                    try {
                        Uri imageUri = selectedUris.get(i);

                        // The resolved path appears only in the debug log; the item's path comes
                        // from the URI string.
                        String realPath = pathHelper.getPath(getActivity(), imageUri);
                        Log.d("WhatsCleanerDatabaseTAG", "getData: " + imageUri.getPath() + " realpath " + realPath);
                        MediaItem file = new MediaItem();
                        file.uri = imageUri;
                        file.path = new File(imageUri.toString()).getAbsolutePath();
                        file.name = new File(imageUri.getPath()).getName();
                        // Boolean selectAll is unboxed into each item's selected flag.
                        file.selected = selectAll;
                        file.playing = false;
                        files.add(file);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failing URI is left out; the rest of the list is still built.
                        continue;
                    }

                }
                if (files.size() != 0) {
                    noDataLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    deleteImage.setVisibility(View.VISIBLE);
                    selectAllImage.setVisibility(View.VISIBLE);
                } else {
                    noDataLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    deleteImage.setVisibility(View.GONE);
                    selectAllImage.setVisibility(View.INVISIBLE);
                }
                // A new adapter replaces the previous one over the freshly assigned list.
                adapter = new FileListAdapter( getActivity(), files);
                recyclerView.setAdapter(adapter);

            }

        }

        @Override
        public final void onProgressUpdate(String... values) {
        }

        @Override
        public final void onCancelled() {
            super.onCancelled();
            progressDialog.dismiss();
        }

    }
}
