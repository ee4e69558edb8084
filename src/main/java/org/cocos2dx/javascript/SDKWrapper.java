/*
 * Keeps the engine activity in a static field and makes it the context for everything else here.
 * init stores the activity, starts the SDK, payment and ad managers in that order, and registers
 * for connectivity changes. getContext, netCallback and getOSLanguage read mainActivity, so they
 * need init to have run first.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

//连接引擎Activity和各平台SDK：启动、网络变化回调、系统语言文本
public class SDKWrapper {
	private final static String DEUBGTAG="jswrapper";
	private static SDKWrapper mInstace = null;
	public static Cocos2dxActivity mainActivity = null;

	public static SDKWrapper getInstance(){
		if (mInstace == null){
			mInstace = new SDKWrapper();
		}
		return mInstace;
	}

	//启动：先记下引擎Activity，再初始化平台、支付、广告，并监听网络变化
	public void init(Context context){
		Log.d(DEUBGTAG,"启动SDK");
		mainActivity = (Cocos2dxActivity) context;
		SDKMgr.getInstance().init(context);
		PayMgr.getInstance().init();
		ADMgr.getInstance().init();
		context.registerReceiver(new NetworkReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	public Context getContext(){
		return mainActivity;
	}

	//网络变化通知到JS
	public void netCallback(){
		// The script is handed to the engine's GL thread rather than run on the calling thread.
		mainActivity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxJavascriptJavaBridge.evalString("cc.netCallBackSystem();");
			}
		});
	}

	//按系统语言取同名字符串资源
	public static String getOSLanguage(String key){
		Resources res = mainActivity.getResources();
		// getIdentifier gives 0 for a key with no string resource, and getString then throws
		// Resources.NotFoundException.
		return res.getString(res.getIdentifier(key, "string", mainActivity.getPackageName()));
	}
}
