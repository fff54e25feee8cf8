/*
 * Starts the game activity and checks the start-up order through log lines: ads init first, then
 * interstitial loads on the first and second unit ids, then rewarded loads. It also checks that no
 * banner load happens and that attribution runs. The second test marks the device through
 * ShadowBuild and expects the no-ad setup: no load lines and no banner view, while attribution
 * still runs.
 */
package com.raldanex.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import cn.jalnoro.BeatFire.Await;
import cn.jalnoro.toolkit.FunctionLibrary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startInitialisesAdsThenLoadsEachKind() {
        // as in a new process, where the other test may not have run
        FunctionLibrary.setIsAdmobInterstitialAdsInitComplete(false);
        Robolectric.buildActivity(AppActivity.class).setup();
        // the interstitial chain ends on its secondary unit, the rewarded loads come last
        Await.until(() -> Await.logged("full_ads_admob", "secondary Listener") == 1
                && Await.logged("Ads", "rewarded load YOUR_ADMOB_UNIT_ID_4") == 1, 10000);

        int init = Await.firstLogged("Hello", "MobileAds onInitializationComplete");
        assertTrue(init >= 0);
        int firstFull = Await.firstLogged("Ads", "interstitial load YOUR_ADMOB_UNIT_ID_1");
        // The first interstitial load is logged only after the init-complete line.
        assertTrue(init < firstFull);
        assertTrue(firstFull < Await.firstLogged("Ads", "interstitial load YOUR_ADMOB_UNIT_ID_2"));
        assertTrue(Await.firstLogged("Ads", "rewarded load YOUR_ADMOB_UNIT_ID_3") >= 0);
        // The game asks for a banner exactly once.
        assertEquals(1, Await.logged("Hello", "load banner"));
        // the game's banner id is empty: nothing loads
        assertEquals(0, Await.logged("Ads", "banner load"));
        assertEquals(1, Await.logged("LOG_TAG", "attribute: af_status = Organic"));
    }

    @Test
    public void excludedDeviceGetsTheNoAdSetup() {
        ShadowBuild.setDevice("pettyl");
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // The flag is forced on and loads are asked for, yet nothing loads, because the no-ad
        // setup left no library to forward to.
        FunctionLibrary.setIsAdmobInterstitialAdsInitComplete(true);
        FunctionLibrary.doRequestFullAd();
        FunctionLibrary.startLoadAds();
        Await.idleFor(500);

        assertEquals(0, Await.logged("Hello", "MobileAds onInitializationComplete"));
        // "load" matches every kind of load line, banner, interstitial and rewarded alike.
        assertEquals(0, Await.logged("Ads", "load"));
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(0, ((ViewGroup) content.getChildAt(0)).getChildCount());
        // analytics and attribution start on every device
        assertEquals(1, Await.logged("LOG_TAG", "attribute: af_status = Organic"));
    }
}
