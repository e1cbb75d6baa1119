/*
 * Switches the document fragment to received files. It clears selection state (the select-all
 * icon, the DocumentAdapter counters and allSelected), sets folderType to "Receive", reloads, and
 * then swaps the button backgrounds to mark Receive as chosen.
 */
package app.melmerel.media;

import android.os.Build;
import android.view.View;

import com.ralvezo.gbdownloadapk.R;

import app.cleaner.ui.DocumentAdapter;

import java.util.ArrayList;

public final class ReceiveTabListener implements View.OnClickListener {

    public final WhatsDocumentFragment fragment;

    public ReceiveTabListener(WhatsDocumentFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        WhatsDocumentFragment.selectAllImage.setImageResource(R.drawable.version_unchecked_item);
        DocumentAdapter.selectedCount = 0;
        DocumentAdapter.selectionMode = false;
        WhatsDocumentFragment.allSelected = false;
        fragment.folderType = "Receive";
        // API 30 and up clears selectedUris and docItems and shows the progress dialog before
        // starting LoadDocumentsTask; older levels reload synchronously through refreshList.
        if (Build.VERSION.SDK_INT > 29) {
            fragment.selectedUris = new ArrayList<>();
            WhatsDocumentFragment.docItems.clear();
            fragment.progressDialog.show();
            fragment.new LoadDocumentsTask().execute();
        } else {
            fragment.refreshList("onCreate");
        }
        fragment.receiveButton.setBackgroundResource(R.drawable.version_btnselected);
        fragment.sentButton.setBackgroundResource(R.drawable.version_btnunselected);
    }
}
