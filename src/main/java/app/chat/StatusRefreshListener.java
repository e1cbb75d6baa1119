/*
 * On pull-to-refresh, replaces the fragment's statusItems with an empty list, repopulates it only
 * when some persisted URI permission exists, and then stops the refresh indicator.
 */
package app.chat;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_fackChat.VERSION_StausFragment;

import java.util.ArrayList;

public final class StatusRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final VERSION_StausFragment fragment;

    @Override
    public final void onRefresh() {
        VERSION_StausFragment fragment = this.fragment;
        // Reset before the permission check, so without a grant the list is left empty.
        fragment.statusItems = new ArrayList<>();
        // Only reload when folder access has already been granted.
        if (fragment.getContentResolver().getPersistedUriPermissions().size() > 0) {
            fragment.populateStatuses();
        }
        // Runs on both paths, so the spinner stops even when nothing was reloaded.
        fragment.swipeRefresh.setRefreshing(false);
    }

    public StatusRefreshListener(VERSION_StausFragment stausFragment) {
        this.fragment = stausFragment;
    }
}
