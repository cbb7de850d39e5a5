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

	public void doClick(View view) {
		playClick();
		if (view.getId() == R.id.tapjoy)
			TapjoyConnect.getTapjoyConnectInstance().showOffers();
	}
}
