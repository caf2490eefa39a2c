// Stand-in for the cocos2d-x engine and the C++ game, and the project's start: Android (played by
// Robolectric) launches SlideBall, then each line "methodName {json}" read from standard input is
// called through AndroidNDKHelper on the UI thread, as the C++ game would, and every message that
// Java sends to native is printed as "name json". At end of input the activity is ended.
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;

import com.bramenex.slideball.SlideBall;
import com.easyndk.classes.AndroidNDKHelper;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NativeGame {

	public static void main(String[] args) {
		Result result = new JUnitCore().run(Request.method(NativeGame.class, "play"));
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void play() throws Exception {
		AndroidNDKHelper.nativeSide = (name, params) -> System.out.println(name + " " + params);
		// this machine reaches no network, so the device that plays here is offline
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
				.setActiveNetworkInfo(null);
		ActivityController<SlideBall> controller = Robolectric.buildActivity(SlideBall.class).setup();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			line = line.trim();
			if (line.isEmpty()) {
				continue;
			}
			int space = line.indexOf(' ');
			String method = space < 0 ? line : line.substring(0, space);
			try {
				AndroidNDKHelper.callFromNative(method,
						new JSONObject(space < 0 ? "{}" : line.substring(space + 1)));
				shadowOf(Looper.getMainLooper()).idle();
			} catch (Exception e) {
				System.err.println(method + ": " + e);
			}
		}
		controller.pause().stop().destroy();
	}
}
