package cn.jalnoro.BeatFire;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app in its host, as a person would launch it: `mvn -B test -Dtest=AppHost`. It is
 * not part of the test run. The launcher activity comes from the manifest, each activity that it
 * opens is followed, and the app's log lines go to the console.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void start() throws ClassNotFoundException {
        ShadowLog.stream = System.out;
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            System.out.println("AppHost: starting " + intent.getComponent().getClassName());
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            Await.idleFor(1000);
            intent = activity.isFinishing() ? shadowOf(activity).getNextStartedActivity() : null;
        }
        // the ads' init, then the banner, interstitial and rewarded loads at 1, 2 and 3 s
        Await.idleFor(5000);
        System.out.println("AppHost: done");
    }
}
