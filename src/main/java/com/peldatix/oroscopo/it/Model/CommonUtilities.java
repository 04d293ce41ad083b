package com.peldatix.oroscopo.it.Model;

import android.content.Context;
import android.content.Intent;

/**
 * Constants and helpers for push notifications.
 */
public final class CommonUtilities {

    // push registration url
    public static final String SERVER_URL = "https://www.zodiac-site.example/servers/gcm/register.php";

    // Google project id
    public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

    /**
     * Action string that receivers must filter on to get broadcasts from displayMessage.
     */
    static final String DISPLAY_MESSAGE_ACTION =
            "DISPLAY_MESSAGE";
    // Intent's extra that contains the message to be displayed
    public static final String EXTRA_MESSAGE = "message";
    /**
     * Tag used on LOG Messages.
     */
    static final String TAG = "Notifica per android";

    /**
     * Notifies UI to display a message.
     *
     * @param context application's context.
     * @param message message to be displayed.
     */
    public static void displayMessage(Context context, String message) {
        // Any receiver registered for this action reads the text back from the EXTRA_MESSAGE
        // extra.
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
        intent.putExtra(EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }

}
