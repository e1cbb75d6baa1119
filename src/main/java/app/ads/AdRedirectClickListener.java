/*
 * Click handler that treats a tap on the attached view as a back press on the redirect activity it
 * was built with.
 */
package app.ads;

import android.view.View;

import com.jalmebex.myapp.AdRedirectActivity;

public final class AdRedirectClickListener implements View.OnClickListener {


    public final AdRedirectActivity activity;


    public AdRedirectClickListener(AdRedirectActivity adRedirectActivity)
    {
        this.activity = adRedirectActivity;
    }


    public void onClick(View view)
    {
        this.activity.onBackPressed();
    }
}
