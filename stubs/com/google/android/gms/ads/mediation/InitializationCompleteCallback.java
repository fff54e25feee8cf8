// Part of the Google Mobile Ads 19.x stand-in (outside code, not rebuilt; no served version has this API):
// how an adapter reports its initialization to mediation.
package com.google.android.gms.ads.mediation;

public interface InitializationCompleteCallback {
    void onInitializationSuccess();

    void onInitializationFailed(String error);
}
