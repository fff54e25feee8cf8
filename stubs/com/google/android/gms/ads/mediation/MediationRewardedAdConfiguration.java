// Part of the Google Mobile Ads 19.x stand-in (outside code, not rebuilt; no served version has this API):
// what mediation hands to an adapter's loadRewardedAd.
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.os.Bundle;

public class MediationRewardedAdConfiguration {
    private final Context mContext;
    private final Bundle mServerParameters;

    public MediationRewardedAdConfiguration(Context context, Bundle serverParameters) {
        mContext = context;
        mServerParameters = serverParameters;
    }

    public Context getContext() {
        return mContext;
    }

    public Bundle getServerParameters() {
        return mServerParameters;
    }
}
