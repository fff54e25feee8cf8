// Part of the Google Mobile Ads 19.x stand-in (outside code, not rebuilt; no served version has this API):
// the listener of banners and interstitials. A failure reaches both forms of onAdFailedToLoad.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }

    void onLoadAnswer(boolean fills) {
        if (fills) {
            onAdLoaded();
        } else {
            onAdFailedToLoad(StandInAdServer.ERROR_CODE_INVALID_REQUEST);
            onAdFailedToLoad(StandInAdServer.invalidRequest());
        }
    }
}
