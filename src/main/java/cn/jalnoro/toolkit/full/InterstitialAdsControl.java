/*
 * Wraps one AdmobInterstitialAds behind a flag, so every call made before initAdmobAds does
 * nothing and isAdsLoaded returns false.
 */
package cn.jalnoro.toolkit.full;

import org.cocos2dx.lib.Cocos2dxActivity;

public class InterstitialAdsControl {

    private boolean mIsAdmobInitialized = false;

    private AdmobInterstitialAds mAdmobInterstitialLibrary;

    /**
     * Calling this again replaces the wrapped instance, dropping its ids, listener and load state,
     * so the middle and secondary ids and the listener must be set after this call.
     */
    public void initAdmobAds(Cocos2dxActivity activity, String firstFullID) {
        mIsAdmobInitialized = true;
        mAdmobInterstitialLibrary = new AdmobInterstitialAds();
        mAdmobInterstitialLibrary.init(activity, firstFullID);
    }

    public void setAdmobSecondaryId(String id) {
        if (mIsAdmobInitialized) {
            mAdmobInterstitialLibrary.setSecondFullId(id);
        }
    }

    public void setAdmobMiddleUnitId(String id) {
        if (mIsAdmobInitialized) {
            mAdmobInterstitialLibrary.setMiddleUnitFullId(id);
        }
    }

    public void setInterstitialListener(IInterstitialAds.InterstitialAdsListener listener) {
        if (mIsAdmobInitialized) {
            mAdmobInterstitialLibrary.setInterstitialAdsListener(listener);
        }
    }

    public void onResume() {
        if (mIsAdmobInitialized) {
            mAdmobInterstitialLibrary.onResume();
        }
    }

    public void onPause() {
        if (mIsAdmobInitialized) {
            mAdmobInterstitialLibrary.onPause();
        }
    }

    public void requestAds() {
        if (mIsAdmobInitialized) {
            mAdmobInterstitialLibrary.requestAds();
        }
    }

    public void showAds() {
        if (mIsAdmobInitialized) {
            // Because this shows only when an ad is loaded, the listener's onAdClosed is not
            // called when nothing is ready, unlike a direct showInterstitialAds call.
            if (mAdmobInterstitialLibrary.isAdsLoaded()) {
                mAdmobInterstitialLibrary.showInterstitialAds();
            }
        }
    }

    public boolean isAdsLoaded() {
        if (mIsAdmobInitialized) {
            if (mAdmobInterstitialLibrary.isAdsLoaded()) {
                return true;
            }
        }
        return false;
    }

}
