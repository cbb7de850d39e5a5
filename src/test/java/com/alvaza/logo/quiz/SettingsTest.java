/*
 * Drives SettingsActivity, reached through the main menu's settings button. Turning the sound and
 * vibration boxes off must persist and silence the button click, the wrong-answer sound and the
 * vibration. Progress seeded into the content provider and preferences must survive the reset
 * warning's negative button and be cleared by its positive one. The more-apps button must open the
 * app's store page. AppTest's helpers supply the activity starts, the sound and text checks, the
 * queries and looper idling.
 */
package com.alvaza.logo.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Vibrator;
import android.widget.CheckBox;

import com.alvaza.logo.quiz.provider.InfoMetaData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class SettingsTest extends AppTest {

	/**
	 * Opening settings from the menu button also checks the intent the menu sends. next() returns
	 * the activity that intent started.
	 */
	SettingsActivity settings() {
		MainActivity menu = start(MainActivity.class, null).get();
		menu.findViewById(R.id.settings).performClick();
		return next(menu, SettingsActivity.class);
	}

	@Test
	public void soundAndVibrationSwitchesAreSavedAndObeyed() throws Exception {
		SettingsActivity settings = settings();
		CheckBox sound = (CheckBox) settings.findViewById(R.id.sound);
		CheckBox vibrate = (CheckBox) settings.findViewById(R.id.vibrate);
		assertTrue(sound.isChecked() && vibrate.isChecked());
		sound.performClick();
		vibrate.performClick();
		assertFalse(prefs().isSoundEnabled());
		assertFalse(prefs().isVibrationEnabled());
		// A freshly started SettingsActivity must read the saved off state from preferences.
		assertFalse(((CheckBox) start(SettingsActivity.class, null).get().findViewById(R.id.sound)).isChecked());

		MainActivity menu = start(MainActivity.class, null).get();
		menu.findViewById(R.id.start).performClick();
		// With sound off, the menu's button click plays no sound.
		assertFalse(played(menu, R.raw.button_click));
		QuestionActivity question = question(0, 0);
		typeWrong(question);
		assertFalse(played(question, R.raw.wrong));
		assertFalse(shadowOf((Vibrator) question.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
	}

	@Test
	public void resetClearsAllProgressAfterTheWarning() {
		ContentValues solved = new ContentValues();
		solved.put("status", 1);
		// A null selection marks every question solved.
		RuntimeEnvironment.getApplication().getContentResolver().update(InfoMetaData.QuestionsTableMetaData.CONTENT_URI, solved, null, null);
		ContentValues score = new ContentValues();
		score.put("score", 4);
		// Only the level row with _id 1 gets a score, so the subtitle should read "Score: 4".
		RuntimeEnvironment.getApplication().getContentResolver().update(InfoMetaData.LevelTableMetaData.CONTENT_URI, score, "_id=1", null);
		prefs().setHints(3);
		prefs().setLogoCount(5);

		SettingsActivity settings = settings();
		assertEquals("Score: 4", text(settings, R.id.subtitle));
		settings.findViewById(R.id.reset).performClick();
		// The warning dialog is queued on the main looper, so idling is needed before it can be
		// fetched.
		idle();
		AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
		warning.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		// Cancelling the warning leaves the 3 seeded hints in place.
		assertEquals(3, prefs().getHints());
		settings.findViewById(R.id.reset).performClick();
		idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();

		assertEquals("Score: 0", text(settings, R.id.subtitle));
		// After the confirmed reset, hints go back to 20, the logo count to 0, and the status=1
		// query below must find no solved question.
		assertEquals(20, prefs().getHints());
		assertEquals(0, prefs().getLogoCount());
		Cursor c = query(InfoMetaData.QuestionsTableMetaData.CONTENT_URI, new String[] { "_id" }, "status=1");
		assertEquals(0, c.getCount());
		c.close();
	}

	@Test
	public void moreAppsOpensTheStore() {
		SettingsActivity settings = settings();
		settings.findViewById(R.id.more_apps).performClick();
		Intent store = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.alvaza.logo.quiz", store.getDataString());
	}
}
