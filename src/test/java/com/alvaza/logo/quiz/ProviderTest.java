/*
 * Exercises the content provider through a ContentResolver against its seeded data: nine
 * questions, three levels, and answer 2 named GREEN SQUARE. It covers queries by table path and by
 * id path, a states insert, the question-answer join, score updates read back through the score
 * total, deletes by selection and by id, the MIME type of a table, and the
 * IllegalArgumentException raised for an unknown path and for an insert into levels.
 */
package com.alvaza.logo.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.alvaza.logo.quiz.provider.InfoMetaData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ProviderTest extends AppTest {
	final ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();

	/**
	 * Closes the cursor after counting, so the assertions can count inline.
	 */
	static int count(Cursor c) {
		int n = c.getCount();
		c.close();
		return n;
	}

	@Test
	public void queriesInsertsUpdatesAndDeletesByUri() {
		assertEquals(9, count(query(InfoMetaData.QuestionsTableMetaData.CONTENT_URI, new String[] { "_id" }, null)));
		// A numeric segment after the table path selects a single row by _id.
		assertEquals(1, count(query(Uri.withAppendedPath(InfoMetaData.QuestionsTableMetaData.CONTENT_URI, "3"),
				new String[] { "_id" }, null)));
		Cursor answer = query(Uri.withAppendedPath(InfoMetaData.AnswersTableMetaData.CONTENT_URI, "2"), new String[] { "name" }, null);
		answer.moveToFirst();
		assertEquals("GREEN SQUARE", answer.getString(0));
		answer.close();
		assertEquals(3, count(query(InfoMetaData.LevelTableMetaData.CONTENT_URI, new String[] { "name" }, null)));

		ContentValues state = new ContentValues();
		state.put("question", 4);
		state.put("state", "[]");
		// The states table starts empty, so the first insert gets id 1.
		Uri row = cr.insert(InfoMetaData.StatesTableMetaData.CONTENT_URI, state);
		assertEquals("content://com.alvaza.logo.quiz.provider.Info/states/1", row.toString());
		Cursor joined = cr.query(InfoMetaData.QuestionsTableMetaData.ANSWER_URI, null, "questions._id=? AND questions.level=?",
				new String[] { "4", "2" }, "questions._id ASC LIMIT 1");
		joined.moveToFirst();
		// In the joined row, column 4 holds the answer name and column 7 the saved state.
		assertEquals("DIAMOND", joined.getString(4));
		assertEquals("[]", joined.getString(7));
		joined.close();
		assertEquals(1, count(query(InfoMetaData.StatesTableMetaData.CONTENT_URI, new String[] { "state" }, null)));

		ContentValues score = new ContentValues();
		score.put("score", 5);
		// Updates can select rows either by an id path or by a plain selection; each call here
		// changes one row.
		assertEquals(1, cr.update(Uri.withAppendedPath(InfoMetaData.LevelTableMetaData.CONTENT_URI, "2"), score, null, null));
		score.put("score", 2);
		assertEquals(1, cr.update(InfoMetaData.LevelTableMetaData.CONTENT_URI, score, "_id=?", new String[] { "1" }));
		Cursor total = query(InfoMetaData.LevelTableMetaData.SCORE_URI, null, null);
		total.moveToFirst();
		// The score path returns the sum of the level scores: 5 for level 2 plus 2 for level 1
		// makes 7.
		assertEquals(7, total.getInt(0));
		total.close();

		// Deletes work by selection or by id path, removing the state inserted above and answer 9.
		assertEquals(1, cr.delete(InfoMetaData.StatesTableMetaData.CONTENT_URI, "question=?", new String[] { "4" }));
		assertEquals(1, cr.delete(Uri.withAppendedPath(InfoMetaData.AnswersTableMetaData.CONTENT_URI, "9"), null, null));
		assertEquals(InfoMetaData.StatesTableMetaData.CONTENT_TYPE, cr.getType(InfoMetaData.StatesTableMetaData.CONTENT_URI));
	}

	@Test
	public void unknownUrisAndLevelInsertsAreRefused() {
		try {
			query(Uri.parse("content://com.alvaza.logo.quiz.provider.Info/players"), null, null);
			fail();
		} catch (IllegalArgumentException expected) {
			// The message names the URI that failed to match.
			assertEquals("Unknown URI content://com.alvaza.logo.quiz.provider.Info/players", expected.getMessage());
		}
		try {
			// Even empty values are refused for the levels table.
			cr.insert(InfoMetaData.LevelTableMetaData.CONTENT_URI, new ContentValues());
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}
}
