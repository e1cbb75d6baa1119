package com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_staussaver.Util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image on each page of the full-screen viewer.
 */
public class VERSION_TouchImageView extends AppCompatImageView {

    /**
     * This two-argument constructor is the one layout inflation uses, so the view can be declared
     * in XML.
     */
    public VERSION_TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
