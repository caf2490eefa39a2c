package com.bramenex.slideball;

import static org.robolectric.Shadows.shadowOf;

import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;

import com.easyndk.classes.AndroidNDKHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Launches SlideBall as Android does and plays the C++ game's side of the bridge. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeSideHarness.GivenGeocoder.class)
public abstract class NativeSideHarness {
	/** Every message sent to native, as "name json". */
	protected final List<String> sent = new ArrayList<String>();
	protected ActivityController<SlideBall> controller;
	protected SlideBall activity;

	@Before
	public void launch() {
		// The answers are static and outlive a test, so each launch resets them; an empty list
		// yields no country code.
		GivenGeocoder.addresses = Collections.emptyList();
		// Set before setup so messages sent during launch are recorded too.
		AndroidNDKHelper.nativeSide = (name, params) -> sent.add(name + " " + params);
		controller = Robolectric.buildActivity(SlideBall.class).setup();
		activity = controller.get();
	}

	/** Calls a method of SlideBall as the C++ game does, then runs the UI thread. */
	protected void call(String method, String json) throws Exception {
		AndroidNDKHelper.callFromNative(method, new JSONObject(json));
		// callFromNative only posts to the UI thread; without idling, the method would not have
		// run when the test asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A geocoder that answers every location with the addresses a test gives it. */
	@Implements(Geocoder.class)
	public static class GivenGeocoder {
		/**
		 * Static because Robolectric, not the test, creates the shadow instances.
		 */
		static List<Address> addresses;

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			return addresses;
		}
	}
}
