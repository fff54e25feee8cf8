/*
 * Shows one adaptive banner ad inside a given FrameLayout of a Cocos2d-x activity. startLoadAds
 * passes through device, listener and one-shot checks, then on the UI thread requestBanner builds
 * a fresh AdView, adds it hidden at bottom-center, and loads it. MyAdListener applies the stored
 * top/bottom and visibility choices once an ad arrives. On failure it retries after two seconds,
 * moving from the primary unit to the middle unit and then to the secondary one. The setters and
 * getBannerHeight do nothing until loading has started, and the lifecycle methods pause, resume or
 * tear down the current view.
 */
package cn.jalnoro.toolkit;

import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AdmobBannerLibrary {
	public static String tag = "AdmobBannerLibrary";

	private Cocos2dxActivity mContext = null;
	private FrameLayout m_frameTarget = null;
	/**
	 * Set once startLoadAds passes its gates, and never cleared, so loading starts at most once
	 * per instance.
	 */
	private boolean isBannerStartLoaded = false;
	
    private AdView m_adView = null;
    private String  m_googleBannerId = null;
    private String  mSecondaryBannerId = null;
	private String mMiddleBannerId = null;
    private boolean m_isSecondaryBannerUsed = false;
	private boolean m_isMiddleBannerUsed = false;

    private FrameLayout.LayoutParams m_layoutInfo;

    /**
     * False means bottom, which is also the gravity requestBanner gives each new view.
     */
    private boolean m_isBannerAtTop  = false;
    /**
     * Set by the first successful load; after that, further load and failure callbacks return at
     * once.
     */
    private boolean m_isBannerLoaded = false;
    private boolean m_bannerVisible  = false;

    private int     m_HorizontalPos = Gravity.CENTER_HORIZONTAL;
    /**
     * Counts failures across all unit ids, and drives the fallback steps in onAdFailedToLoad.
     */
    private int     m_failedLoadCount = 0;

	private BannerCheckListener mBannerCheckListener = null;

    private MyAdListener mBannerListener = new MyAdListener();

    public AdmobBannerLibrary(Cocos2dxActivity _activity, FrameLayout _frameTarget, String _googleBannerId) {
        mContext = _activity;
        m_frameTarget = _frameTarget;
        m_googleBannerId = _googleBannerId;
    }

    public void setSecondaryUnitIds(String value) {
        mSecondaryBannerId = value;
    }

	public void setMiddleUnitIds(String value) {
		mMiddleBannerId = value;
	}

    /**
     * Matches by substring on the lowercased Build.DEVICE, so any code name containing a listed
     * entry counts; startLoadAds consults it only on API 19.
     */
    private boolean isExcludedDevice() {
    	String [] device = {
			"galaxy tab4 7.0",
			"galaxy core",
			"galaxy core 2",
			"galaxy grand2",
			"tab 2 a7-30hc",
			"galaxy note 8.0",
			"l90",
			"galaxy note2",
			"galaxy ace4",
			"galaxy tab3v 7.0",
			"chc-u23",
			"galaxy s4 mini",
			"mediapad",
			"galaxy tab3 7.0",
			"l20"
		};
    	String tmp = Build.DEVICE.toLowerCase();

    	for(String item:device) {
    		if(tmp.contains(item)) {
				return true;
			}
		}
    	return false;
    }

	/**
	 * Same substring match as isExcludedDevice; startLoadAds consults it only on API 23.
	 */
	private boolean isLe2Phone() {
		String [] device = {
				"le_x2_na",
				"le_s2_ww",
				"le_zl1",
				"le_zl0",
				"le_x2",
		};
		String tmp = Build.DEVICE.toLowerCase();

		for(String item:device) {
			if(tmp.contains(item)) {
				return true;
			}
		}
		return false;
	}

	//load banner ads
    public void startLoadAds() {
    	if (mContext == null)
			return;
    	
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT && isExcludedDevice())
			return;

		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M && isLe2Phone())
			return;
		
		// Returns before the one-shot flag is set, so a caller may try again once the listener's
		// isStart turns true.
		if (mBannerCheckListener != null && !mBannerCheckListener.isStart())
			return;
		
		if (isBannerStartLoaded)
			return;
		
		// The flag is set before the id check, so with an empty primary id loading never happens
		// and later calls still return here.
		isBannerStartLoaded = true;
		
        if (m_googleBannerId == null || m_googleBannerId.isEmpty())
            return;

        // Views must be created and attached on the UI thread, and the caller may be on the game
        // thread.
        mContext.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                requestBanner(true);
            }
        });
    }

    public void onDestroy()
	{
		// Removing the listener before destroy keeps late callbacks from touching a view that is
		// gone.
		if (!isBannerStartLoaded)
			return;
		
        if(m_adView != null)
        {
            m_adView.setAdListener(null);
            m_frameTarget.removeView(m_adView);
            m_adView.destroy();
            m_adView = null;
        }
    }

    public void  onPause()
    {
        if(m_adView != null)
        {

            m_adView.pause();
        }
    }

    public void onResume()
    {
        if(m_adView != null)
        {

            m_adView.resume();
        }
    }

    // display position
    public void setBannerIsTop(final boolean _value) {
    	if (mContext == null)
			return;
		
		if (!isBannerStartLoaded)
			return;

        // Stored even without a view, so onAdLoaded can apply it later.
        m_isBannerAtTop = _value;

        if (m_adView == null)
            return;

        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                m_layoutInfo.gravity = m_HorizontalPos | (m_isBannerAtTop ? Gravity.TOP : Gravity.BOTTOM);
                updateLayout(m_layoutInfo);
            }
        });
    }

    public void setBannerVisible(final boolean _value) {
        if (mContext == null)
			return;
		
        if (!isBannerStartLoaded)
			return;
		
		// As in setBannerIsTop, the value is kept without a view, and onAdLoaded applies it.
        m_bannerVisible = _value;
		if (m_adView == null)
            return;

        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (m_adView != null) {
                    m_adView.setVisibility(m_bannerVisible ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    /**
     * Returns the ad size's height in pixels only while the view is visible, and otherwise 0, so a
     * hidden or unloaded banner reserves no space.
     */
    public float getBannerHeight() {
    	if (mContext == null)
    		return 0;
    	
    	if (!isBannerStartLoaded)
    		return 0;
    		
        float scaleHeight = 0.0f;

        if (mContext != null && m_adView != null) {
            if (m_adView.getVisibility() == View.VISIBLE) {
                scaleHeight = m_adView.getAdSize().getHeightInPixels(mContext);
            }
        }
        return scaleHeight;
    }

    public void setHorizontalAlignment(final int alignment) {
        if (mContext == null)
			return;
		
        if (!isBannerStartLoaded)
			return;
		
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 0 to 3 map to left, center, right and fill; any other value keeps the current
                // horizontal gravity but still reapplies the layout.
                switch (alignment) {
                    case 0: {
                        m_HorizontalPos = Gravity.LEFT;
                        updateLayout(m_layoutInfo);
                        break;
                    }
                    case 1: {
                        m_HorizontalPos = Gravity.CENTER;
                        break;
                    }
                    case 2: {
                        m_HorizontalPos = Gravity.RIGHT;
                        break;
                    }
                    case 3 : {
                        m_HorizontalPos = Gravity.FILL_HORIZONTAL;
                        break;
                    }
                }
                // The layout params exist only after requestBanner has built a view.
                if (m_layoutInfo == null)
                    return;
                m_layoutInfo.gravity = m_HorizontalPos | (m_isBannerAtTop ? Gravity.TOP : Gravity.BOTTOM);
                updateLayout(m_layoutInfo);
            }
        });
    }

    // request banner

    private void requestBanner(boolean _bNewView) {
    	if (mContext == null)
    		return;
    	
        try {

            if(_bNewView) {
                if (m_adView != null) {
                    m_adView.setAdListener(null);
                    m_frameTarget.removeView(m_adView);
                    m_adView.destroy();
                    m_adView = null;
                }

                // new view for new request
                m_adView = new AdView(mContext);

                // Once set, the secondary flag wins over the middle flag, so the fallback never
                // goes back to the middle unit.
                if (m_isSecondaryBannerUsed) {
                    m_adView.setAdUnitId(mSecondaryBannerId);
                }
                else if (m_isMiddleBannerUsed) {
					m_adView.setAdUnitId(mMiddleBannerId);
				}
				else {
                    m_adView.setAdUnitId(m_googleBannerId);
                }
                Log.e(tag, "ID ..."+m_adView.getAdUnitId());

                m_adView.setAdSize(getAdSize());
                m_layoutInfo = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                m_layoutInfo.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

                m_adView.setLayoutParams(m_layoutInfo);

                m_adView.setAdListener(mBannerListener);

                m_frameTarget.addView(m_adView);

                // Kept hidden until onAdLoaded applies the stored visibility choice.
                m_adView.setVisibility(View.GONE);
            }
            m_adView.loadAd(getAdRequest(false));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * Converts the screen width to density-independent units, truncated; for example, 1080 px at
	 * density 3.0 gives 360.
	 */
	private AdSize getAdSize() {

		Display display = mContext.getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float widthPixels = outMetrics.widthPixels;
		float density = outMetrics.density;

		int adWidth = (int) (widthPixels / density);

		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mContext, adWidth);
	}

    // 佈局更新回調
    private void updateLayout(final FrameLayout.LayoutParams layoutInfo) {
        if (m_adView != null)
            m_adView.setLayoutParams(layoutInfo);
    }
    
    private static AdRequest getAdRequest(boolean _isTest) {
        return new AdRequest.Builder().build();
    }

    /**
     * All callbacks come from the ad view and act on the outer instance's current view and state.
     */
    class MyAdListener extends AdListener {
        // Called when an ad is loaded.
        @Override
        public void onAdLoaded() {
            super.onAdLoaded();

            if (m_isBannerLoaded)
                return;

            if (mContext == null)
				return;
            m_isBannerLoaded = true;

            // Reads and changes the view, so the work runs on the UI thread; setBannerVisible then
            // posts one more runnable.
            mContext.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    Log.i(tag, String.format("banner recv for unit id: %s !", m_adView.getAdUnitId()));
                    m_frameTarget.requestLayout();
                    // setting alignment of the banner
                    m_layoutInfo.gravity = m_layoutInfo.gravity | (m_isBannerAtTop ? Gravity.TOP : Gravity.BOTTOM);

                    m_adView.setLayoutParams(m_layoutInfo);

                    // visibility
                    setBannerVisible(m_bannerVisible);
                }
            });
        }

        @Override
        public void onAdFailedToLoad(LoadAdError errorCode) {

            if (m_isBannerLoaded)
                return;

			m_failedLoadCount++;
            if (m_failedLoadCount < 2) {
                DelayRequestBannerAd();
            } else if (m_isMiddleBannerUsed && m_failedLoadCount >= 4 || mMiddleBannerId == null || mMiddleBannerId.isEmpty()) {
				if (!m_isSecondaryBannerUsed && mSecondaryBannerId != null && !mSecondaryBannerId.isEmpty()) {
					m_isSecondaryBannerUsed = true;
					Log.e(tag, "change to secondary banner unit ..." + mSecondaryBannerId);
					DelayRequestBannerAd();
				}
			}
			else {
				m_isMiddleBannerUsed = true;
				Log.e(tag, "change to middle banner unit ..." + mMiddleBannerId);
				DelayRequestBannerAd();
			}
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
        }
    }
	
	public void setBannerCheckListener(BannerCheckListener listener) {
		mBannerCheckListener = listener;
	}
	
	/**
	 * Each call makes its own Timer, which fires once after 2000 ms on a background thread and
	 * then moves to the UI thread to build a new view.
	 */
	private void DelayRequestBannerAd() {
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				if (mContext == null)
					return;
				mContext.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						requestBanner(true);
						
					}
				});
			}
		}, 2000);
	}
	
	/**
	 * If set, startLoadAds proceeds only while isStart returns true.
	 */
	interface BannerCheckListener {
		public boolean isStart();
	}
}
