// Stand-in for the AdColony SDK (an ad service): configure makes its zones known; a V4VC ad shown
// in a known zone plays at once and rewards every V4VC listener.
package com.jirbo.adcolony;

import android.app.Activity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public final class AdColony {
	private static final Set<String> zones = new HashSet<String>();
	private static final Set<AdColonyV4VCListener> v4vcListeners = new LinkedHashSet<AdColonyV4VCListener>();

	public static void configure(Activity activity, String clientOptions, String appId,
			String... zoneIds) {
		zones.addAll(Arrays.asList(zoneIds));
	}

	public static void addV4VCListener(AdColonyV4VCListener listener) {
		v4vcListeners.add(listener);
	}

	/**
	 * Ignored in this stub, so no availability change is ever reported; AdColony calls it when a
	 * zone's ads come and go.
	 */
	public static void addAdAvailabilityListener(AdColonyAdAvailabilityListener listener) {
	}

	static boolean isConfigured(String zoneId) {
		return zones.contains(zoneId);
	}

	static void reward(AdColonyV4VCReward reward) {
		for (AdColonyV4VCListener listener : v4vcListeners) {
			listener.onAdColonyV4VCReward(reward);
		}
	}
}
