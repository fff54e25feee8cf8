/*
 * Launcher screen that forwards to AppActivity. On the first launch in the process it waits 300
 * ms, then starts AppActivity and finishes itself; later launches forward at once, and both paths
 * use null_anim for the transition.
 */
package com.raldanex.cpp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.jalnoro.BeatFire.R;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends Activity {
    private String Tag ="SplashActivity Tag";
    /**
     * Static, so it lasts for the whole process; once set, re-creating the splash skips the delay.
     */
    private static boolean mIsAppStarted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Log.i(Tag, "1");
        if (mIsAppStarted) {
            Intent intent = new Intent(this, AppActivity.class);
            startActivity(intent);
            this.overridePendingTransition(R.anim.null_anim,R.anim.null_anim);
            this.finish();
            Log.i(Tag, "2");
            return;
        }
        mIsAppStarted = true;
        Log.i(Tag, "3");
        Timer timer = new Timer();
        timer.schedule(new TimerTask()
        {
            public void run()
            {
                timer.cancel();
            	Log.i(Tag, "4");
                // The Timer task runs on a background thread, so it posts to this Handler, which
                // was created on the UI thread and starts the activity there.
                mDelayInitHandler.sendEmptyMessage(0);
            }
        }, 300);
    }

    Handler mDelayInitHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
        	Log.i(Tag, "5");
            Intent intent = new Intent(SplashActivity.this, AppActivity.class);
            startActivity(intent);
            SplashActivity.this.overridePendingTransition(R.anim.null_anim,R.anim.null_anim);
            SplashActivity.this.finish();
        }
    };

    @Override
    protected void onNewIntent(Intent intent){
        super.onNewIntent(intent);
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
