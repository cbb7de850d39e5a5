/*
 * On each start command it reads a preferences flag and sets the Alarm, using the Alarm's own
 * period, only while that flag is false. It then sets the flag, so later starts skip scheduling.
 * The service stops itself on every start and asks not to be restarted.
 */
package com.alvaza.logo.quiz.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.alvaza.logo.quiz.prefs.Preferences;
import com.alvaza.logo.quiz.receiver.Alarm;

/**
 * Schedules the reminder alarm once, then stops.
 */
public class NotificationService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Preferences prefs = new Preferences(this);
		if (!prefs.hasAlarmStarted()) {
			Alarm alarm = new Alarm();
			alarm.SetAlarm(this, alarm.period);
			prefs.setAlarmStarted(true);
		}
		stopSelf();
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
