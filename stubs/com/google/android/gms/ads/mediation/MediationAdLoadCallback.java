// Part of the Google Mobile Ads 19.x stand-in (outside code, not rebuilt; no served version has this API):
// how an adapter reports a load to mediation; onSuccess returns the callback for show-time events.
package com.google.android.gms.ads.mediation;

public interface MediationAdLoadCallback<MediationAdT, MediationAdCallbackT> {
    MediationAdCallbackT onSuccess(MediationAdT mediationAd);

    void onFailure(String error);
}
