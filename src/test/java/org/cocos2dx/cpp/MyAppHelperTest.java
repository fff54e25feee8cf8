/*
 * Checks that the localization-correction request starts nothing while no game activity exists,
 * and starts a mailto intent once one does. The first call is checked through the application's
 * shadow. The second is checked through the game activity's shadow, which records the intent it
 * started.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.raldanex.cpp.AppActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyAppHelperTest {

    @Test
    public void feedbackMailStartsOnlyAfterTheGameStarts() {
        MyAppHelper.correctLocalization();
        // Null here means the call before any game activity existed started no activity through
        // the application.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        AppActivity game = Robolectric.buildActivity(AppActivity.class).setup().get();
        MyAppHelper.correctLocalization();
        Intent mail = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@example.com", mail.getDataString());
        assertArrayEquals(new String[] {"feedback@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // The expected subject holds today's date in yyyy-MM-dd form, so it is built when the test
        // runs and not written out.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals("BeatFire Localization correction " + today + " v1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
