/*
 * Gives every screen the same setup. onCreate builds the preferences, the hint-gain dialog
 * fragment, three sounds in a SoundPool, and a GamesClient whose connect callback runs
 * onSignInSucceeded, a hook that subclasses override. The IGoogle object wraps that client, and
 * each of its calls checks isSignedIn before using it. loadTitle and loadSubtitle look up header
 * views, so they only work after the subclass has called setContentView. Tapjoy's connect and
 * points callbacks land here and are passed on to hooks such as onConnectSuccess and
 * getUpdatePoints, which do nothing unless a subclass overrides them.
 */
package com.alvaza.logo.quiz;

import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alvaza.logo.quiz.fragments.HintGainDialogFragment;
import com.alvaza.logo.quiz.prefs.Preferences;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.games.GamesClient;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyConnectNotifier;
import com.tapjoy.TapjoyNotifier;

/**
 * Base of every screen: preferences, header, sounds, banner, Tapjoy and Google Play game services.
 */
public class BaseActivity extends FragmentActivity implements TapjoyConnectNotifier, TapjoyNotifier {
	protected Preferences myPrefs;
	protected HintGainDialogFragment hintsFragments;
	protected ImageView ivBack;
	protected TextView tvTitle;
	protected IGoogle iGoogle;
	private GamesClient gamesClient;
	/**
	 * Set by subclasses through setScore; showScoreOrHints displays it whenever the remembered
	 * label is not the hints label.
	 */
	private int score;
	/**
	 * Null until loadSubtitle first runs, and showScoreOrHints draws nothing before then.
	 */
	private String subtitleLabel;
	private SoundPool soundPool;
	private int clickSound, correctSound, wrongSound;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		myPrefs = new Preferences(this);
		hintsFragments = HintGainDialogFragment.newInstance(0);
		// At most two sounds play at once; each load returns the sound id that play takes later.
		soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
		clickSound = soundPool.load(this, R.raw.button_click, 1);
		correctSound = soundPool.load(this, R.raw.correct, 1);
		wrongSound = soundPool.load(this, R.raw.wrong, 1);
		// Connecting through signInClick ends in onSignInSucceeded once the client reports that it
		// is connected.
		gamesClient = new GamesClient(new GamesClient.ConnectionCallbacks() {
			@Override
			public void onConnected(Bundle connectionHint) {
				onSignInSucceeded();
			}
		});
		iGoogle = new IGoogle() {
			@Override
			public void signInClick() {
				gamesClient.connect();
			}

			@Override
			public void signOutClick() {
				gamesClient.signOut();
			}

			@Override
			public void leaderBoardsClick() {
				// With no connection a toast is shown instead of the leaderboard screen.
				if (isSignedIn())
					startActivity(gamesClient.getLeaderboardIntent(getString(R.string.leadeboard_id)));
				else
					Toast.makeText(BaseActivity.this, R.string.leaderboards_not_available, Toast.LENGTH_LONG).show();
			}

			@Override
			public void shareClick(int score) {
				// When not connected the score is dropped silently; nothing is queued for later.
				if (isSignedIn())
					gamesClient.submitScore(getString(R.string.leadeboard_id), score);
			}
		};
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Like Play game services, a player who signed in stays signed in on every screen.
		if (isSignedIn())
			onSignInSucceeded();
	}

	@Override
	protected void onDestroy() {
		// The pool is released before super.onDestroy, so no sound can play after the screen has
		// gone.
		soundPool.release();
		super.onDestroy();
	}

	public boolean isSignedIn() {
		return gamesClient.isConnected();
	}

	public void onSignInSucceeded() {
	}

	protected void loadTitle(String title) {
		ivBack = (ImageView) findViewById(R.id.back_button);
		tvTitle = (TextView) findViewById(R.id.title);
		tvTitle.setText(title);
		ivBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				playClick();
				finish();
			}
		});
	}

	protected void loadSubtitle(String label, int value) {
		subtitleLabel = label;
		((TextView) findViewById(R.id.subtitle)).setText(label + " " + value);
	}

	/**
	 * Shows the header's second line again with the current hints or score.
	 */
	protected void showScoreOrHints() {
		// The label itself picks the value: if it equals the hints string, the value comes from
		// the preferences (hints 20 gives "Hints: 20"); any other label shows the score field.
		if (subtitleLabel != null)
			loadSubtitle(subtitleLabel, subtitleLabel.equals(getString(R.string.hints)) ? myPrefs.getHints() : getScore());
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getScore() {
		return score;
	}

	public void playClick() {
		play(clickSound);
	}

	public void playCorrect() {
		play(correctSound);
	}

	public void playWrong() {
		play(wrongSound);
	}

	private void play(int sound) {
		// Volume 1 on both channels, priority 0, no loop, normal rate; if sound is turned off in
		// the preferences, nothing plays.
		if (myPrefs.isSoundEnabled())
			soundPool.play(sound, 1, 1, 0, 0, 1);
	}

	protected void loadAdd() {
		((AdView) findViewById(R.id.adView)).loadAd(new AdRequest.Builder().build());
	}

	protected void connectTapJoy() {
		TapjoyConnect.requestTapjoyConnect(getApplicationContext(), "YOUR_TAPJOY_APP_ID", "YOUR_TAPJOY_SECRET_KEY", null, this);
	}

	/**
	 * Points earned since the last check reach the earned-points notifier that onConnectSuccess sets.
	 */
	protected void checkTapJoyPoints() {
		// This activity is passed as the notifier, so the result comes back to getUpdatePoints, or
		// to getUpdatePointsFailed on an error.
		TapjoyConnect.getTapjoyConnectInstance().getTapPoints(this);
	}

	/**
	 * Empty hook. connectSuccess calls it, so a subclass can react to a Tapjoy connection without
	 * implementing the notifier itself.
	 */
	public void onConnectSuccess() {
	}

	@Override
	public void connectSuccess() {
		onConnectSuccess();
	}

	@Override
	public void connectFail() {
	}

	/**
	 * Empty here. AddActivity overrides it to redraw its header.
	 */
	@Override
	public void getUpdatePoints(String currencyName, int pointTotal) {
	}

	@Override
	public void getUpdatePointsFailed(String error) {
	}
}
