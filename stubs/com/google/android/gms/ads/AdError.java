// Part of the Google Mobile Ads 19.x stand-in (outside code, not rebuilt; no served version has this API):
// an error that the service reports.
package com.google.android.gms.ads;

public class AdError {
    private final int mCode;
    private final String mMessage;

    public AdError(int code, String message) {
        mCode = code;
        mMessage = message;
    }

    @Override
    public String toString() {
        return mCode + " " + mMessage;
    }
}
