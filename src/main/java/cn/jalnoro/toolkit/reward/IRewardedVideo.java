package cn.jalnoro.toolkit.reward;

/**
 * 激励广告模块 接口
 */
public interface IRewardedVideo {

	/**
	 * Hosts forward the Activity's onPause, onResume and onDestroy here. An implementation may
	 * leave these empty.
	 */
	public void onActivityPause();

	public void onActivityResume();

	public void onActivityDestroy();

	/**
	 * 设置监听
	 * @param rewardListener 实现监听器
	 */
	public void setRewardedListener(RewardedListener rewardListener);

	/**
	 * 广告是否加载完成
	 */
	public boolean isRewardedAdLoaded();

	/**
	 * 播放广告
	 */
	public void showReardedAd();

	/**
	 * 发送广告加载请求
	 */
	public void requestAds();

	/**
	 * 广告事件监听器
	 */
	public interface RewardedListener {
		/**
		 * 广告加载成功
		 */
		public void onAdLoaded();
		/**
		 * 广告播放中取消 (没有看广告)
		 */
		public void onAdCanceled();
		/**
		 * 广告播放完成
		 */
		public void onAdViewed();
		/**
		 * 广告点击事件
		 */
		public void onAdClicked();
	}
}
