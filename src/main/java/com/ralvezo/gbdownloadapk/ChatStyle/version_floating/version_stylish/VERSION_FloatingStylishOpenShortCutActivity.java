package com.ralvezo.gbdownloadapk.ChatStyle.version_floating.version_stylish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts the floating stylish-text bubble and closes at once; it shows nothing of its own.
 */
public class VERSION_FloatingStylishOpenShortCutActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the service already runs, startService only delivers onStartCommand, so no second
        // window is added.
        startService(new Intent(this, VERSION_FloatingStylishService.class));
        finish();
    }
}
