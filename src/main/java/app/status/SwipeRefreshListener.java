/*
 * Handles pull-to-refresh on the status screen by replacing the activity's statusItems with an
 * empty list and repopulating it only when the app holds at least one persisted URI permission.
 */
package app.status;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_staussaver.version_Activity.VERSION_StatusActivity;

import java.util.ArrayList;

public final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final VERSION_StatusActivity activity;

    public SwipeRefreshListener(VERSION_StatusActivity versionStatusActivity) {
        this.activity = versionStatusActivity;
    }

    @Override
    public final void onRefresh() {
        VERSION_StatusActivity activity2 = this.activity;
        activity2.getClass();
        activity2.statusItems = new ArrayList();
        // Without a persisted permission the list stays empty, since there is no granted folder to
        // read.
        if (activity2.getContentResolver().getPersistedUriPermissions().size() > 0) {
            activity2.populateStatusList();
        }
        // The spinner is always stopped after populateStatusList returns.
        activity2.swipeRefresh.setRefreshing(false);
    }

}
