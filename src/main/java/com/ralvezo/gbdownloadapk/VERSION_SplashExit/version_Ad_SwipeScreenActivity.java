/*
 * Runs a three-page onboarding pager with a native ad, then hands off through a forward ad. The
 * parallel image, description and title arrays feed OnboardingPagerAdapter. onPageSelected records
 * currentPage and swaps the Next/Continue button for the start button on the last page, while the
 * continue button reads currentPage to advance. Skip and start both store isAllScreenCheck and
 * then call showForwardAd with a SwipeScreenCallback. The isSwip extra decides whether back closes
 * only this screen or the whole app.
 */
package com.ralvezo.gbdownloadapk.VERSION_SplashExit;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.NativeAdLayout;
import com.ralvezo.gbdownloadapk.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import app.ads.AdManager;

import adapter.OnboardingPagerAdapter;
import app.onboarding.SwipeScreenCallback;

import app.rating.PreferenceStore;

public class version_Ad_SwipeScreenActivity extends AppCompatActivity {

    public ViewPager pager;
    public DotsIndicator dotsIndicator;
    public TextView skipButton, continueButton,startAppButton;
    /**
     * Must match images and titles in length and order, since index i fills page i.
     */
    public String[] descriptions;
    public int[] images;
    public String[] titles;
    /**
     * Changed only by onPageSelected; the continue button reads it to choose the next page.
     */
    public int currentPage = 0;
    /**
     * Set from the isSwip intent extra; "1" means back closes only this screen.
     */
    public String swipeFlag = "0";

    @Override
    public final void onBackPressed() {
        // swipeFlag is null when extras exist without isSwip, hence the null check. Any value
        // other than "1", ignoring case, ends the app through finishAffinity and System.exit.
        if (swipeFlag != null && swipeFlag.equalsIgnoreCase("1")) {
            finish();
        } else {
            finishAffinity();
            System.exit(0);
        }
    }

    @SuppressLint("MissingInflatedId")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_ad_activity_swipe_screen);

        AdManager adMannager = AdManager.getInstance(this);

        final NativeAdLayout nativeAdLayout = (NativeAdLayout) findViewById(R.id.native_container);
        ImageView background_img_space = findViewById(R.id.native_space_img);
        // The native ad loads here and again through showNativeAdOnResume in onResume, which runs
        // right after this on first start.
        adMannager.showNativeAd(this, nativeAdLayout, background_img_space, false, AdManager.SIZE_MEDIUM);


        images = new int[]{
                R.drawable.version_swipe_1,
                R.drawable.version_swipe_2,
                R.drawable.version_swipe_3
        };

        descriptions = new String[]{
                "Add a touch of style to your messages when chatting with your friends",
                "Send direct messages to mobile number without saving number",
                "Generate unique stylish bio for your social media profile"
        };

        titles = new String[]{
                "Stylist Text",
                "Direct Chat",
                "Stylist Bio"
        };

        if (getIntent().getExtras() != null) {
            // getString returns null when the key is absent, which replaces the default "0".
            swipeFlag = getIntent().getExtras().getString("isSwip");
        }

        pager = (ViewPager) findViewById(R.id.innerguidePager);
        dotsIndicator = (DotsIndicator) findViewById(R.id.dots_indicator);
        skipButton = (TextView) findViewById(R.id.tv_skip);
        continueButton = (TextView) findViewById(R.id.tv_continue);
        // Set by hand because setCurrentItem(0) below runs before the page listener is added, so
        // onPageSelected does not fire for the first page.
        continueButton.setText("Next");
        startAppButton = (TextView) findViewById(R.id.tv_startapp);


        OnboardingPagerAdapter adapterSwipeScreen = new OnboardingPagerAdapter(this, images, descriptions, titles);
        pager.setAdapter(adapterSwipeScreen);
        pager.setCurrentItem(0);
        dotsIndicator.setViewPager(pager);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageScrolled(int i, float f, int i2) {
            }

            @Override
            public void onPageSelected(int i) {
                currentPage = i;
                // Page 0 shows Next, page 1 shows Continue, and page 2 hides that button and shows
                // the start button. These branches cover exactly three pages.
                if (i==0){
                    continueButton.setText("Next");
                    continueButton.setVisibility(View.VISIBLE);
                    startAppButton.setVisibility(View.GONE);
                }else if(i==1){
                    continueButton.setText("Continue");
                    continueButton.setVisibility(View.VISIBLE);
                    startAppButton.setVisibility(View.GONE);
                }else if (i==2){
                    continueButton.setVisibility(View.GONE);
                    startAppButton.setVisibility(View.VISIBLE);
                }
            }
        });
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Advances one page. On page 2 this button is hidden, so no branch handles it.
                if (currentPage==0){
                    pager.setCurrentItem(1);
                }else if (currentPage==1){
                    pager.setCurrentItem(2);
                }
            }
        });
        startAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stored first, so on later launches the splash's digit-3 check routes past
                // onboarding.
                PreferenceStore.writeFlag("isAllScreenCheck", true);
                AdManager.showForwardAd(version_Ad_SwipeScreenActivity.this, new SwipeScreenCallback(version_Ad_SwipeScreenActivity.this));

            }
        });
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Skip does the same as finishing the pages, from any page.
                PreferenceStore.writeFlag("isAllScreenCheck", true);
                AdManager.showForwardAd(version_Ad_SwipeScreenActivity.this, new SwipeScreenCallback(version_Ad_SwipeScreenActivity.this));

            }
        });

    }
    @Override
    public final void onResume() {
        super.onResume();

        AdManager adMannager = AdManager.getInstance(this);

        final NativeAdLayout nativeAdLayout = (NativeAdLayout) findViewById(R.id.native_container);
        ImageView background_img_space = findViewById(R.id.native_space_img);

        // Reloads the native ad each time the screen returns to the foreground.
        adMannager.showNativeAdOnResume(this, nativeAdLayout, background_img_space, false, AdManager.SIZE_MEDIUM);

    }
}
