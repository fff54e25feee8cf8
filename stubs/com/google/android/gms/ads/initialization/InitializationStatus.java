// Part of the Google Mobile Ads 19.x stand-in (outside code, not rebuilt; no served version has this API):
// the status handed to the initialization listener.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
