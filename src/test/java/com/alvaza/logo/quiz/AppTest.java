/*
 * Base for the Robolectric tests. Before each test it clears the provider's static context. Every
 * screen opened through start is recorded and torn down after the test in reverse order. The
 * navigation helpers open the levels list, a logo grid and a question screen in turn, each one
 * from the intent the previous screen actually launched. The readers turn the question fragment's
 * keyboard and answer cells into lists or a string such as "CI____". Loaders deliver off the main
 * thread, so every step that waits for data polls through waitUntil.
 */
package com.alvaza.logo.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.alvaza.logo.quiz.prefs.Preferences;
import com.alvaza.logo.quiz.provider.Info;
import com.alvaza.logo.quiz.serialize.Key;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadow.api.Shadow;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Starts the screens as the app joins them, and reads what the player sees. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	interface Condition {
		boolean met();
	}

	/**
	 * Filled only by start, and closeScreens walks it to shut the screens down.
	 */
	private final List<ActivityController<?>> screens = new ArrayList<ActivityController<?>>();

	@Before
	public void freshProvider() throws Exception {
		// The provider keeps its first context in a static field; each test has a new application.
		Field context = Info.class.getDeclaredField("mContext");
		context.setAccessible(true);
		// The field is static, so the receiver argument is null.
		context.set(null, null);
	}

	@After
	public void closeScreens() {
		// Newest screens are closed first. Screens that are already destroyed, for example because
		// the test finished them fully, are skipped.
		for (int i = screens.size() - 1; i >= 0; i--)
			if (!screens.get(i).get().isDestroyed())
				screens.get(i).pause().stop().destroy();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
	}

	/** Idles the main looper until the condition holds; loaders load on their own threads. */
	static void waitUntil(Condition condition) throws InterruptedException {
		// Up to 500 rounds of idling plus a 10 ms sleep, roughly five seconds, before the
		// assertion fails.
		for (int i = 0; i < 500 && !condition.met(); i++) {
			idle();
			Thread.sleep(10);
		}
		assertTrue("timed out", condition.met());
	}

	<T extends Activity> ActivityController<T> start(Class<T> screen, Intent intent) {
		// setup drives the activity through create, start and resume, so its views exist when
		// start returns.
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
		screens.add(controller);
		return controller;
	}

	/**
	 * Returns null for an activity that was not opened through start.
	 */
	ActivityController<?> controllerOf(Activity screen) {
		for (ActivityController<?> controller : screens)
			if (controller.get() == screen)
				return controller;
		return null;
	}

	/** Starts the screen that the given one asked for, with the intent it built. */
	<T extends Activity> T next(Activity from, Class<T> screen) {
		// Reading the next started activity removes it from the shadow's queue, so each launch can
		// be followed only once; a different target class fails the assertion.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return start(screen, intent).get();
	}

	static Preferences prefs() {
		return new Preferences(RuntimeEnvironment.getApplication());
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static Cursor query(Uri uri, String[] projection, String selection) {
		return RuntimeEnvironment.getApplication().getContentResolver().query(uri, projection, selection, null, null);
	}

	static boolean played(BaseActivity screen, int sound) throws Exception {
		Field pool = BaseActivity.class.getDeclaredField("soundPool");
		pool.setAccessible(true);
		return ((ShadowSoundPool) Shadow.extract(pool.get(screen))).wasResourcePlayed(sound);
	}

	LevelActivity levels() throws InterruptedException {
		final LevelActivity levels = start(LevelActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				LevelActivity.class)).get();
		waitUntil(new Condition() {
			public boolean met() {
				// One row means the loader has delivered at least once.
				return ((ViewGroup) levels.findViewById(R.id.level_container)).getChildCount() > 0;
			}
		});
		return levels;
	}

	LevelsLogosActivity grid(LevelActivity levels, int row) throws InterruptedException {
		((ViewGroup) levels.findViewById(R.id.level_container)).getChildAt(row).performClick();
		final LevelsLogosActivity grid = next(levels, LevelsLogosActivity.class);
		final GridView gv = (GridView) grid.findViewById(R.id.gridview);
		waitUntil(new Condition() {
			public boolean met() {
				// A set adapter means the grid's data has arrived, and populateItems then creates
				// the child views that getChildAt reads.
				return gv.getAdapter() != null;
			}
		});
		shadowOf(gv).populateItems();
		return grid;
	}

	QuestionActivity question(LevelsLogosActivity grid, int position) throws InterruptedException {
		((GridView) grid.findViewById(R.id.gridview)).getChildAt(position).performClick();
		QuestionActivity question = next(grid, QuestionActivity.class);
		// Passing -1 accepts whatever question appears first, since no fragment id is -1.
		waitForQuestion(question, -1);
		return question;
	}

	QuestionActivity question(int level, int position) throws InterruptedException {
		return question(grid(levels(), level), position);
	}

	/** Waits until the question screen shows a question other than the one given (-1: any). */
	static void waitForQuestion(final FragmentActivity question, final long otherThanId) throws InterruptedException {
		waitUntil(new Condition() {
			public boolean met() {
				android.support.v4.app.Fragment f = question.getSupportFragmentManager().findFragmentById(R.id.questionContainer);
				// Compares the fragment's "id" argument, so after Next from question 1, passing 1
				// waits until a different question's fragment has a view.
				return f != null && f.getView() != null && f.getArguments().getLong("id") != otherThanId;
			}
		});
	}

	static View questionView(FragmentActivity question) {
		return question.getSupportFragmentManager().findFragmentById(R.id.questionContainer).getView();
	}

	/** The keys on the letter keyboard, row by row. */
	static List<View> keys(FragmentActivity question) {
		List<View> keys = new ArrayList<View>();
		ViewGroup board = (ViewGroup) questionView(question).findViewById(R.id.answer_keyboard);
		for (int r = 0; r < board.getChildCount(); r++)
			for (int c = 0; c < ((ViewGroup) board.getChildAt(r)).getChildCount(); c++)
				keys.add(((ViewGroup) board.getChildAt(r)).getChildAt(c));
		return keys;
	}

	/** The answer's letter cells, word by word: each holds its letter in a TextView. */
	static List<View> cells(FragmentActivity question) {
		List<View> cells = new ArrayList<View>();
		ViewGroup answer = (ViewGroup) questionView(question).findViewById(R.id.answear_container);
		for (int r = 0; r < answer.getChildCount(); r++)
			for (int c = 0; c < ((ViewGroup) answer.getChildAt(r)).getChildCount(); c++) {
				View cell = ((ViewGroup) answer.getChildAt(r)).getChildAt(c);
				// Children without an R.id.text view are left out, so the list holds letter cells
				// only.
				if (cell.findViewById(R.id.text) != null)
					cells.add(cell);
			}
		return cells;
	}

	static TextView letter(View cell) {
		return (TextView) cell.findViewById(R.id.text);
	}

	static String answered(FragmentActivity question) {
		StringBuilder sb = new StringBuilder();
		for (View cell : cells(question))
			sb.append(letter(cell).getText().length() == 0 ? "_" : letter(cell).getText());
		return sb.toString();
	}

	static void touch(View key) {
		// Keys are pressed with a full touch, ACTION_DOWN and then ACTION_UP, rather than with
		// performClick.
		key.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		key.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	/** Taps, for each letter, a visible key with that letter: an answer key when correct is true, else a filler. */
	static void type(FragmentActivity question, String letters, boolean correct) {
		for (char letter : letters.toCharArray())
			for (View key : keys(question)) {
				Key k = (Key) key.getTag();
				// Only a visible key whose value and correct flag both match is touched. The break
				// makes each letter cost exactly one tap, and a letter with no such key is skipped
				// without failing.
				if (key.getVisibility() == View.VISIBLE && k.value == letter && k.correct == correct) {
					touch(key);
					break;
				}
			}
	}

	/** Taps a filler key until every cell is filled. */
	static void typeWrong(FragmentActivity question) {
		// The key list is read once, and the board is checked again before each tap. For example,
		// "CI____" takes four filler taps, and the keys after that are not touched.
		for (View key : keys(question))
			if (!((Key) key.getTag()).correct && answered(question).contains("_"))
				touch(key);
	}
}
