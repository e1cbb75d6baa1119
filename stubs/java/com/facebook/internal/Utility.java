package com.facebook.internal;

import android.os.Bundle;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Stand-in for the Facebook SDK (facebook-core is not served): splits a URL query into its decoded parameters.
 */
public final class Utility {
    public static Bundle parseUrlQueryString(String query) {
        Bundle params = new Bundle();
        if (query == null || query.isEmpty()) {
            return params;
        }
        try {
            for (String pair : query.split("&")) {
                String[] parts = pair.split("=", 2);
                params.putString(URLDecoder.decode(parts[0], "UTF-8"),
                        parts.length == 2 ? URLDecoder.decode(parts[1], "UTF-8") : "");
            }
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
        return params;
    }
}
