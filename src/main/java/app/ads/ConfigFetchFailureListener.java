package app.ads;

import android.app.Activity;
import android.util.Log;

import com.jalmebex.myapp.BaseSplashActivity;

import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Completion handler: when task.m() is true it reads AD_TYPE from remote config, otherwise it
 * passes an empty string.
 */
public class ConfigFetchFailureListener implements wb.d_2<Boolean> {


    public final BaseSplashActivity mSplashActivity;


    public final Activity activity;


    public final JSONObject config;


    public final AdLaunchCallback callback;

    public ConfigFetchFailureListener(BaseSplashActivity splashActivity, Activity activity, JSONObject settings, AdLaunchCallback callback) {
        this.mSplashActivity = splashActivity;
        this.activity = activity;
        this.config = settings;
        this.callback = callback;
    }


    public void a(wb.i<Boolean> task) {
        BaseSplashActivity splashActivity;
        Activity activity;
        JSONObject settings;
        String combinedValue;
        if (task.m()) {
            splashActivity = this.mSplashActivity;
            activity = this.activity;
            settings = this.config;
            StringBuilder sb = new StringBuilder("");
            nd.e_2 app = nd.e_2.b();
            app.a();
            ze.i handler = ((ye.m_2) app.d.a(ye.m_2.class)).c().f;
            ze.e_2 storedConfig = ze.i.a(handler.c);
            String fallbackValue = null;
            String value = null;
            // Reads from handler.c first; a missing key or a JSON error leaves value null and
            // falls through to handler.d.
            if (storedConfig != null) {
                try {
                    value = storedConfig.b.getString("AD_TYPE");
                } catch (JSONException e) {
                }
            }
            if (value == null) {
                ze.e_2 fallbackConfig = ze.i.a(handler.d);
                if (fallbackConfig != null) {
                    try {
                        fallbackValue = fallbackConfig.b.getString("AD_TYPE");
                    } catch (JSONException e2) {
                    }
                }
                // When neither source has AD_TYPE, a warning is logged and an empty string is
                // used.
                if (fallbackValue != null) {
                    combinedValue = fallbackValue;
                } else {
                    Log.w("FirebaseRemoteConfig", String.format("No value of type '%s' exists for parameter key '%s'.", new Object[]{"String", "AD_TYPE"}));
                    combinedValue = "";
                }
            } else {
                // Only when the value came from handler.c, each listener in handler.a is queued on
                // handler.b while the set's lock is held.
                ze.e_2 notifyConfig = ze.i.a(handler.c);
                if (notifyConfig != null) {
                    synchronized (handler.a) {
                        for (gb.b_2 listener : (HashSet<gb.b_2>) handler.a) {
                            handler.b.execute(new l8.h_2(listener, "AD_TYPE", notifyConfig, 1));
                        }
                    }
                }
                combinedValue = value;
            }
            // The StringBuilder only copies the value, so combinedValue is unchanged.
            sb.append(combinedValue);
            combinedValue = sb.toString();
        } else {
            splashActivity = this.mSplashActivity;
            activity = this.activity;
            settings = this.config;
            combinedValue = "";
        }
        // applyRemoteConfig runs on both paths, with "" when the task did not succeed.
        BaseSplashActivity.applyRemoteConfig(splashActivity, activity, settings, combinedValue, this.callback);
    }
}
