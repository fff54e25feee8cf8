/*
 * Opens an email draft for reporting localization errors. It is addressed to the feedback address
 * from resources, and its subject is built from the app name, a localized label, today's date and
 * the app version. init must store the activity first; until then correctLocalization does
 * nothing.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import cn.jalnoro.BeatFire.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyAppHelper {

    static Activity mActivity;

    public static void init(Activity theActivity) {
        mActivity = theActivity;
    }

    public static void correctLocalization(){
        if (mActivity == null){
            return;
        }

        // The intent is built and started on the UI thread. Any failure, such as no mail app to
        // handle it, is printed and dropped.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    // Stays empty if the package lookup fails, so the subject then ends in a bare
                    // " v".
                    String version = "";
                    try {
                        String packageName = mActivity.getPackageName();
                        version = mActivity.getPackageManager().getPackageInfo(packageName, 0).versionName;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:"+mActivity.getString(R.string.feedback_email)));

                    String dateText = (new SimpleDateFormat("yyyy-MM-dd")).format(new Date());

                    intent.putExtra(Intent.EXTRA_SUBJECT,
                            mActivity.getString(R.string.app_name) + " " + mActivity.getResources().getString(R.string.localization_correct) + " " + dateText + " v" + version);
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{mActivity.getResources().getString(R.string.feedback_email)});
                    mActivity.startActivity(intent);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

}
