// Stand-in for Google Analytics' EasyTracker: each event is logged on this device; nothing is sent to a server.
package com.google.analytics.tracking.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class EasyTracker {
	private static EasyTracker instance;

	public static EasyTracker getInstance(Context context) {
		if (instance == null)
			instance = new EasyTracker();
		return instance;
	}

	public void send(Map<String, String> params) {
		Log.i("EasyTracker", params.toString());
	}
}
