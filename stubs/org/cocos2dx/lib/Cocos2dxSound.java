// Stand-in for the cocos2d-x engine's Cocos2dxSound (outside code, not rebuilt): keeps each preloaded
// path with its sound id, as the engine's sound pool would, and logs it; it plays nothing.
package org.cocos2dx.lib;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Cocos2dxSound {
    private final Map<String, Integer> mPathSoundIdMap = new HashMap<>();

    public Cocos2dxSound(Context context) {
    }

    public synchronized int preloadEffect(String path) {
        Integer soundId = mPathSoundIdMap.get(path);
        if (soundId == null) {
            soundId = mPathSoundIdMap.size() + 1;
            mPathSoundIdMap.put(path, soundId);
            Log.d("Cocos2dxSound", "preloadEffect " + path);
        }
        return soundId;
    }
}
