/*
 * Runs the settings screen. Two checkboxes show the sound and vibration preferences and write each
 * change back. The current score is read once from the level score URI to fill the subtitle. A
 * confirmation dialog guards a full reset of progress. onCreate must run before doClick or
 * resetGame, because it sets cr and warningFrag.
 */
package com.alvaza.logo.quiz;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidgames.framework.Audio;
import androidgames.framework.impl.AndroidAudio;

import com.alvaza.logo.quiz.fragments.HintWarningDialogFragment;
import com.alvaza.logo.quiz.provider.InfoMetaData;

public class SettingsActivity extends BaseActivity {
    protected Audio audio;
    Cursor c;
    CheckBox cbSound;
    CheckBox cbVibrate;
    ContentResolver cr;
    HintWarningDialogFragment warningFrag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        this.audio = new AndroidAudio(this);
        loadAdd();
        this.cbSound = (CheckBox) findViewById(R.id.sound);
        this.cbVibrate = (CheckBox) findViewById(R.id.vibrate);
        // The checkboxes get their stored values before the change listeners below are attached,
        // so this initial setChecked does not write the preferences back.
        this.cbSound.setChecked(this.myPrefs.isSoundEnabled());
        this.cbVibrate.setChecked(this.myPrefs.isVibrationEnabled());
        loadTitle("Settings");
        Bundle args = new Bundle();
        args.putString("message", getString(R.string.reset_warning));
        this.cr = getContentResolver();
        // The score is the first column of the first row; if the cursor has no rows, the score and
        // subtitle stay unset.
        this.c = this.cr.query(InfoMetaData.LevelTableMetaData.SCORE_URI, null, null, null, null);
        if (this.c.moveToFirst()) {
            setScore(this.c.getInt(0));
            loadSubtitle(getString(R.string.score), getScore());
        }
        this.c.close();
        // The dialog reads the warning text from the "message" argument, and confirming it calls
        // resetGame.
        this.warningFrag = HintWarningDialogFragment.newInstance(args, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SettingsActivity.this.resetGame();
            }
        });
        this.cbSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SettingsActivity.this.myPrefs.setSoundEnabled(isChecked);
            }
        });
        this.cbVibrate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SettingsActivity.this.myPrefs.setVibrateEnabled(isChecked);
            }
        });
    }

    /**
     * The click sound plays for every view; ids other than the two handled here do nothing else.
     */
    public void doClick(View view) {
        playClick();
        Intent browserIntentAds = null;
        switch (view.getId()) {
            case R.id.more_apps:
                browserIntentAds = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.alvaza.logo.quiz"));
                break;
            case R.id.reset:
                // The reset button only shows the warning; progress is cleared later, when the
                // dialog is confirmed.
                this.warningFrag.show(getSupportFragmentManager(), "ResetWarn");
                break;
        }
        if (browserIntentAds != null) {
            startActivity(browserIntentAds);
        }
    }

    /**
     * Clears stored progress: every question status and level score goes to 0, and all saved
     * states are deleted. Hints return to the default count.
     */
    public void resetGame() {
        ContentValues cv = new ContentValues();
        cv.put("status", 0);
        this.cr.update(InfoMetaData.QuestionsTableMetaData.CONTENT_URI, cv, null, null);
        ContentValues cv2 = new ContentValues();
        cv2.put("score", 0);
        this.cr.update(InfoMetaData.LevelTableMetaData.CONTENT_URI, cv2, null, null);
        this.cr.delete(InfoMetaData.StatesTableMetaData.CONTENT_URI, null, null);
        this.myPrefs.setHints(this.myPrefs.getDefHints());
        this.myPrefs.setNotificationHints(0);
        this.myPrefs.setLogoCount(0);
        setScore(0);
        // Refreshes the header so it shows the zeroed score and the restored hints.
        showScoreOrHints();
    }
}
