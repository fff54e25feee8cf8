/*
 * Implements an AdMob mediation adapter that serves rewarded ads by loading a regular AdMob
 * RewardedAd for the unit named in the server parameters. Loading stores the mediation load
 * callback. When the inner ad loads, the success call returns the mediation ad callback, which the
 * show-time callbacks then use to report opening, completion, reward, closing and show failures.
 * showAd and its events therefore depend on an earlier successful load on the same instance.
 * Initialization only checks for an Activity context and at least one rewarded configuration.
 */
package cn.jalnoro.toolkit;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.mediation.VersionInfo;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 奖励广告的自定义AdMob中介适配器。
 */
public class WXRVideo extends Adapter implements MediationRewardedAd {

    /**
     * Key under which each server parameter bundle carries the ad unit ID; both initialize and
     * loadRewardedAd read it.
     */
    private static final String SAMPLE_AD_UNIT_KEY = "parameter";

    private InitializationCompleteCallback initializationCallback;
    /**
     * Null until a load succeeds. It is assigned from the onSuccess result, and every
     * rewardedAdCallback method calls it.
     */
    private MediationRewardedAdCallback mediationRewardedAdCallback;
    private MediationAdLoadCallback mediationAdLoadCallback;

    /**
     * Replaced on each loadRewardedAd call, so only the most recent load can be shown.
     */
    private RewardedAd rewardedAd;

    public RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
        @Override
        public void onRewardedAdLoaded() {
            // Success is reported only when the ad confirms it is loaded. Otherwise the mediation
            // load callback is not called at all.
            if (rewardedAd.isLoaded()) {
                Log.e("Hello CustomRewarded", "onRewardedAdLoaded");
                mediationRewardedAdCallback = (MediationRewardedAdCallback) mediationAdLoadCallback.onSuccess(WXRVideo.this);
            }
        }

        @Override
        public void onRewardedAdFailedToLoad(int errorCode) {
            Log.e("Hello CustomRewarded", "On Rewarded Video Ad Failed To Load:" + errorCode);
            // The error code is passed as its decimal string, so 3 becomes "3".
            mediationAdLoadCallback.onFailure(String.valueOf(errorCode));
        }
    };

    public RewardedAdCallback rewardedAdCallback = new RewardedAdCallback() {
        @Override
        public void onRewardedAdOpened() {
            Log.e("Hello CustomRewarded", "On Rewarded Video Ad Opened");
            mediationRewardedAdCallback.onAdOpened();
            // Opening is reported to mediation as both ad opened and video start.
            mediationRewardedAdCallback.onVideoStart();
        }

        @Override
        public void onRewardedAdClosed() {
            Log.e("Hello CustomRewarded", "On Rewarded Video Ad Closed");
            mediationRewardedAdCallback.onAdClosed();
        }

        @Override
        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
            Log.e("Hello CustomRewarded", "onUserEarnedReward ");
            // Both completion and reward come from the single earned-reward event, with completion
            // reported first.
            mediationRewardedAdCallback.onVideoComplete();
            mediationRewardedAdCallback.onUserEarnedReward(rewardItem);
        }

        @Override
        public void onRewardedAdFailedToShow(int errorCode) {
            Log.e("Hello CustomRewarded", "On Rewarded Video Ad Failed To Show");
            mediationRewardedAdCallback.onAdFailedToShow(String.valueOf(errorCode));
        }
    };


    @Override
    public void initialize(Context context,
                           InitializationCompleteCallback initializationCallback,
                           List<MediationConfiguration> list) {

        // 初始化需要Activity上下文。
        if (!(context instanceof Activity)) {
            initializationCallback.onInitializationFailed(
                    "Sample SDK requires an Activity context to initialize");
            return;
        }

        List<String> sampleAdUnits = new ArrayList<>();
        // Collects the unit ID of every configuration in the rewarded format and ignores other
        // formats.
        for (MediationConfiguration config : list) {
            if (config.getFormat() == AdFormat.REWARDED) {
                sampleAdUnits.add(config.getServerParameters().getString(SAMPLE_AD_UNIT_KEY));
            }
        }

        // Reports failure, or success once a rewarded unit is found. The callback is stored either
        // way.
        if (sampleAdUnits.isEmpty()) {
            initializationCallback.onInitializationFailed(
                    "Sample SDK requires an Activity context to initialize");
        } else {
            initializationCallback.onInitializationSuccess();
        }

        this.initializationCallback = initializationCallback;
    }

    @Override
    public void loadRewardedAd(
            MediationRewardedAdConfiguration adConfiguration,
            MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>
                    callback) {
        mediationAdLoadCallback = callback;
        // Reads the unit from this request's configuration, not from the list seen in initialize.
        String adUnit = adConfiguration.getServerParameters().getString(SAMPLE_AD_UNIT_KEY);
        Context context = adConfiguration.getContext();
        rewardedAd = new RewardedAd(context, adUnit);
        AdRequest adRequest = new AdRequest.Builder().build();
        rewardedAd.loadAd(adRequest, adLoadCallback);
        Log.e("Hello CustomRewarded", "loadAd rewarded adUnit:" + adUnit + "context = " + context);
    }

    @Override
    public void showAd(Context context) {
        if (rewardedAd != null && rewardedAd.isLoaded()) {
            Log.e("Hello CustomRewarded", "show Rewarded ");
            // The cast requires the caller to pass an Activity. If no ad is loaded, the call does
            // nothing.
            rewardedAd.show((Activity) context, rewardedAdCallback);
        }
    }

    @Override
    public VersionInfo getVersionInfo() {
        String versionString = "1.1";
        String[] splits = versionString.split("\\.");

        if (splits.length >= 4) {
            int major = Integer.parseInt(splits[0]);
            int minor = Integer.parseInt(splits[1]);
            int micro = Integer.parseInt(splits[2]) * 100 + Integer.parseInt(splits[3]);
            return new VersionInfo(major, minor, micro);
        }

        return new VersionInfo(0, 0, 0);
    }

    @Override
    public VersionInfo getSDKVersionInfo() {
        String versionString = "1.1";
        String[] splits = versionString.split("\\.");

        // Three parts are required here. "1.1" has only two, so 0.0.0 is returned.
        if (splits.length >= 3) {
            int major = Integer.parseInt(splits[0]);
            int minor = Integer.parseInt(splits[1]);
            int micro = Integer.parseInt(splits[2]);
            return new VersionInfo(major, minor, micro);
        }

        return new VersionInfo(0, 0, 0);
    }

}
