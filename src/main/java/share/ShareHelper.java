package share;

import android.app.Activity;
import android.content.Intent;

public final class ShareHelper {

    /**
     * Shares the app's store link as plain text through the chooser.
     */
    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        // The chooser shows on every share, even when a default app is set.
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
