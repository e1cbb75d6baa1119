/*
 * Opens a status video after a forward ad. The tap asks AdManager to show the ad, and the ad's
 * callback starts VideoPlayerActivity with the item's uri string as the "PathVideo" extra.
 */
package app.status.ui;

import android.content.Intent;
import android.view.View;

import app.ads.ActionCallback;
import app.ads.AdManager;

import com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_staussaver.VideoPlayerActivity;

import model.StatusItem;

public final class VideoClickListener implements View.OnClickListener {

    // region Variables
    public final StatusListAdapter adapter;
    public final StatusItem item;
    // endregion

    // region Constructors
    public VideoClickListener(StatusListAdapter adapter, StatusItem item) {
        this.adapter = adapter;
        this.item = item;
    }
    // endregion

    // region Override Methods
    @Override
    public final void onClick(View view) {
        AdManager.getInstance(adapter.activity);
        // Nothing starts until showForwardAd calls back. The pager's play button uses a different
        // player and a "link" extra instead.
        AdManager.showForwardAd(adapter.activity, new ActionCallback() {
            @Override
            public final void callbackCall() {
                Intent intent = new Intent(
                        adapter.activity,
                        VideoPlayerActivity.class);
                intent.putExtra("PathVideo", item.uri.toString());
                adapter.activity.startActivity(intent);
            }
        });
    }
    // endregion
}
