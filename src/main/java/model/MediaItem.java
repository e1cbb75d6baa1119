package model;

import android.net.Uri;

/**
 * One file row of the cleaner lists: its path and name, its document uri (above API 29), and the
 * row's selection and playback state.
 */
public class MediaItem {
    public String path;
    public String name;
    /**
     * Above API 29 the file is reached through this uri rather than path.
     */
    public Uri uri;
    public boolean selected;
    public boolean playing;
    public boolean isSent;
    public boolean isDeleted;
    public boolean isFolder;
}
