package mediation;

import app.core.AdResponseInfo;
import app.core.RtbAdapter;

import formats.AdKind;

/**
 * Stand-in for a Google Mobile Ads SDK internal (play-services-ads is not served): an adapter's response for one ad kind, with the loaded ad's info.
 */
public class AdapterResponse {
    public final AdResponseInfo responseInfo;
    public final RtbAdapter adapter;
    public final AdKind kind;
    public Object adInfo;

    public AdapterResponse(AdResponseInfo responseInfo, RtbAdapter adapter, AdKind kind) {
        this.responseInfo = responseInfo;
        this.adapter = adapter;
        this.kind = kind;
    }
}
