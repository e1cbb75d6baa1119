/*
 * Shows a list of "popular" bios parsed from a bundled JSON asset, with ads, a search button and
 * an overflow menu around it. onCreate binds the views and click handlers and starts loadGsonData.
 * That task parses the asset off the main thread into the static VERSION_Bio_Util.response. It
 * then hands the popular list to the adapter on the recycler view, or closes the activity if
 * nothing could be parsed. onResume rebuilds the rotating animation ad, reloads the data and
 * re-shows the native ad. Most navigation waits for the callback of AdManager.showForwardAd before
 * starting the target screen.
 */
package com.ralvezo.gbdownloadapk.ChatStyle.Bio.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAdLayout;
import com.ralvezo.gbdownloadapk.ChatStyle.Bio.adapters.VERSION_Bio_BothBiosAdapter;
import com.ralvezo.gbdownloadapk.ChatStyle.Bio.dataclass.VERSION_SQLLightDatabase;
import com.ralvezo.gbdownloadapk.ChatStyle.Bio.dataclass.VERSION_SharedPreferenceClass;
import com.ralvezo.gbdownloadapk.ChatStyle.Bio.extraclass.VERSION_Bio_SpacesItemDecorationforpopular;
import com.ralvezo.gbdownloadapk.ChatStyle.Bio.fragments.VERSION_Bio_FavoriteBioFragment;
import com.ralvezo.gbdownloadapk.ChatStyle.Bio.fragments.VERSION_Bio_LatestFragment;
import com.ralvezo.gbdownloadapk.ChatStyle.Bio.jsondataclass.VERSION_Bio_Response;
import com.ralvezo.gbdownloadapk.ChatStyle.Bio.utils.VERSION_Bio_Util;
import com.ralvezo.gbdownloadapk.R;
import com.ralvezo.gbdownloadapk.VERSION_activity.VERSION_WebApplication;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.ads.ActionCallback;
import app.ads.AdItem;
import app.ads.AdManager;
import app.ads.AppConfig;

import com.google.gson.Gson;

import app.permission.PermissionHelper;

import app.rating.PreferenceStore;

/**
 * Raw integer constants are passed below, such as setOrientation(1) and a Toast length of 0, which
 * lint's WrongConstant check would otherwise flag.
 */
@SuppressLint({"WrongConstant"})
public class VERSION_Bio_MainActivity extends AppCompatActivity {
    private ImageView iv_back;
    public LinearLayout latest;
    public Context context;
    public LinearLayout popular;
    // Starts false, so the search button opens the general search until favourites are opened from
    // the overflow menu.
    public boolean isfavfrag = false;
    public VERSION_SharedPreferenceClass SharedPreferenceClass;


    private ImageView ivAnimationAd;
    private RelativeLayout llAnimationAd;
    // Built fresh on every resume by setCustomAnimLogo: the shuffled ad sequence, whose first
    // entry is the one displayed.
    private ArrayList<AdItem> repeatedList;
    // Copy of repeatedList with the displayed first entry removed, so it holds the ads not yet
    // shown.
    private ArrayList<AdItem> repeatedList2;
    // Elapsed-realtime milliseconds of the last accepted tap on the animation ad, used to drop
    // taps that come within one second of it.
    private long mLastClickTime = 0;


    // Made visible in onCreate and hidden only when loadGsonData succeeds; on failure the activity
    // finishes instead.
    public ProgressBar progressbar;


    // Reached only from the Dexter listener when some permission is permanently denied, since the
    // system prompt no longer appears in that case and the app details page is then the only place
    // to grant it.
    private void GBPV_showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", (dialog, which) -> {
            dialog.cancel();
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            // The "package" URI built from this app's package name tells the settings screen which
            // app's details to open.
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        });
        builder.setNegativeButton("Cancel", (dialog, which) -> dialog.cancel());
        builder.show();
    }


    // Cycles through AdManager.animaList until count ads are collected, shuffles them, shows the
    // first one's image and opens the first one's appName as a URI on tap. For example, three ads
    // A, B, C with count 4 give A, B, C, A before shuffling. The container is hidden when the
    // config flag is not 1 or the list is null or empty.
    private void setCustomAnimLogo(Activity context, int count) {
        repeatedList = new ArrayList<AdItem>();
        repeatedList2 = new ArrayList<AdItem>();

        ivAnimationAd = (ImageView) findViewById(R.id.ivAnimationAd);
        llAnimationAd = findViewById(R.id.llAnimationAd);

        // Both conditions must hold; otherwise control falls through to the GONE call at the end
        // of the method.
        if (AppConfig.getInt("AnimationAdStatus") == 1) {
            if (AdManager.animaList != null && !AdManager.animaList.isEmpty()) {
                llAnimationAd.setVisibility(View.VISIBLE);

                // Repeat the available ads until the list holds count items
                while (repeatedList.size() < count) {
                    // The inner break stops partway through a pass, so the list ends with exactly
                    // count items rather than a whole multiple of animaList's size.
                    for (AdItem item : AdManager.animaList) {
                        repeatedList.add(item);
                        if (repeatedList.size() >= count)
                            break;
                    }
                }
                // Shuffling on each resume varies which ad lands at index 0 and is therefore
                // displayed.
                Collections.shuffle(repeatedList);
                repeatedList2.addAll(repeatedList);


                // The image comes from the item's appUrl field, while the tap handler below uses
                // the same item's appName as the link.
                Glide.with(context).load(repeatedList.get(0).appUrl).into(ivAnimationAd);


                ivAnimationAd.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        // Debounce: with the last accepted tap at 5000 ms, a tap at 5600 ms is
                        // ignored and one at 6100 ms is accepted.
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                            return;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();


                        Uri webpage = Uri.parse(repeatedList.get(0).appName);
                        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);

                        // If no installed app can handle the URI, the exception is swallowed and
                        // the tap does nothing.
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException ignored) {

                        }
                    }
                });


                // With count 4, this leaves three entries in repeatedList2.
                repeatedList2.remove(0);
                // Returning here keeps the container visible by skipping the GONE call below.
                return;
            }
        }
        llAnimationAd.setVisibility(View.GONE);

    }

    public RecyclerView recyclerView;
    public VERSION_Bio_BothBiosAdapter bothBiosAdapter;
    public VERSION_SQLLightDatabase sqlLightDatabase;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any of the findViewById calls that follow.
        setContentView(R.layout.version_bio_activity_main);


        int webAppValue = VERSION_WebApplication.counter;

        // onResume repeats this with showNativeAdOnResume against the same container and
        // placeholder image.
        AdManager.getInstance(this).showNativeAd(this, (NativeAdLayout) findViewById(R.id.native_container), (ImageView) findViewById(R.id.native_space_img), false, AdManager.SIZE_MEDIUM);


        iv_back = (ImageView) findViewById(R.id.iv_back);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The adapter created further down takes this context.
        this.context = this;

        // Started before recyclerView and bothBiosAdapter are assigned below. This works because
        // onPostExecute runs on the main thread, which cannot reach it until onCreate has
        // returned.
        new loadGsonData().execute(new String[0]);

        SharedPreferenceClass = new VERSION_SharedPreferenceClass(this);

        // Allows vector drawable resources, such as the popup menu icons, to load on compat views.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        ImageView imageView = (ImageView) findViewById(R.id.actionmore);
        progressbar = (ProgressBar) findViewById(R.id.progressbar);
        popular = (LinearLayout) findViewById(R.id.popular);
        latest = (LinearLayout) findViewById(R.id.latest);

        progressbar.setVisibility(View.VISIBLE);
        // Only clears isfavfrag; the list on this screen already shows popular bios.
        popular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isfavfrag = false;
            }
        });
        latest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After the ad, this opens the latest screen and finishes this one with no
                // transition animation, so going back from there does not return here.
                AdManager.showForwardAd(VERSION_Bio_MainActivity.this, new ActionCallback() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(VERSION_Bio_MainActivity.this, VERSION_Bio_LatestFragment.class));
                        finish();
                        overridePendingTransition(0, 0);
                    }
                });
            }
        });

        this.recyclerView = (RecyclerView) findViewById(R.id.popularrecycle);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // 1 is LinearLayoutManager.VERTICAL.
        linearLayoutManager.setOrientation(1);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.addItemDecoration(new VERSION_Bio_SpacesItemDecorationforpopular(28));
        this.bothBiosAdapter = new VERSION_Bio_BothBiosAdapter<>(this.context);
        this.sqlLightDatabase = new VERSION_SQLLightDatabase(this);

        findViewById(R.id.actionSearch).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // isfavfrag chooses the search screen. Opening the favourites sets it, and the
                // Popular tab clears it.
                if (isfavfrag) {

                    AdManager.showForwardAd(VERSION_Bio_MainActivity.this, new ActionCallback() {
                        @Override
                        public void callbackCall() {
                            startActivity(new Intent(VERSION_Bio_MainActivity.this, VERSION_Bio_SearchfavActivity.class));
                        }
                    });

                } else {

                    AdManager.showForwardAd(VERSION_Bio_MainActivity.this, new ActionCallback() {
                        @Override
                        public void callbackCall() {
                            Intent intent = new Intent(VERSION_Bio_MainActivity.this, VERSION_Bio_SearchActivity.class);
                            // The search activity receives fragmentvalue 0; the favourites branch
                            // above sends no extra.
                            intent.putExtra("fragmentvalue", 0);
                            startActivity(intent);
                        }
                    });

                }

            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showListPopupWindow(imageView);
            }
        });
    }

    // Builds a modal popup anchored to the overflow icon. Labels come from R.array.menuitem and
    // icons from the list below, paired by index. The adapter looks up the icon at each label's
    // position, so the string array must not have more than three entries. The row's position
    // picks the action: save list, favourites or share.
    private void showListPopupWindow(View anchorview) {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the height follows the rows.
        listPopupWindow.setHeight(-2);
        List arrayList = Arrays.asList(getResources().getStringArray(R.array.menuitem));
        ArrayList<Integer> arrayList2 = new ArrayList<>();
        arrayList2.add(Integer.valueOf(R.drawable.version_ic_save_list));
        arrayList2.add(Integer.valueOf(R.drawable.version_ic_baseline_favorite_24));
        arrayList2.add(Integer.valueOf(R.drawable.version_ic_share_app));
        // The same object as listPopupWindow under a second name.
        final ListPopupWindow listPopupWindow2 = listPopupWindow;
        listPopupWindow2.setAnchorView(anchorview);
        listPopupWindow2.setModal(true);
        // Unit 1 is COMPLEX_UNIT_DIP, converting 210 dp to pixels; at a density of 2.0 this gives
        // 420 px.
        listPopupWindow2.setWidth((int) TypedValue.applyDimension(1, 210.0f, getResources().getDisplayMetrics()));
        ListPopupWindowAdapter adapter = new ListPopupWindowAdapter(this, arrayList, arrayList2, new ListPopupWindowAdapter.OnClickDeleteButtonListener() {
            @Override
            public void onClickDeleteButton(int position) {
                Toast.makeText(VERSION_Bio_MainActivity.this, "Click Delete " + position, 0).show();
                listPopupWindow.dismiss();
            }
        });
        listPopupWindow2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 goes through the permission gate before the save-list screen can
                // open.
                if (position == 0) {
                    GBPV_androidPermission();


                } else if (position == 1) {


                    AdManager.showForwardAd(VERSION_Bio_MainActivity.this, new ActionCallback() {
                        @Override
                        public void callbackCall() {
                            // Set only once the ad callback fires, so from then on the search
                            // button opens the favourites search.
                            isfavfrag = true;
                            startActivity(new Intent(VERSION_Bio_MainActivity.this, VERSION_Bio_FavoriteBioFragment.class));
                        }
                    });



                } else if (position == 2) {

                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.SUBJECT", "Stylish Bio Quotes with Emojis:Killer &amp; Royal");
                    // The share text carries the store listing address built from this app's own
                    // package name.
                    intent.putExtra("android.intent.extra.TEXT", "\nLet me recommend you this application\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n");
                    startActivity(Intent.createChooser(intent, "choose one"));

                }
                // Runs for every row and before any ad callback, so the popup closes at once.
                listPopupWindow.dismiss();
            }
        });
        listPopupWindow2.setAdapter(adapter);
        listPopupWindow2.show();
    }

    // Relies on the stored flag rather than the current grant state. Once the flag is true, the
    // save screen opens after the ad without asking or rechecking.
    private void GBPV_androidPermission() {

        if (!PreferenceStore.readFlag("isPermissionAllow")) {
            LEAVE_AskToPermission(VERSION_Bio_MainActivity.this);
        } else {

            AdManager.showForwardAd(VERSION_Bio_MainActivity.this, new ActionCallback() {
                @Override
                public void callbackCall() {
                    startActivity(new Intent(VERSION_Bio_MainActivity.this, VERSION_Bio_SaveEditBioActivity.class));
                }
            });

        }
    }

    // Shows a custom pre-permission dialog. Allow requests the permissions through
    // PermissionHelper. On a grant it stores the flag and then runs a Dexter check for the same
    // permissions, which opens the save screen if all are granted and the settings dialog if any
    // is permanently denied. On a refusal it stores false and shows a toast.
    private void LEAVE_AskToPermission(Activity activity) {

        final Dialog dialog = new Dialog(activity, R.style.MyAlertDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.version_leave_layout_dialog_ask_permisstion);
        // Back or an outside tap dismisses the dialog without requesting anything, just like the
        // close button.
        dialog.setCancelable(true);
        dialog.show();

        dialog.findViewById(R.id.leave_tvAllow).setOnClickListener(v -> {
            dialog.dismiss();

            PermissionHelper.requestPermission(activity, PermissionHelper.getPermissions(), new PermissionHelper.PermissionCallback() {
                @Override
                public void version_onCallBackPermission(boolean version_isPermissionGranted) {
                    if (version_isPermissionGranted) {

                        // Written before the Dexter check, so later menu taps skip this dialog
                        // even if Dexter then reports a denial.
                        PreferenceStore.writeFlag("isPermissionAllow", true);

                        // onSameThread delivers the listener callbacks on the calling thread; a
                        // Dexter error only produces a toast.
                        Dexter.withContext(VERSION_Bio_MainActivity.this).withPermissions(PermissionHelper.getPermissions()).withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                                if (multiplePermissionsReport.areAllPermissionsGranted()) {

                                    AdManager.showForwardAd(VERSION_Bio_MainActivity.this, new ActionCallback() {
                                        @Override
                                        public void callbackCall() {

                                            startActivity(new Intent(VERSION_Bio_MainActivity.this, VERSION_Bio_SaveEditBioActivity.class));

                                        }
                                    });

                                }
                                // check for permanent denial of any permission
                                if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                                    // show alert dialog navigating to Settings
                                    GBPV_showSettingsDialog();
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                                // Continues straight to the system prompt without showing any
                                // rationale first.
                                permissionToken.continuePermissionRequest();
                            }
                        }).withErrorListener(dexterError -> Toast.makeText(VERSION_Bio_MainActivity.this, "Error occurred! ", Toast.LENGTH_SHORT).show()).onSameThread().check();

                    } else {

                        PreferenceStore.writeFlag("isPermissionAllow", false);
                        Toast.makeText(VERSION_Bio_MainActivity.this, "Please allow permission..!!", Toast.LENGTH_SHORT).show();

                    }

                }
            });

        });
        dialog.findViewById(R.id.close_dialog).setOnClickListener(v -> dialog.dismiss());

    }


    // Runs the adapter's filter with the literal text "filter"; what that selects is decided
    // inside the adapter.
    public void displayReceivedData() {
        this.bothBiosAdapter.getFilter().filter("filter");
    }

    // Appends ".json" to the name, so "bios" opens assets/bios.json. It reads the stream into a
    // buffer sized by available() and decodes it as UTF-8.
    public String loadJSONFromAsset(String jsonFileName) {
        String json = null;
        try {
            InputStream is = getAssets().open(jsonFileName + ".json");
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.printStackTrace();
            // Null signals failure to loadGsonData, which then finishes the activity.
            return null;
        }
        return json;
    }


    // Parses bios.json with Gson in the background, then shows or closes on the main thread. Each
    // execution overwrites the shared static response.
    public class loadGsonData extends AsyncTask<String, String, String> {

        private loadGsonData() {
        }

        @Override
        public String doInBackground(String... strArr) {
            try {
                String loadJSONFromAsset = VERSION_Bio_MainActivity.this.loadJSONFromAsset("bios");
                if (loadJSONFromAsset != null) {
                    // Stored in a static field on VERSION_Bio_Util, so it outlives this activity
                    // and is visible to any code that reads that field.
                    VERSION_Bio_Util.response = new Gson().fromJson(loadJSONFromAsset, VERSION_Bio_Response.class);
                    if (VERSION_Bio_Util.response != null) {
                        // The raw JSON text is returned only as a success marker; onPostExecute
                        // logs it but does not parse it again.
                        return loadJSONFromAsset;
                    }
                }
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(String str) {
            super.onPostExecute(str);
            // Null means the asset was missing or unparseable, in which case the activity closes
            // below.
            if (str != null) {
                Log.e("TAg", "data loaded" + str);
                VERSION_Bio_MainActivity.this.progressbar.setVisibility(View.GONE);
                if (VERSION_Bio_Util.response != null) {
                    // The adapter receives the data before being attached, so the first layout
                    // already has rows.
                    VERSION_Bio_MainActivity.this.bothBiosAdapter.setData(VERSION_Bio_Util.response.getPopular(), false);
                    VERSION_Bio_MainActivity.this.recyclerView.setAdapter(VERSION_Bio_MainActivity.this.bothBiosAdapter);
                }
                return;
            }
            VERSION_Bio_MainActivity.this.finish();
        }
    }

    // Pairs each label with the icon at the same index; the row count follows the label list only.
    public static class ListPopupWindowAdapter extends BaseAdapter {
        private Activity mActivity;
        private List<String> mDataSource;


        private LayoutInflater layoutInflater;
        private OnClickDeleteButtonListener clickDeleteButtonListener;
        public List<Integer> imageicon = new ArrayList();

        public class ViewHolder {
            public ImageView imageicon;
            private TextView tvTitle;

            public ViewHolder() {
            }
        }

        public interface OnClickDeleteButtonListener {
            void onClickDeleteButton(int i);
        }

        public ListPopupWindowAdapter(Activity activity, List<String> dataSource, List<Integer> imageicon, OnClickDeleteButtonListener onClickDeleteButtonListener) {
            this.imageicon = new ArrayList();
            this.mActivity = activity;
            this.imageicon = imageicon;
            this.mDataSource = dataSource;
            this.layoutInflater = activity.getLayoutInflater();
            this.clickDeleteButtonListener = onClickDeleteButtonListener;
        }

        @Override
        public int getCount() {
            return this.mDataSource.size();
        }

        @Override
        public String getItem(int position) {
            return this.mDataSource.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so the item click listener relies on position alone.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // The icon is read before the view is inflated or reused, so the icon list needs at
            // least as many entries as there are labels.
            int intValue = this.imageicon.get(position).intValue();
            // A new row is inflated only when there is no recycled view; recycled rows carry their
            // ViewHolder in the tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = this.layoutInflater.inflate(R.layout.version_bio_popupmenu_layout, null);
                viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.text1);
                viewHolder.imageicon = (ImageView) convertView.findViewById(R.id.imageicon);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tvTitle.setText(getItem(position));
            viewHolder.imageicon.setImageResource(intValue);
            return convertView;
        }
    }

    @Override
    public void onBackPressed() {

        AdManager.getInstance(this);
        AdManager.showBackAd(this, new ActionCallback() {
            @Override
            public void callbackCall() {
                finish();
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // A count of 4 builds a four-ad shuffled sequence on every resume.
        setCustomAnimLogo(VERSION_Bio_MainActivity.this, 4);

        new loadGsonData().execute(new String[0]);

        AdManager.getInstance(this).showNativeAdOnResume(this, (NativeAdLayout) findViewById(R.id.native_container), (ImageView) findViewById(R.id.native_space_img), false, AdManager.SIZE_MEDIUM);

    }
}
