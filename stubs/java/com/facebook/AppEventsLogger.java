/* Stand-in for the Facebook SDK 3's com.facebook.AppEventsLogger: app events go nowhere here. */
package com.facebook;

import android.content.Context;

public class AppEventsLogger {
    public static void activateApp(Context context, String applicationId) {
    }
}
