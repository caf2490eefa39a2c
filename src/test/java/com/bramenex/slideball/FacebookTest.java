/*
 * Checks the Facebook bridge calls: login, friends, logout and invite. Before each test a
 * signed-in account with two friends is handed in, and the test then reads what SlideBall sends to
 * native.
 */
package com.bramenex.slideball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.entities.Profile;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class FacebookTest extends NativeSideHarness {

	/**
	 * This runs after the harness has launched the activity, so the account is set on the running
	 * instance and any session is cleared.
	 */
	@Before
	public void handInAnAccount() {
		// One friend is marked installed and the other not, so both values of the installed flag
		// are covered.
		SimpleFacebook.setAccount(new Profile("100", "Ann Lee", true), Arrays.asList(
				new Profile("200", "Bo Kim", true), new Profile("300", "Cy Dunn", false)));
	}

	@Test
	public void loginSendsTheProfileAndAccessToken() throws Exception {
		call("facebookLogin", "{}");
		// Each login creates a session with a random token, so the expected text is built from the
		// live session.
		String token = activity.mSimpleFacebook.getSession().getAccessToken();
		assertEquals(Arrays.asList("loginDetailViaFacebook {\"name\":\"Ann Lee\",\"id\":\"100\","
				+ "\"FB_ACCESS_TOKEN\":\"" + token + "\"}"), sent);
	}

	@Test
	public void loginWithoutAnAccountSendsNothing() throws Exception {
		// With no account, login fails and no profile is sent.
		SimpleFacebook.setAccount(null, Collections.<Profile>emptyList());
		call("facebookLogin", "{}");
		assertEquals(Collections.emptyList(), sent);
	}

	@Test
	public void friendsAreSentInOrderUntilLogout() throws Exception {
		call("facebookLogin", "{}");
		// Clears the login message so that only the friends messages are left to compare.
		sent.clear();
		call("facebookFriends", "{}");
		call("facebookLogout", "{}");
		// After logout the session is gone, so getFriends fails and this call adds nothing.
		call("facebookFriends", "{}");
		assertEquals(Arrays.asList("getData {\"0\":{\"id\":\"200\",\"installed\":\"1\",\"name\":\"Bo Kim\"},"
				+ "\"1\":{\"id\":\"300\",\"installed\":\"0\",\"name\":\"Cy Dunn\"}}"), sent);
	}

	@Test
	public void inviteReachesTheListenerWithTheInvitedFriends() throws Exception {
		call("facebookLogin", "{}");
		call("facebookInviteFriends", "{}");
		// The request id is random, so only the prefix is checked. It counts the ids of both
		// friends.
		String message = ShadowLog.getLogsForTag(SlideBall.TAG).get(0).msg;
		assertTrue(message, message.startsWith("Invitation was sent to 2 users with request id "));
	}
}
