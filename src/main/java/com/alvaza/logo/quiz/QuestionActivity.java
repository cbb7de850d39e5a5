/*
 * Shows one logo question of a level at a time and records the player's progress through a content
 * provider. onCreate reads the launch bundle, then starts a loader for the current question and
 * one for the next level threshold. Each finished question query replaces the fragment in the
 * question container. The shared bundle info carries the current question id, so the previous and
 * next buttons restart loaders that query relative to it. The public methods correctAnswer,
 * saveQuestionState and checkHints write solved questions, saved states and hint spending back to
 * storage and preferences, and goBack returns the points earned in this visit.
 */
package com.alvaza.logo.quiz;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidgames.framework.Audio;
import androidgames.framework.impl.AndroidAudio;

import com.alvaza.logo.quiz.fragments.QuestionFragment;
import com.alvaza.logo.quiz.provider.InfoMetaData;

public class QuestionActivity extends BaseActivity implements
		LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener {
	
	/**
	 * Loader ids: each id selects one query in onCreateLoader and one branch in onLoadFinished, so
	 * the values must stay distinct.
	 */
	private static final int CURRENT_QUESTION_LOADER = 0;
	private static final int PREV_QUESTION_LOADER = 1;
	private static final int NEXT_QUESTION_LOADER = 2;

	private static final int NEXT_LEVEL_SCORE = 3;
	private static final int LAST_QUESTION_CHECK = 5;

	protected Audio audio;
	private ContentResolver cr;
	/**
	 * Index passed to each question fragment; onClick keeps it between 0 and the count from the
	 * launch bundle.
	 */
	private int position;
	/**
	 * Set by every onCreateLoader call from its args bundle, or 0 when absent, and used by
	 * correctAnswer to choose the level row to update.
	 */
	private long level;
	private Bundle info;
	private Loader<Cursor> currentLoader;
	private int currentTotalLevelScore = 0;
	private String nextLevelName = "";
	private String levelName = "";

	/**
	 * Score needed to unlock the next level; 0 means no higher level was found, which turns off
	 * the unlock check in correctAnswer.
	 */
	private int nextLevelUnlockedScore = 0;
	/**
	 * Points earned in this visit only, returned by goBack.
	 */
	private int gainedScore = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question);
		audio = new AndroidAudio(this);
		loadAdd();
		
		loadTitle("");

		gainedScore = 0;
		cr = getContentResolver();
		// The first column of the first row is taken as the player's total score; an empty result
		// leaves the score unchanged.
		Cursor c = cr.query(InfoMetaData.LevelTableMetaData.SCORE_URI, null, null, null,
				null);
		if (c.moveToFirst()) {
			setScore(c.getInt(0));
		}
		c.close();
		// Without the data extra or its nested levelData bundle, the following lines throw a
		// NullPointerException.
		info = getIntent().getBundleExtra("data");
		position = info.getInt("position");
		
		currentTotalLevelScore = info.getBundle("levelData").getInt(
				"levelScore");
		levelName = info.getBundle("levelData").getString("name");

		currentLoader = getSupportLoaderManager().initLoader(
				CURRENT_QUESTION_LOADER, info, this);

		updateHints();

		getSupportLoaderManager().initLoader(NEXT_LEVEL_SCORE, info, this);
	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	public Loader<Cursor> onCreateLoader(int loaderId, Bundle data) {
		CursorLoader loader = null;
		// Reading level here keeps the field in step with whichever bundle last created a loader.
		level = data.getLong("level", 0);
		long _id = data.getLong("id");
		switch (loaderId) {
		case CURRENT_QUESTION_LOADER:
			loader = new CursorLoader(this, InfoMetaData.QuestionsTableMetaData.ANSWER_URI,
					null, "questions._id=? AND questions.level=?", new String[] { ""
							+ _id, "" + level },
					"questions._id ASC LIMIT 1 ");
			break;
		case PREV_QUESTION_LOADER:
			// Takes the largest id below the current one in the same level, so the previous
			// question is found even when ids have gaps.
			loader = new CursorLoader(this, InfoMetaData.QuestionsTableMetaData.ANSWER_URI,
					null, "questions._id<? AND questions.level=?", new String[] { ""
							+ _id, "" + level },
					"questions._id DESC  LIMIT 1 ");
			break;
		case NEXT_QUESTION_LOADER:
			loader = new CursorLoader(this, InfoMetaData.QuestionsTableMetaData.ANSWER_URI,
					null, "questions._id>? AND questions.level=?", new String[] { ""
							+ _id, "" + level },
					"questions._id ASC LIMIT 1");
			break;

		case NEXT_LEVEL_SCORE:
			// Finds the cheapest level whose requirement is above the current score; for a score
			// of 40 and levels needing 30, 50 and 80, it returns the one needing 50.
			loader = new CursorLoader(this, InfoMetaData.LevelTableMetaData.CONTENT_URI,
					new String[] { "name", "req_score" },
					"levels.req_score >  ?",
					new String[] { getScore() + "" },
					"req_score ASC  LIMIT 1 ");
			break;
		case LAST_QUESTION_CHECK:
			// Returns the status of every question in the level for the completion check.
			loader = new CursorLoader(this, InfoMetaData.QuestionsTableMetaData.CONTENT_URI,
					new String[] { "status" },
					"level=?",
					new String[] { level + "" }, "_id ");
			break;
		default:
			break;
		}
		return loader;

	}
	public void updateHints(){
		loadSubtitle(getString(R.string.hints), myPrefs.getHints());
	}
	/**
	 * Spends hints only when enough remain: with 5 hints, a cost of 3 leaves 2 and returns true,
	 * while a cost of 6 returns false and changes nothing.
	 */
	public boolean checkHints(int hints){
		if(myPrefs.getHints() >= hints){
			myPrefs.setHints(myPrefs.getHints() - hints);
			updateHints();
			return true;
		}
		return false;
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		switch (loader.getId()) {

		case PREV_QUESTION_LOADER:
		case NEXT_QUESTION_LOADER:
		case CURRENT_QUESTION_LOADER:
			// An empty result leaves the stored id and the shown fragment as they were.
			if (cursor.moveToFirst()) {
				// Storing the loaded id in info makes the next previous or next query start from
				// this question.
				info.putLong("id", cursor.getLong(0));
				String bmpDir = "logos/";
				Bundle data = new Bundle();
				data.putLong("id", cursor.getLong(0));
				// Column positions follow the provider's default projection for ANSWER_URI, so a
				// change in its column order changes what each key holds.
				data.putString("bmpPath", bmpDir + cursor.getString(1) + ".png");
				data.putInt("difficulty", cursor.getInt(2));
				data.putString("answer", cursor.getString(4) + "");
				data.putInt("solved", cursor.getInt(6));
				data.putInt("position", position);
				data.putInt("count", info.getInt("count"));
				data.putString("state", cursor.getString(7));
				
				data.putString("img_uri", cursor.getString(8));
				data.putString("uri", cursor.getString(9));
				// Posting defers the fragment transaction until after the loader callback returns,
				// since transactions are not meant to be committed from inside onLoadFinished.
				new Handler().post(new Runnable() {

					@Override
					public void run() {
						Fragment frag = new QuestionFragment();

						frag.setArguments(data);

						// Replace whatever is in the question container
						// with this fragment
						FragmentTransaction trans = getSupportFragmentManager()
								.beginTransaction();
						trans.replace(R.id.questionContainer, frag);

						// Commit the transaction
						trans.commit();

					}
				});
			}

			break;

		case NEXT_LEVEL_SCORE:
			if (cursor.moveToFirst()) {
				nextLevelUnlockedScore = cursor.getInt(1);
				nextLevelName = cursor.getString(0);
			} else {
				nextLevelUnlockedScore = 0;
				nextLevelName = "";
			}
			break;
		case LAST_QUESTION_CHECK:
			boolean didNotFinish = false;
			// The level counts as complete when no status is 0, which includes a level with no
			// rows. This runs after each right answer, so the answer that completes the level
			// grants 10 hints.
			if (cursor.moveToFirst()) {
				do {
					if (cursor.getInt(0) == 0) {
						didNotFinish = true;
						break;
					}
				} while (cursor.moveToNext());
			}
			if (!didNotFinish) {
				Toast.makeText(this,
						"Completed " + levelName, Toast.LENGTH_LONG)
						.show();
				Toast.makeText(this,
						getResources().getString(R.string.hints_gained, 10), Toast.LENGTH_LONG)
						.show();
				myPrefs.setHints(myPrefs.getHints() + 10);
				
				showScoreOrHints();
			}
			break;
		default:
			break;

		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
	}

	public void correctAnswer(long id, int difficulty, int position) {
		ContentValues cv = new ContentValues();

		// Status 1 marks the question solved; the completion check looks for any status still 0.
		cv.put("status", 1);
		cr.update(InfoMetaData.QuestionsTableMetaData.CONTENT_URI, cv,
				"_id=?", new String[] { id + "" });
		cv = new ContentValues();

		// Example: a level score of 20 and a difficulty of 3 give 23, written to the row whose id
		// is the level field.
		currentTotalLevelScore += difficulty;
		gainedScore += difficulty;
		setScore(getScore() + difficulty);
		iGoogle.shareClick(getScore());
		cv.put("score",
				currentTotalLevelScore);
		cr.update(InfoMetaData.LevelTableMetaData.CONTENT_URI, cv,
				"_id=?", new String[] { level + "" });

		// The solved question's saved state is removed, so a later saveQuestionState for it must
		// insert again.
		cr.delete(InfoMetaData.StatesTableMetaData.CONTENT_URI, "question=?", new String[]{id+""});
		// Example: with a threshold of 50 and a score going from 48 to 51, this shows the unlock,
		// adds 3 hints and reloads the threshold so it looks above 51.
		if (nextLevelUnlockedScore != 0
				&& getScore() >= nextLevelUnlockedScore) {
			Toast.makeText(this, "You've unlocked " + nextLevelName,
					Toast.LENGTH_LONG).show();
			Toast.makeText(this,
					getResources().getString(R.string.hints_gained, 3), Toast.LENGTH_LONG)
					.show();
			myPrefs.setHints(myPrefs.getHints() + 3);
			showScoreOrHints();
			getSupportLoaderManager().restartLoader(NEXT_LEVEL_SCORE, info,
					this);

		}
		getSupportLoaderManager().restartLoader(LAST_QUESTION_CHECK, info,
				this);
		// The counter runs from 0 to 7; the call that finds 7 grants a hint and resets it, so one
		// free hint comes with every eighth correct answer.
		if(myPrefs.getLogoCount() >= 7){
			myPrefs.setHints(myPrefs.getHints() + 1);
			myPrefs.setLogoCount(0);
			Toast.makeText(this, "You've earned a free hint!",
					Toast.LENGTH_LONG).show();
		}
		else myPrefs.setLogoCount(myPrefs.getLogoCount()+1);
		showScoreOrHints();
	}

	/**
	 * The first save for a question inserts a row keyed by its id, and later saves update that
	 * row; an update with no existing row changes nothing.
	 */
	public void saveQuestionState(String state, long question_id, boolean first) {

		ContentValues cv = new ContentValues();
		cv.put("state", state);
		if (first) {
			cv.put("question", question_id);
			cr.insert(InfoMetaData.StatesTableMetaData.CONTENT_URI, cv);
		} else {
			cr.update(InfoMetaData.StatesTableMetaData.CONTENT_URI, cv,
					"question=?",
					new String[] { question_id + "" });
		}
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.prev_button:

			// Position only tracks the index; the loader query, not position, picks which question
			// appears.
			if (!(position <= 0)) {
				position -= 1;
				getSupportLoaderManager().restartLoader(PREV_QUESTION_LOADER,
						info, this);
			}
			return;
		case R.id.close_button:
			goBack();
			return;

		case R.id.next_button:

			if (!(position >= info.getInt("count"))) {

				position += 1;
				getSupportLoaderManager().restartLoader(NEXT_QUESTION_LOADER,
						info, this);

			}
			return;

		default:

			return;
		}

	}

	@Override
	protected void loadTitle(String title){
		ivBack = (ImageView)findViewById(R.id.back_button);
		tvTitle = (TextView)findViewById(R.id.title);
		tvTitle.setText(title);
		ivBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				playClick();
				goBack();
			}
		});
	}
	
	@Override
	public void onBackPressed() {
		goBack();
	}
	
	/**
	 * Vibrates for 500 ms, only when the preference allows it.
	 */
	public void vibrate(){
		if(myPrefs.isVibrationEnabled()){
		Vibrator vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);
		vibrator.vibrate(500);
		}
	}
	/**
	 * The close button, back arrow and system back all end here, reporting RESULT_OK with this
	 * visit's points under "score".
	 */
	public void goBack() {
		Intent resultIntent = new Intent();
		resultIntent.putExtra("score", gainedScore);
		setResult(RESULT_OK, resultIntent);

		finish();
	}

	/**
	 * Builds a question fragment per cursor row by moving to the requested position; a null cursor
	 * gives no pages. Unlike onLoadFinished, it sets no count or uri entries.
	 */
	private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
		private Cursor cursor;

		public ScreenSlidePagerAdapter(FragmentManager fm, Cursor cursor) {
			super(fm);
			this.cursor = cursor;
		}

		@Override
		public Fragment getItem(int position) {
			if (cursor == null)
				return null;
			cursor.moveToPosition(position);
			Fragment frag = new QuestionFragment();

			String bmpDir = "logos/";
			Bundle data = new Bundle();
			data.putLong("id", cursor.getLong(0));
			data.putString("bmpPath", bmpDir + cursor.getString(1) + ".png");
			data.putInt("difficulty", cursor.getInt(2));
			data.putString("answer", cursor.getString(4) + "");
			data.putInt("solved", cursor.getInt(6));
			data.putInt("position", position);
			data.putString("state", cursor.getString(7));

			frag.setArguments(data);
			return frag;
		}

		@Override
		public int getCount() {

			return cursor == null ? 0 : cursor.getCount();

		}

	}

	@Override
	protected void onDestroy() {

		// Stops the current question loader, then drops the previous and next ones before the
		// activity goes away.
		if (currentLoader != null)
			currentLoader.stopLoading();
		getSupportLoaderManager().destroyLoader(NEXT_QUESTION_LOADER);
		getSupportLoaderManager().destroyLoader(PREV_QUESTION_LOADER);
		// A recreated screen loads the shown question again, with the state saved on pause.
		getSupportLoaderManager().destroyLoader(CURRENT_QUESTION_LOADER);

		
		super.onDestroy();
	}

}
