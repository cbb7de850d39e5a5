// Stand-in for Tapjoy's callback with the points earned since they were last asked for.
package com.tapjoy;

public interface TapjoyEarnedPointsNotifier {
	void earnedTapPoints(int amount);
}
