/*
 * Checks under Robolectric that the splash screen hands off to the game activity. A first launch
 * finishes only after at least 300 ms, and a second launch in the same test has already finished
 * when setup returns. Both launches are checked by one helper that reads the next started activity
 * and the pending transition from the shadow.
 */
package com.raldanex.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import cn.jalnoro.BeatFire.Await;
import cn.jalnoro.BeatFire.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static void assertOpensGame(SplashActivity splash) {
        ShadowActivity shadow = shadowOf(splash);
        assertEquals(AppActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.anim.null_anim, shadow.getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.null_anim, shadow.getPendingTransitionExitAnimationResourceId());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstLaunchWaitsThenOpensGameAndLaterLaunchGoesAtOnce() {
        long start = System.currentTimeMillis();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits up to 3000 ms for the splash to finish, and the 300 ms check below needs the
        // handoff to have taken at least that long.
        Await.until(splash::isFinishing, 3000);
        assertTrue(System.currentTimeMillis() - start >= 300);
        assertOpensGame(splash);

        // This launch gets no wait, so it passes only if a later launch opens the game during
        // setup.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertOpensGame(again);
    }
}
