/*
 * Wraps one AdMob rewarded ad unit for a Cocos2d-x activity. init supplies the activity and unit
 * id, requestAds or a delayed timer builds and loads a RewardedAd, and showReardedAd plays it.
 * Loading and showing are posted to the activity's UI thread, and two callback objects flip the
 * shared loaded, loading and watched flags that gate those calls. After a close, a failed show or
 * a show of an unloaded ad, the listener gets one onAdViewed or onAdCanceled and a new load is
 * queued 1.5 s later.
 */
package cn.jalnoro.toolkit.reward;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * adMob广告接口类
 * 
 * 使用时:
 * 1. 可在Onresume调用onActivityResume，在OnPause调用onActivityPause
 * 2. 首先调用setRewardedListener设置接口回调
 * 
 */
public class AdmobRewardedLibrary implements IRewardedVideo {

	/**
	 * Log tag prefixes chosen by mTypeAdmob: type 0 uses Tag0, 1 uses Tag1 and 2 uses Tag2, and
	 * any other type logs nothing from these paths.
	 */
	public static String Tag0 = "Revive_";// 复活广告
	public static String Tag1 = "Other_";// 不用的广告（如好评）
	public static String Tag2 = "Fill_";// 填充设备广告
	
	private Cocos2dxActivity mActivity = null;
	private RewardedListener mRewardListener = null;

	private RewardedAd mAdmobVideoAd = null;

	/**
	 * Set when a load starts and cleared by either load callback; together with
	 * mIsRewardedVideoLoaded it stops requestAds from starting a second load while one is in
	 * flight.
	 */
	boolean mIsRewardedVideoLoading = false;
	boolean mIsRewardedVideoLoaded = false;
	/**
	 * Set only in onUserEarnedReward and read at close to pick onAdViewed over onAdCanceled; reset
	 * after each close or failure, so a reward never carries over to the next ad.
	 */
	boolean mIsRewardedVideoWatched = false;// 是否观看过广告
	boolean mIsRewardedVideoWatching = false;// 是否开始观看广告

	boolean mIsSecondAdmob = false;// 是否是admob备用广告

	int mTypeAdmob = 0;// 0为复活广告

	private String mAdmobUnitId;

	@Override
	public void onActivityPause() {
		
	}

	@Override
	public void onActivityResume() {
		
	}

	@Override
	public void onActivityDestroy() {
		
	}

	/**
	 * 初始化参数
	 * @param activity	上下文
	 * @param unitId	广告id
	 */
	public void init(Cocos2dxActivity activity, String unitId) {
		// Must run first, because every other entry point returns early while mActivity is null.
		mActivity = activity;
		mAdmobUnitId = unitId;
	}

	/**
	 * @param type
	 * 0为复活广告
	 */
	public void setAdmobType(int type)
	{
		mTypeAdmob = type;
	}

	public void setIsSecondAdmob(boolean isSecondAdmob)
	{
		mIsSecondAdmob = isSecondAdmob;
	}
	
	@Override
	public void setRewardedListener(RewardedListener rewardListener) {
		mRewardListener = rewardListener;
	}

	@Override
	public boolean isRewardedAdLoaded() {
		return mIsRewardedVideoLoaded;
	}

	public boolean isRewardedAdLoading() {
		return mIsRewardedVideoLoading;
	}

	@Override
	public void showReardedAd() {
		if (mActivity == null)
			return;
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mAdmobVideoAd != null) {
					// An instance still loading or failed is reported as a cancel and a reload is
					// queued; a null instance, with nothing ever requested, returns with no
					// callback.
					if (mAdmobVideoAd.isLoaded() == false) {

						if (mRewardListener != null)
							mRewardListener.onAdCanceled();
						mIsRewardedVideoWatched = false;
						mIsRewardedVideoWatching = false;
						DelayRequestHandler();
					} else {
						mIsRewardedVideoWatching = true;
						// Cleared as the show begins, so isRewardedAdLoaded turns false and
						// requestAds may start the next load while this ad is on screen.
						mIsRewardedVideoLoaded = false;
						try {
							mAdmobVideoAd.show(mActivity, mRewardAdCallback);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		});
	}

	@Override
	public void requestAds() {
		if (mActivity == null)
			return;
		// Example: loaded=false and loading=false starts a load, while either flag true only logs
		// both values.
		if (mIsRewardedVideoLoaded == false && mIsRewardedVideoLoading == false) {
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					loadAdmobRewardedAd();
				}
			});
		} else {
			Log.i("Rewarded", "mIsRewardedVideoLoaded =" + mIsRewardedVideoLoaded + "   mIsRewardedVideoLoading ="
					+ mIsRewardedVideoLoading);
		}

	}

	public void loadAdmobRewardedAd() {
		if (mActivity == null)
			return;

		// Skips only when an instance exists and is marked loaded, so a ready ad is kept; after a
		// failed load or a show, a new RewardedAd is built.
		if (mAdmobVideoAd == null || mIsRewardedVideoLoaded == false) {
			mIsRewardedVideoLoading = true;
			mAdmobVideoAd = new RewardedAd(mActivity, mAdmobUnitId);// 创建对象
			mAdmobVideoAd.loadAd(new AdRequest.Builder().build(), mAdmobListener);// 请求广告
			if (mTypeAdmob == 0) {
				Log.i(Tag0, "Rewarded Ads[Admob] loadAdmobRewardedAd!");
			} else if (mTypeAdmob == 1) {
				Log.i(Tag1, "Rewarded Ads[Admob] loadAdmobRewardedAd!");
			} else if (mTypeAdmob == 2) {
				Log.i(Tag2, "Rewarded Ads[Admob] loadAdmobRewardedAd!");
			}
		}
	}

	private RewardedAdCallback mRewardAdCallback = new RewardedAdCallback() {
		@Override
		public void onRewardedAdOpened() {

			if (mTypeAdmob == 0)
				Log.i(Tag0, "Rewarded Ads[Admob] onRewardedVideoAdOpened!");
			else if (mTypeAdmob == 1)
				Log.i(Tag1, "Rewarded Ads[Admob] onRewardedVideoAdOpened!");
			else if (mTypeAdmob == 2)
				Log.i(Tag2, "Rewarded Ads[Admob] onRewardedVideoAdOpened!");

		}

		@Override
		public void onRewardedAdClosed() {

			// 广告状态监听
			if (mTypeAdmob == 0) {
				Log.i(Tag0, "Rewarded Ads[Admob] onRewardedVideoAdClosed!");
			} else if (mTypeAdmob == 1) {
				Log.i(Tag1, "Rewarded Ads[Admob] onRewardedVideoAdClosed!");
			} else if (mTypeAdmob == 2) {
				Log.i(Tag2, "Rewarded Ads[Admob] onRewardedVideoAdClosed!");
			}

			// True only if onUserEarnedReward ran during this show; closing before that reports a
			// cancel.
			if (mIsRewardedVideoWatched) {
				if (mRewardListener != null)
					mRewardListener.onAdViewed();
			} else {
				if (mRewardListener != null)
					mRewardListener.onAdCanceled();
			}

			mIsRewardedVideoWatched = false;
			mIsRewardedVideoWatching = false;
			DelayRequestHandler();
		}

		@Override
		public void onUserEarnedReward(RewardItem rewardItem) {
			// 广告结束回调

			if (mTypeAdmob == 0)
				Log.i(Tag0, "Rewarded Ads[Admob] onUserEarnedReward!");
			else if (mTypeAdmob == 1)
				Log.i(Tag1, "Rewarded Ads[Admob] onUserEarnedReward!");
			else if (mTypeAdmob == 2)
				Log.i(Tag2, "Rewarded Ads[Admob] onUserEarnedReward!");
			mIsRewardedVideoWatched = true;

		}

		@Override
		public void onRewardedAdFailedToShow(AdError adError) {
			if (mTypeAdmob == 0)
				Log.i(Tag0, "Rewarded Ads[Admob] onRewardedAdFailedToShow!");
			else if (mTypeAdmob == 1)
				Log.i(Tag1, "Rewarded Ads[Admob] onRewardedAdFailedToShow!");
			else if (mTypeAdmob == 2)
				Log.i(Tag2, "Rewarded Ads[Admob] onRewardedAdFailedToShow!");
			// A failed show counts as a cancel, as at close, and the next ad is fetched.
			if (mRewardListener != null)
				mRewardListener.onAdCanceled();
			mIsRewardedVideoWatched = false;
			mIsRewardedVideoWatching = false;
			DelayRequestHandler();
		}
	};

	private RewardedAdLoadCallback mAdmobListener = new RewardedAdLoadCallback() {
		@Override
		public void onRewardedAdLoaded() {
			// 广告加载完成
			if (mTypeAdmob == 0)
				Log.i(Tag0, "Rewarded Ads[Admob] onRewardedVideoAdLoaded!");
			else if (mTypeAdmob == 1)
				Log.i(Tag1, "Rewarded Ads[Admob] onRewardedVideoAdLoaded!");
			else if (mTypeAdmob == 2)
				Log.i(Tag2, "Rewarded Ads[Admob] onRewardedVideoAdLoaded!");

			mIsRewardedVideoLoaded = true;
			mIsRewardedVideoLoading = false;

			if (mRewardListener != null)
				mRewardListener.onAdLoaded();
		}

		@Override
		public void onRewardedAdFailedToLoad(LoadAdError loadAdError) {
			// Clears both flags without notifying the listener or retrying; the next load comes
			// from a later requestAds or from showing the unloaded ad.
			mIsRewardedVideoLoaded = false;
			mIsRewardedVideoLoading = false;
		}
	};


	/**
	 * The one-shot Timer cancels itself inside its task, which ends its thread, then hops to the
	 * UI thread where the RewardedAd is built and loaded.
	 */
	private void DelayRequestHandler() {
		if (mActivity == null)
			return;

		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			public void run() {
				timer.cancel();
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						loadAdmobRewardedAd();
					}
				});
			}
		}, 1500);

	}
}
