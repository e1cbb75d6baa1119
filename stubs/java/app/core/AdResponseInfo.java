package app.core;

import android.os.Bundle;

import org.json.JSONObject;

/**
 * Stand-in for a Google Mobile Ads SDK internal (play-services-ads is not served): one mediation response: the adapter's parameters, the ad unit and the server data.
 */
public class AdResponseInfo {
    public Bundle adapterParams;
    public String adUnitId;
    public JSONObject serverData;
}
