// Stand-in for Google Play's in-app billing purchase (a billing service).
package com.bramenex.slideball;

public class Purchase {
	private final String sku;

	Purchase(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}
}
