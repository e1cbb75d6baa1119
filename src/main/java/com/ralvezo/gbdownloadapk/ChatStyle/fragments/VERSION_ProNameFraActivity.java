package com.ralvezo.gbdownloadapk.ChatStyle.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.gbdownloadapk.ChatStyle.VERSION_StyleFrameActivity;
import com.ralvezo.gbdownloadapk.R;

import app.adapter.FontAdapter;
import generators.WordGenerator;

/**
 * Profile-name screen: the typed name in every font style, each row with copy, share and preview.
 */
public class VERSION_ProNameFraActivity extends VERSION_StyleFrameActivity implements TextWatcher {
    /**
     * Static so the rows' copy and share listeners can check that a name was typed.
     */
    public static EditText nameEditText;
    public FontAdapter adapter;
    public WordGenerator generator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFrameContentView(R.layout.version_fragment_pro_name);
        // Both must exist before the watcher is attached and before the first onTextChanged call
        // below uses them.
        generator = new WordGenerator(this);
        adapter = new FontAdapter(this);
        RecyclerView list = findViewById(R.id.recycle_view_name);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // Each onCreate overwrites the static field with this screen's field.
        nameEditText = findViewById(R.id.edit_text_name);
        nameEditText.addTextChangedListener(this);
        // Fills the list once before any typing. Only s is read; the numbers are ignored.
        onTextChanged("", 0, 0, 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An empty field shows the styles on "Fancy Text", as the font screen does.
        adapter.items.clear();
        // The whole list is rebuilt on every keystroke, so every row is notified.
        adapter.items.addAll(generator.generate(s.length() == 0 ? "Fancy Text" : s.toString()));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
