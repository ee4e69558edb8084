// Stand-in for Play Games' entry point (Games): the leaderboards of a signed-in player.
package com.google.android.gms.games;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class Games {
    public static LeaderboardsClient getLeaderboardsClient(Context context, GoogleSignInAccount account) {
        // The account is ignored; all clients share one set of scores.
        return new LeaderboardsClient();
    }
}
