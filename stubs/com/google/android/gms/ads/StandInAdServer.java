// Part of the Google Mobile Ads 19.x stand-in (outside code, not rebuilt; no served version has this API):
// the ad service's answers. A unit id of the form ca-app-pub-<digits>/<digits> fills, any other fails
// with code 1 (invalid request); every answer comes later on the main looper, as the SDK's do.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.regex.Pattern;

public final class StandInAdServer {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    private static final Pattern AD_UNIT_ID = Pattern.compile("ca-app-pub-\\d+/\\d+");

    private StandInAdServer() {
    }

    public static boolean fills(String format, String adUnitId) {
        boolean fills = adUnitId != null && AD_UNIT_ID.matcher(adUnitId).matches();
        Log.i("Ads", format + " load " + adUnitId + (fills ? ": filled" : ": failed, invalid request"));
        return fills;
    }

    public static LoadAdError invalidRequest() {
        return new LoadAdError(ERROR_CODE_INVALID_REQUEST, "Invalid request");
    }

    public static void answer(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
