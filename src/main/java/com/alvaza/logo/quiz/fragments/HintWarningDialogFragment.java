/*
 * Builds the dialog message from the "message" string in the caller's Bundle, which becomes the
 * fragment's arguments as given. The OK listener is held only in a field, so unlike the message it
 * is not part of the arguments the system keeps with the fragment.
 */
package com.alvaza.logo.quiz.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Confirmation dialog. OK runs the listener passed to newInstance, or the one set later on a
 * recreated dialog, and Cancel only dismisses.
 */
public class HintWarningDialogFragment extends DialogFragment {

	private DialogInterface.OnClickListener onOkClickedListener = null;
	private Bundle data;
	
	public static HintWarningDialogFragment newInstance(Bundle data,
					DialogInterface.OnClickListener onOKClickedListener) {

		HintWarningDialogFragment f = new HintWarningDialogFragment();
		// Nothing here saves this field, so a recreated instance starts with null until
		// setOnOkClickedListener is called.
		f.onOkClickedListener = onOKClickedListener;
		
		f.setArguments(data);
		return f;
	}

	@Override
	public void onDismiss(DialogInterface dialog) { 
		super.onDismiss(dialog);
	}
	
	@Override
	public void onCreate(Bundle state){	  
		super.onCreate(state);
	}

	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
	
		// The Bundle from newInstance must not be null, as it is read here without a check; a
		// missing "message" key leaves the dialog with no message text.
		data = getArguments();
		
       return new AlertDialog.Builder(getActivity())
       .setMessage(data.getString("message"))
       .setPositiveButton("OK",
               new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int whichButton) {
                       // Read on the click, as a recreated dialog gets its listener after this.
                       if (onOkClickedListener != null)
                           onOkClickedListener.onClick(dialog, whichButton);
                   }
               }
       )
       .setNegativeButton("Cancel",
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

	
}
