/*
 * Forwards every broadcast it receives to SDKWrapper.netCallback after logging it, and reads
 * neither the intent nor the context.
 */
package org.cocos2dx.javascript;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class NetworkReceiver extends BroadcastReceiver {
    public static final String DEUBGTAG = "jswrapper";
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(DEUBGTAG,"网络变化");
        SDKWrapper.getInstance().netCallback();
    }
}
