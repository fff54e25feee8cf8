/*
 * Main Cocos2d-x activity that sets up ads, analytics and attribution on create and forwards
 * lifecycle events to the ad libraries. On devices outside the exclusion list it starts the Mobile
 * Ads SDK and registers banner, interstitial and rewarded unit ids. When the SDK reports that it
 * is initialized, it marks each ad kind ready and starts their loads one, two and three seconds
 * later. Excluded devices take the no-ad init paths instead. Back presses are honoured only while
 * the activity sits between onResume and onPause.
 */
package com.raldanex.cpp;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import cn.jalnoro.toolkit.FirebaseAnalyticsLibrary;
import cn.jalnoro.toolkit.FunctionLibrary;
import cn.jalnoro.toolkit.RewardedAdsLibrary;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.cpp.MyAppHelper;
import org.cocos2dx.cpp.SoundNotePlayer;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxEngineDataManager;
import org.cocos2dx.lib.Cocos2dxHelper;

public class AppActivity extends Cocos2dxActivity
{
	/**
	 * True only between onResume and onPause; read by onBackPressed.
	 */
	boolean mIsResumed=false;
    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        // Called before super.onCreate, so the base activity's setup runs with these already set.
        super.setEnableVirtualButton(false);
        Cocos2dxEngineDataManager.disable();

        super.onCreate(savedInstanceState);
        MyAppHelper.init(this);
        SoundNotePlayer.startPreload(this, Cocos2dxHelper.getCocos2dxSound());
        if(!isExcludedDevice()) {
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {

                    Log.d("Hello","MobileAds onInitializationComplete");

                    // Each ready flag is set before its delayed load is scheduled, so the library
                    // already treats the SDK as initialized when the timer fires. The banner,
                    // interstitial and rewarded loads are staggered at 1000, 2000 and 3000 ms, so
                    // they do not all start at once.
                    FunctionLibrary.setIsAdmobBannerInitComplete(true);
                    FunctionLibrary.setBannerIsTop(false);
                    FunctionLibrary.setBannerVisible(false);
                    Timer timer = new Timer();

                    // 指定任务
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // Cancelling inside the task ends this one-shot Timer's thread; the
                            // load call itself runs on that background thread, not the UI thread.
                            timer.cancel();
                            //请求广告
                            Log.d("Hello","load banner");
                            FunctionLibrary.startLoadAds();
                        }
                    }, 1000);


                    FunctionLibrary.setIsAdmobInterstitialAdsInitComplete(true);

                    Timer timer2 = new Timer();

                    // 指定任务
                    timer2.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            timer2.cancel();
                            //请求广告
                            Log.d("Hello","load full");
                            FunctionLibrary.doRequestFullAd();

                        }
                    }, 2000);

                    RewardedAdsLibrary.setIsAdmobRewardedAdsInitComplete(true);

                    Timer timer3 = new Timer();

                    // 指定任务
                    timer3.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            timer3.cancel();
                            //请求广告
                            Log.d("Hello","load reward");
                            RewardedAdsLibrary.startLoadAds();
                        }
                    }, 3000);
                }
            });


            // These run as soon as initialize returns, without waiting for its completion
            // callback.
            FunctionLibrary.initData(this, mFrameLayout, "", "YOUR_ADMOB_UNIT_ID_1");
            FunctionLibrary.setAdmobSecondaryIds("", "YOUR_ADMOB_UNIT_ID_2");


            RewardedAdsLibrary.initRewardedAds(this, "YOUR_ADMOB_UNIT_ID_3");
            // Registers a second rewarded unit id alongside the primary one given to
            // initRewardedAds.
            RewardedAdsLibrary.addSecondAdmobAds("YOUR_ADMOB_UNIT_ID_4");
        }
        else {
            FunctionLibrary.initDataNoAd(this, mFrameLayout);
            RewardedAdsLibrary.initNoRewardedAds(this);
        }

        // Analytics and AppsFlyer start on every device, including those excluded from ads.
        FirebaseAnalyticsLibrary.init(this);

        //---------------appsflyer-------------------/
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                // The conversion and attribution callbacks only log each key and value; nothing is
                // stored.
                for (String attrName : conversionData.keySet())
                    Log.d("LOG_TAG", "attribute: " + attrName + " = " + conversionData.get(attrName));
            }

            @Override
            public void onConversionDataFail(String errorMessage) {
                Log.d("LOG_TAG", "error getting conversion data: " + errorMessage);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {
                for (String attrName : attributionData.keySet()) {
                    Log.d("LOG_TAG", "attribute: " + attrName + " = " + attributionData.get(attrName));
                }
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                Log.d("LOG_TAG", "error onAttributionFailure : " + errorMessage);
            }
        };

        // init registers the key and listener and must come before start, which begins tracking
        // for the application.
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", conversionListener, getApplicationContext());
        AppsFlyerLib.getInstance().start(this.getApplication());

    }

    // Devices on which no ads are shown
    static private boolean isExcludedDevice()
    {
        boolean isExcluded = false;
        try {
            String curDevice = Build.DEVICE.toLowerCase();
            Log.e("Hello Admob", curDevice);
            // Matching ignores case; a device is excluded when its name equals either listed
            // value, and any exception leaves it not excluded.
            if (curDevice.equalsIgnoreCase("HWDRA-MG")) {
                isExcluded = true;
            }
            if(curDevice.equalsIgnoreCase("pettyl")) {
                isExcluded = true;
            }
        }catch (Exception e) { }
        return isExcluded;
    }

    @Override
    public void onResume(){
        super.onResume();
        // An interstitial is requested on every resume, on top of the 2 s load after SDK init.
        FunctionLibrary.doRequestFullAd();

        RewardedAdsLibrary.onActivityResume();
        mIsResumed=true;
    }


    @Override
    public void onPause() {
        super.onPause();
        RewardedAdsLibrary.onActivityPause();
        FunctionLibrary.onPause();
        mIsResumed=false;
    }

    @Override
    public void onDestroy() {
      super.onDestroy();
        // Library teardown exceptions are printed instead of thrown, after super.onDestroy has
        // already run.
        try{
            RewardedAdsLibrary.onActivityDestroy();
            FunctionLibrary.onDestroy();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	@Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop(){
        super.onStop();
    }

    @Override
    public void onBackPressed(){
        // Back presses while not resumed, such as after onPause or before the first onResume, are
        // dropped.
        if(mIsResumed){
            super.onBackPressed();
        }
    }
}
