// Stand-in for the cocos2d-x engine's Cocos2dxEngineDataManager (outside code, not rebuilt): there
// is no engine data to manage here, so disable has nothing to turn off.
package org.cocos2dx.lib;

public class Cocos2dxEngineDataManager {
    public static void disable() {
    }
}
