/*
 * Forwards a click on a view inside a list row to the row's own item view, so the row's click
 * handling runs for both.
 */
package com.jalmebex.myapp;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final AdRedirectActivity.AppAdapter.AppViewHolder viewHolder;

    public ItemClickListener(AdRedirectActivity.AppAdapter.AppViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {

        viewHolder.itemView.performClick();
    }
}
