/*
 * Calls the three mediation adapters directly with dynamic-proxy listeners, then compares the
 * ordered list of method names those listeners heard. listener records each call's name plus any
 * String or Number arguments into heard. It also keeps the last argument of any type in
 * lastArgument, so a test can inspect a passed view. answered first drains the main looper, so
 * callbacks posted there are counted, then compares the whole list. unit builds the server
 * parameters under the key "parameter", which is where the rewarded adapter gets its unit id.
 */
package cn.jalnoro.toolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import cn.jalnoro.BeatFire.Await;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.mediation.VersionInfo;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each test plays mediation's part: it calls the adapter and hears what reaches its listener. */
@RunWith(RobolectricTestRunner.class)
public class MediationAdaptersTest {
    private final List<String> heard = new ArrayList<>();
    private Object lastArgument;
    private Activity activity;

    @Before
    public void startActivity() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** A listener of the given type that notes each call, with its text and number arguments. */
    private <T> T listener(Class<T> type) {
        // Any interface type works here. args is null for methods without parameters, hence the
        // empty array.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            StringBuilder call = new StringBuilder(method.getName());
            for (Object argument : args == null ? new Object[0] : args) {
                lastArgument = argument;
                if (argument instanceof String || argument instanceof Number) {
                    call.append(' ').append(argument);
                }
            }
            heard.add(call.toString());
            // a loaded rewarded ad gets mediation's callback for its show-time events
            return method.getName().equals("onSuccess") ? listener(MediationRewardedAdCallback.class) : null;
        }));
    }

    private void answered(String... calls) {
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(calls), heard);
    }

    private static Bundle unit(String unitId) {
        Bundle serverParameters = new Bundle();
        serverParameters.putString("parameter", unitId);
        return serverParameters;
    }

    @Test
    public void bannerHandsItsLoadedViewToMediation() {
        WXRBanner banner = new WXRBanner();
        // Destroying before any request is expected to be harmless: the request that follows still
        // loads.
        banner.onDestroy();
        banner.requestBannerAd(activity, listener(CustomEventBannerListener.class), "ca-app-pub-1/80",
                new AdSize(320, 50), null, null);
        answered("onAdLoaded");
        // lastArgument holds the AdView that onAdLoaded received.
        assertEquals("ca-app-pub-1/80", ((AdView) lastArgument).getAdUnitId());
    }

    @Test
    public void interstitialShowsOnlyWhileHeld() {
        WXRFull full = new WXRFull();
        CustomEventInterstitialListener listener = listener(CustomEventInterstitialListener.class);
        full.requestInterstitialAd(activity, listener, "ca-app-pub-1/81", null, null);
        answered("onAdLoaded");
        full.showInterstitial();
        answered("onAdLoaded", "onAdOpened", "onAdClosed");

        full.requestInterstitialAd(activity, listener, "ca-app-pub-1/81", null, null);
        full.onDestroy();
        full.showInterstitial();
        // After onDestroy the held ad is gone, so the show only logs "Ad did not load" and the
        // listener hears nothing past the second onAdLoaded.
        answered("onAdLoaded", "onAdOpened", "onAdClosed", "onAdLoaded");
        assertEquals(1, Await.logged("Hello CustomFull", "Ad did not load"));
    }

    @Test
    public void rewardedAdapterLoadsAndForwardsTheShowEvents() {
        WXRVideo video = new WXRVideo();
        video.initialize(activity, listener(InitializationCompleteCallback.class),
                Arrays.asList(new MediationConfiguration(AdFormat.REWARDED, unit("ca-app-pub-1/82"))));
        video.loadRewardedAd(new MediationRewardedAdConfiguration(activity, unit("ca-app-pub-1/82")),
                listener(MediationAdLoadCallback.class));
        answered("onInitializationSuccess", "onSuccess");
        video.showAd(activity);
        answered("onInitializationSuccess", "onSuccess", "onAdOpened", "onVideoStart", "onVideoComplete",
                "onUserEarnedReward", "onAdClosed");

        // Both the adapter version and the SDK version are expected to read 0.0.0.
        for (VersionInfo version : new VersionInfo[] {video.getVersionInfo(), video.getSDKVersionInfo()}) {
            assertEquals(Arrays.asList(0, 0, 0),
                    Arrays.asList(version.getMajorVersion(), version.getMinorVersion(), version.getMicroVersion()));
        }
    }

    @Test
    public void failuresReachMediation() {
        new WXRBanner().requestBannerAd(activity, listener(CustomEventBannerListener.class), "banner-unit",
                new AdSize(320, 50), null, null);
        new WXRFull().requestInterstitialAd(activity, listener(CustomEventInterstitialListener.class), "full-unit",
                null, null);
        new WXRVideo().loadRewardedAd(new MediationRewardedAdConfiguration(activity, unit("video-unit")),
                listener(MediationAdLoadCallback.class));
        // Each failed load reaches its listener with error code 1, in the order the banner,
        // interstitial and rewarded requests were made.
        answered("onAdFailedToLoad 1", "onAdFailedToLoad 1", "onFailure 1");

        // An empty configuration list is expected to fail initialization, whether it is given the
        // application context or the activity. The two failures become entries 3 and 4 of heard.
        new WXRVideo().initialize(activity.getApplicationContext(), listener(InitializationCompleteCallback.class),
                new ArrayList<>());
        new WXRVideo().initialize(activity, listener(InitializationCompleteCallback.class), new ArrayList<>());
        assertEquals(5, heard.size());
        assertTrue(heard.get(3).startsWith("onInitializationFailed"));
        assertTrue(heard.get(4).startsWith("onInitializationFailed"));
    }
}
