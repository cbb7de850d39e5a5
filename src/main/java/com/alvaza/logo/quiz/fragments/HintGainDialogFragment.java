/*
 * Shows how many hints were gained in a one-button alert. The count lives in both a field and the
 * arguments bundle: setNoHints writes both, and onCreate reloads the field from the bundle, so
 * newInstance must set the arguments before the count.
 */
package com.alvaza.logo.quiz.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.alvaza.logo.quiz.R;

public class HintGainDialogFragment extends DialogFragment {

	private DialogInterface.OnClickListener onOkClickedListener = null;
	private int noHints;
	
	public static HintGainDialogFragment newInstance(int noHints) {

		HintGainDialogFragment f = new HintGainDialogFragment();
		// noHints is kept in the arguments too, so a recreated dialog shows the same count.
		f.setArguments(new Bundle());
		f.setNoHints(noHints);
		return f;
	}

	@Override
	public void onDismiss(DialogInterface dialog) { 
		super.onDismiss(dialog);
	}
	
	@Override
	public void onCreate(Bundle state){	  
		super.onCreate(state);
		noHints = getArguments().getInt("noHints");
	}

	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
	
       // The count fills the hints_gained string resource as its format argument.
       return new AlertDialog.Builder(getActivity())
       .setMessage(getResources().getString(R.string.hints_gained, noHints))
       .setNegativeButton("Ok",
               new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int whichButton) {
                   	dismiss();
                   }
               }
       )
       .create(); 
       
	}
	
	public DialogInterface.OnClickListener getOnOkClickedListener() {
		return onOkClickedListener;
	}

	public void setOnOkClickedListener(DialogInterface.OnClickListener listener) {
		this.onOkClickedListener = listener;
	}

	public int getNoHints() {
		return noHints;
	}

	/**
	 * Needs arguments already set, or getArguments returns null here; newInstance sets an empty
	 * bundle first for that reason.
	 */
	public void setNoHints(int noHints) {
		this.noHints = noHints;
		getArguments().putInt("noHints", noHints);
	}

	
}
