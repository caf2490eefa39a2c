// Stand-in for Simple Facebook (Facebook sign-in). Whoever plays Facebook's part (a test) hands in
// the account and its friends with setAccount; with none, login fails. Login opens a session with
// a new access token; profile, friends and invites answer from the account while it lasts.
package com.sromku.simple.fb;

import android.app.Activity;
import android.content.Intent;

import com.sromku.simple.fb.entities.Profile;
import com.sromku.simple.fb.listeners.OnFriendsListener;
import com.sromku.simple.fb.listeners.OnInviteListener;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.listeners.OnLogoutListener;
import com.sromku.simple.fb.listeners.OnProfileListener;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SimpleFacebook {
	private static final SimpleFacebook instance = new SimpleFacebook();
	private static Profile account;
	private static List<Profile> friends = new ArrayList<Profile>();
	private Session session;

	public static class Session {
		private final String accessToken = UUID.randomUUID().toString();

		public String getAccessToken() {
			return accessToken;
		}
	}

	/** Signs out and makes this the account that the next login signs in to. */
	public static void setAccount(Profile profile, List<Profile> profileFriends) {
		account = profile;
		friends = profileFriends;
		instance.session = null;
	}

	public static SimpleFacebook getInstance(Activity activity) {
		return instance;
	}

	public static void setConfiguration(SimpleFacebookConfiguration configuration) {
	}

	public Session getSession() {
		return session;
	}

	public void login(OnLoginListener listener) {
		if (account == null) {
			listener.onFail("No Facebook account on this device");
			return;
		}
		session = new Session();
		listener.onLogin();
	}

	public void logout(OnLogoutListener listener) {
		session = null;
		listener.onLogout();
	}

	public void getProfile(Profile.Properties properties, OnProfileListener listener) {
		if (session != null) {
			listener.onComplete(account);
		}
	}

	public void getFriends(OnFriendsListener listener) {
		if (session == null) {
			listener.onFail("Not logged in");
			return;
		}
		listener.onComplete(friends);
	}

	/**
	 * Every friend is invited at once with no dialog, while Simple Facebook lets the user pick
	 * friends in a dialog.
	 */
	public void invite(String message, OnInviteListener listener, String data) {
		if (session == null) {
			listener.onFail("Not logged in");
			return;
		}
		List<String> invited = new ArrayList<String>();
		for (Profile friend : friends) {
			invited.add(friend.getId());
		}
		listener.onComplete(invited, UUID.randomUUID().toString());
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}
}
