/*
 * Preloads every note sample listed in Notes into a Cocos2dxSound on a background AsyncTask, so
 * the effects are cached before playback. startPreload stores the activity and sound in static
 * fields. It then starts one task unless the sound is null or a preload is already flagged as
 * running.
 */
package org.cocos2dx.cpp;

import android.os.AsyncTask;
import android.os.Build;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxSound;

public class SoundNotePlayer {
    private final static String	MUSIC_TYPE = ".mp3";
    private final static String MUSIC_FOLDER = "music1";
    /**
     * Set when a task starts and cleared after it finishes only on devices below Lollipop. On
     * later versions, each startPreload call after the first returns early.
     */
    private static boolean mIsPreloading = false;
    private static Cocos2dxActivity mActivity;
    private static Cocos2dxSound mSound;

    /**
     * Each entry is a file base name; for example "#a" becomes music1/#a.mp3.
     */
    private static String[] Notes = {
            "#a", "#A-0", "#a1", "#A-1", "#a2", "#A-2", "#a3", "#a4",
            "#c", "#C-0", "#c1", "#C-1", "#c2", "#c3", "#c4",
            "#d", "#D-0", "#d1", "#D-1", "#d2", "#d3", "#d4",
            "#f", "#F-0", "#f1", "#F-1", "#f2", "#f3", "#f4",
            "#g", "#G-0", "#g1", "#G-1", "#g2", "#g3", "#g4",
            "a", "A-0", "a1", "A-1", "a2", "A-2", "a3", "a4",
            "b", "B-0", "b1", "B-1", "b2", "B-2", "b3", "b4",
            "c", "C-0", "c1", "C-1", "c2", "c3", "c4", "c5",
            "d", "D-0", "d1", "D-1", "d2", "d3", "d4",
            "e", "E-0", "e1", "E-1", "e2", "e3", "e4",
            "empty",
            "f", "F-0", "f1", "F-1", "f2", "f3", "f4",
            "g", "G-0", "g1", "G-1", "g2", "g3", "g4",
            "mute"
    };

    public static void startPreload(Cocos2dxActivity TheActivity, Cocos2dxSound TheSound) {
        mActivity = TheActivity;
        mSound = TheSound;

        if (mSound == null) {
            return;
        }

        if(mIsPreloading) {
            return;
        }

        mIsPreloading = true;
        new PreloadSoundTask().execute();
    }

    static class PreloadSoundTask extends AsyncTask<Void, Void, Boolean>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try{
                for (int i = 0; i < Notes.length; i++) {
                    String path = MUSIC_FOLDER+"/"+Notes[i]+MUSIC_TYPE;
                    // Any exception ends the loop at that note and the task returns false. The
                    // result only reaches onPostExecute, which ignores it.
                    mSound.preloadEffect(path);
                }
                return true;
            } catch (Exception e){
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean succeed) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                mIsPreloading = false;
            }
        }
    }
}
