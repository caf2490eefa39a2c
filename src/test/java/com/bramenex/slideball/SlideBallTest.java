package com.bramenex.slideball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class SlideBallTest extends NativeSideHarness {

	@Test
	public void startAddsTheHiddenBannerAndSurvivesTheLifecycle() {
		// The game runs in landscape either way round.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE,
				activity.getRequestedOrientation());
		// At start the banner is already in the layout but hidden.
		assertNotNull(SlideBall.adView.getParent());
		assertEquals(View.GONE, SlideBall.adView.getVisibility());
		// A canceled result with request code 101 and no data must not throw, nor may the teardown
		// that follows.
		activity.onActivityResult(101, Activity.RESULT_CANCELED, null);
		controller.pause().stop().destroy();
	}

	@Test
	public void bannerShowsAndHides() throws Exception {
		call("showBannerAd", "{}");
		assertEquals(View.VISIBLE, SlideBall.adView.getVisibility());
		call("hideBannerAd", "{}");
		assertEquals(View.GONE, SlideBall.adView.getVisibility());
	}

	@Test
	public void countryCodeComesFromTheLastNetworkLocation() throws Exception {
		// Before any location is known the country code is empty.
		call("callForCountryCode", "{}");
		Address address = new Address(Locale.FRANCE);
		address.setCountryCode("FR");
		GivenGeocoder.addresses = Arrays.asList(address);
		Location location = new Location(LocationManager.NETWORK_PROVIDER);
		location.setLatitude(48.85);
		location.setLongitude(2.35);
		// Makes this the last network location, which the geocoder turns into FR.
		shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(location);
		call("callForCountryCode", "{}");
		assertEquals(Arrays.asList("getCountryCode {\"countryCode\":\"\"}",
				"getCountryCode {\"countryCode\":\"FR\"}"), sent);
	}

	@Test
	public void advertisementIdIsTheAndroidId() throws Exception {
		// The advertisement ID sent is the ANDROID_ID setting.
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		call("getDeviceAdvertisementID", "{}");
		assertEquals(Arrays.asList("setAdvertisementID {\"Advertisement_ID\":\"a1b2c3\"}"), sent);
	}

	@Test
	public void networkStatusFollowsTheActiveNetwork() throws Exception {
		// Robolectric starts with an active network; with none the status turns false.
		call("checkNetwork", "{}");
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		call("checkNetwork", "{}");
		assertEquals(Arrays.asList("callForNetworkStatus {\"Connection\":\"true\"}",
				"callForNetworkStatus {\"Connection\":\"false\"}"), sent);
	}

	@Test
	public void echoSendsTheParamsBack() throws Exception {
		// The params go back unchanged.
		call("callRootViewControllerToCallBack", "{\"level\":3}");
		assertEquals(Arrays.asList("callBackToMainLayer {\"level\":3}"), sent);
	}

	@Test
	public void rateOpensTheStorePageOrSurvivesWithoutOneAndLaterJustCloses() throws Exception {
		call("rateIt", "{}");
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		call("rateIt", "{}");
		((AlertDialog) ShadowAlertDialog.getLatestDialog())
				.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent store = shadowOf(activity.getApplication()).getNextStartedActivity();
		assertEquals("market://details?id=com.bramenex.slideball", store.getDataString());
		// From here startActivity throws when no activity takes the intent, as on a device without
		// a store app.
		shadowOf(activity.getApplication()).checkActivities(true);
		call("rateIt", "{}");
		((AlertDialog) ShadowAlertDialog.getLatestDialog())
				.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Three dialogs yield two dontRate messages, each with fixed sample params.
		assertEquals(Arrays.asList("dontRate {\"sample_dictionary\":\"sample_data\"}",
				"dontRate {\"sample_dictionary\":\"sample_data\"}"), sent);
	}

	@Test
	public void setBadgeAndPurchaseSuccessfullReplaceTheScene() throws Exception {
		call("setBadge", "{}");
		call("purchaseSuccessfull", "{}");
		// Both send replaceNewScene with no params.
		assertEquals(Arrays.asList("replaceNewScene null", "replaceNewScene null"), sent);
	}

	@Test
	public void buildSendsTheVersionName() throws Exception {
		call("build", "{}");
		// The sent key is the app's version name.
		assertEquals(Arrays.asList("checkBuildNumber {\"KEY\":\"1.0\"}"), sent);
	}

	@Test
	public void turnGpsOnPokesTheSettingsWidgetOnlyWhenGpsIsOff() throws Exception {
		// GPS is off at start, so one GPS_ENABLED_CHANGE broadcast goes out with enabled true.
		call("turnGPSOn", "{}");
		List<Intent> broadcasts = shadowOf(activity.getApplication()).getBroadcastIntents();
		assertEquals(1, broadcasts.size());
		assertEquals("android.location.GPS_ENABLED_CHANGE", broadcasts.get(0).getAction());
		assertTrue(broadcasts.get(0).getBooleanExtra("enabled", false));
		Settings.Secure.putString(activity.getContentResolver(),
				Settings.Secure.LOCATION_PROVIDERS_ALLOWED, "network");
		// With only "network" allowed the call adds two broadcasts, the last aimed at the settings
		// widget.
		call("turnGPSOn", "{}");
		broadcasts = shadowOf(activity.getApplication()).getBroadcastIntents();
		assertEquals(3, broadcasts.size());
		assertEquals("com.android.settings.widget.SettingsAppWidgetProvider",
				broadcasts.get(2).getComponent().getClassName());
	}
}
