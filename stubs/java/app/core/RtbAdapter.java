package app.core;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

import requests.AdRequestData;

/**
 * Stand-in for a Google Mobile Ads SDK internal (play-services-ads is not served): a real-time-bidding mediation adapter.
 */
public interface RtbAdapter {
    void setConfiguration(Bundle adapterParams) throws RemoteException;

    void loadRewarded(String adUnitId, String serverData, AdRequestData adRequest, IObjectWrapper context,
            RewardedRtbCallback callback, AdapterCallback adapterCallback) throws RemoteException;

    void loadRewardedVariant(String adUnitId, String serverData, AdRequestData adRequest, IObjectWrapper context,
            RewardedRtbCallback callback, AdapterCallback adapterCallback) throws RemoteException;
}
