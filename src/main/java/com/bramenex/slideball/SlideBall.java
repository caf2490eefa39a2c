/*
 * Bridges a Cocos2d-x game's native side to Android services: native code sends messages that
 * reach this activity's public methods through AndroidNDKHelper, and results travel back with
 * AndroidNDKHelper.SendMessageWithParameters under fixed message names such as "getData",
 * "updateInGamePurchases" or "getCountryCode". onCreate sets up Facebook, Chartboost, in-app
 * billing, a hidden AdMob banner and network location updates, and the lifecycle methods forward
 * to Chartboost. The static fields slideballActivity, adView and needToDisplayChartboost let
 * static methods and the SDK callbacks reach activity state. Purchases run through the IabHelper
 * listeners, which share the purchaseItem and tempstring fields set by startPuchaseFlow.
 */
package com.bramenex.slideball;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.easyndk.classes.AndroidNDKHelper;
import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCAd;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.jirbo.adcolony.AdColonyV4VCReward;
import com.sromku.simple.fb.Permission;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.SimpleFacebookConfiguration;
import com.sromku.simple.fb.entities.Profile;
import com.sromku.simple.fb.listeners.OnFriendsListener;
import com.sromku.simple.fb.listeners.OnInviteListener;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.listeners.OnLogoutListener;
import com.sromku.simple.fb.listeners.OnProfileListener;
import com.sromku.simple.fb.listeners.OnPublishListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the AdColony listener for rewarded video and availability, so preLoadAdColony and
 * showAdColonyAd register this activity itself.
 */
public class SlideBall extends Cocos2dxActivity implements
		AdColonyAdListener, AdColonyV4VCListener,
		AdColonyAdAvailabilityListener {
	/**
	 * Static so that hideBannerAd and showBannerAd can toggle it without an instance; it stays
	 * null until onCreate has run.
	 */
	static AdView adView;
	/**
	 * Set in onCreate right after super.onCreate; scheduleNotificationForLivesToComeback uses it
	 * as the Activity for the alarm.
	 */
	static SlideBall slideballActivity;
	protected static final String TAG = "Slide Ball";
	/**
	 * Gates startPuchaseFlow; nothing in this class assigns it after initialization.
	 */
	static boolean isGooglePlay = true;
	RelativeLayout.LayoutParams admobLayout;

	/**
	 * Read by the Chartboost delegate to allow or block an interstitial; preLoadAds sets it back
	 * to true and setChartBoostVariable can switch it off.
	 */
	public static boolean needToDisplayChartboost = true;
	/**
	 * Created in onCreate and disposed in onDestroy; every billing call and listener here goes
	 * through this one helper.
	 */
	IabHelper iHelper;
	// Facebook///////////////////////////////
	SimpleFacebook mSimpleFacebook;
	/**
	 * Copy of the last item id passed to startPuchaseFlow, sent back under "KEY" when a purchase
	 * finishes.
	 */
	public String tempstring = "";
	/**
	 * SKU of the purchase in progress; mGotInventoryListener and mQueryFinishedListener also look
	 * up purchases by it.
	 */
	public String purchaseItem = null;
	/**
	 * Handed to SimpleFacebookConfiguration in onCreate, so these are the permissions requested at
	 * login.
	 */
	Permission[] permissions = new Permission[] { Permission.USER_FRIENDS,
			Permission.EMAIL, Permission.PUBLISH_ACTION };

	/////////////// Chartboost Delegates Method////////////////////
	private ChartboostDelegate chartboostDelegate = new ChartboostDelegate() {
		// Chartboost asks this before showing an interstitial, so a false value set by
		// setChartBoostVariable stops the ad even after showInterstialad is called.
		@Override
		public boolean shouldDisplayInterstitial(String location) {

			Log.v("Chartboost", "shouldDisplayInterstitial : "
					+ needToDisplayChartboost);
			return needToDisplayChartboost;
		}

		@Override
		public void didCacheInterstitial(String location) {
			Log.v("Chartboost", "didCacheInterstitial" + location);
		}

		@Override
		public void didFailToLoadInterstitial(String location,
				CBError.CBImpressionError error) {
			Log.v("Chartboost", "didFailToLoadInterstitial " + location
					+ " Error : " + error);
		}

	};

	// flow of code for FB integration
	// 1.facebookLogin calls login, which calls onLoginListener; inside that
	// the profile is requested with onProfileListener
	// 2.onProfileListener gets the user's data and sends it to the game
	// 3.facebookFriends calls getFriends, which calls onFriendsListener with
	// the friends list

	public OnPublishListener onPublishListener = new OnPublishListener() {

		@Override
		public void onComplete(String postId) {
		}

	};

	// 2nd step by user login call ///////////////////////////////////////
	public OnProfileListener onProfileListener = new OnProfileListener() {

		@Override
		public void onComplete(Profile profile) {
			String name = "name ";
			Log.d("name", name);
			Log.d("name", "name " + profile.getId());
			// The JSON is built by string concatenation, so a name containing a quote makes
			// parsing fail; then prmsToSend stays null and null is still sent to the native side.
			String id = profile.getId();
			String jsonStr = "{\"name\":\"" + profile.getName()
					+ "\",\"id\":\"" + id + "\",\"FB_ACCESS_TOKEN\":\""
					+ mSimpleFacebook.getSession().getAccessToken() + "\"}";

			JSONObject prmsToSend = null;
			try {
				prmsToSend = new JSONObject(jsonStr);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Example: name "Ann", id "42" gives {"name":"Ann","id":"42","FB_ACCESS_TOKEN":"..."}
			// with the current session's access token.
			AndroidNDKHelper.SendMessageWithParameters("loginDetailViaFacebook",
					prmsToSend);

		}
	};

	// 3.logout
	OnLogoutListener onLogoutListener = new OnLogoutListener() {

		@Override
		public void onFail(String reason) {
		}

		@Override
		public void onException(Throwable throwable) {
		}

		@Override
		public void onThinking() {
		}

		@Override
		public void onLogout() {
		}
	};

	// 1st step//////////////////////////////////////////////////////
	// firstly done login
	public OnLoginListener onLoginListener = new OnLoginListener() {

		@Override
		public void onNotAcceptingPermissions(Permission.Type type) {
			addToast(" onNotAcceptingPermissions");
			Log.w("fb",
					String.format("You didn't accept %s permissions",
							type.name()));
		}

		@Override
		public void onThinking() {
			addToast(" onThinking");
		}

		@Override
		public void onException(Throwable throwable) {
			addToast(" onException");
		}

		@Override
		public void onFail(String reason) {
			addToast(" onFail");
		}

		// Every callback of this listener shows a toast; only onLogin continues the flow by asking
		// for the profile.
		@Override
		public void onLogin() {
			// login is completed one
			addToast(" onLogin");
			Log.d("onLogin", "onLogin");

			Profile.Properties properties = new Profile.Properties.Builder()
					.add("id").add("first_name")
					.add("name").add("email")
					.add("last_name").add("picture")
					.add("location").build();

			String locationfinal = "location";
			addToast("Location" + locationfinal);
			// The profile reply arrives in onProfileListener, which forwards it to the game as
			// "loginDetailViaFacebook".
			mSimpleFacebook.getProfile(properties, onProfileListener);
		}

	};

	// 6.set invite listner when invite is send successfully
	public OnInviteListener onInviteListener = new OnInviteListener() {

		@Override
		public void onException(Throwable throwable) {
		}

		@Override
		public void onFail(String reason) {
		}

		@Override
		public void onComplete(List<String> invitedFriends, String requestId) {
			Log.i(TAG, "Invitation was sent to " + invitedFriends.size()
					+ " users with request id " + requestId);
		}

		@Override
		public void onCancel() {
			Log.i(TAG, "Canceled the dialog");
		}
	};

	private LocationManager locationMangaer = null;

	/**
	 * Registered in onCreate for network-provider updates; each fix is reverse-geocoded and its
	 * country code is only shown as a toast, not sent to the native side.
	 */
	public LocationListener locationListener = new LocationListener() {

		@Override
		public void onLocationChanged(Location loc) {
			addToast("LocationList");
			String Text = null;
			Geocoder gcd = new Geocoder(getBaseContext(),
					Locale.getDefault());
			List<Address> addresses;
			try {
				addresses = gcd.getFromLocation(loc.getLatitude(),
						loc.getLongitude(), 1);
				// If geocoding throws or finds no address, Text stays null and the toast reads
				// "null".
				if (addresses.size() > 0) {
					System.out.println(addresses.get(0).getLocality());
					Text = addresses.get(0).getCountryCode();
				}
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			String cname = "\n\nMy Currrent City is: " + Text ;
			addToast("CityName"+cname);
		}

		@Override
		public void onProviderDisabled(String provider) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	};

	// 4.set call back to obtain friends information

	public OnFriendsListener onFriendsListener = new OnFriendsListener() {

		// Turns the friend list into an object keyed by position, e.g. two friends give
		// {"0":{"id":"a","installed":"1","name":"A"},"1":{"id":"b","installed":"0","name":"B"}}.
		@Override
		public void onComplete(List<Profile> friends) {
			String returnString = "{";
			int count = 0;
			for (Profile profile : friends) {
				String iterate = "" + count;
				String id = profile.getId();
				String install;
				if (profile.getInstalled()) {
					install = "1";
				} else {
					install = "0";
				}
				String name = profile.getName();
				// The last entry closes the outer object and the others end with a comma; with an
				// empty list the string stays "{", parsing throws and null is sent as "getData".
				if (friends.size() == count + 1) {
					returnString += "\"" + iterate + "\":{" + "\"id\":\"" + id
							+ "\"," + "\"installed\":\"" + install + "\","
							+ "\"name\":\"" + name + "\"" + "}" + "}";
				} else {
					returnString += "\"" + iterate + "\":{" + "\"id\":\"" + id
							+ "\"," + "\"installed\":\"" + install + "\","
							+ "\"name\":\"" + name + "\"" + "}" + ",";
				}
				count++;
			}
			JSONObject prmsToSend = null;
			try {
				prmsToSend = new JSONObject(returnString);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			AndroidNDKHelper.SendMessageWithParameters("getData",
					prmsToSend);
		}

		@Override
		public void onFail(String reason) {

		}

		@Override
		public void onException(Throwable throwable) {

		}

		@Override
		public void onThinking() {

		}

	};

	IabHelper.QueryInventoryFinishedListener mQueryFinishedListener = new IabHelper.QueryInventoryFinishedListener() {

		@Override
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {

			if (!result.isFailure()) {

				String consumePurchase = "PURCHASE_ITEM";
				try {
					if (inventory.hasPurchase(consumePurchase)) {
						iHelper.consumeAsync(
								inventory.getPurchase(consumePurchase), null);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				SkuDetails oSkuDetails = inventory.getSkuDetails(purchaseItem);
				String oprice = oSkuDetails.getPrice();

			}
		}
	};

	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {

		@Override
		public void onConsumeFinished(Purchase purchase, IabResult result) {

			result.isSuccess();
		}
	};

	/**
	 * Result of launchPurchaseFlow; the native side always receives "updateInGamePurchases" with
	 * tempstring, except on a failure whose response code is not 7.
	 */
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {

		@Override
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			JSONObject prmsToSend = null;
			try {
				prmsToSend = new JSONObject();
				prmsToSend.put("KEY", tempstring);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			// Clears the helper's in-progress flag before anything else, so the restorePurchase
			// query started below is not refused as a second async operation.
			iHelper.flagEndAsync();
			if (result.isFailure()) {

				// For this response code the user sees an "Already Purchased" dialog and the game
				// is still told to update its purchases.
				if (result.mResponse == 7) {

					AlertDialog.Builder builder = new AlertDialog.Builder(
							SlideBall.this)
							.setMessage("Already Purchased")
							.setPositiveButton("OK",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											dialog.cancel();
										}
									});
					builder.create().show();
					AndroidNDKHelper.SendMessageWithParameters(
							"updateInGamePurchases", prmsToSend);
				}

			} else {

				String purchaseItem1 = "com.bramenex.slideball.halftime";
				String purchaseItem2 = "com.bramenex.slideball.unlimitedlives";

				// These two SKUs stay owned; for any other SKU restorePurchase queries inventory,
				// and mGotInventoryListener then consumes the purchase of purchaseItem so it can
				// be bought again.
				if (!purchase.getSku().equals(purchaseItem1)
						&& !purchase.getSku().equals(purchaseItem2)) {
					restorePurchase(null);
				}
				AndroidNDKHelper.SendMessageWithParameters(
						"updateInGamePurchases", prmsToSend);
			}
		}
	};

	/**
	 * Answer to restorePurchase; on failure it only clears the helper's async flag.
	 */
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {

		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {

			if (result.isFailure()) {
				iHelper.flagEndAsync();
			} else {

				ArrayList<Purchase> myPurchases = (ArrayList<Purchase>) inventory
						.getAllPurchases();

				// For each owned purchase the flag is cleared and, if purchaseItem is owned, its
				// purchase is consumed with mConsumeFinishedListener.
				for (int i = 0; i < myPurchases.size(); i++) {

					Purchase purchase = myPurchases.get(i);

					iHelper.flagEndAsync();
					if (inventory.hasPurchase(purchaseItem)) {
						iHelper.consumeAsync(
								inventory.getPurchase(purchaseItem),
								mConsumeFinishedListener);
					}

				}

			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		getApplicationInfo().targetSdkVersion = 21;
		super.onCreate(savedInstanceState);
		// Must come after super.onCreate and before any static helper that reads it.
		slideballActivity = this;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		}
		GCMRegistrar.checkDevice(this);
		GCMRegistrar.checkManifest(this);
		// Registers this activity as the receiver of messages from the native side.
		AndroidNDKHelper.SetNDKReceiver(this);

		// The SimpleFacebook instance is tied to this activity; onResume fetches it again.
		mSimpleFacebook = SimpleFacebook.getInstance(this);
		SimpleFacebookConfiguration configuration = new SimpleFacebookConfiguration.Builder()
				.setAppId("YOUR_FACEBOOK_APP_ID")
				.setNamespace("sbxtreme")
				.setPermissions(permissions).build();
		SimpleFacebook.setConfiguration(configuration);

		// *************Chartboost Initiailisation********************//

		Chartboost.startWithAppId(this, "YOUR_CHARTBOOST_APP_ID",
				"YOUR_CHARTBOOST_APP_SIGNATURE");

		// Chartboost needs startWithAppId and onCreate before the delegate and the lifecycle
		// forwards below do anything.
		Chartboost.onCreate(this);

		// SETTING YOUR CHARTBOOST DELEGATE: FOR DELEGATION, FOR CALLBACKS, TO
		// HELP THINGS JUST WORK
		Chartboost.setDelegate(chartboostDelegate);

		String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

		// Setup is asynchronous; a failed setup is only logged, so later billing calls depend on
		// the helper's own state checks.
		iHelper = new IabHelper(this, base64EncodedPublicKey);

		/*
		 *************************** create an OnIabSetupFinishedListener to be
		 * notified when setup finishes.
		 */
		iHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {

				if (!result.isSuccess()) {
					Log.d("Billing",
							"Problem setting up In-app Billing: " + result);
				}
			}
		});

		// An overlay layout over the game view holds the banner; admobView makes it fill the
		// screen while admobLayout keeps the banner wrap-sized at the top.
		RelativeLayout r_layout = new RelativeLayout(this);
		RelativeLayout.LayoutParams admobView = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);

		admobLayout = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		admobLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		admobLayout.addRule(RelativeLayout.CENTER_IN_PARENT,
				RelativeLayout.TRUE);

		// The ad is requested at once but kept GONE until the native side calls showBannerAd.
		adView = new AdView(this);
		adView.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");

		adView.setAdSize(AdSize.SMART_BANNER);

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		r_layout.addView(adView, admobLayout);
		this.addContentView(r_layout, admobView);
		adView.setVisibility(View.GONE);
		DisplayMetrics dm = new DisplayMetrics();

		this.getWindowManager().getDefaultDisplay().getMetrics(dm);

		locationMangaer = (LocationManager) this
				.getSystemService(Context.LOCATION_SERVICE);
		// Minimum time and distance of 0 ask for every network location update, each handled by
		// locationListener.
		locationMangaer.requestLocationUpdates(
				LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Chartboost.onDestroy(this);
		// Releases the billing helper and the banner; both were created in onCreate, so this
		// assumes onCreate completed.
		iHelper.dispose();
		adView.destroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
		Chartboost.onStart(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		Chartboost.onResume(this);
		// Refreshes the instance so SimpleFacebook is bound to the resumed activity.
		mSimpleFacebook = SimpleFacebook.getInstance(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		Chartboost.onStop(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Chartboost.onPause(this);

	}

	public void turnGPSOn(JSONObject prms) {
		Intent intent = new Intent("android.location.GPS_ENABLED_CHANGE");
		intent.putExtra("enabled", true);
		getApplicationContext().sendBroadcast(intent);

		String provider = Settings.Secure.getString(getApplicationContext()
				.getContentResolver(),
				Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
		if (!provider.contains("gps")) { // if gps is disabled
			final Intent poke = new Intent();
			poke.setClassName("com.android.settings",
					"com.android.settings.widget.SettingsAppWidgetProvider");
			poke.addCategory(Intent.CATEGORY_ALTERNATIVE);
			poke.setData(Uri.parse("3"));
			getApplicationContext().sendBroadcast(poke);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// The billing helper gets the result first; only results it does not claim go to the
		// superclass.
		if (!iHelper.handleActivityResult(requestCode, resultCode, data)) {
			// Not handled by the billing helper, pass it on to the superclass
			super.onActivityResult(requestCode, resultCode, data);
		}

		// Facebook always sees the result too, whether or not billing handled it.
		mSimpleFacebook.onActivityResult(this, requestCode, resultCode, data);
	}

	/**
	 * Static and backed by the static adView, so a call before onCreate has nothing to hide.
	 */
	public static void hideBannerAd(JSONObject prms) {
		adView.setVisibility(View.GONE);
	}

	public static void showBannerAd(JSONObject prms) {
		adView.setVisibility(View.VISIBLE);
	}

	/**
	 * Resets the display flag to true before caching, so an earlier setChartBoostVariable("false")
	 * no longer blocks the next interstitial.
	 */
	public static void preLoadAds(JSONObject prms) {
		Log.v("Adverstisement", "preloading call");
		needToDisplayChartboost = true;
		Chartboost.cacheInterstitial("Default");
	}

	/**
	 * A case-insensitive "true" enables display and any other string disables it; if the key is
	 * missing the exception is printed and the flag keeps its value.
	 */
	public static void setChartBoostVariable(JSONObject prms) {
		String testvariable = "true";
		try {
			String chartboostvariable = prms.getString("shouldDisplayChartboost");
			if (testvariable.equalsIgnoreCase(chartboostvariable)) {
				needToDisplayChartboost = true;

			} else {
				needToDisplayChartboost = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Also shows the current flag in a long toast; the ad only appears if the delegate returns
	 * true.
	 */
	public void showInterstialad(JSONObject prms) {
		Log.v("Advertisement SlideBAll Xtreme", "Advertisement " + needToDisplayChartboost);
		Toast.makeText(getApplicationContext(), ""+needToDisplayChartboost, Toast.LENGTH_LONG).show();
		Chartboost.showInterstitial("Default");
	}

	/**
	 * Configures AdColony and registers this activity for rewards and availability; showAdColonyAd
	 * relies on this having run.
	 */
	public void preLoadAdColony(JSONObject prms) {
		AdColony.configure(this, "version:1.0,store:google",
				"YOUR_ADCOLONY_APP_ID", "YOUR_ADCOLONY_ZONE_ID");
		AdColony.addV4VCListener(this);
		AdColony.addAdAvailabilityListener(this);
	}

	/**
	 * Shows a rewarded video with confirmation and result dialogs; the reward arrives in
	 * onAdColonyV4VCReward.
	 */
	public void showAdColonyAd(JSONObject prms) {
		final AdColonyV4VCAd adColonyV4VCAd = new AdColonyV4VCAd(
				"YOUR_ADCOLONY_ZONE_ID").withListener(this)
				.withConfirmationDialog(true).withResultsDialog(true);
		// The ad is built here but shown on the UI thread through runOnUiThread.
		runOnUiThread(new Runnable() {
			public void run() {
				adColonyV4VCAd.show();
			}
		});
	}

	/**
	 * Same as showAdColonyAd, using the no-argument forms of the dialog options.
	 */
	public void showAdColonyAd2(JSONObject prms) {

		final AdColonyV4VCAd adColonyV4VCAd = new AdColonyV4VCAd(
				"YOUR_ADCOLONY_ZONE_ID").withListener(this)
				.withConfirmationDialog().withResultsDialog();

		runOnUiThread(new Runnable() {
			public void run() {
				adColonyV4VCAd.show();
			}
		});

	}

	@Override
	public void onAdColonyAdAvailabilityChange(boolean arg0, String arg1) {

	}

	@Override
	public void onAdColonyAdAttemptFinished(AdColonyAd arg0) {

	}

	@Override
	public void onAdColonyAdStarted(AdColonyAd arg0) {

	}

	@Override
	public void onAdColonyV4VCReward(AdColonyV4VCReward reward) {
		// Only a successful reward is reported; failed or skipped views send nothing.
		if (reward.success()) {
			int amount = reward.amount();
			// org.json accepts the unquoted key, so an amount of 5 yields {"AD_REWARDS_AMOUNT":5}
			// sent as "AdNetworkCalled".
			String jsonStr = "{AD_REWARDS_AMOUNT:" + amount + "}";
			JSONObject prmsToSend = null;
			try {
				prmsToSend = new JSONObject(jsonStr);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			AndroidNDKHelper.SendMessageWithParameters("AdNetworkCalled",
					prmsToSend);
		}
	}

	/**
	 * Sends the country code of the last known network location to the
	 * native side, or an empty string if it is not available.
	 * 
	 * @param pr
	 */
	public void callForCountryCode(JSONObject pr) {
		
		// Stays empty unless a last known network location exists and geocoding returns an
		// address; any exception is swallowed and the empty code is still sent.
		String countryCodeValue = "";
		try {
			LocationManager locationManager = (LocationManager) getApplicationContext()
					.getSystemService(Context.LOCATION_SERVICE);
			Location location = locationManager
					.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			if (location != null) {

				double latitude = location.getLatitude();
				double longitude = location.getLongitude();
				Geocoder gcd = new Geocoder(this, Locale.getDefault());
				List<Address> addresses = gcd.getFromLocation(latitude,
						longitude, 1);
				// Only the first of at most one result is used.
				if (addresses.size() > 0) {
					countryCodeValue = addresses.get(0).getCountryCode();
				}
			}
		} catch (Exception e) {
		}

		JSONObject prmsToSend = null;
		try {
			prmsToSend = new JSONObject();
			prmsToSend.put("countryCode", countryCodeValue);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		AndroidNDKHelper
				.SendMessageWithParameters("getCountryCode", prmsToSend);
	}

	/**
	 * Static so the push-registration code can report a new registration id without an activity
	 * instance.
	 */
	public static void setDeviceToken(String regId) {
		JSONObject prmsToSend = null;
		try {
			prmsToSend = new JSONObject();
			prmsToSend.put("TOKEN_ID", regId);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		AndroidNDKHelper
				.SendMessageWithParameters("setTokenIDOfPhone", prmsToSend);
	}

	/**
	 * Sends the device's ANDROID_ID to the native side as the advertisement
	 * ID.
	 * 
	 * @param pr
	 */
	public void getDeviceAdvertisementID(JSONObject pr) {
		// Also shows the id in a toast before sending.
		String adID = Settings.Secure.getString(this.getContext()
				.getContentResolver(), Settings.Secure.ANDROID_ID);
		JSONObject prmsToSend = null;
		addToast("value of device advertisement" + adID);
		try {
			prmsToSend = new JSONObject();
			prmsToSend.put("Advertisement_ID", adID);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		AndroidNDKHelper.SendMessageWithParameters("setAdvertisementID",
				prmsToSend);
	}

	/**
	 * Schedules the alarm for 20 * 60 = 1200 seconds from now.
	 */
	public void scheduleNotificationForLivesToComeback(JSONObject prms) {
		ShowLocalNotification(slideballActivity, 20 * 60);
		// Setting Notificaion
	}

	/**
	 * The alarm broadcasts to TimeAlarm with the delay as a string extra "secval"; with request
	 * code 0 and FLAG_UPDATE_CURRENT a new call replaces the pending alarm instead of adding a
	 * second one.
	 */
	static public void ShowLocalNotification(Activity activity, int secds) {
		Intent intent = new Intent(activity, TimeAlarm.class);
		intent.putExtra("secval", String.valueOf(secds));
		PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager) activity
				.getSystemService(Context.ALARM_SERVICE);
		// Multiplying by 1000L keeps the math in long, so 1200 s becomes 1,200,000 ms without int
		// overflow; RTC_WAKEUP wakes the device at that wall-clock time.
		alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()
				+ secds * 1000L, pendingIntent);
	}

	public void addToast(String str) {
		Toast.makeText(getApplicationContext(), str, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Returns a fixed one-entry object, used as the payload of the "dontRate" message.
	 */
	public JSONObject getDict() {
		String jsonStr = "{\"sample_dictionary\":\"sample_data\"}";
		JSONObject prmsToSend = null;
		try {
			prmsToSend = new JSONObject(jsonStr);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return prmsToSend;
	}

	public void getTokenIDOfPhone(JSONObject pr) {
		String regId = GCMRegistrar.getRegistrationId(this);
		// With no stored id this starts GCM registration and sends the empty id; the real token
		// arrives later through setDeviceToken.
		if (regId.equals("")) {
			final String senderId = "YOUR_GCM_SENDER_ID";
			GCMRegistrar.register(this, senderId);
		} else {
			// With a stored id the token goes out twice, once from setDeviceToken and once below,
			// both as "setTokenIDOfPhone".
			regId = GCMRegistrar.getRegistrationId(this);
			setDeviceToken(regId);
			GCMRegistrar.setRegisteredOnServer(this, true);
		}
		JSONObject prmsToSend = null;
		try {
			prmsToSend = new JSONObject();
			prmsToSend.put("TOKEN_ID", regId);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		AndroidNDKHelper
				.SendMessageWithParameters("setTokenIDOfPhone", prmsToSend);
	}

	/**
	 * Replies with "callForNetworkStatus" holding the string "true" or "false"; no active network
	 * counts as "false", and a connecting network already counts as "true".
	 */
	public void checkNetwork(JSONObject params) {

		ConnectivityManager cm = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		String jsonStr = "";
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			jsonStr = "{\"Connection\":\"true\"}";
		} else {
			jsonStr = "{\"Connection\":\"false\"}";
		}

		JSONObject prmsToSend = null;
		try {
			prmsToSend = new JSONObject(jsonStr);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		AndroidNDKHelper.SendMessageWithParameters("callForNetworkStatus",
				prmsToSend);
		return;
	}

	/**
	 * Sends the received parameters straight back under "callBackToMainLayer".
	 */
	public void callRootViewControllerToCallBack(JSONObject params) {
		AndroidNDKHelper.SendMessageWithParameters("callBackToMainLayer",
				params);
	}

	/**
	 * Entry point of the login flow; the result reaches the game through onLoginListener and then
	 * onProfileListener.
	 */
	public void facebookLogin(JSONObject pr) {
		mSimpleFacebook.login(onLoginListener);
	}

	public void facebookFriends(JSONObject pr) {
		mSimpleFacebook.getFriends(onFriendsListener);
	}

	public void facebookLogout(JSONObject pr) {
		mSimpleFacebook.logout(onLogoutListener);
	}

	public void facebookInviteFriends(JSONObject pr) {
		mSimpleFacebook.invite("Invitation", onInviteListener, null);
	}

	/**
	 * The dialog cannot be dismissed with back; only "Rate" or "Later" closes it.
	 */
	public void rateIt(JSONObject params) {
		AlertDialog.Builder exitbuilder = new AlertDialog.Builder(this);
		exitbuilder
				.setTitle("Like playing SlideBall Xtreme?")
				.setMessage(
						"If you enjoy playing SlideBall Xtreme, please take a moment to rate the game. Thank you for your support!")

				.setCancelable(false)
				.setPositiveButton("Rate",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

								Intent callToRating = new Intent(
										Intent.ACTION_VIEW,
										Uri.parse("market://details?id=com.bramenex.slideball"));
								// Needed because the activity is started from the application
								// context, not from an Activity.
								callToRating.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								try {
									getApplicationContext().startActivity(
											callToRating);
								} catch (ActivityNotFoundException e) {
									e.printStackTrace();
								}
								// Sent after the store attempt even if no store app was found,
								// since that exception is caught above; "Later" sends nothing.
								AndroidNDKHelper.SendMessageWithParameters(
										"dontRate", getDict());
							}
						})
				.setNegativeButton("Later",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
		AlertDialog stopalert = exitbuilder.create();
		stopalert.show();
	}

	/**
	 * Sends "replaceNewScene" with null parameters and ignores its argument, just as
	 * purchaseSuccessfull does.
	 */
	public void setBadge(JSONObject pr) {
		JSONObject prmsToSend = null;
		AndroidNDKHelper.SendMessageWithParameters("replaceNewScene",
				prmsToSend);
	}


	public void purchaseSuccessfull(JSONObject params) {
		JSONObject prmsToSend = null;
		AndroidNDKHelper
				.SendMessageWithParameters("replaceNewScene", prmsToSend);
	}

	/**
	 * Starts an inventory query whose answer goes to mGotInventoryListener; also called with null
	 * from mPurchaseFinishedListener.
	 */
	public void restorePurchase(JSONObject params) {
		iHelper.queryInventoryAsync(mGotInventoryListener);

	}

	public void purchaseFailed(JSONObject params) {

	}

	/**
	 * Does nothing unless isGooglePlay is set; the purchase result comes back through
	 * onActivityResult to mPurchaseFinishedListener.
	 */
	public void startPuchaseFlow(JSONObject params) {
		if (isGooglePlay) {
			try {
				// If the key is missing the exception is printed and purchaseItem keeps its
				// earlier value, so the previous item would be bought.
				purchaseItem = params.getString("PURCHASE_ITEM");

			} catch (JSONException e) {
				e.printStackTrace();
			}
			System.out.println("1Purchase item is = " + purchaseItem);
			tempstring = purchaseItem;
			ArrayList<String> moreSkus = new ArrayList<String>();
			moreSkus.add(purchaseItem);

			// Request code 101 is handed to the helper and returns in onActivityResult along with
			// the purchase result.
			iHelper.launchPurchaseFlow(this, purchaseItem,
					101, mPurchaseFinishedListener);

		}
	}

	/**
	 * Resets both the launcher badge and the stored counter to 0.
	 */
	public void clearNotification(JSONObject prms) {
		ShortcutBadger.with(getApplicationContext()).count(0);
		setCountNotification(0, getApplicationContext());
	}

	/**
	 * Returns 0 if no count has been stored yet.
	 */
	public static int getCountNotification(Context context) {
		SharedPreferences defaultSharedPree = PreferenceManager
				.getDefaultSharedPreferences(context);
		int count = defaultSharedPree.getInt("NOTIFICATIONRECEIVED", 0);
		return count;
	}

	public static void setCountNotification(int temp, Context context) {
		SharedPreferences sharedPreference = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editPrefs = sharedPreference.edit();
		editPrefs.putInt("NOTIFICATIONRECEIVED", temp);
		// commit writes synchronously, so a following getCountNotification sees the new value.
		editPrefs.commit();
	}

	/**
	 * Static so notification handling code can forward a payload without an activity instance.
	 */
	public static void handelNotification(JSONObject temp) {
		AndroidNDKHelper
				.SendMessageWithParameters("handlePushNotification", temp);
	}
	
	
	/**
	 * Sends versionName under "KEY" as "checkBuildNumber"; if the package lookup or JSON fails,
	 * the exception is printed and nothing is sent.
	 */
	public static void build(JSONObject prmsToSend) {
		try {

			PackageManager manager = getContext().getPackageManager();
			PackageInfo info = manager.getPackageInfo(getContext()
					.getPackageName(), 0);
			String version = info.versionName;

			JSONObject prms = new JSONObject();
			prms.put("KEY", version);

			AndroidNDKHelper.SendMessageWithParameters(
					"checkBuildNumber", prms);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
