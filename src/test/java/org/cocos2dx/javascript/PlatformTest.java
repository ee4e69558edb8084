/*
 * Checks the SDKMgr platform calls after a full activity start: Google sign-in, leaderboards,
 * store rating, sharing, analytics, support mail, signature fingerprints, toasts and the network
 * callback. Started activities are read from the Robolectric activity shadow. chooser unwraps a
 * chooser intent after checking its title, which follows the system language.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Pair;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class PlatformTest extends AppTestCase {
    @Test
    public void startSignsInSilently() {
        AppActivity activity = start();
        // A successful silent sign-in leaves an account and starts no sign-in screen.
        assertNotNull(GoogleSignIn.getLastSignedInAccount(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void failedSilentSignInShowsThePrompt() {
        // The next silent sign-in fails, so start falls back to the interactive sign-in intent.
        GoogleSignIn.failNextSilentSignIn();
        AppActivity activity = start();
        assertNull(GoogleSignIn.getLastSignedInAccount(activity));
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void scoreReachesTheLeaderboard() throws Exception {
        AppActivity activity = start();
        // Called on the main thread, the score is submitted at once, without idle.
        SDKMgr.submitScore(1200, "board");
        assertEquals(Long.valueOf(1200), LeaderboardsClient.scores.get("board"));

        // From the game thread, a second call queued before the first has run keeps each its own arguments.
        Thread game = new Thread(() -> {
            SDKMgr.submitScore(1300, "board");
            SDKMgr.shareAppURL("https://example.com/game");
        });
        game.start();
        // join waits until both calls have been queued; idle then runs them on the main thread.
        game.join();
        idle();
        assertEquals(Long.valueOf(1300), LeaderboardsClient.scores.get("board"));
        assertEquals("https://example.com/game", chooser(activity, "Share the game").getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void signedOutScoreTriesSignInInstead() {
        GoogleSignIn.failNextSilentSignIn();
        AppActivity activity = start();
        SDKMgr.submitScore(1200, "board");
        idle();
        assertTrue(LeaderboardsClient.scores.isEmpty());
        // With no account, the score is not sent. Sign-in is tried instead, and that sign-in
        // succeeds, leaving an account.
        assertNotNull(GoogleSignIn.getLastSignedInAccount(activity));
    }

    @Test
    public void leaderboardScreenStartsForItsResult() {
        AppActivity activity = start();
        SDKMgr.showLeaderboard("board");
        idle();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(9004, started.requestCode);
        assertEquals("board", started.intent.getStringExtra(LeaderboardsClient.EXTRA_LEADERBOARD_ID));
    }

    @Test
    public void rateOpensTheGamePageInTheStore() {
        AppActivity activity = start();
        SDKMgr.appraiseApp("com.osramgame.xcrdmx");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.osramgame.xcrdmx", intent.getDataString());
        // com.android.vending is the Play Store package, so the page opens in the store rather
        // than in any app handling market links.
        assertEquals("com.android.vending", intent.getPackage());
    }

    @Test
    public void shareSendsTheUrlThroughAChooser() {
        AppActivity activity = start();
        SDKMgr.shareAppURL("https://example.com/game");
        Intent send = chooser(activity, "Share the game");
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("https://example.com/game", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void analyticsEventIsLoggedWithItsCount() {
        AppActivity activity = start();
        SDKMgr.appLogEvent("level_up", 3);
        Pair<String, Bundle> event = FirebaseAnalytics.getInstance(activity).events.get(0);
        assertEquals("level_up", event.first);
        // The count is stored in the bundle as a string, so 3 reads back as "3".
        assertEquals("3", event.second.getString("count"));
    }

    @Test
    public void supportMailGoesThroughAnEmailChooser() {
        AppActivity activity = start();
        SDKMgr.sendCustomerMsg();
        Intent mail = chooser(activity, "Choose an e-mail app");
        assertEquals("message/rfc822", mail.getType());
        assertArrayEquals(new String[] {"support@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("xcrdmx", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    @Config(qualifiers = "zh")
    public void chooserTitlesFollowTheOsLanguage() {
        AppActivity activity = start();
        SDKMgr.shareAppURL("https://example.com/game");
        chooser(activity, "分享游戏");
        SDKMgr.sendCustomerMsg();
        chooser(activity, "请选择邮件应用");
    }

    @Test
    public void signatureFingerprintsOfTheSigningCertificate() throws Exception {
        AppActivity activity = start();
        PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        // The package's only signature is the ASCII bytes of abc. Each expected value is therefore
        // the standard digest of abc in the colon-separated format.
        info.signatures = new Signature[] {new Signature("abc".getBytes(StandardCharsets.US_ASCII))};
        shadowOf(activity.getPackageManager()).installPackage(info);

        assertEquals("90:01:50:98:3C:D2:4F:B0:D6:96:3F:7D:28:E1:7F:72", SDKMgr.getAppSignInfo("MD5"));
        assertEquals("BA:78:16:BF:8F:01:CF:EA:41:41:40:DE:5D:AE:22:23:B0:03:61:A3:96:17:7A:9C:B4:10:FF:61:F2:00:15:AD",
                SDKMgr.getAppSignInfo("SHA256"));
        assertEquals("A9:99:3E:36:47:06:81:6A:BA:3E:25:71:78:50:C2:6C:9C:D0:D8:9D", SDKMgr.getAppSignInfo("SHA1"));
    }

    @Test
    public void toastShowsAfterTheDelay() throws Exception {
        start();
        long asked = System.currentTimeMillis();
        SDKMgr.getInstance().showToast("hello", 1);
        assertNull(ShadowToast.getLatestToast());
        // showToast waits its delay, here at least 1000 ms as the check below shows. The loop
        // idles the main looper every 20 ms, for up to 5 seconds, until a toast appears.
        while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() - asked < 5000) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(System.currentTimeMillis() - asked >= 1000);
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void networkChangeReachesTheScript() {
        AppActivity activity = start();
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The receiver's call reaches the script only after idle runs the queued work.
        idle();
        assertEquals(List.of("cc.netCallBackSystem();"), scripts());
    }

    /**
     * Takes the next started activity, checks that it is a chooser with the given title, and
     * returns the intent it wraps. Each call consumes one started activity, so calls must follow
     * the order the activities were started in.
     */
    private static Intent chooser(AppActivity activity, String title) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(title, chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }
}
