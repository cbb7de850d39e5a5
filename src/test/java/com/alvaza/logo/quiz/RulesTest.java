/*
 * Checks several small rules in AppTest's environment. It covers the score art the logo grid picks
 * from difficulty and solved state, and how Preferences records app links it has seen. It also
 * checks which density string Utils reports under different device configurations, and that every
 * resource name resolves to the id declared in R.
 */
package com.alvaza.logo.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alvaza.logo.quiz.prefs.Preferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

public class RulesTest extends AppTest {

	@Test
	public void scoreArtFollowsDifficultyAndSolvedState() throws Exception {
		LevelsLogosActivity grid = grid(levels(), 0);
		LevelsLogosActivity.LogosAdapter adapter = grid.new LogosAdapter(grid, null, false);
		// The second argument is the solved state: 1 picks the "true" art and 0 the "false" art.
		// Difficulty 4 has no art and gives 0.
		assertEquals(R.drawable.logo_score_1_true, adapter.getScoreResource(1, 1));
		assertEquals(R.drawable.logo_score_2_true, adapter.getScoreResource(2, 1));
		assertEquals(R.drawable.logo_score_3_false, adapter.getScoreResource(3, 0));
		assertEquals(0, adapter.getScoreResource(4, 1));
	}

	@Test
	public void newAppIsRecordedOnlyByIsNewApp() {
		Preferences prefs = prefs();
		// peekNewApp only reports. isNewApp reports once and records the link, so both methods
		// return false for that link afterwards, while other links stay new.
		assertTrue(prefs.peekNewApp("http://apps.example/a"));
		assertTrue(prefs.peekNewApp("http://apps.example/a"));
		assertTrue(prefs.isNewApp("http://apps.example/a"));
		assertFalse(prefs.isNewApp("http://apps.example/a"));
		assertFalse(prefs.peekNewApp("http://apps.example/a"));
		assertTrue(prefs.peekNewApp("http://apps.example/b"));
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void dpiStringNamesTheDensity() {
		assertEquals("hdpi", Utils.getDpiString(RuntimeEnvironment.getApplication()));
	}

	@Test
	@Config(qualifiers = "xlarge-ldpi")
	public void dpiStringIsXhdpiOnTablets() {
		// An xlarge screen reports xhdpi even when its density is ldpi.
		assertEquals("xhdpi", Utils.getDpiString(RuntimeEnvironment.getApplication()));
	}

	@Test
	@Config(qualifiers = "tvdpi")
	public void dpiStringIsXhdpiForUnlistedDensities() {
		// tvdpi is not one of the named densities, so it falls back to xhdpi.
		assertEquals("xhdpi", Utils.getDpiString(RuntimeEnvironment.getApplication()));
	}

	@Test
	public void eachResourceHasTheIdOfRJava() throws Exception {
		for (Class<?> type : R.class.getClasses())
			for (Field field : type.getFields()) {
				int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(field.getName(),
						type.getSimpleName(), "com.alvaza.logo.quiz");
				// getIdentifier gives 0 for names with no matching resource, and those fields are
				// skipped.
				if (id != 0)
					assertEquals(type.getSimpleName() + "." + field.getName(), field.getInt(null), id);
			}
	}
}
