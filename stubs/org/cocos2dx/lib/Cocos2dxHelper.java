// Stand-in for the cocos2d-x engine's Cocos2dxHelper (outside code, not rebuilt): holds the sound
// engine that Cocos2dxActivity makes in onCreate.
package org.cocos2dx.lib;

import android.content.Context;

public class Cocos2dxHelper {
    private static Cocos2dxSound sCocos2dSound = null;

    static void init(Context context) {
        if (sCocos2dSound == null) {
            sCocos2dSound = new Cocos2dxSound(context.getApplicationContext());
        }
    }

    public static Cocos2dxSound getCocos2dxSound() {
        return sCocos2dSound;
    }
}
