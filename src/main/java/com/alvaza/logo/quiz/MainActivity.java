/*
 * Runs the main menu: it opens the level list, settings and hints screens, handles game sign-in
 * and leaderboards, and guards exit with a confirmation dialog. On creation it credits pending
 * notification hints, starts NotificationService, loads an interstitial ad and requests the ad
 * image button. Tapjoy earnings and the ad button's return both add to the hint balance kept in
 * myPrefs. The exit dialog's two buttons are shuffled on every back press, and the first press
 * also schedules the interstitial.
 */
package com.alvaza.logo.quiz;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidgames.framework.Audio;
import androidgames.framework.impl.AndroidAudio;

import com.alvaza.logo.quiz.service.NotificationService;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.calmedex.imagebuttonadd.LogoAdUtils;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyEarnedPointsNotifier;

import java.util.Random;

/**
 * Activity that displays main screen
 */
public class MainActivity extends BaseActivity  implements View.OnClickListener {
	private InterstitialAd interstitial;
	protected Audio audio;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		connectTapJoy();
		setContentView(R.layout.activity_main);
		audio = new AndroidAudio(this);
		// addButton is assigned before showAddButton runs, since the load listener does nothing
		// while it is null.
		addButton = (ImageButton)findViewById(R.id.add);
		showAddButton();
		loadAdd();
		myPrefs.setLastAccess();
		findViewById(R.id.sign_in_container).setOnClickListener(this);
		findViewById(R.id.leader_container).setOnClickListener(this);
		
		// Pending notification hints are added to the balance and announced, then reset to 0 so
		// they are credited only once.
		if (myPrefs.getNotificationHints() > 0) {
			myPrefs.setHints(myPrefs.getHints() + myPrefs.getNotificationHints());
			Toast.makeText(this,
					getString(R.string.hints_gained, myPrefs.getNotificationHints()),
					Toast.LENGTH_LONG).show();
			myPrefs.setNotificationHints(0);
		}

		startService(new Intent(getApplicationContext(),
				NotificationService.class));
		// The interstitial starts loading now, so it may be ready by the time a back press calls
		// displayInterstitial.
		interstitial = new InterstitialAd(this);
	     interstitial.setAdUnitId("YOUR_AD_UNIT_ID");
	    
	    // Create ad request.
	    AdRequest adRequest = new AdRequest.Builder().build();

	    // Begin loading your interstitial.
	    interstitial.loadAd(adRequest);
		setBackButtons();
	}
	/**
	 * Builds the two exit-dialog buttons. Exit calls the superclass back handling directly,
	 * because this class's override would just reopen the dialog.
	 */
	void setBackButtons(){
		closeButtons = new CloseButton[]{
				new CloseButton("Exit", new DialogInterface.OnClickListener()
				{
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						MainActivity.super.onBackPressed();
						
					}
					
				}),
				new CloseButton("Cancel",new DialogInterface.OnClickListener()
				{
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss(); 
						
					}
					
				})
		};
	}
	
	@Override
	public void onSignInSucceeded() {
		super.onSignInSucceeded();
		((TextView)findViewById(R.id.sign_in_text)).setText(getResources().getString(R.string.sign_out));	
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Once the ad link has been viewed, the button stays hidden but keeps its layout space.
		if(myPrefs.hasViewd())
			addButton.setVisibility(View.INVISIBLE);
		checkTapJoyPoints();
	}

	@Override
	protected void onDestroy() {
        super.onDestroy();
   }
	 
	/**
	 * initiateLoader runs before checkLink here. The request passes 0 as its last argument, where
	 * the level grid passes 1.
	 */
	public void showAddButton(){
		LogoAdUtils.getInstance().initiateLoader(this);
		LogoAdUtils.getInstance().setPreShow(false);
		LogoAdUtils.getInstance().checkLink(this,"http://www.quiz-games.example/apps/a27+/ImageButtonAddp2/MenuButton/"+Utils.getDpiString(this), mLogoLoadingListener,0);
		
	}
	
	public void displayInterstitial() {
	      // Shows the ad only if loading has finished; otherwise nothing happens.
	      if (interstitial.isLoaded()) {
	         interstitial.show();
	      }
	    }
	/**
	 * Counts back presses over the activity's life; only the first press schedules the
	 * interstitial.
	 */
	int backPressCount = 0;
	@Override
	public void onBackPressed() {
		backPressCount++;
		if(backPressCount == 1){
			Handler handlerExit = new Handler();
			handlerExit.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					displayInterstitial();				}
			}, 500);
		}
		// Shuffling in place keeps the new order for the next press. Whichever button lands at
		// index 0 becomes the positive button, and index 1 the neutral one.
		shuffleArray(closeButtons);
		 // The dialog is not cancelable, so the user must pick Exit or Cancel to leave it.
		 new AlertDialog.Builder(this)
	    .setTitle("Exit")
	    .setMessage("Are you sure you want to exit?")
	      .setPositiveButton(closeButtons[0].text,closeButtons[0].backButtonsListener)
	    .setNeutralButton(closeButtons[1].text,closeButtons[1].backButtonsListener)
	    .setCancelable(false)
	    .show(); 
	}
	
	/**
	 * Routes the start, settings and hints buttons to their screens; any other id only plays the
	 * click.
	 */
	public void doClick(View view){
		playClick();
		switch (view.getId()) {
		case R.id.start:
			startActivity(new Intent(this, LevelActivity.class));
			break;
		case R.id.settings:
			startActivity(new Intent(this, SettingsActivity.class));
			break;
		case R.id.hints:
			startActivity(new Intent(this, AddActivity.class));
			break;
		default:
			break;
		}
	}
	
	String clickedLink = "";
	
	ImageButton addButton;
	CloseButton[] closeButtons;
	/**
	 * Follows the same rule as the level grid's listener: hasViewd becomes the negation of
	 * peekNewApp, so the button shows only for type 1 with a new link. Otherwise it is made
	 * INVISIBLE.
	 */
	LogoAdUtils.LogoLoadingListener mLogoLoadingListener = new LogoAdUtils.LogoLoadingListener() {

		 
		@Override 
		public void onLoadingComplete(final String clickLink,Bitmap bitmap, int type)
		{
			if(addButton != null){
				myPrefs.setHasViewd(!myPrefs.peekNewApp(clickLink));
				
			if(type == 1 && myPrefs.peekNewApp(clickLink) && !myPrefs.hasViewd()){
				addButton.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(clickLink));
						startActivityForResult(intent, 61472);
						clickedLink = clickLink;
						
					}
				});
				addButton.setImageBitmap(bitmap);
				addButton.setVisibility(View.VISIBLE);
			}else{
				addButton.setVisibility(View.INVISIBLE);
			}
		}
	}
	 
	};
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reached after the browser opened from the ad button returns. Five hints are granted only
		// if isNewApp reports the clicked link as new, whatever the resultCode.
		if (requestCode == 61472 && myPrefs.isNewApp(clickedLink)) {
			EasyTracker easyTracker = EasyTracker.getInstance(this);

			easyTracker.send(MapBuilder
			    .createEvent("ui_action",     // category (required)
			                 "imageadd_button_press",  // action (required)
			                 "imageadd_menu",  // label (required)
			                 null)            // value
			    .build());
			// After a 300 ms delay, the grant, the dialog and the hiding of the button run on the
			// main thread.
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					myPrefs.setHints(myPrefs.getHints() + 5);
					hintsFragments.setNoHints(5);
					hintsFragments.show(getSupportFragmentManager(), "hintsfragment");
					MainActivity.this.addButton.setVisibility(View.INVISIBLE);
					myPrefs.setHasViewd(true);
				}
			}, 300);
			
			
		}
	}
	/**
	 * Each Tapjoy earnings notification adds the earned amount straight to the hint balance.
	 */
	public void onConnectSuccess(){
		TapjoyConnect.getTapjoyConnectInstance().setEarnedPointsNotifier(new TapjoyEarnedPointsNotifier() {
			
			@Override
			public void earnedTapPoints(int amount) {
				myPrefs.setHints(myPrefs.getHints() + amount);
				
			}
		});
	}
	@Override
	public void onClick(View v) {
		playClick();
		switch (v.getId()) {
		// Toggles sign-in. When signed out, it starts sign-in, and onSignInSucceeded later updates
		// the label. When signed in, it signs out and resets the label at once.
		case R.id.sign_in_container:
			// start the asynchronous sign in flow
	        if (!isSignedIn()) {
	        	iGoogle.signInClick();
	        }else{
	            iGoogle.signOutClick();
	            ((TextView)findViewById(R.id.sign_in_text)).setText(getResources().getString(R.string.sign_in));
                Toast.makeText(this, getResources().getString(R.string.signed_out),  Toast.LENGTH_LONG).show();
	            
	        }
			break;
		case R.id.leader_container:
			iGoogle.leaderBoardsClick();
			break;

		default:
			break;
		}
		
	}
	/**
	 * Fisher-Yates shuffle: from the last index down, each slot swaps with a random index at or
	 * below it. With two buttons, i=1 and nextInt(2) gives 0 or 1, so the order flips half the
	 * time. An array of length 0 or 1 is left unchanged.
	 */
	static void shuffleArray(Object[] ar)
	{
	  Random rnd = new Random();
	  for (int i = ar.length - 1; i > 0; i--)
	  {
	    int index = rnd.nextInt(i + 1);
	    // Simple swap
	    Object temp = ar[index];
	    ar[index] = ar[i];
	    ar[i] = temp;
	  }
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Pairs a dialog button label with its click listener, so the two move together when the array
	 * is shuffled.
	 */
	class CloseButton{
		String text;
		DialogInterface.OnClickListener backButtonsListener;
		public CloseButton(String text, DialogInterface.OnClickListener backButtonsListener) {
			super();
			this.text = text;
			this.backButtonsListener = backButtonsListener;
		}
		
	}
}
