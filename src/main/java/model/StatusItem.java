package model;

import android.net.Uri;

/**
 * One status found in the granted folder: its content uri and the path made from it.
 */
public class StatusItem {
    public Uri uri;
    public String path;

    /**
     * The caller derives path from uri; the two are not checked against each other.
     */
    public StatusItem(Uri uri, String path) {
        this.uri = uri;
        this.path = path;
    }
}
