package com.bramenex.slideball;

import android.content.Context;
import android.content.Intent;

public final class CommonUtilities {

	// give your server registration url here
    static final String SERVER_URL = ""; 

    // Google project id
    public static final String SENDER_ID = "YOUR_SENDER_ID";

    /**
     * Tag used on log messages.
     */
    static final String TAG = "Slide Ball Xtreme";

    static final String DISPLAY_MESSAGE_ACTION =
            "com.bramenex.slideball.DISPLAY_MESSAGE";

    static final String EXTRA_MESSAGE = "Slide Ball Xtreme is a nice game!";

    /**
     * Notifies UI to display a message.
     *
     * @param context application's context.
     * @param message message to be displayed.
     */
    static void displayMessage(Context context, String message) {
        // The broadcast is matched by action string alone, so any registered receiver for
        // DISPLAY_MESSAGE_ACTION gets it.
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
        // Receivers must read the message with this same EXTRA_MESSAGE string as the key, so
        // changing its text breaks every reader of this broadcast.
        intent.putExtra(EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }
}
