package cn.jalnoro.toolkit;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The game's native handlers (its C++ code) are absent here: each call is logged and kept, so that
 * tests see it.
 */
@Implements(RewardedAdsLibrary.class)
public class ShadowRewardedAdsLibrary {
    public static final List<String> nativeCalls = new CopyOnWriteArrayList<>();

    private static void called(String name) {
        Log.i("NativeHandler", name + " on " + Thread.currentThread().getName());
        nativeCalls.add(name);
    }

    @Implementation
    protected static void onNativeRewardedAdLoaded() {
        called("onNativeRewardedAdLoaded");
    }

    @Implementation
    protected static void onRewardedAdViewed() {
        called("onRewardedAdViewed");
    }

    @Implementation
    protected static void onRewardedAdCanceled() {
        called("onRewardedAdCanceled");
    }

    @Implementation
    protected static void onRewardedAdClicked() {
        called("onRewardedAdClicked");
    }
}
