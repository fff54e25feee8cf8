/*
 * Checks that note sounds are preloaded once per process. A start with no sound engine adds
 * nothing, the game's own start logs 90 preloads under music1/, and a later explicit start adds
 * none.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;

import cn.jalnoro.BeatFire.Await;

import com.raldanex.cpp.AppActivity;

import org.cocos2dx.lib.Cocos2dxSound;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoundNotePlayerTest {

    @Test
    public void everyNoteIsPreloadedOncePerProcess() {
        // without a sound engine nothing starts, and the later start still preloads
        SoundNotePlayer.startPreload(null, null);
        AppActivity game = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Waits up to 5000 ms until the count of logged preloads with this prefix reaches exactly
        // 90.
        Await.until(() -> Await.logged("Cocos2dxSound", "preloadEffect music1/") == 90, 5000);
        assertEquals(1, Await.logged("Cocos2dxSound", "preloadEffect music1/#a1.mp3"));
        assertEquals(1, Await.logged("Cocos2dxSound", "preloadEffect music1/mute.mp3"));

        SoundNotePlayer.startPreload(game, new Cocos2dxSound(game));
        // Gives the second start 500 ms to run before recounting, so any repeated preload would
        // push the count above 90.
        Await.idleFor(500);
        assertEquals(90, Await.logged("Cocos2dxSound", "preloadEffect music1/"));
    }
}
