package com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_staussaver.version_Activity;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import app.status.ui.ImagePagerAdapter;
import app.uri.BaseActivity;

import com.ralvezo.gbdownloadapk.R;

import util.PackageChecker;

/**
 * Full-screen viewer: pages through the files the last list showed (PackageChecker.statusFiles),
 * starting at the tapped "position"; "type" tells the pager which pages get a play button.
 */
public class VERSION_ShowItem extends BaseActivity {

    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_activity_show_item);
        viewPager = findViewById(R.id.viewPager);
        // Pages come from the shared static list, so it must still hold the files the last list
        // showed.
        viewPager.setAdapter(new ImagePagerAdapter(this, PackageChecker.statusFiles, getIntent().getStringExtra("type")));
        // Called after setAdapter, because without pages there is nothing to move to. Position
        // defaults to 0.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
