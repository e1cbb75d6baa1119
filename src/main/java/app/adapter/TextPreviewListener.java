/*
 * Opens a preview of a fixed string on click. It creates a new SymbolSheet each time and uses the
 * context of the DecorationAdapter it was given.
 */
package app.adapter;

import android.view.View;

import app.symbols.SymbolSheet;

public final class TextPreviewListener implements View.OnClickListener {
    public final DecorationAdapter host;
    public final String text;

    public TextPreviewListener(DecorationAdapter host, String text) {
        this.host = host;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        new SymbolSheet().showPreview(host.context, text);
    }
}
