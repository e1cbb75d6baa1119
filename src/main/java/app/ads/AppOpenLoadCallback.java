package app.ads;

import android.app.Activity;

import com.jalmebex.myapp.BaseSplashActivity;
import com.jalmebex.myapp.SplashAdCallback;

public class AppOpenLoadCallback extends ea.a_2.a_3 {


    public final Activity activity;


    public final AdLaunchCallback callback;


    public AppOpenLoadCallback(Activity activity, AdLaunchCallback adLaunchCallback)
    {
        this.activity = activity;
        this.callback = adLaunchCallback;
    }


    /**
     * A load failure hands off to showAdMobAppOpen with the same callback.
     */
    public void c(ca.j_2 loadAdError)
    {
        BaseSplashActivity.showAdMobAppOpen(this.activity, this.callback);
    }


    /**
     * The loaded ad gets the activity and a SplashAdCallback wrapping this listener.
     */
    public void d(Object obj)
    {
        ea.a_2 ad = (ea.a_2) obj;
        ad.e(this.activity);
        ad.d(new SplashAdCallback(this));
    }
}
