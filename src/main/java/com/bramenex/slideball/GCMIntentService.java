/*
 * Takes the push service's callbacks for the game. GCMBaseIntentService.onHandleIntent sorts each
 * intent: a registration id goes on to SlideBall.setDeviceToken, and a message goes through the
 * notification path. On that path onMessage adds one to the stored unread count, puts the new
 * count on the launcher badge, copies every intent extra into one JSON object for the game, and
 * then displays the "message" extra.
 */
package com.bramenex.slideball;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONException;
import org.json.JSONObject;

public class GCMIntentService extends GCMBaseIntentService {

	public GCMIntentService() {
		// The base class names its worker thread from the first sender id.
		super(CommonUtilities.SENDER_ID);
	}

	@Override
	protected void onRegistered(Context context, String registrationId) {
		Log.i(CommonUtilities.TAG, "Device registered: regId = " + registrationId);
		SlideBall.setDeviceToken(registrationId);
	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {
		Log.i(CommonUtilities.TAG, "Device unregistered");
	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		Log.i(CommonUtilities.TAG, "Received message");
		// Read, add one, write back: two messages in a row give counts 1 then 2.
		int count = SlideBall.getCountNotification(context) + 1;
		SlideBall.setCountNotification(count, context);
		ShortcutBadger.with(context).count(count);

		JSONObject prmsToSend = new JSONObject();
		Bundle extras = intent.getExtras();
		if (extras != null) {
			try {
				// If put throws, the loop stops there, and the keys copied so far are still handed
				// on.
				for (String key : extras.keySet()) {
					prmsToSend.put(key, extras.get(key));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		SlideBall.handelNotification(prmsToSend);
		// This is null when the push has no "message" extra.
		CommonUtilities.displayMessage(context, intent.getStringExtra("message"));
	}

	@Override
	protected void onError(Context context, String errorId) {
		Log.i(CommonUtilities.TAG, "Received error: " + errorId);
	}
}
