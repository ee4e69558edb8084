// Stand-in for Firebase Analytics: no analytics service here; each event logged is kept with its
// parameters.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance = null;

    /** The events logged, in order: each name with its parameters. */
    public final List<Pair<String, Bundle>> events = new ArrayList<>();

    public static FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        // Event names are not checked here, unlike Firebase.
        events.add(Pair.create(name, params));
    }
}
