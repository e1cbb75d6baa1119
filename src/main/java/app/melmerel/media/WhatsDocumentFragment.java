/*
 * Lists the document files of the chosen package's received or Sent documents folder in a
 * RecyclerView, with select-all and delete controls and a native ad. Up to API level 29,
 * refreshList and scanFiles read the folder directly from external storage. Above 29,
 * onViewCreated starts LoadDocumentsTask, which walks a persisted document tree in the background,
 * collects uris into selectedUris and builds the list in onPostExecute. Both paths fill the static
 * docItems, which SelectAllClickListener reads together with the static allSelected flag and
 * selectAllImage view; the CheckImageUpdater started here keeps that icon in step, and onStop
 * resets the shared selection state.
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
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.ralvezo.gbdownloadapk.R;

import java.io.File;
import java.util.ArrayList;

import app.ads.AdManager;
import app.cleaner.ui.DocumentAdapter;
import app.uri.PathResolver;
import model.MediaItem;
import util.PackageChecker;

public class WhatsDocumentFragment extends Fragment {

    public DocumentAdapter adapter;

    public RecyclerView recyclerView;

    public Button sentButton, receiveButton;

    public RelativeLayout noDataLayout;
    /**
     * This static list holds the documents currently shown. scanFiles and onPostExecute assign a
     * new list on each pass, and onViewCreated empties it before a tree load.
     */
    public static ArrayList<MediaItem> docItems;

    public File[] fileList;
    public File currentDir;
    /**
     * This value is only a default; scanFiles overwrites it on each scan while storage is mounted.
     */
    public File baseDir = new File(Environment.getExternalStorageDirectory() + "/Whatsapp/Media/Whatsapp Documents/");
    public String filePath;
    public String fileName;
    public ImageView deleteImage;

    public ProgressDialog progressDialog;
    /**
     * Holds Receive or Sent and picks the folder in both scanFiles and LoadDocumentsTask; any
     * value other than Sent is treated as Receive.
     */
    public String folderType = "Receive";
    public String subPath = "";
    /**
     * Set in onViewCreated from which package is installed. true selects the standard folder names
     * and false the business ones.
     */
    public boolean useWhatsApp = false;
    /**
     * This static flag is read by CheckImageUpdater for the icon and by SelectAllClickListener to
     * decide whether a click selects or clears.
     */
    public static Boolean allSelected = Boolean.FALSE;
    public static ImageView selectAllImage;
    /**
     * Filled by LoadDocumentsTask above API level 29; SelectAllClickListener rebuilds docItems
     * from it.
     */
    public ArrayList<Uri> selectedUris;
    public PathResolver uriResolver;

    public View rootView;

    @Override
    public final void onResume() {
        super.onResume();
        // The native ad is requested again each time the fragment returns to the foreground, using
        // the same containers as onViewCreated.
        AdManager.getInstance(requireActivity()).showNativeAdOnResume(requireActivity(), (NativeAdLayout) rootView.findViewById(R.id.native_container), (ImageView) rootView.findViewById(R.id.native_space_img)
                , false, AdManager.SIZE_MEDIUM);
    }

    /**
     * Only the argument "checked" scans with items selected; "unChecked", "onCreate" or any other
     * value scans them unselected. Each call installs a new LinearLayoutManager and a new
     * DocumentAdapter over the fresh docItems.
     */
    @SuppressLint("WrongConstant")
    public final void refreshList(String str) {
        if (str.equals("checked")) {
            scanFiles(true);
        } else if (str.equals("unChecked")) {
            scanFiles(false);
        } else {
            scanFiles(false);
        }
        ImageView noDataImage = (ImageView) rootView.findViewById(R.id.doctext);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.docGridRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        Log.e("Total", " " + docItems.size());
        adapter = new DocumentAdapter(getActivity(), docItems);
        recyclerView.setAdapter(adapter);
        // When there are items, delete and select-all are shown. When the list is empty,
        // select-all becomes INVISIBLE rather than GONE, so it keeps its place in the layout.
        if (docItems.size() > 0) {
            adapter.notifyDataSetChanged();
            recyclerView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            deleteImage.setVisibility(View.VISIBLE);
            selectAllImage.setVisibility(View.VISIBLE);
            return;
        }
        recyclerView.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
        deleteImage.setVisibility(View.GONE);
        selectAllImage.setVisibility(View.INVISIBLE);
    }

    /**
     * Rebuilds docItems from the direct children of currentDir, keeping only names with a listed
     * extension and giving each item the selected flag isCheck. The folder comes from folderType
     * and useWhatsApp. On API level 30 exactly it lies under Android/media of the first package;
     * otherwise it lies directly under external storage.
     */
    @SuppressLint("WrongConstant")
    public final void scanFiles(boolean isCheck) {
        String storageState = Environment.getExternalStorageState();
        boolean isAndroid11 = android.os.Build.VERSION.SDK_INT == 30;

        if (storageState.equals(Environment.MEDIA_MOUNTED)) {
            // For example, folderType Sent with useWhatsApp false gives the business documents
            // path ending in /Sent/. Any other folderType uses the documents folder itself.
            subPath = folderType.equals("Sent")
                    ? (useWhatsApp ? "/Whatsapp/Media/Whatsapp Documents/Sent/" : "/WhatsApp Business/Media/WhatsApp Business Documents/Sent/")
                    : (useWhatsApp ? "/Whatsapp/Media/Whatsapp Documents/" : "/WhatsApp Business/Media/WhatsApp Business Documents/");

            baseDir = isAndroid11
                    ? new File(Environment.getExternalStorageDirectory() + "/Android/media/com.whatsapp" + subPath)
                    : new File(Environment.getExternalStorageDirectory() + subPath);

            // If storage is not mounted this is not reassigned, so the previous currentDir is
            // used; on first call it is null and the list comes out empty.
            currentDir = new File(baseDir + File.separator);
        } else {
            Toast.makeText(getActivity(), "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
        }

        Log.e(" PAth: ", " " + currentDir);

        // Emptied first, so a missing folder (e.g. no Sent folder) shows no documents rather than
        // the previous folder's.
        docItems = new ArrayList<>();
        if (currentDir != null && currentDir.isDirectory()) {
            fileList = currentDir.listFiles();

            // listFiles returns null when the folder can't be read, and in that case docItems
            // stays empty.
            if (fileList != null) {
                for (int i = 0; i < fileList.length; i++) {
                    filePath = fileList[i].getAbsolutePath();
                    fileName = fileList[i].getName();
                    Log.e("Document", " else listfiles name: " + fileName);
                    // The suffix test runs on the bare file name and is case-sensitive, so
                    // Report.PDF is skipped.
                    if (fileName.endsWith(".xlsx") ||
                            fileName.endsWith(".jpeg") ||
                            fileName.endsWith(".xls") ||
                            fileName.endsWith(".ppt") ||
                            fileName.endsWith(".pptx") ||
                            fileName.endsWith(".pdf") ||
                            fileName.endsWith(".docx") ||
                            fileName.endsWith(".doc") ||
                            fileName.endsWith(".rar") ||
                            fileName.endsWith(".zip") ||
                            fileName.endsWith(".txt")) {

                        MediaItem mediaItem = new MediaItem();
                        mediaItem.path = filePath;
                        mediaItem.name = fileName;
                        mediaItem.selected = isCheck;
                        docItems.add(mediaItem);
                        Log.e(" PAth 2 : ", " " + docItems.size());
                    }
                }
            }
        }
    }

    /**
     * Walks the first persisted tree permission in the background. Inside the tree's Media folder
     * it opens the documents folder named for the chosen package. For Sent it adds the children of
     * that folder's Sent subfolder to selectedUris; for Receive it adds every child except the
     * Sent and Private entries. onPostExecute then turns those uris into docItems on the UI
     * thread.
     */
    public final class LoadDocumentsTask extends AsyncTask<String, String, String> {
        @Override
        public final String doInBackground(String... values) {
            Log.e("WhatsCleanerDocumentTAG", " values: " + values.length);
            // Requires at least one persisted uri permission; the first one in the list is taken
            // as the root of the walk.
            Uri treeUri = getActivity().getContentResolver().getPersistedUriPermissions().get(0).getUri();
            DocumentFile uiTree = DocumentFile.fromTreeUri(getActivity(), treeUri);

            for (DocumentFile uri : uiTree.listFiles()) {
                Log.e("WhatsCleanerDocumentTAG", "for: " + uri.getName());
                if (uri.isDirectory()) {
                    Log.e("WhatsCleanerDocumentTAG", " is dir");
                    if (uri.getName().equals("Media")) {
                        Log.e("WhatsCleanerDocumentTAG", " media");
                        if (useWhatsApp) {
                            for (DocumentFile Dnode : uri.listFiles()) {
                                Log.e("WhatsCleanerDocumentTAG", " list media files :" + Dnode.getName());
                                if (Dnode.getName().equals("WhatsApp Documents")) {
                                    Log.e("WhatsCleanerDocumentTAG", " list whatsapp documents : " + Dnode.getUri());
                                    for (DocumentFile audioFiles : Dnode.listFiles()) {
                                        Log.e("WhatsCleanerDocumentTAG", " audiofiles" + audioFiles.getName());
                                        if (folderType.equals("Sent")) {
                                            if (audioFiles.getName().equals("Sent")) {
                                                for (DocumentFile audios : audioFiles.listFiles()) {
                                                    // In Sent, names ending in a dot and the .nomedia
                                                    // marker are skipped. Receive adds children without
                                                    // this check and leaves the filtering to the
                                                    // extension test in onPostExecute.
                                                    if (!audios.getName().endsWith(".")) {
                                                        if (!audios.getName().equals(".nomedia")) {
                                                            selectedUris.add(audios.getUri());
                                                        }
                                                    }
                                                }
                                            }
                                        } else if (!audioFiles.getName().equals("Sent") && !audioFiles.getName().equals("Private")) {
                                            selectedUris.add(audioFiles.getUri());
                                        }
                                    }
                                }
                            }
                        } else {
                            for (DocumentFile Dnode : uri.listFiles()) {
                                Log.e("WhatsCleanerDocumentTAG", " list media files :" + Dnode.getName());
                                if (Dnode.getName().equals("WhatsApp Business Documents")) {
                                    Log.e("WhatsCleanerDocumentTAG", " list whatsapp documents : " + Dnode.getUri());
                                    for (DocumentFile audioFiles : Dnode.listFiles()) {
                                        Log.e("WhatsCleanerDocumentTAG", " audiofiles" + audioFiles.getName());
                                        if (folderType.equals("Sent")) {
                                            if (audioFiles.getName().equals("Sent")) {
                                                for (DocumentFile audios : audioFiles.listFiles()) {
                                                    if (!audios.getName().endsWith(".")) {
                                                        if (!audios.getName().equals(".nomedia")) {
                                                            selectedUris.add(audios.getUri());
                                                        }
                                                    }
                                                }
                                            }
                                        } else if (!audioFiles.getName().equals("Sent") && !audioFiles.getName().equals("Private")) {
                                            selectedUris.add(audioFiles.getUri());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The result is unused; all output goes into selectedUris.
            return null;
        }

        @Override
        public final void onProgressUpdate(String... values) {
        }

        /**
         * Runs on the UI thread once the walk finishes, and rebuilds the list only above API level
         * 29. Each uri whose string ends in a listed extension becomes an item whose selected flag
         * copies allSelected. A new DocumentAdapter is then set over the new docItems.
         */
        @Override
        public final void onPostExecute(String result) {
            progressDialog.dismiss();
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            recyclerView.setHasFixedSize(true);
            if (Build.VERSION.SDK_INT > 29) {
                docItems = new ArrayList<>();
                int i = 0;
                MediaItem model;
                while (i < selectedUris.size()) {
                    // Any exception while building items ends the method at once, before the
                    // empty-state views are updated and the adapter is set.
                    try {
                        Uri uri = selectedUris.get(i);
                        Log.d("WhatsCleanerDocumentTAG", "getData: ".concat(String.valueOf(selectedUris.get(i))));
                        if (uri.toString().endsWith(".xlsx") ||
                                uri.toString().endsWith(".jpeg") ||
                                uri.toString().endsWith(".xls") ||
                                uri.toString().endsWith(".pdf") ||
                                uri.toString().endsWith(".ppt") ||
                                uri.toString().endsWith(".pptx") ||
                                uri.toString().endsWith(".docx") ||
                                uri.toString().endsWith(".doc") ||
                                uri.toString().endsWith(".rar") ||
                                uri.toString().endsWith(".zip") ||
                                uri.toString().endsWith(".txt")) {

                            model = new MediaItem();
                            model.uri = uri;
                            model.path = new File(uri.toString()).getAbsolutePath();
                            // The name is the last segment of the decoded uri path, while the path
                            // is taken from the full uri string.
                            model.name = new File(uri.getPath()).getName();
                            model.selected = allSelected;
                            docItems.add(model);
                        }
                        i++;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                // Shows the same views as refreshList: the list, delete and select-all when there
                // are items; otherwise the empty-state layout, with select-all INVISIBLE.
                if (docItems.size() != 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                    deleteImage.setVisibility(View.VISIBLE);
                    selectAllImage.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                    deleteImage.setVisibility(View.GONE);
                    selectAllImage.setVisibility(View.INVISIBLE);
                }
                adapter = new DocumentAdapter(getActivity(), docItems);
                recyclerView.setAdapter(adapter);
            }
        }

        @Override
        public final void onCancelled() {
            super.onCancelled();
            progressDialog.dismiss();
        }
    }

    /**
     * Binds views from rootView, so onCreateView must have run first. It then picks the package
     * and loads the list, above API level 29 through LoadDocumentsTask behind a progress dialog,
     * otherwise synchronously through refreshList. Finally it starts the CheckImageUpdater loop
     * and attaches the tab, delete and select-all listeners.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AdManager.getInstance(requireActivity()).showNativeAd(requireActivity(), (NativeAdLayout) rootView.findViewById(R.id.native_container), (ImageView) rootView.findViewById(R.id.native_space_img)
                , false, AdManager.SIZE_MEDIUM);
        uriResolver = new PathResolver();
        (rootView.findViewById(R.id.iv_back)).setVisibility(View.GONE);


        noDataLayout = rootView.findViewById(R.id.docnodata);
        ImageView noDataImage = rootView.findViewById(R.id.doctext);

        sentButton = rootView.findViewById(R.id.btnSent);
        receiveButton = rootView.findViewById(R.id.btnReceive);
        LinearLayout tabLayout = rootView.findViewById(R.id.llReceiveSent);
        deleteImage = rootView.findViewById(R.id.delete);

        recyclerView = rootView.findViewById(R.id.docGridRecyclerView);

        // Both lists must exist before any load or listener writes to them.
        selectedUris = new ArrayList<>();
        docItems = new ArrayList<>();
        selectAllImage = rootView.findViewById(R.id.chkSelect);

        deleteImage.setImageResource(R.drawable.version_delete);
        selectAllImage.setVisibility(View.VISIBLE);

        PackageManager packageManager = getActivity().getPackageManager();

        // If the first package is installed it takes priority. If neither package is installed,
        // useWhatsApp keeps its default of false.
        if (PackageChecker.isInstalled(packageManager, "com.whatsapp")) {
            useWhatsApp = true;
        } else if (PackageChecker.isInstalled(packageManager, "com.whatsapp.w4b")) {
            useWhatsApp = false;
        }

        if (Build.VERSION.SDK_INT > 29) {

            FragmentActivity hostActivity = getActivity();

            // The progress dialog is created only on this branch, so at API level 29 and below
            // progressDialog stays null.
            progressDialog = new ProgressDialog(hostActivity, R.style.AppCompatAlertDialogStyle);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setTitle("Loading");
            progressDialog.setMessage("Loading Files. Please wait...");
            progressDialog.setIndeterminate(true);
            progressDialog.setCanceledOnTouchOutside(false);

            noDataLayout.setVisibility(View.GONE);

            // The task starts from a fresh uri list and an empty docItems.
            selectedUris = new ArrayList<>();
            docItems.clear();
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            recyclerView.setHasFixedSize(true);
            progressDialog.show();
            new LoadDocumentsTask().execute();
        }else {
            refreshList("onCreate");
        }

        // The Handler uses the main thread's looper, since view creation runs there. The first
        // icon refresh comes after one second and then repeats every 100 ms.
        Handler handler = new Handler();
        handler.postDelayed(new CheckImageUpdater(handler), 1000);

        sentButton.setOnClickListener(new SentTabListener(this));

        receiveButton.setOnClickListener(new ReceiveTabListener(this));
        deleteImage.setOnClickListener(new DeleteFilesListener(this));
        selectAllImage.setOnClickListener(new SelectAllClickListener(this));

    }

    @Override
    public final void onStop() {
        // The static selection state is cleared on stop, so a returning view starts with nothing
        // selected and the polled icon shows unchecked.
        super.onStop();
        DocumentAdapter.selectionMode = false;
        DocumentAdapter.selectedCount = 0;
        allSelected = Boolean.FALSE;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every other method finds its views through rootView, so this inflation has to come
        // before them.
        rootView = inflater.inflate(R.layout.version_fragment_whats_cleaner_document, container, false);
        return rootView;
    }
}
