/*
 * Hosts the Cocos2d-x game activity and passes lifecycle events to the FunctionLibrary and
 * RewardedAdsLibrary toolkits. On resume it requests a full ad and notifies rewarded ads, and on
 * pause and destroy it notifies both libraries. A resumed flag is set in onResume and cleared in
 * onPause, and it gates the back button.
 */
package com.brasavia.jalnoro;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import cn.jalnoro.toolkit.FunctionLibrary;
import cn.jalnoro.toolkit.RewardedAdsLibrary;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxEngineDataManager;

public class AppActivity extends Cocos2dxActivity {

    private static boolean isExcludedDevice() {
      boolean ret = false;

      try {
         String device = Build.DEVICE.toLowerCase();
         Log.e("Hello Admob",device);
         if ( device.equalsIgnoreCase("HWDRA-MG") || device.equalsIgnoreCase("pettyl")) {
            ret = true;
         }

      }
      catch ( Exception e ) {
      }
      return ret;
   }

    /**
     * True only between onResume and onPause, and read by onBackPressed.
     */
    boolean mIsResumed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Both engine settings are applied before super.onCreate runs the base activity's own
        // setup.
        setEnableVirtualButton(false);

        Cocos2dxEngineDataManager.disable();

        // call original method
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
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

        // Teardown failures in either library are printed rather than thrown out of onDestroy. If
        // the first call throws, the second is skipped.
        try {
            RewardedAdsLibrary.onActivityDestroy();
            FunctionLibrary.onDestroy();
        } catch (Exception e) {e.printStackTrace();}
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        if(mIsResumed) {
            super.onBackPressed();
        }
    }

}
