/*
 * Stand-in for the Facebook SDK 3 sign-in service (com.facebook.Session): no Facebook exists
 * here. Opening a session always succeeds and signs in the user of the JSON file that the
 * system property "facebook.user" names (see GraphUser).
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import java.util.UUID;

public class Session {

    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    private static Session activeSession;

    private final String accessToken = UUID.randomUUID().toString();

    public static Session getActiveSession() {
        return activeSession;
    }

    public static void setActiveSession(Session session) {
        activeSession = session;
    }

    /**
     * Returns the open active session. With allowLoginUI it opens one if none is open and calls
     * the callback with it; without, it returns null when none is open.
     */
    public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
        if (allowLoginUI) {
            if (activeSession == null)
                activeSession = new Session();
            if (callback != null)
                callback.call(activeSession, SessionState.OPENED, null);
        }
        return activeSession;
    }

    /**
     * Always true here, unlike the SDK, where a session reports false until login has opened it
     * and after it is closed.
     */
    public boolean isOpened() {
        return true;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }
}
