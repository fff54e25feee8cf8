package cn.jalnoro.BeatFire;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLog;

/**
 * The app hands work between java.util.Timer threads, the GL thread and the main looper: these run
 * the main looper while the real time passes.
 */
public final class Await {
    private Await() {
    }

    public static void until(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("not reached in " + timeoutMillis + " ms");
            }
            pause(20);
        }
    }

    /** Runs the main looper for the given time, for checks that something does not happen. */
    public static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            pause(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** How many log lines with this tag contain the text. */
    public static int logged(String tag, String text) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals(tag) && item.msg.contains(text)) {
                count++;
            }
        }
        return count;
    }

    /** Position of the first log line with this tag that contains the text, -1 if none. */
    public static int firstLogged(String tag, String text) {
        int index = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals(tag) && item.msg.contains(text)) {
                return index;
            }
            index++;
        }
        return -1;
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Log.w("Await", e);
            Thread.currentThread().interrupt();
        }
    }
}
