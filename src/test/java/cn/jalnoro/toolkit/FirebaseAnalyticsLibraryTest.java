/*
 * Calls each tracking method before the game activity starts and again after it, then checks the
 * FA log lines. Calls made before the start leave no line at all, while each later call is
 * expected to leave exactly one.
 */
package cn.jalnoro.toolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.jalnoro.BeatFire.Await;

import com.raldanex.cpp.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FirebaseAnalyticsLibraryTest {

    @Test
    public void eventsReachAnalyticsOnlyAfterTheGameStarts() {
        FirebaseAnalyticsLibrary.trackEvent("early");
        FirebaseAnalyticsLibrary.trackEvent2("early", "key", "value");
        FirebaseAnalyticsLibrary.trackEvent3("early", new String[] {"key"}, new String[] {"value"});
        FirebaseAnalyticsLibrary.trackLevelUp(1);
        FirebaseAnalyticsLibrary.trackScreen("early");
        Robolectric.buildActivity(AppActivity.class).setup();

        FirebaseAnalyticsLibrary.trackEvent("song_start");
        FirebaseAnalyticsLibrary.trackEvent2("song_end", "score", "90");
        FirebaseAnalyticsLibrary.trackEvent3("combo", new String[] {"x", "y", "z"}, new String[] {"1", "2"});
        FirebaseAnalyticsLibrary.trackLevelUp(3);
        FirebaseAnalyticsLibrary.trackScreen("menu");
        FirebaseAnalyticsLibrary.printInstanceId();
        Await.idleFor(100);

        assertEquals(0, Await.logged("FA", "early"));
        // An event given only a name is expected to be logged with item_id=1.
        assertEquals(1, Await.logged("FA", "logEvent song_start item_id=1"));
        assertEquals(1, Await.logged("FA", "logEvent song_end score=90"));
        int combo = Await.firstLogged("FA", "logEvent combo");
        String comboLine = ShadowLog.getLogs().get(combo).msg;
        // Keys and values are paired by position. With three keys and two values, the test expects
        // x=1 and y=2 and no z, so the shorter array sets the count.
        assertTrue(comboLine.contains("x=1") && comboLine.contains("y=2") && !comboLine.contains("z"));
        assertEquals(1, Await.logged("FA", "logEvent level_up level=3"));
        assertEquals(1, Await.logged("FA", "setCurrentScreen menu on " + AppActivity.class.getName()));
        // printInstanceId is expected to log one line containing a hyphen under its own tag.
        assertEquals(1, Await.logged("FirebaseAnalytics", "-"));
    }
}
