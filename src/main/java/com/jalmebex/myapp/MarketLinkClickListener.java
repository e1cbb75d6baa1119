package com.jalmebex.myapp;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;

import util.DebugLog;

import app.ads.AppItem;

public final class MarketLinkClickListener implements View.OnClickListener {
    public final AdRedirectActivity.AppAdapter adapter;

    public final AppItem appInfo;

    @Override
    public void onClick(View v) {
        // Taps within 1000 ms of the last accepted one on this adapter are ignored: last at 5000,
        // tap at 5600 gives 600, so it returns.
        if (SystemClock.elapsedRealtime() - adapter.clickTime < 1000) {
            return;
        }
        adapter.clickTime = SystemClock.elapsedRealtime();
        Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse(DebugLog.newBuilder("market://details?id=").append(appInfo.packageName).toString()));
        // If no installed app handles market links, the tap does nothing.
        try{adapter.activity.startActivity(intent);}catch(ActivityNotFoundException ignored){}
    }

    public MarketLinkClickListener(AdRedirectActivity.AppAdapter adapter, AppItem appInfo) {
        this.adapter = adapter;
        this.appInfo = appInfo;
    }
}
