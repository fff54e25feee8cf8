// Part of the Google Mobile Ads 19.x stand-in (outside code, not rebuilt; no served version has this API):
// how a custom event interstitial reports to mediation.
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEventInterstitialListener {
    void onAdLoaded();

    void onAdFailedToLoad(int errorCode);

    void onAdClicked();

    void onAdOpened();

    void onAdClosed();

    void onAdLeftApplication();
}
