/*
 * Checks the menu's buttons and what each one leads to. The tests cover navigation with click
 * sounds, the exit dialog, signing in and out with the leaderboard, the image ad button's one-time
 * hint reward on both the menu and the grid, and Tapjoy points becoming hints. Starting hints are
 * 20, so each reward shows as a difference from 20. The ad singleton is shared across tests, which
 * is why it is cleared after each one.
 */
package com.alvaza.logo.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.calmedex.imagebuttonadd.LogoAdUtils;
import com.tapjoy.TapjoyConnect;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;


public class MenuTest extends AppTest {

	@After
	public void noAd() {
		// An empty link with no image leaves the next test with no ad button.
		LogoAdUtils.getInstance().setAd("", null);
	}

	MainActivity menu() {
		return start(MainActivity.class, null).get();
	}

	@Test
	public void menuOpensEachScreenAndBackAsksToExit() throws Exception {
		MainActivity menu = menu();
		menu.findViewById(R.id.start).performClick();
		next(menu, LevelActivity.class);
		// The click sound of the first button press is recorded by the shadow sound pool.
		assertTrue(played(menu, R.raw.button_click));
		menu.findViewById(R.id.settings).performClick();
		next(menu, SettingsActivity.class);
		menu.findViewById(R.id.hints).performClick();
		next(menu, AddActivity.class);

		menu.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Where Cancel sits depends on the dialog's button layout, so its position is found from
		// the button text.
		View cancel = text(dialog, AlertDialog.BUTTON_POSITIVE).equals("Cancel")
				? dialog.getButton(AlertDialog.BUTTON_POSITIVE) : dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
		cancel.performClick();
		idle();
		// Cancel keeps the menu open; only Exit finishes it.
		assertFalse(menu.isFinishing());
		menu.onBackPressed();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		(text(dialog, AlertDialog.BUTTON_POSITIVE).equals("Exit") ? dialog.getButton(AlertDialog.BUTTON_POSITIVE)
				: dialog.getButton(AlertDialog.BUTTON_NEUTRAL)).performClick();
		idle();
		assertTrue(menu.isFinishing());
	}

	static String text(AlertDialog dialog, int button) {
		return dialog.getButton(button).getText().toString();
	}

	@Test
	public void signInAndOut() {
		MainActivity menu = menu();
		menu.findViewById(R.id.leader_container).performClick();
		assertEquals(menu.getString(R.string.leaderboards_not_available), ShadowToast.getTextOfLatestToast());
		menu.findViewById(R.id.sign_in_container).performClick();
		// Idling lets the connect callback run, and that callback switches the label to "Sign
		// out".
		idle();
		assertEquals("Sign out", text(menu, R.id.sign_in_text));
		menu.findViewById(R.id.leader_container).performClick();
		// Signed in, the leaderboard button launches Play games' leaderboard intent instead of a
		// toast.
		assertEquals("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES",
				shadowOf(menu).getNextStartedActivity().getAction());
		menu.findViewById(R.id.sign_in_container).performClick();
		assertEquals("Sign in", text(menu, R.id.sign_in_text));
		assertEquals(menu.getString(R.string.signed_out), ShadowToast.getTextOfLatestToast());
		assertFalse(menu.isSignedIn());
	}

	@Test
	public void adButtonOpensItsLinkAndRewardsOnce() throws Exception {
		// A link and a bitmap together make the ad button visible.
		LogoAdUtils.getInstance().setAd("http://apps.example/menu", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		ActivityController<MainActivity> controller = start(MainActivity.class, null);
		MainActivity menu = controller.get();
		idle();
		View ad = menu.findViewById(R.id.add);
		assertEquals(View.VISIBLE, ad.getVisibility());
		ad.performClick();
		Intent link = shadowOf(menu).getNextStartedActivity();
		assertEquals("http://apps.example/menu", link.getDataString());
		// Returning from the link with result code 0 still earns the reward.
		shadowOf(menu).receiveResult(link, 0, null);
		// The reward arrives only after the main looper runs its delayed work.
		idleFor(300);
		// 20 starting hints plus 5.
		assertEquals(25, prefs().getHints());
		assertNotNull(menu.getSupportFragmentManager().findFragmentByTag("hintsfragment"));
		assertEquals(View.INVISIBLE, ad.getVisibility());
		assertTrue(ShadowLog.getLogsForTag("EasyTracker").get(0).msg.contains("imageadd_menu"));
		// A second return from the same ad adds nothing.
		shadowOf(menu).receiveResult(link, 0, null);
		idleFor(300);
		assertEquals(25, prefs().getHints());
		controller.pause().resume();
		// Resuming does not bring the used button back.
		assertEquals(View.INVISIBLE, ad.getVisibility());

		// The logo grid has an ad button of its own.
		LogoAdUtils.getInstance().setAd("http://apps.example/grid", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		LevelsLogosActivity grid = grid(levels(), 0);
		ad = grid.findViewById(R.id.levelslogos_add);
		assertEquals(View.VISIBLE, ad.getVisibility());
		ad.performClick();
		shadowOf(grid).receiveResult(shadowOf(grid).getNextStartedActivity(), 0, null);
		idleFor(300);
		// The grid's button adds another 5 (25 to 30), and afterwards it is GONE rather than
		// INVISIBLE.
		assertEquals(30, prefs().getHints());
		assertEquals(View.GONE, ad.getVisibility());
		assertTrue(ShadowLog.getLogsForTag("EasyTracker").get(1).msg.contains("imageadd_levelslogos"));
	}

	@Test
	public void getHintsOpensTheOfferWallAndEarnedPointsBecomeHintsOnce() {
		ActivityController<MainActivity> controller = start(MainActivity.class, null);
		controller.get().findViewById(R.id.hints).performClick();
		AddActivity add = next(controller.get(), AddActivity.class);
		// The header starts from the stored 20 hints.
		assertEquals("Hints: 20", text(add, R.id.subtitle));
		add.findViewById(R.id.tapjoy).performClick();
		assertTrue(ShadowLog.getLogsForTag("TapjoyConnect").get(0).msg.startsWith("showOffers"));

		TapjoyConnect.getTapjoyConnectInstance().awardTapPoints(7);
		// On resume the screen checks Tapjoy points, and the 7 awarded points become 27 hints.
		controllerOf(add).pause().resume();
		assertEquals("Hints: 27", text(add, R.id.subtitle));
		controller.pause().resume();
		// Resuming the menu does not credit the same points a second time.
		assertEquals(27, prefs().getHints());
		// The next 3 points take the hints to 30.
		TapjoyConnect.getTapjoyConnectInstance().awardTapPoints(3);
		controllerOf(add).pause().resume();
		assertEquals("Hints: 30", text(add, R.id.subtitle));
		assertEquals(30, prefs().getHints());
	}
}
