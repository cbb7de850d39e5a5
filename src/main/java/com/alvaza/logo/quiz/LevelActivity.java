/*
 * Builds the level list from a loader on the levels table. Each delivered cursor is read twice:
 * the first pass adds up the score column into the total score, and the second pass makes one row
 * per level. A level counts as locked when its required score is above that total. An open row
 * shows the level's solved count, taken from its own query on the questions table. Clicking an
 * open row starts LevelsLogosActivity with a bundle of the level's data; clicking a locked row
 * only shows a toast.
 */
package com.alvaza.logo.quiz;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alvaza.logo.quiz.provider.InfoMetaData;

/**
 * Lists the levels. A level opens once the total score reaches its req_score; an open level
 * opens its logo grid. The list follows the levels table, so it shows each new score.
 */
public class LevelActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor> {
	private ViewGroup container;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_level);
		loadAdd();
		loadTitle(getString(R.string.levels));
		container = (ViewGroup) findViewById(R.id.level_container);
		getSupportLoaderManager().initLoader(0, null, this);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// The index reads below depend on this column order: 0 _id, 1 name, 2 req_score, 3 score,
		// 4 questions.
		return new CursorLoader(this, InfoMetaData.LevelTableMetaData.CONTENT_URI,
				new String[] { "_id", "name", "req_score", "score", "questions" }, null, null, "_id");
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		int totalScore = 0;
		// moveToPosition(-1) rewinds the cursor, because a cursor that has already been read would
		// otherwise start past its end. For example, level scores 1, 2 and 0 give a total of 3.
		for (cursor.moveToPosition(-1); cursor.moveToNext();)
			totalScore += cursor.getInt(3);
		setScore(totalScore);
		loadSubtitle(getString(R.string.score), totalScore);
		// Clearing first means a new load replaces the rows instead of adding a second set.
		container.removeAllViews();
		for (cursor.moveToPosition(-1); cursor.moveToNext();) {
			final String name = cursor.getString(1);
			final int reqScore = cursor.getInt(2);
			final Bundle info = new Bundle();
			info.putString("name", name);
			info.putInt("level", cursor.getInt(0));
			info.putInt("totalScore", totalScore);
			info.putInt("levelScore", cursor.getInt(3));
			// The comparison is strict, so a total equal to the requirement opens the level: req 3
			// with total 0 is locked, and req 3 with total 3 is open.
			final boolean locked = reqScore > totalScore;
			View row = getLayoutInflater().inflate(locked ? R.layout.entry_level_lock : R.layout.entry_level, container, false);
			((TextView) row.findViewById(R.id.title)).setText(name);
			if (locked) {
				((TextView) row.findViewById(R.id.score)).setText(getString(R.string.score) + " " + reqScore + " needed");
			} else {
				// Runs one synchronous provider query for each open row while the rows are being
				// built.
				int solved = solvedCount(cursor.getInt(0));
				ProgressBar bar = (ProgressBar) row.findViewById(R.id.score_bar);
				// The bar's maximum is the level's question count, so 2 solved of 3 draws two
				// thirds and the label reads "2/3".
				bar.setMax(cursor.getInt(4));
				bar.setProgress(solved);
				((TextView) row.findViewById(R.id.progress)).setText(solved + "/" + cursor.getInt(4));
			}
			// The listener keeps this row's final locals. The bundle therefore holds the total
			// score as it was at this load.
			row.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					playClick();
					if (locked) {
						Toast.makeText(LevelActivity.this, name + " is locked: " + reqScore + " points needed",
								Toast.LENGTH_SHORT).show();
					} else {
						startActivity(new Intent(LevelActivity.this, LevelsLogosActivity.class).putExtra("info", info));
					}
				}
			});
			container.addView(row);
		}
	}

	private int solvedCount(int level) {
		// The level is bound as a string argument, and only rows with status 1 are counted.
		Cursor c = getContentResolver().query(InfoMetaData.QuestionsTableMetaData.CONTENT_URI, new String[] { "_id" },
				"level=? AND status=1", new String[] { level + "" }, null);
		int count = c.getCount();
		c.close();
		return count;
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
	}
}
