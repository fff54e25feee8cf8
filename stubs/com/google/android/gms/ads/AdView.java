// Part of the Google Mobile Ads 19.x stand-in (outside code, not rebuilt; no served version has this API):
// a banner view. It shows nothing of its own; a load is answered on the main looper to the listener
// set at that time, and a destroyed view answers nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String mAdUnitId;
    private AdSize mAdSize;
    private AdListener mAdListener;
    private boolean mIsDestroyed = false;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return mAdUnitId;
    }

    public void setAdSize(AdSize adSize) {
        mAdSize = adSize;
    }

    public AdSize getAdSize() {
        return mAdSize;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        final boolean fills = StandInAdServer.fills("banner", mAdUnitId);
        StandInAdServer.answer(new Runnable() {
            @Override
            public void run() {
                if (!mIsDestroyed && mAdListener != null) {
                    mAdListener.onLoadAnswer(fills);
                }
            }
        });
    }

    public void pause() {
        Log.i("Ads", "banner pause " + mAdUnitId);
    }

    public void resume() {
        Log.i("Ads", "banner resume " + mAdUnitId);
    }

    public void destroy() {
        mIsDestroyed = true;
        Log.i("Ads", "banner destroy " + mAdUnitId);
    }
}
