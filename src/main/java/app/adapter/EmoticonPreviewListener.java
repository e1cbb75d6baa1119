/*
 * Opens a preview of the row's text on click. It builds a new SymbolSheet each time and uses the
 * owning adapter's activity as the context.
 */
package app.adapter;

import android.view.View;

import app.symbols.SymbolSheet;

public final class EmoticonPreviewListener implements View.OnClickListener {
    public final EmoticonAdapter adapter;
    public final String text;

    public EmoticonPreviewListener(EmoticonAdapter adapter, String text) {
        this.adapter = adapter;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        new SymbolSheet().showPreview(adapter.activity, text);
    }
}
