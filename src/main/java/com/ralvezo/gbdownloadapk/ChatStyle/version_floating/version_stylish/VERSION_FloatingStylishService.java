/*
 * Started service that shows a stylish-text panel over other apps. onCreate inflates the panel,
 * adds it to the WindowManager pinned to the top, and wires the input and the list. Each edit
 * regenerates the styled rows through WordGenerator. The close button calls stopSelf, and
 * onDestroy removes the same view from the WindowManager.
 */
package com.ralvezo.gbdownloadapk.ChatStyle.version_floating.version_stylish;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.gbdownloadapk.R;

import app.adapter.FloatingStylishAdapter;
import generators.WordGenerator;

/**
 * The floating stylish-text window: drawn over other apps, it holds an input and the numbered list
 * of the input in every font style, each row with a copy button. The close button ends it.
 */
public class VERSION_FloatingStylishService extends Service implements TextWatcher {
    /**
     * Static so the rows' copy listener can check that something was typed.
     */
    public static EditText inputEditText;
    public View floatingView;
    public FloatingStylishAdapter adapter;
    public WordGenerator generator;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused by returning null; the shortcut activity starts this service with
        // startService.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Inflated with no parent, so the layout params passed to addView below set its size and
        // place.
        floatingView = LayoutInflater.from(this).inflate(R.layout.version_floating_stylish, null);
        // Full width, content height, as an app overlay, which needs the draw-over-other-apps
        // permission. FLAG_NOT_TOUCH_MODAL lets touches outside the panel reach the app behind.
        // Without FLAG_NOT_FOCUSABLE the panel can take focus, so the input gets the keyboard.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP;
        ((WindowManager) getSystemService(WINDOW_SERVICE)).addView(floatingView, params);

        generator = new WordGenerator(this);
        adapter = new FloatingStylishAdapter(this);
        RecyclerView list = floatingView.findViewById(R.id.recyclerViewFloating);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        inputEditText = floatingView.findViewById(R.id.inputFloating);
        inputEditText.addTextChangedListener(this);
        floatingView.findViewById(R.id.closeFloating).setOnClickListener(v -> stopSelf());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(floatingView);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        adapter.items.clear();
        // An empty input clears the rows instead of styling empty text.
        if (s.length() > 0) {
            adapter.items.addAll(generator.generate(s.toString()));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
