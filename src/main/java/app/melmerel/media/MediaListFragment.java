/*
 * Lists the media files of one WhatsApp or WhatsApp Business category in a two-column grid with
 * select and delete controls. The category comes from the static selectedCategory of
 * VERSION_WhatsCleanerMainActivity, the app from which package is installed, and the Sent or
 * Receive side from the mode field. On API 29 and below, onViewCreated calls setupAdapter, which
 * has loadMedia list a fixed folder under external storage into the static mediaList. Above API 29
 * it starts LoadMediaTask, which walks the first persisted tree URI with DocumentFile in the
 * background and builds mediaList in onPostExecute. The static selection flags are shared with
 * MediaAdapter and cleared in onStop.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.ralvezo.gbdownloadapk.R;
import com.ralvezo.gbdownloadapk.version_Other.version_whatsCleaner.VERSION_WhatsCleanerMainActivity;

import app.ads.AdManager;
import app.cleaner.ui.MediaAdapter;
import app.uri.PathResolver;
import model.MediaItem;
import util.PackageChecker;

import java.io.File;
import java.util.ArrayList;

/**
 * Holds the views, the chosen folder and the loaded items of one category screen; the listener
 * classes it hands itself to work on these public fields.
 */
public class MediaListFragment extends Fragment {

    /**
     * Static, so the one list is shared by every instance and read by onResume for the ad check;
     * each load replaces it with a new list instead of clearing the old one.
     */
    public static ArrayList<MediaItem> mediaList;
    /**
     * Static selection state that onPostExecute copies into each item; onStop sets it back to
     * false.
     */
    public static Boolean isSelected = false;
    public File mediaDir;
    public String filePath;
    public String fileName;
    public File[] files;
    public RecyclerView recyclerView;
    public RelativeLayout noDataLayout;
    public PathResolver mediaHelper;
    public View rootView;
    public ImageView selectView;
    public ImageView deleteView;
    public Button sentButton;
    public Button receiveButton;
    public LinearLayout receiveSentLayout;
    /**
     * Either "Receive" or "Sent"; only the exact value "Sent" selects the Sent subfolders, and any
     * other value is treated as Receive.
     */
    public String mode = "Receive";
    /**
     * Relative folder path chosen by loadMedia from category, app and mode; it stays empty if the
     * category matches none of the six names, so baseDir then points at the storage root or the
     * Android/media prefix itself.
     */
    public String mediaPath = "";
    /**
     * Stays false unless com.whatsapp is installed, so the Business paths are the default when
     * neither app is found.
     */
    public boolean isMainWhatsApp = false;
    public ProgressDialog progressDialog;
    public MediaAdapter adapter;
    /**
     * Filled only by LoadMediaTask on API 30 and above; onPostExecute turns each entry into one
     * MediaItem.
     */
    public ArrayList<Uri> mediaUris;
    /**
     * Category folder before the separator is appended; loadMedia derives mediaDir from it.
     */
    public File baseDir;


    @Override
    public void onResume() {
        super.onResume();
        // The native ad is requested again only when the last load found at least one item, so an
        // empty screen shows no ad.
        if (mediaList.size() > 0) {
            com.facebook.ads.NativeAdLayout nativeAdLayout = (NativeAdLayout) rootView.findViewById(R.id.native_container);
            ImageView native_space_img = (ImageView) rootView.findViewById(R.id.native_space_img);
            AdManager.getInstance(requireActivity()).showNativeAdOnResume(requireActivity(), nativeAdLayout, native_space_img, false, AdManager.SIZE_MEDIUM);
        }
    }

    @SuppressLint("WrongConstant")
    public void loadMedia(boolean isSelected) {
        Handler handler2 = new Handler();
        // Schedules CheckIconUpdater one second later on each load, in addition to the one posted
        // from onViewCreated.
        handler2.postDelayed(new CheckIconUpdater(this, handler2), 1000);
        // Without mounted external storage no path is chosen and only the error toast is shown.
        String storageState = Environment.getExternalStorageState();
        if (storageState.equals(Environment.MEDIA_MOUNTED)) {
            // Category names are compared exactly and case-sensitively; an unknown category leaves
            // mediaPath as it was.
            if (VERSION_WhatsCleanerMainActivity.selectedCategory.equals("Status")) {
                if (isMainWhatsApp) {
                    mediaPath = "/Whatsapp/Media/.Statuses/";
                } else {
                    mediaPath = "/WhatsApp Business/Media/.Statuses/";
                }
            } else if (VERSION_WhatsCleanerMainActivity.selectedCategory.equals("WallPaper")) {
                if (isMainWhatsApp) {
                    mediaPath = "/Whatsapp/Media/WallPaper/";
                } else {
                    mediaPath = "/WhatsApp Business/Media/WallPaper/";
                }
            } else if (VERSION_WhatsCleanerMainActivity.selectedCategory.equals("Image")) {
                // Sent exists only for Image, Gif and Video. Status, WallPaper and ProfilePhoto
                // ignore mode, as onViewCreated hides the Sent/Receive buttons for them.
                if (mode.equals("Sent")) {
                    if (isMainWhatsApp) {
                        mediaPath = "/Whatsapp/Media/Whatsapp Images/Sent/";
                    } else {
                        mediaPath = "/WhatsApp Business/Media/WhatsApp Business Images/Sent/";
                    }
                } else if (isMainWhatsApp) {
                    mediaPath = "/Whatsapp/Media/Whatsapp Images/";
                } else {
                    mediaPath = "/WhatsApp Business/Media/WhatsApp Business Images/";
                }
            } else if (VERSION_WhatsCleanerMainActivity.selectedCategory.equals("Gif")) {
                if (mode.equals("Sent")) {
                    if (isMainWhatsApp) {
                        mediaPath = "/Whatsapp/Media/Whatsapp Animated Gifs/Sent/";
                    } else {
                        mediaPath = "/WhatsApp Business/Media/WhatsApp Business Animated Gifs/Sent/";
                    }
                } else if (isMainWhatsApp) {
                    mediaPath = "/Whatsapp/Media/Whatsapp Animated Gifs/";
                } else {
                    mediaPath = "/WhatsApp Business/Media/WhatsApp Business Animated Gifs/";
                }
            } else if (VERSION_WhatsCleanerMainActivity.selectedCategory.equals("ProfilePhoto")) {
                if (isMainWhatsApp) {
                    mediaPath = "/Whatsapp/Media/Whatsapp Profile Photos/";
                } else {
                    mediaPath = "/WhatsApp Business/Media/WhatsApp Business Profile Photos/";
                }
            } else if (VERSION_WhatsCleanerMainActivity.selectedCategory.equals("Video")) {
                if (mode.equals("Sent")) {
                    if (isMainWhatsApp) {
                        mediaPath = "/Whatsapp/Media/Whatsapp Video/Sent/";
                    } else {
                        mediaPath = "/WhatsApp Business/Media/WhatsApp Business Video/Sent/";
                    }
                } else if (isMainWhatsApp) {
                    mediaPath = "/Whatsapp/Media/Whatsapp Video/";
                } else {
                    mediaPath = "/WhatsApp Business/Media/WhatsApp Business Video/";
                }
            }
            // On API 30 the media folder is looked up under Android/media/com.whatsapp
            if (Build.VERSION.SDK_INT == 30) {
                // For example, category Video, mode Sent and main WhatsApp give
                // "/Whatsapp/Media/Whatsapp Video/Sent/", so on API 30 the folder is the storage
                // root plus "/Android/media/com.whatsapp/Whatsapp/Media/Whatsapp Video/Sent/".
                baseDir = new File(Environment.getExternalStorageDirectory() + "/Android/media/com.whatsapp" + mediaPath);
            } else {
                // Every API level other than 30, above it as well as below, uses the path straight
                // under the storage root.
                baseDir = new File(Environment.getExternalStorageDirectory() + mediaPath);
            }
            // Appending the separator does not change which folder a File names, so mediaDir and
            // baseDir refer to the same directory.
            mediaDir = new File(baseDir + File.separator);
        } else {
            Toast.makeText(getActivity(), "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
        }
        // Emptied first, so a missing folder or a failed listing shows no media rather than the
        // previous folder's.
        mediaList = new ArrayList<>();
        // If storage is not mounted, mediaDir keeps whatever it held before. On a first call it is
        // still null, and the list stays empty.
        if (mediaDir != null && mediaDir.isDirectory()) {
            files = mediaDir.listFiles();
            // listFiles returns null on an I/O error or missing permission.
            if (files != null) {
                // Walks files by index; only regular names with a listed extension become items,
                // and subfolders such as Sent are skipped unless their name ends with one of them.
                int i = 0;
                while (true) {
                    File[] fileArr = files;
                    if (i >= fileArr.length) {
                        break;
                    }
                    filePath = fileArr[i].getAbsolutePath();
                    fileName = files[i].getName();
                    // endsWith is case-sensitive, so "IMG-1.jpg" is kept while "IMG-1.JPG",
                    // ".nomedia" or "a.opus" are skipped.
                    if (fileName.endsWith(".png") || fileName.endsWith(".jpg") || fileName.endsWith(".jpeg") || fileName.endsWith(".png") || fileName.endsWith(".gif") || fileName.endsWith(".mp4")) {
                        MediaItem mediaItem = new MediaItem();
                        mediaItem.path = filePath;
                        mediaItem.name = fileName;
                        // All items of one load share the same flag, which is how select-all and
                        // unselect-all are applied by reloading.
                        mediaItem.selected = isSelected;
                        mediaList.add(mediaItem);
                    }
                    i++;
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views below are looked up on rootView, which onCreateView has already inflated.
        mediaHelper = new PathResolver();

        ImageView ivBack = (ImageView) rootView.findViewById(R.id.iv_back);
        ivBack.setVisibility(View.GONE);

        noDataLayout = (RelativeLayout) rootView.findViewById(R.id.nodata);
        ImageView empty = (ImageView) rootView.findViewById(R.id.text);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.imgGridRecyclerView);
        deleteView = (ImageView) rootView.findViewById(R.id.delete);
        selectView = (ImageView) rootView.findViewById(R.id.chkSelect);
        sentButton = (Button) rootView.findViewById(R.id.btnSent);
        receiveButton = (Button) rootView.findViewById(R.id.btnReceive);
        receiveSentLayout = (LinearLayout) rootView.findViewById(R.id.llReceiveSent);
        deleteView.setImageResource(R.drawable.version_delete);
        // A second CheckIconUpdater is posted from loadMedia, so on the setupAdapter path two run
        // one second after creation.
        Handler handler = new Handler();
        handler.postDelayed(new CheckIconUpdater(this, handler), 1000);
        // Starts empty so the ad check at the end sees no items until a load has filled the list.
        mediaList = new ArrayList<>();

        PackageManager pm = getActivity().getPackageManager();
        // If both apps are installed, main WhatsApp wins because it is checked first.
        if (PackageChecker.isInstalled(pm, "com.whatsapp")) {
            isMainWhatsApp = true;
        } else if (PackageChecker.isInstalled(pm, "com.whatsapp.w4b")) {
            isMainWhatsApp = false;
        }



        // From API 30 on, the folders are read through the granted document tree, with a spinner
        // that cannot be dismissed by touching outside it.
        if (Build.VERSION.SDK_INT > 29) {
            progressDialog = new ProgressDialog(getActivity(), R.style.AppCompatAlertDialogStyle);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setTitle("Loading");
            progressDialog.setMessage("Loading Files. Please wait...");
            progressDialog.setIndeterminate(true);
            progressDialog.setCanceledOnTouchOutside(false);
            // The empty-state view is hidden while loading, so it does not flash before
            // onPostExecute decides which view to show.
            noDataLayout.setVisibility(View.GONE);
            // Fresh URI list per view creation, so entries from an earlier view are not counted
            // twice.
            mediaUris = new ArrayList<>();
            mediaList.clear();
            progressDialog.show();
            // The task runs asynchronously, so mediaList is still empty when the ad check below
            // runs. On this path the ad is requested only from onResume.
            new LoadMediaTask().execute(new String[0]);
        } else {
            // This load runs on the main thread, so mediaList is filled before the ad check below.
            setupAdapter("onCreate", false);
        }

        // These three categories have no Sent folder in loadMedia, so the Sent/Receive switch is
        // hidden for them.
        if (VERSION_WhatsCleanerMainActivity.selectedCategory.equals("Status") || VERSION_WhatsCleanerMainActivity.selectedCategory.equals("WallPaper") || VERSION_WhatsCleanerMainActivity.selectedCategory.equals("ProfilePhoto")) {
            receiveSentLayout.setVisibility(View.GONE);
        }
        // Each listener gets this fragment and works through its public fields and methods.
        sentButton.setOnClickListener(new SentTabClickListener(this));

        receiveButton.setOnClickListener(new ReceiveTabClickListener(this));

        deleteView.setOnClickListener(new DeleteSelectedListener(this));

        selectView.setOnClickListener(new MediaSelectAllClickListener(this));


        // On the API 29 path this sees the list setupAdapter just built; on the task path it is
        // still empty.
        if (mediaList.size() > 0) {
            com.facebook.ads.NativeAdLayout nativeAdLayout = (NativeAdLayout) rootView.findViewById(R.id.native_container);
            ImageView native_space_img = (ImageView) rootView.findViewById(R.id.native_space_img);
            AdManager.getInstance(requireActivity()).showNativeAd(requireActivity(), nativeAdLayout, native_space_img, false, AdManager.SIZE_MEDIUM);
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // MediaAdapter keeps its selection mode and count in static fields, so they are cleared
        // here to keep them from carrying over to the next screen that uses the adapter.
        MediaAdapter.selectionMode = false;
        MediaAdapter.selectedCount = 0;
        isSelected = false;
    }

    @SuppressLint("WrongConstant")
    public void setupAdapter(String type, boolean isSelected) {
        // Every branch makes the same loadMedia call, so type does not change the result.
        if (type.equals("checked")) {
            loadMedia(isSelected);
        } else if (type.equals("unChecked")) {
            loadMedia(isSelected);
        } else {
            loadMedia(isSelected);
        }
        ImageView empty = (ImageView) rootView.findViewById(R.id.text);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.imgGridRecyclerView);
        // Two columns; a new layout manager and adapter are set on each call, so the grid is
        // rebuilt from scratch.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setHasFixedSize(true);
        // The adapter receives the list built by the loadMedia call just above.
        adapter = new MediaAdapter(getActivity(), mediaList);
        recyclerView.setAdapter(adapter);
        // With items the grid, delete and select icons are shown; with none the grid and delete
        // icon are removed from layout, while the select icon is only made invisible and keeps its
        // space.
        if (adapter.getItemCount() > 0) {
            noDataLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            deleteView.setVisibility(View.VISIBLE);
            selectView.setVisibility(View.VISIBLE);

        } else {
            recyclerView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            deleteView.setVisibility(View.GONE);
            selectView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Every other method uses rootView, so it is inflated before onViewCreated, onResume or
        // setupAdapter run.
        rootView = layoutInflater.inflate(R.layout.version_fragment_whats_cleaner_status, viewGroup, false);
        return rootView;
    }

    /**
     * Runs the tree walk off the main thread; it shares mediaUris, mode, isMainWhatsApp and the
     * views with the fragment, so it needs the fragment attached both while running and when it
     * finishes.
     */
    public class LoadMediaTask extends AsyncTask {
        // Walks the "Media" folder of the persisted tree URI and collects the entries of the selected category
        @Override
        public Object doInBackground(Object[] voidArr) {
            // Uses the first persisted URI permission of the app as the root and looks at its
            // direct children only.
            for (DocumentFile aChild : DocumentFile.fromTreeUri(getActivity(), getActivity().getContentResolver().getPersistedUriPermissions().get(0).getUri()).listFiles()) {
                // Only a direct child folder named exactly "Media" is searched; several such
                // folders would each be walked and their entries appended.
                if (aChild.isDirectory() && aChild.getName().equals("Media")) {
                    // Business folder names are matched here; the else branch below uses the main
                    // WhatsApp names, mirroring the choice loadMedia makes.
                    if (!isMainWhatsApp) {
                        for (DocumentFile iChild: aChild.listFiles()) {
                            if (VERSION_WhatsCleanerMainActivity.selectedCategory.equals("Image")) {
                                if (iChild.getName().equals("WhatsApp Business Images")) {
                                    for (DocumentFile chlidImages : iChild.listFiles()) {
                                        // Sent mode descends one level into the "Sent" folder and
                                        // lists its files; Receive mode takes the category
                                        // folder's own children instead.
                                        if (mode.equals("Sent")) {
                                            if (chlidImages.getName().equals("Sent")) {
                                                for (DocumentFile iChild1: chlidImages.listFiles()) {
                                                    // Skips names ending with a dot and the ".nomedia"
                                                    // marker.
                                                    if (!iChild1.getName().endsWith(".") && !iChild1.getName().equals(".nomedia")) {
                                                        mediaUris.add(iChild1.getUri());
                                                    }
                                                }
                                            }
                                        } else if (!chlidImages.getName().equals("Sent") && !chlidImages.getName().equals("Private")) {
                                            mediaUris.add(chlidImages.getUri());
                                        }
                                    }
                                }
                            } else if (VERSION_WhatsCleanerMainActivity.selectedCategory.equals("Video")) {
                                if (iChild.getName().equals("WhatsApp Business Video")) {
                                    for (DocumentFile chlidVideos: iChild.listFiles()) {
                                        if (mode.equals("Sent")) {
                                            if (chlidVideos.getName().equals("Sent")) {
                                                for (DocumentFile iChild1 : chlidVideos.listFiles()) {
                                                    if (!iChild1.getName().endsWith(".") && !iChild1.getName().equals(".nomedia")) {
                                                        mediaUris.add(iChild1.getUri());
                                                    }
                                                }
                                            }
                                        } else if (!chlidVideos.getName().equals("Sent") && !chlidVideos.getName().equals("Private")) {
                                            mediaUris.add(chlidVideos.getUri());
                                        }
                                    }
                                }
                            } else if (VERSION_WhatsCleanerMainActivity.selectedCategory.equals("Gif")) {
                                if (iChild.getName().equals("WhatsApp Business Animated Gifs")) {
                                    for (DocumentFile chlidGifs: iChild.listFiles()) {
                                        if (mode.equals("Sent")) {
                                            if (chlidGifs.getName().equals("Sent")) {
                                                for (DocumentFile iChild1: chlidGifs.listFiles()) {
                                                    if (!iChild1.getName().endsWith(".") && !iChild1.getName().equals(".nomedia")) {
                                                        mediaUris.add(iChild1.getUri());
                                                    }
                                                }
                                            }
                                        } else if (!chlidGifs.getName().equals("Sent") && !chlidGifs.getName().equals("Private")) {
                                            mediaUris.add(chlidGifs.getUri());
                                        }
                                    }
                                }
                            } else if (VERSION_WhatsCleanerMainActivity.selectedCategory.equals("ProfilePhoto")) {
                                // Profile photos are taken without any name or type filter.
                                if (iChild.getName().equals("WhatsApp Business Profile Photos")) {
                                    for (DocumentFile chlidGifs: iChild.listFiles()) {
                                        mediaUris.add(chlidGifs.getUri());
                                    }
                                }
                            } else if (VERSION_WhatsCleanerMainActivity.selectedCategory.equals("Status")) {
                                if (iChild.getName().equals(".Statuses")) {
                                    for (DocumentFile chlidGifs: iChild.listFiles()) {
                                        // Status entries skip directories, as
                                        // well as the ".nomedia" marker. Only direct children of
                                        // ".Statuses" are listed.
                                        if (!chlidGifs.isDirectory() && !chlidGifs.getName().equals(".nomedia")) {
                                            mediaUris.add(chlidGifs.getUri());
                                        }
                                    }
                                }
                            } else if (VERSION_WhatsCleanerMainActivity.selectedCategory.equals("WallPaper")) {
                                if (iChild.getName().equals("WallPaper")) {
                                    for (DocumentFile chlidGifs : iChild.listFiles()) {
                                        if (!chlidGifs.isDirectory() && !chlidGifs.getName().equals(".nomedia")) {
                                            mediaUris.add(chlidGifs.getUri());
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        for (DocumentFile iChild: aChild.listFiles()) {
                            if (VERSION_WhatsCleanerMainActivity.selectedCategory.equals("Image")) {
                                if (iChild.getName().equals("WhatsApp Images")) {
                                    for (DocumentFile chlidImages: iChild.listFiles()) {
                                        if (mode.equals("Sent")) {
                                            if (chlidImages.getName().equals("Sent")) {
                                                for (DocumentFile iChild1 : chlidImages.listFiles()) {
                                                    if (!iChild1.getName().endsWith(".") && !iChild1.getName().equals(".nomedia")) {
                                                        mediaUris.add(iChild1.getUri());
                                                    }
                                                }
                                            }
                                        } else if (!chlidImages.getName().equals("Sent") && !chlidImages.getName().equals("Private")) {
                                            mediaUris.add(chlidImages.getUri());
                                        }
                                    }
                                }
                            } else if (VERSION_WhatsCleanerMainActivity.selectedCategory.equals("Video")) {
                                if (iChild.getName().equals("WhatsApp Video")) {
                                    for (DocumentFile chlidVideos: iChild.listFiles()) {
                                        if (mode.equals("Sent")) {
                                            if (chlidVideos.getName().equals("Sent")) {
                                                for (DocumentFile iChild1 : chlidVideos.listFiles()) {
                                                    if (!iChild1.getName().endsWith(".") && !iChild1.getName().equals(".nomedia")) {
                                                        mediaUris.add(iChild1.getUri());
                                                    }
                                                }
                                            }
                                        } else if (!chlidVideos.getName().equals("Sent") && !chlidVideos.getName().equals("Private")) {
                                            mediaUris.add(chlidVideos.getUri());
                                        }
                                    }
                                }
                            } else if (VERSION_WhatsCleanerMainActivity.selectedCategory.equals("Gif")) {
                                if (iChild.getName().equals("WhatsApp Animated Gifs")) {
                                    for (DocumentFile chlidGifs: iChild.listFiles()) {
                                        if (mode.equals("Sent")) {
                                            if (chlidGifs.getName().equals("Sent")) {
                                                for (DocumentFile iChild1 : chlidGifs.listFiles()) {
                                                    if (!iChild1.getName().endsWith(".") && !iChild1.getName().equals(".nomedia")) {
                                                        mediaUris.add(iChild1.getUri());
                                                    }
                                                }
                                            }
                                        } else if (!chlidGifs.getName().equals("Sent") && !chlidGifs.getName().equals("Private")) {
                                            mediaUris.add(chlidGifs.getUri());
                                        }
                                    }
                                }
                            } else if (VERSION_WhatsCleanerMainActivity.selectedCategory.equals("ProfilePhoto")) {
                                if (iChild.getName().equals("WhatsApp Profile Photos")) {
                                    for (DocumentFile profilePhoto: iChild.listFiles()) {
                                        mediaUris.add(profilePhoto.getUri());
                                    }
                                }
                            } else if (VERSION_WhatsCleanerMainActivity.selectedCategory.equals("Status")) {
                                if (iChild.getName().equals(".Statuses")) {
                                    for (DocumentFile chLists: iChild.listFiles()) {
                                        if (!chLists.isDirectory() && !chLists.getName().equals(".nomedia")) {
                                            mediaUris.add(chLists.getUri());
                                        }
                                    }
                                }
                            } else if (VERSION_WhatsCleanerMainActivity.selectedCategory.equals("WallPaper")) {
                                if (iChild.getName().equals("WallPaper")) {
                                    for (DocumentFile elements: iChild.listFiles()) {
                                        if (!elements.isDirectory() && !elements.getName().equals(".nomedia")) {
                                            mediaUris.add(elements.getUri());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Object str) {
            // The dialog is dismissed before any other step, so it also closes if building the
            // list fails below.
            progressDialog.dismiss();

            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            recyclerView.setHasFixedSize(true);
            // This repeats the API check onViewCreated used to start the task, so the list is
            // built here only on the path that collected URIs.
            if (Build.VERSION.SDK_INT > 29) {
                mediaList = new ArrayList<>();
                // Builds one MediaItem per collected URI in the same order the walk found them.
                for (int i = 0; i < mediaUris.size(); i++) {
                    try {
                        Uri item = mediaUris.get(i);
                        MediaItem document = new MediaItem();
                        // The path is the URI string read as a file path, not a storage path; the
                        // uri field carries the usable reference.
                        document.path = new File(item.toString()).getAbsolutePath();
                        // The display name is the last segment of the URI's decoded path.
                        document.name = new File(item.getPath()).getName();
                        document.uri = item;
                        // Here isSelected is the static fragment field, not a parameter, so the
                        // selection state set by the listeners applies to every
                        // item.
                        document.selected = isSelected;
                        // Items from the tree walk are always marked as not sent, whichever mode
                        // was loaded.
                        document.isSent = false;
                        mediaList.add(document);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                // Same visibility rules as setupAdapter, chosen from the list size before the
                // adapter is attached.
                if (mediaList.size() != 0) {
                    noDataLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    deleteView.setVisibility(View.VISIBLE);
                    selectView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                    deleteView.setVisibility(View.GONE);
                    selectView.setVisibility(View.INVISIBLE);
                }
                // A new adapter is attached to the grid only after the list is complete.
                adapter = new MediaAdapter(getActivity(), mediaList);
                recyclerView.setAdapter(adapter);
            }
        }

        @Override
        public void onProgressUpdate(Object[] values) {
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            progressDialog.dismiss();
        }
    }
}
