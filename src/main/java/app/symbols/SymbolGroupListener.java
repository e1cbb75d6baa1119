/*
 * Swaps the symbol grid's contents when the user picks another group in the radio group. Each of
 * the thirteen buttons rd1 to rd13 maps to the string resource of the same number (SYM1 to SYM13).
 * That resource is split into symbols and given to a new SheetAdapter2 with a tap handler. Each
 * handler inserts the tapped symbol into the shared text field at the cursor and logs it under a
 * suffix for its group. The field and grid are shared by all groups; only the adapter changes.
 */
package app.symbols;

import android.content.Context;
import android.util.Log;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SheetAdapter2;
import app.listener.ChatOptionListener;

import com.ralvezo.gbdownloadapk.R;

public final class SymbolGroupListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * The grid whose adapter is replaced on every group change.
     */
    public final RecyclerView symbolList;
    public final Context context;
    /**
     * The field that all tap handlers write into.
     */
    public final EditText editText;

    /**
     * The activity is stored as a plain Context; it is used only to read resources and to build
     * adapters.
     */
    public SymbolGroupListener(RecyclerView view, AppCompatActivity activity, EditText text) {
        this.symbolList = view;
        this.context = activity;
        this.editText = text;
    }

    /**
     * Each id is tested in its own if, not else-if. The ids are distinct, so at most one branch
     * runs, and an id outside rd1 to rd13 leaves the current adapter in place.
     */
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rd1) {
            // The resource text is split on spaces, giving one grid cell per symbol. The lambda is
            // the click callback the adapter gets, and it runs on each tap, not now.
            this.symbolList.setAdapter(new SheetAdapter2(this.context, SymbolSheet.splitSymbols(this.context.getString(R.string.SYM1)), (ChatOptionListener) (symbol) -> {
                // The cursor is read at tap time, so a symbol goes wherever the user has moved the
                // cursor since the group was chosen.
                int selectionStart = Math.max(this.editText.getSelectionStart(), 0);
                // Text after the index shifts right. For example, "abcd" with the cursor at 2 and
                // the symbol "*" becomes "ab*cd".
                this.editText.getText().insert(selectionStart, symbol);
                // Logged at error level under the literal tag "TAG", once per tap.
                Log.e("TAG", "onItemClick: " + symbol);
            }));
        }

        // Second group: the same steps as the first, with SYM2 as the source and "onItemClick2" in
        // the log.
        if (checkedId == R.id.rd2) {
            this.symbolList.setAdapter(new SheetAdapter2(this.context, SymbolSheet.splitSymbols(this.context.getString(R.string.SYM2)), (ChatOptionListener) (symbol) -> {
                int selectionStart = Math.max(this.editText.getSelectionStart(), 0);
                this.editText.getText().insert(selectionStart, symbol);
                Log.e("TAG", "onItemClick2: " + symbol);
            }));
        }

        // The third to ninth groups repeat the pattern, each with its own resource and log suffix.
        if (checkedId == R.id.rd3) {
            this.symbolList.setAdapter(new SheetAdapter2(this.context, SymbolSheet.splitSymbols(this.context.getString(R.string.SYM3)), (ChatOptionListener) (symbol) -> {
                int selectionStart = Math.max(this.editText.getSelectionStart(), 0);
                this.editText.getText().insert(selectionStart, symbol);
                Log.e("TAG", "onItemClick3: " + symbol);
            }));
        }

        if (checkedId == R.id.rd4) {
            this.symbolList.setAdapter(new SheetAdapter2(this.context, SymbolSheet.splitSymbols(this.context.getString(R.string.SYM4)), (ChatOptionListener) (symbol) -> {
                int selectionStart = Math.max(this.editText.getSelectionStart(), 0);
                this.editText.getText().insert(selectionStart, symbol);
                Log.e("TAG", "onItemClick4: " + symbol);
            }));
        }

        if (checkedId == R.id.rd5) {
            this.symbolList.setAdapter(new SheetAdapter2(this.context, SymbolSheet.splitSymbols(this.context.getString(R.string.SYM5)), (ChatOptionListener) (symbol) -> {
                int selectionStart = Math.max(this.editText.getSelectionStart(), 0);
                this.editText.getText().insert(selectionStart, symbol);
                Log.e("TAG", "onItemClick5: " + symbol);
            }));
        }

        if (checkedId == R.id.rd6) {
            this.symbolList.setAdapter(new SheetAdapter2(this.context, SymbolSheet.splitSymbols(this.context.getString(R.string.SYM6)), (ChatOptionListener) (symbol) -> {
                int selectionStart = Math.max(this.editText.getSelectionStart(), 0);
                this.editText.getText().insert(selectionStart, symbol);
                Log.e("TAG", "onItemClick6: " + symbol);
            }));
        }

        if (checkedId == R.id.rd7) {
            this.symbolList.setAdapter(new SheetAdapter2(this.context, SymbolSheet.splitSymbols(this.context.getString(R.string.SYM7)), (ChatOptionListener) (symbol) -> {
                int selectionStart = Math.max(this.editText.getSelectionStart(), 0);
                this.editText.getText().insert(selectionStart, symbol);
                Log.e("TAG", "onItemClick7: " + symbol);
            }));
        }

        if (checkedId == R.id.rd8) {
            this.symbolList.setAdapter(new SheetAdapter2(this.context, SymbolSheet.splitSymbols(this.context.getString(R.string.SYM8)), (ChatOptionListener) (symbol) -> {
                int selectionStart = Math.max(this.editText.getSelectionStart(), 0);
                this.editText.getText().insert(selectionStart, symbol);
                Log.e("TAG", "onItemClick8: " + symbol);
            }));
        }

        // The ninth group follows the same steps with SYM9.
        if (checkedId == R.id.rd9) {
            this.symbolList.setAdapter(new SheetAdapter2(this.context, SymbolSheet.splitSymbols(this.context.getString(R.string.SYM9)), (ChatOptionListener) (symbol) -> {
                int selectionStart = Math.max(this.editText.getSelectionStart(), 0);
                this.editText.getText().insert(selectionStart, symbol);
                Log.e("TAG", "onItemClick9: " + symbol);
            }));
        }

        // Every group clamps the position: getSelectionStart returns -1 when the field has no
        // cursor, and insert needs an index from 0 up.
        if (checkedId == R.id.rd10) {
            // The tenth group inlines the clamped index rather than storing it in a local first.
            this.symbolList.setAdapter(new SheetAdapter2(this.context, SymbolSheet.splitSymbols(this.context.getString(R.string.SYM10)), (ChatOptionListener) (symbol) -> {
                // getEditableText gives the same Editable that getText returns for an EditText, so
                // the insert behaves exactly as in the other groups.
                this.editText.getEditableText().insert(Math.max(this.editText.getSelectionStart(), 0), symbol);
                Log.e("TAG", "onItemClick10: " + symbol);
            }));
        }

        // The eleventh group is back to the local-variable form, with SYM11.
        if (checkedId == R.id.rd11) {
            this.symbolList.setAdapter(new SheetAdapter2(this.context, SymbolSheet.splitSymbols(this.context.getString(R.string.SYM11)), (ChatOptionListener) (symbol) -> {
                int selectionStart = Math.max(this.editText.getSelectionStart(), 0);
                this.editText.getText().insert(selectionStart, symbol);
                Log.e("TAG", "onItemClick11: " + symbol);
            }));
        }

        // The twelfth group uses SYM12 and logs "onItemClick12".
        if (checkedId == R.id.rd12) {
            this.symbolList.setAdapter(new SheetAdapter2(this.context, SymbolSheet.splitSymbols(this.context.getString(R.string.SYM12)), (ChatOptionListener) (symbol) -> {
                int selectionStart = Math.max(this.editText.getSelectionStart(), 0);
                this.editText.getText().insert(selectionStart, symbol);
                Log.e("TAG", "onItemClick12: " + symbol);
            }));
        }

        // The last group, rd13, reads SYM13; the log suffix again matches the group number.
        if (checkedId == R.id.rd13) {
            this.symbolList.setAdapter(new SheetAdapter2(this.context, SymbolSheet.splitSymbols(this.context.getString(R.string.SYM13)), (ChatOptionListener) (symbol) -> {
                int selectionStart = Math.max(this.editText.getSelectionStart(), 0);
                this.editText.getText().insert(selectionStart, symbol);
                Log.e("TAG", "onItemClick13: " + symbol);
            }));
        }

    }
}
