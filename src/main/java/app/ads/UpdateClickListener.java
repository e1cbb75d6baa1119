package app.ads;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jalmebex.myapp.BaseSplashActivity;

public final class UpdateClickListener implements View.OnClickListener {


    /**
     * Either a web address or a package id; see onClick.
     */
    public final String link;


    public final BaseSplashActivity activity;


    public UpdateClickListener(String link, BaseSplashActivity baseSplashActivity)
    {
        this.link = link;
        this.activity = baseSplashActivity;
    }


    /**
     * A link containing "http" opens in a Custom Tab; anything else is used as a package id with a
     * market: link.
     */
    public void onClick(View view)
    {
        if (this.link.contains("http")) {
            AdManager.openCustomTab(this.activity, this.link);
        } else {
            try {
                // With no app to handle the market: link, the exception is swallowed and the tap
                // does nothing.
                this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.link)));
            } catch (ActivityNotFoundException e) {
            }
        }
    }
}
