/*
 * Shows a screen of "latest" bios read from a bundled JSON asset, with native and animation ad
 * slots, tab buttons, a search button and an overflow popup. onCreate inflates the layout, wires
 * the click listeners and starts loadGsonData. That task reads and parses the asset off the main
 * thread into the shared static VERSION_Bio_Util.response, then builds the list on the main
 * thread. onResume rebuilds the adapter from that same shared response each time and reloads the
 * animation ad. The isfavfrag flag, set from the popup and the latest tab, decides which search
 * screen the search button opens.
 */
package com.ralvezo.gbdownloadapk.ChatStyle.Bio.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.ralvezo.gbdownloadapk.ChatStyle.Bio.activities.VERSION_Bio_MainActivity;
import com.ralvezo.gbdownloadapk.ChatStyle.Bio.activities.VERSION_Bio_SaveEditBioActivity;
import com.ralvezo.gbdownloadapk.ChatStyle.Bio.activities.VERSION_Bio_SearchActivity;
import com.ralvezo.gbdownloadapk.ChatStyle.Bio.activities.VERSION_Bio_SearchfavActivity;
import com.ralvezo.gbdownloadapk.ChatStyle.Bio.adapters.VERSION_Bio_BothBiosAdapter;
import com.ralvezo.gbdownloadapk.ChatStyle.Bio.extraclass.VERSION_Bio_SpacesItemDecorationforpopular;
import com.ralvezo.gbdownloadapk.ChatStyle.Bio.jsondataclass.VERSION_Bio_Response;
import com.ralvezo.gbdownloadapk.ChatStyle.Bio.utils.VERSION_Bio_Util;
import com.ralvezo.gbdownloadapk.R;
import com.ralvezo.gbdownloadapk.VERSION_activity.VERSION_WebApplication;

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

public class VERSION_Bio_LatestFragment extends AppCompatActivity
{

    /**
     * True after the popup opens the favorites screen and false again once the latest tab is
     * tapped; the search button reads it to pick between the favorites search and the general
     * search.
     */
    private boolean isfavfrag = false;

    /**
     * Reads and parses the bios asset in the background; the returned string only signals success,
     * since the parsed data goes through VERSION_Bio_Util.response.
     */
    public class loadGsonData extends AsyncTask<String, String, String> {
        private loadGsonData() {
        }

        /**
         * The string arguments are ignored. Any exception from reading or parsing is caught and
         * reported as a null result.
         */
        public String doInBackground(String... strArr) {
            try {
                String jSONFromAsset = loadJSONFromAsset("bios");
                if (jSONFromAsset != null) {
                    VERSION_Bio_Response response = new Gson().fromJson(jSONFromAsset, VERSION_Bio_Response.class);
                    // Assigned before the null check, so a parse that yields null also clears any
                    // response parsed earlier.
                    VERSION_Bio_Util.response = response;
                    if (response != null) {
                        return jSONFromAsset;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        public void onPostExecute(String str) {
            super.onPostExecute(str);
            // A missing, unreadable or unparseable asset closes this screen; parsed bios are
            // listed as onResume lists them.
            if (str == null) {
                VERSION_Bio_LatestFragment.this.finish();
            } else {
                // A new adapter replaces the one onCreate attached, because onCreate may have run
                // before the response existed.
                bothBiosAdapter = new VERSION_Bio_BothBiosAdapter(context);
                bothBiosAdapter.setData(VERSION_Bio_Util.response.getLatest(), false);
                // Runs the adapter's filter before the adapter is attached to the list.
                displayReceivedData();
                recyclerView.setAdapter(bothBiosAdapter);
            }
        }
    }

    private ImageView iv_back;
    /**
     * Popup rows pair each title in mDataSource with the drawable at the same index in imageicon;
     * getCount follows the titles, so imageicon needs at least as many entries or getView throws
     * IndexOutOfBoundsException.
     */
    public static class ListPopupWindowAdapter extends BaseAdapter {
        public List<Integer> imageicon = new ArrayList();
        private Activity mActivity;
        private OnClickDeleteButtonListener clickDeleteButtonListener;
        private LayoutInflater layoutInflater;
        private List<String> mDataSource;

        public ListPopupWindowAdapter(Activity activity, List<String> list, List<Integer> list2, OnClickDeleteButtonListener onClickDeleteButtonListener) {
            new ArrayList();
            this.mActivity = activity;
            this.imageicon = list2;
            this.mDataSource = list;
            this.layoutInflater = activity.getLayoutInflater();
            this.clickDeleteButtonListener = onClickDeleteButtonListener;
        }

        public int getCount() {
            return this.mDataSource.size();
        }

        public String getItem(int i) {
            return this.mDataSource.get(i);
        }

        /**
         * Every row reports id 0, so click handling must go by position.
         */
        public long getItemId(int i) {
            return 0;
        }

        /**
         * Reuses a recycled row when given one and caches its views in a ViewHolder stored as the
         * row's tag, so findViewById runs only when a row is first inflated.
         */
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            Integer num = this.imageicon.get(i);
            if (view == null) {
                ViewHolder viewHolder2 = new ViewHolder();
                View inflate = this.layoutInflater.inflate(R.layout.version_bio_popupmenu_layout, (ViewGroup) null);
                viewHolder2.tvTitle = inflate.findViewById(R.id.text1);
                viewHolder2.imageicon =  inflate.findViewById(R.id.imageicon);
                inflate.setTag(viewHolder2);
                viewHolder = viewHolder2;
                view = inflate;
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.tvTitle.setText(getItem(i));
            viewHolder.imageicon.setImageResource(num);
            return view;
        }

        public interface OnClickDeleteButtonListener {
            void onClickDeleteButton(int i);
        }

        public class ViewHolder {
            public ImageView imageicon;
            private TextView tvTitle;

            public ViewHolder() {
            }
        }
    }

    /**
     * Builds and shows a popup under the given view with three rows: save list, favorite and
     * share, in that icon order, matched by index to the R.array.menuitem titles.
     */
    private void showListPopupWindow(View view) {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the popup is as tall as its rows.
        listPopupWindow.setHeight(-2);
        List<String> asList = Arrays.asList(getResources().getStringArray(R.array.menuitem));
        ArrayList arrayList = new ArrayList();
        arrayList.add(Integer.valueOf(R.drawable.version_ic_save_list));
        arrayList.add(Integer.valueOf(R.drawable.version_ic_baseline_favorite_24));
        arrayList.add(Integer.valueOf(R.drawable.version_ic_share_app));
        ListPopupWindowAdapter.OnClickDeleteButtonListener deleteListener = new ListPopupWindowAdapter.OnClickDeleteButtonListener() {
            @SuppressLint("WrongConstant")
            public void onClickDeleteButton(int i) {
                Toast.makeText(VERSION_Bio_LatestFragment.this, "Click Delete " + i, 0).show();
                listPopupWindow.dismiss();
            }
        };
        listPopupWindow.setAnchorView(view);
        listPopupWindow.setModal(true);
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the width is 210 dp converted to pixels; on a
        // screen of density 2.0 that is 420 px.
        listPopupWindow.setWidth((int) TypedValue.applyDimension(1, 210.0f, getResources().getDisplayMetrics()));
        ListPopupWindowAdapter adapter = new ListPopupWindowAdapter(this, asList, arrayList, deleteListener);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                // Positions 0 and 1 open their screen only once AdManager.showForwardAd calls
                // back; position 2 shares at once.
                if (i == 0) {
                    AdManager.showForwardAd(VERSION_Bio_LatestFragment.this, new ActionCallback() {
                        @Override
                        public void callbackCall() {
                            startActivity(new Intent(VERSION_Bio_LatestFragment.this, VERSION_Bio_SaveEditBioActivity.class));
                        }
                    });
                }
                if (i == 1) {
                    AdManager.showForwardAd(VERSION_Bio_LatestFragment.this, new ActionCallback() {
                        @Override
                        public void callbackCall() {
                            // Set before the favorites screen opens, so the search button here
                            // opens the favorites search until the latest tab is tapped.
                            isfavfrag = true;
                            startActivity(new Intent(VERSION_Bio_LatestFragment.this, VERSION_Bio_FavoriteBioFragment.class));
                        }
                    });
                }
                if (i == 2) {
                    // Plain-text share with a subject and a body that embeds this app's package
                    // name, offered through a system chooser.
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.SUBJECT", "Stylish Bio Quotes with Emojis:Killer &amp; Royal");
                    intent.putExtra("android.intent.extra.TEXT", "\nLet me recommend you this application\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n");
                    startActivity(Intent.createChooser(intent, "choose one"));
                }
                // Runs for every row, so the popup closes before any ad callback fires.
                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.setAdapter(adapter);
        listPopupWindow.show();
    }

    public ImageView actionSearch;
    public ImageView actionmore;
    public VERSION_Bio_BothBiosAdapter bothBiosAdapter;
    public Context context;
    public LinearLayout latest;
    public LinearLayout popular;
    public RecyclerView recyclerView;

    /**
     * Filled by setCustomAnimLogo with ad_count entries cycled from AdManager.animaList and then
     * shuffled; its first entry is the one shown and opened.
     */
    private ArrayList<AdItem> repeatedList;
    private ArrayList<AdItem> repeatedList2;
    private ImageView ivAnimationAd;
    private RelativeLayout llAnimationAd;

    // Shows a shuffled animation ad that opens its link when tapped, or hides the slot when none is available.
    private void setCustomAnimLogo(final Activity act_ctx, int ad_count) {
        // Both lists and both views are fetched afresh on every call, which happens on every
        // onResume.
        repeatedList = new ArrayList<>();
        repeatedList2 = new ArrayList<>();
        ivAnimationAd = (ImageView) findViewById(R.id.ivAnimationAd);
        llAnimationAd = (RelativeLayout) findViewById(R.id.llAnimationAd);

        // The slot hides unless the config value is 1 and the list has items; the empty check also
        // matters because the loop below would never grow repeatedList on an empty list.
        if (AppConfig.getInt("AnimationAdStatus") != 1 || AdManager.animaList == null || AdManager.animaList.isEmpty()) {
            llAnimationAd.setVisibility(View.GONE);
            return;
        }

        llAnimationAd.setVisibility(View.VISIBLE);
        // Cycles the source list until ad_count entries exist: with 3 items and ad_count 4, the
        // first pass adds 3 and the second adds 1 and breaks; with 5 items the first pass stops
        // after 4.
        while (repeatedList.size() < ad_count) {
            for (AdItem item : AdManager.animaList) {
                repeatedList.add(item);
                if (repeatedList.size() >= ad_count) {
                    break;
                }
            }
        }
        Collections.shuffle(repeatedList);
        repeatedList2.addAll(repeatedList);
        // Glide loads the image from the first shuffled entry's appUrl, while a tap opens that
        // same entry's appName as a link.
        com.bumptech.glide.Glide.with(act_ctx)
                .load(repeatedList.get(0).appUrl)
                .into(ivAnimationAd);
        ivAnimationAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Preventing multiple clicks, using threshold of 1 second
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                // Reads repeatedList, not repeatedList2, so the entry shown is the one opened even
                // after the removal below.
                Uri uri = Uri.parse(repeatedList.get(0).appName);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // With no app to handle the link, ActivityNotFoundException is caught and the tap
                // does nothing.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
            }
        });
        // repeatedList2 keeps the shuffled entries minus the one now shown.
        repeatedList2.remove(0);
    }

    /**
     * elapsedRealtime of the last accepted tap on the animation ad; starting at 0 means the first
     * tap is compared against time since boot.
     */
    private long mLastClickTime = 0;

    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_bio_latestfraglayout);
        int appMode = VERSION_WebApplication.counter;
        // Requests a medium native ad into native_container, with native_space_img passed
        // alongside it.
        AdManager.getInstance(this).showNativeAd(VERSION_Bio_LatestFragment.this, (NativeAdLayout) findViewById(R.id.native_container), (ImageView) findViewById(R.id.native_space_img), true, AdManager.SIZE_MEDIUM);
        this.iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes through onBackPressed so the back ad is shown before the screen closes.
                onBackPressed();
            }
        });
        this.context = this;
        // Parsing runs off the main thread, so VERSION_Bio_Util.response may still be null when
        // onCreate reads it below. onResume reads it again, and onPostExecute lists it.
        new loadGsonData().execute();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        this.actionSearch = (ImageView) findViewById(R.id.actionSearch);
        ImageView imageView = (ImageView) findViewById(R.id.actionmore);
        this.actionmore = imageView;

        this.popular = (LinearLayout) findViewById(R.id.popular);
        this.latest = (LinearLayout) findViewById(R.id.latest);

        // Switching to the popular tab replaces this screen: after the ad it starts the main bio
        // activity, finishes this one and turns off the transition animation with
        // overridePendingTransition(0, 0).
        this.popular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.showForwardAd(VERSION_Bio_LatestFragment.this, new ActionCallback() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(VERSION_Bio_LatestFragment.this, VERSION_Bio_MainActivity.class));
                        finish();
                        overridePendingTransition(0, 0);
                    }
                });
            }
        });
        // This screen already shows the latest list, so this tab only resets the search target.
        this.latest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isfavfrag = false;
            }
        });
        this.actionSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isfavfrag) {
                    AdManager.showForwardAd(VERSION_Bio_LatestFragment.this, new ActionCallback() {
                        @Override
                        public void callbackCall() {
                            startActivity(new Intent(VERSION_Bio_LatestFragment.this, VERSION_Bio_SearchfavActivity.class));
                        }
                    });
                } else {
                    AdManager.showForwardAd(VERSION_Bio_LatestFragment.this, new ActionCallback() {
                        @Override
                        public void callbackCall() {
                            Intent intent = new Intent(VERSION_Bio_LatestFragment.this, VERSION_Bio_SearchActivity.class);
                            // Passes 1 under "fragmentvalue" so the search screen knows which
                            // list it came from.
                            intent.putExtra("fragmentvalue", 1);
                            startActivity(intent);
                        }
                    });
                }
            }
        });

        this.actionmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup anchors to the overflow button itself.
                showListPopupWindow(actionmore);
            }
        });
        this.recyclerView = (RecyclerView) findViewById(R.id.latestrecycle);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Orientation 1 is RecyclerView.VERTICAL.
        linearLayoutManager.setOrientation(1);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        // Adds item spacing with the value 28 through the popular-list decoration.
        this.recyclerView.addItemDecoration(new VERSION_Bio_SpacesItemDecorationforpopular(28));
        // On a first launch the response is usually still null here, so this adapter starts empty
        // until onPostExecute or onResume replaces it.
        this.bothBiosAdapter = new VERSION_Bio_BothBiosAdapter(this.context);
        VERSION_Bio_Response response = VERSION_Bio_Util.response;
        if (response != null) {
            this.bothBiosAdapter.setData(response.getLatest(), false);
        }
        this.recyclerView.setNestedScrollingEnabled(false);
        this.recyclerView.setAdapter(this.bothBiosAdapter);
    }

    /**
     * Filters the adapter's data with the constant "filter"; what is kept depends on the adapter's
     * Filter.
     */
    public void displayReceivedData() {
        this.bothBiosAdapter.getFilter().filter("filter");
    }

    /**
     * Opens str plus ".json" from assets, so "bios" reads "bios.json", sizes the buffer from
     * available(), does one read and decodes the bytes as UTF-8.
     */
    public String loadJSONFromAsset(String str) {
        try {
            InputStream open = getAssets().open(str + ".json");
            byte[] bArr = new byte[open.available()];
            open.read(bArr);
            open.close();
            return new String(bArr, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            // A null result makes loadGsonData treat the load as failed and close the screen.
            return null;
        }
    }

    @Override
    public void onBackPressed() {
        // The screen finishes only inside the back-ad callback, so closing waits on AdManager.
        AdManager adManager = AdManager.getInstance(this);
        adManager.showBackAd(this, new ActionCallback() {
            @Override
            public void callbackCall() {
                finish();
            }});
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the animation ad on each resume with four cycled entries.
        setCustomAnimLogo(VERSION_Bio_LatestFragment.this, 4);
        // Refreshes the same native ad slot that onCreate filled.
        AdManager.getInstance(this).showNativeAdOnResume(VERSION_Bio_LatestFragment.this, (NativeAdLayout) findViewById(R.id.native_container), (ImageView) findViewById(R.id.native_space_img), true, AdManager.SIZE_MEDIUM);

        // Only when onCreate has set up the list, a new adapter is built from whatever response
        // exists now, so a parse that finished after onCreate shows on the next resume.
        if (this.recyclerView != null) {
            this.bothBiosAdapter = new VERSION_Bio_BothBiosAdapter(this.context);
            VERSION_Bio_Response response = VERSION_Bio_Util.response;
            if (response != null) {
                this.bothBiosAdapter.setData(response.getLatest(), false);
            }
            displayReceivedData();
            this.recyclerView.setNestedScrollingEnabled(false);
            this.recyclerView.setAdapter(this.bothBiosAdapter);
        }
    }
}
