/*
 * Shows a searchable list of bios read from a bundled JSON asset, filtered by the saved language
 * and gender preferences, with ad calls around navigation. onCreate reads the page extra and calls
 * displayBios, where setAdapterData splits the asset into popular and latest lists and one of them
 * is bound to a BothBios_Adapter. Typing in the SearchView runs the adapter's Filter, which
 * rebuilds the shown rows from a snapshot and switches between the static recycler and empty
 * layouts. Each row offers edit, copy, share, preview and a favorite checkbox stored through
 * VERSION_SQLLightDatabase, while onResume refreshes an animated ad logo and a native ad.
 */
package com.ralvezo.gbdownloadapk.ChatStyle.Bio.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.gbdownloadapk.ChatStyle.Bio.dataclass.VERSION_Bio_Model;
import com.ralvezo.gbdownloadapk.ChatStyle.Bio.dataclass.VERSION_SQLLightDatabase;
import com.ralvezo.gbdownloadapk.ChatStyle.Bio.dataclass.VERSION_SharedPreferenceClass;
import com.ralvezo.gbdownloadapk.ChatStyle.Bio.extraclass.VERSION_Bio_SpacesItemDecorationforpopular;
import com.ralvezo.gbdownloadapk.ChatStyle.Bio.jsondataclass.VERSION_Bio_Response;
import com.ralvezo.gbdownloadapk.R;
import com.ralvezo.gbdownloadapk.VERSION_activity.VERSION_WebApplication;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.ads.ActionCallback;
import app.ads.AdItem;
import app.ads.AdManager;
import app.ads.AppConfig;

import org.json.JSONException;

@SuppressLint("WrongConstant")
public class VERSION_Bio_SearchActivity extends AppCompatActivity{
    private ImageView ivAnimationAd;
    private RelativeLayout llAnimationAd;
    /**
     * repeatedList is filled with ad items cycled from AdManager.animaList; repeatedList2 keeps
     * the shuffled items except the one on screen.
     */
    private ArrayList<AdItem> repeatedList, repeatedList2;
    /**
     * Shows one random animation ad when AnimationAdStatus is 1 and AdManager.animaList is
     * non-empty, otherwise hides the ad container; imageCount sets how many items the cycled list
     * holds.
     */
    private void setCustomAnimLogo(Activity activity, int imageCount) {
        repeatedList = new ArrayList<>();
        repeatedList2 = new ArrayList<>();
        ivAnimationAd = findViewById(R.id.ivAnimationAd);
        llAnimationAd = findViewById(R.id.llAnimationAd);
        if (AppConfig.getInt("AnimationAdStatus") == 1 && AdManager.animaList != null && AdManager.animaList.size() > 0) {
            llAnimationAd.setVisibility(View.VISIBLE);
            // Repeats animaList until imageCount items are collected, e.g. with 3 ads and
            // imageCount 4 the first pass adds a, b, c and the second adds a and breaks, giving
            // [a, b, c, a]; the non-empty check above keeps this loop from spinning forever.
            while (repeatedList.size() < imageCount) {
                for (AdItem item : AdManager.animaList) {
                    repeatedList.add(item);
                    if (repeatedList.size() >= imageCount)
                        break;
                }
            }
            // Shuffling makes index 0 a random pick, and duplicates from the cycling make ads that
            // repeat in the list more likely to be chosen.
            Collections.shuffle(repeatedList);
            repeatedList2.addAll(repeatedList);
            // The image comes from the first item's appUrl, while the click below opens that same
            // item's appName as a URI.
            com.bumptech.glide.Glide.with(activity).load(repeatedList.get(0).appUrl).into(ivAnimationAd);
            ivAnimationAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps within 1000 ms of the last accepted tap are ignored, so a double tap
                    // does not open the link twice; mLastClickTime is shared with the rest of the
                    // activity.
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    Uri adUri = Uri.parse(repeatedList.get(0).appName);
                    Intent intent = new Intent(Intent.ACTION_VIEW, adUri);
                    // ActivityNotFoundException is swallowed, so a URI that no installed app can
                    // handle makes the tap do nothing.
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                    }
                }
            });
            // Index 0 is the item already displayed, so dropping it leaves repeatedList2 holding
            // only the ads not shown.
            repeatedList2.remove(0);
        } else {
            llAnimationAd.setVisibility(View.GONE);
        }
    }

    private long mLastClickTime = 0;
    /**
     * Popular bios; the adapter holds this same list object when page is 0, so filtering rewrites
     * its contents.
     */
    public ArrayList<VERSION_Bio_Model> arrayList = new ArrayList<>();
    /**
     * Latest bios, bound instead of the popular list when page is not 0.
     */
    private ArrayList<VERSION_Bio_Model> latestarrayList = new ArrayList<>();
    /**
     * Read from the "fragmentvalue" extra, defaulting to 0, and only compared with 0 to pick
     * popular or latest.
     */
    public int page;
    public SearchView searchView;
    public BothBios_Adapter bothBiosAdapter;
    public VERSION_SharedPreferenceClass SharedPreferenceClass;
    /**
     * These views are static so the static nested adapter's filter can switch their visibility.
     */
    public static RecyclerView recyclerView;
    public static LinearLayout emptylayout, recyclelayout;
    public ImageView back;

    @SuppressLint("WrongConstant")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.version_bio_activity_search);
        int mode = VERSION_WebApplication.counter;
        AdManager.getInstance(this).showNativeAd(this, findViewById(R.id.native_container), findViewById(R.id.native_space_img), false, AdManager.SIZE_MEDIUM);
        SharedPreferenceClass = new VERSION_SharedPreferenceClass(this);
        // A missing extra gives 0, so the popular list is shown by default.
        page = getIntent().getIntExtra("fragmentvalue", 0);
        recyclerView = findViewById(R.id.searchrecycle);
        emptylayout = findViewById(R.id.emptylayout);
        recyclelayout = findViewById(R.id.fragmentlayout);
        searchView = findViewById(R.id.searchviewforsearch);
        back = findViewById(R.id.back);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Orientation 1 is LinearLayoutManager.VERTICAL.
        linearLayoutManager.setOrientation(1);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new VERSION_Bio_SpacesItemDecorationforpopular(30));
        // Must run before the query listener below can fire, because that listener calls the
        // filter on bothBiosAdapter, which is only created here.
        displayBios();
        // "search" is the SearchManager service name, used to attach this activity's searchable
        // configuration to the SearchView.
        SearchManager searchManager = (SearchManager) getSystemService("search");
        this.searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        this.searchView.requestFocus();
        this.searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        this.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Returning false leaves submit handling to SearchView, since results already update
            // on every change.
            public boolean onQueryTextSubmit(String str) {
                return false;
            }

            // Every keystroke refilters; an empty query restores the full snapshot held by the
            // adapter.
            public boolean onQueryTextChange(String str) {
                VERSION_Bio_SearchActivity.this.bothBiosAdapter.getFilter().filter(str);
                return false;
            }
        });
        this.back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Loads both lists, then creates a fresh adapter over the list chosen by page and attaches it
     * to the recycler.
     */
    public void displayBios() {
        try {
            // setAdapterData declares no JSONException; this keeps the catch below legal
            if (false) {
                throw (JSONException) null;
            }
            setAdapterData();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (this.page == 0) {
            this.bothBiosAdapter = new BothBios_Adapter(this, this.arrayList);
        } else {
            this.bothBiosAdapter = new BothBios_Adapter(this, this.latestarrayList);
        }
        recyclerView.setAdapter(this.bothBiosAdapter);
    }

    /**
     * Opens the asset named str plus ".json", reads it into a buffer sized by available() and
     * decodes it as UTF-8; returns null when opening or reading throws IOException.
     */
    public String loadJSONFromAsset(String str) {
        try {
            InputStream inputStream = getAssets().open(str + ".json");
            int available = inputStream.available();
            byte[] buffer = new byte[available];
            inputStream.read(buffer);
            inputStream.close();
            return new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The activity closes only when the back ad's callback runs finish, not directly on the back
     * press.
     */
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
        // Called on each resume, so a new random ad logo is picked every time the screen comes
        // back into view.
        setCustomAnimLogo(this, 4);
        AdManager.getInstance(this).showNativeAdOnResume(this, findViewById(R.id.native_container), findViewById(R.id.native_space_img), false, AdManager.SIZE_MEDIUM);
    }

    /**
     * Runs the same filter as typing, using the current query text and a listener that does
     * nothing on completion.
     */
    public void search() {
        this.bothBiosAdapter.getFilter().filter(this.searchView.getQuery().toString(), new Filter.FilterListener() {
            public void onFilterComplete(int i) {
            }
        });
    }

    /**
     * Adapter whose list is the caller's own ArrayList, so filtering clears and refills the
     * activity's list in place; exampleListFull is the unfiltered copy every search starts from.
     */
    public static class BothBios_Adapter extends RecyclerView.Adapter<BothBios_Adapter.MyViewHolder> implements Filterable {
        public LinearLayout show;
        public Context context;
        public Filter filter = new Filter() {
            // Filter runs this off the main thread and only reads the snapshot; the new result
            // list is applied in publishResults.
            public FilterResults performFiltering(CharSequence charSequence) {
                ArrayList arrayList = new ArrayList();
                if (charSequence == null || charSequence.length() == 0) {
                    arrayList.addAll(BothBios_Adapter.this.exampleListFull);
                } else {
                    // The query is lowercased and trimmed, e.g. "  Love " becomes "love" and
                    // matches any bio whose lowercased text contains "love".
                    String lowerCase = charSequence.toString().toLowerCase().trim();
                    Iterator<VERSION_Bio_Model> iterator = BothBios_Adapter.this.exampleListFull.iterator();
                    while (iterator.hasNext()) {
                        VERSION_Bio_Model next = iterator.next();
                        if (next.getBothbio().toLowerCase().contains(lowerCase) || next.getBothbio().toLowerCase().contains(lowerCase)) {
                            arrayList.add(next);
                        }
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = arrayList;
                return filterResults;
            }

            // Runs on the main thread, copies the matches into the shown list, and shows the empty
            // layout instead of the recycler when nothing matched (8 is GONE, 0 is VISIBLE).
            public void publishResults(CharSequence charSequence, FilterResults filterResults) {
                BothBios_Adapter.this.list.clear();
                BothBios_Adapter.this.list.addAll((List) filterResults.values);
                if (BothBios_Adapter.this.list.size() == 0) {
                    VERSION_Bio_SearchActivity.recyclerView.setVisibility(8);
                    VERSION_Bio_SearchActivity.emptylayout.setVisibility(0);
                } else {
                    VERSION_Bio_SearchActivity.recyclerView.setVisibility(0);
                    VERSION_Bio_SearchActivity.emptylayout.setVisibility(8);
                }
                BothBios_Adapter.this.notifyDataSetChanged();
            }
        };
        public VERSION_Bio_Model data;
        private ArrayList<VERSION_Bio_Model> exampleListFull;
        private int itemposition;
        public ArrayList<VERSION_Bio_Model> list;
        public VERSION_Bio_Model fdata;
        public VERSION_SQLLightDatabase sqlLightDatabase;

        public BothBios_Adapter(Context context, ArrayList<VERSION_Bio_Model> arrayList) {
            this.list = arrayList;
            this.context = context;
            // The snapshot is taken before any filtering, so later clears of list never lose bios
            // the next search needs.
            this.exampleListFull = new ArrayList<>(this.list);
            this.sqlLightDatabase = new VERSION_SQLLightDatabase(this.context);
            notifyDataSetChanged();
        }

        /**
         * Reads the whole favorites list from the database on every call and returns true when any
         * saved bio's id equals this bio's id; a null list counts as not favorite.
         */
        public boolean checkFavoriteItem(VERSION_Bio_Model faqmodel) {
            ArrayList<VERSION_Bio_Model> queue = this.sqlLightDatabase.getfavdata();
            if (queue != null) {
                for (VERSION_Bio_Model given : queue) {
                    if (given.getId().equals(faqmodel.getId())) {
                        return true;
                    }
                }
            }
            return false;
        }

        public int getItemCount() {
            return this.list.size();
        }

        public Filter getFilter() {
            return this.filter;
        }

        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.version_bio_biosview, viewGroup, false));
        }

        /**
         * The checkbox is set explicitly both ways because recycled holders keep the state of the
         * row they showed before.
         */
        public void onBindViewHolder(final MyViewHolder myViewHolder, int i) {
            this.data = this.list.get(i);
            if (checkFavoriteItem(this.data)) {
                myViewHolder.addfav.setChecked(true);
            } else {
                myViewHolder.addfav.setChecked(false);
            }
            String biotext = this.data.getBothbio();
            // Splits the bio on newlines and joins the pieces back with newlines; the trim then
            // drops the final newline and any leading or trailing whitespace.
            final TextUtils.SimpleStringSplitter stringSplitter = new TextUtils.SimpleStringSplitter('\n');
            stringSplitter.setString(biotext);
            StringBuilder sb = new StringBuilder();
            Iterator<String> iterator = stringSplitter.iterator();
            while (iterator.hasNext()) {
                sb.append(iterator.next()+"\n");
            }
            myViewHolder.textView.setText(sb.toString().trim());
            // The listener is replaced on each bind so it always acts on the row this holder
            // currently shows.
            myViewHolder.setItemClickListener(new ItemClicklistener() {
                public void onItemClick(int position) {
                    BothBios_Adapter.this.fdata = BothBios_Adapter.this.list.get(position);
                    // CheckBox toggles itself before its click listener runs, so isChecked is the
                    // new state: checked saves the bio as favorite, unchecked deletes it.
                    if (myViewHolder.addfav.isChecked()) {
                        BothBios_Adapter.this.sqlLightDatabase.addFavBio(BothBios_Adapter.this.fdata);
                    } else {
                        BothBios_Adapter.this.sqlLightDatabase.deleteOne(BothBios_Adapter.this.fdata);
                    }
                }
            });
        }

        /**
         * Wires each row's buttons once, at creation, reading text and position from the holder
         * when clicked so recycled rows act on their current bio.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public CheckBox addfav;
            public ItemClicklistener itemClickListener;
            public ImageView edit, copy, share, preview;
            public TextView textView;

            public MyViewHolder(View view) {
                super(view);
                textView = view.findViewById(R.id.biotext);
                edit = view.findViewById(R.id.edit);
                copy = view.findViewById(R.id.copy);
                show = view.findViewById(R.id.showlayout);
                share = view.findViewById(R.id.share);
                addfav = view.findViewById(R.id.addfav);
                preview = view.findViewById(R.id.preview);
                edit.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // The edit screen opens only after the forward ad's callback runs.
                        AdManager.showForwardAd((Activity) BothBios_Adapter.this.context, new ActionCallback() {
                            @Override
                            public void callbackCall() {
                                MyViewHolder myViewHolder = MyViewHolder.this;
                                // The position is read when the callback fires, not at the tap,
                                // and picks the model passed to the edit screen with the shown
                                // text.
                                BothBios_Adapter.this.itemposition = myViewHolder.getLayoutPosition();
                                Intent intent = new Intent(BothBios_Adapter.this.context, VERSION_Bio_EditBioActivity.class);
                                intent.putExtra("biodata", MyViewHolder.this.textView.getText().toString());
                                intent.putExtra("modelobject", BothBios_Adapter.this.list.get(BothBios_Adapter.this.itemposition));
                                BothBios_Adapter.this.context.startActivity(intent);
                            }
                        });
                    }
                });
                copy.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("WrongConstant")
                    public void onClick(View view) {
                        // Copies the displayed, trimmed text under the clip label "biotext".
                        Toast.makeText(BothBios_Adapter.this.context, "Bio Copied", Toast.LENGTH_SHORT).show();
                        ((ClipboardManager) BothBios_Adapter.this.context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("biotext", MyViewHolder.this.textView.getText()));
                    }
                });
                share.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        String shareBody = MyViewHolder.this.textView.getText().toString();
                        // Sends the displayed text as plain text through a chooser, so the user
                        // picks the receiving app.
                        Intent sharingIntent = new Intent("android.intent.action.SEND");
                        sharingIntent.setType("text/plain");
                        sharingIntent.putExtra("android.intent.extra.SUBJECT", "Subject Here");
                        sharingIntent.putExtra("android.intent.extra.TEXT", shareBody);
                        BothBios_Adapter.this.context.startActivity(Intent.createChooser(sharingIntent, "Share text via"));
                    }
                });
                addfav.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // Passes the current layout position to the listener set in
                        // onBindViewHolder, which saves or removes the favorite.
                        MyViewHolder.this.itemClickListener.onItemClick(MyViewHolder.this.getLayoutPosition());
                    }
                });
                preview.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("ResourceType")
                    public void onClick(View view) {
                        // Opens a centered dialog with a transparent window background showing the
                        // full bio, closed by its close layout.
                        Dialog dialog = new Dialog(BothBios_Adapter.this.context);
                        dialog.setContentView(R.layout.version_bio_preview);
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dialog.getWindow().setGravity(Gravity.CENTER);
                        TextView tv = dialog.findViewById(R.id.previewtext);
                        tv.setText(MyViewHolder.this.textView.getText().toString());
                        ((LinearLayout) dialog.findViewById(R.id.close)).setOnClickListener(new View.OnClickListener() {
                            public void onClick(View view) {
                                dialog.cancel();
                            }
                        });
                        dialog.show();
                    }
                });
            }

            public void setItemClickListener(ItemClicklistener listener) {
                this.itemClickListener = listener;
            }
        }

        public interface ItemClicklistener {
            void onItemClick(int position);
        }
    }

    /**
     * Clears both lists and refills them from the "bios" asset, keeping only entries that match
     * the saved language and gender, where "all" and "both" act as wildcards.
     */
    public void setAdapterData() {
        this.arrayList.clear();
        this.latestarrayList.clear();
        // Gson maps the asset text onto VERSION_Bio_Response, whose popular and latest lists are
        // read below.
        VERSION_Bio_Response biosResponse = new Gson().fromJson(loadJSONFromAsset("bios"), VERSION_Bio_Response.class);
        String sharedValue = this.SharedPreferenceClass.getLanguageValue();
        String sharedValue2 = this.SharedPreferenceClass.getGenderValue();
        Log.e("value","value:"+sharedValue+"value1:"+sharedValue2);
        // An entry is kept when gender and language both match, or one preference is a wildcard
        // and the other matches, or both are wildcards; e.g. language "english" with gender "both"
        // keeps a male English bio but not a Hindi one.
        for (int i = 0; i < biosResponse.getPopular().size(); i++) {
            if (sharedValue2.equals(biosResponse.getPopular().get(i).getGender()) && sharedValue.equals(biosResponse.getPopular().get(i).getLanguage())) {
                this.arrayList.add(new VERSION_Bio_Model(biosResponse.getPopular().get(i).getMname(), biosResponse.getPopular().get(i).getId()));
            }else if(sharedValue2.equals("both") && sharedValue.equals(biosResponse.getPopular().get(i).getLanguage())){
                this.arrayList.add(new VERSION_Bio_Model(biosResponse.getPopular().get(i).getMname(), biosResponse.getPopular().get(i).getId()));
            }else if(sharedValue2.equals(biosResponse.getPopular().get(i).getGender()) && sharedValue.equals("all")){
                this.arrayList.add(new VERSION_Bio_Model(biosResponse.getPopular().get(i).getMname(), biosResponse.getPopular().get(i).getId()));
            }else if(sharedValue2.equals("both") && sharedValue.equals("all")){
                this.arrayList.add(new VERSION_Bio_Model(biosResponse.getPopular().get(i).getMname(), biosResponse.getPopular().get(i).getId()));
            }
        }
        // Applies the same four matching rules to the latest entries.
        for (int i2 = 0; i2 < biosResponse.getLatest().size(); i2++) {
            if (sharedValue2.equals(biosResponse.getLatest().get(i2).getGender()) && sharedValue.equals(biosResponse.getLatest().get(i2).getLanguage())) {
                this.latestarrayList.add(new VERSION_Bio_Model(biosResponse.getLatest().get(i2).getMname(), biosResponse.getLatest().get(i2).getId()));
            }else if(sharedValue2.equals("both") && sharedValue.equals(biosResponse.getLatest().get(i2).getLanguage())){
                this.latestarrayList.add(new VERSION_Bio_Model(biosResponse.getLatest().get(i2).getMname(), biosResponse.getLatest().get(i2).getId()));
            }else if(sharedValue2.equals(biosResponse.getLatest().get(i2).getGender()) && sharedValue.equals("all")){
                this.latestarrayList.add(new VERSION_Bio_Model(biosResponse.getLatest().get(i2).getMname(), biosResponse.getLatest().get(i2).getId()));
            }else if(sharedValue2.equals("both") && sharedValue.equals("all")){
                this.latestarrayList.add(new VERSION_Bio_Model(biosResponse.getLatest().get(i2).getMname(), biosResponse.getLatest().get(i2).getId()));
            }
        }
    }
}
