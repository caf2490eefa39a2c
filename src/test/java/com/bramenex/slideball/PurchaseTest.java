/*
 * Checks the purchase bridge. The billing helper answers at once, and its answer depends on
 * whether the test paid first. Kept SKUs stay owned, other SKUs are consumed, and the game hears
 * of every success or already-owned answer.
 */
package com.bramenex.slideball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class PurchaseTest extends NativeSideHarness {
	/**
	 * A SKU that is neither kHalfTimer nor kUnlimitedLives, used for the consumed path.
	 */
	private static final String OTHER_SKU = "com.bramenex.slideball.coins";

	@Test
	public void unpaidPurchaseSendsNothing() throws Exception {
		// Without pay, the helper answers user-canceled, so nothing reaches native and nothing is
		// owned.
		buy(Constant.kHalfTimer);
		assertEquals(Collections.emptyList(), sent);
		assertFalse(owned(Constant.kHalfTimer));
	}

	@Test
	public void paidPurchaseIsSentAndKept() throws Exception {
		// Paying once lets exactly one purchase succeed, because the helper removes the SKU from
		// its paid set.
		activity.iHelper.pay(Constant.kUnlimitedLives);
		buy(Constant.kUnlimitedLives);
		assertEquals(Arrays.asList("updateInGamePurchases {\"KEY\":\"" + Constant.kUnlimitedLives + "\"}"), sent);
		assertTrue(owned(Constant.kUnlimitedLives));
	}

	@Test
	public void paidPurchaseOfAnotherSkuIsConsumedAtOnce() throws Exception {
		activity.iHelper.pay(OTHER_SKU);
		buy(OTHER_SKU);
		assertEquals(Arrays.asList("updateInGamePurchases {\"KEY\":\"" + OTHER_SKU + "\"}"), sent);
		// The purchase succeeded and was then consumed at once, so the inventory no longer holds
		// it.
		assertFalse(owned(OTHER_SKU));
	}

	@Test
	public void ownedSkuShowsAlreadyPurchasedAndIsSent() throws Exception {
		activity.iHelper.pay(Constant.kHalfTimer);
		buy(Constant.kHalfTimer);
		// Drops the first purchase's message so the next check sees only what the already-owned
		// answer produces.
		sent.clear();
		// The SKU is still owned, so the helper answers response 7. The activity shows the dialog
		// and still sends the update.
		buy(Constant.kHalfTimer);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Already Purchased", shadowOf(dialog).getMessage().toString());
		assertEquals(Arrays.asList("updateInGamePurchases {\"KEY\":\"" + Constant.kHalfTimer + "\"}"), sent);
	}

	@Test
	public void restoreConsumesTheOwnedPurchaseItem() throws Exception {
		activity.iHelper.pay(Constant.kUnlimitedLives);
		buy(Constant.kUnlimitedLives);
		// Restoring consumes the owned lives purchase, so the inventory query no longer finds it.
		call("restorePurchase", "{}");
		assertFalse(owned(Constant.kUnlimitedLives));
	}

	private void buy(String sku) throws Exception {
		call("startPuchaseFlow", "{\"PURCHASE_ITEM\":\"" + sku + "\"}");
	}

	/**
	 * The query calls back before returning, so the one-element array already holds the answer
	 * when it is read.
	 */
	private boolean owned(String sku) {
		final boolean[] owned = new boolean[1];
		activity.iHelper.queryInventoryAsync((result, inventory) -> owned[0] = inventory.hasPurchase(sku));
		return owned[0];
	}
}
