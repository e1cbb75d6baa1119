/*
 * Toggles playback of one audio row through the adapter's single shared MediaPlayer. A tap on a
 * row that is not playing stops any other row's player, builds a fresh player from the file,
 * starts it and marks only that row as playing. A tap on the playing row pauses it and clears
 * every playing flag. Each tap ends by redrawing the whole list so the play and stop icons follow
 * the flags.
 */
package app.cleaner.ui;

import android.media.MediaPlayer;
import android.os.Build;
import android.view.View;

import java.io.IOException;

public final class AudioPlayClickListener implements View.OnClickListener {
    public final FileListAdapter adapter;
    public final int position;

    public AudioPlayClickListener(FileListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // another item is playing: stop it first
        if (adapter.playingPosition != -1 && adapter.playingPosition != position) {
            if (adapter.player != null) {
                adapter.player.stop();
                adapter.player.release();
                adapter.player = null;
                adapter.playingPosition = -1;
            }
        }
        // The item's playing flag, not playingPosition, decides whether this tap starts or pauses.
        if (!FileListAdapter.items.get(position).playing) {
            adapter.playingPosition = position;
            // A paused player (or the adapter's first, unused one) is released before it is replaced.
            if (adapter.player != null) adapter.player.release();
            adapter.player = new MediaPlayer();

            try {
                // Above API 29 the file is read through its content Uri, turned into a path by
                // PathResolver; on 29 and below the stored path is used directly.
                if (Build.VERSION.SDK_INT > 29) {
                    adapter.player.setDataSource(adapter.dataSource.getPath(adapter.context, FileListAdapter.items.get(position).uri));
                    adapter.player.prepare();
                } else {
                    adapter.player.setDataSource(FileListAdapter.items.get(position).path);
                    adapter.player.prepare();
                }
            } catch (IOException e) {
                e.printStackTrace();
                // The file could not be loaded: the player is let go and this row does not play.
                adapter.player.release();
                adapter.player = null;
                adapter.playingPosition = -1;
            }
            // player is null here only when loading failed, so nothing starts in that case.
            if (adapter.player != null) adapter.player.start();
            // Clearing every row first keeps at most one row flagged as playing.
            for (int i = 0; i < FileListAdapter.items.size(); i++) {
                FileListAdapter.items.get(i).playing = false;
            }
            // If loading failed, this row stays false too, so it is drawn with the play icon.
            FileListAdapter.items.get(position).playing = adapter.player != null;
        } else {
            // Covers a row still flagged as playing while the adapter holds no player, such as
            // after releasePlayer.
            if (adapter.player == null) return;
            adapter.player.pause();
            // The paused player stays in adapter.player; the next tap on this row releases it and
            // starts a new one instead of resuming.
            for (int i = 0; i < FileListAdapter.items.size(); i++) {
                FileListAdapter.items.get(i).playing = false;
            }
        }
        adapter.notifyDataSetChanged();
    }
}
