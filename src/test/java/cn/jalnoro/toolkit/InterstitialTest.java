/*
 * Builds InterstitialAdsControl objects on a started game activity and drives them with request
 * and show calls, checking isAdsLoaded and the Ads log. control() registers a listener that counts
 * closes in closed. In these tests, ids shaped like ca-app-pub-1/NN load while other ids fail, and
 * that difference is what exercises the fallback chain.
 */
package cn.jalnoro.toolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.jalnoro.BeatFire.Await;
import cn.jalnoro.toolkit.full.InterstitialAdsControl;

import com.brasavia.jalnoro.AppActivity;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {
    private AppActivity activity;
    private final AtomicInteger closed = new AtomicInteger();

    @Before
    public void startGame() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private InterstitialAdsControl control(String firstId) {
        InterstitialAdsControl control = new InterstitialAdsControl();
        control.initAdmobAds(activity, firstId);
        control.setInterstitialListener(closed::incrementAndGet);
        return control;
    }

    @Test
    public void loadedAdShowsTellsListenerAndReloads() {
        InterstitialAdsControl control = control("ca-app-pub-1/20");
        control.requestAds();
        Await.until(control::isAdsLoaded, 2000);
        control.showAds();
        Await.until(() -> closed.get() == 1, 2000);
        // After the close nothing is held. A fresh load of the same unit follows, which gives the
        // second load line.
        assertFalse(control.isAdsLoaded());
        Await.until(control::isAdsLoaded, 5000);
        assertEquals(2, Await.logged("Ads", "interstitial load ca-app-pub-1/20"));
    }

    @Test
    public void noRequestBeforeInitComplete() {
        FrameLayout frame = (FrameLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The empty banner id keeps the banner out of the way, so only the interstitial is
        // exercised.
        FunctionLibrary.initData(activity, frame, "", "ca-app-pub-1/21");
        FunctionLibrary.setIsAdmobInterstitialAdsInitComplete(false);
        FunctionLibrary.doRequestFullAd();
        Await.idleFor(100);
        assertEquals(0, Await.logged("Ads", "interstitial load ca-app-pub-1/21"));
        FunctionLibrary.setIsAdmobInterstitialAdsInitComplete(true);
        FunctionLibrary.doRequestFullAd();
        // The ": filled" suffix marks a successful load, and it appears only after the flag was
        // set.
        Await.until(() -> Await.logged("Ads", "interstitial load ca-app-pub-1/21: filled") == 1, 2000);
    }

    @Test
    public void failingUnitsFallBackToMiddleThenSecondary() {
        InterstitialAdsControl control = control("first");
        control.setAdmobMiddleUnitId("middle");
        control.setAdmobSecondaryId("ca-app-pub-1/22");
        control.requestAds();
        // 7 s covers two failed units and the successful secondary.
        Await.until(control::isAdsLoaded, 7000);
        int middle = Await.firstLogged("Ads", "interstitial load middle");
        assertTrue(Await.firstLogged("Ads", "interstitial load first") < middle);
        // Log positions prove the order: first, then middle, then secondary.
        assertTrue(middle < Await.firstLogged("Ads", "interstitial load ca-app-pub-1/22"));
    }

    @Test
    public void chainEndsWithNothingLoadedAndStartsAgainFromFirst() {
        InterstitialAdsControl control = control("first-unit");
        control.setAdmobSecondaryId("secondary-unit");
        control.requestAds();
        Await.until(() -> Await.logged("Ads", "interstitial load secondary-unit") == 1, 5000);
        Await.idleFor(100);
        // When the secondary also fails the chain stops with nothing loaded. showAds then does
        // nothing and closed stays 0, and a new request starts over at the first unit, giving its
        // second load line.
        assertFalse(control.isAdsLoaded());
        control.showAds();
        Await.idleFor(100);
        assertEquals(0, closed.get());
        control.requestAds();
        Await.until(() -> Await.logged("Ads", "interstitial load first-unit") == 2, 2000);
    }
}
