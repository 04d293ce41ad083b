/*
 * Reports a push registration id to the server in a single form-encoded POST and records success
 * through GCMRegistrar, so later code can check whether the server already knows the device.
 */
package com.peldatix.oroscopo.it;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.google.android.gcm.GCMRegistrar;
import com.peldatix.oroscopo.it.Model.CommonUtilities;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends the push registration id to the site.
 */
public final class ServerUtilities {

    private static final String TAG = "ServerUtilities";

    /**
     * Posts regId to CommonUtilities.SERVER_URL; on a 200 answer marks the device as registered
     * on the server, otherwise leaves it unmarked so the next start tries again.
     */
    public static void register(Context context, String regId) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(CommonUtilities.SERVER_URL).openConnection();
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            // Uri.encode percent-escapes the id so characters such as '+' or '&' cannot break the
            // form body.
            out.write(("regId=" + Uri.encode(regId)).getBytes("UTF-8"));
            out.close();
            // Reading the status sends the request and waits for the answer, so it has to happen
            // before disconnect.
            int status = conn.getResponseCode();
            conn.disconnect();
            if (status == 200)
                GCMRegistrar.setRegisteredOnServer(context, true);
            else
                Log.e(TAG, "Registrazione push rifiutata: " + status);
        } catch (IOException e) {
            // A network failure is only logged: the registered flag stays as it was and the caller
            // gets no signal.
            Log.e(TAG, "Registrazione push non riuscita", e);
        }
    }
}
