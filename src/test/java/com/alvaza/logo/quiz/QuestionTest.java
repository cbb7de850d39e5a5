/*
 * Plays the question screen through its fragment. The tests type with the letter keyboard and use
 * the hints, then check the provider's status and state rows and the stored hint count. The seeded
 * Level 1 has CIRCLE (1 point), GREEN SQUARE (2 points) and TRIANGLE, and play starts with 20
 * hints. Hint costs follow from the asserted counts: Remove letters costs 1, Show a letter costs 2
 * and Show answer costs 6. Rewards are 3 hints for unlocking Level 2, 10 for completing Level 1,
 * and 1 for every eighth right answer.
 */
package com.alvaza.logo.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvaza.logo.quiz.provider.InfoMetaData;
import com.alvaza.logo.quiz.serialize.Key;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class QuestionTest extends AppTest {

	static View view(Activity question, int id) {
		return questionView((QuestionActivity) question).findViewById(id);
	}

	/**
	 * The query selects by _id and reads the status of that one row: 1 once the question is
	 * solved, 0 before.
	 */
	static int status(long id) {
		Cursor c = query(InfoMetaData.QuestionsTableMetaData.CONTENT_URI, new String[] { "status" }, "_id=" + id);
		c.moveToFirst();
		int status = c.getInt(0);
		c.close();
		return status;
	}

	/** Taps Next on a solved question and waits for the next one. */
	static void nextQuestion(QuestionActivity question, long fromId) throws InterruptedException {
		view(question, R.id.next_button).performClick();
		waitForQuestion(question, fromId);
	}

	/** Taps a hint, then OK in its confirmation. */
	static void hint(QuestionActivity question, int id) {
		view(question, id).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** The letters that the board still lacks, in cell order. */
	static String missing(QuestionActivity question, String answer) {
		// Assumes the board has no spaces and matches the answer letter for letter. Board "C_R___"
		// with answer CIRCLE gives "ICLE".
		String board = answered(question);
		StringBuilder letters = new StringBuilder();
		for (int i = 0; i < board.length(); i++)
			if (board.charAt(i) == '_')
				letters.append(answer.charAt(i));
		return letters.toString();
	}

	/** How many cells hold a letter placed by Show a letter, drawn green in its own cell. */
	static int shownLetters(QuestionActivity question) {
		int shown = 0;
		for (View cell : cells(question))
			if (letter(cell).length() > 0 && letter(cell).getCurrentTextColor() == Color.GREEN)
				shown++;
		return shown;
	}

	@Test
	public void rightAnswerIsSolvedAndScored() throws Exception {
		// Row 0 and logo 0 open question 1, CIRCLE.
		QuestionActivity question = question(0, 0);
		assertEquals("______", answered(question));
		type(question, "CIRCLE", true);
		assertEquals("CIRCLE", answered(question));
		assertTrue(played(question, R.raw.correct));
		assertEquals(View.VISIBLE, view(question, R.id.done).getVisibility());
		// A solved question hides its keyboard and shows the done mark and the points it earned.
		assertEquals(View.GONE, view(question, R.id.answer_keyboard).getVisibility());
		assertEquals("+1 points", ((TextView) view(question, R.id.pointstext)).getText().toString());
		assertEquals(1, status(1));
		Cursor score = query(InfoMetaData.LevelTableMetaData.SCORE_URI, null, null);
		score.moveToFirst();
		assertEquals(1, score.getInt(0));
		score.close();
	}

	@Test
	public void wrongAnswerTurnsRedAndLettersGoBack() throws Exception {
		QuestionActivity question = question(0, 0);
		type(question, "CI", true);
		List<View> cells = cells(question);
		// Tapping a filled cell empties it and returns its letter to the keyboard.
		cells.get(0).performClick();
		assertEquals("_I____", answered(question));
		type(question, "C", true);
		assertEquals("CI____", answered(question));

		// Filling the remaining cells with fillers makes the answer wrong: red letters, vibration
		// and the wrong sound, and the question stays unsolved.
		typeWrong(question);
		assertEquals(View.VISIBLE, view(question, R.id.wrong).getVisibility());
		assertEquals(Color.RED, letter(cells.get(0)).getCurrentTextColor());
		assertTrue(shadowOf((Vibrator) question.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
		assertTrue(played(question, R.raw.wrong));
		assertEquals(0, status(1));

		// Emptying any cell clears the wrong state and draws the letters white again.
		cells.get(5).performClick();
		assertEquals(View.GONE, view(question, R.id.wrong).getVisibility());
		assertEquals(Color.WHITE, letter(cells.get(0)).getCurrentTextColor());
		assertEquals("CI", answered(question).substring(0, 2));
		assertTrue(answered(question).endsWith("_"));
		// Reset empties every cell and shows every key again.
		view(question, R.id.reset_button).performClick();
		assertEquals("______", answered(question));
		for (View key : keys(question))
			assertEquals(View.VISIBLE, key.getVisibility());
	}

	@Test
	public void nextPrevAndCloseMoveThroughTheLevel() throws Exception {
		QuestionActivity question = question(0, 0);
		type(question, "CIRCLE", true);
		// The first question of a level has no Previous button.
		assertEquals(View.INVISIBLE, view(question, R.id.prev_button).getVisibility());
		nextQuestion(question, 1);
		assertEquals("___________", answered(question));
		type(question, "GREENSQUARE", true);
		assertEquals(View.VISIBLE, view(question, R.id.prev_button).getVisibility());
		view(question, R.id.prev_button).performClick();
		// Waits for a question other than 2, which brings back question 1.
		waitForQuestion(question, 2);
		assertEquals("CIRCLE", answered(question));
		view(question, R.id.close_button).performClick();
		assertTrue(question.isFinishing());
		// The result carries the points earned, 1 for CIRCLE plus 2 for GREEN SQUARE.
		assertEquals(3, shadowOf(question).getResultIntent().getIntExtra("score", 0));
	}

	@Test
	public void hintsCostHintsAndRunOut() throws Exception {
		QuestionActivity question = question(0, 0);
		hint(question, R.id.remove_letter);
		hint(question, R.id.remove_letter);
		// Two uses of Remove letters at 1 hint each take 20 down to 18.
		assertEquals(18, prefs().getHints());
		assertEquals("Hints: 18", text(question, R.id.subtitle));
		int hidden = 0;
		for (View key : keys(question))
			if (key.getVisibility() != View.VISIBLE) {
				hidden++;
				assertFalse(((Key) key.getTag()).correct);
			}
		// Each use hides one filler key, and no answer key is hidden.
		assertEquals(2, hidden);
		assertEquals(R.drawable.hints_remove_letter_used,
				shadowOf(((ImageView) view(question, R.id.remove_letter)).getDrawable()).getCreatedFromResId());
		view(question, R.id.remove_letter).performClick();
		// After its two uses the hint shows its used image and refuses a third use.
		assertEquals("No longer available.", ShadowToast.getTextOfLatestToast());

		hint(question, R.id.answer_letter);
		// Show a letter costs 2 (18 to 16) and fills exactly one cell.
		assertEquals(16, prefs().getHints());
		assertEquals(1, answered(question).replace("_", "").length());
		// With every answer letter on the board in a wrong order, Show a letter still moves one home.
		type(question, new StringBuilder(missing(question, "CIRCLE")).reverse().toString(), true);
		assertEquals(View.VISIBLE, view(question, R.id.wrong).getVisibility());
		hint(question, R.id.answer_letter);
		// A second Show a letter takes 14, and two cells are now green.
		assertEquals(14, prefs().getHints());
		assertEquals(2, shownLetters(question));
		hint(question, R.id.answer_all);
		// Show answer costs 6 (14 to 8) and solves the question.
		assertEquals(8, prefs().getHints());
		assertEquals("CIRCLE", answered(question));
		assertEquals(1, status(1));
	}

	@Test
	public void notEnoughHintsSendsThePlayerToGetHints() throws Exception {
		prefs().setHints(5);
		QuestionActivity question = question(0, 0);
		hint(question, R.id.answer_all);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Not enough hints."));
		// 5 hints are too few for Show answer's 6, so neither the hints nor the board change.
		assertEquals(5, prefs().getHints());
		assertEquals("______", answered(question));
	}

	@Test
	public void askAFriendOpensATwitterOrFacebookShare() throws Exception {
		QuestionActivity question = question(0, 0);
		view(question, R.id.ask_fb_tw).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		Intent tweet = shadowOf(question).getNextStartedActivity();
		// The shared text is URL-encoded into the tweet link and names the logo's page.
		assertEquals("https://www.twitter.com/intent/tweet?text=Who+knows+this+logo%3F+http%3A%2F%2Fwww.quiz-games.example%2Flogos%2Fcircle",
				tweet.getDataString());
		view(question, R.id.ask_fb_tw).performClick();
		// The neutral button picks the second share target instead of the positive one.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		idle();
		String share = shadowOf(question).getNextStartedActivity().getDataString();
		assertTrue(share.startsWith("https://m.facebook.com/login.php?app_id="));
		assertTrue(share.contains("circle.png"));
	}

	@Test
	public void partialAnswerIsSavedAndRestored() throws Exception {
		LevelsLogosActivity grid = grid(levels(), 0);
		QuestionActivity question = question(grid, 0);
		type(question, "CI", true);
		// Pausing saves the partial board, which the reopened screen reads back after every screen
		// has been closed.
		controllerOf(question).pause().resume();
		type(question, "R", true);
		hint(question, R.id.remove_letter);
		view(question, R.id.close_button).performClick();
		closeScreens();

		question = question(0, 0);
		assertEquals("CIR___", answered(question));
		int hidden = 0;
		for (View key : keys(question))
			hidden += key.getVisibility() == View.VISIBLE ? 0 : 1;
		// Three typed letters plus one removed filler make four hidden keys.
		assertEquals(4, hidden);
		type(question, "CLE", true);
		assertEquals(1, status(1));
		Cursor states = query(InfoMetaData.StatesTableMetaData.CONTENT_URI, new String[] { "state" }, null);
		// Solving the question deletes its saved state row.
		assertEquals(0, states.getCount());
		states.close();
	}

	@Test
	public void aTurnShowsTheSameQuestionWithItsLetters() throws Exception {
		QuestionActivity question = question(0, 1);
		type(question, "GRE", true);
		hint(question, R.id.answer_letter);
		String board = answered(question);
		// The second Show a letter is still waiting for OK when the screen turns.
		view(question, R.id.answer_letter).performClick();
		final Fragment before = question.getSupportFragmentManager().findFragmentById(R.id.questionContainer);
		ActivityController<?> controller = controllerOf(question);
		// The landscape qualifier together with configurationChange recreates the activity as a
		// rotation would.
		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange();
		final QuestionActivity turned = (QuestionActivity) controller.get();
		// The kept board counts the used Show a letter once, so one use is left.
		assertFalse(R.drawable.hints_answer_letter_used
				== shadowOf(((ImageView) view(turned, R.id.answer_letter)).getDrawable()).getCreatedFromResId());
		waitUntil(new Condition() {
			public boolean met() {
				Fragment shown = turned.getSupportFragmentManager().findFragmentById(R.id.questionContainer);
				return shown != null && shown != before && shown.getView() != null;
			}
		});
		assertEquals(board, answered(turned));
		assertTrue(board.startsWith("GRE"));
		// The confirmation that was open before the turn is answered here, on the turned screen.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		// Two uses of Show a letter at 2 each: 20 to 16.
		assertEquals(16, prefs().getHints());
		assertEquals(2, shownLetters(turned));
		type(turned, missing(turned, "GREENSQUARE"), true);
		assertEquals(1, status(2));
	}

	@Test
	public void rightAnswersUnlockTheNextLevelAndCompleteTheLevel() throws Exception {
		QuestionActivity question = question(0, 0);
		type(question, "CIRCLE", true);
		// A right answer by itself adds no hints.
		assertEquals(20, prefs().getHints());
		nextQuestion(question, 1);
		type(question, "GREENSQUARE", true);
		assertTrue(ShadowToast.showedToast("You've unlocked Level 2"));
		// Unlocking Level 2 adds 3: 20 to 23.
		assertEquals(23, prefs().getHints());
		nextQuestion(question, 2);
		type(question, "TRIANGLE", true);
		waitUntil(new Condition() {
			public boolean met() {
				return ShadowToast.showedToast("Completed Level 1");
			}
		});
		// Completing Level 1 adds 10: 23 to 33.
		assertEquals(33, prefs().getHints());
		assertEquals("Hints: 33", text(question, R.id.subtitle));

		// Opening a question of the completed level again grants nothing more.
		question(0, 1);
		idle();
		// Completion is rewarded only once.
		assertEquals(33, prefs().getHints());
	}

	@Test
	public void everyEighthRightAnswerGivesAFreeHint() throws Exception {
		// Starting the count at 6 means the second right answer is the eighth.
		prefs().setLogoCount(6);
		QuestionActivity question = question(0, 0);
		type(question, "CIRCLE", true);
		assertEquals(7, prefs().getLogoCount());
		assertEquals(20, prefs().getHints());
		nextQuestion(question, 1);
		type(question, "GREENSQUARE", true);
		assertTrue(ShadowToast.showedToast("You've earned a free hint!"));
		assertEquals(0, prefs().getLogoCount());
		// The count goes back to 0, and the hints become 20 plus 1 free hint plus 3 for the
		// unlock, 24.
		assertEquals(24, prefs().getHints());
	}

	@Test
	public void keyboardHoldsTheAnswerAndFillersInColumnsByLength() throws Exception {
		QuestionActivity question = question(0, 0);
		// CIRCLE's six letters plus fillers make 14 keys. Each answer key's correctPos points back
		// at its letter, and every position is marked exactly once.
		assertEquals(14, keys(question).size());
		StringBuilder letters = new StringBuilder("CIRCLE");
		for (View key : keys(question)) {
			Key k = (Key) key.getTag();
			assertEquals(String.valueOf(k.value), ((TextView) key.findViewById(R.id.text)).getText().toString());
			if (k.correct) {
				assertEquals(letters.charAt(k.correctPos), k.value);
				letters.setCharAt(k.correctPos, '*');
			}
		}
		assertEquals("******", letters.toString());
		type(question, "CIRCLE", true);
		nextQuestion(question, 1);
		assertEquals(16, keys(question).size());
		// GREEN SQUARE gets 16 keys and one answer row for each of its two words.
		assertEquals(2, ((ViewGroup) view(question, R.id.answear_container)).getChildCount());
	}

	@Test
	public void signedInRightAnswerSubmitsTheScore() throws Exception {
		MainActivity menu = start(MainActivity.class, null).get();
		menu.findViewById(R.id.sign_in_container).performClick();
		idle();
		QuestionActivity question = question(0, 2);
		type(question, "TRIANGLE", true);
		question.iGoogle.leaderBoardsClick();
		// After the right answer, the leaderboard intent carries the submitted score of 3.
		assertEquals(3, shadowOf(question).getNextStartedActivity().getLongExtra("score", 0));
		question.iGoogle.signOutClick();
	}
}
