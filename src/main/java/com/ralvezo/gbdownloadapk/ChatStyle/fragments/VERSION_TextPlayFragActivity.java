/*
 * Text-play screen that turns the typed text into five variants and lists them. onCreate passes
 * the items list to a TextListAdapter and registers the activity as the input's TextWatcher. Each
 * change refills items from play and notifies the adapter, so the list stays empty until something
 * is typed.
 */
package com.ralvezo.gbdownloadapk.ChatStyle.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvezo.gbdownloadapk.ChatStyle.VERSION_StyleFrameActivity;
import com.ralvezo.gbdownloadapk.R;

import java.util.ArrayList;

import app.adapter.TextListAdapter;
import model.StyleItem;

/**
 * Text play: the typed text reversed, upside down, spaced out, in alternating case and stacked one
 * character a line, each row with copy and share.
 */
public class VERSION_TextPlayFragActivity extends VERSION_StyleFrameActivity implements TextWatcher {
    /**
     * One replacement for each letter a to z, 26 characters in all, indexed by the lowercase
     * letter minus 'a'.
     */
    private static final String UPSIDE_DOWN = "\u0250q\u0254p\u01DD\u025F\u0183\u0265\u1D09\u027E\u029El\u026Fuodb\u0279s\u0287n\u028C\u028Dx\u028Ez";
    public final ArrayList<StyleItem> items = new ArrayList<>();
    public TextListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFrameContentView(R.layout.version_fragment_text_play);
        RecyclerView list = findViewById(R.id.recycle_view_play);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TextListAdapter(items, this);
        list.setAdapter(adapter);
        ((EditText) findViewById(R.id.edit_text_play)).addTextChangedListener(this);
    }

    /**
     * Returns, in this order, the reversed text, the upside-down text, the characters joined by
     * single spaces, alternating case starting upper at index 0, and one character per line. For
     * "Ab" it gives "bA", the replacements for b then a, "A b", "Ab", and A and b on two lines.
     * Empty text gives five empty strings.
     */
    public static ArrayList<String> play(String text) {
        StringBuilder upsideDown = new StringBuilder();
        StringBuilder spaced = new StringBuilder();
        StringBuilder alternating = new StringBuilder();
        StringBuilder stacked = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            char lower = Character.toLowerCase(c);
            // Inserting at the front reverses the order while mapping. Letters match
            // case-insensitively, so upper and lower map alike, and anything outside a to z, such
            // as digits or accented letters, is kept as typed.
            upsideDown.insert(0, lower >= 'a' && lower <= 'z' ? UPSIDE_DOWN.charAt(lower - 'a') : c);
            spaced.append(c).append(i < text.length() - 1 ? " " : "");
            // The parity counts every character, spaces included, so "a b" gives "A B".
            alternating.append(i % 2 == 0 ? Character.toUpperCase(c) : Character.toLowerCase(c));
            stacked.append(c).append(i < text.length() - 1 ? "\n" : "");
        }
        ArrayList<String> played = new ArrayList<>();
        played.add(new StringBuilder(text).reverse().toString());
        played.add(upsideDown.toString());
        played.add(spaced.toString());
        played.add(alternating.toString());
        played.add(stacked.toString());
        return played;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        items.clear();
        // Empty input clears the list rather than showing five empty rows.
        if (s.length() > 0) {
            for (String text : play(s.toString())) {
                items.add(new StyleItem(text));
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
