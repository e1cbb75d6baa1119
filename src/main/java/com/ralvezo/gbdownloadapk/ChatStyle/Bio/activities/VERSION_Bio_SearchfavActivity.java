/*
 * Shows the favorite bios saved in the local database as a vertical list that filters live as the
 * user types, alongside native, animated and back-press ads. onCreate wires the views and calls
 * displaymyFavorites, which reads the database, builds a fresh adapter and reapplies the current
 * query. Each text change in the search box goes to that adapter's filter. When the adapter
 * reports a removal, remove deletes the row and rebuilds the whole adapter. onResume refreshes the
 * animated ad logo and the native ad, and leaving always passes through the back ad before finish.
 */
package com.ralvezo.gbdownloadapk.ChatStyle.Bio.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.gbdownloadapk.ChatStyle.Bio.adapters.VERSION_Bio_FavoritesbioAdapter;
import com.ralvezo.gbdownloadapk.ChatStyle.Bio.dataclass.VERSION_Bio_Model;
import com.ralvezo.gbdownloadapk.ChatStyle.Bio.dataclass.VERSION_SQLLightDatabase;
import com.ralvezo.gbdownloadapk.ChatStyle.Bio.extraclass.VERSION_Bio_SpacesItemDecoration;
import com.ralvezo.gbdownloadapk.ChatStyle.Bio.interfaces.VERSION_Bio_OnRemoveFromFav;
import com.ralvezo.gbdownloadapk.R;
import com.ralvezo.gbdownloadapk.VERSION_activity.VERSION_WebApplication;

import java.util.ArrayList;
import java.util.Collections;

import app.ads.ActionCallback;
import app.ads.AdItem;
import app.ads.AdManager;
import app.ads.AppConfig;

public class VERSION_Bio_SearchfavActivity extends AppCompatActivity {

    public ImageView back;
    public SearchView searchView;
    public VERSION_SQLLightDatabase sqlLightDatabase;
    /**
     * Static, so the view from the most recently created instance overwrites it.
     */
    public static RecyclerView recyclerView;
    public VERSION_Bio_FavoritesbioAdapter bothBiosAdapter;
    public static LinearLayout emptylayout;
    /**
     * Replaced with a new list each time displaymyFavorites runs.
     */
    public ArrayList<VERSION_Bio_Model> arrayList = new ArrayList<>();

    private RelativeLayout llAnimationAd;
    private ImageView ivAnimationAd;
    /**
     * Shuffled ad entries built by setCustomAnimLogo; repeatedList2 is a copy of them without the
     * first entry.
     */
    private ArrayList<AdItem> repeatedList;
    private ArrayList<AdItem> repeatedList2;

    /**
     * Time of the last accepted ad tap, used to ignore taps that come within one second of it.
     */
    private long mLastClickTime = 0;

    /**
     * Fills repeatedList by cycling AdManager.animaList until it holds forAd entries, shuffles it,
     * then shows the first entry. With 3 ads and forAd 4, the list is ads 1,2,3,1 before the
     * shuffle. forAd must be at least 1, or repeatedList.get(0) throws on an empty list.
     */
    private void setCustomAnimLogo(final Activity activity, int forAd) {
        this.repeatedList = new ArrayList<>();
        this.repeatedList2 = new ArrayList<>();
        ivAnimationAd = findViewById(R.id.ivAnimationAd);
        llAnimationAd = findViewById(R.id.llAnimationAd);
        // The container is hidden and the method returns before any click listener is set when the
        // status flag is not 1 or there are no ads.
        if (AppConfig.getInt("AnimationAdStatus") != 1 || AdManager.animaList == null || AdManager.animaList.isEmpty()) {
            llAnimationAd.setVisibility(View.GONE);
            return;
        }
        llAnimationAd.setVisibility(View.VISIBLE);
        // Repeat the available ads until the list holds forAd entries
        while (repeatedList.size() < forAd) {
            for (AdItem item : AdManager.animaList) {
                repeatedList.add(item);
                if (repeatedList.size() >= forAd) {
                    break;
                }
            }
        }
        Collections.shuffle(repeatedList);
        repeatedList2.addAll(repeatedList);

        // The image comes from the entry's appUrl, while a tap opens its appName parsed as a URI.
        com.bumptech.glide.Glide.with(activity).load(repeatedList.get(0).appUrl).into(ivAnimationAd);

        ivAnimationAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap at 5000 ms followed by one at 5600 ms is ignored, because only 600 ms have
                // passed.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                // The list is read when the tap happens, so after onResume rebuilds it the tap
                // opens the new first entry.
                Uri uri = Uri.parse(repeatedList.get(0).appName);
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                // If no installed app can handle the URI, the exception is swallowed and the tap
                // does nothing.
                try {
                    startActivity(it);
                } catch (ActivityNotFoundException ignored) {
                }
            }
        });
        repeatedList2.remove(0);
    }
    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_bio_activity_searchfav);

        int forAdPerCount = VERSION_WebApplication.counter;
        // Fills the native container with a medium-size ad, using the spacer image view passed
        // alongside it.
        AdManager.getInstance(this).showNativeAd(this, findViewById(R.id.native_container), findViewById(R.id.native_space_img), false, AdManager.SIZE_MEDIUM);

        sqlLightDatabase = new VERSION_SQLLightDatabase(VERSION_Bio_SearchfavActivity.this);

        recyclerView = findViewById(R.id.searchfvrecycle);
        emptylayout = findViewById(R.id.emptylayout);

        searchView = findViewById(R.id.searchviewforsearch);
        back = findViewById(R.id.back);

        LinearLayoutManager linearLayoutManager
                = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(linearLayoutManager);

        // The decoration receives a spacing value of 25.
        VERSION_Bio_SpacesItemDecoration decoration = new VERSION_Bio_SpacesItemDecoration(25);
        recyclerView.addItemDecoration(decoration);

        // This must run after recyclerView and searchView are assigned, because it reads both.
        displaymyFavorites();
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        // Links the search box to the searchable configuration registered for this activity.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setFocusable(true);
        searchView.requestFocus();
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to SearchView's default behaviour.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The field is read on every keystroke, so this always reaches the adapter most
                // recently built by displaymyFavorites.
                bothBiosAdapter.getFilter().filter(newText);
                return false;
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the arrow through onBackPressed, so both the arrow and the system back
                // key go through the back ad.
                onBackPressed();
            }
        });
    }

    /**
     * Rebuilds the list from a fresh database read and registers the removal callback. It then
     * reapplies the current query, so the filtered view survives a deletion. When the box is
     * empty, the empty string is passed to the filter.
     */
    private void displaymyFavorites() {
        arrayList = sqlLightDatabase.getfavdata();

        bothBiosAdapter = new VERSION_Bio_FavoritesbioAdapter(VERSION_Bio_SearchfavActivity.this, arrayList);

        bothBiosAdapter.onItemClickListener(new VERSION_Bio_OnRemoveFromFav() {
            @Override
            public void removeitem(VERSION_Bio_Model model) {
                remove(model);
            }
        });

        recyclerView.setAdapter(bothBiosAdapter);

        bothBiosAdapter.getFilter().filter(searchView.getQuery().toString());
    }

    @Override
    public void onBackPressed() {
        // finish runs only inside the callback, so the activity stays open until the ad manager
        // invokes it.
        AdManager.getInstance(this).showBackAd(this, new ActionCallback() {
            @Override
            public void callbackCall() {
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Four ad slots are requested on every resume, and both ad lists are recreated each time.
        setCustomAnimLogo(VERSION_Bio_SearchfavActivity.this, 4);
        AdManager.getInstance(this).showNativeAdOnResume(this, findViewById(R.id.native_container), findViewById(R.id.native_space_img), false, AdManager.SIZE_MEDIUM);
    }

    /**
     * Deletes the row and then recreates the adapter from the database, instead of updating one
     * item in place.
     */
    public void remove(VERSION_Bio_Model model) {
        sqlLightDatabase.deleteOne(model);
        displaymyFavorites();
    }
}
