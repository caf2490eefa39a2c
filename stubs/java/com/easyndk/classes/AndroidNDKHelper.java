// Stand-in for EasyNDK's AndroidNDKHelper, the bridge between the C++ game and Java. Messages that
// Java sends go to whoever plays the native side (the start prints them, tests record them);
// callFromNative is the native side's way in: it runs the receiver's method of that name, which
// takes one JSONObject, on the UI thread.
package com.easyndk.classes;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class AndroidNDKHelper {
	/** The C++ side of the bridge. */
	public interface NativeSide {
		void receive(String name, JSONObject params);
	}

	public static NativeSide nativeSide;
	private static Object receiver;

	public static void SetNDKReceiver(Object ndkReceiver) {
		receiver = ndkReceiver;
	}

	public static void SendMessageWithParameters(String name, JSONObject params) {
		// Dropped when no native side is set; EasyNDK passes it to C++.
		if (nativeSide != null) {
			nativeSide.receive(name, params);
		}
	}

	public static void callFromNative(final String methodName, final JSONObject params) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				try {
					receiver.getClass().getMethod(methodName, JSONObject.class)
							.invoke(receiver, params);
				} catch (Exception e) {
					throw new RuntimeException(methodName, e);
				}
			}
		});
	}
}
