package com.alvaza.logo.quiz;

import android.os.Bundle;
import android.view.View;

import com.tapjoy.TapjoyConnect;

/**
 * Get hints: the Tapjoy offer wall. Points earned there become hints through MainActivity's
 * earned-points notifier.
 */
public class AddActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add);
		loadAdd();
		loadTitle(getString(R.string.get_hints));
		loadSubtitle(getString(R.string.hints), myPrefs.getHints());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Coming back from the offer wall: the earned points are credited, then the header shows them.
		checkTapJoyPoints();
	}

	@Override
	public void getUpdatePoints(String currencyName, int pointTotal) {
		showScoreOrHints();
	}

	public void doClick(View view) {
		playClick();
		if (view.getId() == R.id.tapjoy)
			TapjoyConnect.getTapjoyConnectInstance().showOffers();
	}
}
