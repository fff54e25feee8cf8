/*
 * Static wrapper around Firebase Analytics. init stores the activity and the analytics instance.
 * After that, each track method builds a Bundle of parameters and posts the logging call to the
 * activity's UI thread. Before init, every track method returns without effect because of the null
 * check. printInstanceId logs the instance-id token asynchronously.
 */
package cn.jalnoro.toolkit;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

public class FirebaseAnalyticsLibrary {

	static Activity mActivity;
	static FirebaseAnalytics mFirebaseAnalytics;
	public static void init(Activity activity) { 
		mActivity = activity;
	    mFirebaseAnalytics = FirebaseAnalytics.getInstance(mActivity);
	}
	
	public static void printInstanceId()
	{
		// getResult throws if the task failed, and the catch absorbs that, so a failure only
		// prints a stack trace.
		FirebaseInstanceId.getInstance().getInstanceId()
				.addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
					@Override
					public void onComplete(@NonNull Task<InstanceIdResult> task) {
						try {
							if (null != task && null != task.getResult())
								Log.d("FirebaseAnalytics", task.getResult().getToken());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	public static void trackEvent(final String eventName)
	{  
	    if(mFirebaseAnalytics != null)
		{  
	    	mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Bundle params = new Bundle();
					// Every event sent here carries the same fixed parameter, with no per-event
					// data.
					params.putString("item_id", "1");
					mFirebaseAnalytics.logEvent(eventName, params);
					Log.i("trackEvent", eventName);

				}  
  
			});  
		}  
	} 
	
	public static void trackEvent2(final String eventName, final String key, final String value) 
	{  
	   if(mFirebaseAnalytics != null)
	   {  
		   mActivity.runOnUiThread(new Runnable() {  
  
	   			@Override  
	   			public void run() {  
	   				Bundle params1 = new Bundle(); 
	   				params1.putString(key, value);
	   				mFirebaseAnalytics.logEvent(eventName, params1);    
	   			}  
  
			});  
	   }  
	}

	public static void trackLevelUp(final int level)
	{
		if(mFirebaseAnalytics != null)
		{
			mActivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					Bundle params1 = new Bundle();
					params1.putInt(FirebaseAnalytics.Param.LEVEL, level);

					// Uses the predefined level-up event and level parameter, with the level
					// stored as an int.
					mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.LEVEL_UP, params1);
				}
			});
		}
	}
	
	public static void trackEvent3(final String eventName, final String []keyList,  final String []valueList)
	{  
	   if(mFirebaseAnalytics != null)
	   {  
		   mActivity.runOnUiThread(new Runnable() {  
  
	   			@Override  
	   			public void run() {  
	   				Bundle params1 = new Bundle(); 
	   				
	   				// Pairs keys and values by index and stops at the shorter array; for example,
	   				// 3 keys with 2 values give 2 parameters. A repeated key keeps its last value.
	   				for(int i = 0; i < keyList.length && i < valueList.length; i++) {
	   					params1.putString(keyList[i], valueList[i]);					
	   				}
	   				
	   				mFirebaseAnalytics.logEvent(eventName, params1);    
	   			}  
  
			});  
	   }
	}  

	public static void trackScreen(final String screenName)
	{
		if(mFirebaseAnalytics == null)
			return;
		mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Passing null as the class name leaves the screen class to the SDK's default.
				mFirebaseAnalytics.setCurrentScreen(mActivity, screenName, null);
			}

		});
	}
}
