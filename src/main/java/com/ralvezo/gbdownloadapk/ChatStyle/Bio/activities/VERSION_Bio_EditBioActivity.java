package com.ralvezo.gbdownloadapk.ChatStyle.Bio.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ralvezo.gbdownloadapk.ChatStyle.Bio.dataclass.VERSION_Bio_Model;
import com.ralvezo.gbdownloadapk.ChatStyle.Bio.dataclass.VERSION_SQLLightDatabase;
import com.ralvezo.gbdownloadapk.R;

/**
 * Edits one bio and keeps the result in the saved-edits table that VERSION_Bio_SaveEditBioActivity
 * lists. The model's id is the bio's own id, or the saved row's bid when a saved edit is edited
 * again, so a second save of the same bio updates its row.
 */
public class VERSION_Bio_EditBioActivity extends AppCompatActivity {
    public EditText editText;
    public VERSION_Bio_Model model;
    public VERSION_SQLLightDatabase sqlLightDatabase;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_bio_activity_edit_bio);
        sqlLightDatabase = new VERSION_SQLLightDatabase(this);
        // saveBio reads model.getId(), so every caller must pass this extra.
        model = getIntent().getParcelableExtra("modelobject");
        editText = findViewById(R.id.editbio);
        // The saved-edits list sends the row's CharSequence, the other lists a String.
        editText.setText(getIntent().getCharSequenceExtra("biodata"));

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveBio();
            }
        });
    }

    /**
     * Blank text is refused first, then text that check_bio already finds, before anything is
     * written. Only then is the row for this id updated or added, which keeps one row per id.
     */
    private void saveBio() {
        String text = editText.getText().toString();
        // Whitespace-only text counts as empty, but the text is stored untrimmed.
        if (text.trim().length() == 0) {
            Toast.makeText(this, "Please Write A Bio First", Toast.LENGTH_SHORT).show();
            return;
        }
        if (sqlLightDatabase.check_bio(text)) {
            Toast.makeText(this, "Bio Already Saved", Toast.LENGTH_SHORT).show();
            return;
        }
        if (sqlLightDatabase.check_entry(model.getId())) {
            sqlLightDatabase.onUpdate(model, text);
        } else {
            sqlLightDatabase.addeditbio(model, text);
        }
        Toast.makeText(this, "Bio Saved", Toast.LENGTH_SHORT).show();
        // Only a successful save closes the screen; a refused one keeps the typed text.
        finish();
    }
}
