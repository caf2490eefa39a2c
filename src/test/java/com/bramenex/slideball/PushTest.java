/*
 * Checks the push path end to end. Registration and messages are delivered by calling the
 * service's onHandleIntent directly, on a fresh service each time. Badge counts are read back from
 * the broadcasts that carry them.
 */
package com.bramenex.slideball;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PushTest extends NativeSideHarness {

	@Test
	public void tokenIsEmptyAndRegistrationStartsUntilGcmReplies() throws Exception {
		// No id is stored yet, so the token sent is empty and a REGISTER request is started.
		call("getTokenIDOfPhone", "{}");
		assertEquals("com.google.android.c2dm.intent.REGISTER",
				shadowOf(activity).getNextStartedService().getAction());
		// The reply stores the id, and onRegistered passes it to SlideBall.setDeviceToken.
		deliver(new Intent("com.google.android.c2dm.intent.REGISTRATION")
				.putExtra("registration_id", "reg-42"));
		call("getTokenIDOfPhone", "{}");
		String empty = "setTokenIDOfPhone {\"TOKEN_ID\":\"\"}";
		String stored = "setTokenIDOfPhone {\"TOKEN_ID\":\"reg-42\"}";
		// Four messages in all: the empty token first, then the stored id three times across the
		// reply and the second call.
		assertEquals(Arrays.asList(empty, stored, stored, stored), sent);
	}

	@Test
	public void messageRaisesTheBadgeAndReachesNative() throws Exception {
		Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE")
				.putExtra("message", "Your friend beat your score");
		// The same intent is delivered twice, so the count and the badge go 1 then 2, and native
		// gets the extras each time.
		deliver(message);
		deliver(message);
		assertEquals(2, SlideBall.getCountNotification(activity));
		assertEquals(Arrays.asList(1, 2), badgeCounts());
		String toNative = "handlePushNotification {\"message\":\"Your friend beat your score\"}";
		assertEquals(Arrays.asList(toNative, toNative), sent);
		List<Intent> broadcasts = shadowOf(activity.getApplication()).getBroadcastIntents();
		// The latest broadcast is the displayed message, sent after the badge update.
		Intent displayed = broadcasts.get(broadcasts.size() - 1);
		assertEquals(CommonUtilities.DISPLAY_MESSAGE_ACTION, displayed.getAction());
		assertEquals("Your friend beat your score",
				displayed.getStringExtra(CommonUtilities.EXTRA_MESSAGE));

		// Clearing resets the stored count to 0 and broadcasts a badge of 0.
		call("clearNotification", "{}");
		assertEquals(0, SlideBall.getCountNotification(activity));
		assertEquals(Arrays.asList(1, 2, 0), badgeCounts());
	}

	private void deliver(Intent intent) {
		// Calls onHandleIntent directly, so each delivery finishes before the next line runs.
		Robolectric.buildService(GCMIntentService.class).create().get().onHandleIntent(intent);
	}

	private List<Integer> badgeCounts() {
		List<Integer> counts = new ArrayList<Integer>();
		for (Intent intent : shadowOf(activity.getApplication()).getBroadcastIntents()) {
			if ("android.intent.action.BADGE_COUNT_UPDATE".equals(intent.getAction())) {
				// A badge broadcast without the extra would show up as -1.
				counts.add(intent.getIntExtra("badge_count", -1));
			}
		}
		return counts;
	}
}
