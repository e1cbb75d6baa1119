package home;

import android.content.Intent;

import com.ralvezo.gbdownloadapk.version_GBWhatsApp.VERSION_MainActivity1;
import com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_staussaver.version_Activity.VERSION_StatusActivity;

import app.ads.ActionCallback;

/**
 * Runs after the forward ad of the status-saver entry: opens the status saver.
 */
public final class OpenStatusSaverCallback implements ActionCallback {
    public final VERSION_MainActivity1 screen;

    public OpenStatusSaverCallback(VERSION_MainActivity1 screen) {
        this.screen = screen;
    }

    @Override
    public final void callbackCall() {
        // The screen captured at construction is both context and starter; the intent carries no
        // extras, so the status saver starts from its own state.
        screen.startActivity(new Intent(screen, VERSION_StatusActivity.class));
    }
}
