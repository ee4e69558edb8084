package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.games.LeaderboardsClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.metadata.MetaData;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/** Starts the app as Android does, each test in the state of a new process, and reads what the script was told. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    // The classes that keep state in statics, which outlive a test in Robolectric's sandbox.
    private static final Class<?>[] STATEFUL = {
            SDKWrapper.class, SDKMgr.class, PayMgr.class, ADMgr.class, AdmobMgr.class, UnityADMgr.class,
            com.google.android.gms.ads.MobileAds.class, com.google.android.gms.ads.rewarded.RewardedAd.class, UnityAds.class, MetaData.class,
            com.android.billingclient.api.BillingClient.class, com.google.android.gms.auth.api.signin.GoogleSignIn.class,
            LeaderboardsClient.class, FirebaseAnalytics.class};

    @Before
    public void newProcess() throws Exception {
        for (Class<?> type : STATEFUL) {
            for (Field field : type.getDeclaredFields()) {
                // Instance fields die with their objects; only statics outlive a test.
                if (!Modifier.isStatic(field.getModifiers())) continue;
                field.setAccessible(true);
                Object value = field.get(null);
                // Reassignable statics get false, 0, "" or null. A non-final static of any other
                // primitive type, such as long, would make set throw on null. Final ones keep
                // their object, so collections and maps are cleared in place and other finals keep
                // their values.
                if (!Modifier.isFinal(field.getModifiers())) {
                    Class<?> kind = field.getType();
                    field.set(null, kind == boolean.class ? Boolean.FALSE
                            : kind == int.class ? (Object) 0 : kind == String.class ? "" : null);
                } else if (value instanceof Collection) {
                    ((Collection<?>) value).clear();
                } else if (value instanceof Map) {
                    ((Map<?, ?>) value).clear();
                }
            }
        }
    }

    protected static AppActivity start() {
        // setup takes the activity through create, start and resume, so onCreate and the SDK start
        // have run.
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    protected static void idle() {
        // Runs the tasks queued on the main looper and due now, such as the stubs' posted answers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The scripts that the engine was given, in order. */
    protected static List<String> scripts() {
        List<String> scripts = new ArrayList<>();
        // Keeps the order in which the scripts were logged, so tests can check their sequence.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    /** How many of the app's log lines start with the given text. */
    protected static long logged(String start) {
        // "jswrapper" is SDKWrapper's log tag. Matching is by prefix, so a message may go on after
        // the given text.
        return ShadowLog.getLogsForTag("jswrapper").stream().filter(item -> item.msg.startsWith(start)).count();
    }
}
