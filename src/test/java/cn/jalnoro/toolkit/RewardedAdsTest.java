/*
 * Drives the static RewardedAdsLibrary on a started game activity and reads the native handler
 * calls that ShadowRewardedAdsLibrary records in nativeCalls. initSources sets up three sources:
 * primary, second and fill. loads counts how often the game was told an ad loaded. nativeCalls is
 * cleared after the activity starts, so only calls caused by the test itself count.
 */
package cn.jalnoro.toolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.jalnoro.BeatFire.Await;

import com.brasavia.jalnoro.AppActivity;

import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardedAdsTest {
    private final List<String> nativeCalls = ShadowRewardedAdsLibrary.nativeCalls;
    private AppActivity activity;

    @Before
    public void startGame() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        nativeCalls.clear();
    }

    private int loads() {
        return Collections.frequency(nativeCalls, "onNativeRewardedAdLoaded");
    }

    private void initSources(String primaryId, String secondId, String fillId) {
        RewardedAdsLibrary.initRewardedAds(activity, primaryId);
        RewardedAdsLibrary.addSecondAdmobAds(secondId);
        RewardedAdsLibrary.addFillAdmobAds(fillId);
    }

    @Test
    public void staggeredLoadsThenShownAdRewardsTheGame() {
        initSources("ca-app-pub-1/50", "ca-app-pub-1/51", "ca-app-pub-1/52");
        RewardedAdsLibrary.setIsAdmobRewardedAdsInitComplete(true);
        long start = System.currentTimeMillis();
        RewardedAdsLibrary.startLoadAds();
        Await.until(() -> loads() == 3, 6000);
        // The three loads are spaced apart, so all three together take at least 3000 ms. Log
        // positions show the order: primary, second, fill.
        assertTrue(System.currentTimeMillis() - start >= 3000);
        int second = Await.firstLogged("Ads", "rewarded load ca-app-pub-1/51");
        assertTrue(Await.firstLogged("Ads", "rewarded load ca-app-pub-1/50") < second);
        assertTrue(second < Await.firstLogged("Ads", "rewarded load ca-app-pub-1/52"));
        // Each loaded notice reaches the game on the thread named GLThread.
        assertEquals(3, Await.logged("NativeHandler", "onNativeRewardedAdLoaded on GLThread"));
        assertTrue(RewardedAdsLibrary.isRewardedAdLoaded());

        RewardedAdsLibrary.showReardedAd();
        Await.until(() -> nativeCalls.contains("onRewardedAdViewed"), 2000);
        // Showing with all sources loaded uses the first source, logged as Revive. In the next
        // test the second source's ad is shown instead and is logged as Other.
        assertEquals(1, Await.logged("Rewarded Show", "Revive"));
        // the next ad is fetched after close
        Await.until(() -> loads() == 4, 3000);
    }

    @Test
    public void failingPrimaryLeavesSecondToShowAndRequestAdsSkipsLoaded() {
        initSources("primary", "ca-app-pub-1/61", "ca-app-pub-1/62");
        RewardedAdsLibrary.setIsAdmobRewardedAdsInitComplete(true);
        RewardedAdsLibrary.startLoadAds();
        Await.until(() -> loads() == 2, 6000);
        // The failed primary is not retried before the show.
        assertEquals(1, Await.logged("Ads", "rewarded load primary"));

        RewardedAdsLibrary.requestAds();
        // With second and fill loaded, requestAds is expected to ask only the primary, with one
        // requestAds1000 line, and nothing from the other two.
        assertEquals(1, Await.logged("Rewarded Admob", "requestAds1000"));
        assertEquals(0, Await.logged("Rewarded Second", "requestAds"));
        assertEquals(0, Await.logged("Rewarded Fill", "requestAds"));

        RewardedAdsLibrary.showReardedAd();
        Await.until(() -> nativeCalls.contains("onRewardedAdViewed"), 2000);
        assertEquals(1, Await.logged("Rewarded Show", "Other"));
        // After the show the primary is tried again, and a third load notice arrives.
        Await.until(() -> Await.logged("Ads", "rewarded load primary") == 2 && loads() == 3, 3000);
    }

    @Test
    public void failedShowCancelsAndTheNextAdIsFetched() {
        initSources("ca-app-pub-1/65", "ca-app-pub-1/66", "ca-app-pub-1/67");
        RewardedAdsLibrary.setIsAdmobRewardedAdsInitComplete(true);
        RewardedAdsLibrary.startLoadAds();
        Await.until(() -> loads() == 1, 3000);
        // Finishing the activity makes the show fail, which reaches the game as a cancel.
        activity.finish();
        RewardedAdsLibrary.showReardedAd();
        Await.until(() -> nativeCalls.contains("onRewardedAdCanceled"), 1000);
        // the next ad is fetched, beside the other two sources
        Await.until(() -> Await.logged("Ads", "rewarded load ca-app-pub-1/65") == 2 && loads() == 4, 4000);
    }

    @Test
    public void nothingLoadsOrShowsUntilInitComplete() {
        RewardedAdsLibrary.initRewardedAds(activity, "ca-app-pub-1/70");
        RewardedAdsLibrary.setIsAdmobRewardedAdsInitComplete(false);
        RewardedAdsLibrary.startLoadAds();
        RewardedAdsLibrary.requestAds();
        RewardedAdsLibrary.showReardedAd();
        Await.idleFor(1500);
        // Even after 1.5 s with the flag false there is no load line, nothing is loaded and no
        // native call was made.
        assertEquals(0, Await.logged("Ads", "rewarded load"));
        assertFalse(RewardedAdsLibrary.isRewardedAdLoaded());
        assertTrue(nativeCalls.isEmpty());
    }
}
