// Stand-in for the cocos2d-x engine's Cocos2dxEngineDataManager (outside code, not rebuilt): there
// is no engine data to manage here, so disable only records that it was asked for.
package org.cocos2dx.lib;

public class Cocos2dxEngineDataManager {
    private static boolean sIsEnabled = true;

    public static void disable() {
        sIsEnabled = false;
    }
}
