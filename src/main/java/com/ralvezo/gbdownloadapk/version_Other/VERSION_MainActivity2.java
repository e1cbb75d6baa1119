package com.ralvezo.gbdownloadapk.version_Other;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralvezo.gbdownloadapk.R;

/**
 * The screen behind the main screen's "whats scanner" button.
 */
public class VERSION_MainActivity2 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only shows the layout. This screen has no behaviour of its own.
        setContentView(R.layout.version_activity_main2);
    }
}
