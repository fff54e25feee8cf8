// Part of the Google Mobile Ads 19.x stand-in (outside code, not rebuilt; no served version has this API):
// an interstitial. show() of a loaded ad reports opened, then closed, as a user who closes it; a
// shown ad is no longer loaded.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private String mAdUnitId;
    private AdListener mAdListener;
    private boolean mIsLoaded = false;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public boolean isLoaded() {
        return mIsLoaded;
    }

    public void loadAd(AdRequest adRequest) {
        final boolean fills = StandInAdServer.fills("interstitial", mAdUnitId);
        StandInAdServer.answer(new Runnable() {
            @Override
            public void run() {
                mIsLoaded = fills;
                if (mAdListener != null) {
                    mAdListener.onLoadAnswer(fills);
                }
            }
        });
    }

    public void show() {
        if (!mIsLoaded) {
            return;
        }
        mIsLoaded = false;
        StandInAdServer.answer(new Runnable() {
            @Override
            public void run() {
                if (mAdListener != null) {
                    mAdListener.onAdOpened();
                    mAdListener.onAdClosed();
                }
            }
        });
    }
}
