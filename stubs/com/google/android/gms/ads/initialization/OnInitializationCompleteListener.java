// Part of the Google Mobile Ads 19.x stand-in (outside code, not rebuilt; no served version has this API):
// the initialization listener.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
