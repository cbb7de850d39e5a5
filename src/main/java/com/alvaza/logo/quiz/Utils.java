/*
 * Static helpers for screen-dependent sizing, asset image loading and random picks. getSizeDp,
 * getDpiString and getScaleValue each call isTabletDevice, and on an extra-large screen each
 * replaces its density-based answer: the dp is doubled, the folder is "xhdpi" and the scale is
 * 1.5. The two bitmap loaders open a file from the activity's assets, close it on every path and
 * return null when it can't be opened. randAlphabetChar builds on randInt.
 */
package com.alvaza.logo.quiz;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Random;

public class Utils {
	
	/**
	 * Converts dp to pixels through the display density, doubling the dp first on tablets; for
	 * example 10 dp on a tablet at density 2.0 becomes 20 dp, then 40 px.
	 */
	public static float getSizeDp(float sizeInDip, Context con){
    	float size = sizeInDip;
    	if(isTabletDevice(con))
    		size = sizeInDip * 2;
    	
    	DisplayMetrics metrics = con.getResources().getDisplayMetrics();
    	float sizeInPx = 
    				TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 
                                          size, metrics);
    	return sizeInPx;
    }
	

	
	/**
	 * Returns true only on API 11 or later when the screen layout is at least extra large; on
	 * older versions, or if the reflective lookup or call throws, it stays false.
	 */
	public static boolean isTabletDevice(Context con) {
	    boolean tablet = false;
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
	        try {
	            // Configuration.isLayoutSizeAtLeast is looked up by reflection
	            Configuration config = con.getResources().getConfiguration();
	            Method isLayoutSizeAtLeast = config.getClass().getMethod("isLayoutSizeAtLeast", int.class);
	            tablet = (Boolean) isLayoutSizeAtLeast.invoke(config, Configuration.SCREENLAYOUT_SIZE_XLARGE);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    }
	    return tablet;
	}
	
	public static String getDpiString(Context con) {
	    String dpiDir;
	    DisplayMetrics metrics = con.getResources().getDisplayMetrics();
    	// Densities not listed here, such as tvdpi or anything above xxhdpi, fall to "xhdpi", and
    	// a tablet gets "xhdpi" whatever its density.
    	switch(metrics.densityDpi){
	    	case DisplayMetrics.DENSITY_LOW: dpiDir = "ldpi"; break;
	    	case DisplayMetrics.DENSITY_MEDIUM: dpiDir = "mdpi"; break;
	    	case DisplayMetrics.DENSITY_HIGH: dpiDir = "hdpi"; break;
	        case DisplayMetrics.DENSITY_XHIGH: dpiDir = "xhdpi"; break;
	        case DisplayMetrics.DENSITY_XXHIGH: dpiDir = "xxhdpi"; break;
	        default: dpiDir = "xhdpi"; break;
    	}
    	if(isTabletDevice(con))
    		dpiDir = "xhdpi";
	    return dpiDir;
	}
	
	public static Bitmap getThumbBitmapFromAsset(Activity con, String strName){
		AssetManager assetManager = con.getAssets();
		InputStream istr = null;
		Bitmap bitmap = null;
		try {
			istr = assetManager.open(strName);
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Sample size 2 decodes at half the width and half the height, so a quarter of the
			// pixels.
			options.inSampleSize = 2;
		    bitmap = BitmapFactory.decodeStream(istr, null, options);
		} catch (IOException e) {
			// The finally block still runs and closes any stream opened before the failure; a file
			// that opens but can't be decoded gives null from decodeStream instead.
			return null;
		} finally {
			try {
				if (istr != null)
					istr.close();
			} catch (IOException e) {
				//ignore..
			}
		}
		return bitmap;
	}
	
	public static Bitmap getBitmapFromAsset(Activity con, String strName){
		AssetManager assetManager = con.getAssets();
		InputStream istr = null;
		Bitmap bitmap = null;
		try {
			istr = assetManager.open(strName);
		    bitmap = BitmapFactory.decodeStream(istr);
		} catch (IOException e) {
			return null;
		} finally {
			try {
				if (istr != null)
					istr.close();
			} catch (IOException e) {
				//ignore..
			}
		}
		return bitmap;
	}
	
	/**
	 * Needs max >= min, as nextInt throws when its bound is zero or less; randInt(3, 5) calls
	 * nextInt(3) and yields 3, 4 or 5.
	 */
	public static int randInt(int min, int max) {

	    // Usually this can be a field rather than a method variable
	    Random rand = new Random();

	    // nextInt excludes the top value so we have to add 1 to include the top value
	    int randomNum = rand.nextInt((max - min) + 1) + min;

	    return randomNum;
	}
	
	public static char randAlphabetChar(){
		char[] alphaChars = { 'Q','W','E','R','T','Y','U','I','O','P','A','S','D',
	    						'F','G','H','J','K','L','Z','X','C','V','B','N','M' };
		// The index runs from 0 to 25, so each of the 26 upper-case letters is equally likely.
		return alphaChars[randInt(0, alphaChars.length-1)];
	}
	
	
	public static float getScaleValue(Context con) {
		
	    float value = 1.5F;
	    DisplayMetrics metrics = con.getResources().getDisplayMetrics();
    	// Only low, medium and high densities get a factor below 1.5; any other density, and any
    	// tablet, gets 1.5.
    	switch(metrics.densityDpi){
	    	case DisplayMetrics.DENSITY_LOW: value = 0.5F; break;
	    	case DisplayMetrics.DENSITY_MEDIUM: value = 0.6F; break;
	    	case DisplayMetrics.DENSITY_HIGH: value = 1.0F; break;
	        case DisplayMetrics.DENSITY_XHIGH: value = 1.5F; break;
	        case DisplayMetrics.DENSITY_XXHIGH: value = 1.5F; break;
	        default: value = 1.5F; break;
    	}
    	if(isTabletDevice(con))
    		value = 1.5F;
	    return value;
	}
}
