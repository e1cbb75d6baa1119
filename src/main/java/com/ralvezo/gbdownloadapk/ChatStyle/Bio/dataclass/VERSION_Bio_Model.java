/*
 * Holds one bio as an id and its text, and implements Parcelable so it can travel between
 * activities as an Intent extra, as the adapter does with "modelobject". Both the database helper
 * and the adapter build and read these objects.
 */
package com.ralvezo.gbdownloadapk.ChatStyle.Bio.dataclass;

import android.os.Parcel;
import android.os.Parcelable;

public class VERSION_Bio_Model implements Parcelable {
    public String id;
    public String bothbio;

    public VERSION_Bio_Model() {

    }

    /**
     * Reads bothbio first and then id, matching the order writeToParcel writes them. Changing one
     * order without the other would swap the two fields.
     */
    public VERSION_Bio_Model(Parcel in) {
        bothbio = in.readString();
        id = in.readString();
    }

    public static final Creator<VERSION_Bio_Model> CREATOR = new Creator<VERSION_Bio_Model>() {
        @Override
        public VERSION_Bio_Model createFromParcel(Parcel in) {
            return new VERSION_Bio_Model(in);
        }

        @Override
        public VERSION_Bio_Model[] newArray(int size) {
            return new VERSION_Bio_Model[size];
        }
    };

    public VERSION_Bio_Model(String bothbio, String id) {
        this.bothbio = bothbio;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBothbio() {
        return bothbio;
    }

    public void setBothbio(String bothbio) {
        this.bothbio = bothbio;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the read order the Parcel constructor depends on.
        dest.writeString(bothbio);
        dest.writeString(id);

    }
}
