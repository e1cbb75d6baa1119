/*
 * Turns a tap on a grid cell into an item-click callback that carries the cell's position and a
 * media type.
 */
package app.status.ui;

import android.util.Log;
import android.view.View;

import status.StatusAdapter;

public final class StatusClickListener implements View.OnClickListener {

    // region Variables
    public final StatusGridAdapter adapter;
    public final int position;
    // endregion

    // region Constructors
    public StatusClickListener(StatusGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    // endregion

    // region Override Methods
    @Override
    public final void onClick(View view) {
        String file = String.valueOf(adapter.files.get(position));
        String type;
        // Type precedence: "down" mode always reports "all"; otherwise a ".mp4" file reports
        // "video", and any other file falls back to the adapter's type.
        if (adapter.mode.equals("down")) {
            type = "all";
        } else if (file.endsWith(".mp4")) {
            type = "video";
        } else {
            type = adapter.type;
        }


        Log.e("image view", type);
        StatusAdapter listener = adapter.listener;
        // The position is the one captured when the cell was bound.
        listener.callback.onItemClick(this.position, type);
    }
    // endregion
}
