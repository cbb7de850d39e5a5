/*
 * Drives the levels list and the logo grid the way a player would. The first test goes from the
 * menu to the list, checks the locked and open rows, and opens the first grid to read its logos.
 * The second test solves questions, passes each result back to the grid, and follows the new score
 * into the list, where it opens Level 2. Both tests rely on the seeded data: three levels, with
 * Level 2 needing 3 points.
 */
package com.alvaza.logo.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LevelsTest extends AppTest {

	static View row(LevelActivity levels, int row) {
		return ((ViewGroup) levels.findViewById(R.id.level_container)).getChildAt(row);
	}

	/**
	 * populateItems runs on every call, so the child views come from the grid's current data,
	 * including after a reload.
	 */
	static View logo(LevelsLogosActivity grid, int position, int id) {
		GridView gv = (GridView) grid.findViewById(R.id.gridview);
		shadowOf(gv).populateItems();
		return gv.getChildAt(position).findViewById(id);
	}

	@Test
	public void levelsAreListedWithTheLockedOnesAndOpenTheirGrid() throws Exception {
		MainActivity menu = start(MainActivity.class, null).get();
		menu.findViewById(R.id.start).performClick();
		final LevelActivity levels = next(menu, LevelActivity.class);
		waitUntil(new Condition() {
			public boolean met() {
				// Waits for exactly three rows, one per seeded level.
				return ((ViewGroup) levels.findViewById(R.id.level_container)).getChildCount() == 3;
			}
		});
		assertEquals("Levels", text(levels, R.id.title));
		// Nothing is solved yet, so the total score is 0.
		assertEquals("Score: 0", text(levels, R.id.subtitle));
		assertNotNull(row(levels, 0).findViewById(R.id.score_bar));
		// A locked row uses the locked layout, which has no progress bar.
		assertNull(row(levels, 1).findViewById(R.id.score_bar));
		assertEquals("Score: 8 needed", ((TextView) row(levels, 2).findViewById(R.id.score)).getText().toString());
		row(levels, 1).performClick();
		assertEquals("Level 2 is locked: 3 points needed", ShadowToast.getTextOfLatestToast());
		// A locked row only shows a toast and starts nothing.
		assertNull(shadowOf(levels).getNextStartedActivity());

		LevelsLogosActivity grid = grid(levels, 0);
		Bundle info = grid.getIntent().getBundleExtra("info");
		// The bundle's level is the row's _id, which is 1 for the first row.
		assertEquals(1, info.getInt("level"));
		assertEquals("Level 1", text(grid, R.id.title));
		assertEquals("Score: 0", text(grid, R.id.subtitle));
		assertEquals(3, ((GridView) grid.findViewById(R.id.gridview)).getAdapter().getCount());
		// An unsolved logo keeps its done mark hidden and shows the false variant of its score
		// image.
		assertEquals(View.INVISIBLE, logo(grid, 0, R.id.done).getVisibility());
		assertEquals(R.drawable.logo_score_1_false,
				shadowOf(((ImageView) logo(grid, 0, R.id.score)).getDrawable()).getCreatedFromResId());
		assertNotNull(((ImageView) logo(grid, 0, R.id.logo)).getDrawable());
		grid.findViewById(R.id.back_button).performClick();
		assertTrue(grid.isFinishing());
	}

	@Test
	public void scoreComesBackToTheGridAndOpensTheNextLevel() throws Exception {
		LevelActivity levels = levels();
		LevelsLogosActivity grid = grid(levels, 0);
		QuestionActivity question = question(grid, 0);
		// CIRCLE is worth 1 point.
		type(question, "CIRCLE", true);
		question.findViewById(R.id.back_button).performClick();
		// Passes the question screen's result intent back to the grid, as the system would when
		// the question screen finishes.
		shadowOf(grid).receiveResult(shadowOf(grid).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				shadowOf(question).getResultIntent());
		assertEquals("Score: 1", text(grid, R.id.subtitle));
		// Idling lets the grid reload, so its items show the solved logo.
		idle();
		assertEquals(View.VISIBLE, logo(grid, 0, R.id.done).getVisibility());
		assertEquals(R.drawable.logo_score_1_true,
				shadowOf(((ImageView) logo(grid, 0, R.id.score)).getDrawable()).getCreatedFromResId());

		question = question(grid, 1);
		type(question, "GREENSQUARE", true);
		idle();
		// GREEN SQUARE adds 2, so the total is 3. That meets Level 2's requirement of 3, and its
		// row switches to the open layout.
		assertEquals("Score: 3", text(levels, R.id.subtitle));
		assertNotNull(row(levels, 1).findViewById(R.id.score_bar));
		// Two of Level 1's three questions are now solved.
		assertEquals("2/3", ((TextView) row(levels, 0).findViewById(R.id.progress)).getText().toString());

		// The grid keeps the new total when it is made anew, as on a rotation.
		shadowOf(grid).receiveResult(shadowOf(grid).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().putExtra("score", 2));
		// A result carrying 2 leaves the subtitle at the total of 3.
		assertEquals("Score: 3", text(grid, R.id.subtitle));
		assertEquals("Score: 3", text(controllerOf(grid).recreate().get(), R.id.subtitle));
	}
}
