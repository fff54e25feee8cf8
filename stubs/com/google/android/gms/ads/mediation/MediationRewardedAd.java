// Part of the Google Mobile Ads 19.x stand-in (outside code, not rebuilt; no served version has this API):
// a rewarded ad loaded by an adapter.
package com.google.android.gms.ads.mediation;

import android.content.Context;

public interface MediationRewardedAd {
    void showAd(Context context);
}
