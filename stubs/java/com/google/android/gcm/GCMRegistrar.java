/*
 * Stand-in for the GCM client library (com.google.android.gcm.GCMRegistrar) and the push service
 * behind it: no push service exists here. A registration is answered at once with a new id,
 * kept in the stand-in's prefs with the "registered on server" flag.
 */
package com.google.android.gcm;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class GCMRegistrar {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("com.google.android.gcm", Context.MODE_PRIVATE);
    }

    /**
     * Never throws here, unlike the library, which throws when the device lacks GCM support;
     * checkManifest likewise skips the library's manifest checks.
     */
    public static void checkDevice(Context context) {
    }

    public static void checkManifest(Context context) {
    }

    public static String getRegistrationId(Context context) {
        return prefs(context).getString("regId", "");
    }

    public static void register(Context context, String... senderIds) {
        prefs(context).edit().putString("regId", "APA91-" + UUID.randomUUID()).putBoolean("onServer", false).commit();
    }

    public static boolean isRegisteredOnServer(Context context) {
        return prefs(context).getBoolean("onServer", false);
    }

    public static void setRegisteredOnServer(Context context, boolean flag) {
        prefs(context).edit().putBoolean("onServer", flag).commit();
    }

    public static void onDestroy(Context context) {
    }
}
