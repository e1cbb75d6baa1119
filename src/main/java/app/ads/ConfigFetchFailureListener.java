/*
 * Failure listener for a Play Services task. When the task fails, it calls
 * BaseSplashActivity.applyRemoteConfig with the stored splash activity, activity, settings JSON
 * and launch callback. An empty string is passed as the fourth argument.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.tasks.OnFailureListener;

import com.jalmebex.myapp.BaseSplashActivity;

import org.json.JSONObject;

public class ConfigFetchFailureListener implements OnFailureListener {


    /**
     * The splash activity and the plain activity are stored separately because applyRemoteConfig
     * takes both.
     */
    public final BaseSplashActivity mSplashActivity;


    public final Activity activity;


    public final JSONObject config;


    public final AdLaunchCallback callback;


    public ConfigFetchFailureListener(BaseSplashActivity baseSplashActivity, Activity activity, JSONObject settings, AdLaunchCallback callback)
    {
        this.mSplashActivity = baseSplashActivity;
        this.activity = activity;
        this.config = settings;
        this.callback = callback;
    }


    @Override
    public void onFailure(Exception exc)
    {
        BaseSplashActivity.applyRemoteConfig(this.mSplashActivity, this.activity, this.config, "", this.callback);
    }
}
