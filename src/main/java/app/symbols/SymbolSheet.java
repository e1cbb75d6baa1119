/*
 * Builds two bottom sheets: a symbol picker tied to a caller's text field, and a preview of a
 * result string with copy, share and back buttons. The picker checks rd1 before attaching
 * SymbolGroupListener, so that first check fires no change event. The rd1 adapter is therefore set
 * directly with SymbolInsertListener. Later group changes go through SymbolGroupListener.
 * showPreview keeps its dialog in the sheet field, which the back button reads to hide it.
 */
package app.symbols;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SheetAdapter2;
import actions.ChatActionHelper;

import com.ralvezo.gbdownloadapk.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

public final class SymbolSheet {
    /**
     * The dialog from the latest showPreview call on this instance; each call replaces it.
     */
    public BottomSheetDialog sheet;

    /**
     * Example: "a  b" splits into "a", "", "b". Tokens that are empty or only whitespace are
     * dropped, giving [a, b], and each symbol keeps its original spacing inside.
     */
    public static ArrayList<String> splitSymbols(String info) {
        String[] split = info.split(" ");
        ArrayList<String> patsList = new ArrayList<>();
        for (String s : split) {
            if (s != null && !s.trim().equals("")) {
                patsList.add(s);
            }
        }
        return patsList;
    }

    public static void showSymbolSheet(AppCompatActivity ctx, EditText editText) {
        View contentView = LayoutInflater.from(ctx).inflate(R.layout.version_sheet_symbols, null);

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(ctx);
        bottomSheetDialog.setContentView(contentView);

        ImageButton backspaceBtn = (ImageButton) contentView.findViewById(R.id.back_delete);
        backspaceBtn.setOnClickListener(new BackspaceListener(editText));

        ImageButton clearBtn = (ImageButton) contentView.findViewById(R.id.delete);
        clearBtn.setOnClickListener(new ClearListener(editText));

        RadioGroup radioGroup = contentView.findViewById(R.id.radio_group_sym);
        radioGroup.check(R.id.rd1);

        RecyclerView symbolList = contentView.findViewById(R.id.recyclerviewSheet);
        // Five symbols per grid row.
        symbolList.setLayoutManager(new GridLayoutManager(ctx, 5));
        radioGroup.setOnCheckedChangeListener(new SymbolGroupListener(symbolList, ctx, editText));
        // Fills the grid for the preselected first group, since the radio listener only reacts to
        // later changes.
        symbolList.setAdapter(new SheetAdapter2(ctx, splitSymbols(ctx.getString(R.string.SYM1)), new SymbolInsertListener(editText)));
        bottomSheetDialog.show();
    }


    public final void showPreview(final Context ctx, String result) {

        final ChatActionHelper helper = new ChatActionHelper(1, ctx);
        sheet = new BottomSheetDialog(ctx, R.style.BottomSheetDialog);
        final View view = LayoutInflater.from(ctx).inflate(R.layout.version_bottom_preview, null);

        ImageView copybtn = view.findViewById(R.id.copybtn);
        ImageView sharebtn = view.findViewById(R.id.sharebtn);
        ImageView backbtn = view.findViewById(R.id.backbtn);

        copybtn.setOnClickListener(new CopyListener(ctx, helper, result));
        sharebtn.setOnClickListener(new ShareListener(ctx, helper, result));
        // The lambda reads the sheet field when tapped. It therefore hides whatever dialog the
        // field holds at that moment, which is the one shown at the end of this method.
        backbtn.setOnClickListener((v) -> sheet.hide());

        TextView text = view.findViewById(R.id.preview_font);
        // The preview shows the result string unchanged; copy and share use this same string.
        text.setText(result);


        sheet = new BottomSheetDialog(ctx, R.style.BottomSheetDialog);
        sheet.setContentView(view);
        sheet.show();
    }

}
