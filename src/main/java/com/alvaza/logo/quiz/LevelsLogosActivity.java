/*
 * Shows a grid of logo questions for one level and opens a question when a cell is tapped.
 * onCreate reads the level's "info" bundle from the intent, shows its name and score, and starts a
 * cursor loader whose rows, ordered by _id, feed LogosAdapter. Each bound cell carries its row's
 * id, level, position and row count to QuestionActivity. Scores returned from that activity are
 * added to the running total and written back into the same info bundle. An ad image button is
 * fetched separately; when its link returns as a new app, it grants five hints.
 */
package com.alvaza.logo.quiz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.CursorAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidgames.framework.Audio;
import androidgames.framework.impl.AndroidAudio;

import com.alvaza.logo.quiz.provider.InfoMetaData;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.calmedex.imagebuttonadd.LogoAdUtils;

public class LevelsLogosActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener {
	
	protected static final int ACTIVITY_QUESTION = 0;
	private LogosAdapter adapter;
	private static final int CURRENT_LEVEL_LOADER = 0;
	/**
	 * The level bundle taken from the launching intent. It must hold "name" and "totalScore", and
	 * this same instance is handed to every question and updated in onActivityResult.
	 */
	private Bundle info;
	private GridView gv;
	private String name;
	protected Audio audio;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_levels_logos);
		audio = new AndroidAudio(this);
		loadAdd();
		gv = (GridView) findViewById(R.id.gridview);
		// Precondition: the intent carries an "info" bundle. The level number in it also becomes
		// the loader argument below.
		info = getIntent().getBundleExtra("info");
		name = info.getString("name");
		setScore(info.getInt("totalScore"));
		loadTitle(name);
		loadSubtitle(getString(R.string.score), getScore());
		// initLoader runs on the main thread: from another thread it could race with onStart, which
		// starts the loaders, and leave the grid empty.
		getSupportLoaderManager().initLoader(CURRENT_LEVEL_LOADER, info, LevelsLogosActivity.this);
		// addView is looked up before showAddButton runs, since the load listener does nothing
		// while it is null.
		addView = (ImageButton)findViewById(R.id.levelslogos_add);
		showAddButton();
	}

	@Override
	protected void onStart() {
		super.onStart();
	} 
	

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// A missing "level" key falls back to level 1. The value becomes a string selection
		// argument, so level 3 queries "level=?" with "3".
		int level = args.getInt("level", 1);
		switch (id) {
		case CURRENT_LEVEL_LOADER:
			// Rows are ordered by _id so cursor positions follow question order. bindView reads
			// columns by index in this projection order: 0 _id, 1 image, 2 status, 3 difficulty, 4
			// level.
			return new CursorLoader(this, InfoMetaData.QuestionsTableMetaData.CONTENT_URI,
					new String[] { "_id", "image", "status", "difficulty", "level"}, // projection
					"level=?", //selection
					new String[] { level+"" }, // selection args
					"_id");
		// Only CURRENT_LEVEL_LOADER is handled; any other id yields no loader.
		default:
			return null;
		}
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		// A new adapter wraps every delivered cursor, and the grid is switched to it on the UI
		// thread.
		adapter =  new LogosAdapter(this, cursor, true);
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				gv.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				
			}
		});
		
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Detaching the adapter drops the grid's hold on the cursor the reset loader is making
		// unavailable.
		gv.setAdapter(null);
		adapter.notifyDataSetChanged();
	}
	

	/**
	 * Binds each question row to a cell showing the logo thumbnail, a solved mark and a score
	 * badge.
	 */
	public class LogosAdapter extends CursorAdapter {
		
		public LogosAdapter(Context context, Cursor c, boolean autoRequery) {
			super(context, c, autoRequery);
		}

		

		@Override
		public View newView(Context context, Cursor cursor, ViewGroup parent) {
			// Inflates without attaching, because the grid adds the view itself and bindView fills
			// it.
			return ((Activity) context).getLayoutInflater().inflate(
					R.layout.entry_logo_level, parent, false);
		}
		
		/**
		 * Caches a cell's three image views in its tag, so the lookups run once per inflated view.
		 */
		public class ViewHolder {
			ImageView done;
			ImageView logo;
			ImageView score;
			
			public ViewHolder(ImageView done, ImageView logo, ImageView score) {
				this.done = done;
				this.logo = logo;
				this.score = score;
			}
		}

		@Override
		public void bindView(View view, Context context, Cursor cursor) {
			// A recycled view already has its holder; a freshly inflated one gets a holder here.
			ViewHolder	  mHolder = (ViewHolder) view.getTag();
			if (mHolder   == null) {
				mHolder = new ViewHolder((ImageView)view.findViewById(R.id.done), (ImageView)view.findViewById(R.id.logo), (ImageView)view.findViewById(R.id.score));
				view.setTag(mHolder);
			      }
			// The thumbnail is read from the assets folder; for example, an image value of "abc"
			// loads "logos/abc.png".
			String bmpDir = "logos/";
			Bitmap bm = Utils.getThumbBitmapFromAsset(
					LevelsLogosActivity.this, bmpDir+cursor.getString(1)+".png");
			// These values are captured as finals for the click listener. Because views are
			// reused, each bind replaces the listener, so it always matches the row now shown.
			final long id = cursor.getLong(0);
			final int position = cursor.getPosition();
			final int count = cursor.getCount();
			int status = cursor.getInt(2);
			int score = cursor.getInt(3);
			final long level = cursor.getLong(4);
			view.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					playClick();
					Bundle data = new Bundle();
					data.putLong("id", id);
					data.putLong("level", level);
					data.putInt("position", position);
					data.putInt("count", count);
					// info is the activity's own bundle, so score updates made in onActivityResult
					// reach questions opened later.
					data.putBundle("levelData", info);
					Intent mainIntent = new Intent(LevelsLogosActivity.this, QuestionActivity.class);
					// CLEAR_TOP with SINGLE_TOP reuses a QuestionActivity already in the task and
					// removes the activities above it, rather than stacking another one.
					mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					      | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					mainIntent.putExtra("data", data);
					startActivityForResult(mainIntent, ACTIVITY_QUESTION);
					
				}
			});
			  
			
			// The fourth column, difficulty, sets the badge together with status. Status 1 marks a
			// solved question.
			int resScore = getScoreResource(score, status);
			if(status != 1){
				mHolder.done.setVisibility(View.INVISIBLE);
			}else{
				mHolder.done.setVisibility(View.VISIBLE);
			}
			mHolder.score.setImageResource(resScore);
			mHolder.logo.setImageBitmap(bm);
		}
		/**
		 * Status 1 picks from the "true" drawables and any other status from the "false" set; for
		 * example, score 2 with status 0 gives logo_score_2_false. A score outside 1 to 3 falls
		 * through either switch and returns 0.
		 */
		int getScoreResource(int score, int status) {
			if(status == 1)
			switch (score) {
			   case 1:
			      return R.drawable.logo_score_1_true;
			   case 2:
				   return R.drawable.logo_score_2_true;
			   case 3:
				   return R.drawable.logo_score_3_true;
			}
			else
			switch (score) {
			   case 1:
			      return R.drawable.logo_score_1_false;
			   case 2:
				   return R.drawable.logo_score_2_false;
			   case 3:
				   return R.drawable.logo_score_3_false;
			}
			return 0;
		}
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case ACTIVITY_QUESTION:		
			// With null data nothing is credited. Otherwise the returned score is added to the
			// running total and to the "totalScore" and "levelScore" entries of info, so the next
			// question and a recreated grid receive the updated values.
			if(data != null){
				setScore(getScore() + data.getIntExtra("score", 0));
				info.putInt("totalScore", getScore());
				info.putInt("levelScore", info.getInt("levelScore") + data.getIntExtra("score", 0));
				showScoreOrHints();
			}
			break;
			
		default:
			break;
		}
		
		// Runs for the request code used by the ad button's browser launch, and only when the
		// stored link counts as a new app. resultCode is not checked.
		if (requestCode == 61472 && myPrefs.isNewApp(clickedLink)) {
			EasyTracker easyTracker = EasyTracker.getInstance(this);

			// Logs the button press to Google Analytics under this screen's label.
			easyTracker.send(MapBuilder
			    .createEvent("ui_action",     // category (required)
			                 "imageadd_button_press",  // action (required)
			                 "imageadd_levelslogos",  // label (required)
			                 null)            // value
			    .build());
			// After 300 ms the player gets five hints and sees the hints dialog. The button is
			// then removed and the viewed flag set, so it is not offered again.
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					myPrefs.setHints(myPrefs.getHints() + 5);
					hintsFragments.setNoHints(5);
					hintsFragments.show(getSupportFragmentManager(), "hintsfragment");
					LevelsLogosActivity.this.addView.setVisibility(View.GONE);
					myPrefs.setHasViewd(true);
				}
			}, 300);
		}
	}
	/**
	 * Link last opened from the ad button, checked in onActivityResult.
	 */
	String clickedLink = "";
	ImageButton addView;
	/**
	 * hasViewd is first set to the negation of peekNewApp, so the button shows only for type 1
	 * with a link that is still new. Otherwise GONE removes it from the layout.
	 */
	LogoAdUtils.LogoLoadingListener mLogoLoadingListener = new LogoAdUtils.LogoLoadingListener() {
		@Override 
		public void onLoadingComplete(final String clickLink,Bitmap bitmap, int type)
		{
			if(addView != null){
				myPrefs.setHasViewd(!myPrefs.peekNewApp(clickLink));
			if(type == 1 && myPrefs.peekNewApp(clickLink) && !myPrefs.hasViewd()){
				addView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(clickLink));
						// clickedLink is set right after launch. The result arrives only once the
						// browser returns, so the link is in place when onActivityResult checks
						// it.
						startActivityForResult(intent, 61472);
						clickedLink = clickLink;
						
					}
				});
				addView.setImageBitmap(bitmap);
				addView.setVisibility(View.VISIBLE);
			}else{
				addView.setVisibility(View.GONE);
			}
		}
		}
	};
	
	/**
	 * Asks LogoAdUtils for this screen's ad image, using a URL that ends in the device's density
	 * string and passing 1 as the last argument. The reply arrives in mLogoLoadingListener.
	 */
	public void showAddButton(){
		LogoAdUtils.getInstance().setPreShow(false);
		LogoAdUtils.getInstance().checkLink(this,"http://www.quiz-games.example/apps/a27+/ImageButtonAddp2/LevelsLogosBox/"+Utils.getDpiString(this), mLogoLoadingListener,1);
	}
	@Override
	public void onClick(View v) {
		
	}

}
