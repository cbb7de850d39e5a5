// Stand-in for Google Play game services: no Google server. Signing in always succeeds and stays
// for the whole app; the leaderboard keeps each player's best score on this device.
package com.google.android.gms.games;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class GamesClient {
	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);
	}

	private static boolean signedIn;
	private static final Map<String, Long> bestScores = new HashMap<String, Long>();
	private final ConnectionCallbacks callbacks;

	public GamesClient(ConnectionCallbacks callbacks) {
		this.callbacks = callbacks;
	}

	public void connect() {
		signedIn = true;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callbacks.onConnected(null);
			}
		});
	}

	public boolean isConnected() {
		return signedIn;
	}

	public void signOut() {
		signedIn = false;
	}

	public void submitScore(String leaderboardId, long score) {
		Long best = bestScores.get(leaderboardId);
		if (best == null || score > best)
			bestScores.put(leaderboardId, score);
	}

	/** The leaderboard screen's intent, with the best score submitted to it. */
	public Intent getLeaderboardIntent(String leaderboardId) {
		Long best = bestScores.get(leaderboardId);
		return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES")
				.putExtra("com.google.android.gms.games.LEADERBOARD_ID", leaderboardId)
				.putExtra("score", best == null ? 0 : best);
	}
}
