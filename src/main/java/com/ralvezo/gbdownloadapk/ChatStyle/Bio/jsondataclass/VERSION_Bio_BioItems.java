/*
 * Gson-mapped entry with four string fields, each filled from the JSON key named in its
 * annotation. Getters only read them. Any key absent from the JSON leaves its field null.
 */
package com.ralvezo.gbdownloadapk.ChatStyle.Bio.jsondataclass;

import com.google.gson.annotations.SerializedName;

public class VERSION_Bio_BioItems {
    /**
     * The annotation strings must match the JSON keys exactly, so a rename of a Java field leaves
     * the mapping intact.
     */
    @SerializedName("language")
    private String language;

    @SerializedName("gender")
    private String gender;

    @SerializedName("mname")
    private String mname;

    @SerializedName("id")
    private String id;

    public String getGender(){
        return gender;
    }

    public String getId(){
        return id;
    }

    public String getMname(){
        return mname;
    }

    public String getLanguage(){
        return language;
    }
}
