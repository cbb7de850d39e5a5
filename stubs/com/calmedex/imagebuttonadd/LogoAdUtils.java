// Stand-in for the cross-promotion ad button's loader: it fetches nothing. checkLink hands the
// listener, on the main thread, no ad (type 0) unless a test's own call gave it one (type 1).
package com.calmedex.imagebuttonadd;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

public class LogoAdUtils {
	public interface LogoLoadingListener {
		void onLoadingComplete(String clickLink, Bitmap bitmap, int type);
	}

	private static LogoAdUtils instance;
	private String adLink = "";
	private Bitmap adBitmap;

	public static LogoAdUtils getInstance() {
		if (instance == null)
			instance = new LogoAdUtils();
		return instance;
	}

	public void initiateLoader(Context context) {
	}

	public void setPreShow(boolean preShow) {
	}

	public void checkLink(Context context, String url, final LogoLoadingListener listener, int position) {
		final String link = adLink;
		final Bitmap bitmap = adBitmap;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onLoadingComplete(link, bitmap, bitmap == null ? 0 : 1);
			}
		});
	}

	/** Only a test's own call gives an ad: its link and its image. */
	public void setAd(String link, Bitmap bitmap) {
		adLink = link;
		adBitmap = bitmap;
	}
}
