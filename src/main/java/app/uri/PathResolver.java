package app.uri;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;

/**
 * Turns a content or file uri into a file-system path, or null when the uri names no file that
 * can be reached by path. It never throws: callers build whole lists around it.
 */
public class PathResolver {

    public static String getPath(Context context, Uri uri) {
        try {
            if ("file".equals(uri.getScheme())) {
                return uri.getPath();
            }
            // The device's external storage provider: "primary:REL" is REL under the primary volume.
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // The limit of 2 keeps later colons in the relative part, e.g. "primary:a:b" gives
                // "a:b".
                String[] split = DocumentsContract.getDocumentId(uri).split(":", 2);
                if ("primary".equalsIgnoreCase(split[0])) {
                    // An id of just "primary" gives the volume root itself.
                    return Environment.getExternalStorageDirectory() + (split.length > 1 ? "/" + split[1] : "");
                }
                // Ids on any other volume have no path here.
                return null;
            }
            // "_data" is the MediaStore file path column; a provider without it yields no path.
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int column = cursor.getColumnIndex("_data");
                    // getColumnIndex returns -1 when the column is absent.
                    if (column >= 0) {
                        return cursor.getString(column);
                    }
                }
            }
        } catch (Exception e) {
            // a uri that can't be resolved has no path
        }
        return null;
    }
}
