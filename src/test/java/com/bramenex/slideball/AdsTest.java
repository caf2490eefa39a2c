/*
 * Drives the two ad networks through the bridge calls the game makes, and checks what each network
 * reports back. Chartboost's answers are read back from the log in the order they were written.
 */
package com.bramenex.slideball;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class AdsTest extends NativeSideHarness {

	@Test
	public void interstitialShowsOnceCachedAndOnlyWhileChartboostMayDisplay() throws Exception {
		// Nothing is cached before preLoadAds, so this first show fails with NO_AD_FOUND.
		call("showInterstialad", "{}");
		call("preLoadAds", "{}");
		call("showInterstialad", "{}");
		// The show before this one used up the cached interstitial, so this one fails again.
		call("showInterstialad", "{}");
		call("preLoadAds", "{}");
		call("setChartBoostVariable", "{\"shouldDisplayChartboost\":\"false\"}");
		// Once the delegate answers false, the cached ad is not used up, so both shows ask again
		// and both get false.
		call("showInterstialad", "{}");
		call("showInterstialad", "{}");
		assertEquals(Arrays.asList(
				"didFailToLoadInterstitial Default Error : NO_AD_FOUND",
				"didCacheInterstitialDefault",
				"shouldDisplayInterstitial : true",
				"didFailToLoadInterstitial Default Error : NO_AD_FOUND",
				"didCacheInterstitialDefault",
				"shouldDisplayInterstitial : false",
				"shouldDisplayInterstitial : false"), chartboostLog());
		// Five toasts appear over these calls, and the latest one reads "false".
		assertEquals(5, ShadowToast.shownToastCount());
		assertEquals("false", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rewardedVideoPlaysOnlyAfterPreLoad() throws Exception {
		// The zone is not configured yet, so show returns without a reward and nothing is sent.
		call("showAdColonyAd", "{}");
		assertEquals(Collections.emptyList(), sent);
		call("preLoadAdColony", "{}");
		call("showAdColonyAd", "{}");
		// Each of the two show methods yields one reward of 1, so two identical messages are
		// expected.
		call("showAdColonyAd2", "{}");
		assertEquals(Arrays.asList("AdNetworkCalled {\"AD_REWARDS_AMOUNT\":1}",
				"AdNetworkCalled {\"AD_REWARDS_AMOUNT\":1}"), sent);
	}

	private List<String> chartboostLog() {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Chartboost")) {
			messages.add(item.msg);
		}
		return messages;
	}
}
