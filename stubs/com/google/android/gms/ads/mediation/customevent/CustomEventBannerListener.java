// Part of the Google Mobile Ads 19.x stand-in (outside code, not rebuilt; no served version has this API):
// how a custom event banner reports to mediation.
package com.google.android.gms.ads.mediation.customevent;

import android.view.View;

public interface CustomEventBannerListener {
    void onAdLoaded(View view);

    void onAdFailedToLoad(int errorCode);

    void onAdOpened();

    void onAdLeftApplication();

    void onAdClosed();
}
