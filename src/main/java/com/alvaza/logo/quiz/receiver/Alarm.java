/*
 * Broadcast receiver that re-arms itself each time it fires. onReceive compares the current time
 * with the last access stored in Preferences. If more than period has passed, it credits five
 * notification hints and posts a notification that opens MainActivity. It then schedules the next
 * one-shot alarm through SetAlarm. SetAlarm and CancelAlarm both get their PendingIntent from
 * getAlarmIntent, so cancelling matches the alarm that was set.
 */
package com.alvaza.logo.quiz.receiver;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.alvaza.logo.quiz.MainActivity;
import com.alvaza.logo.quiz.R;
import com.alvaza.logo.quiz.prefs.Preferences;

import java.util.Date;

public class Alarm extends BroadcastReceiver 
{	
	Preferences prefs;
	/**
	 * Ten hours in milliseconds: 1000 * 60 * 60 * 10 = 36,000,000, well within int range.
	 */
	public int period = 1000 * 60 * 60 * 10;
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		prefs = new Preferences(context);
	
		long now = new Date().getTime();
		
		long lastAccess = prefs.getLastAccess();
		// The check is strictly greater, so a last access exactly 10 hours ago gives no
		// notification, while 11 hours ago does.
		if (now - lastAccess > period)
			showNotification(context);
		
		// Reschedule the next alarm
		SetAlarm(context,period);
	}

	private void showNotification(Context context) 
	{
		
		Intent notificationIntent = new Intent(context, MainActivity.class);
		
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		
		PendingIntent contentIntent = PendingIntent.getActivity(
				context,
				1,
				notificationIntent,
				PendingIntent.FLAG_CANCEL_CURRENT);
		
		// Hints are added before the text is built, so the message shows the new total.
		prefs.setNotificationHints(prefs.getNotificationHints() + 5);
		
		NotificationCompat.Builder mBuilder =
		        new NotificationCompat.Builder(context)
		        .setSmallIcon(R.drawable.ic_launcher)
		        .setContentTitle(context.getText(R.string.app_name))
		        .setContentText(context.getResources()
		        		.getString(R.string.hints_gained, 
		        		prefs.getNotificationHints()));
		
		mBuilder.setContentIntent(contentIntent);
		mBuilder.setAutoCancel(true);
		mBuilder.setVibrate(new long[0]);
		
		NotificationManager mNotificationManager =
			    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		Notification notification = mBuilder.build();
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		
		mNotificationManager.notify(
			1,
		    notification);		
	}
	
	public void SetAlarm(Context context, int period) {
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// This sets a one-shot alarm, and onReceive calls this method again so the cycle keeps
		// running.
		am.set(AlarmManager.RTC, System.currentTimeMillis() + period, getAlarmIntent(context));
	}
	
	public PendingIntent getAlarmIntent(Context context){
		Intent i = new Intent(context, Alarm.class);
		// The target and request code are the same each time, so this yields the same
		// PendingIntent that set replaces and cancel matches.
		PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
		
		return pi;
	}
	
	public void CancelAlarm(Context context)
	{
		prefs = new Preferences(context);
		prefs.setAlarmStarted(false);
		
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(getAlarmIntent(context));
	}
}
