/*
 * Loads rewarded ads through real-time-bidding adapters and builds the resulting ad objects.
 * loadAd configures the handle's adapter, then calls its variant or standard rewarded load with
 * the ad unit, the server data as JSON text, the request, a wrapped context, a callback bound to
 * the handle and the handle's listener. fetchAd wraps the response and adapter, builds a component
 * through the injected factory and wires the component's ad listener into the handle's listener
 * before returning the ad.
 */
package app.core;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class RewardedRtbLoader implements AdapterAdLoader {
    public final Context context;
    public final RewardedAdComponentFactory loaderFactory;

    public RewardedRtbLoader(Context context, RewardedAdComponentFactory loaderFactory) {
        this.context = context;
        this.loaderFactory = loaderFactory;
    }

    @Override
    public final void loadAd(AdConfiguration adConfiguration, AdResponseInfo adRequestInfo, AdapterHandle adLoadListener) {
        try {
            if (false) {
                throw (RemoteException) null;
            }
            RtbAdapter loader;
            dispatch: {
                // The handle's adapter must be an RtbAdapter, or this cast throws
                // ClassCastException.
                loader = (RtbAdapter) adLoadListener.adapter;
                // The adapter is configured from the response's parameters before either load call
                // is made.
                loader.setConfiguration(adRequestInfo.adapterParams);
                // Settings of type 3 use the alternate rewarded load call.
                if (((RequestTargeting) adConfiguration.request.targeting).formatSettings.type == 3) {
                    RtbAdapter variantAdapter = (RtbAdapter) adLoadListener.adapter;
                    String adUnitId = adRequestInfo.adUnitId;
                    String jsonString = adRequestInfo.serverData.toString();
                    requests.AdRequestData mediationAdapterClassName = ((RequestTargeting) adConfiguration.request.targeting).adRequest;
                    Context context = this.context;
                    IObjectWrapper contextHolder = ObjectWrapper.wrap(context);
                    // The callback wraps the handle so the adapter's load result is reported back
                    // to it.
                    RewardedRtbCallback callback = new RewardedRtbCallback(adLoadListener);
                    AdapterCallback adapterCallback = (AdapterCallback) adLoadListener.listener;
                    variantAdapter.loadRewardedVariant(adUnitId, jsonString, mediationAdapterClassName, contextHolder, callback, adapterCallback);
                    break dispatch;
                }
                RtbAdapter rewardedAdapter = (RtbAdapter) adLoadListener.adapter;
                String adUnitId = adRequestInfo.adUnitId;
                String jsonString = adRequestInfo.serverData.toString();
                requests.AdRequestData mediationAdapterClassName = ((RequestTargeting) adConfiguration.request.targeting).adRequest;
                Context context = this.context;
                IObjectWrapper contextHolder = ObjectWrapper.wrap(context);
                RewardedRtbCallback callback = new RewardedRtbCallback(adLoadListener);
                AdapterCallback adapterCallback = (AdapterCallback) adLoadListener.listener;
                rewardedAdapter.loadRewarded(adUnitId, jsonString, mediationAdapterClassName, contextHolder, callback, adapterCallback);
            }
            return;
        }
        catch (RemoteException remoteException) {
            // A RemoteException from either load call is only logged; the method returns normally
            // and the handle is not told here.
            logging.AdLog.error("Remote exception loading a rewarded RTB ad", remoteException);
            return;
        }
    }

    @Override
    public final Object fetchAd(AdConfiguration adConfiguration, AdResponseInfo adRequestInfo, AdapterHandle adLoadListener) {
        // The response ties the returned info and adapter to the rewarded ad kind and is handed to
        // the module, so the component built next shares it.
        mediation.AdapterResponse response = new mediation.AdapterResponse(adRequestInfo, (RtbAdapter) adLoadListener.adapter, formats.AdKind.REWARDED);
        RewardedAdComponent component = loaderFactory.create(new AdLoadContext(adConfiguration, adRequestInfo, adLoadListener.adapterName), new RewardedAdModule(response));
        // adInfo can only be filled after the component exists, since it comes from the component.
        response.adInfo = component.getAdInfo();
        ((AdListenerHolder) adLoadListener.listener).setAdListener(component.getAdListener());
        return component.getAd();
    }
}
