/*
 * Shows an alert dialog with three choices: Cancel dismisses, while Facebook and Twitter each
 * build a share URL and open it with a view intent. The shared link and image come from the
 * fragment arguments, read into info when the view is created, so the arguments must carry "uri"
 * (and "img_uri" for Facebook). The message is a plain field, set by the constructor or setMessage
 * and read only when the dialog is built.
 */
package com.alvaza.logo.quiz.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AskDialogFragment extends DialogFragment {

	private DialogInterface.OnClickListener onOkClickedListener = null;
	private String message;
	Bundle info;
	String fbAppId = "YOUR_FACEBOOK_APP_ID";
	public static AskDialogFragment newInstance() {

		AskDialogFragment f = new AskDialogFragment();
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
	
	/**
	 * A fragment rebuilt by the system also comes through this constructor, so a message given
	 * through setMessage falls back to this text then.
	 */
	public AskDialogFragment(){
		message = "Ask a friend for free!";
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		info = getArguments();
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
	
       return new AlertDialog.Builder(getActivity())
       .setMessage(message)
       .setNegativeButton("Cancel",
               new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int whichButton) {
                   	
                       dismiss();
                   }
               }
       ).setNeutralButton("Facebook",
               new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int whichButton) {
                   	
                	   openFacebookPage();
                   }
               }
       ).setPositiveButton("Twitter",
               new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int whichButton) {
                   	openTwitterPage();
                   	
                   }
               }
       )
       .create(); 
       
	}
	
	public void openTwitterPage(){
		String url = "https://www.twitter.com/intent/tweet";
    	url += "?text=";
    	Intent intent = new Intent(Intent.ACTION_VIEW);
    	try {
			// The whole text, link included, is percent-encoded as the single value of the text
			// parameter.
			intent.setData(Uri.parse(url+encodeURL("Who knows this logo? "+info.getString("uri"))));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
    	startActivity(intent);
	}
	
	/**
	 * Builds a login URL whose next parameter holds an encoded feed-dialog URL carrying the link,
	 * picture and text to share.
	 */
	public void openFacebookPage() {
    	String url = "https://m.facebook.com/login.php?app_id="+fbAppId+"&skip_api_login=1";
    	Intent intent = new Intent(Intent.ACTION_VIEW);
    	try {
			url+= "&cancel="+encodeURL("http://www.facebook.com/");
			url+= "&next="+encodeURL("https://m.facebook.com/dialog/feed?_path=feed&");
			// Everything appended from here up to rcount is encoded, so the feed dialog's own
			// query (app id, redirect, link, picture, name, caption, description) travels inside
			// the single next value instead of being read as parameters of the login URL.
			url+= (encodeURL("app_id="+fbAppId+"&client_id="+fbAppId
					+"&redirect_uri="+"http://www.facebook.com/"
					+"&display=touch&link="+info.getString("uri")));
			url+= encodeURL("&picture="+info.getString("img_uri"));
			url+= encodeURL("&name=Who+knows+this+logo?&caption=by+Candy+Logo!&description="+info.getString("uri"));
			// These two are left unencoded, so they are parameters of the login URL itself.
			url+= "&rcount=1&_rdr";
			intent.setData(Uri.parse(url));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
    	startActivity(intent);
	}
	
	/**
	 * UTF-8 is a charset every Java platform must support, so the declared exception is not
	 * expected here.
	 */
	public String encodeURL(String str) throws UnsupportedEncodingException{
		return URLEncoder.encode(str, "UTF-8");
	}
	
	public DialogInterface.OnClickListener getOnOkClickedListener() {
		return onOkClickedListener;
	}

	public void setOnOkClickedListener(DialogInterface.OnClickListener listener) {
		this.onOkClickedListener = listener;
	}


	public String getMessage() {
		return message;
	}
	
	public void setMessage(String message) {
		this.message = message;
	}



}
