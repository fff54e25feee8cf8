/*
 * Keeps one banner library and one interstitial control in static fields and passes the game's
 * calls on to them. initData builds both and wires the banner's start check to the banner init
 * flag. initDataNoAd clears both fields, so the null checks in the forwarding methods turn every
 * later call into a no-op. The two init-complete flags are set from outside: the banner reads its
 * flag through the listener when it asks, and doRequestFullAd checks the interstitial flag first.
 * Secondary ids only reach objects that exist, so setAdmobSecondaryIds must come after initData.
 */
package cn.jalnoro.toolkit;

import android.widget.FrameLayout;

import cn.jalnoro.toolkit.full.InterstitialAdsControl;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Banner and interstitial facade for the game activities. initDataNoAd leaves both libraries
 * uncreated, so every later call does nothing.
 */
public class FunctionLibrary {

    private static AdmobBannerLibrary mBannerLibrary = null;
    private static InterstitialAdsControl mInterstitialAdsControl = null;

    /**
     * The banner reads this through its BannerCheckListener before it loads.
     */
    private static boolean mIsAdmobBannerInitComplete = false;

    /**
     * doRequestFullAd requests nothing until this is set.
     */
    private static boolean mIsAdmobInterstitialAdsInitComplete = false;

    /**
     * Calling this again replaces both objects, as the tests do with a second frame. The listener
     * returns the flag's value at the moment it is asked, so setIsAdmobBannerInitComplete may run
     * before or after this.
     */
    static public void initData(Cocos2dxActivity activity, FrameLayout frameLayout, String bannerId, String fullId) {
        mBannerLibrary = new AdmobBannerLibrary(activity, frameLayout, bannerId);
        mBannerLibrary.setBannerCheckListener(new AdmobBannerLibrary.BannerCheckListener() {
            @Override
            public boolean isStart() {
                return mIsAdmobBannerInitComplete;
            }
        });
        mInterstitialAdsControl = new InterstitialAdsControl();
        mInterstitialAdsControl.initAdmobAds(activity, fullId);
    }

    /**
     * Clearing both fields is what makes every later call here a no-op, so on this path no ad
     * loads or shows.
     */
    static public void initDataNoAd(Cocos2dxActivity activity, FrameLayout frameLayout) {
        mBannerLibrary = null;
        mInterstitialAdsControl = null;
    }

    static public void setAdmobSecondaryIds(String bannerId, String fullId) {
        if (mBannerLibrary != null) {
            mBannerLibrary.setSecondaryUnitIds(bannerId);
        }
        if (mInterstitialAdsControl != null) {
            mInterstitialAdsControl.setAdmobSecondaryId(fullId);
        }
    }

    static public void setIsAdmobBannerInitComplete(boolean bValue) {
        mIsAdmobBannerInitComplete = bValue;
    }

    static public void setIsAdmobInterstitialAdsInitComplete(boolean bValue) {
        mIsAdmobInterstitialAdsInitComplete = bValue;
    }

    static public void setBannerIsTop(boolean bValue) {
        if (mBannerLibrary != null) {
            mBannerLibrary.setBannerIsTop(bValue);
        }
    }

    static public void setBannerVisible(boolean bValue) {
        if (mBannerLibrary != null) {
            mBannerLibrary.setBannerVisible(bValue);
        }
    }

    // load banner ads
    static public void startLoadAds() {
        if (mBannerLibrary != null) {
            mBannerLibrary.startLoadAds();
        }
    }

    /**
     * With the flag false the request is dropped, not queued, so the game has to ask again once
     * the flag is set.
     */
    static public void doRequestFullAd() {
        if (mIsAdmobInterstitialAdsInitComplete && mInterstitialAdsControl != null) {
            mInterstitialAdsControl.requestAds();
        }
    }

    /**
     * Pause reaches both objects, while onDestroy below reaches only the banner.
     */
    static public void onPause() {
        if (mBannerLibrary != null) {
            mBannerLibrary.onPause();
        }
        if (mInterstitialAdsControl != null) {
            mInterstitialAdsControl.onPause();
        }
    }

    static public void onDestroy() {
        if (mBannerLibrary != null) {
            mBannerLibrary.onDestroy();
        }
    }
}
