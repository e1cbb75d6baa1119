package listeners;

import android.view.View;

import com.ralvezo.gbdownloadapk.ChatStyle.fragments.VERSION_TextDesignFragActivity;

/**
 * The text-design screen's back arrow: the same path as the system back button.
 */
public final class BackButtonListener implements View.OnClickListener {
    public final VERSION_TextDesignFragActivity activity;

    public BackButtonListener(VERSION_TextDesignFragActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Goes through onBackPressed rather than finish, so any back handling the screen defines
        // also runs for the arrow.
        this.activity.onBackPressed();
    }
}
