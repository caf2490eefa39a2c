// Stand-in for the Chartboost SDK's errors (an ad service).
package com.chartboost.sdk.Model;

public final class CBError {
	public enum CBImpressionError {
		/**
		 * Only this value here; the SDK's enum has many more.
		 */
		NO_AD_FOUND
	}
}
