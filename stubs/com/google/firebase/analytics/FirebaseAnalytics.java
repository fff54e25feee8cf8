// Stand-in for Firebase Analytics (outside code, not rebuilt: it talks only to its maker's servers):
// each event and screen is written to the log with its parameters.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics sInstance = null;

    public static final class Event {
        public static final String LEVEL_UP = "level_up";
    }

    public static final class Param {
        public static final String LEVEL = "level";
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FirebaseAnalytics();
        }
        return sInstance;
    }

    public void logEvent(String name, Bundle params) {
        StringBuilder text = new StringBuilder("logEvent " + name);
        for (String key : params.keySet()) {
            text.append(' ').append(key).append('=').append(params.get(key));
        }
        Log.i("FA", text.toString());
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        Log.i("FA", "setCurrentScreen " + screenName + " on " + activity.getClass().getName());
    }
}
