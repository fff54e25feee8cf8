// Part of the Google Mobile Ads 19.x stand-in (outside code, not rebuilt; no served version has this API):
// the ad formats that mediation configurations name.
package com.google.android.gms.ads;

public enum AdFormat {
    REWARDED
}
