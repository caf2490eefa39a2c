// Stand-in for Google Play's in-app billing helper (a billing service), with IabResult, Inventory,
// Purchase and SkuDetails beside it. It answers unpaid: setup succeeds, and a purchase ends as
// canceled (response 1) unless a test's own call to pay has paid for that SKU; an SKU already
// owned answers response 7. Queries list the owned purchases and consuming removes one. Every
// operation finishes at once.
package com.bramenex.slideball;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class IabHelper {
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
	public static final int BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7;
	public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;

	private final Set<String> paid = new HashSet<String>();
	private final Map<String, Purchase> owned = new LinkedHashMap<String, Purchase>();

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	/**
	 * Both arguments are ignored here; Google's helper keeps the key to check purchase signatures.
	 */
	public IabHelper(Context context, String base64PublicKey) {
	}

	/** Pays for one purchase of the SKU: only a test's own call does this. */
	public void pay(String sku) {
		paid.add(sku);
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
	}

	public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener) {
		if (owned.containsKey(sku)) {
			listener.onIabPurchaseFinished(new IabResult(
					BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED, "Item already owned"), null);
		} else if (paid.remove(sku)) {
			Purchase purchase = new Purchase(sku);
			owned.put(sku, purchase);
			listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"),
					purchase);
		} else {
			listener.onIabPurchaseFinished(new IabResult(
					BILLING_RESPONSE_RESULT_USER_CANCELED, "User canceled"), null);
		}
	}

	/** Purchases finish at once, so no activity result is left for the helper. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	/** Operations finish at once, so none is ever left in progress. */
	public void flagEndAsync() {
	}

	/** Binds no billing service, so dispose has nothing to release. */
	public void dispose() {
	}

	public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
		listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK,
				"Inventory refresh successful."), new Inventory(owned));
	}

	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
		IabResult result = owned.remove(purchase.getSku()) != null
				? new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku())
				: new IabResult(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED, "Item not owned");
		if (listener != null) {
			listener.onConsumeFinished(purchase, result);
		}
	}
}
