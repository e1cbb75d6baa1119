/*
 * Static holder for one parsed reply, shared by any code that reads it.
 */
package com.ralvezo.gbdownloadapk.ChatStyle.Bio.utils;

import com.ralvezo.gbdownloadapk.ChatStyle.Bio.jsondataclass.VERSION_Bio_Response;

public class VERSION_Bio_Util {
    /**
     * This field is null until some code assigns it, so readers must check for null first.
     */
    public static VERSION_Bio_Response response;
}
