// Stand-in for the Cocos2d-x engine's activity: a plain Activity with no GL view and no GL thread.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
    /** There is no GL thread here: the task runs at once on the caller's thread. */
    public void runOnGLThread(Runnable task) {
        task.run();
    }
}
