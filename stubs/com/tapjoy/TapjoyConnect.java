// Stand-in for Tapjoy's SDK: connecting succeeds without a network, the offer wall opens nothing,
// and no points are earned unless a test's own call awards them.
package com.tapjoy;

import android.content.Context;
import android.util.Log;

import java.util.Hashtable;

public class TapjoyConnect {
	private static TapjoyConnect instance;
	private TapjoyEarnedPointsNotifier earnedPointsNotifier;
	private int points;
	private int reportedPoints;

	public static void requestTapjoyConnect(Context context, String appID, String secretKey,
			Hashtable<String, String> flags, TapjoyConnectNotifier notifier) {
		if (instance == null)
			instance = new TapjoyConnect();
		notifier.connectSuccess();
	}

	public static TapjoyConnect getTapjoyConnectInstance() {
		return instance;
	}

	public void setEarnedPointsNotifier(TapjoyEarnedPointsNotifier notifier) {
		earnedPointsNotifier = notifier;
	}

	/** Points awarded since the last call reach the earned-points notifier once. */
	public void getTapPoints(TapjoyNotifier notifier) {
		if (points > reportedPoints && earnedPointsNotifier != null) {
			earnedPointsNotifier.earnedTapPoints(points - reportedPoints);
			reportedPoints = points;
		}
		notifier.getUpdatePoints("points", points);
	}

	public void showOffers() {
		Log.i("TapjoyConnect", "showOffers: no offer wall without Tapjoy's server");
	}

	/** Only a test's own call awards points. */
	public void awardTapPoints(int amount) {
		points += amount;
	}
}
