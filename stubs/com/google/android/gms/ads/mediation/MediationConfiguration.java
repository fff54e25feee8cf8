// Part of the Google Mobile Ads 19.x stand-in (outside code, not rebuilt; no served version has this API):
// one configuration that mediation hands to an adapter's initialize.
package com.google.android.gms.ads.mediation;

import android.os.Bundle;

import com.google.android.gms.ads.AdFormat;

public class MediationConfiguration {
    private final AdFormat mFormat;
    private final Bundle mServerParameters;

    public MediationConfiguration(AdFormat format, Bundle serverParameters) {
        mFormat = format;
        mServerParameters = serverParameters;
    }

    public AdFormat getFormat() {
        return mFormat;
    }

    public Bundle getServerParameters() {
        return mServerParameters;
    }
}
