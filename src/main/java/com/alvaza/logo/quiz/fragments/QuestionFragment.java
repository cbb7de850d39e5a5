/*
 * Runs one logo quiz question: it shows a scaled logo, a grid of answer cells and a two-row
 * keyboard of letter keys, some taken from the answer and the rest random, and checks the cells
 * against the answer after every key press. Each keyboard view carries its Key model as its tag,
 * and each filled cell carries, under R.id.assocView, the keyboard view that filled it; myAnswer
 * and currentIndex mirror the cells. Three paid hints, each reached through a warning dialog, hide
 * a wrong key, place one right key or fill the whole answer. The keys list is written to JSON with
 * Gson on pause and read back from the "state" argument when the view is rebuilt.
 */
package com.alvaza.logo.quiz.fragments;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alvaza.logo.quiz.BaseActivity;
import com.alvaza.logo.quiz.QuestionActivity;
import com.alvaza.logo.quiz.R;
import com.alvaza.logo.quiz.Utils;
import com.alvaza.logo.quiz.serialize.Key;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks for the hint icons, the reset button and the done-panel buttons itself; keyboard
 * keys and answer cells use the separate listeners declared further down.
 */
public class QuestionFragment extends Fragment implements View.OnClickListener {

	private ImageView ivQuestion, ivHintRemoveLetter, ivHintShowOne, ivHintShowAll, ivHintAsk;
	private Button resetButton;
	private TextView tvScore;
	private RelativeLayout rlWrong;
	private LinearLayout tlKeyboard,  llHints, llLeftHints;
	private LinearLayout tlAnswer;
	private LayoutInflater inflater;
	/**
	 * Free keyboard slot indices. createKeyRows fills it with 0 to rows*cols-1, and
	 * generateKeyboard empties it at random; the initial capacity uses only the default column
	 * count.
	 */
	private List<Integer> currentPos;
	/**
	 * Keyboard key views in row-major order, so the index of each one equals the pos of the Key in
	 * its tag.
	 */
	List<View> answerButtons;
	/**
	 * Answer cells in reading order across all words; an index here is also a position in myAnswer
	 * and the addedpos or correctPos of a Key.
	 */
	List<View> answeredButtons;

	/**
	 * Every key on the keyboard; this list is what gets saved and restored as JSON.
	 */
	private List<Key> keys;
	/**
	 * The answer as typed so far, rebuilt by buildAnswear from myAnswer with blanks dropped.
	 */
	private StringBuilder sbAnswerCheck;
	/**
	 * One char per answer cell: the placed letter, a space after a removal, or the zero char if
	 * the cell was never filled.
	 */
	private char[] myAnswer;
	private Bundle data;
	/**
	 * Index of the cell the next key press fills; after each press it moves to the first empty
	 * cell, and it equals the cell count when every cell is full.
	 */
	private int currentIndex = 0;
	/**
	 * Set when every cell is filled with a wrong answer; the next removal turns the red text back
	 * to white first.
	 */
	private boolean wrong = false;
	/**
	 * Set once the answer is complete and right; it keeps correctAnswear to a single run and stops
	 * letters from being taken out of cells.
	 */
	private boolean correct = false;
	/**
	 * Uses left for each hint; when one reaches zero its icon shows the used image and a click on
	 * it shows a toast.
	 */
	private int hintTimesRemove = 2;
	private int hintTimesShowOne = 2;
	private int hintTimesShowAll = 1;
	/**
	 * Prices passed to QuestionActivity.checkHints and put into the warning messages.
	 */
	private int hintRemovePrice = 1;
	private int hintShowOnePrice = 2;
	private int hintShowAllPrice = 6;
	/**
	 * Cleared while showLetter fires a key click from code, so that click plays no sound.
	 */
	private boolean playClick = true;

	private int hintLetterColor = android.graphics.Color.GREEN;

	private Button ibClose;
	private ImageButton ibNext;
	private ImageButton ibPrev;
	private LinearLayout llDone;
	private HintWarningDialogFragment dialogShowLetter;
	private HintWarningDialogFragment dialogRemoveLetter;
	private HintWarningDialogFragment dialogShowAll;
	private AskDialogFragment askDialogFragment;
	private View rootView;

	/**
	 * One horizontal row layout per keyboard row, used by assignKeys to find a key view by its row
	 * and column.
	 */
	LinearLayout[] answerKeys;

	private int position;

	/**
	 * The answer split on spaces and joined back together, so "COCA COLA" is held as "COCACOLA";
	 * set by buildAnswearView.
	 */
	private String correctAnswer;

	Bitmap scaledBitmap;



	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
			final Bundle savedInstanceState) {
		// Keeps this fragment object, and so fields such as the hint counts, across configuration
		// changes; onCreateView still runs again, and init rebuilds every view.
		setRetainInstance(true);
		// Cleared before the rebuild, since a retained instance keeps the value from its previous
		// view.
		correct = false;
		this.inflater = inflater;
		// Arguments read in this class: position, count, id, difficulty, bmpPath, answer, solved
		// and state.
		data = this.getArguments();
		rootView = inflater.inflate(R.layout.fragment_question, container, false);
		init(rootView);
		return rootView;

	}

	/**
	 * Needs data and inflater to be set first. It wires every view, builds the three hint dialogs
	 * and scales the logo, then picks how to fill the board from the arguments.
	 */
	public void init(View view) {
		// Fresh lists on each call, so views from an earlier layout are never reused.
		keys = new ArrayList<Key>();
		
		
		position = data.getInt("position");
		currentPos = new ArrayList<Integer>(KEYS_COLS * KEYS_COLS);
		
		
		answeredButtons = new ArrayList<View>();
		answerButtons = new ArrayList<View>();

		ivQuestion = (ImageView) view.findViewById(R.id.quiz_image);
		tlAnswer = (LinearLayout) view.findViewById(R.id.answear_container);
		tlKeyboard = (LinearLayout) view.findViewById(R.id.answer_keyboard);
		rlWrong = (RelativeLayout) view.findViewById(R.id.wrong);
		
		
		resetButton = (Button) view.findViewById(R.id.reset_button);
		
		ivHintRemoveLetter = (ImageView) view.findViewById(R.id.remove_letter);
		ivHintShowOne = (ImageView) view.findViewById(R.id.answer_letter);
		ivHintShowAll = (ImageView) view.findViewById(R.id.answer_all);
		ivHintAsk = (ImageView) view.findViewById(R.id.ask_fb_tw);
		llHints = (LinearLayout) view.findViewById(R.id.hints);
		llLeftHints = (LinearLayout) view.findViewById(R.id.left_hints);
		tvScore = (TextView) view.findViewById(R.id.pointstext);

		ivHintRemoveLetter.setOnClickListener(this);
		ivHintShowOne.setOnClickListener(this);
		ivHintShowAll.setOnClickListener(this);
		ivHintAsk.setOnClickListener(this);

		resetButton.setOnClickListener(this);
		
		llDone = (LinearLayout) view.findViewById(R.id.done);
		ibClose = (Button) view.findViewById(R.id.close_button);
		ibPrev = (ImageButton) view.findViewById(R.id.prev_button);
		ibNext = (ImageButton) view.findViewById(R.id.next_button);

		ibClose.setOnClickListener(this);
		ibPrev.setOnClickListener(this);
		ibNext.setOnClickListener(this);

		// Each warning dialog holds its message with the price filled in, and its OK button runs
		// the matching hint.
		Bundle hintInfo = new Bundle();
		hintInfo.putString("message", getString(R.string.hint_remove_letter, hintRemovePrice));
		dialogRemoveLetter = HintWarningDialogFragment.newInstance(hintInfo,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						removeLetter(hintRemovePrice);
					}
				});
		Bundle hintInfo1 = new Bundle();
		hintInfo1.putString("message", getString(R.string.hint_show_letter, hintShowOnePrice));
		dialogShowLetter = HintWarningDialogFragment.newInstance(hintInfo1,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						showLetter(hintShowOnePrice);
					}
				});
		Bundle hintInfo2 = new Bundle();
		hintInfo2.putString("message", getString(R.string.hint_show_all, hintShowAllPrice));
		dialogShowAll = HintWarningDialogFragment.newInstance(hintInfo2,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						solvePuzzle(true, hintShowAllPrice, true);

					}

				});

		askDialogFragment = AskDialogFragment.newInstance();
		// A warning still open from before a turn OKs on this board.
		handOnOkAction(dialogRemoveLetter, "removeLetter");
		handOnOkAction(dialogShowLetter, "showLetter");
		handOnOkAction(dialogShowAll, "showAll");

		
		
		// Integer division runs before the multiply. With a width of 301, bitmapWidth/3*5 gives
		// 100*5 = 500 and not 501. A low-density phone scales by 5/12, so 300 becomes 125.
		Bitmap bm = Utils.getBitmapFromAsset(getActivity(), data.getString("bmpPath"));
		bitmapHeight = bm.getHeight();
		bitmapWidth = bm.getWidth();
		boolean hasScaled=false;

		
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// Tablets get 5/3 at every density. Phones scale by 2/3 at medium density (300 wide
		// becomes 200), keep their size at high, use 5/3 at extra-high with no tablet check, and
		// use 7/3 at extra-extra-high (300 becomes 700).
		switch(metrics.densityDpi){
        case DisplayMetrics.DENSITY_LOW:
            //LDPI Found!!! 
      														                 
								        if (isTabletDevice(this)==true){
								        	scaledBitmap = Bitmap.createScaledBitmap(bm, bitmapWidth/3*5, bitmapHeight/3*5, false);
								        }
								        else{
								        	scaledBitmap = Bitmap.createScaledBitmap(bm, bitmapWidth/12*5, bitmapHeight/12*5, false);
								        }
									    hasScaled=true;
             break;
        case DisplayMetrics.DENSITY_MEDIUM:
            //MDPI Found!!! 
            


								       
								        if (isTabletDevice(this)==true){
									        scaledBitmap = Bitmap.createScaledBitmap(bm, bitmapWidth/3*5, bitmapHeight/3*5, false);
								        } 
								        else{
								        	scaledBitmap = Bitmap.createScaledBitmap(bm, bitmapWidth/3*2, bitmapHeight/3*2, false);
								        }
								        hasScaled=true;
				     
            break;
        case DisplayMetrics.DENSITY_HIGH:
            //HDPI Found!!! 
            

								      
								        
								        if (isTabletDevice(this)==true){
									        scaledBitmap = Bitmap.createScaledBitmap(bm, bitmapWidth/3*5, bitmapHeight/3*5, false);
								        }
									    else{
									    	scaledBitmap = Bitmap.createScaledBitmap(bm, bitmapWidth, bitmapHeight, false);
									    }
								        
								        hasScaled=true;
								   
				     
            break;
        case DisplayMetrics.DENSITY_XHIGH:
            //XHDPI Found!!! 
								        scaledBitmap = Bitmap.createScaledBitmap(bm, bitmapWidth/3*5, bitmapHeight/3*5, false);
								        hasScaled=true;
				      
            break;
            case DisplayMetrics.DENSITY_XXHIGH:
                //XXHDPI Found!!! 
                
									          
									           
									           if (isTabletDevice(this)==true){
										        scaledBitmap = Bitmap.createScaledBitmap(bm, bitmapWidth/3*5, bitmapHeight/3*5, false);
									           }
										       else{
										    	   scaledBitmap = Bitmap.createScaledBitmap(bm, bitmapWidth/3*7, bitmapHeight/3*7, false);
										       }
									          
									        hasScaled=true;
									          
 
                break;
    }
		
		// Densities not listed above fall back to 5/3, whether or not the screen is a tablet.
		if (hasScaled==false){
		        if (isTabletDevice(this)==true){
			        scaledBitmap = Bitmap.createScaledBitmap(bm, bitmapWidth/3*5, bitmapHeight/3*5, false);
		        }
			    else{
			    	scaledBitmap = Bitmap.createScaledBitmap(bm, bitmapWidth/3*5, bitmapHeight/3*5, false);
			    }
		}
		
		 ivQuestion.setImageBitmap(scaledBitmap);
		
		

		 // A solved question gets a fresh random board, which solvePuzzle fills at once with now
		 // false, so no sound or report fires again. Otherwise the saved keys are used when the
		 // state decodes to a non-empty list, and a new board is drawn in every other case.
		 if (data.getInt("solved")==1) {
				updateView(data.getString("answer"));
				solvePuzzle(false,0,false);
			} else {
				if (data.getString("state") != null) {
					restoreState(data.getString("state"));
					if (keys.size() > 0) {
						updateViewFromState(data.getString("state"),
								data.getString("answer"));
					} else
						updateView(data.getString("answer"));
				} else
					updateView(data.getString("answer"));
			}

	}

	/**
	 * Sends a cell's letter back to the keyboard; empty cells (no assocView tag) and hinted
	 * letters stay as they are. The cell becomes a space in myAnswer and, if it comes before
	 * currentIndex, the next cell to fill. For example, with cells 0-4 full (currentIndex 5),
	 * removing cell 2 makes the next press fill cell 2.
	 */
	public void removeButton(final View button) {
		View assocButton = (View) button.getTag(R.id.assocView);
		if (assocButton != null) {
			Key key = (Key) assocButton.getTag();
			if (!key.hint) {
				// A removal after a full wrong answer first turns the red letters white and hides
				// the wrong banner.
				if (wrong) {
					resetAnswer();
					wrong = false;
				}
				int selectedIndex = answeredButtons.indexOf(button);
				myAnswer[selectedIndex] = ' ';
				if (selectedIndex < currentIndex)
					currentIndex = selectedIndex;
				if (currentIndex < answeredButtons.size()) {
					key.addedpos = -1;
					assocButton.setVisibility(View.VISIBLE);
					setAnsweredText(button, "");
					button.setTag(R.id.assocView, null);
				}
			}
		}
	}

	@SuppressWarnings("deprecation")
	private void solvePuzzle(boolean useHint, int price, boolean now) {
		if (useHint) {
			if (checkHintPoints(price) == false)
				return;
			if (hintTimesShowAll != 0) {
				hintTimesShowAll--;
				if (hintTimesShowAll <= 0) {
					setViewEnabled(ivHintShowAll, false);
				}

			} else
				return;
		}

		// The answer is rebuilt and checked after each key is placed; correctAnswear only acts on
		// its first call, so later matches in this loop do nothing more.
		for (Key key : keys) {
			if (key.correct) {
				View currentAnsButton = answeredButtons.get(key.correctPos);

				setAnsweredTextColor(currentAnsButton, android.graphics.Color.WHITE);
				// Found by its Key tag so the cell can point back to it; the key view itself is
				// not hidden here.
				View keyButton = tlKeyboard.findViewWithTag(key);
				setAnsweredText(currentAnsButton, "" + key.value);
				currentAnsButton.setTag(R.id.assocView, keyButton);
				if (key.hint) {
					setAnsweredTextColor(currentAnsButton, hintLetterColor);
				}
				myAnswer[key.correctPos] = key.value;
				buildAnswear();
				if (correctAnswer.equalsIgnoreCase(sbAnswerCheck.toString())) {
					correctAnswear(position, now);
					
				}
			}
		}
	}

	/**
	 * Picks a random correct key not yet in its own cell and places it in its proper cell. It does
	 * this by pointing currentIndex at that cell and then clicking the key from code.
	 */
	private void showLetter(int howmuch) {
		// The points check and the use count both happen before any candidate key is looked for.
		if (checkHintPoints(howmuch) == false)
			return;
		if (hintTimesShowOne != 0) {
			hintTimesShowOne--;
			if (hintTimesShowOne <= 0) {
				setViewEnabled(ivHintShowOne, false);
			}
		} else
			return;

		List<Key> key2show = new ArrayList<Key>();
		List<View> buttons = new ArrayList<View>();
		for (Key key : keys) {
			if (key.correct) {
				View button = tlKeyboard.findViewWithTag(key);
				// A correct key standing in a cell that needs another letter can be shown too.
				if (button.getVisibility() == View.VISIBLE || (key.addedpos >= 0
						&& Character.toUpperCase(correctAnswer.charAt(key.addedpos)) != key.value)) {
					buttons.add(button);
					key2show.add(key);

				}
			}
		}
		// Silences the click sound for the key press fired from code below, and turns it back on
		// afterwards.
		playClick=false;
		if (key2show.size() > 0) {
			int pos = Utils.randInt(0, key2show.size() - 1);
			// A key in a wrong cell goes back to the keyboard first.
			if (key2show.get(pos).addedpos >= 0)
				removeButton(answeredButtons.get(key2show.get(pos).addedpos));
			currentIndex=key2show.get(pos).correctPos;
			
			
			// A non-hint letter already in the target cell goes back to the keyboard first.
			View currentAnsButton = answeredButtons.get(key2show.get(pos).correctPos);
			CharSequence cs = getAnsweredText(currentAnsButton);
			if (cs != null && (!cs.equals("")))
				removeButton(currentAnsButton);
			// Marked before the click, so answerClickListener colours the cell with
			// hintLetterColor and removeButton will not take the letter out later.
			key2show.get(pos).hint = true;
			answerClickListener.onClick(buttons.get(pos));
		}
		playClick=true;
	}

	/**
	 * The tag must be the same one showDialog used for this dialog, since that is how the
	 * FragmentManager finds it.
	 */
	private void handOnOkAction(HintWarningDialogFragment dialog, String tag) {
		HintWarningDialogFragment shown = (HintWarningDialogFragment) getFragmentManager()
				.findFragmentByTag(tag);
		if (shown != null)
			shown.setOnOkClickedListener(dialog.getOnOkClickedListener());
	}

	/**
	 * Only the disabled case changes anything: it swaps in the used image for the three hint icons
	 * by id, and any other id is left alone.
	 */
	public void setViewEnabled(ImageView iv, boolean enabled) {
		if (enabled) {

		} else {
			switch (iv.getId()) {
			case R.id.remove_letter:
				iv.setImageResource(R.drawable.hints_remove_letter_used);
				break;
			case R.id.answer_letter:
				iv.setImageResource(R.drawable.hints_answer_letter_used);
				break;
			case R.id.answer_all:
				iv.setImageResource(R.drawable.hints_answer_all_used);
				break;
			}
		}
	}

	/**
	 * Hides one random wrong key that is still showing on the keyboard and marks it removed, which
	 * the saved state keeps. Points and a use are checked first; if every wrong key is already
	 * hidden, nothing more is hidden.
	 */
	private void removeLetter(int howmuch) {

		if (checkHintPoints(howmuch) == false)
			return;
		if (hintTimesRemove != 0) {
			hintTimesRemove--;
			if (hintTimesRemove <= 0) {
				setViewEnabled(ivHintRemoveLetter, false);
			}
		} else
			return;
		List<Key> key2remove = new ArrayList<Key>();
		List<View> buttons = new ArrayList<View>();
		for (Key key : keys) {
			if (key.correct == false) {
				View button = tlKeyboard.findViewWithTag(key);
				if (button.getVisibility() == View.VISIBLE) {
					key2remove.add(key);
					buttons.add(button);
				}
			}
		}
		if (key2remove.size() > 0) {
			int pos = Utils.randInt(0, key2remove.size() - 1);
			buttons.get(pos).setVisibility(View.INVISIBLE);
			key2remove.get(pos).removed = true;
		}
	}

	private void noHintError(int howmuch) {
		Toast.makeText(getActivity(),
				"Not enough hints. Click \"Get hints\" in the menu for more FREE hints!",
				Toast.LENGTH_LONG).show();
	}

	/**
	 * Asks QuestionActivity.checkHints whether the price can be paid; on false the player sees a
	 * toast and the hint stops.
	 */
	public boolean checkHintPoints(int howmuch) {
		if (((QuestionActivity) getActivity()).checkHints(howmuch)) {
			return true;
		} else {
			noHintError(howmuch);
			return false;
		}
	}

	/**
	 * Keeps letters, digits and the listed punctuation and drops everything else, so blanks and
	 * never-filled cells vanish. With cells A, B, empty and D, the result is "ABD", 3 long against
	 * a 4-letter answer, so no wrong answer is reported until every cell is full.
	 */
	public void buildAnswear() {
		sbAnswerCheck = new StringBuilder();
		for (Character ch : myAnswer) {
			if (Character.isLetterOrDigit(ch) || ch.equals(',') || ch.equals('.') || ch.equals('-')
					|| ch.equals('!') || ch.equals('@') || ch.equals('#')
					|| ch.equals('$') || ch.equals('%') || ch.equals('^') || ch.equals('&')
					|| ch.equals('*') || ch.equals('(') || ch.equals(')') || ch.equals('_')
					|| ch.equals('+') || ch.equals('=') || ch.equals('/') || ch.equals('\\')
					|| ch.equals('[') || ch.equals(']') || ch.equals('{') || ch.equals('}')
					|| ch.equals('~') || ch.equals('`') || ch.equals('<') || ch.equals('>')
					|| ch.equals('?') || ch.equals('"') || ch.equals('\'')) {
				sbAnswerCheck.append(ch);
			}
		}
	}

	public void vibrate() {
		((QuestionActivity) getActivity()).vibrate();
	}

	/**
	 * Runs once per board because of the correct flag. With now true, it plays the sound and
	 * reports id, difficulty and position to the activity. Either way, it swaps the hints and
	 * keyboard for the done panel, which shows the difficulty as points.
	 */
	private void correctAnswear(int position, boolean now) {
		if (correct == false) {
			correct = true;
			if (now) {
				playCorrect();
				((QuestionActivity) getActivity()).correctAnswer(data.getLong("id"),
						data.getInt("difficulty"),position);
			}
			llHints.setVisibility(View.INVISIBLE);
			llLeftHints.setVisibility(View.INVISIBLE);
			tlKeyboard.setVisibility(View.GONE);
			tvScore.setText(getString(R.string.points, data.getInt("difficulty")));
			rlWrong.setVisibility(View.GONE);
			llDone.setVisibility(View.VISIBLE);
			// Next is hidden on the last question (position count-1), and prev on the first
			// (position 0).
			if (position == data.getInt("count") - 1)
				ibNext.setVisibility(View.INVISIBLE);
			else
				ibNext.setVisibility(View.VISIBLE);

			if (position == 0)
				ibPrev.setVisibility(View.INVISIBLE);
			else
				ibPrev.setVisibility(View.VISIBLE);
			
		}
	}

	/**
	 * Only non-hint letters and empty cells turn red; hinted letters keep hintLetterColor.
	 */
	private void wrongAnswer() {
		wrong = true;
		vibrate();
		playWrong();
		rlWrong.setVisibility(View.VISIBLE);
		for (View v : answeredButtons) {
			View assocButton = (View) v.getTag(R.id.assocView);
			if (assocButton != null) {
				Key key = (Key) assocButton.getTag();
				if (key.hint == false)
					setAnsweredTextColor(v, android.graphics.Color.RED);
			} else {
				setAnsweredTextColor(v, android.graphics.Color.RED);
			}
		}
	}

	/**
	 * Undoes the colours set by wrongAnswer in the same way, leaving hinted letters in
	 * hintLetterColor.
	 */
	private void resetAnswer() {
		for (View button : answeredButtons) {
			View assocButton = (View) button.getTag(R.id.assocView);
			if (assocButton != null) {
				Key key = (Key) assocButton.getTag();
				if (key.hint == false) {
					setAnsweredTextColor(button, android.graphics.Color.WHITE);
				}
			} else {
				setAnsweredTextColor(button, android.graphics.Color.WHITE);
			}
		}
		rlWrong.setVisibility(View.GONE);
	}

	/**
	 * The order matters. createKeyRows fills currentPos and answerKeys, generateKeyboard draws
	 * keys from currentPos, assignKeys needs both, and buildAnswearView sets correctAnswer and the
	 * cells that key presses fill.
	 */
	private void updateView(String ans) {
		currentIndex = 0;

		createKeyRows(ans);
		generateKeyboard(ans);
		assignKeys();
		buildAnswearView(ans);

	}

	/**
	 * Rebuilds the board from saved keys instead of drawing new random ones. Each saved hinted or
	 * removed key uses up one hint, so hint limits carry over. A kept instance rebuilds here too, so
	 * the uses start over before the saved keys are counted.
	 */
	private void updateViewFromState(String savedState, String ans) {

		hintTimesRemove = 2;
		hintTimesShowOne = 2;
		myAnswer = new char[ans.length()];

		// Only the rows and cells are built; generateKeyboard is skipped, so the saved keys keep
		// their letters and places.
		createKeyRows(ans);
		buildAnswearView(ans);
		for (Key key : keys) {

			// answerButtons is in row-major order, so key.pos indexes it directly, matching the
			// row and column that assignKeys uses.
			View answerButton = answerButtons.get(key.pos);
			setAnswerText(answerButton, "" + key.value);
			answerButton.setTag(key);

			if (key.addedpos >= 0) {
				View currentAnsButton = answeredButtons.get(key.addedpos);
				setAnsweredText(currentAnsButton, "" + key.value);
				if (key.hint) {
					hintTimesShowOne--;
					setAnsweredTextColor(currentAnsButton, hintLetterColor);
				}
				currentAnsButton.setTag(R.id.assocView, answerButton);
				myAnswer[key.addedpos] = key.value;
				answerButton.setVisibility(View.INVISIBLE);
			} else if (key.removed == false)
				answerButton.setVisibility(View.VISIBLE);
			else {
				hintTimesRemove--;
				answerButton.setVisibility(View.INVISIBLE);
			}
		}

		// hintTimesShowAll is neither reset nor counted here.
		setViewEnabled(ivHintRemoveLetter, hintTimesRemove > 0);
		setViewEnabled(ivHintShowOne, hintTimesShowOne > 0);

		// Moves currentIndex forward from its present value to the first empty cell, or to the
		// cell count if every cell is full.
		while ((currentIndex < answeredButtons.size())
				&& (answeredButtons.get(currentIndex).getTag(R.id.assocView) != null)) {
			currentIndex++;
		}
	}

	/**
	 * Both are set again by createKeyRows from the answer length before each build.
	 */
	private int KEYS_ROWS = 2;

	private int KEYS_COLS = 7;

	

	/**
	 * Tapping a filled cell returns its letter to the keyboard, unless the answer is already
	 * solved.
	 */
	View.OnClickListener answeredClickListener = new View.OnClickListener() {

		@Override
		public void onClick(final View v) {
			playClick();
			if (correct == false)
				removeButton(v);
		}
	};

	/**
	 * Logo size before scaling, read in init.
	 */
	int bitmapHeight=0;
	int bitmapWidth=0;
	/**
	 * Keyboard keys get only this touch listener, so key presses are handled here: DOWN shows the
	 * pressed image, and UP runs answerClickListener and restores the normal image. Returning true
	 * for DOWN is what lets the later UP arrive. Each key view must be a ViewGroup whose first
	 * child is the ImageView.
	 */
	View.OnTouchListener answerTouchListener = new View.OnTouchListener() {
		
		
		public boolean onTouch(View v, MotionEvent event)
	    {
			boolean returnvalue=true;
			
			switch(event.getAction()) 
		    {
			
		        case MotionEvent.ACTION_DOWN:
		            // Find the PNG background and set it to the 'pressed' version:
		            ImageView imgBG = (ImageView)(((ViewGroup) v).getChildAt(0));
		            imgBG.setImageResource(R.drawable.letter_options_holder_pressed);
		            returnvalue=true;
		           
		            break;
		            
		        case MotionEvent.ACTION_CANCEL:
		        	// A cancelled press gets the normal background back.
		        	imgBG = (ImageView)(((ViewGroup) v).getChildAt(0));
		        	imgBG.setImageResource(R.drawable.letter_options_holder);
		        	returnvalue=false;
		        	break;
		        	
		        	case MotionEvent.ACTION_UP:
			            // Manually fire the onClick event, then reset the background to its normal state:
			            imgBG = (ImageView)(((ViewGroup) v).getChildAt(0));
			            
			            answerClickListener.onClick(v);
			            
			            imgBG.setImageResource(R.drawable.letter_options_holder);
			            
			            returnvalue=false;
			           
			            break;
		            
		        case  MotionEvent.ACTION_HOVER_EXIT:
		        	returnvalue=false;
		            
		            break;
		            
		            default:
		            	break;
		        
		                         
		    }
			
			return returnvalue;
			
			
	    }
		
		
		
	};
	
	
	/**
	 * Puts the tapped key's letter in the cell at currentIndex, hides the key and records the cell
	 * in key.addedpos. Does nothing once every cell is full.
	 */
	View.OnClickListener answerClickListener = new View.OnClickListener() {

		@SuppressWarnings("deprecation")
		@Override
		public void onClick(final View v) {

			playClick();
			if (currentIndex < answeredButtons.size()) {
				
				v.setVisibility(View.INVISIBLE);
				Key key = (Key) v.getTag();
				View currentAnsButton = answeredButtons.get(currentIndex);
				setAnsweredText(currentAnsButton, "" + key.value);
				currentAnsButton.setTag(R.id.assocView, v);
				if (key.hint) {
					setAnsweredTextColor(currentAnsButton, hintLetterColor);
				}

				myAnswer[currentIndex] = key.value;
				key.addedpos = currentIndex;
				buildAnswear();
				// Keys are upper-cased, so the check ignores case. A mismatch counts as wrong only
				// when the typed length equals the answer length, that is, when every cell is
				// filled.
				if (correctAnswer.equalsIgnoreCase(sbAnswerCheck.toString())) {
					correctAnswear(position, true);
					
				} else {
					if (sbAnswerCheck.length() == correctAnswer.length()) {
						wrongAnswer();
					}
				}

				
				
				// Rescans from 0 so a gap left by an earlier removal is filled next; with cells 0,
				// 2 and 3 full, the next press fills cell 1.
				currentIndex = 0;
				while ((currentIndex < answeredButtons.size())
						&& (answeredButtons.get(currentIndex).getTag(R.id.assocView) != null)) {
					currentIndex++;
				}
			}

			
		}
	};

	/**
	 * Builds one row per word and pads shorter words with empty views up to the longest word, so
	 * "ABC DE" gives a row of 3 cells and a row of 2 cells plus a spacer. Only real cells join
	 * answeredButtons. Nothing is built while the fragment is detached.
	 */
	private void buildAnswearView(String ans) {
		if (getActivity() != null) {
			int maxCols = 0;
			String[] answears = ans.split(" ");
			for (String word : answears) {
				if (maxCols < word.length())
					maxCols = word.length();
			}
			correctAnswer = "";
			for (int i = 0; i < answears.length; i++) {
				LinearLayout row = new LinearLayout(getActivity());
				
				row.setOrientation(LinearLayout.HORIZONTAL);
				tlAnswer.addView(row);
				correctAnswer += answears[i];
				for (int j = 0; j < maxCols; j++) {
					if (j < answears[i].length()) {
						View v = inflater.inflate(R.layout.buttonanswear, row, false);
						setAnsweredText(v, "");
						answeredButtons.add(v);
						
						
						// Each cell starts invisible and fades in at its turn, as set up in
						// getAnimation.
						v.startAnimation(getAnimation(answeredButtons.size() - 1));
						v.setOnClickListener(answeredClickListener);
						
						
						 
						v.setVisibility(View.INVISIBLE);
						row.addView(v);
					} else {
						View v = inflater.inflate(R.layout.buttonempty, row, false);
						row.addView(v);
						
					}

				}

			}
			
		}

	}

	/**
	 * Fades in cell i after i*90 ms and makes it visible when its fade starts; cell 4 begins at
	 * 360 ms and is fully shown at 450 ms.
	 */
	public Animation getAnimation(final int i) {

		int duration = 90;
		Animation fadeIn = new AlphaAnimation(0, 1);
		fadeIn.setInterpolator(new AccelerateInterpolator());
		fadeIn.setDuration(duration);
		fadeIn.setStartOffset(i * duration);
		fadeIn.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationEnd(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationStart(Animation animation) {

				answeredButtons.get(i).setVisibility(View.VISIBLE);
			}
		});

		return fadeIn;
	}

	/**
	 * Cells and keys both keep their letter in a child TextView with id text.
	 */
	public void setAnsweredText(View v, String text) {
		TextView tv = (TextView) v.findViewById(R.id.text);
		tv.setText(text);
	}

	public void setAnswerText(View v, String text) {
		TextView tv = (TextView) v.findViewById(R.id.text);
		tv.setText(text);
	}

	public void setAnsweredTextColor(View v, int color) {
		TextView tv = (TextView) v.findViewById(R.id.text);
		tv.setTextColor(color);
	}

	public CharSequence getAnsweredText(View v) {
		TextView tv = (TextView) v.findViewById(R.id.text);
		return tv.getText();
	}

	/**
	 * Maps each key's pos to row pos/KEYS_COLS and column pos%KEYS_COLS; with 8 columns, pos 11 is
	 * row 1, column 3. The Key goes into the view's tag, which is how removal, hints and key
	 * presses find it.
	 */
	private void assignKeys() {
		for (Key key : keys) {
			char c = key.value;
			int pos = key.pos;
			int col = pos % KEYS_COLS;
			int row = pos / KEYS_COLS;
			View button = answerKeys[row].getChildAt(col);
			setAnswerText(button, "" + c);
			button.setTag(key);
		}
	}

	/**
	 * Draws keyboard slots at random until none are left. The first draws take the answer's
	 * letters in order, with whitespace removed, and are marked correct; the rest get random
	 * letters. All letters are upper-cased.
	 */
	private void generateKeyboard(String answear) {
		char[] ansChars = answear.replaceAll("\\s", "").toCharArray();
		sbAnswerCheck = new StringBuilder(ansChars.length);
		myAnswer = new char[ansChars.length];

		int i = 0, j = 0;
		while (currentPos.size() > 0) {
			int pos = 0;
			if (currentPos.size() > 1)
				pos = Utils.randInt(0, currentPos.size() - 1);
			Integer position = currentPos.remove(pos);
			char c = 0;
			boolean correct = false;
			Key key = new Key();
			if (i < ansChars.length) {
				c = ansChars[i++ % ansChars.length];
				j++;
				correct = true;
			} else {
				c = Utils.randAlphabetChar();
			}
			key.correct = correct;
			key.value = Character.toUpperCase(c);
			key.pos = position;
			key.addedpos = -1;
			key.hint = false;
			key.removed = false;
			// j counts the correct keys so far, so the answer's letters get correctPos 0, 1, 2 and
			// so on; with "ABC", A, B and C get 0, 1 and 2, and every filler key gets 2.
			key.correctPos = j - 1 > 0 ? j - 1 : 0;
			keys.add(key);
		}
	}

	/**
	 * Sizes the keyboard from the answer length, spaces included: up to 10 chars gives 7 columns
	 * (14 keys), 11-12 gives 8, 13-14 gives 9, 15-20 gives 10 and longer answers 12, always over 2
	 * rows.
	 */
	private void createKeyRows(String ans) {

		KEYS_ROWS = 2;
		int length = ans.length();
		if (length <= 10)
			KEYS_COLS = 7;
		else if (length <= 12)
			KEYS_COLS = 8;
		else if (length <= 14)
			KEYS_COLS = 9;
		else if (length <= 20)
			KEYS_COLS = 10;
		else
			KEYS_COLS = 12;
		// currentPos gets each slot index once, ready for generateKeyboard to draw from.
		for (int i = 0; i < KEYS_COLS * KEYS_ROWS; i++) {
			currentPos.add(i);
		}

		answerKeys = new LinearLayout[KEYS_ROWS];
		for (int i = 0; i < KEYS_ROWS; i++) {
			answerKeys[i] = new LinearLayout(getActivity());
			answerKeys[i].setOrientation(LinearLayout.HORIZONTAL);
			tlKeyboard.addView(answerKeys[i]);
			for (int j = 0; j < KEYS_COLS; j++) {
				View v = inflater.inflate(R.layout.buttonkeyboard, answerKeys[i], false);
				v.setOnTouchListener(answerTouchListener);
				answerKeys[i].addView(v);
				answerButtons.add(v);
			}
			answerKeys[i] = (LinearLayout) tlKeyboard.getChildAt(i);
		}
	}

	/**
	 * Returns every non-hint letter to the keyboard; removeButton skips empty cells and hinted
	 * letters.
	 */
	public void resetGame() {
		for (final View anView : answeredButtons) {
			removeButton(anView);
		}
	}

	@Override
	public void onClick(View v) {
		// The toast is built on every click but shown only when a hint has no uses left.
		playClick();
		Toast toast = Toast.makeText(getActivity(), "No longer available.", Toast.LENGTH_LONG);
		switch (v.getId()) {

		case R.id.remove_letter:
			if (hintTimesRemove == 0) {
				toast.show();
			} else
				showDialog(dialogRemoveLetter, "removeLetter");
			break;
		case R.id.answer_letter:
			if (hintTimesShowOne == 0) {
				toast.show();
			} else
				showDialog(dialogShowLetter, "showLetter");
			break;
		case R.id.answer_all:
			if (hintTimesShowAll == 0) {
				toast.show();
			} else
				showDialog(dialogShowAll, "showAll");
			break;
		case R.id.ask_fb_tw:
			// The ask dialog gets this question's arguments.
			askDialogFragment.setArguments(data);
			showDialog(askDialogFragment, "AskFragment");

			break;
		case R.id.prev_button:
		case R.id.close_button:
		case R.id.next_button:
			((QuestionActivity) getActivity()).onClick(v);
			break;
		case R.id.reset_button:
			resetGame();

		}
	}

	/**
	 * Adds the dialog under the tag unless it is already added or visible, then runs the
	 * transaction at once so a second quick tap finds it added.
	 */
	public void showDialog(Fragment frag, String tag) {

		boolean showdialog = true;
		if (frag.isVisible() || frag.isAdded() || frag == null) {
			showdialog = false;
		}
		if (showdialog) {
			FragmentTransaction trans = getFragmentManager().beginTransaction();
			trans.add(frag, tag);
			trans.commit();
			getFragmentManager().executePendingTransactions();
		}
	}

	/**
	 * Solved questions are not saved; any other board's keys are written each time the fragment
	 * pauses.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if (data.getInt("solved")!=1) {
			saveState();
		}
	}

	/**
	 * The last argument is true only when this question had no saved state yet.
	 */
	public void saveState() {
		 
		String state = GSONEncode();
		((QuestionActivity) getActivity()).saveQuestionState(state, data.getLong("id"),
				data.getString("state") == null);
		// The row exists now, so a later pause updates it.
		data.putString("state", state);
	}

	public void restoreState(String value) {
		GSONDecode(value);
	}

	/**
	 * Replaces keys with the list decoded from JSON; no view is touched, so updateViewFromState
	 * must follow.
	 */
	public void GSONDecode(String value) {

		StringReader strReader = new StringReader(value);

		Gson gson = new GsonBuilder().create();

		keys = gson.fromJson(strReader, new TypeToken<List<Key>>() {
		}.getType());

		strReader.close();
	}

	/**
	 * Serialises the keys list with Gson's default field mapping, which GSONDecode reads back with
	 * the same element type.
	 */
	public String GSONEncode() {

		String str = "";
		Writer writer = new StringWriter();
		Gson gson = new GsonBuilder().create();
		gson.toJson(keys, writer);
		try {
			str = writer.toString();
			writer.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		return str;
	}

	/**
	 * Sound goes through the host activity, which must be a BaseActivity.
	 */
	void playClick() {
		if (playClick)
			((BaseActivity) getActivity()).playClick();
	}

	void playCorrect() {

		((BaseActivity) getActivity()).playCorrect();

	}

	void playWrong() {

		((BaseActivity) getActivity()).playWrong();

	}
	
	/**
	 * True only for screens of at least xlarge layout size on API 11 and up; older versions and a
	 * failed reflective call give false.
	 */
	public static boolean isTabletDevice(QuestionFragment fragment){
	    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
	        // Configuration.isLayoutSizeAtLeast is looked up by reflection
	        try {
	            Configuration con = fragment.getResources().getConfiguration();
	            Method mIsLayoutSizeAtLeast = con.getClass().getMethod("isLayoutSizeAtLeast", int.class);
	            Boolean xlarge = (Boolean) mIsLayoutSizeAtLeast.invoke(con, Configuration.SCREENLAYOUT_SIZE_XLARGE);
	            return xlarge;
	        } catch (Exception x) {
	            x.printStackTrace();
	        }
	    }           
	    return false;       
	}
}
