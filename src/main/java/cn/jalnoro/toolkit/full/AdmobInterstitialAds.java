/*
 * Loads and shows full-screen AdMob interstitials through up to three ad units, falling back from
 * the first unit to the middle unit and then to the secondary unit when a load fails. requestAds
 * starts a load cycle. The shared mAdmobListener records success or picks the next unit after a
 * 2-second delay, and showInterstitialAds shows whichever unit the flags point to. The used,
 * requesting and finished flags are shared across the UI thread, AdMob callbacks and timer tasks.
 * After a shown ad closes, the caller's listener is notified and a new cycle starts 3 seconds
 * later.
 */
package cn.jalnoro.toolkit.full;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;

import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AdmobInterstitialAds implements IInterstitialAds {

    public static String Tag = "full_ads_admob";

    private Cocos2dxActivity mActivity = null;

    private IInterstitialAds.InterstitialAdsListener mFullAdsListener = null;

    private InterstitialAd m_FirstFullAdUnit = null;

    private InterstitialAd m_SecondaryFullAdUnit = null;

    private InterstitialAd m_MiddleUnitAdUnit = null;

    private String m_MiddleUnitFullId = null;

    private String m_firstFullAdId = null;

    private String m_secondaryFullId = null;

    /**
     * Set when the first unit fails and the middle id is non-empty; with the secondary flag it
     * selects which unit impRequestFullAd loads and showInterstitialAds shows.
     */
    private boolean m_isMiddleFullUsed = false;

    private boolean m_isSecondaryFullUsed = false;

    /**
     * True from a successful load until the next showInterstitialAds call, and reported by
     * isAdsLoaded.
     */
    private boolean m_isFullAdFinished = false;

    /**
     * Stays true for a whole load cycle, including the fallback delays, so repeated requestAds
     * calls don't start a second cycle; cleared on success or once no fallback remains.
     */
    private boolean m_isFullAdRequesting = false;

    public void init(Cocos2dxActivity activity, String firstFullId) {
        mActivity = activity;
        m_firstFullAdId = firstFullId;
    }

    public void setSecondFullId(String secondId) {
        m_secondaryFullId = secondId;
    }

    public void setMiddleUnitFullId(String Id) {
        m_MiddleUnitFullId = Id;
    }

    @Override
    public void setInterstitialAdsListener(IInterstitialAds.InterstitialAdsListener listener) {
        mFullAdsListener = listener;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public boolean isAdsLoaded() {
        return m_isFullAdFinished;
    }

    @Override
    public void requestAds() {
        if (!m_isFullAdFinished) {
            if (m_isFullAdRequesting) {
                return;
            }
            // Each new cycle starts again from the first unit.
            m_isSecondaryFullUsed = false;
            m_isMiddleFullUsed = false;
            m_isFullAdRequesting = true;
            Log.i(Tag, "doRequestFullAd");
            impRequestFullAd();
        }
    }

    private void impRequestFullAd() {
        if (null == mActivity) {
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // With neither flag set the first unit loads, with only the middle flag the
                    // middle unit, and with the secondary flag the secondary unit. Units are
                    // created once and reused, and the listener is reattached each time because a
                    // failed load detaches it.
                    if (!m_isMiddleFullUsed && !m_isSecondaryFullUsed) {
                        if (m_FirstFullAdUnit == null) {
                            m_FirstFullAdUnit = new InterstitialAd(mActivity);
                            m_FirstFullAdUnit.setAdUnitId(m_firstFullAdId);
                        }
                        m_FirstFullAdUnit.setAdListener(mAdmobListener);
                        m_FirstFullAdUnit.loadAd(getAdRequest());
                    } else {
                        if (!m_isSecondaryFullUsed) {
                            if (m_MiddleUnitAdUnit == null) {
                                m_MiddleUnitAdUnit = new InterstitialAd(mActivity);
                                m_MiddleUnitAdUnit.setAdUnitId(m_MiddleUnitFullId);
                            }

                            m_MiddleUnitAdUnit.setAdListener(mAdmobListener);
                            m_MiddleUnitAdUnit.loadAd(getAdRequest());
                        } else {
                            if (m_SecondaryFullAdUnit == null) {
                                m_SecondaryFullAdUnit = new InterstitialAd(mActivity);
                                m_SecondaryFullAdUnit.setAdUnitId(m_secondaryFullId);
                            }

                            m_SecondaryFullAdUnit.setAdListener(mAdmobListener);
                            m_SecondaryFullAdUnit.loadAd(getAdRequest());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void showInterstitialAds() {
        if (null == mActivity) {
            return;
        }

        // Reporting a close even though nothing was shown lets the caller carry on as it would
        // after a real ad.
        if (!m_isFullAdFinished) {
            Log.i(Tag, "no full ad");
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (null != mFullAdsListener) {
                        mFullAdsListener.onAdClosed();
                    }
                }
            });
            return;
        }

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The flag is checked again on the UI thread because it may change after posting;
                // the order mirrors impRequestFullAd, where the middle flag skips the first unit
                // and the secondary flag skips the middle unit.
                if (m_isFullAdFinished) {
                    if (!m_isMiddleFullUsed && null != m_FirstFullAdUnit && m_FirstFullAdUnit.isLoaded()) {
                        m_FirstFullAdUnit.show();
                    } else {
                        if (!m_isSecondaryFullUsed && null != m_MiddleUnitAdUnit && m_MiddleUnitAdUnit.isLoaded()) {
                            m_MiddleUnitAdUnit.show();
                        } else {
                            if (m_isSecondaryFullUsed && null != m_SecondaryFullAdUnit && m_SecondaryFullAdUnit.isLoaded()) {
                                m_SecondaryFullAdUnit.show();
                            } else if (null != mFullAdsListener) {
                                mFullAdsListener.onAdClosed();
                            }
                        }
                    }
                } else if (null != mFullAdsListener) {
                    mFullAdsListener.onAdClosed();
                }
                // Reset happens whether or not an ad was shown; the next load only begins when
                // AdMob reports the ad closed or a caller calls requestAds.
                m_isFullAdFinished = false;
                m_isSecondaryFullUsed = false;
                m_isMiddleFullUsed = false;
            }
        });
    }

    private AdRequest getAdRequest() {
        Log.i(Tag, "getAdRequest");
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        return adRequest;
    }

    /**
     * One listener serves all three units, so its callbacks rely on the flags to tell which unit
     * reported.
     */
    private AdListener mAdmobListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            Log.i(Tag, "full onAdLoaded");
            m_isFullAdRequesting = false;
            m_isFullAdFinished = true;
        }

        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            // The failing unit is found through the same flags used to load it, and its listener
            // is detached before the next attempt.
            m_isFullAdFinished = false;
            if (m_isSecondaryFullUsed) {
                m_isFullAdRequesting = false;
                Log.i(Tag, "secondary Listener ...");
                m_SecondaryFullAdUnit.setAdListener(null);
            } else {
                if (m_isMiddleFullUsed) {
                    Log.i(Tag, "Middle Listener ...");
                    m_MiddleUnitAdUnit.setAdListener(null);
                } else {
                    Log.i(Tag, "First  Listener...");
                    m_FirstFullAdUnit.setAdListener(null);
                }
            }

            // Fall back to the middle unit first, then to the secondary unit
            if (!m_isMiddleFullUsed && null != m_MiddleUnitFullId && !m_MiddleUnitFullId.isEmpty()) {
                m_isMiddleFullUsed = true;
                Log.i(Tag, "change to Middle full unit ...");
                DelayRequestFullAd();
            } else {
                if (!m_isSecondaryFullUsed && null != m_secondaryFullId && !m_secondaryFullId.isEmpty()) {
                    m_isSecondaryFullUsed = true;
                    Log.i(Tag, "change to secondary full unit ...");
                    DelayRequestFullAd();
                } else {
                    // No fallback is left, so the cycle ends with nothing loaded. For example,
                    // with an empty middle id, a first-unit failure goes straight to the secondary
                    // unit, and a failure there ends here.
                    m_isFullAdRequesting = false;
                }
            }
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            if (null != mFullAdsListener) {
                mFullAdsListener.onAdClosed();
                // The next cycle is scheduled only when a listener is set.
                DelayRequestHandler();
            }
        }
    };

    private void DelayRequestHandler() {
        // Each delay uses its own Timer; the task cancels it so the timer thread ends after this
        // single run, then posts the call to the UI thread.
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                timer.cancel();
                if (null == mActivity) {
                    return;
                }
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        requestAds();
                    }
                });
            }
        };
        timer.schedule(task, 3000);
    }

    /**
     * Retries the next unit 2000 ms after a failure. It calls impRequestFullAd directly rather
     * than requestAds, so the fallback flags and requesting flag set by the failure are kept.
     */
    private void DelayRequestFullAd() {
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                timer.cancel();
                if (null == mActivity) {
                    return;
                }
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        impRequestFullAd();
                    }
                });
            }
        };
        timer.schedule(task, 2000);
    }
}
