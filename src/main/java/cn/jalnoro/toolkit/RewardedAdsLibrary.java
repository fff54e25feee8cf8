/*
 * Coordinates up to three AdMob rewarded sources (primary, second and fill) behind static calls
 * from the Cocos2d-x game, and relays their events back to native code. Each source is an
 * AdmobRewardedLibrary that an init or add method creates. Each has its own initialized flag and
 * is wired to one shared listener, which posts every event to the GL thread. Showing, loading, the
 * loaded check and lifecycle forwarding all return early until
 * setIsAdmobRewardedAdsInitComplete(true) is called. After that they walk the sources in the fixed
 * order primary, second, fill.
 */
package cn.jalnoro.toolkit;

import android.util.Log;

import cn.jalnoro.toolkit.reward.AdmobRewardedLibrary;
import cn.jalnoro.toolkit.reward.IRewardedVideo;

import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * 广告库
 */
public class RewardedAdsLibrary {

    /**
     * Set by either init method. The add methods pass it to each new source, and the listener
     * posts events through it, so one of the init methods must run before any add call or ad
     * event.
     */
    private static Cocos2dxActivity mActivity;

    /**
     * One instance per source. Each is dereferenced only when its matching initialized flag below
     * is true.
     */
    private static AdmobRewardedLibrary mAdmobRewardLibrary = null;
    private static AdmobRewardedLibrary mSecondAdmobLibrary = null;
    private static AdmobRewardedLibrary mFillAdmobLibrary = null;

    /**
     * Gate checked at the top of every show, load, query and lifecycle method. Until it is true,
     * they return early, and isRewardedAdLoaded returns false.
     */
    private static boolean mIsAdmobRewardedAdsInitComplete = false;

    private static boolean mIsAdmobInitialized = false;
    private static boolean mIsUnityAdsInitialized = false;
    private static boolean mIsVungleInitialized = false;
    private static boolean mIsSecondAdmobInitialized = false;
    private static boolean mIsFillAdmobInitialized = false;

    static public native void onNativeRewardedAdLoaded();

    static public native void onRewardedAdViewed();

    static public native void onRewardedAdCanceled();

    static public native void onRewardedAdClicked();

    /**
     * Records the activity only, so no source exists and every flag stays false. A later add call
     * still finds a valid activity.
     */
    static public void initNoRewardedAds(Cocos2dxActivity activity) {
        mActivity = activity;
    }

    /**
     * Creates the primary source and marks it initialized. The value passed to setAdmobType
     * differs per source: 0 here, 1 for the second source and 2 for the fill source.
     */
    static public void initRewardedAds(Cocos2dxActivity activity, String rewardedAdUnitId) {
        mActivity = activity;
        mIsAdmobInitialized = true;
        mAdmobRewardLibrary = new AdmobRewardedLibrary();
        mAdmobRewardLibrary.init(activity, rewardedAdUnitId);
        mAdmobRewardLibrary.setAdmobType(0);
        mAdmobRewardLibrary.setRewardedListener(myListener);
    }


    /**
     * Opens or closes the gate. Sources created earlier stay idle until this is set to true.
     */
    static public void setIsAdmobRewardedAdsInitComplete(boolean bValue) {
        mIsAdmobRewardedAdsInitComplete = bValue;
    }

    /**
     * Uses the stored activity, so this must follow initRewardedAds or initNoRewardedAds. Calling
     * it again replaces the earlier second source; the fill method behaves the same way.
     */
    static public void addSecondAdmobAds(String adsId) {
        mIsSecondAdmobInitialized = true;
        mSecondAdmobLibrary = new AdmobRewardedLibrary();
        mSecondAdmobLibrary.init(mActivity, adsId);
        mSecondAdmobLibrary.setAdmobType(1);
        mSecondAdmobLibrary.setRewardedListener(myListener);
    }

    static public void addFillAdmobAds(String adsId) {
        mIsFillAdmobInitialized = true;
        mFillAdmobLibrary = new AdmobRewardedLibrary();
        mFillAdmobLibrary.init(mActivity, adsId);
        mFillAdmobLibrary.setAdmobType(2);
        mFillAdmobLibrary.setRewardedListener(myListener);
    }

    static public void addUnityAds(String gameId1, String adUnitId1) {

    }

    static public void addVungleAds(String vungleAppId, String placementId) {

    }

    // Shows the first loaded ad in order: primary, second, fill.
    static public void showReardedAd() {
        if (!mIsAdmobRewardedAdsInitComplete) {
            return;
        }
        // ret turns non-zero once a source shows. This stops the later checks from showing a
        // second ad in the same call.
        int ret = 0;
        if (mIsAdmobInitialized && mAdmobRewardLibrary.isRewardedAdLoaded()) {
            ret = 1;
            Log.i("Rewarded Show", "Revive");
            mAdmobRewardLibrary.showReardedAd();
        }
        if (ret == 0 && mIsSecondAdmobInitialized && mSecondAdmobLibrary.isRewardedAdLoaded()) {
            ret = 4;
            Log.i("Rewarded Show", "Other");
            mSecondAdmobLibrary.showReardedAd();
        }

        if (ret == 0) {
            if (mIsFillAdmobInitialized && mFillAdmobLibrary.isRewardedAdLoaded()) {
                ret = 5;
                Log.i("Rewarded Show", "Fill");
                mFillAdmobLibrary.showReardedAd();
            }
        }
    }

    /**
     * Uses the same order and the same checks as showReardedAd, so it tells whether that call
     * would show an ad right now.
     */
    static public boolean isRewardedAdLoaded() {
        if (!mIsAdmobRewardedAdsInitComplete) {
            return false;
        }

        boolean bRet = false;
        if (mIsAdmobInitialized && mAdmobRewardLibrary.isRewardedAdLoaded()) {
            bRet = true;
        }

        if (!bRet) {
            if ((mIsSecondAdmobInitialized && mSecondAdmobLibrary.isRewardedAdLoaded())) {
                bRet = true;
            }
        }
        if (!bRet) {
            if (mIsFillAdmobInitialized && mFillAdmobLibrary.isRewardedAdLoaded()) {
                bRet = true;
            }
        }
        return bRet;
    }

    /**
     * Shared by all three sources, so native code cannot tell which source raised an event. Each
     * callback is re-posted with runOnGLThread, so the native methods run on the Cocos2d-x GL
     * thread instead of on the calling thread.
     */
    private static IRewardedVideo.RewardedListener myListener = new IRewardedVideo.RewardedListener() {
        @Override
        public void onAdLoaded() {
            mActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    onNativeRewardedAdLoaded();
                }

            });
        }

        @Override
        public void onAdViewed() {
            mActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    onRewardedAdViewed();
                }

            });
        }

        @Override
        public void onAdCanceled() {
            mActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    onRewardedAdCanceled();
                }

            });
        }

        @Override
        public void onAdClicked() {
            mActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    onRewardedAdClicked();
                }

            });
        }
    };

    // Requests are staggered one second apart per ad source.
    static public void startLoadAds() {
        if (!mIsAdmobRewardedAdsInitComplete) {
            return;
        }
        // Delay accumulator. The primary source fires at 1000 ms, and each later source adds 1000
        // ms. With all three sources the delays are 1000, 2000 and 3000 ms; with only second and
        // fill they are 1000 and 2000 ms.
        long timeLoad = 0;
        if (mIsAdmobInitialized) {
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {

                public void run() {
                    // Each task cancels its own one-shot Timer, so the timer thread ends after the
                    // single run.
                    timer.cancel();
                    Log.i("Hello Admob", "requestAds");
                    mAdmobRewardLibrary.requestAds();
                }
            }, 1000);
            timeLoad = timeLoad + 1000;
        }

        if (mIsSecondAdmobInitialized) {
            timeLoad = timeLoad + 1000;
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {

                public void run() {
                    timer.cancel();
                    Log.i("Hello Second", "requestAds");
                    mSecondAdmobLibrary.requestAds();
                }
            }, timeLoad);
        }
        if (mIsFillAdmobInitialized) {
            timeLoad = timeLoad + 1000;
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {

                public void run() {
                    timer.cancel();
                    Log.i("Hello Fill", "requestAds");
                    mFillAdmobLibrary.requestAds();
                }
            }, timeLoad);
        }

    }

    /**
     * Re-request variant. A source is scheduled only if it is initialized and is neither loaded
     * nor loading, so sources that already hold an ad or have a load in progress are skipped.
     */
    static public void requestAds() {
        if (!mIsAdmobRewardedAdsInitComplete) {
            return;
        }
        Log.i("Rewarded", "requestAds");
        long timeLoad = 0;
        if (mIsAdmobInitialized && !mAdmobRewardLibrary.isRewardedAdLoaded() && !mAdmobRewardLibrary.isRewardedAdLoading()) {
            Log.i("Rewarded Admob", "requestAds" + (timeLoad + 1000));
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {

                public void run() {
                    timer.cancel();
                    Log.i("Rewarded Admob", "requestAds");
                    mAdmobRewardLibrary.requestAds();
                }
            }, 1000);
            timeLoad = timeLoad + 1000;
        }

        if (mIsSecondAdmobInitialized && !mSecondAdmobLibrary.isRewardedAdLoaded() && !mSecondAdmobLibrary.isRewardedAdLoading()) {
            // Delays go only to sources that pass the check. For example, if the primary already
            // has an ad, the second source waits 1000 ms and the fill source waits 2000 ms.
            timeLoad = timeLoad + 1000;
            Log.i("Rewarded Second", "requestAds" + timeLoad);
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {

                public void run() {
                    timer.cancel();
                    Log.i("Rewarded Second", "requestAds");
                    mSecondAdmobLibrary.requestAds();
                }
            }, timeLoad);
        }

        if (mIsFillAdmobInitialized && !mFillAdmobLibrary.isRewardedAdLoaded() && !mFillAdmobLibrary.isRewardedAdLoading()) {
            timeLoad = timeLoad + 1000;
            Log.i("Rewarded Fill", "requestAds" + timeLoad);
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {

                public void run() {
                    timer.cancel();
                    Log.i("Rewarded Fill", "requestAds");
                    mFillAdmobLibrary.requestAds();
                }
            }, timeLoad);
        }

    }

    /**
     * Forwards resume to each initialized source in primary, second, fill order. Pause and destroy
     * below follow the same gate and order.
     */
    static public void onActivityResume() {
        if (!mIsAdmobRewardedAdsInitComplete) {
            return;
        }
        if (mIsAdmobInitialized) {
            mAdmobRewardLibrary.onActivityResume();
        }
        if (mIsSecondAdmobInitialized) {
            mSecondAdmobLibrary.onActivityResume();
        }
        if (mIsFillAdmobInitialized) {
            mFillAdmobLibrary.onActivityResume();
        }
    }

    static public void onActivityPause() {
        if (!mIsAdmobRewardedAdsInitComplete) {
            return;
        }
        if (mIsAdmobInitialized) {
            mAdmobRewardLibrary.onActivityPause();
        }

        if (mIsSecondAdmobInitialized) {
            mSecondAdmobLibrary.onActivityPause();
        }
        if (mIsFillAdmobInitialized) {
            mFillAdmobLibrary.onActivityPause();
        }
    }

    static public void onActivityDestroy() {
        if (!mIsAdmobRewardedAdsInitComplete) {
            return;
        }
        if (mIsAdmobInitialized) {
            mAdmobRewardLibrary.onActivityDestroy();
        }

        if (mIsSecondAdmobInitialized) {
            mSecondAdmobLibrary.onActivityDestroy();
        }
        if (mIsFillAdmobInitialized) {
            mFillAdmobLibrary.onActivityDestroy();
        }
    }
}
