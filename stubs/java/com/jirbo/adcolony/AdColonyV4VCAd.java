// Stand-in for the AdColony SDK's rewarded video ad (an ad service): show() in a configured zone
// plays at once, the listener hears it start and finish, and each V4VC listener gets a reward of 1.
package com.jirbo.adcolony;

public class AdColonyV4VCAd extends AdColonyAd {
	private final String zoneId;
	private AdColonyAdListener listener;

	public AdColonyV4VCAd(String zoneId) {
		this.zoneId = zoneId;
	}

	public AdColonyV4VCAd withListener(AdColonyAdListener adListener) {
		listener = adListener;
		return this;
	}

	public AdColonyV4VCAd withConfirmationDialog() {
		return withConfirmationDialog(true);
	}

	/**
	 * The argument is ignored and no dialog is shown here; AdColony asks the user first.
	 */
	public AdColonyV4VCAd withConfirmationDialog(boolean show) {
		return this;
	}

	public AdColonyV4VCAd withResultsDialog() {
		return withResultsDialog(true);
	}

	public AdColonyV4VCAd withResultsDialog(boolean show) {
		return this;
	}

	public void show() {
		if (!AdColony.isConfigured(zoneId)) {
			return;
		}
		if (listener != null) {
			listener.onAdColonyAdStarted(this);
		}
		AdColony.reward(new AdColonyV4VCReward(true, 1));
		if (listener != null) {
			listener.onAdColonyAdAttemptFinished(this);
		}
	}
}
