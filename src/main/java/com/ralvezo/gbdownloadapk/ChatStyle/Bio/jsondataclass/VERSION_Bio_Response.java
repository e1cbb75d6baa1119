/*
 * Gson-mapped top-level reply that groups entries into two lists, read from the "latest" and
 * "popular" keys. Either list stays null when its key is missing.
 */
package com.ralvezo.gbdownloadapk.ChatStyle.Bio.jsondataclass;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VERSION_Bio_Response {
    @SerializedName("latest")
    private List<VERSION_Bio_BioItems> latest;

    @SerializedName("popular")
    private List<VERSION_Bio_BioItems> popular;

    public List<VERSION_Bio_BioItems> getLatest(){
        return latest;
    }

    public List<VERSION_Bio_BioItems> getPopular(){
        return popular;
    }
}
