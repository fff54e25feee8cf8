/*
 * Checks, on both game activities, that back finishes the activity only while it is resumed, and
 * that resume, pause and destroy reach the ads. assertBackOnlyWhileResumed pauses the activity and
 * expects back to leave it running, then resumes it and expects back to finish it.
 */
package com.raldanex.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.jalnoro.BeatFire.Await;
import cn.jalnoro.toolkit.FunctionLibrary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {

    private static void assertBackOnlyWhileResumed(ActivityController<? extends Activity> game) {
        game.pause();
        game.get().onBackPressed();
        assertFalse(game.get().isFinishing());
        game.resume();
        game.get().onBackPressed();
        assertTrue(game.get().isFinishing());
    }

    @Test
    public void gameActivityAsksForAnInterstitialOnResumeAndTakesBackOnlyWhileResumed() {
        // The flag is reset so that only the activity's own start-up sets it.
        FunctionLibrary.setIsAdmobInterstitialAdsInitComplete(false);
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
        Await.until(() -> Await.logged("full_ads_admob", "secondary Listener") == 1
                && Await.logged("Ads", "rewarded load YOUR_ADMOB_UNIT_ID_4") == 1, 10000);
        assertEquals(1, Await.logged("Ads", "interstitial load YOUR_ADMOB_UNIT_ID_1"));

        assertBackOnlyWhileResumed(game);
        Await.idleFor(100);
        // The resume inside the helper asks for an interstitial again, which moves the first
        // unit's load count from 1 to 2.
        assertEquals(2, Await.logged("Ads", "interstitial load YOUR_ADMOB_UNIT_ID_1"));
    }

    @Test
    public void secondGameActivityForwardsResumePauseAndDestroyToTheAds() {
        ActivityController<com.brasavia.jalnoro.AppActivity> game =
                Robolectric.buildActivity(com.brasavia.jalnoro.AppActivity.class).setup();
        FrameLayout frame = (FrameLayout) ((ViewGroup) game.get().findViewById(android.R.id.content)).getChildAt(0);
        // The ads are set up again on this activity's frame with ids that load, and both flags are
        // set before any load.
        FunctionLibrary.initData(game.get(), frame, "ca-app-pub-1/90", "ca-app-pub-1/91");
        FunctionLibrary.setIsAdmobBannerInitComplete(true);
        FunctionLibrary.setIsAdmobInterstitialAdsInitComplete(true);
        FunctionLibrary.startLoadAds();
        Await.until(() -> Await.logged("AdmobBannerLibrary", "banner recv") == 1, 2000);

        assertBackOnlyWhileResumed(game);
        Await.idleFor(100);
        // The pause reached the banner once, and the resumed interstitial request was filled.
        // Destroying the activity then takes the banner out of the frame.
        assertEquals(1, Await.logged("Ads", "banner pause ca-app-pub-1/90"));
        assertEquals(1, Await.logged("Ads", "interstitial load ca-app-pub-1/91: filled"));
        game.stop().destroy();
        assertEquals(0, frame.getChildCount());
    }
}
