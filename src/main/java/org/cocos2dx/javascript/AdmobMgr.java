package org.cocos2dx.javascript;

import android.content.res.Resources;
import android.util.Log;

import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.e.c;
import com.google.android.gms.ads.f.a;
import com.google.android.gms.ads.f_2;
import com.google.android.gms.ads.j.b;
import com.google.android.gms.ads.l;
import com.google.android.gms.ads.m;
import com.google.android.gms.ads.o;
import com.google.android.gms.ads.r;
import com.osramgame.xcrdmx.R;

/**
 * Holds at most one interstitial and one rewarded ad; null means none is loaded. Each is cleared
 * after one show and reloaded.
 */
public class AdmobMgr {
    private static AdmobMgr mInstace;
    private static final String DEUBGTAG = "jswrapper";

    private a mInterstitialAd = null;

    private b mRewardedAd = null;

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

    private void initAdmob(){
        // The first rewarded load starts only after SDK initialization completes.
        o.a(SDKWrapper.mainActivity, new c() {
            @Override
            public void a(com.google.android.gms.ads.e.b initializationStatus) {
                loadVideoAd();
            }
        });
    }

    private void loadInterstitialAd(){
        // A load is skipped while an ad is already held; a load still in flight is not tracked, so
        // repeated calls can overlap.
        if(mInterstitialAd == null){
            Log.d(DEUBGTAG,"开始下载插屏广告");
            f_2 adRequest = new f_2.a().a();
            Resources res = SDKWrapper.mainActivity.getResources();
            a.a(SDKWrapper.mainActivity, res.getString(R.string.InterstitialAdsId), adRequest,
                    new com.google.android.gms.ads.f.b() {
                        @Override
                        public void a(a interstitialAd) {
                            Log.d(DEUBGTAG, "插屏广告加载完成");
                            mInterstitialAd = interstitialAd;
                        }

                        @Override
                        public void a(m loadAdError) {
                            Log.d(DEUBGTAG, "插屏广告下载失败");
                            mInterstitialAd = null;
                        }

                    });
        }
    }

    private void showInterstitialCallback(boolean isSucc){
        Log.d(DEUBGTAG,isSucc ? "插屏成功回调" : "插屏失败回调");
        mInterstitialAd = null;
        this.loadInterstitialAd();
        // A closed interstitial reports the same "VideoSucc" as an earned reward.
        ADMgr.getInstance().showAdCallback(isSucc ? "VideoSucc" : "VideoLoadFail");
    }

    public void showInterstitialAd(){
        if(mInterstitialAd != null){
            Log.d(DEUBGTAG,"开始显示插屏");
            mInterstitialAd.a(new l() {
                @Override
                public void a(a_2 adError) {
                    Log.d(DEUBGTAG,"插屏广告显示失败");
                    showInterstitialCallback(false);
                }

                @Override
                public void b() {
                    Log.d(DEUBGTAG,"插屏广告显示成功");
                }

                @Override
                public void a() {
                    Log.d(DEUBGTAG,"插屏广告关闭");
                    showInterstitialCallback(true);
                }

            });
            mInterstitialAd.a(SDKWrapper.mainActivity);
        }else{
            showInterstitialCallback(false);
        }
    }

    public boolean checkInterstitialAdLoad(){
        if(mInterstitialAd == null){
            this.loadInterstitialAd();
        }
        // A load started here completes asynchronously, so this call still returns false.
        return mInterstitialAd != null;
    }

    private void loadVideoAd(){
        Log.d(DEUBGTAG,"开始下载视频广告");
        Resources res = SDKWrapper.mainActivity.getResources();
        b.a(SDKWrapper.mainActivity, res.getString(R.string.RewardAdsId),
                new f_2.a().a(), new com.google.android.gms.ads.j.c() {
                    @Override
                    public void a(b ad) {
                        Log.d(DEUBGTAG,"视频广告加载完成");
                        mRewardedAd = ad;
                    }

                    @Override
                    public void a(m adError) {
                        Log.d(DEUBGTAG,"视频广告加载失败");
                        mRewardedAd = null;
                        // An interstitial is only requested when a rewarded load fails, so it
                        // serves as the fallback.
                        loadInterstitialAd();
                    }
                });
    }

    private void showRewardedAdCallback(boolean isSucc){
        Log.d(DEUBGTAG,isSucc ? "视频成功回调" : "视频失败回调");
        mRewardedAd = null;
        this.loadVideoAd();
        // A rewarded show that fails or closes without a reward falls through to an interstitial,
        // which then reports success or failure itself.
        if(isSucc){
            ADMgr.getInstance().showAdCallback("VideoSucc");
        }else{
            showInterstitialAd();
        }
    }

    public void showVideoAd(){
        if(mRewardedAd != null){
            // Reset before each show so a reward from an earlier show cannot count.
            haveEarnedReward = false;
            mRewardedAd.a(new l() {
                @Override
                public void b() {
                    Log.d(DEUBGTAG,"视频打开成功");
                }

                @Override
                public void a(a_2 adError) {
                    Log.d(DEUBGTAG,"视频打开失败");
                    showRewardedAdCallback(false);
                }

                @Override
                public void a() {
                    // The close callback is the single point that reports the result, using
                    // whether the reward callback fired first.
                    showRewardedAdCallback(haveEarnedReward);
                }

            });
            mRewardedAd.a(SDKWrapper.mainActivity,
                    new r() {
                        @Override
                        public void a(com.google.android.gms.ads.j.a rewardItem) {
                            haveEarnedReward = true;
                        }
                    });
        }else{
            showRewardedAdCallback(false);
        }
    }


    public void startShowAds(final int adType){
        Log.d(DEUBGTAG,"开始显示admob广告");
        // Showing runs on the UI thread; script calls arrive on another thread.
        SDKWrapper.mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Type 2 prefers the interstitial, but only when one is loaded; otherwise the
                // rewarded path runs and falls back on its own.
                if(adType == 2 && mInterstitialAd != null){
                    AdmobMgr.getInstance().showInterstitialAd();
                }else{
                    AdmobMgr.getInstance().showVideoAd();
                }
            }
        });
    }

    public boolean checkAdmobHaveAd(){
        return mRewardedAd != null || mInterstitialAd != null;
    }
}
