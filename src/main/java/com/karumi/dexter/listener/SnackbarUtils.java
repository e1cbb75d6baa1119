package com.karumi.dexter.listener;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

/**
 * Builds the Snackbar on the given view's parent, with the action and the dismiss callback
 * attached before it is shown.
 */
public class SnackbarUtils {
    public static void show(View view, final String message, final int duration, final String actionText, final View.OnClickListener actionListener, final BaseTransientBottomBar.BaseCallback<Snackbar> dismissCallback) {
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

        Snackbar snackbar = Snackbar.make(parent, message, duration);
        // The action is set only when both text and listener are given. An empty text hides the
        // action button and removes its listener.
        if (actionText != null && actionListener != null) {
            snackbar.setAction(actionText, actionListener);
        }

        if (dismissCallback != null) {
            snackbar.addCallback(dismissCallback);
        }

        snackbar.show();
    }
}
