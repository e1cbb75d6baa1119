/*
 * Restyles the privacy screen whenever the checkbox changes state. Ticking it applies the checked
 * label colour and turns the agree button's text white on the normal background. Ticking also
 * makes the box unclickable, disabled and unfocusable, so the user cannot untick it afterwards.
 * The unticked branch restores the black label, re-enables the box and gives the button the
 * pressed background with primary-coloured text.
 */
package app.onboarding;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;

import com.ralvezo.gbdownloadapk.R;
import com.ralvezo.gbdownloadapk.VERSION_SplashExit.version_Ad_Privacy_Policy_Activity;

public final class PrivacyCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final version_Ad_Privacy_Policy_Activity activity;

    public PrivacyCheckListener(version_Ad_Privacy_Policy_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        version_Ad_Privacy_Policy_Activity activity = this.activity;
        activity.getClass();
        // The same tint list is applied in both states; the checkbox's look differs through its
        // state, not through a different tint.
        ColorStateList list = ContextCompat.getColorStateList(activity, R.color.checkbox_filter_tint);
        TextView target;
        Resources resources;
        int colorRes;
        if (isChecked) {
            CompoundButtonCompat.setButtonTintList(activity.privacyCheckBox, list);
            activity.checkLabel.setTextColor(activity.getResources().getColor(R.color.AdTextLight));
            // Once checked, the box is locked, so the unchecked branch only runs if other code
            // clears it.
            activity.privacyCheckBox.setClickable(false);
            activity.privacyCheckBox.setEnabled(false);
            activity.privacyCheckBox.setFocusable(false);
            activity.agreeButton.setBackgroundResource(R.drawable.version_ad_bg_btn_normal);
            target = activity.agreeButton;
            resources = activity.getResources();
            colorRes = R.color.white;
        } else {
            CompoundButtonCompat.setButtonTintList(activity.privacyCheckBox, list);
            activity.checkLabel.setTextColor(activity.getResources().getColor(R.color.black));
            activity.privacyCheckBox.setClickable(true);
            activity.privacyCheckBox.setEnabled(true);
            activity.privacyCheckBox.setFocusable(true);
            activity.agreeButton.setBackgroundResource(R.drawable.version_ad_bg_btn_pressed);
            target = activity.agreeButton;
            resources = activity.getResources();
            colorRes = R.color.colorPrimary;
        }
        // Both branches set only the target and the colour resource, and this single call then
        // applies the text colour.
        target.setTextColor(resources.getColor(colorRes));
    }
}
