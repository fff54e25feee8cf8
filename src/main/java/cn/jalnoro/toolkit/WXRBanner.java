/*
 * Acts as an AdMob custom event banner. It loads a standard AdView, using the server parameter as
 * the ad unit ID, and passes that view and its events back to the mediation listener. The view is
 * kept in a field so onDestroy can release it; pause and resume do nothing.
 */
package cn.jalnoro.toolkit;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

public class WXRBanner implements CustomEventBanner {

    /**
     * Created on each request, handed to the mediation layer on load, and destroyed in onDestroy.
     */
    private AdView bannerView;

    @Override
    public void requestBannerAd(
            Context context,
            final CustomEventBannerListener customEventBannerListener,
            String serverParameter,
            AdSize size,
            MediationAdRequest mediationAdRequest,
            Bundle customEventExtras) {
        bannerView = new AdView(context);
        bannerView.setAdUnitId(serverParameter);
        // Builds a new AdSize from the requested width and height.
        bannerView.setAdSize(new AdSize(size.getWidth(), size.getHeight()));
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerView.loadAd(adRequest);
        Log.e("Hello CustomBanner", "requestBannerAd: " + serverParameter);
        AdListener adListener = new AdListener() {
            @Override
            public void onAdOpened() {
                customEventBannerListener.onAdOpened();
                Log.i("Hello CustomBanner", "banner onAdOpened ");
            }

            @Override
            public void onAdLoaded() {
                // Passes the loaded view itself, so the mediation layer can display it.
                customEventBannerListener.onAdLoaded(bannerView);
                Log.i("Hello CustomBanner", "banner onAdLoaded ");
            }

            @Override
            public void onAdFailedToLoad(int i) {
                customEventBannerListener.onAdFailedToLoad(i);
                Log.i("Hello CustomBanner", "banner onAdFailedToLoad : " + i);
            }

            @Override
            public void onAdLeftApplication() {
                customEventBannerListener.onAdLeftApplication();
            }

            @Override
            public void onAdClosed() {
                customEventBannerListener.onAdClosed();
                Log.i("Hello CustomBanner", "banner onAdClosed ");
            }
        };
        bannerView.setAdListener(adListener);
    }

    @Override
    public void onDestroy() {
        // Null when no banner was ever requested.
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

}
