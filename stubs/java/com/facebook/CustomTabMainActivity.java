package com.facebook;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the Facebook SDK (facebook-core is not served): the screen that would open a Facebook dialog in a custom tab. With no Facebook to talk to,
 * it ends at once as cancelled.
 */
public class CustomTabMainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
