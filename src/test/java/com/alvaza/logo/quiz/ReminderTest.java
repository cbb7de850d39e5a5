/*
 * Runs the hint reminder end to end under Robolectric. Starting MainActivity starts
 * NotificationService, which schedules an alarm about ten hours ahead. Firing that alarm soon
 * after a start posts nothing; once the "lastaccess" preference is older than the window, it posts
 * a notification offering 5 hints, and it schedules itself again in both cases. A later start
 * hands the hints over. After the alarm is dropped, a boot broadcast restores it, and a further
 * start does not add a second one.
 */
package com.alvaza.logo.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.alvaza.logo.quiz.receiver.Alarm;
import com.alvaza.logo.quiz.service.NotificationService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

public class ReminderTest extends AppTest {

	@Test
	public void reminderGrantsHintsWhenTheAppWasNotOpenedForAPeriod() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		start(MainActivity.class, null);
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(NotificationService.class.getName(), service.getComponent().getClassName());
		Robolectric.buildService(NotificationService.class, service).create().startCommand(0, 1);
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		// 36,000,000 ms is ten hours. The one-minute tolerance allows for the time that passes
		// between scheduling and this check.
		assertTrue(Math.abs(alarm.triggerAtTime - System.currentTimeMillis() - 36000000L) < 60000);

		// A recent start: the alarm posts nothing and comes again.
		alarm.operation.send();
		idle();
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(0, shadowOf(notifications).getAllNotifications().size());
		alarm = alarms.getNextScheduledAlarm();
		assertNotNull(alarm);

		// Backdating the last access to 36,000,001 ms plus another second puts it just outside the
		// ten-hour window, so the next firing counts the app as idle.
		app.getSharedPreferences("logoQuiz", 0).edit().putLong("lastaccess", System.currentTimeMillis() - 36000001L - 1000).commit();
		alarm.operation.send();
		idle();
		Notification notification = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals("You gained 5 hints!", shadowOf(notification).getContentText().toString());
		assertNotNull(alarms.getNextScheduledAlarm());

		start(MainActivity.class, null);
		// Opening the app moves the pending notification hints into the hint count, leaving none
		// pending, and toasts the same message the notification showed.
		assertEquals(25, prefs().getHints());
		assertEquals(0, prefs().getNotificationHints());
		assertEquals("You gained 5 hints!", ShadowToast.getTextOfLatestToast());

		// A restart drops the alarm; the boot broadcast schedules it again and a new start adds none.
		PendingIntent pending = new Alarm().getAlarmIntent(app);
		((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).cancel(pending);
		// Clearing both the scheduled alarm and its PendingIntent imitates a reboot, which leaves
		// no alarm behind.
		pending.cancel();
		// The boot broadcast reaches the receiver only when the manifest requests this permission.
		assertEquals(PackageManager.PERMISSION_GRANTED,
				app.getPackageManager().checkPermission(Manifest.permission.RECEIVE_BOOT_COMPLETED, app.getPackageName()));
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		idle();
		assertEquals(1, alarms.getScheduledAlarms().size());
		start(MainActivity.class, null);
		Robolectric.buildService(NotificationService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
		// The service start after boot still leaves exactly one alarm, so scheduling replaces
		// rather than adds, and that alarm still targets the Alarm receiver.
		assertEquals(1, alarms.getScheduledAlarms().size());
		assertEquals(Alarm.class.getName(),
				shadowOf(alarms.getScheduledAlarms().get(0).operation).getSavedIntent().getComponent().getClassName());
	}
}
