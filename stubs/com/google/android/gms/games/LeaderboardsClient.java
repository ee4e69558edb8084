// Stand-in for Play Games' leaderboards: no game service here. Each leaderboard holds its best
// score; its screen is an Intent naming it.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class LeaderboardsClient {
    public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
    public static final String EXTRA_LEADERBOARD_ID = "leaderboardId";

    /** The best score submitted to each leaderboard, by its id. */
    public static final Map<String, Long> scores = new HashMap<>();

    public void submitScore(String leaderboardId, long score) {
        // Always keeps the higher score; Play Games can rank lower scores better.
        scores.merge(leaderboardId, score, Math::max);
    }

    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        return Tasks.forResult(new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId));
    }
}
