// Part of the Google Mobile Ads 19.x stand-in (outside code, not rebuilt; no served version has this API):
// the reward that a watched rewarded ad earns.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
