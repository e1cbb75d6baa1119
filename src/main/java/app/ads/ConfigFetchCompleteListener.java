/*
 * Bridges the remote-config fetch task to the splash: it turns the task result into an ad-type
 * string and hands it to BaseSplashActivity.applyRemoteConfig together with the stored splash,
 * activity, settings and launch callback. The four fields are captured at construction and
 * forwarded unchanged, so the caller must supply them before the fetch completes.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.jalmebex.myapp.BaseSplashActivity;

import org.json.JSONObject;

/**
 * Completion handler: when the task succeeded it reads AD_TYPE from remote config, otherwise it
 * passes an empty string.
 */
public class ConfigFetchCompleteListener implements OnCompleteListener<Boolean> {


    public final BaseSplashActivity mSplashActivity;


    public final Activity activity;


    public final JSONObject config;


    public final AdLaunchCallback callback;

    public ConfigFetchCompleteListener(BaseSplashActivity splashActivity, Activity activity, JSONObject settings, AdLaunchCallback callback) {
        this.mSplashActivity = splashActivity;
        this.activity = activity;
        this.config = settings;
        this.callback = callback;
    }


    @Override
    public void onComplete(Task<Boolean> task) {
        // Both branches fill the same locals and only combinedValue differs, so a failed fetch
        // still continues the splash flow with an empty ad type.
        BaseSplashActivity splashActivity;
        Activity activity;
        JSONObject settings;
        String combinedValue;
        if (task.isSuccessful()) {
            splashActivity = this.mSplashActivity;
            activity = this.activity;
            settings = this.config;
            StringBuilder sb = new StringBuilder("");
            // A missing AD_TYPE reads as an empty string.
            sb.append(FirebaseRemoteConfig.getInstance().getString("AD_TYPE"));
            combinedValue = sb.toString();
        } else {
            splashActivity = this.mSplashActivity;
            activity = this.activity;
            settings = this.config;
            combinedValue = "";
        }
        // Called on every completion, whether or not the fetch succeeded, so the splash is handed
        // on either way.
        BaseSplashActivity.applyRemoteConfig(splashActivity, activity, settings, combinedValue, this.callback);
    }
}
