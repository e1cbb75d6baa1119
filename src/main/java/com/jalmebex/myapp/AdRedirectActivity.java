/*
 * Shows a full-screen grid of promoted apps from AdManager.myAppList, three per row, with a skip
 * control wired to AdRedirectClickListener. onCreate sets up the window before setContentView,
 * then binds the list through the inner AppAdapter. The adapter inflates one cell per AppItem and
 * fills in its logo, name and rating. Back either continues into the app or closes the whole task,
 * depending on the "Redirect_Skip" config value.
 */
package com.jalmebex.myapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.ads.AdRedirectClickListener;
import app.ads.AppConfig;
import app.ads.AppItem;

import com.bumptech.glide.Glide;
import com.ralvezo.gbdownloadapk.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class AdRedirectActivity extends AppCompatActivity {
    public ImageView skipIcon;
    public RecyclerView appList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, so these two calls have to stay
        // ahead of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_ad_redirect);

        MyFileApp.AppOpenManager.loadAd(AdRedirectActivity.this);

        appList = findViewById(R.id.rvRedirectApps);
        TextView redTitle = findViewById(R.id.tvTitle);
        skipIcon = findViewById(R.id.icSkip);

        appList.setLayoutManager(new GridLayoutManager(this, 3));

        // With a null or empty list no adapter is set and the grid stays blank, but the skip
        // control is still wired below.
        if (AdManager.myAppList != null && !AdManager.myAppList.isEmpty()) {
            AppAdapter appAdapter = new AppAdapter(AdRedirectActivity.this, AdManager.myAppList);
            appList.setAdapter(appAdapter);
        }

        skipIcon.setOnClickListener(new AdRedirectClickListener(AdRedirectActivity.this));
    }

    @Override
    public final void onBackPressed() {

        // A value of 1 continues through BaseSplashActivity.proceedToMain. Any other value
        // finishes every activity in the task and then ends the process.
        if(AppConfig.getInt("Redirect_Skip") == 1){
            BaseSplashActivity.proceedToMain(AdRedirectActivity.this);
        }else {
            finishAffinity();
            System.exit(0);
        }
    }

    /**
     * Keeps the list reference it is given, so binding and getItemCount read AdManager.myAppList
     * as it is at each call.
     */
    public final class AppAdapter extends RecyclerView.Adapter {

        public ArrayList<AppItem> apps;
        public Activity activity;
        public long clickTime = 0;

        public AppAdapter(Activity act, ArrayList<AppItem> list) {
            activity = act;
            apps = list;
        }

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.layout_redirect_apps_adp, parent, false);
            return new AppViewHolder(view);
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            AppViewHolder vh = (AppViewHolder) holder;
            AppItem appData = apps.get(position);


            // A selected TextView is what lets marquee ellipsizing scroll, if the cell layout uses
            // it for long names.
            vh.titleView.setSelected(true);
            Glide.with(activity).load(appData.logoUrl).into(vh.logoView);
            vh.titleView.setText(appData.appName);
            // The rating is stored as text, so "4.5" becomes 4.5f for the RatingBar.
            float rating = Float.parseFloat(appData.rating);
            vh.ratingBar.setRating(rating);

            // Taps on the whole cell and taps on the install button go to separate listeners. The
            // cell listener gets this adapter and the item, and the button listener gets the
            // holder.
            vh.itemView.setOnClickListener(new MarketLinkClickListener(this, appData));
            vh.installButton.setOnClickListener(new ItemClickListener(vh));
        }


        @Override
        public final int getItemCount() {
            return apps.size();
        }

        /**
         * Caches the four child views of one cell, so rebinding a recycled cell repeats no
         * findViewById lookups.
         */
        public final class AppViewHolder extends RecyclerView.ViewHolder {
            public RoundedImageView logoView;
            public TextView titleView;
            public Button installButton;
            public RatingBar ratingBar;

            public AppViewHolder(@NonNull View itemView) {
                super(itemView);
                logoView = itemView.findViewById(R.id.rvAppLogo);
                titleView = itemView.findViewById(R.id.rvAppTitle);
                installButton = itemView.findViewById(R.id.btnAppInstall);
                ratingBar = itemView.findViewById(R.id.rbAppsRating);
            }
        }
    }

}
