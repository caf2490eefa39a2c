/*
 * Checks the local notification for lives and the location toast. The alarm's own intent is fired
 * straight into TimeAlarm. The geocoder answers any coordinates with the addresses the test hands
 * in.
 */
package com.bramenex.slideball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

public class NotificationTest extends NativeSideHarness {

	@Test
	public void livesBackAlarmPostsANotificationThatOpensTheGame() throws Exception {
		// The time is taken before the call, so the trigger lies 1,200,000 ms or more ahead. The
		// bound below 1,260,000 ms leaves room for the time the call takes.
		long before = System.currentTimeMillis();
		call("scheduleNotificationForLivesToComeback", "{}");
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(activity.getSystemService(AlarmManager.class))
				.getNextScheduledAlarm();
		long ahead = alarm.getTriggerAtMs() - before;
		assertTrue("" + ahead, ahead >= 20 * 60 * 1000 && ahead < 21 * 60 * 1000);

		Intent fired = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(TimeAlarm.class.getName(), fired.getComponent().getClassName());
		// The receiver is invoked directly with the saved intent, just as the alarm would deliver
		// it.
		TimeAlarm receiver = new TimeAlarm();
		receiver.onReceive(activity, fired);
		NotificationManager manager = activity.getSystemService(NotificationManager.class);
		List<Notification> posted = shadowOf(manager).getAllNotifications();
		assertEquals(1, posted.size());
		assertEquals(SlideBall.class.getName(), shadowOf(posted.get(0).contentIntent)
				.getSavedIntent().getComponent().getClassName());
		assertEquals("SlideBall Xtreme", shadowOf(posted.get(0)).getContentTitle());

		// After clearing, the manager holds no notifications.
		receiver.clearAllNotifications();
		assertEquals(0, shadowOf(manager).size());
	}

	@Test
	public void newLocationToastsItsCountryCode() {
		// The geocoder hands back this one address, so the toast ends with its country code, "US".
		Address address = new Address(Locale.US);
		address.setCountryCode("US");
		GivenGeocoder.addresses = Arrays.asList(address);
		Location location = new Location(LocationManager.NETWORK_PROVIDER);
		location.setLatitude(40.7);
		location.setLongitude(-74.0);
		shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(location);
		// Runs the work the location listener posted, so the toast exists before it is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowToast.getTextOfLatestToast().endsWith("My Currrent City is: US"));
	}
}
