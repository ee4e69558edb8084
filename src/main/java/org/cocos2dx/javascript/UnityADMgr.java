/*
 * Wraps Unity Ads so the game can show a rewarded-style video or an interstitial and get one
 * result string back through ADMgr's showAdCallback. The flow is init, then a Unity initialize,
 * then a video load, and only when that load succeeds an interstitial load. startShowAds picks
 * which ad to show on the UI thread. A video that fails or is skipped falls through to the
 * interstitial, and every finished show clears its loaded flag and starts a fresh load. All state
 * lives in boolean flags on one shared instance, which the listeners reach through getInstance().
 */
package org.cocos2dx.javascript;

import android.content.res.Resources;
import android.util.Log;

import com.osramgame.xcrdmx.R;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;
import com.unity3d.ads.metadata.MetaData;

public class UnityADMgr {
    private static final String DEUBGTAG = "jswrapper";
    private static UnityADMgr mInstace;


    /**
     * Passed straight to UnityAds.initialize as its test-mode argument.
     */
    private Boolean testMode = false;
    /**
     * Set only by the initialization listener. While it is false, startShowAds and
     * checkUnityHaveAd start initialization again.
     */
    private boolean unityADinitSuccess = false;


    //插屏广告
    private IUnityAdsLoadListener interstitialloadListener = null;
    private IUnityAdsShowListener interstitialshowListener = null;
    /**
     * True between a successful interstitial load and the next interstitial callback.
     * loadInterstitialAd requests a new ad only while it is false.
     */
    private boolean interstitialAdLoadSuccess = false;
    /**
     * Guards against a second interstitial show. showInterstitialCallback clears it.
     */
    private boolean isInterstitialAdShowing = false;


    //视频广告
    private IUnityAdsLoadListener videoloadListener = null;
    private IUnityAdsShowListener videoshowListener = null;
    private boolean videoAdLoadSuccess = false;
    private boolean isVideoAdShowing = false;
    /**
     * Reset before each video show and set from the completion state, so a value left from an
     * earlier show never counts.
     */
    private boolean haveEarnedReward = false;



    /**
     * Creates the instance lazily on first use. The listeners depend on getting this same object
     * back.
     */
    public static UnityADMgr getInstance() {
        if (mInstace == null) {
            mInstace = new UnityADMgr();
        }
        return mInstace;
    }

    public void init() {
        initUnitAD();
    }

    /**
     * The listeners must exist before initialize, because the completion callback loads the video
     * with videoloadListener.
     */
    private void initUnitAD() {
        // 初始化相关数据
        interstitialADListener();
        videoADListener();

        Resources resources = SDKWrapper.mainActivity.getResources();
        UnityAds.initialize(SDKWrapper.mainActivity, resources.getString(R.string.unityGameID), testMode, new IUnityAdsInitializationListener() {
            @Override
            public void onInitializationComplete() {
                // Only the video is loaded here. The interstitial load is chained from the video's
                // load success.
                getInstance().unityADinitSuccess = true;
                getInstance().loadVideoAd();

                getInstance().comitMeteData();
            }

            @Override
            public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
                Log.d(DEUBGTAG, "unity广告初始化错误"+message);
                getInstance().unityADinitSuccess = false;
            }
        });
    }

    /**
     * Sets Unity's privacy flag "user.nonbehavioral" to true and commits it. It is called after
     * every successful initialization.
     */
    public void comitMeteData(){
        MetaData metaData = new MetaData(SDKWrapper.mainActivity);
        metaData.set("user.nonbehavioral", true);
        metaData.commit();
    }


    /**
     * Builds the interstitial load and show listeners. Each show outcome goes through
     * showInterstitialCallback.
     */
    private void interstitialADListener(){
        interstitialloadListener = new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                getInstance().interstitialAdLoadSuccess=true;
                Log.d(DEUBGTAG, "unity 插屏广告下载完毕");
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                Log.e("UnityAdsExample", "Unity Ads failed to load ad for " + placementId + " with error: [" + error + "] " + message);
                getInstance().interstitialAdLoadSuccess=false;
            }
        };

        // Define an Show Listener Interface:
        interstitialshowListener = new IUnityAdsShowListener() {
            @Override
            public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                Log.e(DEUBGTAG, "Unity插屏广告播放失败 " + placementId + " with error: [" + error + "] " + message);
                getInstance().showInterstitialCallback(false);

            }

            @Override
            public void onUnityAdsShowStart(String placementId) {
                Log.v(DEUBGTAG, "开始播放unity插屏广告: " + placementId);
            }

            @Override
            public void onUnityAdsShowClick(String placementId) {
                Log.v(DEUBGTAG, "onUnityAdsShowClick: " + placementId);
            }

            @Override
            public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                Log.v(DEUBGTAG, "unity插屏广告播放完毕: " + placementId);
                // Reports success whatever the completion state is, unlike the video listener,
                // which checks for COMPLETED.
                getInstance().showInterstitialCallback(true);
            }
        };
    }

    /**
     * Does nothing while an ad is already loaded, so repeated calls do not stack load requests.
     */
    private void loadInterstitialAd(){
        if(!interstitialAdLoadSuccess){
            //从网络获取
            UnityAds.load(SDKWrapper.mainActivity.getResources().getString(R.string.UnityInterstitialUnitID), interstitialloadListener);
        }
    }

    /**
     * Shared end point for every interstitial attempt. It clears the showing and loaded flags,
     * starts a reload and reports "VideoSucc" or "VideoLoadFail".
     */
    private void showInterstitialCallback(boolean success){
        Log.d(DEUBGTAG, success? "插屏成功回调":"插屏失败回调");
        isInterstitialAdShowing = false;
        //重新加载广告
        interstitialAdLoadSuccess = false;
        loadInterstitialAd();
        ADMgr.getInstance().showAdCallback(success?"VideoSucc":"VideoLoadFail");
    }

    /**
     * Called again while a show is running, it returns without reporting anything.
     */
    public void showInterstitialAd(){
        if(!isInterstitialAdShowing){
            isInterstitialAdShowing = true;

            // If no interstitial is loaded, the failure is reported at once through the callback
            // and no show is attempted.
            if(checkInterstitialAdLoad()){
                Resources resources = SDKWrapper.mainActivity.getResources();
                UnityAds.show(SDKWrapper.mainActivity, resources.getString(R.string.UnityInterstitialUnitID), new UnityAdsShowOptions(), interstitialshowListener);
            }else{
                showInterstitialCallback(false);
            }
        }
    }


    public boolean checkInterstitialAdLoad(){
        return interstitialAdLoadSuccess;
    }

    /**
     * Static entry point that reads the shared instance's interstitial-loaded flag.
     */
    public static boolean checkCanShowInterstitialAd(){
        return  getInstance().checkInterstitialAdLoad();
    }


    private void videoADListener(){

        videoloadListener = new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                getInstance().videoAdLoadSuccess=true;
                // The interstitial only begins loading once a video has loaded. If every video
                // load fails, no interstitial is requested from here.
                getInstance().loadInterstitialAd();
                Log.d(DEUBGTAG, "unity 视频广告下载完毕");
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                Log.e(DEUBGTAG, "Unity Ads failed to load ad for " + placementId + " with error: [" + error + "] " + message);
                getInstance().videoAdLoadSuccess=false;
            }
        };

        // Define an Show Listener Interface:
        videoshowListener = new IUnityAdsShowListener() {
            @Override
            public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                Log.e(DEUBGTAG, "Unity 视频广告播放失败" + placementId + " with error: [" + error + "] " + message);
                getInstance().showVideoCallback(false);
            }

            @Override
            public void onUnityAdsShowStart(String placementId) {
                Log.v(DEUBGTAG, "onUnityAdsShowStart: " + placementId);
            }

            @Override
            public void onUnityAdsShowClick(String placementId) {
                Log.v(DEUBGTAG, "onUnityAdsShowClick: " + placementId);
            }

            // Only a video watched to the end (COMPLETED) counts as earned; a skipped one falls back
            // to an interstitial, as an Admob video closed before its reward does.
            @Override
            public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                Log.v(DEUBGTAG, "onUnityAdsShowComplete: " + placementId);
                getInstance().haveEarnedReward = state == UnityAds.UnityAdsShowCompletionState.COMPLETED;
                getInstance().showVideoCallback(getInstance().haveEarnedReward);
            }
        };

    }


    /**
     * Like loadInterstitialAd, it requests a load only while no video is held.
     */
    private void loadVideoAd(){
        if(!videoAdLoadSuccess){
            //从网络获取
            UnityAds.load(SDKWrapper.mainActivity.getResources().getString(R.string.UnityVideoUnitID), videoloadListener);
        }
    }


    /**
     * A second call during a show reports "VideoFail" straight away, rather than doing nothing as
     * the interstitial path does.
     */
    public void showVideoAd(){
        if(!isVideoAdShowing){
            isVideoAdShowing = true;
            if(videoAdLoadSuccess){
                haveEarnedReward = false;
                Resources resources = SDKWrapper.mainActivity.getResources();
                UnityAds.show(SDKWrapper.mainActivity, resources.getString(R.string.UnityVideoUnitID), new UnityAdsShowOptions(), videoshowListener);
            }else{
                showVideoCallback(false);
            }
        } else{
            ADMgr.getInstance().showAdCallback("VideoFail");
        }
    }


    /**
     * The flag is cleared before loadVideoAd, because that method skips the request while the flag
     * is still true.
     */
    private void showVideoCallback(boolean success){
        Log.d(DEUBGTAG, success? "视频成功回调":"视频失败回调");

        //重新加载广告
        getInstance().videoAdLoadSuccess = false;
        loadVideoAd();
        if(success){
            ADMgr.getInstance().showAdCallback("VideoSucc");
            isVideoAdShowing = false;
        } else{
            isVideoAdShowing = false;
            // Falls back to the interstitial. For example, a skipped video gives false here, and
            // if no interstitial is loaded, showInterstitialCallback reports "VideoLoadFail".
            showInterstitialAd();
        }

    }


    /**
     * adType 2 asks for an interstitial. Any other value, or 2 with no interstitial loaded, shows
     * the video instead.
     */
    public void startShowAds(final int adType) {
        if(unityADinitSuccess){
            // Both flags are read on the calling thread, but the show itself runs later on the UI
            // thread.
            if(isInterstitialAdShowing || isVideoAdShowing){
                Log.d(DEUBGTAG, "广告正在显示中");
                ADMgr.getInstance().showAdCallback("VideoFail");
            } else{
                Log.d(DEUBGTAG, "开始显示Unity广告");

                // 放到安卓主线程渲染
                SDKWrapper.mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(adType == 2 && getInstance().interstitialAdLoadSuccess){
                            //插屏显示
                            getInstance().showInterstitialAd();
                        } else{
                            getInstance().showVideoAd();
                        }
                    }
                });
            }
        }else{
            // The caller gets "VideoFail" at once, and initialization is retried for later
            // requests.
            ADMgr.getInstance().showAdCallback("VideoFail");
            getInstance().initUnitAD();
        }
    }


    /**
     * Starts a video load when nothing is held, and starts initialization when it has not
     * succeeded. Both run asynchronously.
     */
    public boolean checkUnityHaveAd(){
        if(!videoAdLoadSuccess && !interstitialAdLoadSuccess){
            loadVideoAd();
        }
        if(!unityADinitSuccess){
            initUnitAD();
        }
        // Reflects the flags at the moment of the call, before any load or initialization started
        // just above can finish. The first call after a failure therefore returns false.
        return unityADinitSuccess && (videoAdLoadSuccess || interstitialAdLoadSuccess);
    }
}
