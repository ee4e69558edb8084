/*
 * Sends ad requests from the script side to the Unity or AdMob managers based on a numeric SDK
 * tag. It also reports ad results back to JavaScript by evaluating a script call on the GL thread.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class ADMgr {
    private static ADMgr mInstace;

    private static final String DEUBGTAG = "jswrapper";

    public static ADMgr getInstance(){
        if(mInstace == null){
            mInstace = new ADMgr();
        }
        return mInstace;
    }

    public void init(){
        AdmobMgr.getInstance().init();
    }

    public static void initThirdPartADSDK(int sdkTag){
        Log.d(DEUBGTAG, "第三方广告sdk初始化:" + sdkTag);
        if(sdkTag == 2){
            UnityADMgr.getInstance().init();
        }
    }

    public static void startShowAds(int sdkTag,int typeTag){
        Log.d(DEUBGTAG, "广告sdkTag" + sdkTag);
        Log.d(DEUBGTAG, "广告typeTag" + typeTag);

        // Tag 2 uses Unity only when checkSDKHaveAd(2) reports a ready Unity ad. Every other case
        // goes to AdMob, so sdkTag 2 with no Unity ad still shows an AdMob ad.
        if(sdkTag == 2 && checkSDKHaveAd(sdkTag)){
            UnityADMgr.getInstance().startShowAds(typeTag);
        }else{
            AdmobMgr.getInstance().startShowAds(typeTag);
        }
    }

    /**
     * Tag 1 asks AdMob; any other tag, such as 0, 2 or 3, asks Unity.
     */
    public static boolean checkSDKHaveAd(int sdkTag){
        if(sdkTag == 1){
            return AdmobMgr.getInstance().checkAdmobHaveAd();
        }else{
            return UnityADMgr.getInstance().checkUnityHaveAd();
        }
    }


    /**
     * The message is placed inside double quotes as is, so callers pass plain tokens such as
     * VideoSucc or VideoLoadFail.
     */
    public void showAdCallback(final String message) {
        SDKWrapper.mainActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String callback = "cc.showADCallBackSystem(\"" + message + "\");";
                Cocos2dxJavascriptJavaBridge.evalString(callback);
            }
        });
    }
}
