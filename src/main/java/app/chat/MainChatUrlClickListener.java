/*
 * Handles a tap on an ad view in VERSION_MainFackChat by opening the appName of the first adAds
 * entry with a VIEW intent. Taps within one second of the chat's lastTime are ignored.
 */
package app.chat;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;

import com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_fackChat.VERSION_MainFackChat;

public final  class MainChatUrlClickListener implements View.OnClickListener {
    public final VERSION_MainFackChat chat;

    @Override
    public final void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        VERSION_MainFackChat mainFackChat = this.chat;
        long timever = mainFackChat.lastTime;
        // Ignore clicks within a second of the previous one.
        if (now - timever < 1000) return;
        // Stamped before the lookup, so a failed tap still blocks taps for the next second.
        this.chat.lastTime = SystemClock.elapsedRealtime();
        // An empty adAds list throws IndexOutOfBoundsException here.
        Uri uri = Uri.parse(this.chat.adAds.get(0).appName);
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        try {
            this.chat.startActivity(intent);
            return;
        }
        catch (ActivityNotFoundException activityNotFoundException) {
            return;
        }
    }

    public MainChatUrlClickListener(VERSION_MainFackChat mainFackChat) {
        this.chat = mainFackChat;
    }
}
