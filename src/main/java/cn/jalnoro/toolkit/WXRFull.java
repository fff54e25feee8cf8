/*
 * Acts as an AdMob custom event interstitial. requestInterstitialAd creates an InterstitialAd for
 * the unit ID supplied by the server, attaches a listener that relays every ad event to the stored
 * mediation listener, and starts loading. showInterstitial displays the ad only once it has
 * loaded. onDestroy drops the reference, so a later show call only logs that no ad loaded.
 */
package cn.jalnoro.toolkit;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

public class WXRFull implements CustomEventInterstitial {
    private InterstitialAd interstitialAd;
    /**
     * Saved during the request call before the listener is attached and the load starts, so every
     * relayed event finds it set.
     */
    private CustomEventInterstitialListener mEventInterstitialListener;

    @Override
    public void requestInterstitialAd(
            Context context,
            final CustomEventInterstitialListener customEventInterstitialListener,
            String serverParameter,
            MediationAdRequest mediationAdRequest,
            Bundle customEventExtras) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(serverParameter);
        Log.i("Hello CustomFull", "unit: " + serverParameter);
        mEventInterstitialListener = customEventInterstitialListener;
        // Attached before loadAd runs, so the load result reaches this listener.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.i("Hello CustomFull", "interstitialAd loaded ");
                mEventInterstitialListener.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                Log.i("Hello CustomFull", "interstitialAd failed code: " + i);
                mEventInterstitialListener.onAdFailedToLoad(i);
            }

            @Override
            public void onAdClicked() {
                Log.i("Hello CustomFull", "interstitialAd clicked ");
                mEventInterstitialListener.onAdClicked();
            }

            @Override
            public void onAdOpened() {
                Log.i("Hello CustomFull", "interstitialAd opened ");
                mEventInterstitialListener.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                Log.i("Hello CustomFull", "interstitialAd closed ");
                mEventInterstitialListener.onAdClosed();
            }

            @Override
            public void onAdLeftApplication() {
                Log.i("Hello CustomFull", "interstitialAd leftApplication ");
                mEventInterstitialListener.onAdLeftApplication();
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void showInterstitial() {
        // Covers both an ad that is missing (never requested or dropped by onDestroy) and one that
        // is still loading or failed to load.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            Log.i("Hello CustomFull", "interstitialAd show");
        } else {
            Log.i("Hello CustomFull", "Ad did not load");
        }
    }

    @Override
    public void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd = null;
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }
}
