// Part of the Google Mobile Ads 19.x stand-in (outside code, not rebuilt; no served version has this API):
// a failed load.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
