package com.facebook.internal;

import android.net.Uri;
import android.os.Bundle;

/**
 * Stand-in for the Facebook SDK (facebook-core is not served): the address of a dialog action with its parameters, on no server.
 */
public final class CustomTab {
    public static Uri getURIForAction(String action, Bundle parameters) {
        Uri.Builder uri = new Uri.Builder().scheme("https").path("dialog/" + action);
        for (String key : parameters.keySet()) {
            uri.appendQueryParameter(key, String.valueOf(parameters.get(key)));
        }
        return uri.build();
    }
}
