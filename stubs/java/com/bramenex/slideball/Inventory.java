// Stand-in for Google Play's in-app billing inventory (a billing service): the owned purchases when
// it was queried. The stand-in has no store listing, so it holds no SKU details.
package com.bramenex.slideball;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Inventory {
	private final Map<String, Purchase> purchases;

	Inventory(Map<String, Purchase> owned) {
		purchases = new LinkedHashMap<String, Purchase>(owned);
	}

	public boolean hasPurchase(String sku) {
		return purchases.containsKey(sku);
	}

	public Purchase getPurchase(String sku) {
		return purchases.get(sku);
	}

	public List<Purchase> getAllPurchases() {
		return new ArrayList<Purchase>(purchases.values());
	}

	public SkuDetails getSkuDetails(String sku) {
		return null;
	}
}
