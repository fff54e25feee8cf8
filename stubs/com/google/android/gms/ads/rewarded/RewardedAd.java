// Part of the Google Mobile Ads 19.x stand-in (outside code, not rebuilt; no served version has this API):
// a rewarded ad. show() of a loaded ad reports opened, the earned reward and closed, as a user who
// watches to the end and closes it; a shown ad is no longer loaded.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.StandInAdServer;

public class RewardedAd {
    private final String mAdUnitId;
    private boolean mIsLoaded = false;

    public RewardedAd(Context context, String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public boolean isLoaded() {
        return mIsLoaded;
    }

    public void loadAd(AdRequest adRequest, final RewardedAdLoadCallback callback) {
        final boolean fills = StandInAdServer.fills("rewarded", mAdUnitId);
        StandInAdServer.answer(new Runnable() {
            @Override
            public void run() {
                mIsLoaded = fills;
                if (fills) {
                    callback.onRewardedAdLoaded();
                } else {
                    callback.onRewardedAdFailedToLoad(StandInAdServer.ERROR_CODE_INVALID_REQUEST);
                    callback.onRewardedAdFailedToLoad(StandInAdServer.invalidRequest());
                }
            }
        });
    }

    public void show(Activity activity, final RewardedAdCallback callback) {
        if (!mIsLoaded) {
            return;
        }
        mIsLoaded = false;
        StandInAdServer.answer(new Runnable() {
            @Override
            public void run() {
                callback.onRewardedAdOpened();
                callback.onUserEarnedReward(new RewardItem() {
                });
                callback.onRewardedAdClosed();
            }
        });
    }
}
