package com.karumi.dexter.listener;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.snackbar.SnackbarManager;
import com.karumi.dexter.R;

import java.util.ArrayList;

import actions.SnackbarActionListener;

/**
 * Builds the Snackbar by hand so that the action and the dismiss callback are attached before it
 * is handed to the manager.
 */
public class SnackbarUtils {
    public static void show(View view, final String message, final int duration, final String actionText, final View.OnClickListener actionListener, final BaseTransientBottomBar.BaseCallback<Snackbar> dismissCallback) {
        int[] styleAttrs = Snackbar.D;

        ViewGroup parent = null;
        // Walks up from the given view. The first CoordinatorLayout wins, and the content
        // FrameLayout wins if it is reached first. Any other FrameLayout is kept as a fallback,
        // and each higher one replaces the last.
        while (true) {
            if (view instanceof CoordinatorLayout) {
                // We've found a CoordinatorLayout, use it
                parent = (ViewGroup) view;
                break;
            } else if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    // If we've hit the decor content view, then we didn't find a CoL in the
                    // hierarchy, so use it.
                    parent = (ViewGroup) view;
                    break;
                } else {
                    // It's not the content view but we'll use it as our fallback
                    parent = (ViewGroup) view;
                }
            }

            if (view != null) {
                // Else, we will loop and crawl up the view hierarchy and try to find a parent
                final ViewParent parentObject = view.getParent();
                view = parentObject instanceof View ? (View) parentObject : null;
            }

            if (view == null) {
                // If we reach here then there is no CoordinatorLayout ancestor and the decorview
                // could not be found, so throw an exception
                if (parent == null) {
                    // Thrown only when the walk reaches the root without passing any
                    // CoordinatorLayout or FrameLayout.
                    throw new IllegalArgumentException("No suitable parent found from the given view. " + "Please provide a valid view.");
                }

                break;
            }
        }

        Context context = parent.getContext();

        LayoutInflater inflater = LayoutInflater.from(context);

        // Now lets use the themed style attributes
        TypedArray a = context.obtainStyledAttributes(Snackbar.D);

        // An attribute missing from the theme reads as -1 here.
        int backgroundTintResId1 = a.getResourceId(0, -1);
        int backgroundTintResId2 = a.getResourceId(1, -1);
        // The TypedArray is recycled right after the two reads because nothing else uses it.
        a.recycle();

        // If both attributes resolve, the Material layout is inflated
        boolean isThemedContext = backgroundTintResId1 != -1 && backgroundTintResId2 != -1;

        final int layoutId = isThemedContext ? R.layout.mtrl_layout_snackbar_include : R.layout.design_layout_snackbar_include;

        // Now inflate the view using the layout id
        final SnackbarContentLayout snackbarLayout = (SnackbarContentLayout) inflater.inflate(layoutId, parent, false);

        Snackbar snackbar = new Snackbar(context, parent, snackbarLayout, snackbarLayout);

        ((SnackbarContentLayout) snackbar.i.getChildAt(0)).getMessageView().setText(message);
        snackbar.k = duration;
        // The action is set only when both text and listener are given. An empty text hides the
        // action button and removes its listener.
        if (actionText != null && actionListener != null) {

            Button actionView = ((SnackbarContentLayout) snackbar.i.getChildAt(0)).getActionView();
            if (TextUtils.isEmpty(actionText)) {
                actionView.setVisibility(View.GONE);
                actionView.setOnClickListener(null);
                snackbar.C = false;
            } else {
                snackbar.C = true;
                actionView.setVisibility(View.VISIBLE);
                actionView.setText(actionText);
                actionView.setOnClickListener(new SnackbarActionListener(snackbar, actionListener));
            }
        }

        // The callback list is created the first time a callback is added.
        if (dismissCallback != null) {
            if (snackbar.r == null) {
                snackbar.r = new ArrayList<>();
            }

            snackbar.r.add(dismissCallback);
        }

        SnackbarManager manager = SnackbarManager.b();
        int snackbarDuration = snackbar.h();
        SnackbarManager.Callback managerCallback = snackbar.t;

        // Holding the lock for the whole block keeps the shown record and the queued record
        // consistent with each other.
        synchronized (manager.a) {
            if (manager.c(managerCallback)) {
                // Means that the given snackbar is already currently displayed, so we just update its
                // duration
                SnackbarManager.SnackbarRecord current = manager.c;
                current.b = snackbarDuration;
                // Remove any pending timeouts before rescheduling
                manager.b.removeCallbacksAndMessages(current);
                manager.d(manager.c);
            } else {
                SnackbarManager.SnackbarRecord next = manager.d;
                // The match is by callback identity, so a record for the same snackbar gets only
                // its duration refreshed.
                if (next != null && managerCallback != null && next.a.get() == managerCallback) {
                    // Means that the given snackbar is the next snackbar, so we just update the duration
                    manager.d.b = snackbarDuration;
                } else {
                    // Else, this is a new snackbar so update the next snackbar
                    manager.d = new SnackbarManager.SnackbarRecord(snackbarDuration, managerCallback);
                }

                SnackbarManager.SnackbarRecord current = manager.c;
                if (current == null || !manager.a(current, 4 /* Snackbar.Callback.DISMISS_EVENT_CONSECUTIVE */)) {
                    // If we can't dismiss the current snackbar, then clear it and show the next snackbar.
                    manager.c = null;
                    SnackbarManager.SnackbarRecord pending = manager.d;
                    if (pending != null) {
                        manager.c = pending;
                        manager.d = null;
                        // If the record's callback is gone, nothing is shown and the shown slot is
                        // cleared again.
                        SnackbarManager.Callback callback = pending.a.get();
                        if (callback != null) {
                            callback.show();
                        } else {
                            manager.c = null;
                        }
                    }
                }
            }
        }
    }
}
