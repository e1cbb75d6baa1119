package com.ralvezo.gbdownloadapk.ChatStyle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import app.ads.AppConfig;

/** Shared steps of the stylish-text tests: a clean ad state, a bound list row, the clipboard and the shared text. */
public final class StyleTestSupport {

    /**
     * Clears the AppConfig preferences and the "PRODUCT_APP" file. commit() rather than apply()
     * makes the cleared state visible before the test's first read.
     */
    public static void reset() {
        AppConfig.prefs.edit().clear().commit();
        RuntimeEnvironment.getApplication().getSharedPreferences("PRODUCT_APP", 0).edit().clear().commit();
    }

    /** Binds one row of the list's adapter, as the list does when the row scrolls in. */
    @SuppressWarnings("unchecked")
    public static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Each call builds a fresh holder, so a row taken before the text or data changes keeps
        // the old content. Take a new row after each change.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    public static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Fails with an exception if nothing has been copied yet. Only the first clip item is
        // read.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The text of the share chooser the activity started last. */
    public static String shared(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each share can be read only
        // once.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }
}
