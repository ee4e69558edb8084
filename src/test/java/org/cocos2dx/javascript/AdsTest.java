/*
 * Tests ad playback through ADMgr against the AdMob and Unity Ads test classes; by the test names,
 * the first argument 1 means AdMob and 2 means Unity. Each test starts the activity and runs
 * queued main-looper work with idle. It then compares the callback scripts the engine received and
 * counts matching log lines.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.unity3d.ads.UnityAds;

import org.junit.Test;

import java.util.List;

public class AdsTest extends AppTestCase {
    private static final String SUCC = "cc.showADCallBackSystem(\"VideoSucc\");";
    private static final String LOAD_FAIL = "cc.showADCallBackSystem(\"VideoLoadFail\");";
    private static final String FAIL = "cc.showADCallBackSystem(\"VideoFail\");";

    @Test
    public void admobRewardedWatchedToItsRewardSucceedsAndLoadsAgain() {
        start();
        ADMgr.startShowAds(1, 1);
        idle();
        assertEquals(List.of(SUCC), scripts());
        // Two loads are logged: the one made at start and the one made after the reward.
        assertEquals(2, logged("视频广告加载完成"));
        assertTrue(ADMgr.checkSDKHaveAd(1));
    }

    @Test
    public void admobFallsBackToAndPrefersALoadedInterstitial() {
        start();
        // The next rewarded ad closes before giving its reward, so the request reports a load
        // failure.
        RewardedAd.closeNextBeforeReward();
        ADMgr.startShowAds(1, 1);
        idle();
        assertEquals(List.of(LOAD_FAIL), scripts());

        ADMgr.startShowAds(1, 2);
        idle();
        assertEquals(1, logged("插屏广告关闭"));
        assertEquals(1, logged("视频打开成功"));

        RewardedAd.closeNextBeforeReward();
        // Once an interstitial has been shown, a rewarded ad closed early falls back to it, giving
        // a second success and a second interstitial close.
        ADMgr.startShowAds(1, 1);
        idle();
        assertEquals(List.of(LOAD_FAIL, SUCC, SUCC), scripts());
        assertEquals(2, logged("插屏广告关闭"));
    }

    @Test
    public void admobWithNothingLoadedFails() {
        start();
        // Fill is turned off only after start has loaded an ad, so the first request still
        // succeeds and the second finds nothing.
        MobileAds.setFill(false);
        ADMgr.startShowAds(1, 1);
        idle();
        assertFalse(ADMgr.checkSDKHaveAd(1));

        ADMgr.startShowAds(1, 1);
        idle();
        assertEquals(List.of(SUCC, LOAD_FAIL), scripts());
    }

    @Test
    public void unityStartsLoadsAndShowsAVideoWatchedToTheEnd() {
        start();
        ADMgr.initThirdPartADSDK(2);
        idle();
        assertTrue(ADMgr.checkSDKHaveAd(2));
        assertTrue(UnityADMgr.checkCanShowInterstitialAd());

        ADMgr.startShowAds(2, 1);
        idle();
        assertEquals(List.of(SUCC), scripts());
        assertEquals(0, logged("unity插屏广告播放完毕"));
    }

    @Test
    public void unitySkippedVideoFallsBackToTheInterstitial() {
        start();
        ADMgr.initThirdPartADSDK(2);
        idle();
        UnityAds.skipNextShow();
        ADMgr.startShowAds(2, 1);
        idle();
        assertEquals(1, logged("视频失败回调"));
        assertEquals(1, logged("unity插屏广告播放完毕"));
        assertEquals(List.of(SUCC), scripts());
    }

    @Test
    public void unityRequestWhileAnAdIsShowingFails() {
        start();
        ADMgr.initThirdPartADSDK(2);
        idle();
        ADMgr.startShowAds(2, 1);
        // The second request arrives while the first ad is still showing. Its failure is sent
        // before idle lets the first ad finish, so FAIL comes first.
        ADMgr.startShowAds(2, 1);
        idle();
        assertEquals(List.of(FAIL, SUCC), scripts());
    }

    @Test
    public void unityNotReadyFailsOrGoesToAdmobAndStartsInitialisation() {
        start();
        assertFalse(UnityADMgr.checkCanShowInterstitialAd());
        UnityADMgr.getInstance().startShowAds(1);
        assertEquals(List.of(FAIL), scripts());

        // Through ADMgr, an unready Unity request is played by AdMob instead, and Unity
        // initialisation starts.
        ADMgr.startShowAds(2, 1);
        idle();
        assertEquals(1, logged("开始显示admob广告"));
        assertEquals(List.of(FAIL, SUCC), scripts());
        assertTrue(ADMgr.checkSDKHaveAd(2));
    }
}
