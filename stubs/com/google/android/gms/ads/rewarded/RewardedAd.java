// Part of the Google Mobile Ads 19.x stand-in (outside code, not rebuilt; no served version has this API):
// a rewarded ad. show() of a loaded ad reports opened, the earned reward and closed, as a user who
// watches to the end and closes it; a shown ad is no longer loaded. On a finishing activity the app is
// not in the foreground, and show() reports that it failed (code 3).
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.StandInAdServer;

public class RewardedAd {
    private static final int ERROR_CODE_APP_NOT_FOREGROUND = 3;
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
        if (activity.isFinishing()) {
            StandInAdServer.answer(new Runnable() {
                @Override
                public void run() {
                    callback.onRewardedAdFailedToShow(ERROR_CODE_APP_NOT_FOREGROUND);
                    callback.onRewardedAdFailedToShow(new AdError(ERROR_CODE_APP_NOT_FOREGROUND, "App not in foreground"));
                }
            });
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
