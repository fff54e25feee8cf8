/*
 * Contract for an interstitial ad source: request, check, show, and a listener told when an ad
 * closes or none was shown.
 */
package cn.jalnoro.toolkit.full;

public interface IInterstitialAds {

    //Interstitial Ads handle. request ---- after Dismiss
    interface InterstitialAdsListener {
        void onAdClosed();
    }

    void setInterstitialAdsListener(InterstitialAdsListener listener);

    void onPause();

    void onResume();

    boolean isAdsLoaded();

    void requestAds();

    void showInterstitialAds();
}
