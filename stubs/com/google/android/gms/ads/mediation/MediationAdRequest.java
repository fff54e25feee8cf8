// Part of the Google Mobile Ads 19.x stand-in (outside code, not rebuilt; no served version has this API):
// the request that mediation hands to a custom event.
package com.google.android.gms.ads.mediation;

public interface MediationAdRequest {
}
