// Part of the Google Mobile Ads 19.x stand-in (outside code, not rebuilt; no served version has this API):
// a request carries nothing here.
package com.google.android.gms.ads;

public class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
