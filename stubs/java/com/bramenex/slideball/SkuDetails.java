// Stand-in for Google Play's in-app billing product details (a billing service).
package com.bramenex.slideball;

public class SkuDetails {
	private final String price;

	SkuDetails(String price) {
		this.price = price;
	}

	public String getPrice() {
		return price;
	}
}
