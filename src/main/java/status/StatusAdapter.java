package status;

import android.app.Activity;
import android.content.pm.PackageManager;

import callbacks.ItemClickListener;
import util.PackageChecker;

/**
 * Ties a status screen to its item callback and tells which messaging apps' status folders to read.
 */
public class StatusAdapter {
    public Activity activity;
    public ItemClickListener callback;

    public StatusAdapter(Activity activity, ItemClickListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /** "w" (WhatsApp), "wb" (WhatsApp Business), "wball" (both), or null when neither is installed. */
    public String getStatusType() {
        PackageManager pm = activity.getPackageManager();
        boolean w = PackageChecker.isInstalled(pm, "com.whatsapp");
        boolean wb = PackageChecker.isInstalled(pm, "com.whatsapp.w4b");
        // Both installed is checked first. Otherwise the code of the one installed app is
        // returned, or null, which callers must handle.
        if (w && wb) {
            return "wball";
        }
        return w ? "w" : wb ? "wb" : null;
    }
}
