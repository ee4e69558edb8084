/*
 * Loads and shows AdMob rewarded and interstitial ads for the activity held in SDKWrapper. It
 * keeps at most one loaded ad of each kind in fields that load callbacks set and show callbacks
 * clear. init starts the SDK and loads a rewarded ad once that completes; a failed rewarded load
 * triggers an interstitial load. startShowAds picks the interstitial only for type 2 when one is
 * loaded, and otherwise takes the rewarded path. That path falls back to an interstitial when no
 * reward was earned or no rewarded ad exists, and each finished show reloads its kind and reports
 * through ADMgr.showAdCallback.
 */
package org.cocos2dx.javascript;

import android.content.res.Resources;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.osramgame.xcrdmx.R;

public class AdmobMgr {
    private static AdmobMgr mInstace;
    private static final String DEUBGTAG = "jswrapper";

    /**
     * Holds the loaded interstitial, or null when none is ready or after one was shown; only the
     * load callback sets it.
     */
    private InterstitialAd mInterstitialAd = null;

    /**
     * Holds the loaded rewarded ad, or null; it is set by the load callback and cleared once a
     * show ends.
     */
    private RewardedAd mRewardedAd = null;

    /**
     * Reset before each rewarded show and set by the reward listener; read at dismissal to decide
     * success.
     */
    private boolean haveEarnedReward = false;

    public static AdmobMgr getInstance(){
        if(mInstace == null){
            mInstace = new AdmobMgr();
        }
        return mInstace;
    }

    public void init(){
        initAdmob();
    }

    /**
     * Rewarded loading waits for SDK initialization to complete; interstitials load later, after a
     * rewarded load failure or a check.
     */
    private void initAdmob(){
        MobileAds.initialize(SDKWrapper.mainActivity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                loadVideoAd();
            }
        });
    }

    private void loadInterstitialAd(){
        // Only a held ad blocks the request, not a load still pending, so a ready ad is never
        // replaced by a reload.
        if(mInterstitialAd == null){
            Log.d(DEUBGTAG,"开始下载插屏广告");
            AdRequest adRequest = new AdRequest.Builder().build();
            Resources res = SDKWrapper.mainActivity.getResources();
            InterstitialAd.load(SDKWrapper.mainActivity, res.getString(R.string.InterstitialAdsId), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            Log.d(DEUBGTAG, "插屏广告加载完成");
                            mInterstitialAd = interstitialAd;
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Log.d(DEUBGTAG, "插屏广告下载失败");
                            mInterstitialAd = null;
                        }

                    });
        }
    }

    /**
     * Clears the spent ad first because loadInterstitialAd does nothing while the field is set,
     * then maps the result to VideoSucc or VideoLoadFail.
     */
    private void showInterstitialCallback(boolean isSucc){
        Log.d(DEUBGTAG,isSucc ? "插屏成功回调" : "插屏失败回调");
        mInterstitialAd = null;
        this.loadInterstitialAd();
        ADMgr.getInstance().showAdCallback(isSucc ? "VideoSucc" : "VideoLoadFail");
    }

    public void showInterstitialAd(){
        if(mInterstitialAd != null){
            Log.d(DEUBGTAG,"开始显示插屏");
            // The callback is attached before show so that a failure or a dismissal always ends in
            // showInterstitialCallback; a successful display alone reports nothing until the ad is
            // closed.
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    Log.d(DEUBGTAG,"插屏广告显示失败");
                    showInterstitialCallback(false);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    Log.d(DEUBGTAG,"插屏广告显示成功");
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    Log.d(DEUBGTAG,"插屏广告关闭");
                    showInterstitialCallback(true);
                }

            });
            mInterstitialAd.show(SDKWrapper.mainActivity);
        }else{
            showInterstitialCallback(false);
        }
    }

    /**
     * The result reflects only the ad held at call time; a load started here finishes later
     * through its callback.
     */
    public boolean checkInterstitialAdLoad(){
        if(mInterstitialAd == null){
            this.loadInterstitialAd();
        }
        return mInterstitialAd != null;
    }

    private void loadVideoAd(){
        Log.d(DEUBGTAG,"开始下载视频广告");
        Resources res = SDKWrapper.mainActivity.getResources();
        RewardedAd.load(SDKWrapper.mainActivity, res.getString(R.string.RewardAdsId),
                new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        Log.d(DEUBGTAG,"视频广告加载完成");
                        mRewardedAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        Log.d(DEUBGTAG,"视频广告加载失败");
                        mRewardedAd = null;
                        // A failed rewarded load prepares an interstitial as the fallback for the
                        // rewarded path; the rewarded ad is not retried here.
                        loadInterstitialAd();
                    }
                });
    }

    /**
     * On failure this reloads the rewarded ad and then tries an interstitial. Example: with no
     * rewarded and no interstitial ad, the script gets VideoLoadFail; if a dismissal comes without
     * a reward but an interstitial is loaded, that interstitial shows and reports VideoSucc when
     * closed.
     */
    private void showRewardedAdCallback(boolean isSucc){
        Log.d(DEUBGTAG,isSucc ? "视频成功回调" : "视频失败回调");
        mRewardedAd = null;
        this.loadVideoAd();
        if(isSucc){
            ADMgr.getInstance().showAdCallback("VideoSucc");
        }else{
            showInterstitialAd();
        }
    }

    public void showVideoAd(){
        if(mRewardedAd != null){
            // Reset here so a reward earned in an earlier show cannot mark this one as successful.
            haveEarnedReward = false;
            mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                    Log.d(DEUBGTAG,"视频打开成功");
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    Log.d(DEUBGTAG,"视频打开失败");
                    showRewardedAdCallback(false);
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // Dismissal counts as success only if the reward listener fired during this
                    // show.
                    showRewardedAdCallback(haveEarnedReward);
                }

            });
            mRewardedAd.show(SDKWrapper.mainActivity,
                    new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            haveEarnedReward = true;
                        }
                    });
        }else{
            showRewardedAdCallback(false);
        }
    }


    /**
     * The show runs on the UI thread. Type 2 shows an interstitial only if one is loaded; any
     * other type, or type 2 without one, takes the rewarded path.
     */
    public void startShowAds(final int adType){
        Log.d(DEUBGTAG,"开始显示admob广告");
        SDKWrapper.mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(adType == 2 && mInterstitialAd != null){
                    AdmobMgr.getInstance().showInterstitialAd();
                }else{
                    AdmobMgr.getInstance().showVideoAd();
                }
            }
        });
    }

    /**
     * True when either kind is loaded, so a ready interstitial alone is enough.
     */
    public boolean checkAdmobHaveAd(){
        return mRewardedAd != null || mInterstitialAd != null;
    }
}
